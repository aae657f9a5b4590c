/*
 * Request for "toa.getAuthDetail" whose authType defaults to "cert".
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.GetAuthDetailVo;

import com.alibaba.fastjson.annotation.JSONField;

public class GetAuthDetailParam extends BaseParam<GetAuthDetailVo> {
    public final String interId = "toa.getAuthDetail";
    public String authType = CERT;
    /**
     * Four static string constants ("bank", "cert", "zfb", "carrier") give values for authType.
     * Only authType itself is serialized.
     */
    @JSONField(serialize = false)
    public static final String BANK = "bank";
    @JSONField(serialize = false)
    public static final String CERT = "cert";
    @JSONField(serialize = false)
    public static final String ZFB = "zfb";
    @JSONField(serialize = false)
    public static final String CARRIER = "carrier";


}
