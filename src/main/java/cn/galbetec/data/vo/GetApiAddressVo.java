/*
 * Reply giving two base addresses, api and h5, as strings.
 */
package cn.galbetec.data.vo;

public class GetApiAddressVo extends BaseVo {
    public Body body;

    public class Body {
        public String api;
        public String h5;

    }
}
