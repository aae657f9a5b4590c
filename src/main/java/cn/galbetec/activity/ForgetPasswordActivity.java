/*
 * Runs the reset-password screen. The user enters a phone number, requests an SMS code, then
 * enters the code and a new password twice. onViewClicked routes every tap. The code-request and
 * submit branches both go through netRequest, whose callback posts a message to handlerText.
 * handlerText drives the resend countdown on securityCode and closes the screen after a reset. The
 * field time is shared between that countdown and the guard that blocks a second code request
 * while the countdown runs.
 */
package cn.galbetec.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.ResetCustPasswordParam;
import cn.galbetec.data.param.VerificationCode;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.encrpty.Encrpty;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

/**
 * 忘记密码
 */
public class ForgetPasswordActivity extends BaseActivity {

    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.et_security_code)
    EditText etSecurityCode;
    @Bind(R.id.security_code)
    TextView securityCode;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @Bind(R.id.rl_modify)
    RelativeLayout rlModify;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.tv_error)
    TextView tvError;
    @Bind(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @Bind(R.id.iv_clear_code)
    ImageView ivClearCode;
    @Bind(R.id.iv_clear_pwd)
    ImageView ivClearPwd;
    @Bind(R.id.iv_clear_repeatpwd)
    ImageView ivClearRepeatpwd;
    /**
     * Message code for one countdown tick. netRequest also takes it as the request type for the
     * SMS-code call, so the callback knows to start the countdown.
     */
    private final int CONSTANT_REGISTER_SECURITYCODE = 1;
    /**
     * Message code and request type for the reset submit. When handlerText receives it, the
     * activity finishes.
     */
    private final int REPEAT_PASSWORD = 2;
    /**
     * Seconds left in the resend countdown: 60 means idle and 0 to 59 means running. It is read by
     * the resend guard in onViewClicked and changed only inside handlerText.
     */
    int time = 60;
    private Handler handlerText;
    /**
     * 重置密码的Activity
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        TitleEt.setText("忘记密码");
        // Pairs each input field with tvError and its own clear icon.
        setListener(userAccountEt, tvError, ivClearPhone);
        setListener(etSecurityCode, tvError, ivClearCode);
        setListener(etNewPassword, tvError, ivClearPwd);
        setListener(etRepeatPassword, tvError, ivClearRepeatpwd);
        // The Handler is created in onCreate, so it posts to the main thread and can update
        // securityCode directly. Each tick reschedules itself 1000 ms later. Starting at time 60
        // it shows 60秒后重发 down to 1秒后重发. At time 0 it restores 60 and the send label, about 61
        // seconds after the first tick.
        handlerText = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == CONSTANT_REGISTER_SECURITYCODE) {
                    if (time > 0) {
                        securityCode.setText(time + "秒后重发");
                        time--;
                        handlerText.sendEmptyMessageDelayed(CONSTANT_REGISTER_SECURITYCODE, 1000);
                    } else {
                        securityCode.setText("提示信息");
                        time = 60;
                        securityCode.setText("发送验证码");
                    }
                } else if (msg.what == REPEAT_PASSWORD) {
                    finish();
                }
            }
        };
    }

    @Override
    protected void onDestroy() {
        // Drops the queued countdown tick, so it no longer runs on this closed screen.
        handlerText.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
    /**
     * 点击事件集合
     */
    @OnClick({R.id.security_code, R.id.rl_modify, R.id._title_left, R.id.iv_clear_phone, R.id.iv_clear_pwd, R.id.iv_clear_repeatpwd, R.id.iv_clear_code})
    public void onViewClicked(View view) {
        // Every bound clickable view shares this method, and the view id picks the branch.
        switch (view.getId()) {
            case R.id.iv_clear_phone:                                        //点击×清除输入手机号
                // Clear icons only empty their own field; tvError is not touched here.
                userAccountEt.setText("");
                break;
            case R.id.iv_clear_code:                                         //清除验证码×
                etSecurityCode.setText("");
                break;

            case R.id.iv_clear_pwd:                                          //清除输入的密码×
                etNewPassword.setText("");
                break;
            /**
             * 清除输入的重复密码
             */
            case R.id.iv_clear_repeatpwd:
                etRepeatPassword.setText("");
                break;
            /**
             * 判断用户输入是否正确
             * 判断手机号是否正确
             * 判断验证码是否正确
             * 判断新密码
             * 判断重复密码
             * 所有输入都正确就提交到服务器
             */
            case R.id.rl_modify:
                String account = userAccountEt.getText().toString().trim();
                String security = etSecurityCode.getText().toString().trim();
                String newPassword = etNewPassword.getText().toString().trim();
                String repeatPasswprd = etRepeatPassword.getText().toString().trim();
                // A fresh queue on every tap, so checks from an earlier tap never carry over. The
                // capacity of 9 matches the nine checks queued below: four empty-field checks,
                // then five format checks, in that order.
                queue = new ArrayBlockingQueue<>(9);
                addQueue("请输入手机号码", account);
                addQueue("请输入验证码", security);
                addQueue("请输入新的密码", newPassword);
                addQueue("请输入重复密码", repeatPasswprd);
                boolean accountPhone = PatternMatch.getNewInStance().matchMobile(account);
                boolean newPwd = PatternMatch.getNewInStance().matchPassword(newPassword);
                boolean repeatPwd = PatternMatch.getNewInStance().matchPassword(repeatPasswprd);
                // String.equals compares the trimmed texts, so "abc " and "abc" count as equal.
                addQueue("你输入新的密码和重复密码不一致,请重新输入", newPassword.equals(repeatPasswprd));
                addQueue("你输入的手机号码有误", accountPhone);
                // The code must be exactly 4 characters after trimming; only its length is checked
                // here.
                addQueue("你输入的验证码格式有误", security.length() == 4);
                addQueue("你输入新的密码格式有误", newPwd);
                addQueue("你输入重复密码格式有误", repeatPwd);
                // checkData(tvError) judges the queued checks. False returns before anything is
                // sent.
                if (!checkData(tvError)) {
                    return;
                }
                ResetCustPasswordParam resetCustPassword = new ResetCustPasswordParam();
                resetCustPassword.phoneNo = account;
                resetCustPassword.password = newPassword;
                resetCustPassword.verificationCode = security;
                resetCustPassword.data = new BaseVo();
                // Replaces password with Encrpty.pwd(phoneNo, newPassword). This value, not the
                // raw text assigned above, is what the request carries.
                resetCustPassword.password = Encrpty.pwd(resetCustPassword.phoneNo, newPassword);
                // When NetReq calls back, REPEAT_PASSWORD is posted and the screen closes.
                netRequest(resetCustPassword, REPEAT_PASSWORD);
                break;
            case R.id._title_left:
                finish();
                break;
            /**
             * 发送短信验证码
             */
            case R.id.security_code:
                if (!isFastClick()) {
                    return;
                }
                // time is below 60 while a countdown runs, and a tick is queued from the reply until
                // the countdown ends, so a repeat request is ignored then. At 60 (idle) it goes
                // through.
                if (time < 60 || handlerText.hasMessages(CONSTANT_REGISTER_SECURITYCODE)) {
                    return;
                }
                // Only the phone field is read when requesting a code.
                String phoneName = userAccountEt.getText().toString().trim();
                if (TextUtils.isEmpty(phoneName)) {
                    showToast("请输入手机号码");
                    return;
                }
                boolean isMobile = PatternMatch.getNewInStance().matchMobile(phoneName);
                if (!isMobile) {
                    Toast.makeText(this, "你输入的手机号码有误", Toast.LENGTH_SHORT).show();
                    return;
                }
                VerificationCode verificationCode = new VerificationCode();
                verificationCode.phoneNo = phoneName;
                verificationCode.type = 2;
                verificationCode.data = new BaseVo();
                // The countdown is not started here but in the callback, so it begins only once
                // NetReq responds.
                netRequest(verificationCode, CONSTANT_REGISTER_SECURITYCODE);
                break;
        }
    }
    /**
     * 网络请求
     */
    private <T extends BaseParam> void netRequest(T param, final int type) {
        // A new NetReq is made per call. type is final so the anonymous callback can read it and
        // choose which message to post. The response body itself is never read.
        NetReq netReq = new NetReq(this);
        netReq.req(param, new NetReq.NetCall<BaseParam>() {
            @Override
            public void back(BaseParam response) {
                if (type == CONSTANT_REGISTER_SECURITYCODE) {
                    // The one-second delay means the first tick shows 60 one second after the
                    // response. A tick still queued from an earlier reply is dropped, so only one
                    // countdown runs.
                    handlerText.removeMessages(CONSTANT_REGISTER_SECURITYCODE);
                    handlerText.sendEmptyMessageDelayed(CONSTANT_REGISTER_SECURITYCODE, 1000);
                } else if (type == REPEAT_PASSWORD) {
                    // Posted without delay; handlerText then calls finish().
                    handlerText.sendEmptyMessage(REPEAT_PASSWORD);
                }
            }
        });
    }
}
