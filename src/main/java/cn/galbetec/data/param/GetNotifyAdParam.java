/*
 * Request for "toa.getAppMsgPopup" with no own fields; data is a NotifyAdVo.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.NotifyAdVo;

public class GetNotifyAdParam  extends BaseParam<NotifyAdVo> {
    public final String interId = "toa.getAppMsgPopup";
}
