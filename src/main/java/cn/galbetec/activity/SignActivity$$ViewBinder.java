/*
 * Wires SignActivity's views to its fields once its layout is set. Each required id is looked up
 * in the source view tree, cast and stored, and the three buttons get click listeners that all
 * forward to onViewClicked. unbind clears the same four fields so the activity no longer holds the
 * views.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;
import cn.galbetec.view.PaintInvalidateRectView;

public class SignActivity$$ViewBinder<T extends SignActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent, so the layout
    // must contain all four ids.
    view = finder.findRequiredView(source, R.id.signhb, "field 'signhb'");
    target.signhb = finder.castView(view, R.id.signhb, "field 'signhb'");
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn' and method 'onViewClicked'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    // The debouncing listener ignores clicks that arrive while an earlier one is still being
    // debounced. onViewClicked tells the three buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.reautograph_btn, "field 'reautographBtn' and method 'onViewClicked'");
    target.reautographBtn = finder.castView(view, R.id.reautograph_btn, "field 'reautographBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.screenshot_btn, "field 'screenshotBtn' and method 'onViewClicked'");
    target.screenshotBtn = finder.castView(view, R.id.screenshot_btn, "field 'screenshotBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.signhb = null;
    target.backBtn = null;
    target.reautographBtn = null;
    target.screenshotBtn = null;
  }
}
