/*
 * Wires ForgetPasswordActivity's annotated fields and click handler to the views of its layout.
 * bind looks up each id in source through finder, casts it to the field's type and stores it on
 * target. The seven clickable views also get a DebouncingOnClickListener that forwards the tapped
 * view to target.onViewClicked, which then switches on the view's id. unbind clears the same
 * thirteen fields so the activity no longer holds the views.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every id that needs both a field and a listener. Each listener is
        // attached before view is reassigned to the next id.
        View view;
        // findRequiredView raises an error naming the field if the layout lacks the id, instead of
        // leaving the field null. castView likewise reports a view of the wrong type.
        target.userAccountEt = finder.castView(finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt'"), R.id.user_account_et, "field 'userAccountEt'");
        target.etSecurityCode = finder.castView(finder.findRequiredView(source, R.id.et_security_code, "field 'etSecurityCode'"), R.id.et_security_code, "field 'etSecurityCode'");
        view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
        target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // shared across all such listeners. This means two near-simultaneous taps cannot both
        // reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // The tapped view is passed on so onViewClicked can tell the seven sources apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        target.etNewPassword = finder.castView(finder.findRequiredView(source, R.id.et_new_password, "field 'etNewPassword'"), R.id.et_new_password, "field 'etNewPassword'");
        target.etRepeatPassword = finder.castView(finder.findRequiredView(source, R.id.et_repeat_password, "field 'etRepeatPassword'"), R.id.et_repeat_password, "field 'etRepeatPassword'");
        view = finder.findRequiredView(source, R.id.rl_modify, "field 'rlModify' and method 'onViewClicked'");
        target.rlModify = finder.castView(view, R.id.rl_modify, "field 'rlModify'");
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
        // Title and error views are looked up without a listener; the activity only writes text to
        // them.
        target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
        target.tvError = finder.castView(finder.findRequiredView(source, R.id.tv_error, "field 'tvError'"), R.id.tv_error, "field 'tvError'");
        view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
        target.ivClearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
        target.ivClearCode = finder.castView(view, R.id.iv_clear_code, "field 'ivClearCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'onViewClicked'");
        target.ivClearPwd = finder.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd' and method 'onViewClicked'");
        target.ivClearRepeatpwd = finder.castView(view, R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Sets every bound field to null, including those that have listeners. The listeners
     * themselves stay attached to the views.
     */
    @Override public void unbind(T target) {
        target.userAccountEt = null;
        target.etSecurityCode = null;
        target.securityCode = null;
        target.etNewPassword = null;
        target.etRepeatPassword = null;
        target.rlModify = null;
        target.TitleLeft = null;
        target.TitleEt = null;
        target.tvError = null;
        target.ivClearPhone = null;
        target.ivClearCode = null;
        target.ivClearPwd = null;
        target.ivClearRepeatpwd = null;
    }
}
