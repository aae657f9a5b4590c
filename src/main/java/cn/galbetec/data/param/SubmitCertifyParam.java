/*
 * Identity verification request for toa.submitCertify. It carries three image strings plus the
 * customer's card number, name, and registered city and address.
 */
package cn.galbetec.data.param;

/**
 * 实名认证提交数据
 */
public class SubmitCertifyParam extends BaseParam {
    public final String interId = "toa.submitCertify";

    public String custId;
    public String img1;
    public String img2;
    public String img3;
    public String cardNumber;
    public String custName;
    public String regCity;
    public String regAddress;
}
