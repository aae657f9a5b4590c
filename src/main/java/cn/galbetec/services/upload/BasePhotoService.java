/*
 * Holds an Activity and gives subclasses two helpers: runtime permission requests through
 * AndPermission, and a popup that dims the window while it is open. Both permission methods
 * register this object as the result callback. The granted or denied outcome therefore reaches the
 * listener methods of the concrete subclass, and the request code tells the requests apart.
 */
package cn.galbetec.services.upload;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

public class BasePhotoService {
    Activity activity;

    public BasePhotoService(Activity activity) {
        this.activity = activity;
    }


    /**
     * AndPermission动态权限库使用 回调
     * @param perms
     */
    protected void reqPermission(String ... perms) {
        // Always uses request code 1, so callers that must tell several requests apart use the
        // overload that takes an explicit code.
        AndPermission.with(activity)
                .requestCode(1)
                .permission(perms)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        // Shows the library's rationale dialog, where the user can continue or
                        // cancel, when the system asks for an explanation before re-requesting.
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }) .start();
    }

    public void reqPermission(int req, String ... perms) {
        AndPermission.with(activity)
                .requestCode(req)
                .permission(perms)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        AndPermission.rationaleDialog(activity, rationale).show();
                    }
                }) .start();
    }

    protected PopupWindow popUpWin(View vi, int gravity, final Activity activity) {
        WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
        // Dims the whole Activity to half opacity behind the popup; the dismiss listener below
        // sets it back to 1, so every path that closes the popup undoes the dimming.
        layoutParams.alpha = 0.5f;
        activity.getWindow().setAttributes(layoutParams);

        final PopupWindow pop = new PopupWindow(vi, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);
        pop.setTouchable(true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.showAtLocation(vi, gravity, 0, 0);

        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = 1f;
                activity.getWindow().setAttributes(lp);
            }
        });
        return pop;
    }


}
