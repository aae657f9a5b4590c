/*
 * Connects RepaymentTotalActivity's annotated fields and its click handler to the views of its
 * layout. bind resolves twelve views by resource id and casts each to its field's type. It then
 * attaches a debouncing click listener to the three clickable views (the no-loan row, the title's
 * left icon and the back icon), and all of them call the activity's onViewClicked. unbind nulls
 * the same twelve fields, and bind must run after the layout is set because every lookup is
 * required.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class RepaymentTotalActivity$$ViewBinder<T extends cn.galbetec.activity.RepaymentTotalActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView raise an error carrying the quoted field description, so
    // every one of these ids must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.borrow_money, "field 'borrowMoney'");
    target.borrowMoney = finder.castView(view, R.id.borrow_money, "field 'borrowMoney'");
    view = finder.findRequiredView(source, R.id.repay_date, "field 'repayDate'");
    target.repayDate = finder.castView(view, R.id.repay_date, "field 'repayDate'");
    view = finder.findRequiredView(source, R.id.borrow_num, "field 'borrowNum'");
    target.borrowNum = finder.castView(view, R.id.borrow_num, "field 'borrowNum'");
    view = finder.findRequiredView(source, R.id.delay_num, "field 'delayNum'");
    target.delayNum = finder.castView(view, R.id.delay_num, "field 'delayNum'");
    view = finder.findRequiredView(source, R.id.lv_repay, "field 'lvRepay'");
    target.lvRepay = finder.castView(view, R.id.lv_repay, "field 'lvRepay'");
    view = finder.findRequiredView(source, R.id.no_loan_rl, "field 'noLoanRl' and method 'onViewClicked'");
    target.noLoanRl = finder.castView(view, R.id.no_loan_rl, "field 'noLoanRl'");
    // The listener drops a second tap that arrives before the first has been dispatched and hands
    // the view on, so onViewClicked decides by id what to do.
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
    view = finder.findRequiredView(source, R.id.no_loan, "field 'noLoan'");
    target.noLoan = finder.castView(view, R.id.no_loan, "field 'noLoan'");
    view = finder.findRequiredView(source, R.id.iv_back_repay, "field 'ivBackRepay' and method 'onViewClicked'");
    target.ivBackRepay = finder.castView(view, R.id.iv_back_repay, "field 'ivBackRepay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_repayment_total, "field 'rlRepaymentTotal'");
    target.rlRepaymentTotal = finder.castView(view, R.id.rl_repayment_total, "field 'rlRepaymentTotal'");
    view = finder.findRequiredView(source, R.id.rl_repay, "field 'rlRepay'");
    target.rlRepay = finder.castView(view, R.id.rl_repay, "field 'rlRepay'");
  }

  @Override public void unbind(T target) {
    // Keep this list matched to the assignments in bind so that no view stays referenced after
    // unbind.
    target.borrowMoney = null;
    target.repayDate = null;
    target.borrowNum = null;
    target.delayNum = null;
    target.lvRepay = null;
    target.noLoanRl = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.noLoan = null;
    target.ivBackRepay = null;
    target.rlRepaymentTotal = null;
    target.rlRepay = null;
  }
}
