/*
 * Loan application request for toa.submitLoan. reqMoney and handleFee are primitive ints, so they
 * can never be null and read 0 until set, while the String fields start as null.
 */
package cn.galbetec.data.param;

/**
 * 提交申请参数
 */

public class SubmitLoanParam extends BaseParam {
    public final String interId = "toa.submitLoan";

    public String custId;
    public int reqMoney;
    public int handleFee;
    public String signImage;
    public String clientid;

    /**
     * Lists every field for logging in a Name{a=b, ...} shape rather than a query string. String
     * fields are quoted except custId, and signImage is printed in full.
     */
    @Override
    public String toString() {
        return "SubmitLoanParam{" +
                "interId='" + interId + '\'' +
                ", custId=" + custId +
                ", reqMoney=" + reqMoney +
                ", handleFee=" + handleFee +
                ", signImage='" + signImage + '\'' +
                ", clientid='" + clientid + '\'' +
                '}';
    }
}
