/*
 * Reply to creating a repayment order, with a LoanRepaymentBody record as its body.
 */
package cn.galbetec.data.vo;

/**
 * 生成还款订单
 */
public class CreatePrepaymentOrderVo extends BaseVo {

    public LoanRepaymentBody body;
}
