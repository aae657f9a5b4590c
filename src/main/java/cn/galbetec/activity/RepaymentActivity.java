/*
 * Shows one loan's repayment breakdown and submits the repayment request. onCreate reads the
 * borrowed amount, late fee and loan id from the launching Intent, formats them with MoneyDecimal
 * into the text views and keeps the formatted strings in fields. goPay later reuses those strings
 * to build the request, so onCreate must run first. Clicks arrive through onViewClicked: the title
 * icon closes the screen, the Alipay row and box keep the only payment option checked, and the
 * confirm button sends the request through NetReq, whose reply status chooses between a success
 * toast with a move to the loan order list and a failure toast.
 */
package cn.galbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import cn.galbetec.data.vo.BindCardPayVo;
import cn.galbetec.framework.App;
import cn.galbetec.sdk.fastpay.AuthResult;
import cn.galbetec.sdk.fastpay.PayResult;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.MoneyDecimal;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.UUID;

/**
 * 还款
 */

public class RepaymentActivity extends BaseActivity {


    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.fixed_cycle)
    TextView fixedCycle;
    @Bind(R.id.commission)
    TextView commission;
    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id.pay_total_money)
    TextView payTotalMoney;
    @Bind(R.id.pay_Alipay)
    CheckBox payAlipay;
    @Bind(R.id.sure_repayment)
    TextView sureRepayment;

    @Bind(R.id.pay_Alipay_rl)
    RelativeLayout payAlipayRl;
    /**
     * Formatted money strings set in onCreate and the loan id from the Intent; goPay reads them,
     * so they stay null until onCreate has run.
     */
    private String borrowmoney, handlefee, latefee,loanId;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String response = (String) msg.obj;
            switch (msg.what) {
                case 1:
                    JSONObject body = JSON.parseObject(response);
                    String retCode = body.getString("ret_code");
                    String desc = body.getString("ret_msg");
                    body.getString("money_order");

                    switch (retCode) {
                        case "200":
                            break;

                        default:
                            Toast.makeText(RepaymentActivity.this, desc, Toast.LENGTH_LONG).show();


                    }
                    break;



            }

            super.handleMessage(msg);
        }
    };

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 9000：支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Intent intent = new Intent(RepaymentActivity.this, RepaySuccessActivity.class);
                        intent.putExtra("paymoney", borrowmoney);
                        intent.putExtra("id", "1");
                        startActivity(intent);
                        break;
                    }
                    // 6001：用户取消
                    if (TextUtils.equals(resultStatus, "6001")) {
                        Toast.makeText(RepaymentActivity.this, "用户中途取消支付操作", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 2: {
                    AuthResult authResult = new AuthResult((Map) msg.obj, true);
                    if (TextUtils.equals(authResult.getResultStatus(), "9000")) {
                        TextUtils.equals(authResult.getResultCode(), "200");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment);
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        TitleEt.setText("还款");


        Intent intent = this.getIntent();
        // The extras are ints that default to 0 when absent; twoDecimal turns them into display
        // strings, which goPay later hands to dollarCvsCent.
        borrowmoney = MoneyDecimal.getNewInStance().twoDecimal(intent.getIntExtra("borrowmoney", 0));
        // The handling fee is always shown as zero; it is not read from the Intent and goPay does
        // not send it.
        handlefee = "0.00";
        latefee = MoneyDecimal.getNewInStance().twoDecimal(intent.getIntExtra("latefee", 0));
        loanId=intent.getStringExtra("loanid");

        fixedCycle.setText(borrowmoney + " 元");
        commission.setText(handlefee + " 元");

        // Shows "0.00" when twoDecimal returned the bare "0"; any other formatted value is shown
        // as it is.
        if (latefee.equals("0")) {
            paymentMoney.setText("0.00" + " 元");
        } else {
            paymentMoney.setText(latefee + " 元");
        }


        // The total is summed from the raw int extras, not from the formatted strings, and then
        // formatted once: extras 500 and 20 give twoDecimal(520).
        int m = intent.getIntExtra("borrowmoney", 0);
        int m1 = intent.getIntExtra("latefee", 0);

        payTotalMoney.setText(MoneyDecimal.getNewInStance().twoDecimal(m + m1) + " 元");
        // Alipay is the only payment option on this screen, so it starts checked.
        payAlipay.setChecked(true);


    }

    @OnClick({R.id._title_left, R.id.pay_Alipay, R.id.pay_Alipay_rl, R.id.sure_repayment})
    public void onViewClicked(View view) {
        // Every id listed in @OnClick lands here; the check box and its row share one branch, so
        // tapping either leaves Alipay selected.
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.pay_Alipay:
                paymentWay(payAlipay);
                break;
            case R.id.pay_Alipay_rl:
                paymentWay(payAlipay);
                break;
            case R.id.sure_repayment:
                // goPay(2) always sets type "2"; isFastClick runs first, so a second quick tap
                // sends no second request.
                if (!isFastClick()) {
                    return;
                }
                goPay(2);
                break;
        }
    }


    /**
     * 选择支付方式
     *
     * @param payAlipay
     */

    private void paymentWay(CheckBox payAlipay) {

        // Never unchecks the box: if it is unchecked it is set checked, otherwise nothing changes,
        // so a tap that cleared the check box is undone.
        if (payAlipay.isChecked()) {

        } else {
            if (payAlipay.isChecked()) {

            } else {
                payAlipay.setChecked(true);
            }
        }
    }


    private void goPay(int v_pay_type) {


        NetReq req = new NetReq(this);
        BindCardPayParam p = new BindCardPayParam();
        p.data = new BindCardPayVo();


        // payType is fixed; only type varies with the argument: 1 maps to "1", and every other
        // value, including the 2 passed from onViewClicked, maps to "2".
        p.payType = "2";

        if (v_pay_type == 1) {
            p.type = "1";
        } else {
            p.type = "2";
        }
        p.loanId=loanId;
        // payMoney comes from dollarCvsCent applied to both the formatted borrowed amount and the
        // late fee, while latefee goes through the single-argument form on its own.
        p.payMoney = MoneyDecimal.getNewInStance().dollarCvsCent(borrowmoney,latefee);

        p.latefee=MoneyDecimal.getNewInStance().dollarCvsCent(latefee);

        // A fresh random UUID with its hyphens removed, 32 hex characters, so each request carries
        // a different terminal id.
        p.terminalId = UUID.randomUUID().toString().replaceAll("-", "");


        req.req(p, new NetReq.NetCall<BindCardPayParam>() {
            @Override
            public void back(BindCardPayParam baseParam) {
                Log.e("BindCardPay", "baseParam: " );
                // Status 0 in the reply data means the repayment succeeded; any other value shows
                // the failure toast and leaves the user on this screen.
                if (baseParam.data.status == 0) {

                    Toast.makeText(RepaymentActivity.this, "还款成功", Toast.LENGTH_SHORT).show();
                    // This screen is not finished here, so pressing back from the order list
                    // returns to it.
                    Intent intent = new Intent(RepaymentActivity.this, LoanOrderActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    Toast.makeText(RepaymentActivity.this, "还款失败", Toast.LENGTH_SHORT).show();
                }


            }
        });


    }

    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) App.context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
        if (wifiManager != null && !wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);
            wifiManager.setWifiEnabled(false);
        }
        return wifiInfo != null ? wifiInfo.getMacAddress() : null;
    }
}
