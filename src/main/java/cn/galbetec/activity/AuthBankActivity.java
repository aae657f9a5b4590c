/*
 * Collects a bank card number, phone number and SMS verification code and submits them to bind a
 * card for the signed-in customer. On creation it shows the customer name and requests a card
 * order whose bizNo is stored on the BaseService singleton. The code request and the bind
 * submission both read that bizNo when clicked, so they use whatever value the order response has
 * left there. A Handler drives a 60-second resend countdown on the code button, and a successful
 * bind opens AuthStateActivity while any other result shows the server message and closes the
 * screen.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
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
import cn.galbetec.data.param.BankCode;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.CreateCardOrderParam;
import cn.galbetec.data.param.SubmitCardBindParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.data.vo.CreateCardOrderVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.data.vo.SubmitCardBindVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.Logs;
import cn.galbetec.utils.PatternMatch;

public class AuthBankActivity extends BaseActivity {


    @Bind(R.id.et_card_number)
    EditText etCardNumber;
    @Bind(R.id.rl_commit)
    RelativeLayout rlCommit;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.security_code)
    TextView securityCode;
    @Bind(R.id.et_code)
    EditText etCode;

    /**
     * Created in onCreate with the no-argument constructor, so it runs on the main looper and its
     * messages can update views directly.
     */
    Handler handlerText;
    /**
     * Seconds left in the resend countdown, where 60 means no countdown is running. After the
     * first tick shows "60秒后重发" it holds 59, and the tick that finds 0 puts back 60 and the button
     * label.
     */
    int time = 60;
    @Bind(R.id.et_tel)
    EditText etTel;
    /**
     * Message code for one countdown tick, also used as the request type passed to netRequest.
     */
    private final int CONSTANT_REGISTER_SECURITYCODE = 1;
    /**
     * Message code whose handler expects a LoginByPhoneVo.Body in msg.obj.
     */
    private final int CONSTANT_REGISTER = 2;
    @Bind(R.id.tip_bank)
    TextView tipBank;
    @Bind(R.id.tv_tip)
    TextView tvTip;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_bank);
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        TitleEt.setText("银行卡认证");
        // The name is filled in only when a customer body with a non-empty custName is already
        // held, so otherwise the layout's default text stays.
        if (BaseService.getInstance().body != null && !TextUtils.isEmpty(BaseService.getInstance().body.custName)) {
            name.setText(BaseService.getInstance().body.custName);
        }
        // The order is requested before the handler exists, and the order callback only stores
        // bizNo without touching the handler.
        getbizNo();
        handlerText = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // Each tick reschedules itself one second later until time reaches 0, so a full
                // countdown is about 61 messages.
                if (msg.what == CONSTANT_REGISTER_SECURITYCODE) {

                    // Countdown before a new verification code may be requested
                    if (time > 0) {
                        securityCode.setText(time + "秒后重发");
                        time--;
                        handlerText.sendEmptyMessageDelayed(CONSTANT_REGISTER_SECURITYCODE, 1000);
                    } else {
                        securityCode.setText("提示信息");
                        time = 60;
                        securityCode.setText("发送验证码");
                    }

                } else if (msg.what == CONSTANT_REGISTER) {
                    // Stores the login body, token and login flag on BaseService and writes the
                    // token to the private "token" preferences file. It then opens MainActivity
                    // and finishes this screen. apply() writes to disk in the background, so the
                    // in-memory token is set before the file is.
                    LoginByPhoneVo.Body result = (LoginByPhoneVo.Body) msg.obj;
                    BaseService.getInstance().body = result;
                    CommonService.checkData(result);
                    BaseService.getInstance().TOKEN = result.token;
                    BaseService.getInstance().isLogin = true;
                    Logs.e("rtyyyyyy", "------" + result.custId);
                    SharedPreferences.Editor editor = getSharedPreferences("token", MODE_PRIVATE).edit();
                    editor.putString("token", result.token);
                    editor.apply();
                    Intent intent = new Intent(AuthBankActivity.this, MainActivity.class);
                    startActivity(intent);
                    AuthBankActivity.this.finish();
                }

            }
        };
    }


    /**
     * Sends the request through NetReq, and the callback starts the countdown by scheduling the
     * first tick one second later, unless a countdown is already running. The label therefore
     * begins counting only after NetReq calls back.
     */
    private void netRequest(final BaseParam param, int actionType) {
        new NetReq(this).req(param, new NetReq.NetCall<BaseParam>() {

            @Override
            public void back(BaseParam param) {
                if (!handlerText.hasMessages(CONSTANT_REGISTER_SECURITYCODE))
                    handlerText.sendEmptyMessageDelayed(CONSTANT_REGISTER_SECURITYCODE, 1000);
            }

        });
    }

    @OnClick({R.id._title_left, R.id.security_code, R.id.rl_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                setResult(RESULT_CANCELED, null);
                finish();
                break;
            case R.id.security_code:
                if (!isFastClick()) {
                    return;
                }
                // A tap is ignored while a countdown is running, meaning a tick is waiting or time
                // is between 1 and 59.
                if (time > 0 && time < 60 || handlerText.hasMessages(CONSTANT_REGISTER_SECURITYCODE)) {
                    return;
                }
                String tel = etTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternMatch.getNewInStance().matchMobile(tel)) {
                    Toast.makeText(AuthBankActivity.this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(etCardNumber.getText().toString().trim())) {
                    showToast("请输入你的银行卡号");
                    return;
                }
                // Spaces are stripped before counting, so "6222 0000 0000 000" counts as 15
                // characters and passes, while anything under 15 is rejected.
                if (etCardNumber.getText().toString().replaceAll(" ", "").length() < 15) {
                    Toast.makeText(this, "银行卡号输入不合法请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }

                BankCode param = new BankCode();
                // Only leading and trailing spaces are trimmed here, so inner spaces are kept,
                // while the bind request removes all spaces.
                param.cardNo = etCardNumber.getText().toString().trim();
                param.mobile = tel;
                param.bizNo = BaseService.getInstance().bankbizNo;
                // data is the object a callback later reads the response from, and nothing reads
                // it for this request.
                param.data = new BaseVo();
                netRequest(param, CONSTANT_REGISTER_SECURITYCODE);
                break;
            case R.id.rl_commit:
                //提交绑定
                if (etCardNumber.getText().toString().replaceAll(" ", "").length() < 15) {
                    Toast.makeText(this, "输入不合法请重新输入", Toast.LENGTH_SHORT).show();
                    return;
                }
                String tel1 = etTel.getText().toString().trim();
                if (TextUtils.isEmpty(tel1)) {
                    showToast("请输入手机号码");
                    return;
                }
                if (!PatternMatch.getNewInStance().matchMobile(tel1)) {
                    Toast.makeText(AuthBankActivity.this, "你输入的手机号码有误", Toast.LENGTH_LONG).show();
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString())) {
                    Toast.makeText(AuthBankActivity.this, "请输入验证码", Toast.LENGTH_LONG).show();
                    return;
                }
                final NetReq.NetCall<SubmitCardBindParam> netCall = new NetReq.NetCall<SubmitCardBindParam>() {
                    @Override
                    public void back(SubmitCardBindParam param) {
                        SubmitCardBindVo result = (SubmitCardBindVo) param.data;
                        // Only body.code 2 leads to AuthStateActivity, with auth_type 1 and
                        // auth_state 2 in the extras. Any other code shows body.message and also
                        // finishes the screen.
                        if (result.body.code == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("auth_type", 1);
                            bundle.putInt("auth_state", 2);
                            Intent intent = new Intent(AuthBankActivity.this, AuthStateActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(getBaseContext(), result.body.message, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    }
                };
                SubmitCardBindParam param1 = new SubmitCardBindParam();
                param1.mobile = tel1;
                param1.cardNo = etCardNumber.getText().toString().replaceAll(" ", "");
                param1.bizNo = BaseService.getInstance().bankbizNo;
                param1.code = etCode.getText().toString();
                param1.data = new SubmitCardBindVo();
                new NetReq(this).req(param1, netCall);

                break;
            default:
                break;
        }
    }

    /**
     * Asks the server for a card order and keeps its bizNo on the BaseService singleton for the
     * later code and bind requests. The response is read from param.data, so data must be a
     * CreateCardOrderVo for the cast in the callback.
     */
    private void getbizNo() {
        final NetReq.NetCall<CreateCardOrderParam> netCall = new NetReq.NetCall<CreateCardOrderParam>() {
            @Override
            public void back(CreateCardOrderParam param) {
                CreateCardOrderVo result = (CreateCardOrderVo) param.data;
                BaseService.getInstance().bankbizNo = result.body.bizNo;
            }
        };
        CreateCardOrderParam param = new CreateCardOrderParam();
        param.data = new CreateCardOrderVo();
        new NetReq(this).req(param, netCall);
    }

    @OnClick(R.id.tv_tip)
    public void onViewClicked() {
        Intent intent = new Intent(this, AutoBankListActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // A running countdown stops with the screen.
        handlerText.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
