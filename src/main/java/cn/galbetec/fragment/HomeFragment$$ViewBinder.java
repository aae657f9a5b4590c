/*
 * Binds HomeFragment's view fields to views found by id in its inflated layout, and sends clicks
 * from four of those views to the fragment's single onViewClicked handler. bind looks up each id
 * with findRequiredView, so a layout missing any of these ids fails binding instead of leaving a
 * field null. castView then casts the view to the field's type. unbind nulls every field that bind
 * set, so the fragment stops holding views once its view is destroyed. HomeFragment runs it
 * through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package cn.galbetec.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

/**
 * The type bound lets this binder fill the fields of HomeFragment or any of its subclasses.
 */
public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener attaches to the view that was looked up
    // just before it.
    View view;
    // The description string only goes into the error raised when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.system_notify_sign, "field 'systemNotifySign' and method 'onViewClicked'");
    target.systemNotifySign = finder.castView(view, R.id.system_notify_sign, "field 'systemNotifySign'");
    // The debouncing listener ignores a further click until the first one has been handled, so a
    // double tap does not open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this handler, which HomeFragment dispatches by view id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.position_tv, "field 'positionTv'");
    target.positionTv = finder.castView(view, R.id.position_tv, "field 'positionTv'");
    view = finder.findRequiredView(source, R.id.position_txt, "field 'positionTxt'");
    target.positionTxt = finder.castView(view, R.id.position_txt, "field 'positionTxt'");
    view = finder.findRequiredView(source, R.id.surplus_limit, "field 'surplusLimit'");
    target.surplusLimit = finder.castView(view, R.id.surplus_limit, "field 'surplusLimit'");
    view = finder.findRequiredView(source, R.id.surplus_txt, "field 'surplusTxt'");
    target.surplusTxt = finder.castView(view, R.id.surplus_txt, "field 'surplusTxt'");
    view = finder.findRequiredView(source, R.id.surplus_limit_rl, "field 'surplusLimitRl'");
    target.surplusLimitRl = finder.castView(view, R.id.surplus_limit_rl, "field 'surplusLimitRl'");
    // The withdraw button is both a field and a click source.
    view = finder.findRequiredView(source, R.id.loan_btn, "field 'loanBtn' and method 'onViewClicked'");
    target.loanBtn = finder.castView(view, R.id.loan_btn, "field 'loanBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.loan_order_rl, "field 'loanOrderRl' and method 'onViewClicked'");
    target.loanOrderRl = finder.castView(view, R.id.loan_order_rl, "field 'loanOrderRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.repayment_rl, "field 'repaymentRl' and method 'onViewClicked'");
    target.repaymentRl = finder.castView(view, R.id.repayment_rl, "field 'repaymentRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // container is bound but gets no listener.
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
    view = finder.findRequiredView(source, R.id.system_notify_number, "field 'systemNotifyNumber'");
    target.systemNotifyNumber = finder.castView(view, R.id.system_notify_number, "field 'systemNotifyNumber'");
  }

  /**
   * Must clear exactly the fields that bind set, so any field added to bind also needs a line
   * here.
   */
  @Override public void unbind(T target) {
    target.systemNotifySign = null;
    target.positionTv = null;
    target.positionTxt = null;
    target.surplusLimit = null;
    target.surplusTxt = null;
    target.surplusLimitRl = null;
    target.loanBtn = null;
    target.loanOrderRl = null;
    target.repaymentRl = null;
    target.container = null;
    target.systemNotifyNumber = null;
  }
}
