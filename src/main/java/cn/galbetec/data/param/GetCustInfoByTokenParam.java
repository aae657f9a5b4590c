/*
 * Request for "toa.getCustInfoByToken"; its data is a LoginByPhoneVo.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.LoginByPhoneVo;

public class GetCustInfoByTokenParam extends BaseParam<LoginByPhoneVo> {
    public final String interId = "toa.getCustInfoByToken";
}
