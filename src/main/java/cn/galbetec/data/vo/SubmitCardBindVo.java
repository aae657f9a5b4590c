/*
 * Card-binding reply that reuses GetCustInfoVo.BankAuth as its body, so it carries no auditRemark.
 */
package cn.galbetec.data.vo;

public class SubmitCardBindVo extends BaseVo {

    public GetCustInfoVo.BankAuth body;
}
