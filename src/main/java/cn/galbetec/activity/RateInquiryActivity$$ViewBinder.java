/*
 * Binds RateInquiryActivity's WebView, title icon and title text by id into its fields, sends
 * title-icon clicks to onViewClicked, and nulls the fields on unbind.
 */
package cn.galbetec.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class RateInquiryActivity$$ViewBinder<T extends RateInquiryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view is found in source and cast to the field type; the quoted text names the
    // field or method in the error raised for a missing id.
    view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
    target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // The debouncing listener drops rapid repeat taps, so a double tap finishes the activity only
    // once.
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
    // Clearing the fields releases the bound views once the target is unbound.
    target.webview = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
