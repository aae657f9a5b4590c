package cn.galbetec.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.services.BaseService;

/**
 * 关于我们: 版本号和版权信息 (版权来自启动页的版本检查)
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        ((TextView) findViewById(R.id._title_et)).setText("关于我们");
        findViewById(R.id._title_left).setOnClickListener(this);

        String version = "";
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_version)).setText(TextUtils.isEmpty(version) ? "" : "V" + version);
        String copyRight = BaseService.getInstance().copyRight;
        ((TextView) findViewById(R.id.tv_copyright)).setText(TextUtils.isEmpty(copyRight) ? "" : copyRight);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id._title_left) {
            finish();
        }
    }
}
