/*
 * Request for "toa.processBizFlow" identified by bizNo and taskId. An operate field defaults to
 * "select", and toString lists every field for logging.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.ProcessBizFlowVo;

import com.alibaba.fastjson.annotation.JSONField;

public class ProcessBizFlowParam extends BaseParam<ProcessBizFlowVo> {
    /**
     * The string also includes data and show, which are left out of the JSON, and the three
     * non-serialized operation constants.
     */
    @Override
    public String toString() {
        return "ProcessBizFlowParam{" +
                "interId='" + interId + '\'' +
                ", SELECT='" + SELECT + '\'' +
                ", DROP='" + DROP + '\'' +
                ", UPDATE='" + UPDATE + '\'' +
                ", operate='" + operate + '\'' +
                ", bizNo='" + bizNo + '\'' +
                ", taskId='" + taskId + '\'' +
                ", ver=" + ver +
                ", companyId=" + companyId +
                ", data=" + data +
                ", show=" + show +
                '}';
    }

    public final String interId = "toa.processBizFlow";
    @JSONField(serialize = false)
    public String SELECT = "select";
    @JSONField(serialize = false)
    public String DROP = "drop";
    @JSONField(serialize = false)
    public String UPDATE = "update";
    /**
     * Field initializers run in textual order, so SELECT is already "select" when operate copies
     * it. Assigning SELECT later does not change operate.
     */
    public String operate = SELECT;
    public String bizNo;
    public String taskId;
}
