/*
 * Request for "toa.getLoans" giving a customer id, page number and page size.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.LoanOrderVo;

public class LoanOrderParam extends BaseParam<LoanOrderVo> {
    public final String interId = "toa.getLoans";
    public String custId;
    public int pageNo;
    public int pageSize ;
}
