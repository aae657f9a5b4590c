/*
 * Reply to toa.quickPayMent, whose body is the QuickPayMentBody order fields.
 */
package cn.galbetec.data.vo;

public class QuickPayMentVo extends BaseVo {

    public QuickPayMentBody body;
}
