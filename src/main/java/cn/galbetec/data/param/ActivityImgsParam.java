/*
 * Request for "toa.getActivityImgs" whose data slot is typed as ImageVo.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.ImageVo;

public class ActivityImgsParam extends BaseParam<ImageVo> {
    public final String interId = "toa.getActivityImgs";
}
