/*
 * Binds the activity's views and click handlers for ButterKnife. bind looks up each view ID in
 * source, which fails when a view is missing, casts it into the matching field, and gives the
 * modify button and back arrow a debouncing listener that calls onViewClicked. unbind nulls the
 * same fields.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class ModifyPasswordActivity$$ViewBinder<T extends ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_old_password, "field 'etOldPassword'");
    target.etOldPassword = finder.castView(view, R.id.et_old_password, "field 'etOldPassword'");
    view = finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'");
    target.etNewPassword = finder.castView(view, R.id.et_new_password, "field 'etNewPassword'");
    view = finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword'");
    target.etRepeatPassword = finder.castView(view, R.id.et_repeat_password, "field 'etRepeatPassword'");
    // This message names both the field and the method, so a missing view reports both places that
    // need it.
    view = finder.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
    target.rlModify = finder.castView(view, R.id.rl_modify, "field 'rlModify'");
    // DebouncingOnClickListener ignores clicks that come too soon after another click. This works
    // on top of the activity's isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  /**
   * Only the field references are cleared. The click listeners stay on the views, which still hold
   * the target until the views are released.
   */
  @Override public void unbind(T target) {
    target.etOldPassword = null;
    target.etNewPassword = null;
    target.etRepeatPassword = null;
    target.rlModify = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
