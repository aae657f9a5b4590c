/*
 * Connects MyFragment's views to the fragment through ButterKnife. bind looks up each id inside
 * source and stores the cast view in the matching field of target. For nine of the ten ids it also
 * attaches a click listener, and every one of those listeners forwards the clicked view to
 * target.onViewClicked. unbind only sets the same ten fields back to null. MyFragment triggers
 * both through ButterKnife.bind in onCreateView and ButterKnife.unbind in onDestroyView.
 */
package cn.galbetec.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. findRequiredView throws instead of
   * returning null when an id is missing, and the description string becomes part of that error,
   * so a layout without one of these ids fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each id. The listener is set on the found view itself,
    // since castView only retypes that same object for the field.
    view = finder.findRequiredView(source, R.id.iv_my_avatar, "field 'ivMyAvatar' and method 'onViewClicked'");
    target.ivMyAvatar = finder.castView(view, R.id.iv_my_avatar, "field 'ivMyAvatar'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked once; that method tells the sources apart by v's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.login_normal, "field 'loginNormal' and method 'onViewClicked'");
    target.loginNormal = finder.castView(view, R.id.login_normal, "field 'loginNormal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_realname_noramal, "field 'tvRealnameNoramal' and method 'onViewClicked'");
    target.tvRealnameNoramal = finder.castView(view, R.id.tv_realname_noramal, "field 'tvRealnameNoramal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel' and method 'onViewClicked'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_authentication, "field 'rlAuthentication' and method 'onViewClicked'");
    target.rlAuthentication = finder.castView(view, R.id.rl_authentication, "field 'rlAuthentication'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_rate_inquiry, "field 'rlRateInquiry' and method 'onViewClicked'");
    target.rlRateInquiry = finder.castView(view, R.id.rl_rate_inquiry, "field 'rlRateInquiry'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_about_us, "field 'rlAboutUs' and method 'onViewClicked'");
    target.rlAboutUs = finder.castView(view, R.id.rl_about_us, "field 'rlAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_contact_us, "field 'rlContactUs' and method 'onViewClicked'");
    target.rlContactUs = finder.castView(view, R.id.rl_contact_us, "field 'rlContactUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = finder.castView(view, R.id.rl_set, "field 'rlSet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_authentication_ing only gets a field and no listener, which matches its absence from the
    // @OnClick id list in MyFragment.
    target.tvAuthenticationIng = finder.castView(finder.findRequiredView(source, R.id.tv_authentication_ing, "field 'tvAuthenticationIng'"), R.id.tv_authentication_ing, "field 'tvAuthenticationIng'");
  }

  /**
   * The views keep their click listeners after this; only the fragment's references are dropped,
   * so its fields read null until the next bind.
   */
  @Override public void unbind(T target) {
    target.ivMyAvatar = null;
    target.loginNormal = null;
    target.tvRealnameNoramal = null;
    target.tvTel = null;
    target.rlAuthentication = null;
    target.rlRateInquiry = null;
    target.rlAboutUs = null;
    target.rlContactUs = null;
    target.rlSet = null;
    target.tvAuthenticationIng = null;
  }
}
