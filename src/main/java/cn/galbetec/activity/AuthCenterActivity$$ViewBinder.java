/*
 * Wires each view field of AuthCenterActivity to its layout view and hooks the clickable rows to
 * onViewClicked, following the ButterKnife ViewBinder contract. ButterKnife.bind calls bind once
 * with the activity as both target and source. Each view is looked up by id, cast to the field's
 * type and stored on the target. Views that handle clicks also get a debounced listener. unbind
 * clears every field again so the target no longer refers to the views.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class AuthCenterActivity$$ViewBinder<T extends AuthCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for every lookup, and each listener is attached to the view it
    // holds at that moment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_sum, "field 'tvSum'");
    target.tvSum = finder.castView(view, R.id.tv_sum, "field 'tvSum'");
    view = finder.findRequiredView(source, R.id.tv_idcard_state, "field 'tvAuthIdcardState'");
    target.tvAuthIdcardState = finder.castView(view, R.id.tv_idcard_state, "field 'tvAuthIdcardState'");
    view = finder.findRequiredView(source, R.id.tv_bank_state, "field 'tvAuthBankState'");
    target.tvAuthBankState = finder.castView(view, R.id.tv_bank_state, "field 'tvAuthBankState'");
    view = finder.findRequiredView(source, R.id.tv_mobile_state, "field 'tvAuthMobileState'");
    target.tvAuthMobileState = finder.castView(view, R.id.tv_mobile_state, "field 'tvAuthMobileState'");
    view = finder.findRequiredView(source, R.id.tv_alipay_state, "field 'tvAuthAlipayState'");
    target.tvAuthAlipayState = finder.castView(view, R.id.tv_alipay_state, "field 'tvAuthAlipayState'");
    view = finder.findRequiredView(source, R.id.ll_authentication_id, "field 'llAuthenticationId' and method 'onViewClicked'");
    target.llAuthenticationId = finder.castView(view, R.id.ll_authentication_id, "field 'llAuthenticationId'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one from any debounced
    // view is still being handled, and then calls doClick, which forwards to the shared
    // onViewClicked that switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_bank, "field 'llAuthenticationBank' and method 'onViewClicked'");
    target.llAuthenticationBank = finder.castView(view, R.id.ll_authentication_bank, "field 'llAuthenticationBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_phone, "field 'llAuthenticationPhone' and method 'onViewClicked'");
    target.llAuthenticationPhone = finder.castView(view, R.id.ll_authentication_phone, "field 'llAuthenticationPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_authentication_alipay, "field 'llAuthenticationAlipay' and method 'onViewClicked'");
    target.llAuthenticationAlipay = finder.castView(view, R.id.ll_authentication_alipay, "field 'llAuthenticationAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ID-card icon is bound only as a field; the activity puts it into IMAGEVIEWS right after
    // binding.
    view = finder.findRequiredView(source, R.id.iv_id, "field 'ivId'");
    target.ivId = finder.castView(view, R.id.iv_id, "field 'ivId'");
    // The back button shares onViewClicked with the rows, and the handler checks its id before
    // anything else.
    view = finder.findRequiredView(source, R.id.authentication_back, "field 'authenticationBack' and method 'onViewClicked'");
    target.authenticationBack = finder.castView(view, R.id.authentication_back, "field 'authenticationBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bank, "field 'ivBank'");
    target.ivBank = finder.castView(view, R.id.iv_bank, "field 'ivBank'");
    view = finder.findRequiredView(source, R.id.iv_phone, "field 'ivPhone'");
    target.ivPhone = finder.castView(view, R.id.iv_phone, "field 'ivPhone'");
    // idAlipay is bound here but does not appear in IMAGEVIEWS, where idInfo takes the fourth
    // place.
    view = finder.findRequiredView(source, R.id.id_alipay, "field 'idAlipay'");
    target.idAlipay = finder.castView(view, R.id.id_alipay, "field 'idAlipay'");
    view = finder.findRequiredView(source, R.id.id_info, "field 'idInfo'");
    target.idInfo = finder.castView(view, R.id.id_info, "field 'idInfo'");
    view = finder.findRequiredView(source, R.id.tv_info_state, "field 'tvInfoState'");
    target.tvInfoState = finder.castView(view, R.id.tv_info_state, "field 'tvInfoState'");
    // The basic-info row is the last clickable view, and its taps reach the ll_info branch of
    // onViewClicked.
    view = finder.findRequiredView(source, R.id.ll_info, "field 'llInfo' and method 'onViewClicked'");
    target.llInfo = finder.castView(view, R.id.ll_info, "field 'llInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tip is the text that checkAythentication replaces once every status requirement is met.
    view = finder.findRequiredView(source, R.id.tip, "field 'tip'");
    target.tip = finder.castView(view, R.id.tip, "field 'tip'");
  }

  @Override
  public void unbind(T target) {
    target.tvSum = null;
    target.tvAuthIdcardState = null;
    target.tvAuthBankState = null;
    target.tvAuthMobileState = null;
    target.tvAuthAlipayState = null;
    target.llAuthenticationId = null;
    target.llAuthenticationBank = null;
    target.llAuthenticationPhone = null;
    target.llAuthenticationAlipay = null;
    target.ivId = null;
    target.authenticationBack = null;
    target.ivBank = null;
    target.ivPhone = null;
    target.idAlipay = null;
    target.idInfo = null;
    target.tvInfoState = null;
    target.llInfo = null;
    target.tip = null;
  }
}
