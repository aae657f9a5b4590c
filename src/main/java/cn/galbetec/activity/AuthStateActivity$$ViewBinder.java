/*
 * Connects AuthStateActivity's @Bind fields and @OnClick method to the inflated layout. bind looks
 * up every bound id in source, casts each view to the field's type and stores it on target. The
 * change-bank row and the title back icon also get click listeners that call target.onViewClicked.
 * unbind clears the same fields to null, so the two lists must match the annotated fields in the
 * activity.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

/**
 * ButterKnife.bind(this) in the activity locates this binder by the activity's class name plus the
 * $$ViewBinder suffix. T is bounded by AuthStateActivity so subclasses bind through it as well.
 */
public class AuthStateActivity$$ViewBinder<T extends AuthStateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is absent, so every id here must
   * exist in activity_authentication_state, the layout set just before bind in onCreate.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused only for the two views that need both a field assignment and a click listener.
    View view;
    // Each plain line finds the view, then castView checks it against the field's type and reports
    // the same description if the type does not match.
    target.bankCardName = finder.castView(finder.findRequiredView(source, R.id.bank_card_name, "field 'bankCardName'"), R.id.bank_card_name, "field 'bankCardName'");
    target.llBankCard = finder.castView(finder.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard'"), R.id.ll_bank_card, "field 'llBankCard'");
    target.rlAuthenticationInfo = finder.castView(finder.findRequiredView(source, R.id.rl_authentication_info, "field 'rlAuthenticationInfo'"), R.id.rl_authentication_info, "field 'rlAuthenticationInfo'");
    target.authenticationStateLogo = finder.castView(finder.findRequiredView(source, R.id.authentication_state_logo, "field 'authenticationStateLogo'"), R.id.authentication_state_logo, "field 'authenticationStateLogo'");
    target.authenticationStateText = finder.castView(finder.findRequiredView(source, R.id.authentication_state_text, "field 'authenticationStateText'"), R.id.authentication_state_text, "field 'authenticationStateText'");
    target.ivOval = finder.castView(finder.findRequiredView(source, R.id.iv_oval, "field 'ivOval'"), R.id.iv_oval, "field 'ivOval'");
    target.tvAuthenticationProgress = finder.castView(finder.findRequiredView(source, R.id.tv_authentication_progress, "field 'tvAuthenticationProgress'"), R.id.tv_authentication_progress, "field 'tvAuthenticationProgress'");
    target.tvResult = finder.castView(finder.findRequiredView(source, R.id.tv_result, "field 'tvResult'"), R.id.tv_result, "field 'tvResult'");
    target.tvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"), R.id.tv_content, "field 'tvContent'");
    // The description names both the field and onViewClicked because this one view serves both
    // bindings.
    view = finder.findRequiredView(source, R.id.rl_change_bank, "field 'rl_change_bank' and method 'onViewClicked'");
    target.rl_change_bank = finder.castView(view, R.id.rl_change_bank, "field 'rl_change_bank'");
    // DebouncingOnClickListener drops a click that comes right after another one, so a quick
    // double tap reaches onViewClicked once and does not start AuthBankActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These are the two panels that show switches between: auth_faild_ing for under review and
    // failed, auth_success for passed.
    target.auth_faild_ing = finder.castView(finder.findRequiredView(source, R.id.auth_faild_ing, "field 'auth_faild_ing'"), R.id.auth_faild_ing, "field 'auth_faild_ing'");
    target.auth_success = finder.castView(finder.findRequiredView(source, R.id.auth_success, "field 'auth_success'"), R.id.auth_success, "field 'auth_success'");
    target.btn_reauth = finder.castView(finder.findRequiredView(source, R.id.btn_reauth, "field 'btn_reauth'"), R.id.btn_reauth, "field 'btn_reauth'");
    // The six key labels come first, then the six values. show fills rows by index and relies on
    // all twelve being assigned here.
    target.authResultItem1Key = finder.castView(finder.findRequiredView(source, R.id.auth_result_item1_key, "field 'authResultItem1Key'"), R.id.auth_result_item1_key, "field 'authResultItem1Key'");
    target.authResultItem2Key = finder.castView(finder.findRequiredView(source, R.id.auth_result_item2_key, "field 'authResultItem2Key'"), R.id.auth_result_item2_key, "field 'authResultItem2Key'");
    target.authResultItem3Key = finder.castView(finder.findRequiredView(source, R.id.auth_result_item3_key, "field 'authResultItem3Key'"), R.id.auth_result_item3_key, "field 'authResultItem3Key'");
    target.authResultItem4Key = finder.castView(finder.findRequiredView(source, R.id.auth_result_item4_key, "field 'authResultItem4Key'"), R.id.auth_result_item4_key, "field 'authResultItem4Key'");
    target.authCommitItem5Key = finder.castView(finder.findRequiredView(source, R.id.auth_commit_item5_key, "field 'authCommitItem5Key'"), R.id.auth_commit_item5_key, "field 'authCommitItem5Key'");
    target.authResultItem6Key = finder.castView(finder.findRequiredView(source, R.id.auth_result_item6_key, "field 'authResultItem6Key'"), R.id.auth_result_item6_key, "field 'authResultItem6Key'");
    // Value views; authResultItem3Val is also recoloured in the carrier and Alipay success views.
    target.authResultItem1Val = finder.castView(finder.findRequiredView(source, R.id.auth_result_item1_val, "field 'authResultItem1Val'"), R.id.auth_result_item1_val, "field 'authResultItem1Val'");
    target.authResultItem2Val = finder.castView(finder.findRequiredView(source, R.id.auth_result_item2_val, "field 'authResultItem2Val'"), R.id.auth_result_item2_val, "field 'authResultItem2Val'");
    target.authResultItem3Val = finder.castView(finder.findRequiredView(source, R.id.auth_result_item3_val, "field 'authResultItem3Val'"), R.id.auth_result_item3_val, "field 'authResultItem3Val'");
    target.authResultItem4Val = finder.castView(finder.findRequiredView(source, R.id.auth_result_item4_val, "field 'authResultItem4Val'"), R.id.auth_result_item4_val, "field 'authResultItem4Val'");
    target.authCommitItem5Val = finder.castView(finder.findRequiredView(source, R.id.auth_commit_item5_val, "field 'authCommitItem5Val'"), R.id.auth_commit_item5_val, "field 'authCommitItem5Val'");
    target.authResultItem6Val = finder.castView(finder.findRequiredView(source, R.id.auth_result_item6_val, "field 'authResultItem6Val'"), R.id.auth_result_item6_val, "field 'authResultItem6Val'");
    target.bankCardLogo = finder.castView(finder.findRequiredView(source, R.id.bank_card_logo, "field 'bankCardLogo'"), R.id.bank_card_logo, "field 'bankCardLogo'");
    target.bankCardNo = finder.castView(finder.findRequiredView(source, R.id.bank_card_no, "field 'bankCardNo'"), R.id.bank_card_no, "field 'bankCardNo'");
    target.bankCardAddTime = finder.castView(finder.findRequiredView(source, R.id.bank_card_add_time, "field 'bankCardAddTime'"), R.id.bank_card_add_time, "field 'bankCardAddTime'");
    target.authContent = finder.castView(finder.findRequiredView(source, R.id.auth_content, "field 'authContent'"), R.id.auth_content, "field 'authContent'");
    target.icAdopt = finder.castView(finder.findRequiredView(source, R.id.ic_adopt, "field 'icAdopt'"), R.id.ic_adopt, "field 'icAdopt'");
    target.icAdopt1 = finder.castView(finder.findRequiredView(source, R.id.ic_adopt1, "field 'icAdopt1'"), R.id.ic_adopt1, "field 'icAdopt1'");
    // Same pattern as the change-bank row: the title back icon is both a field and a debounced
    // trigger for onViewClicked.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // TitleEt receives the kind's title in onCreate and turns white in the non-passed states.
    target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
    target.llChangeBank = finder.castView(finder.findRequiredView(source, R.id.ll_change_bank, "field 'llChangeBank'"), R.id.ll_change_bank, "field 'llChangeBank'");
    target.llAuthResultItem4val = finder.castView(finder.findRequiredView(source, R.id.ll_auth_result_item4_val, "field 'llAuthResultItem4val'"), R.id.ll_auth_result_item4_val, "field 'llAuthResultItem4val'");
    // The app grid; the activity sets its layout manager and adapter only after bind has returned.
    target.appRecyclerview = finder.castView(finder.findRequiredView(source, R.id.app_recyclerview, "field 'appRecyclerview'"), R.id.app_recyclerview, "field 'appRecyclerview'");
    target.appLinear = finder.castView(finder.findRequiredView(source, R.id.app_linear, "field 'appLinear'"), R.id.app_linear, "field 'appLinear'");
  }

  /**
   * Sets every field assigned in bind back to null. The click listeners stay attached to the views
   * themselves, and the activity's fields read null from this point on.
   */
  @Override public void unbind(T target) {
    target.bankCardName = null;
    target.llBankCard = null;
    target.rlAuthenticationInfo = null;
    target.authenticationStateLogo = null;
    target.authenticationStateText = null;
    target.ivOval = null;
    target.tvAuthenticationProgress = null;
    target.tvResult = null;
    target.tvContent = null;
    target.rl_change_bank = null;
    target.auth_faild_ing = null;
    target.auth_success = null;
    target.btn_reauth = null;
    target.authResultItem1Key = null;
    target.authResultItem2Key = null;
    target.authResultItem3Key = null;
    target.authResultItem4Key = null;
    target.authCommitItem5Key = null;
    target.authResultItem6Key = null;
    target.authResultItem1Val = null;
    target.authResultItem2Val = null;
    target.authResultItem3Val = null;
    target.authResultItem4Val = null;
    target.authCommitItem5Val = null;
    target.authResultItem6Val = null;
    target.bankCardLogo = null;
    target.bankCardNo = null;
    target.bankCardAddTime = null;
    target.authContent = null;
    target.icAdopt = null;
    target.icAdopt1 = null;
    target.TitleLeft = null;
    target.TitleEt = null;
    target.llChangeBank = null;
    target.llAuthResultItem4val = null;
    target.appRecyclerview = null;
    target.appLinear = null;
  }
}
