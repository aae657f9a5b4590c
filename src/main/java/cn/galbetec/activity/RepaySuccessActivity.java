/*
 * Shows the success screen after a repayment or renewal payment. The "id" extra picks the title
 * and texts, and "paymoney" gives the amount shown. Both the OK button and the back key restart
 * the main activity in a cleared task.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;

public class RepaySuccessActivity extends BaseActivity {

    @Bind(R.id.payment_money)
    TextView paymentMoney;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.detial)
    TextView detial;
    @Bind(R.id.detial_txt)
    TextView detialTxt;
    @Bind(R.id.rl_ok)
    RelativeLayout rlOk;
    private String id;
    String paymoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repay_success);
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        // The caller must supply id, since equals on a null extra throws; RenewActivity passes
        // "2".
        id = getIntent().getStringExtra("id");
        if (id.equals("1")) {
            TitleEt.setText("还款成功");
            detial.setText("支付成功,您的还款申请已提交");
            detialTxt.setText("完成还款");
        } else if (id.equals("2")) {
            TitleEt.setText("续借成功");
            detial.setText("支付成功,您的续借申请已提交");
            detialTxt.setText("完成续借");
        }
        paymoney = getIntent().getStringExtra("paymoney");
        // A missing paymoney extra is shown as the text "null", because string concatenation turns
        // null into "null".
        paymentMoney.setText("支付金额" + paymoney + "元");
    }

    @OnClick(R.id.rl_ok)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.rl_ok:
                startMainActivity();
                break;
            default:
                break;
        }
    }
    /**
     * 返回到主页面
     */
    private void startMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TASK takes effect only together with NEW_TASK, added next, and clears the stack so
        // the main screen is the only activity left.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is redirected to the main screen instead of returning to the payment screen
            // below.
            case KeyEvent.KEYCODE_BACK:
                startMainActivity();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        // Reached only for back; returning false skips the default back handling, since the
        // cleared task already removes this screen.
        return false;
    }
}
