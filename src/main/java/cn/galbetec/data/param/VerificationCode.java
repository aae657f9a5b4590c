/*
 * Requests a verification code for phoneNo via toa.getVerificationCode; type starts at 1.
 */
package cn.galbetec.data.param;

/**
 * 获取验证码参数
 */
public class VerificationCode extends BaseParam {
    public final String interId = "toa.getVerificationCode";

    public String phoneNo;
    public int type = 1;
}
