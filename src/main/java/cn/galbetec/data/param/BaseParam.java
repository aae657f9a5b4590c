/*
 * Common base for request objects. Each one carries ver 1000 and the build's company id. The data
 * slot of type T holds the response container, and both data and the show flag (default true) are
 * excluded from fastjson serialization.
 */
package cn.galbetec.data.param;

import cn.galbetec.BuildConfig;
import cn.galbetec.data.vo.BaseVo;

import com.alibaba.fastjson.annotation.JSONField;

public class BaseParam<T extends BaseVo> {
    public int ver = 1000;

    public Integer companyId;

    @JSONField(serialize = false)
    public T data;

    @JSONField(serialize = false)
    public boolean show = true;

    public BaseParam() {
        this.companyId = BuildConfig.Company;
    }
}
