/*
 * A registration screen. The user requests an SMS code for a phone number, then enters the code
 * and a password twice. The register click checks every input, sends the phone, code, push client
 * id and derived password, and on reply stores the session in the BaseService singleton and in
 * SharedPreferences before it opens MainActivity. One Handler carries both the resend countdown
 * ticks and the register result, and the two kinds of message are told apart by the same constants
 * that netRequest uses as its selector. The countdown state lives in the shared time field, which
 * the send-code click reads to refuse a new request while the countdown runs.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.RegisterAppCusterParam;
import cn.galbetec.data.param.VerificationCode;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.encrpty.Encrpty;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.push.Push;
import cn.galbetec.utils.Logs;
import cn.galbetec.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.user_account)
    ImageView userAccount;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.user_account_ll)
    LinearLayout userAccountLl;
    @Bind(R.id.security_code_ll)
    RelativeLayout securityCodeLl;
    @Bind(R.id.user_password)
    ImageView userPassword;
    @Bind(R.id.repeat_password)
    ImageView repeatPassword;
    @Bind(R.id.repeat_password_ll)
    LinearLayout repeatPasswordLl;
    @Bind(R.id.protocol)
    ImageView protocol;
    @Bind(R.id.protocol_tv)
    TextView protocolTv;
    @Bind(R.id.protocol_l1)
    LinearLayout protocolL1;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.register_ll)
    LinearLayout registerLl;
    @Bind(R.id.security_code_im)
    ImageView securityCodeIm;
    @Bind(R.id.security_code_et)
    EditText securityCodeEt;
    @Bind(R.id.security_code)
    TextView securityCode;
    @Bind(R.id.user_password_et)
    EditText userPasswordEt;
    @Bind(R.id.repeat_password_et)
    EditText repeatPasswordEt;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.line2)
    TextView line2;
    @Bind(R.id.user_password_ll)
    LinearLayout userPasswordLl;
    @Bind(R.id.line4)
    TextView line4;
    @Bind(R.id.line5)
    TextView line5;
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
     * Used both as the Handler message code and as the netRequest selector, whose switch cases
     * they name.
     */
    private final int CONSTANT_REGISTER_SECURITYCODE = 1;
    /**
     * Also the Handler code that carries a register reply's body to the UI step.
     */
    private final int CONSTANT_REGISTER = 2;
    /**
     * Countdown seconds for the resend button. 60 means idle; any value from 0 to 59 means a
     * countdown is running and blocks another request.
     */
    int time = 60;


    /**
     * It is made in onCreate without a Looper argument, so it posts to the main thread's looper,
     * and any use before onCreate would find it null.
     */
    Handler handlerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView so the ids resolve, and must come before any field use below.
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);

        // Title text is set in code, not in the layout.
        TitleEt.setText("注册");

        // Each input is paired with the shared tvError view and with its own clear icon.
        setListener(userAccountEt, tvError, ivClearPhone);
        setListener(securityCodeEt, tvError, ivClearCode);
        setListener(userPasswordEt, tvError, ivClearPwd);
        setListener(repeatPasswordEt, tvError, ivClearRepeatpwd);

        handlerText = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                {
                    // Trace: the reply queues the first tick. With time 60 the label shows
                    // "60秒后重发" and time becomes 59, and so on, until the tick with time 1 shows
                    // "1秒后重发" and sets time to 0. One second later the else branch resets time to
                    // 60 and restores "发送验证码", which gives 61 ticks in all.
                    if (msg.what == CONSTANT_REGISTER_SECURITYCODE) {
                        if (time > 0) {
                            RegisterActivity.this.securityCode.setText(time + "秒后重发");
                            time--;
                            // Each tick queues the next one, so the countdown keeps running until
                            // the else branch stops queuing.
                            handlerText.sendEmptyMessageDelayed(CONSTANT_REGISTER_SECURITYCODE, 1000);
                        } else {
                            RegisterActivity.this.securityCode.setText("提示信息");
                            time = 60;
                            RegisterActivity.this.securityCode.setText("发送验证码");

                        }
                    } else if (msg.what == CONSTANT_REGISTER) {
                        // msg.obj is the reply body put there by the register callback in
                        // netRequest.
                        LoginByPhoneVo.Body body = (LoginByPhoneVo.Body) msg.obj;
                        BaseService.getInstance().body = body;
                        CommonService.checkData(body);
                        BaseService.getInstance().TOKEN = body.token;
                        BaseService.getInstance().isLogin = true;
                        Logs.e("rtyyyyyy", "------" + body.custId);
                        // The token is stored in a private preferences file named "token" under
                        // the key "token", and apply writes it to disk in the background.
                        SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
                        SharedPreferences.Editor edit = sp.edit();
                        edit.putString("token", body.token);
                        edit.apply();
                        Intent intent = new Intent(RegisterActivity.this, MainActivity.class);
                        startActivity(intent);
                        // finish removes the register screen, so back from MainActivity does not
                        // return here.
                        finish();
                    }
                }
            }
        };
    }

    /**
     * i picks the callback that fits the request: the code request only starts the countdown, and
     * the register request hands the body on. Any other value sends nothing.
     */
    private void netRequest(BaseParam baseParam, int i) {
        NetReq netReq = new NetReq(this);
        switch (i) {
            case CONSTANT_REGISTER_SECURITYCODE:
                netReq.req(baseParam, new NetReq.NetCall<BaseParam>() {
                    @Override
                    public void back(BaseParam param) {
                        // The first countdown tick starts one second after the server answers, not
                        // when the button is pressed, so time stays at 60 while the request is
                        // pending. A tick still queued from an earlier reply is dropped, so only one
                        // countdown runs.
                        handlerText.removeMessages(CONSTANT_REGISTER_SECURITYCODE);
                        handlerText.sendEmptyMessageDelayed(CONSTANT_REGISTER_SECURITYCODE, 1000);
                    }
                });
                break;
            case CONSTANT_REGISTER:
                // The callback is typed as RegisterAppCusterParam, while the argument is passed as
                // BaseParam, so only a RegisterAppCusterParam fits this case.
                netReq.req(baseParam, new NetReq.NetCall<RegisterAppCusterParam>() {
                    @Override
                    public void back(RegisterAppCusterParam param) {
                        // param.data must have been set to a LoginByPhoneVo before sending, as the
                        // register branch of onViewClicked does, or reading its body fails.
                        LoginByPhoneVo.Body body = param.data.body;
                        Message msg = new Message();
                        msg.what = CONSTANT_REGISTER;
                        msg.obj = body;
                        // dispatchMessage runs handleMessage at once, on the thread that runs this
                        // callback, and does not queue through the looper.
                        handlerText.dispatchMessage(msg);
                    }
                });
                break;
        }
    }

    @OnClick({R.id._title_left, R.id.security_code, R.id.protocol_tv, R.id.register, R.id.iv_clear_phone, R.id.iv_clear_code, R.id.iv_clear_pwd,R.id.iv_clear_repeatpwd})
    public void onViewClicked(View view) {
        // Every bound click lands here, and the view id picks the action.
        switch (view.getId()) {
            case R.id.security_code:
                if (!isFastClick()) {
                    return;
                }
                // Blocks a new request while the countdown runs: from the reply, whose first tick
                // is queued, down to 0 (last tick pending). At 60 (idle) a request is allowed.
                if (time < 60 || handlerText.hasMessages(CONSTANT_REGISTER_SECURITYCODE)) {
                    return;
                }
                // Trimming means a phone number of only spaces counts as empty.
                String phoneNums = userAccountEt.getText().toString().trim();
                VerificationCode code;
                if (TextUtils.isEmpty(phoneNums)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternMatch.getNewInStance().matchMobile(phoneNums)) {
                    Toast.makeText(RegisterActivity.this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    return;
                }
                code = new VerificationCode();
                code.phoneNo = phoneNums;
                code.type = 1;
                // Sets an empty BaseVo as data, as the request for the code reply.
                code.data = new BaseVo();
                netRequest(code, CONSTANT_REGISTER_SECURITYCODE);
                break;
            case R.id.register:
                // All four inputs are trimmed, so spaces at either end never count in the checks
                // or in what is sent.
                String psText = repeatPasswordEt.getText().toString().trim();
                String phoneNum = userAccountEt.getText().toString().trim();
                String codes = securityCodeEt.getText().toString().trim();
                String pwd = userPasswordEt.getText().toString().trim();
                /**
                 * 数据检查
                 */
                queue = new ArrayBlockingQueue<>(9);
                addQueue("请输入手机号码", phoneNum);
                addQueue("请输入验证码", codes);
                addQueue("请输入密码", pwd);
                addQueue("请输入重复密码", psText);
                boolean phoneOk = PatternMatch.getNewInStance().matchMobile(phoneNum);
                boolean pwdOk = PatternMatch.getNewInStance().matchPassword(pwd);
                boolean psNextOk = PatternMatch.getNewInStance().matchPassword(psText);
                addQueue("你输入的手机号码有误", phoneOk);
                // The code must be exactly 4 characters after trimming: "1234" passes, while "123"
                // and "12345" fail.
                addQueue("你输入的验证码格式有误", codes.length() == 4);
                addQueue("你输入的密码格式有误", pwdOk);
                addQueue("你输入重复密码格式有误", psNextOk);
                // Compares the trimmed texts, so "abc123 " and "abc123" count as the same.
                addQueue("两次密码输入不一致", psText.equals(pwd));

                // checkData decides from the queued checks, and a false result stops the click
                // before any request is sent.
                if (!checkData(tvError)) {
                    return;
                }
                String clientId = Push.getClientId(this);
                RegisterAppCusterParam param = new RegisterAppCusterParam();
                param.data = new LoginByPhoneVo();
                param.phoneNo = phoneNum;
                param.verificationCode = codes;
                param.clientid = clientId;
                // Only the value Encrpty.pwd derives from the phone number and password goes into
                // the request, never the raw password.
                param.password = Encrpty.pwd(param.phoneNo, pwd);
                netRequest(param, CONSTANT_REGISTER);
                break;
            case R.id.protocol_tv:
                Intent intent = new Intent(this, RateInquiryActivity.class);
                // The extra "type" set to "user" is what this screen passes to
                // RateInquiryActivity.
                intent.putExtra("type", "user");
                startActivity(intent);
                break;
            case R.id._title_left:
                finish();
                break;
            case R.id.iv_clear_phone:
                // Each clear icon empties only its own input.
                userAccountEt.setText("");
                break;
            case R.id.iv_clear_code:
                securityCodeEt.setText("");
                break;
            case R.id.iv_clear_pwd:
                userPasswordEt.setText("");
                break;
            case R.id.iv_clear_repeatpwd:
                repeatPasswordEt.setText("");
                break;
        }
    }
}
