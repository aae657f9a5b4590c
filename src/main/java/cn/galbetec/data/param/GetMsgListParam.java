/*
 * Request for "toa.getMsgList" giving a customer id and page number.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.GetMsgListVo;

public class GetMsgListParam extends BaseParam<GetMsgListVo> {
    public final String interId = "toa.getMsgList";
    public String custId;
    public int pageNo ;
}
