/*
 * Common reply header holding a numeric status plus a message; each typed reply adds its own body.
 */
package cn.galbetec.data.vo;

public class BaseVo {

    public int status;
    public String message; // 消息：如果接口调用失败，显示失败原因
}
