/*
 * Request for "toa.createPrepaymentOrder" giving a loan id, pay type and type.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.CreatePrepaymentOrderVo;

public class CreatePrepaymentOrderParam  extends BaseParam<CreatePrepaymentOrderVo> {
    public final String interId = "toa.createPrepaymentOrder";
    public String loanId;
    public String payType;
    public String type;
}
