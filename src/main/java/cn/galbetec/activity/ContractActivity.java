/*
 * Shows the three-party loan contract page in a WebView and submits the loan request when the user
 * agrees. onCreate binds the views, sets light status-bar mode, reads the requested amount and
 * handling fee from the launching Intent, and then loads the page. A tap on the contract button
 * builds a SubmitLoanParam from those amounts and the shared BaseService customer data, then sends
 * it through NetReq. On success the used credit is raised and SuccessActivity opens; on failure a
 * toast is shown.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.SubmitLoanParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.framework.App;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;

/**
 * 合同
 */
@SuppressWarnings("ALL") public class ContractActivity extends BaseActivity {

  @Bind(R.id._title_et) TextView TitleEt;
  @Bind(R.id.contract_webview) WebView contractWebview;
  private int reqMoney, handleFee;
  private WebSettings settings;
  @Bind(R.id._title_left) ImageView TitleLeft;
  @Bind(R.id.contract_btn) Button contractBtn;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_contract);
    // Must follow setContentView, since binding looks up the views in the layout that was just
    // set.
    ButterKnife.bind(this);
    Window window = getWindow();
    FlymeSetStatusBarLightMode(window, true);
    MIUISetStatusBarLightMode(window, true);
    // Missing extras fall back to 0, so the request then carries a zero amount and a zero fee.
    reqMoney = getIntent().getIntExtra("reqMoney", 0);
    handleFee = getIntent().getIntExtra("handleFee", 0);
    initData();
  }

  private void initData() {
    TitleEt.setText("三方借款合同");
    // JavaScript is enabled before the page loads; wide viewport with overview mode fits the page
    // width to the screen.
    contractWebview.getSettings().setJavaScriptEnabled(true);
    settings = contractWebview.getSettings();
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    contractWebview.loadUrl(App.getH5Address() + "mobile/third-party-loan-protocol");
  }

  @OnClick({ R.id._title_left, R.id.contract_btn }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id._title_left:
        onBackPressed();
        // The back press runs first, then the override swaps in the donot_move and
        // slide_out_from_right animations for the closing transition.
        overridePendingTransition(R.anim.donot_move, R.anim.slide_out_from_right);
        break;
      case R.id.contract_btn:
        // A second tap right after the first sends no second loan request; later taps meet the
        // loading dialog NetReq shows until the reply.
        if (!isFastClick()) {
          return;
        }
        NetReq req = new NetReq(this);
        final SubmitLoanParam param = new SubmitLoanParam();
        param.data = new BaseVo();
        param.custId = BaseService.getInstance().body.custId;
        param.reqMoney = reqMoney;
        param.handleFee = handleFee;
        param.clientid = BaseService.getInstance().clientId;
        // back runs only after the server accepts the request; error calls the base handling first
        // and then tells the user the application failed.
        req.req(param, new NetReq.NetCall() {
          @Override public void back(BaseParam param) {
            submitInformation();
          }

          @Override public void error(Response response) {
            super.error(response);
            Toast.makeText(ContractActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
          }
        });
        break;
      default:
    }
  }

  private void submitInformation() {
    // Updates the cached customer body here, without asking the server again: usedCredit 2000 with
    // reqMoney 500 becomes 2500.
    BaseService.getInstance().body.usedCredit += reqMoney;
    startActivity(new Intent(this, SuccessActivity.class));
    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
  }
}
