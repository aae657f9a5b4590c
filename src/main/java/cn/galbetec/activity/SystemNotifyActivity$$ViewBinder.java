/*
 * Connects SystemNotifyActivity's annotated fields to its layout. bind fetches each id as a
 * required view and casts it into the matching field. For the three ids listed in the activity's
 * @OnClick it also attaches a DebouncingOnClickListener that calls onViewClicked. unbind sets
 * every bound field back to null.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;
import cn.galbetec.view.PullLoadMoreRecyclerView;

public class SystemNotifyActivity$$ViewBinder<T extends SystemNotifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the description string names the field and
    // method so the failure shows which binding broke.
    view = finder.findRequiredView(source, R.id.no_message, "field 'noMessage' and method 'onViewClicked'");
    target.noMessage = finder.castView(view, R.id.no_message, "field 'noMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.no_message_rl, "field 'noMessageRl' and method 'onViewClicked'");
    target.noMessageRl = finder.castView(view, R.id.no_message_rl, "field 'noMessageRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The list and the title text have no click handler, so each is found and cast in one
    // expression without the shared view variable.
    target.systemNotifyRecyclerview = finder.castView(finder.findRequiredView(source, R.id.system_notify_recyclerview, "field 'systemNotifyRecyclerview'"), R.id.system_notify_recyclerview, "field 'systemNotifyRecyclerview'");
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views once unbound.
    target.noMessage = null;
    target.noMessageRl = null;
    target.systemNotifyRecyclerview = null;
    target.TitleLeft = null;
    target.TitleEt = null;
  }
}
