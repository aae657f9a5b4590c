/*
 * Carries the phone number, verification code and new password for toa.resetCustPassword, using
 * BaseParam without a reply type.
 */
package cn.galbetec.data.param;

/**
 * 忘记密码提交数据
 */
public class ResetCustPasswordParam extends BaseParam {
    public final String interId = "toa.resetCustPassword";

    public String phoneNo;
    public String verificationCode;
    public String password;


}
