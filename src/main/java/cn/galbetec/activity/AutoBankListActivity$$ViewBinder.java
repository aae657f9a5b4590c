/*
 * Fills AutoBankListActivity's view fields and its click handler from the layout. Each view is
 * looked up as required by id and cast into its field. The back arrow also gets a click listener
 * that calls onViewClicked. unbind sets all three fields back to null.
 */
package cn.galbetec.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class AutoBankListActivity$$ViewBinder<T extends AutoBankListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used in the error raised when the layout lacks this id; the
        // same view also takes the listener.
        view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
        target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
        // The debouncing listener drops clicks that arrive too quickly after one another.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
        target.wv = finder.castView(finder.findRequiredView(source, R.id.wv, "field 'wv'"), R.id.wv, "field 'wv'");
    }

    @Override
    public void unbind(T target) {
        target.TitleLeft = null;
        target.TitleEt = null;
        target.wv = null;
    }
}
