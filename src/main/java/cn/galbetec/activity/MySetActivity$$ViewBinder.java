/*
 * Generated binder for MySetActivity. bind finds each annotated view by id in the inflated layout,
 * casts it to its field type and assigns it. The four settings rows and the back button also get a
 * listener that forwards to onViewClicked. unbind sets the same fields to null.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class MySetActivity$$ViewBinder<T extends cn.galbetec.activity.MySetActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        target.tvCacheSize = finder.castView(finder.findRequiredView(source, R.id.tv_cache_size, "field 'tvCacheSize'"), R.id.tv_cache_size, "field 'tvCacheSize'");

        View view;
        // Each clickable view is fetched once into view, so the same reference is cast for the
        // field and receives the listener.
        view = finder.findRequiredView(source, R.id.rl_clear_cache, "field 'rlClearCache' and method 'onViewClicked'");
        target.rlClearCache = finder.castView(view, R.id.rl_clear_cache, "field 'rlClearCache'");
        // The debouncing listener ignores a click that follows another before it re-arms; the
        // clear-cache branch additionally checks isFastClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.rl_modify_password, "field 'rlModifyPassword' and method 'onViewClicked'");
        target.rlModifyPassword = finder.castView(view, R.id.rl_modify_password, "field 'rlModifyPassword'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.rl_log_out, "field 'rlLogOut' and method 'onViewClicked'");
        target.rlLogOut = finder.castView(view, R.id.rl_log_out, "field 'rlLogOut'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = finder.findRequiredView(source, R.id.rl_common_problem, "field 'rlCommonProblem' and method 'onViewClicked'");
        target.rlCommonProblem = finder.castView(view, R.id.rl_common_problem, "field 'rlCommonProblem'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
        target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // TitleEt needs no listener, because MySetActivity only sets its text.
        target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
    }

    @Override
    public void unbind(T target) {
        // Only the references are dropped; the listeners added in bind stay attached to the views.
        target.tvCacheSize = null;
        target.rlClearCache = null;
        target.rlModifyPassword = null;
        target.rlLogOut = null;
        target.rlCommonProblem = null;
        target.TitleLeft = null;
        target.TitleEt = null;
    }
}
