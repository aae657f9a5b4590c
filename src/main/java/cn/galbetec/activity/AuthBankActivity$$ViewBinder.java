/*
 * Connects AuthBankActivity's layout views to its fields by id and attaches its click handlers,
 * then clears those fields on unbind. findRequiredView is given a description naming the field and
 * method, which identifies the view when it is absent. rl_commit, _title_left and security_code
 * all call onViewClicked(View), which switches on the view id, while tv_tip calls the
 * parameterless onViewClicked.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class AuthBankActivity$$ViewBinder<T extends AuthBankActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_card_number, "field 'etCardNumber'");
    target.etCardNumber = finder.castView(view, R.id.et_card_number, "field 'etCardNumber'");
    view = finder.findRequiredView(source, R.id.rl_commit, "field 'rlCommit' and method 'onViewClicked'");
    target.rlCommit = finder.castView(view, R.id.rl_commit, "field 'rlCommit'");
    // A DebouncingOnClickListener suppresses a repeat click arriving in quick succession, which
    // adds to the activity's own isFastClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so the activity's switch can tell the three buttons apart
        // by id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
    target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.et_tel, "field 'etTel'");
    target.etTel = finder.castView(view, R.id.et_tel, "field 'etTel'");
    view = finder.findRequiredView(source, R.id.tip_bank, "field 'tipBank'");
    target.tipBank = finder.castView(view, R.id.tip_bank, "field 'tipBank'");
    view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip' and method 'onViewClicked'");
    target.tvTip = finder.castView(view, R.id.tv_tip, "field 'tvTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // tv_tip calls the overload without a view, so it never reaches the switch in
        // onViewClicked(View).
        target.onViewClicked();
      }
    });
  }

  /**
   * Every bound field is set to null, so any code touching these fields after unbind gets null.
   * The click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etCardNumber = null;
    target.rlCommit = null;
    target.name = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.securityCode = null;
    target.etCode = null;
    target.etTel = null;
    target.tipBank = null;
    target.tvTip = null;
  }
}
