/*
 * Request for "toa.getNeedPayLoans"; MainData sends it with the customer id.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.GetNeedPayLoansVo;

public class GetNeedPayLoansParam extends BaseParam<GetNeedPayLoansVo> {
    public final String interId = "toa.getNeedPayLoans";

    public String custId;

}
