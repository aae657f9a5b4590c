package cn.galbetec.activity;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetec.services.BaseService;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Base of the screens: keeps BaseService.APP on the screen in front (the loading dialog of
 * NetReq is built on it), styles the status bar once the layout is set, requests runtime
 * permissions through AndPermission with itself as the callback, and checks form input.
 */
public class BaseActivity extends AppCompatActivity implements PermissionListener, View.OnClickListener {

    /**
     * 两次点击的最小间隔(毫秒)
     */
    private static final long CLICK_INTERVAL = 1000;
    private long lastClickTime = -1;

    /**
     * Form checks, in the order they were added; each element is {message, String or Boolean}.
     * Callers make a new queue per attempt, sized to their number of addQueue calls.
     */
    protected ArrayBlockingQueue<Object> queue = new ArrayBlockingQueue<Object>(16);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseService.getInstance().APP = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        BaseService.getInstance().APP = this;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        setImmersionBar();
    }

    /**
     * 沉浸式状态栏, called once the layout is set; screens with their own title bar override it.
     */
    public void setImmersionBar() {
    }

    protected void reqPermission(String... reqPermissions) {
        reqPermission(1, reqPermissions);
    }

    protected void reqPermission(int requestCode, String... reqPermissions) {
        AndPermission.with(this)
                .requestCode(requestCode)
                .permission(reqPermissions)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                        AndPermission.rationaleDialog(BaseActivity.this, rationale).show();
                    }
                })
                .start();
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

    }

    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        // 用户勾选了"不再询问"时, 引导去设置中授权
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, 300).show();
        }
    }

    //PopupWindow 的生成
    protected PopupWindow popUpWin(View parentView, int gravity) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.5f;
        getWindow().setAttributes(params);

        final PopupWindow popupWindow = new PopupWindow(parentView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(parentView, gravity, 0, 0);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = getWindow().getAttributes();
                params.alpha = 1.0f;
                getWindow().setAttributes(params);
            }
        });
        return popupWindow;
    }

    /**
     * @return true when the tap may go ahead, false for a repeat within CLICK_INTERVAL
     */
    public boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime >= 0 && now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 为空时提示 message
     */
    protected void addQueue(String message, String value) {
        queue.offer(new Object[]{message, value == null ? "" : value});
    }

    /**
     * ok 为 false 时提示 message
     */
    protected void addQueue(String message, boolean ok) {
        queue.offer(new Object[]{message, ok});
    }

    /**
     * Takes the checks out in order and returns the message of the first one that fails, or null.
     */
    private String firstFailure() {
        String failure = null;
        Object item;
        while ((item = queue.poll()) != null) {
            Object[] check = (Object[]) item;
            Object value = check[1];
            boolean failed = value instanceof Boolean ? !((Boolean) value) : TextUtils.isEmpty((String) value);
            if (failed && failure == null) {
                failure = (String) check[0];
            }
        }
        return failure;
    }

    /**
     * 校验数据, 第一个不通过的提示以 toast 显示
     */
    protected boolean checkData() {
        String failure = firstFailure();
        if (failure != null) {
            showToast(failure);
            return false;
        }
        return true;
    }

    /**
     * 校验数据, 第一个不通过的提示显示在 tvError 中
     */
    protected boolean checkData(TextView tvError) {
        String failure = firstFailure();
        if (failure != null) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(failure);
            return false;
        }
        return true;
    }

    /**
     * 输入时清除错误提示, 有内容时显示清除按钮, 点击清除按钮清空输入
     */
    protected void setListener(final EditText et, final TextView tvError, final ImageView clear) {
        clear.setVisibility(et.length() > 0 ? View.VISIBLE : View.GONE);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                tvError.setText("");
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et.setText("");
            }
        });
    }

    /**
     * 魅族(Flyme)状态栏字体深色
     *
     * @return false where the window has no Flyme flags
     */
    public boolean FlymeSetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            int bit = darkFlag.getInt(null);
            int flags = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, dark ? flags | bit : flags & ~bit);
            window.setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 小米(MIUI)状态栏字体深色
     *
     * @return false where the window has no MIUI extra flags
     */
    public boolean MIUISetStatusBarLightMode(Window window, boolean dark) {
        if (window == null) {
            return false;
        }
        try {
            Class<?> params = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int bit = params.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(null);
            Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
            setExtraFlags.invoke(window, dark ? bit : 0, bit);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
