/*
 * Request for "toa.getCustInfo" with bizNo, taskId and an operate field.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.GetCustInfoVo;

import com.alibaba.fastjson.annotation.JSONField;

public class GetCustInfoParam extends BaseParam<GetCustInfoVo> {
    public final String interId = "toa.getCustInfo";

    public String bizNo;
    public String taskId;
    /**
     * These three constants are not serialized. operate is initialized from SELECT, so it starts
     * as "select" unless reassigned.
     */
    @JSONField(serialize = false)
    public final String DROP = "drop";
    @JSONField(serialize = false)
    public final String SELECT = "select";
    @JSONField(serialize = false)
    public final String UPDATE = "update";
    public String operate = SELECT;
}
