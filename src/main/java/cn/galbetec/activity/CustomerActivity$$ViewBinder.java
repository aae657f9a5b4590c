/*
 * Binds CustomerActivity's back icon, title text and WebView from its layout by id, casting each
 * view to the field's type. The back icon gets a debouncing click listener that calls the
 * no-argument onViewClicked. unbind clears the same three fields.
 */
package cn.galbetec.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class CustomerActivity$$ViewBinder<T extends CustomerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Drops the view argument, since the target method takes none and handles only the back
        // icon.
        target.onViewClicked();
      }
    });
    target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
    target.webView = finder.castView(finder.findRequiredView(source, R.id.wv, "field 'webView'"), R.id.wv, "field 'webView'");
  }

  @Override
  public void unbind(T target) {
    target.TitleLeft = null;
    target.TitleEt = null;
    target.webView = null;
  }
}
