/*
 * Request for "toa.checkUpdate" with fixed name and os values; v has no default.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.CheckUpdateVo;

public class CheckUpdateParam extends BaseParam<CheckUpdateVo> {
        public final String interId = "toa.checkUpdate";
        public String name = "jietiao";
        public String os = "android";
        public String v;
}
