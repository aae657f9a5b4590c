/*
 * Alipay account verification request for toa.submitZfbCertify, carrying a login name and password
 * alongside the customer id.
 */
package cn.galbetec.data.param;

import cn.galbetec.services.BaseService;

/**
 * 支付宝认证接入请求参数
 */
public class SubmitZfbCertifyParam extends BaseParam {

    public final String interId = "toa.submitZfbCertify";

    /**
     * Read from the BaseService singleton when the object is built, so that instance's body must
     * already be non-null or construction throws NullPointerException.
     */
    public String custId = BaseService.getInstance().body.custId;
    public String loginName;
    public String loginPwd;
}
