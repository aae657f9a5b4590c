/*
 * Request for "toa.getLoanDetail" giving a loan id and customer id.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.GetLoanDetailVo;

public class GetLoanDetailParam extends BaseParam<GetLoanDetailVo> {
    public final String interId = "toa.getLoanDetail";
    public String loanId;
    public String custId;

}
