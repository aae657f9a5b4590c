/*
 * Binds OperatorWebActivity's three views by id into its fields, sends clicks on the title-left
 * icon to onViewClicked, and clears those fields again on unbind.
 */
package cn.galbetec.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class OperatorWebActivity$$ViewBinder<T extends OperatorWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up in source and cast to the field type; the string names the field or
    // method for the error raised when the id is missing.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // The debouncing listener ignores rapid repeat taps, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  @Override
  public void unbind(T target) {
    // Dropping the references lets the views be released once the target no longer needs them.
    target.webview = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
