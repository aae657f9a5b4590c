/*
 * Request for "toa.createCardOrder" with productCode "bankcard" and a fixed orgCode default.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.CreateCardOrderVo;

public class CreateCardOrderParam extends BaseParam<CreateCardOrderVo> {
    public final String interId = "toa.createCardOrder";

    public String productCode = "bankcard";
    public String orgCode = "HELIBAO";
}
