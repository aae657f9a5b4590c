/*
 * Request for "tob.quickPayMent" with customer id and phone; type defaults to "alipay".
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.PayOrderVo;

public class PayOderParam extends BaseParam<PayOrderVo> {
    public final String interId = "tob.quickPayMent";
    public String customer_id;
    public String phone;
    public String type = "alipay";
}
