/*
 * Login request for "toa.loginByPhone" with phone number, password and client id.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.LoginByPhoneVo;

public class LoginByPhoneParam extends BaseParam<LoginByPhoneVo> {
    public final String interId = "toa.loginByPhone";
    public String phoneNo;
    public String password;
    public String clientid;


}
