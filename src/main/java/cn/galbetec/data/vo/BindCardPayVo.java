/*
 * Reply carrying a BindCardPayBody on top of BaseVo's status and message.
 */
package cn.galbetec.data.vo;

public class BindCardPayVo extends BaseVo {

    public BindCardPayBody body;
}
