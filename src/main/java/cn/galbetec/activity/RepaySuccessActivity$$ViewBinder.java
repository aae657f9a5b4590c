/*
 * Wires RepaySuccessActivity to its layout. It looks up five views by id, casts them to their
 * field types, and attaches a debounced click listener only to the OK view. That listener forwards
 * to onViewClicked. unbind nulls all five fields.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class RepaySuccessActivity$$ViewBinder<T extends RepaySuccessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every id is required, so a layout missing one fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.rl_ok, "field 'rlOk' and method 'onViewClicked'");
    target.rlOk = finder.castView(view, R.id.rl_ok, "field 'rlOk'");
    // Clicks are debounced before reaching onViewClicked, which reacts only to rl_ok.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.detial, "field 'detial'");
    target.detial = finder.castView(view, R.id.detial, "field 'detial'");
    view = finder.findRequiredView(source, R.id.detial_txt, "field 'detialTxt'");
    target.detialTxt = finder.castView(view, R.id.detial_txt, "field 'detialTxt'");
  }

  /**
   * After this, any view access in the activity sees null.
   */
  @Override public void unbind(T target) {
    target.rlOk = null;
    target.paymentMoney = null;
    target.TitleEt = null;
    target.detial = null;
    target.detialTxt = null;
  }
}
