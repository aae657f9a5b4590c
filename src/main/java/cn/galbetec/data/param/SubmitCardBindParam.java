/*
 * Bank card binding request for toa.submitCardBind, answered by a SubmitCardBindVo whose body is a
 * GetCustInfoVo.BankAuth.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.SubmitCardBindVo;

public class SubmitCardBindParam extends BaseParam<SubmitCardBindVo> {
    public final String interId = "toa.submitCardBind";

    public String bizNo;
    public String cardNo;
    public String mobile;
    public String code;
}
