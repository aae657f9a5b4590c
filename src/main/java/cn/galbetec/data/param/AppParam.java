/*
 * Request for "tob.getAllDiversionList" with a type field; data is an AppVo.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.AppVo;

public class AppParam  extends BaseParam<AppVo> {
    public final String interId = "tob.getAllDiversionList";
    public String type ;
}
