/*
 * Request for "toa.getConfig" with no own fields; data is a ConfigVo.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.ConfigVo;

public class ConfigParam  extends BaseParam<ConfigVo>{
    public final String interId = "toa.getConfig";
}
