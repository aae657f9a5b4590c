/*
 * Request for "toa.bindCardPay" describing a payment on a loan. terminalType defaults to "IMEI";
 * payMoney and latefee are Strings.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.BindCardPayVo;

public class BindCardPayParam extends BaseParam<BindCardPayVo> {
    public final String interId = "toa.bindCardPay";
    public String loanId;
    public String type;
    public String payType;
    public String terminalType = "IMEI";
    public String terminalId;
    public String payMoney;
    public String latefee;
}
