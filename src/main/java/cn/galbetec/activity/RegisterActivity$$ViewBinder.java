/*
 * Binds each view field of the register screen to the view with the matching id in the given
 * source, and wires eight of those views to the activity's one onViewClicked handler. Every click
 * passes through a debouncing listener, so onViewClicked must tell the views apart by id. unbind
 * clears every field that bind filled, but it leaves the listeners on the views. bind must run
 * before the activity reads any of these fields, and after unbind they read as null again.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

/**
 * Works on any RegisterActivity subtype T, and writes straight into its package-visible fields, so
 * those fields cannot be private.
 */
public class RegisterActivity$$ViewBinder<T extends cn.galbetec.activity.RegisterActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The same local is reused for each lookup, because every field is assigned as soon as its
        // view is found.
        View view;
        // findRequiredView fails when the id is missing from source, and the quoted text names the
        // field in that failure, so a layout without user_account stops binding here.
        view = finder.findRequiredView(source, R.id.user_account, "field 'userAccount'");
        // castView converts the found view to the field's declared type, an ImageView here, and
        // fails with the same field text if the layout uses another widget class.
        target.userAccount = finder.castView(view, R.id.user_account, "field 'userAccount'");
        view = finder.findRequiredView(source, R.id.user_account_et, "field 'userAccountEt'");
        target.userAccountEt = finder.castView(view, R.id.user_account_et, "field 'userAccountEt'");
        view = finder.findRequiredView(source, R.id.user_account_ll, "field 'userAccountLl'");
        target.userAccountLl = finder.castView(view, R.id.user_account_ll, "field 'userAccountLl'");
        view = finder.findRequiredView(source, R.id.security_code_ll, "field 'securityCodeLl'");
        target.securityCodeLl = finder.castView(view, R.id.security_code_ll, "field 'securityCodeLl'");
        view = finder.findRequiredView(source, R.id.user_password, "field 'userPassword'");
        target.userPassword = finder.castView(view, R.id.user_password, "field 'userPassword'");
        view = finder.findRequiredView(source, R.id.repeat_password, "field 'repeatPassword'");
        target.repeatPassword = finder.castView(view, R.id.repeat_password, "field 'repeatPassword'");
        view = finder.findRequiredView(source, R.id.repeat_password_ll, "field 'repeatPasswordLl'");
        target.repeatPasswordLl = finder.castView(view, R.id.repeat_password_ll, "field 'repeatPasswordLl'");
        view = finder.findRequiredView(source, R.id.protocol, "field 'protocol'");
        target.protocol = finder.castView(view, R.id.protocol, "field 'protocol'");
        // The description names both the field and the handler, because this view is needed for
        // the field and also carries a click listener.
        view = finder.findRequiredView(source, R.id.protocol_tv, "field 'protocolTv' and method 'onViewClicked'");
        target.protocolTv = finder.castView(view, R.id.protocol_tv, "field 'protocolTv'");
        // The listener is set on the local view and not through the field, so it keeps working
        // even after unbind nulls protocolTv.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    // target is final and captured, so each click calls onViewClicked on the
                    // activity that was bound, passing the clicked view whose id picks the case.
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.protocol_l1, "field 'protocolL1'");
        target.protocolL1 = finder.castView(view, R.id.protocol_l1, "field 'protocolL1'");
        // The register button takes the same pattern: field plus debounced click to onViewClicked.
        view = finder.findRequiredView(source, R.id.register, "field 'register' and method 'onViewClicked'");
        target.register = finder.castView(view, R.id.register, "field 'register'");
        // DebouncingOnClickListener drops a click that comes too soon after an earlier one, so a
        // fast double tap on register sends one request, not two.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.register_ll, "field 'registerLl'");
        target.registerLl = finder.castView(view, R.id.register_ll, "field 'registerLl'");
        view = finder.findRequiredView(source, R.id.security_code_im, "field 'securityCodeIm'");
        target.securityCodeIm = finder.castView(view, R.id.security_code_im, "field 'securityCodeIm'");
        view = finder.findRequiredView(source, R.id.security_code_et, "field 'securityCodeEt'");
        target.securityCodeEt = finder.castView(view, R.id.security_code_et, "field 'securityCodeEt'");
        // The send-code button: its click starts the code request, and the activity's handler
        // later rewrites its text during the countdown.
        view = finder.findRequiredView(source, R.id.security_code, "field 'securityCode' and method 'onViewClicked'");
        target.securityCode = finder.castView(view, R.id.security_code, "field 'securityCode'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.user_password_et, "field 'userPasswordEt'");
        target.userPasswordEt = finder.castView(view, R.id.user_password_et, "field 'userPasswordEt'");
        view = finder.findRequiredView(source, R.id.repeat_password_et, "field 'repeatPasswordEt'");
        target.repeatPasswordEt = finder.castView(view, R.id.repeat_password_et, "field 'repeatPasswordEt'");
        // The title's left icon goes to the same handler, where its id leads to finish.
        view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
        target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
        target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
        view = finder.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line2 = finder.castView(view, R.id.line2, "field 'line2'");
        view = finder.findRequiredView(source, R.id.user_password_ll, "field 'userPasswordLl'");
        target.userPasswordLl = finder.castView(view, R.id.user_password_ll, "field 'userPasswordLl'");
        view = finder.findRequiredView(source, R.id.line4, "field 'line4'");
        target.line4 = finder.castView(view, R.id.line4, "field 'line4'");
        view = finder.findRequiredView(source, R.id.line5, "field 'line5'");
        target.line5 = finder.castView(view, R.id.line5, "field 'line5'");
        view = finder.findRequiredView(source, R.id.tv_error, "field 'tvError'");
        target.tvError = finder.castView(view, R.id.tv_error, "field 'tvError'");
        // Each of the four clear icons gets a click listener here, and the handler empties the
        // matching input.
        view = finder.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onViewClicked'");
        target.ivClearPhone = finder.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_clear_code, "field 'ivClearCode' and method 'onViewClicked'");
        target.ivClearCode = finder.castView(view, R.id.iv_clear_code, "field 'ivClearCode'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_clear_pwd, "field 'ivClearPwd' and method 'onViewClicked'");
        target.ivClearPwd = finder.castView(view, R.id.iv_clear_pwd, "field 'ivClearPwd'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
        view = finder.findRequiredView(source, R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd' and method 'onViewClicked'");
        target.ivClearRepeatpwd = finder.castView(view, R.id.iv_clear_repeatpwd, "field 'ivClearRepeatpwd'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override
                public void doClick(
                    View p0
                ) {
                    target.onViewClicked(p0);
                }
            });
    }

    /**
     * Sets each bound field back to null so the activity no longer holds the views. Any code that
     * runs after this, such as a countdown tick that touches securityCode, sees null.
     */
    @Override
    public void unbind(T target) {
        // The nulling order follows the bind order, but no field depends on another, so the order
        // is free.
        target.userAccount = null;
        target.userAccountEt = null;
        target.userAccountLl = null;
        target.securityCodeLl = null;
        target.userPassword = null;
        target.repeatPassword = null;
        target.repeatPasswordLl = null;
        target.protocol = null;
        target.protocolTv = null;
        target.protocolL1 = null;
        target.register = null;
        target.registerLl = null;
        target.securityCodeIm = null;
        target.securityCodeEt = null;
        target.securityCode = null;
        target.userPasswordEt = null;
        target.repeatPasswordEt = null;
        target.TitleLeft = null;
        target.TitleEt = null;
        target.line2 = null;
        target.userPasswordLl = null;
        target.line4 = null;
        target.line5 = null;
        target.tvError = null;
        target.ivClearPhone = null;
        target.ivClearCode = null;
        target.ivClearPwd = null;
        target.ivClearRepeatpwd = null;
    }
}
