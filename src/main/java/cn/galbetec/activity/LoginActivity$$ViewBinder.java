/*
 * Connects LoginActivity's view fields and click handling to its layout. bind looks up each of
 * fourteen ids through the supplied Finder, casts the view to the field's declared type and stores
 * it on the target. For five of those views it also installs a debouncing listener that passes the
 * click to the target's onViewClicked. unbind clears the same fourteen fields so the activity
 * stops referring to those views. bind needs a layout that already holds every id, since each
 * lookup is a required one.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only feeds the error raised when a required view is absent, naming
    // the field that could not be filled.
    view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
    target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
    view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt'");
    target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
    view = finder.findRequiredView(source, R.id.user_account_ll, "field 'userAccountLl'");
    target.userAccountLl = finder.castView(view, R.id.user_account_ll, "field 'userAccountLl'");
    view = finder.findRequiredView(source, R.id.user_password, "field 'userPassword'");
    target.userPassword = finder.castView(view, R.id.user_password, "field 'userPassword'");
    view = finder.findRequiredView(source, R.id.user_password_et, "field 'userPasswordEt'");
    target.userPasswordEt = finder.castView(view, R.id.user_password_et, "field 'userPasswordEt'");
    view = finder.findRequiredView(source, R.id.user_password_ll, "field 'userPasswordLl'");
    target.userPasswordLl = finder.castView(view, R.id.user_password_ll, "field 'userPasswordLl'");
    // This view backs both a field and the click method, so its description names both and a
    // lookup failure points at each use.
    view = finder.findRequiredView(source, R.id.user_login_tv, "field 'userLoginTv' and method 'onViewClicked'");
    target.userLoginTv = finder.castView(view, R.id.user_login_tv, "field 'userLoginTv'");
    // DebouncingOnClickListener drops a further click that arrives before the pending one has been
    // handled, so a double tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method with the clicked view, and onViewClicked tells
        // them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_ll, "field 'loginLl'");
    target.loginLl = finder.castView(view, R.id.login_ll, "field 'loginLl'");
    view = finder.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.line1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.register_tv, "field 'registerTv' and method 'onViewClicked'");
    target.registerTv = finder.castView(view, R.id.register_tv, "field 'registerTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forget_password_tv, "field 'forgetPasswordTv' and method 'onViewClicked'");
    target.forgetPasswordTv = finder.castView(view, R.id.forget_password_tv, "field 'forgetPasswordTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
    target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
    view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
    target.ivClearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'onViewClicked'");
    target.ivClearPassword = finder.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.userAccount = null;
    target.userAccountEt = null;
    target.userAccountLl = null;
    target.userPassword = null;
    target.userPasswordEt = null;
    target.userPasswordLl = null;
    target.userLoginTv = null;
    target.loginLl = null;
    target.line1 = null;
    target.registerTv = null;
    target.forgetPasswordTv = null;
    target.tvError = null;
    target.ivClearPhone = null;
    target.ivClearPassword = null;
  }
}
