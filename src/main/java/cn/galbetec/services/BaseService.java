package cn.galbetec.services;

import android.content.Context;

import cn.galbetec.data.vo.LoginByPhoneVo;

/**
 * The session of the running app: one instance, read and written by the screens.
 */
public class BaseService {

    private static final BaseService instance = new BaseService();

    public Context APP; // 显示加载框、检查网络用的上下文
    public String TOKEN = ""; // 空串表示未登录
    public LoginByPhoneVo.Body body; // 当前用户
    public boolean isLogin;
    public boolean MOFIDY; // 刚修改过密码
    public int code;
    public int Auth_Sun; // 已完成的认证项数 0..4
    public String orderId;
    public String bankbizNo;
    public String bizURL;
    public String PhotoUrl = ""; // 上传返回的已是完整地址
    public String EndWithUrl = "";
    public String clientId; // 个推cid
    public String copyRight;
    public String udCallbackUrl;
    public String udPublicKey;
    public String autoZfb;

    private BaseService() {
    }

    public static BaseService getInstance() {
        return instance;
    }
}
