/*
 * Connects MainActivity's view fields and its click handler to the inflated layout. bind looks up
 * each id through the ButterKnife Finder, casts the view to the field's declared type and stores
 * it on the target. For thirteen of the ids it also installs a click listener that forwards to
 * target.onViewClicked. unbind clears the fields again, so after it runs every one of them reads
 * as null. bind must run after the layout is set, because every lookup here is required.
 */
package cn.galbetec.activity;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

/**
 * T is MainActivity or a subclass, so the same binder serves subclasses that inherit these fields.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws an IllegalStateException naming the quoted field or method when
   * the id is absent from source. castView does the same when the view's class does not match the
   * field. So one missing or mistyped view in activity_main aborts the whole bind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The drawer comes first. MainActivity adds its drawer listener to it in initView, which
    // relies on this assignment having happened.
    target.idDrawerlayout2 = finder.castView(finder.findRequiredView(source, R.id.id_drawerlayout2, "field 'idDrawerlayout2'"), R.id.id_drawerlayout2, "field 'idDrawerlayout2'");

    // The description string names both the field and the handler, so a failed lookup points at
    // everything that depends on this id.
    View view0 = finder.findRequiredView(source, R.id.system_notify_sign, "field 'systemNotifySign' and method 'onViewClicked'");

    target.systemNotifySign = finder.castView(view0, R.id.system_notify_sign, "field 'systemNotifySign'");

    // DebouncingOnClickListener suppresses a repeat click that arrives while one is still being
    // handled, so a double tap does not start the target screen twice. doClick receives the
    // clicked view, and onViewClicked switches on its id. The anonymous class can capture target
    // because the bind parameter is final.
    view0.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    View view1 = finder.findRequiredView(source, R.id.login_normal, "field 'loginNormal' and method 'onViewClicked'");

    target.loginNormal = finder.castView(view1, R.id.login_normal, "field 'loginNormal'");

    view1.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    // These three header text views get no listener. MainActivity hands them, with ivMyAvatar and
    // loginNormal, to CheckDataService to fill in.
    target.tvRealnameNoramal = finder.castView(finder.findRequiredView(source, R.id.tv_realname_noramal, "field 'tvRealnameNoramal'"), R.id.tv_realname_noramal, "field 'tvRealnameNoramal'");

    target.tvTel = finder.castView(finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'"), R.id.tv_tel, "field 'tvTel'");

    target.tvAuthenticationIng = finder.castView(finder.findRequiredView(source, R.id.tv_authentication_ing, "field 'tvAuthenticationIng'"), R.id.tv_authentication_ing, "field 'tvAuthenticationIng'");

    View view2 = finder.findRequiredView(source, R.id.iv_my_avatar, "field 'ivMyAvatar' and method 'onViewClicked'");

    target.ivMyAvatar = finder.castView(view2, R.id.iv_my_avatar, "field 'ivMyAvatar'");

    view2.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    // positionTxt, quotaUsed and surplusTxt here, and describeTxt and the three repayment views
    // below, are handed to MainData in onStart. Only their lookups happen here.
    target.positionTxt = finder.castView(finder.findRequiredView(source, R.id.position_txt, "field 'positionTxt'"), R.id.position_txt, "field 'positionTxt'");

    target.quotaUsed = finder.castView(finder.findRequiredView(source, R.id.quota_used, "field 'quotaUsed'"), R.id.quota_used, "field 'quotaUsed'");

    target.surplusTxt = finder.castView(finder.findRequiredView(source, R.id.surplus_txt, "field 'surplusTxt'"), R.id.surplus_txt, "field 'surplusTxt'");

    target.describeTxt = finder.castView(finder.findRequiredView(source, R.id.describe_txt, "field 'describeTxt'"), R.id.describe_txt, "field 'describeTxt'");

    target.repaymentNum = finder.castView(finder.findRequiredView(source, R.id.repayment_num, "field 'repaymentNum'"), R.id.repayment_num, "field 'repaymentNum'");

    target.repaymentDate = finder.castView(finder.findRequiredView(source, R.id.repayment_date, "field 'repaymentDate'"), R.id.repayment_date, "field 'repaymentDate'");

    target.repaymentSize = finder.castView(finder.findRequiredView(source, R.id.repayment_size, "field 'repaymentSize'"), R.id.repayment_size, "field 'repaymentSize'");

    // rlMeBack has no click handler; it is only passed to the drawer-open check in MainActivity.
    target.rlMeBack = finder.castView(finder.findRequiredView(source, R.id.rl_me_back, "field 'rlMeBack'"), R.id.rl_me_back, "field 'rlMeBack'");

    View view3 = finder.findRequiredView(source, R.id.left_slidingbtn, "field 'leftSlidingbtn' and method 'onViewClicked'");

    target.leftSlidingbtn = finder.castView(view3, R.id.left_slidingbtn, "field 'leftSlidingbtn'");

    view3.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    View view4 = finder.findRequiredView(source, R.id.loan_order_rl, "field 'loanOrderRl' and method 'onViewClicked'");

    target.loanOrderRl = finder.castView(view4, R.id.loan_order_rl, "field 'loanOrderRl'");

    view4.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    View view5 = finder.findRequiredView(source, R.id.repayment_rl, "field 'repaymentRl' and method 'onViewClicked'");

    target.repaymentRl = finder.castView(view5, R.id.repayment_rl, "field 'repaymentRl'");

    view5.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    target.textView4 = finder.castView(finder.findRequiredView(source, R.id.textView4, "field 'textView4'"), R.id.textView4, "field 'textView4'");

    View view6 = finder.findRequiredView(source, R.id.ll_loan_repay, "field 'llLoanRepay' and method 'onViewClicked'");

    target.llLoanRepay = finder.castView(view6, R.id.ll_loan_repay, "field 'llLoanRepay'");

    view6.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    View view7 = finder.findRequiredView(source, R.id.rl_loan, "field 'rlLoan' and method 'onViewClicked'");

    // MainActivity declares rlLoan as a TextView, so castView checks this view against TextView.
    target.rlLoan = finder.castView(view7, R.id.rl_loan, "field 'rlLoan'");

    view7.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    target.flAvatar = finder.castView(finder.findRequiredView(source, R.id.fl_avatar, "field 'flAvatar'"), R.id.fl_avatar, "field 'flAvatar'");

    View view8 = finder.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onViewClicked'");

    target.rlAuthentication = finder.castView(view8, R.id.rl_authentication, "field 'rlAuthentication'");

    view8.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    View view9 = finder.findRequiredView(source, R.id.rl_rate_inquiry, "field 'rlRateInquiry' and method 'onViewClicked'");

    target.rlRateInquiry = finder.castView(view9, R.id.rl_rate_inquiry, "field 'rlRateInquiry'");

    view9.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    View view10 = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");

    target.rlAboutUs = finder.castView(view10, R.id.rl_about_us, "field 'rlAboutUs'");

    view10.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    // This id carries two handlers, so its listener below calls both overloads in turn.
    View view11 = finder.findRequiredView(source, R.id.rl_contact_us, "field 'rlContactUs', method 'onViewClicked', and method 'onViewClicked'");

    target.rlContactUs = finder.castView(view11, R.id.rl_contact_us, "field 'rlContactUs'");

    view11.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        // The one-argument handler runs first and starts the customer screen. The no-argument
        // overload runs after it, and its body is empty in MainActivity.
        target.onViewClicked(view);

        target.onViewClicked();

      }
    });

    View view12 = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");

    target.rlSet = finder.castView(view12, R.id.rl_set, "field 'rlSet'");

    view12.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View view) {

        target.onViewClicked(view);

      }
    });

    // This is the last required lookup. Since every lookup above throws on failure, reaching the
    // end of bind means all 28 fields are set.
    target.idLinearlayout2 = finder.castView(finder.findRequiredView(source, R.id.id_linearlayout2, "field 'idLinearlayout2'"), R.id.id_linearlayout2, "field 'idLinearlayout2'");

  }

  /**
   * Clears the same 28 fields that bind sets, in the same order, dropping the view references. The
   * click listeners installed in bind are not removed and still hold the target.
   */
  @Override
  public void unbind(T target) {

    target.idDrawerlayout2 = null;

    target.systemNotifySign = null;

    target.loginNormal = null;

    target.tvRealnameNoramal = null;

    target.tvTel = null;

    target.tvAuthenticationIng = null;

    target.ivMyAvatar = null;

    target.positionTxt = null;

    target.quotaUsed = null;

    target.surplusTxt = null;

    target.describeTxt = null;

    target.repaymentNum = null;

    target.repaymentDate = null;

    target.repaymentSize = null;

    target.rlMeBack = null;

    target.leftSlidingbtn = null;

    target.loanOrderRl = null;

    target.repaymentRl = null;

    target.textView4 = null;

    target.llLoanRepay = null;

    target.rlLoan = null;

    target.flAvatar = null;

    target.rlAuthentication = null;

    target.rlRateInquiry = null;

    target.rlAboutUs = null;

    target.rlContactUs = null;

    target.rlSet = null;

    target.idLinearlayout2 = null;

  }
}
