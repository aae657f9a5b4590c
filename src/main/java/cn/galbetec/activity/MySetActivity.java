/*
 * Settings screen that shows the size of the app's cache directory, clears it, opens the password
 * and common-question screens, and logs out. Clicks are dispatched through onViewClicked. Clearing
 * deletes the cache folder and then calls getCacheSize again to refresh the label. Logging out
 * empties the token and session body held in BaseService and the stored token preference, then
 * closes the screen. onResume closes the screen once whenever the shared MOFIDY flag is set.
 */
package cn.galbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.services.BaseService;
import cn.galbetec.utils.ClearCache;

public class MySetActivity extends BaseActivity {

    @Bind(R.id.tv_cache_size)
    TextView tvCacheSize;
    @Bind(R.id.rl_clear_cache)
    RelativeLayout rlClearCache;
    @Bind(R.id.rl_modify_password)
    RelativeLayout rlModifyPassword;
    @Bind(R.id.rl_log_out)
    RelativeLayout rlLogOut;
    @Bind(R.id.rl_common_problem)
    RelativeLayout rlCommonProblem;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    /**
     * Last measured size. It is left unchanged when storage is not mounted or measuring throws, so
     * the label then shows the previous value, which starts empty.
     */
    String CacheSize = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_set);
        ButterKnife.bind(this);
        TitleEt.setText("设置");
        getCacheSize();

        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
    }

    @OnClick({R.id._title_left, R.id.rl_clear_cache, R.id.rl_modify_password, R.id.rl_log_out, R.id.rl_common_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.rl_clear_cache:
                // When isFastClick() returns false the tap is ignored completely: nothing is
                // deleted and no toast is shown.
                if (!isFastClick()) {
                    return;
                } else {
                    cleanExternalCache(MySetActivity.this);
                    Toast.makeText(this,"清除成功",Toast.LENGTH_SHORT).show();
                    getCacheSize();
                }
                break;
            case R.id.rl_modify_password:
                startActivity(new Intent(MySetActivity.this, ModifyPasswordActivity.class));
                break;
            case R.id.rl_log_out:
                // Both the in-memory session and the stored preference are emptied, so neither
                // keeps the old token; apply writes the preference in the background.
                BaseService.getInstance().TOKEN = "";
                BaseService.getInstance().body = null;
                SharedPreferences token = getSharedPreferences("token", Context.MODE_PRIVATE);
                token.edit().putString("token", "").apply();
                finish();
                break;
            case R.id.rl_common_problem:
                // RateInquiryActivity receives the extra type with the value question.
                final Intent intent = new Intent(MySetActivity.this, RateInquiryActivity.class);
                intent.putExtra("type", "question");
                startActivity(intent);
                break;
        }
    }

    public void cleanExternalCache(Context ctx) {
        // Deletion depends on external storage being mounted, while the folder deleted is the
        // internal cache directory returned by getCacheDir.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            ClearCache.deleteFolderFile(ctx.getCacheDir().getAbsolutePath(), true);
        }
    }

    public void getCacheSize() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            //找到SDcard
            try {
                // Any failure is printed and swallowed, leaving CacheSize at its previous value.
                CacheSize= ClearCache.getCacheSize(getCacheDir());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        tvCacheSize.setText(CacheSize);
    }

    /**
     * 控制返回逻辑
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (BaseService.getInstance().MOFIDY) {
            finish();
            // The flag is reset after finish so that it closes this screen only once.
            BaseService.getInstance().MOFIDY = false;
        }
    }
}
