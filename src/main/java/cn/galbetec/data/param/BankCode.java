/*
 * Request for "toa.sendCardSms" with bizNo, card number and mobile fields.
 */
package cn.galbetec.data.param;

public class BankCode extends BaseParam{
    public final String interId = "toa.sendCardSms";
    public String bizNo;
    public String cardNo;
    public String mobile;
}
