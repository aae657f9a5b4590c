/*
 * Request fields for the toa.quickPayMent call. The generic argument types the reply as
 * QuickPayMentVo, and type and payType start as "2" and "1".
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.QuickPayMentVo;

/**
 * 快捷支付参数
 */
public class QuickPayMentParam extends BaseParam<QuickPayMentVo> {
    public final String interId = "toa.quickPayMent";

    public String loanId;
    public String cardNumber;
    public String customer_id;
    public String payMoney;
    public String type = "2";
    public String payType = "1";
    public String latefee;
}
