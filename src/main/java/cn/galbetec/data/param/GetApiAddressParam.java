/*
 * Request whose data is a GetApiAddressVo; it declares no interId of its own.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.GetApiAddressVo;

public class GetApiAddressParam extends BaseParam<GetApiAddressVo> {
}
