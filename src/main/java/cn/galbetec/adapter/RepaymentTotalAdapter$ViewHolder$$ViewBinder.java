/*
 * ButterKnife binder that fills the twelve view fields of RepaymentTotalAdapter.ViewHolder from a
 * row view and clears them again. bind looks up each id with findRequiredView, which fails with
 * the quoted field description if the view is absent, and castView then converts the view to the
 * field's declared type. unbind sets each of the same fields back to null.
 */
package cn.galbetec.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.galbetec.R;

public class RepaymentTotalAdapter$ViewHolder$$ViewBinder<T extends RepaymentTotalAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Reached through ButterKnife.bind in the ViewHolder constructor, with source being the inflated
   * row view. A missing id stops binding at that point and leaves the later fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // vLine1 is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.v_line1, "field 'vLine1'");
    target.vLine1 = view;
    view = finder.findRequiredView(source, R.id.tv_req_money, "field 'tvReqMoney'");
    target.tvReqMoney = finder.castView(view, R.id.tv_req_money, "field 'tvReqMoney'");
    view = finder.findRequiredView(source, R.id.tv_late_days, "field 'tvLateDays'");
    target.tvLateDays = finder.castView(view, R.id.tv_late_days, "field 'tvLateDays'");
    view = finder.findRequiredView(source, R.id.ll_date, "field 'llDate'");
    target.llDate = finder.castView(view, R.id.ll_date, "field 'llDate'");
    view = finder.findRequiredView(source, R.id.tv_remain_days, "field 'tvRemainDays'");
    target.tvRemainDays = finder.castView(view, R.id.tv_remain_days, "field 'tvRemainDays'");
    view = finder.findRequiredView(source, R.id.ll_remain_days, "field 'llRemainDays'");
    target.llRemainDays = finder.castView(view, R.id.ll_remain_days, "field 'llRemainDays'");
    view = finder.findRequiredView(source, R.id.tv_repay, "field 'tvRepay'");
    target.tvRepay = finder.castView(view, R.id.tv_repay, "field 'tvRepay'");
    view = finder.findRequiredView(source, R.id.tv_renew_money, "field 'tvRenewMoney'");
    target.tvRenewMoney = finder.castView(view, R.id.tv_renew_money, "field 'tvRenewMoney'");
    view = finder.findRequiredView(source, R.id.tv_repay_money, "field 'tvRepayMoney'");
    target.tvRepayMoney = finder.castView(view, R.id.tv_repay_money, "field 'tvRepayMoney'");
    view = finder.findRequiredView(source, R.id.tv_fee_money, "field 'tvFeeMoney'");
    target.tvFeeMoney = finder.castView(view, R.id.tv_fee_money, "field 'tvFeeMoney'");
    view = finder.findRequiredView(source, R.id.ll_late_days, "field 'llLateDays'");
    target.llLateDays = finder.castView(view, R.id.ll_late_days, "field 'llLateDays'");
    view = finder.findRequiredView(source, R.id.payment_money_ll, "field 'paymentMoneyLl'");
    target.paymentMoneyLl = finder.castView(view, R.id.payment_money_ll, "field 'paymentMoneyLl'");
  }

  /**
   * Releases every reference that bind set, in the same order. After this the holder's fields are
   * null until it is bound again.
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
