/*
 * Base fragment that routes runtime permission requests through AndPermission and offers a helper
 * that shows a modal popup over a dimmed activity window. On creation it writes its context into
 * the BaseService singleton's APP field, so that field holds the context of whichever subclass
 * instance was created last. Requests made through reqPermission report back to onSucceed and
 * onFailed on this same fragment. The popup helper dims the window when the popup is shown and
 * restores full opacity from the popup's dismiss listener.
 */
package cn.galbetec.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.galbetec.services.BaseService;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class BaseFragment extends Fragment implements PermissionListener {

	static {
		/**
		 * 在旧版平台上启用矢量图形资源支持
		 * */
		AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getContext() is non-null here because a support Fragment's onCreate runs after it is
		// attached.
		BaseService.getInstance().APP=this.getContext();
	}

	@Override
	public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {

	}

	@Override
	public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
		// The settings dialog opens only when a denied permission can no longer be asked for. An
		// ordinary denial does nothing, so the caller can ask again. 300 is the request code
		// handed to that dialog.
		if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
			// 这里使用一个Dialog展示没有这些权限应用程序无法继续运行，询问用户是否去设置中授权。
			AndPermission.defaultSettingDialog(this, 300).show();
		}
	}
	/**
	 * Always uses request code 1, so the callbacks cannot tell these requests apart; use the
	 * overload below to tell requests apart.
	 */
	protected void reqPermission(String ... reqPermissions){
		AndPermission.with(this)
				.requestCode(1)
				.permission(reqPermissions)
				.callback(this)
				.rationale(new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
						// Shown when the system reports that a rationale is due, before the
						// permission prompt is repeated.
						AndPermission.rationaleDialog(BaseFragment.this.getContext(), rationale).show();
					}
				})
				.start();
	}
	protected void reqPermission(int RequestCode,String ... reqPermissions){
		AndPermission.with(this)
				.requestCode(RequestCode)
				.permission(reqPermissions)
				.callback(this)
				.rationale(new RationaleListener() {
					@Override
					public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
						AndPermission.rationaleDialog(BaseFragment.this.getContext(), rationale).show();
					}
				})
				.start();
	}

	//PopupWindow 的生成
	protected PopupWindow popUpWin(View Parentview , int gravity){
		// Dims the whole activity window to half opacity. Only the dismiss listener below undoes
		// this.
		WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
		params.alpha = 0.5f;
		getActivity().getWindow().setAttributes(params);

		final PopupWindow popupWindow = new PopupWindow(Parentview, LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setTouchable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());

		// Offsets of 0,0 put the popup exactly at the gravity position; for example,
		// Gravity.CENTER centers it.
		popupWindow.showAtLocation(Parentview , gravity, 0, 0);

		final Window window = getActivity().getWindow();
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {

				// The window dimmed above, kept here: the fragment may be detached by the time the
				// popup is dismissed.
				WindowManager.LayoutParams params = window.getAttributes();
				params.alpha = 1.0f;
				window.setAttributes(params);
			}
		});

		// Returned so the caller can wire its buttons to dismiss it, which fires the opacity
		// restore.
		return popupWindow;
	}




}
