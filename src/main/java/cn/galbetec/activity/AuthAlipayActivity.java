package cn.galbetec.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.data.param.SubmitZfbCertifyParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.https.NetReq;

/**
 * 支付宝认证: 账号和密码提交后返回结果
 */
public class AuthAlipayActivity extends BaseActivity {
    private EditText etAccount;
    private EditText etPassword;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auth_alipay);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        ((TextView) findViewById(R.id._title_et)).setText("支付宝认证");
        etAccount = (EditText) findViewById(R.id.et_account);
        etPassword = (EditText) findViewById(R.id.et_password);
        findViewById(R.id._title_left).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id._title_left:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_submit:
                if (!isFastClick()) return;
                queue.clear();
                addQueue("请输入支付宝账号", etAccount.getText().toString().trim());
                addQueue("请输入支付宝密码", etPassword.getText().toString());
                if (!checkData()) return;
                submit();
                break;
        }
    }

    private void submit() {
        SubmitZfbCertifyParam param = new SubmitZfbCertifyParam();
        param.loginName = etAccount.getText().toString().trim();
        param.loginPwd = etPassword.getText().toString();
        param.data = new BaseVo();
        new NetReq(this).req(param, new NetReq.NetCall<SubmitZfbCertifyParam>() {
            @Override
            public void back(SubmitZfbCertifyParam result) {
                String message = result.data.message;
                showToast(TextUtils.isEmpty(message) ? "提交成功" : message);
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
