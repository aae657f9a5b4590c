/*
 * Runs the loan renewal screen. It shows today's time and a span of dates, and reads the loan
 * amount, late fee and loan id from the launching intent. It then fetches rate settings and works
 * out interest, the management fee and the total due in cents. The confirm button sends a pay
 * request built from those values and reacts to the reply status. The config callback is the only
 * place that sets payMoney, so confirming before it returns is blocked by the fee-label check in
 * onViewClicked.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BindCardPayParam;
import cn.galbetec.data.param.ConfigParam;
import cn.galbetec.data.vo.BindCardPayVo;
import cn.galbetec.data.vo.ConfigVo;
import cn.galbetec.sdk.fastpay.AuthResult;
import cn.galbetec.sdk.fastpay.PayResult;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.MoneyDecimal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.UUID;

public class RenewActivity extends BaseActivity {

    @Bind(R.id.application_date)
    TextView applicationDate;
    @Bind(R.id.boorrow_date)
    TextView boorrowDate;
    @Bind(R.id.borrow_money)
    TextView borrowMoney;
    @Bind(R.id.handlefee)
    TextView handlefee;
    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id.should_money)
    TextView shouldMoney;
    @Bind(R.id.pay_Alipay)
    CheckBox payAlipay;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.pay_Alipay_rl)
    RelativeLayout payAlipayRl;
    @Bind(R.id.sure_repayment)
    RelativeLayout sureRepayment;
    /**
     * Interest in yuan from poundage; InterestManager below holds the management fee the same way.
     */
    private float InterestMoney;
    private float InterestManager;
    /**
     * Formatted loan amount; the config callback parses its integer part, so it must be set before
     * initProportion runs.
     */
    private String reqmoney;
    private String fee;
    /**
     * magFeeDay is the converted rate passed to poundage, while magfee keeps the raw config value.
     */
    private float magFeeDay;
    private float magfee;
    private float interestDa;
    /**
     * Taken from the "loanid" extra and sent unchanged in goPay, null if the extra is absent.
     */
    private String loanId;
    /**
     * Total due as formatted text, assigned only inside the config callback and read by goPay and
     * mHandler.
     */
    private String payMoney;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renew);
        // Must come before inintView, which writes to bound views that are still null until this
        // call.
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        TitleEt.setText("续期");
        inintView();
    }

    private void inintView() {
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Date date = new Date(System.currentTimeMillis());
        String format = sDateFormat.format(date);
        applicationDate.setText(format);
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd");
        String fir = df.format(date);
        calendar.setTime(date);
        // Adds six days, so a span that starts on day 1 is shown ending on day 7, both days
        // counted, in yyyy.MM.dd.
        calendar.add(Calendar.DATE, 6);
        Date d2 = calendar.getTime();
        String sec = df.format(d2);
        boorrowDate.setText(fir + "至" + sec);
        Intent intent = getIntent();
        // A missing extra falls back to 0, so the screen still renders with a zero amount.
        reqmoney = MoneyDecimal.getNewInStance().twoDecimal(intent.getIntExtra("reqmoney", 0));
        borrowMoney.setText(reqmoney + "元");
        fee = MoneyDecimal.getNewInStance().twoDecimal(intent.getIntExtra("latefee", 0));
        loanId = intent.getStringExtra("loanid");
        if (fee.equals("0")) {
            paymentMoney.setText("0.00 元");
        } else {
            paymentMoney.setText(fee + " 元");
        }
        // Pre-selects the only payment option, which paymentWay then keeps checked.
        payAlipay.setChecked(true);
        // Called last because the callback reads reqmoney and fee, which are set just above.
        initProportion();
    }

    private void initProportion() {
        NetReq netReq = new NetReq(this);
        ConfigParam configParam = new ConfigParam();
        configParam.data = new ConfigVo();
        // The callback runs after the reply arrives, so the fields below stay unset until then.
        netReq.req(configParam, new NetReq.NetCall<ConfigParam>() {
            @Override
            public void back(ConfigParam baseParam) {
                ConfigVo.Body configVo = baseParam.data.body;
                interestDa = MoneyDecimal.getNewInStance().interestRate(configVo.interestDay);
                magfee = configVo.magFeeDay;
                magFeeDay = MoneyDecimal.getNewInStance().interestRate(magfee);
                // Keeps the text before the dot, e.g. "1000.00" becomes "1000"; reqmoney must
                // contain a dot.
                String reqmoney1 = reqmoney.substring(0, reqmoney.indexOf("."));
                float actual = Float.parseFloat(fee);
                InterestMoney = MoneyDecimal.getNewInStance().poundage(Integer.parseInt(reqmoney1), interestDa);
                InterestManager = MoneyDecimal.getNewInStance().poundage(Integer.parseInt(reqmoney1), magFeeDay);
                // amounts in cents
                String srtma = "" + Math.round(InterestManager * 100.0F);
                String srt = "" + Math.round(InterestMoney * 100.0F);
                String actcv = "" + Math.round(actual * 100.0F);
                int sumMonery = Integer.parseInt(srtma) + Integer.parseInt(srt);
                String sumMonery1 = MoneyDecimal.getNewInStance().twoDecimal(sumMonery);
                handlefee.setText(sumMonery1 + " 元");
                // Adds the late fee in cents, e.g. 1801 + 1000 = 2801, which twoDecimal then
                // formats as payMoney.
                int sumCounter = sumMonery + Integer.parseInt(actcv);
                payMoney = MoneyDecimal.getNewInStance().twoDecimal(sumCounter);
                shouldMoney.setText("=" + payMoney + " 元");
            }
        });
    }

    /**
     * One handler serves four views, wired by the view binder.
     */
    @OnClick({R.id.pay_Alipay, R.id._title_left, R.id.pay_Alipay_rl, R.id.sure_repayment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.pay_Alipay_rl:
                paymentWay(payAlipay);
                break;
            case R.id.pay_Alipay:
                paymentWay(payAlipay);
                break;
            case R.id.sure_repayment:
                // A fee label of "0.00 元" is taken to mean the config request did not fill the
                // fees, so no pay request is sent with payMoney unset.
                if (handlefee.getText().toString().equals("0.00 元")) {
                    showToast("数据请求失败，请检查网络");
                    return;
                }
                // goPay runs only when isFastClick returns true.
                if (isFastClick()) {
                    goPay(1);
                }
                break;
        }
    }
    /**
     * Clicking the checkbox toggles it before this runs. Re-checking it here means it can never be
     * left unchecked.
     */
    private void paymentWay(CheckBox v) {
        if (v.isChecked() || v.isChecked()) {
            return;
        } else {
            v.setChecked(true);
        }
    }

    //续期
    private void goPay(final int i) {
        // The only caller passes 1, so type is always "1" from this screen.
        NetReq netReq = new NetReq(this);
        BindCardPayParam bindCardPayParam = new BindCardPayParam();
        bindCardPayParam.data = new BindCardPayVo();
        bindCardPayParam.payType = "2";
        if (i == 1) {
            bindCardPayParam.type = "1";
        } else {
            bindCardPayParam.type = "2";
        }
        bindCardPayParam.loanId = loanId;
        // Both amounts go through dollarCvsCent before sending.
        bindCardPayParam.payMoney = MoneyDecimal.getNewInStance().dollarCvsCent(payMoney);
        bindCardPayParam.latefee = MoneyDecimal.getNewInStance().dollarCvsCent(fee);
        // Each request gets a fresh random 32-character hex id: the 36-character UUID with its
        // four dashes removed.
        bindCardPayParam.terminalId = UUID.randomUUID().toString().replaceAll("-", "");
        netReq.req(bindCardPayParam, new NetReq.NetCall<BindCardPayParam>() {
            @Override
            public void back(BindCardPayParam baseParam) {
                Log.e("BindCardPay", "baseParam: ");
                // Status 0 opens the loan order screen; this activity is not finished, so it stays
                // on the back stack.
                if (baseParam.data.status == 0) {
                    Toast.makeText(RenewActivity.this, "续借成功", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(RenewActivity.this, LoanOrderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right,
                            R.anim.donot_move);
                }else{
                    Toast.makeText(RenewActivity.this, "续借失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * For what 1, wraps the result map in PayResult; for what 2, wraps it in AuthResult.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj must be a Map<String, String>; the cast is unchecked.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Status "9000" opens the success screen and "6001" shows a cancel toast; any
                    // other status does nothing.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(RenewActivity.this, RepaySuccessActivity.class);
                        intent.putExtra("paymoney", payMoney);
                        // Id "2" makes RepaySuccessActivity show the renewal texts.
                        intent.putExtra("id", "2");
                        startActivity(intent);
                    } else if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(RenewActivity.this, "用户中途取消支付操作", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 2: {

                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        String resultCode = authResult.getResultCode();
                        if (TextUtils.equals(resultCode, "200")) {

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
    /**
     * Expects msg.obj to be a JSON string, and shows ret_msg whenever ret_code is not "200" for
     * what 1.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            String print = (String) msg.obj;
            if (msg.what == 1) {
                JSONObject jsonObject = JSON.parseObject(print);
                String status = jsonObject.getString("ret_code");
                String msg1 = jsonObject.getString("ret_msg");
                if (!status.equals("200")) {
                    Toast.makeText(RenewActivity.this, msg1, Toast.LENGTH_LONG).show();
                }

            }

            // The base Handler handling still runs after the custom branch.
            super.handleMessage(msg);
        }
    };
}
