package cn.galbetec.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.galbetec.R;

/**
 * Binds each ViewHolder field to its view id. findRequiredView fails when the id is missing from
 * the layout, and castView fails when the view has another type.
 */
public class RepaymentTotalAdapter$ViewHolder$$ViewBinder<T extends RepaymentTotalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = (View) view;
    view = (View) finder.findRequiredView(source, R.id.tv_req_money, "field 'tvReqMoney'");
    target.tvReqMoney = (TextView) finder.castView(view, R.id.tv_req_money, "field 'tvReqMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_late_days, "field 'tvLateDays'");
    target.tvLateDays = (TextView) finder.castView(view, R.id.tv_late_days, "field 'tvLateDays'");
    view = (View) finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = (LinearLayout) finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_remain_days, "field 'tvRemainDays'");
    target.tvRemainDays = (TextView) finder.castView(view, R.id.tv_remain_days, "field 'tvRemainDays'");
    view = (View) finder.findRequiredView(source, R.id.ll_remain_days, "field 'llRemainDays'");
    target.llRemainDays = (LinearLayout) finder.castView(view, R.id.ll_remain_days, "field 'llRemainDays'");
    view = (View) finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay'");
    target.tvRepay = (TextView) finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    view = (View) finder.findRequiredView(source, R.id.tv_renew_money, "field 'tvRenewMoney'");
    target.tvRenewMoney = (TextView) finder.castView(view, R.id.tv_renew_money, "field 'tvRenewMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.tvRepayMoney = (TextView) finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_fee_money, "field 'tvFeeMoney'");
    target.tvFeeMoney = (TextView) finder.castView(view, R.id.tv_fee_money, "field 'tvFeeMoney'");
    view = (View) finder.findRequiredView(source, R.id.ll_late_days, "field 'llLateDays'");
    target.llLateDays = (LinearLayout) finder.castView(view, R.id.ll_late_days, "field 'llLateDays'");
    view = (View) finder.findRequiredView(source, R.id.payment_money_ll, "field 'paymentMoneyLl'");
    target.paymentMoneyLl = (LinearLayout) finder.castView(view, R.id.payment_money_ll, "field 'paymentMoneyLl'");
  }

  /**
   * Clears every bound field so the holder no longer keeps references to its views.
   */
  @Override public void unbind(T target) {
    target.vLine1 = null;
    target.tvReqMoney = null;
    target.tvLateDays = null;
    target.llDate = null;
    target.tvRemainDays = null;
    target.llRemainDays = null;
    target.tvRepay = null;
    target.tvRenewMoney = null;
    target.tvRepayMoney = null;
    target.tvFeeMoney = null;
    target.llLateDays = null;
    target.paymentMoneyLl = null;
  }
}
