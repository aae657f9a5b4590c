/*
 * Connects RepaymentActivity's annotated fields and its click handler to the views of its inflated
 * layout. bind looks up each view by resource id, casts it to the field's type and stores it on
 * the target. The four clickable views (the Alipay check box, its surrounding row, the title's
 * left icon and the confirm button) all forward to the one onViewClicked, which branches on view
 * id. unbind clears the same nine fields so the activity keeps no view references afterwards.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class RepaymentActivity$$ViewBinder<T extends cn.galbetec.activity.RepaymentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from source,
    // so a layout missing any of these ids stops binding at that view.
    view = finder.findRequiredView(source, R.id.fixed_cycle, "field 'fixedCycle'");
    target.fixedCycle = finder.castView(view, R.id.fixed_cycle, "field 'fixedCycle'");
    view = finder.findRequiredView(source, R.id.commission, "field 'commission'");
    target.commission = finder.castView(view, R.id.commission, "field 'commission'");
    view = finder.findRequiredView(source, R.id.payment_money, "field 'paymentMoney'");
    target.paymentMoney = finder.castView(view, R.id.payment_money, "field 'paymentMoney'");
    view = finder.findRequiredView(source, R.id.pay_total_money, "field 'payTotalMoney'");
    target.payTotalMoney = finder.castView(view, R.id.pay_total_money, "field 'payTotalMoney'");
    view = finder.findRequiredView(source, R.id.pay_Alipay, "field 'payAlipay' and method 'onViewClicked'");
    target.payAlipay = finder.castView(view, R.id.pay_Alipay, "field 'payAlipay'");
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // dispatched, then passes the view to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.pay_Alipay_rl, "field 'payAlipayRl' and method 'onViewClicked'");
    target.payAlipayRl = finder.castView(view, R.id.pay_Alipay_rl, "field 'payAlipayRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sure_repayment, "field 'sureRepayment' and method 'onViewClicked'");
    target.sureRepayment = finder.castView(view, R.id.sure_repayment, "field 'sureRepayment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // This list must match the fields bind assigns; a field added to bind but not here would keep
    // its view after unbind.
    target.fixedCycle = null;
    target.commission = null;
    target.paymentMoney = null;
    target.payTotalMoney = null;
    target.payAlipay = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.payAlipayRl = null;
    target.sureRepayment = null;
  }
}
