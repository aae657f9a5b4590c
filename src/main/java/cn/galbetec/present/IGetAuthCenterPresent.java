package cn.galbetec.present;

import cn.galbetec.data.param.ProcessBizFlowParam;

/**
 * 认证中心
 */
public interface IGetAuthCenterPresent {
    /**
     * 查询各项认证状态, 结果交给 IAuthCenterView.showState(实名, 银行卡, 运营商, 基本信息)
     *
     * @param show 是否显示加载框
     */
    void getAuthState(ProcessBizFlowParam param, boolean show);

    /**
     * 申请权限, 通过后按 requestCode 进入认证: 1 运营商, 2 实名, 3 支付宝
     */
    void reqPermission(int requestCode, String... perms);

    /**
     * 按 token 重新获取用户信息
     */
    void refreshInfoByToken();
}
