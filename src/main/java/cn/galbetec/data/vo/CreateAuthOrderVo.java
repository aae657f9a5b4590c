/*
 * Reply for creating an authorization order, holding a bizNo plus three URLs: bizURL, moxieURL and
 * collectUrl.
 */
package cn.galbetec.data.vo;

/**
 * 魔蝎订单号
 */
public class CreateAuthOrderVo extends BaseVo {
    public Body body;

    public class Body {
        public String bizNo;
        public String bizURL;
        public String moxieURL;
        public String collectUrl;
    }
}
