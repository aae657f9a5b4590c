/*
 * Repayment record built on Base, holding the loan and company ids, payer and receiver, amounts,
 * status codes and times. Every field is boxed, so any of them can be null.
 */
package cn.galbetec.data.vo;

import java.util.Date;

/**
 * 还款实体类
 */
public class LoanRepaymentBody extends Base {

    public Long loanId;
    public String payNo;
    public String payor;
    public Long recievor;
    public Integer latefee;
    /**
     * payTime and createTime are Date objects, unlike the String times in the other replies.
     */
    public Date payTime;
    public Integer payStatus;
    public Integer payType;
    public Integer refreshStatus;
    public Long companyId;
    public String errMsg;
    public Date createTime;
    public Integer type;
    public String reciImg; //收款银行卡照片地址
    public Integer payMoney; //还款金额
}
