package cn.galbetec;

import android.Manifest;

/**
 * 进入页面时检查并申请存储权限 (联系客服: 保存二维码图片)
 */
public class CheckPermissionsCustomerActivity extends CheckPermissionsActivity {
    public CheckPermissionsCustomerActivity() {
        super(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }
}
