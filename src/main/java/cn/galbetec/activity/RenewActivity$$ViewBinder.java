/*
 * Wires RenewActivity to its layout. Each @Bind field is looked up by id and cast to its declared
 * type, and four of the views forward clicks to onViewClicked. findRequiredView fails with the
 * given description when an id is missing from the layout, so every bound view must exist. unbind
 * releases all of them.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

/**
 * The type bound lets the same binder serve RenewActivity and any subclass.
 */
public class RenewActivity$$ViewBinder<T extends RenewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup, and each field is assigned before its listener is
    // attached.
    View view;
    view = finder.findRequiredView(source, R.id.application_date, "field 'applicationDate'");
    target.applicationDate = finder.castView(view, R.id.application_date, "field 'applicationDate'");
    view = finder.findRequiredView(source, R.id.boorrow_date, "field 'boorrowDate'");
    target.boorrowDate = finder.castView(view, R.id.boorrow_date, "field 'boorrowDate'");
    view = finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
    target.borrowMoney = finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
    view = finder.findRequiredView(source, R.id.handlefee, "field 'handlefee'");
    target.handlefee = finder.castView(view, R.id.handlefee, "field 'handlefee'");
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id.should_money, "field 'shouldMoney'");
    target.shouldMoney = finder.castView(view, R.id.should_money, "field 'shouldMoney'");
    view = finder.findRequiredView(source, R.id.pay_Alipay, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = finder.castView(view, R.id.pay_Alipay, "field 'payAlipay'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which hands
    // the clicked view to onViewClicked so it can switch on the id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text only gets a field, with no listener, since onViewClicked does not handle it.
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.pay_Alipay_rl, "field 'payAlipayRl' and method 'onViewClicked'");
    target.payAlipayRl = finder.castView(view, R.id.pay_Alipay_rl, "field 'payAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button gets the same debounced forwarding; onViewClicked adds its own fee and
    // fast-click checks.
    view = finder.findRequiredView(source, R.id.sure_repayment, "field 'sureRepayment' and method 'onViewClicked'");
    target.sureRepayment = finder.castView(view, R.id.sure_repayment, "field 'sureRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the views are no longer referenced; any later access in the
   * activity sees null.
   */
  @Override public void unbind(T target) {
    target.applicationDate = null;
    target.boorrowDate = null;
    target.borrowMoney = null;
    target.handlefee = null;
    target.paymentMoney = null;
    target.shouldMoney = null;
    target.payAlipay = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.payAlipayRl = null;
    target.sureRepayment = null;
  }
}
