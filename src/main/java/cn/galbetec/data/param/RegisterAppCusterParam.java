/*
 * Registration request for toa.registerAppCust with phone, code, password, agent ids and clientid.
 * Its reply is typed as LoginByPhoneVo, the login reply.
 */
package cn.galbetec.data.param;

import cn.galbetec.data.vo.LoginByPhoneVo;

public class RegisterAppCusterParam extends BaseParam<LoginByPhoneVo> {
    public final String interId = "toa.registerAppCust";

    public String phoneNo;
    public String verificationCode;
    public String password;
    public Integer agentId;
    public Integer fagentId;
    public String clientid;
}
