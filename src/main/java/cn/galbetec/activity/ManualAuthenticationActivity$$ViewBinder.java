/*
 * Connects ManualAuthenticationActivity's views to its fields for ButterKnife. bind looks up eight
 * views by id in source and stores each in its target field. It also attaches a click listener to
 * five of them, and each listener calls target.onViewClicked with the clicked view. unbind clears
 * the same eight fields so the activity no longer holds the views, and bind has to run before the
 * activity touches any of these fields.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class ManualAuthenticationActivity$$ViewBinder<T extends ManualAuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is missing from source, and
    // castView converts the found view to the field's declared type, so a layout lacking one of
    // these ids stops binding at that point.
    view = finder.findRequiredView(source, R.id.et_real_name, "field 'etRealName'");
    target.etRealName = finder.castView(view, R.id.et_real_name, "field 'etRealName'");
    view = finder.findRequiredView(source, R.id.et_id_card, "field 'etIdCard'");
    target.etIdCard = finder.castView(view, R.id.et_id_card, "field 'etIdCard'");
    view = finder.findRequiredView(source, R.id.iv_photo_positive, "field 'ivPhotoPositive' and method 'onViewClicked'");
    target.ivPhotoPositive = finder.castView(view, R.id.iv_photo_positive, "field 'ivPhotoPositive'");
    // The debouncing listener filters rapid repeated clicks. All five clickable views share
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_photo_negative, "field 'ivPhotoNegative' and method 'onViewClicked'");
    target.ivPhotoNegative = finder.castView(view, R.id.iv_photo_negative, "field 'ivPhotoNegative'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_commit_examine, "field 'rlCommitExamine' and method 'onViewClicked'");
    target.rlCommitExamine = finder.castView(view, R.id.rl_commit_examine, "field 'rlCommitExamine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_half_body, "field 'ivHalfBody' and method 'onViewClicked'");
    target.ivHalfBody = finder.castView(view, R.id.iv_half_body, "field 'ivHalfBody'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
  }

  /**
   * Only the fields are nulled; the click listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.etRealName = null;
    target.etIdCard = null;
    target.ivPhotoPositive = null;
    target.ivPhotoNegative = null;
    target.rlCommitExamine = null;
    target.ivHalfBody = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
