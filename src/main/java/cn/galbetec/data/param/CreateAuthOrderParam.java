/*
 * Request for "toa.createMoxieAuthOrder" with a product code, location fields and a fixed orgCode
 * default.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.CreateAuthOrderVo;

import com.alibaba.fastjson.annotation.JSONField;

public class CreateAuthOrderParam extends BaseParam<CreateAuthOrderVo> {
    public String interId = "toa.createMoxieAuthOrder";
    public String productCode;
    /**
     * The three constants below hold the strings "certcard", "carrier" and "alipay" and are kept
     * out of the JSON; only productCode and the other plain fields are sent.
     */
    @JSONField(serialize = false)
    public final String CERTCARD = "certcard";
    @JSONField(serialize = false)
    public final String CARRIER = "carrier";
    @JSONField(serialize = false)
    public final String ALIPAY = "alipay";
    public String orgCode = "MOXIE";
    public String locationAddress;
    public String locationCity;
}
