package cn.galbetec.present;

/**
 * 认证结果
 */
public interface IAuthStatePresent {
    /**
     * 查询认证详情, 结果交给 IAuthStateView.showResult
     *
     * @param authType GetAuthDetailParam.CERT / BANK / CARRIER / ZFB
     */
    void getAuthState(String authType);

    /**
     * 申请读取通讯录权限, 通过后重新进行运营商认证
     */
    void reqPermission(int requestCode, String... perms);
}
