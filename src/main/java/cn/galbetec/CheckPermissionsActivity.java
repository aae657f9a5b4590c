package cn.galbetec;

import android.Manifest;
import android.support.annotation.NonNull;

import cn.galbetec.activity.BaseActivity;

import java.util.List;

/**
 * 进入页面时检查并申请页面需要的权限 (基本信息认证: 读取通讯录)
 */
public class CheckPermissionsActivity extends BaseActivity {
    /**
     * AutoInfoActivity declares a field of the same name, which only hides this one, so the
     * list its screen needs is kept here.
     */
    protected String[] needPermissions;

    private static final int PERMISSON_REQUESTCODE = 0;

    /**
     * 拒绝后本次不再申请
     */
    private boolean isNeedCheck = true;

    public CheckPermissionsActivity() {
        this(Manifest.permission.READ_CONTACTS);
    }

    protected CheckPermissionsActivity(String... permissions) {
        needPermissions = permissions;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isNeedCheck) {
            reqPermission(PERMISSON_REQUESTCODE, needPermissions);
        }
    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        if (requestCode == PERMISSON_REQUESTCODE) {
            isNeedCheck = false;
        }
        super.onFailed(requestCode, deniedPermissions);
    }
}
