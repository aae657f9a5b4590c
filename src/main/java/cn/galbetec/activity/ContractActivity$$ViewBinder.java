/*
 * Connects ContractActivity's annotated fields to the views in its layout and sends clicks to it.
 * bind looks up each id in the source, casts the view to the field's type and stores it on the
 * target. The back icon and the contract button also get a debouncing listener that passes the
 * tapped view to onViewClicked, which tells the two apart by id. unbind clears the same four
 * fields.
 */
package cn.galbetec.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class ContractActivity$$ViewBinder<T extends ContractActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text names the field and method in the error raised when this id is not in the
    // layout.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
    target.contractWebview = finder.castView(finder.findRequiredView(source, R.id.contract_webview, "field 'contractWebview'"), R.id.contract_webview, "field 'contractWebview'");
    view = finder.findRequiredView(source, R.id.contract_btn, "field 'contractBtn' and method 'onViewClicked'");
    target.contractBtn = finder.castView(view, R.id.contract_btn, "field 'contractBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls each field bound above, so the target no longer holds the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.TitleLeft = null;
    target.TitleEt = null;
    target.contractWebview = null;
    target.contractBtn = null;
  }
}
