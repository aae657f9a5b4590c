/*
 * Request for "toa.dropAuthOrder" identified by bizNo and taskId, with an operate field.
 */
package cn.galbetec.data.param;

import com.alibaba.fastjson.annotation.JSONField;

public class DropAuthOrderParam extends BaseParam {
    public final String interId = "toa.dropAuthOrder";
    public String bizNo;
    public String taskId;
    /**
     * DROP, SELECT and UPDATE are excluded from serialization. operate starts as "select" and is
     * the field that is sent.
     */
    @JSONField(serialize = false)
    public final String DROP = "drop";
    @JSONField(serialize = false)
    public final String SELECT = "select";
    @JSONField(serialize = false)
    public final String UPDATE = "update";
    public String operate = SELECT;
}
