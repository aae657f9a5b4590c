/*
 * Runs the phone-and-password login screen. A tap on login trims both inputs and queues the
 * empty-field and format checks, then stops if checkData rejects them. Otherwise it builds a
 * LoginByPhoneParam with the push client id and the encoded password and sends it through NetReq.
 * The reply body goes through handlerText, which stores the body and the token in the BaseService
 * singleton, saves the token to preferences and opens MainActivity. Other taps open registration
 * or password reset, or clear an input. The back key goes to MainActivity when BaseService code is
 * 1.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.LoginByPhoneParam;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.encrpty.Encrpty;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.push.Push;
import cn.galbetec.utils.Logs;
import cn.galbetec.utils.PatternMatch;

import com.gyf.barlibrary.ImmersionBar;

import java.util.concurrent.ArrayBlockingQueue;

public class LoginActivity extends BaseActivity {
    /**
     * Shared request tag: netRequest copies it into Message.what and handleMessage reacts only to
     * this value.
     */
    private final int CONSTANT_LOGIN = 1;//登录

    @Bind(R.id.user_account)
    ImageView userAccount;
    @Bind(R.id.user_account_et)
    EditText userAccountEt;
    @Bind(R.id.user_account_ll)
    LinearLayout userAccountLl;
    @Bind(R.id.user_password)
    ImageView userPassword;
    @Bind(R.id.user_password_et)
    EditText userPasswordEt;
    @Bind(R.id.user_password_ll)
    LinearLayout userPasswordLl;
    @Bind(R.id.user_login_tv)
    TextView userLoginTv;
    @Bind(R.id.login_ll)
    LinearLayout loginLl;
    @Bind(R.id.line1)
    TextView line1;
    @Bind(R.id.register_tv)
    TextView registerTv;
    @Bind(R.id.forget_password_tv)
    TextView forgetPasswordTv;
    @Bind(R.id.tv_error)
    TextView tvError;

    @Bind(R.id.iv_clear_phone)
    ImageView ivClearPhone;
    @Bind(R.id.iv_clear_password)
    ImageView ivClearPassword;

    /**
     * Created in onCreate and emptied in onDestroy, so a reply still queued after the screen
     * closes is discarded.
     */
    private Handler handlerText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because the binder looks the views up in the layout that has
        // just been set.
        ButterKnife.bind(this);
        // Pairs each input with the shared error view and with the clear icon for that input.
        setListener(userAccountEt,tvError,ivClearPhone);
        setListener(userPasswordEt,tvError,ivClearPassword);
        // Runs the login result on this activity; netRequest posts it with sendMessage, so it
        // runs on the main thread through the queue that onDestroy clears.
        handlerText = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case CONSTANT_LOGIN:
                        // The cast matches what netRequest puts in msg.obj, the body of the login
                        // reply.
                        LoginByPhoneVo.Body body = (LoginByPhoneVo.Body) msg.obj;
                        BaseService.getInstance().body = body;
                        CommonService.checkData(body);
                        BaseService.getInstance().TOKEN = body.token;
                        BaseService.getInstance().isLogin = true;
                        Logs.e("rtyyyyyy","------"+body.custId);
                        //保存token
                        SharedPreferences sp = getSharedPreferences("token", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putString("token", body.token);
                        editor.apply();
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen, so back from MainActivity does not
                        // return here.
                        finish();
                        break;

                }
            }
        };

    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.white).statusBarDarkFont(true, 0.2f).init();
    }

    @Override
    protected void onDestroy() {
        if (handlerText != null){
            handlerText.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @OnClick({R.id.user_login_tv, R.id.register_tv, R.id.forget_password_tv,R.id.iv_clear_phone,R.id.iv_clear_password})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.user_login_tv:
                String password = userPasswordEt.getText().toString().trim();
                String phone = userAccountEt.getText().toString().trim();
                // A new queue on each tap drops the checks from earlier taps; its capacity of 4
                // matches the four addQueue calls below.
                queue = new ArrayBlockingQueue(4);
                addQueue("请输入手机号码", phone);
                addQueue("请输入密码", password);
                //穿透
                String registrationId = Push.getClientId(this);
                Push.openPush(this);
                boolean isMobile=PatternMatch.getNewInStance().matchMobile(phone);
                boolean isPwd = PatternMatch.getNewInStance().matchPassword(password);
                addQueue("你输入的手机号码有误", isMobile);
                addQueue("你输入的密码格式有误", isPwd);
                // tvError is handed to checkData; when it returns false, no request is built or
                // sent.
                if (!checkData(tvError)) {
                    return;
                }
                //执行请求
                LoginByPhoneParam loginParam = new LoginByPhoneParam();
                loginParam.data = new LoginByPhoneVo();
                loginParam.phoneNo = phone;
                loginParam.clientid = registrationId;
                // The password is encoded together with the phone number, and only the encoded
                // value is placed on the request.
                loginParam.password = Encrpty.pwd(loginParam.phoneNo, password);
                netRequest(loginParam, CONSTANT_LOGIN);
                break;
            case R.id.register_tv:
                Intent regIntent = new Intent(this, RegisterActivity.class);
                startActivity(regIntent);
                break;
            case R.id.forget_password_tv:
                Intent forIntent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(forIntent);
                break;
            case R.id.iv_clear_phone:
                userAccountEt.setText("");
                break;
            case R.id.iv_clear_password:
                userPasswordEt.setText("");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is handled here in both branches; the super call below only sees other keys.
        if (keyCode == KeyEvent.KEYCODE_BACK){
            // A code of 1 in BaseService sends back to MainActivity and resets the code to 0, so
            // the next back press simply closes the screen.
            if (BaseService.getInstance().code==1) {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                BaseService.getInstance().code=0;
                finish();
               return false;
            }else {
                finish();
                return true;
            }

        }
        // Other keys keep the default activity behaviour.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 网络请求
     *
     * @param bp   请求参数
     * @param code 请求标识
     */
    private <T extends BaseParam> void netRequest(final T bp, final int code) {
        NetReq net = new NetReq(this);
        net.req(bp, new NetReq.NetCall<LoginByPhoneParam>() {
            @Override
            public void back(LoginByPhoneParam param) {
                // A reply that comes after the user closed this screen is dropped.
                if (isFinishing()) {
                    return;
                }
                LoginByPhoneVo.Body body=param.data.body;
                // Passing the body as a Message, not handling it here, moves the work onto
                // handlerText's queue, which onDestroy can clear.
                Message message = new Message();
                message.what = code;
                message.obj = body;
                handlerText.sendMessage(message);
            }
        });
    }

}
