/*
 * Hosts a carrier-authentication web page for one order. onCreate reads the order_id extra, sets
 * up the WebView, and loads the business URL with an optional themeColor parameter taken from the
 * app's home color. A WebViewClient checks every page start and switches the shared isCacel flag
 * from "2" to "1" once a URL containing the auth-success path appears. When the user leaves
 * through the title back icon or the system back key, that flag picks the request getAuthState
 * sends for the order: DROP plus a cancel toast while the flag is still "2", or SELECT after
 * success. The activity then finishes.
 */
package cn.galbetec.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.ProcessBizFlowParam;
import cn.galbetec.data.vo.ProcessBizFlowVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;

/**
 * 运营商认证页面
 */
public class OperatorWebActivity extends BaseActivity {

  @Bind(R.id.webview)
  WebView webview;
  @Bind(R.id._title_left)
  ImageView TitleLeft;
  @Bind(R.id._title_et)
  TextView TitleEt;
  /**
   * Order number from the launching intent, sent as bizNo in every DROP or SELECT request;
   * getStringExtra gives null when the extra is absent.
   */
  private String order_id;
  private String phoneUrl = BaseService.getInstance().bizURL;
  /**
   * Path fragment whose presence in a started page URL marks authentication as finished.
   */
  private String successPath = "mobile/auth-success";
  /**
   * Outcome flag shared by the WebViewClient and both exit handlers: it starts at "2" and only
   * ever changes to "1"; exits compare it with equals, so any other value would send no request.
   */
  private String isCacel = "2";


  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rate_inquiry);
    ButterKnife.bind(this);
    order_id = getIntent().getStringExtra("order_id");
    init();
    TitleEt.setText("运营商认证");
    StringBuffer sb = new StringBuffer();
    String themeColor = changeColor(R.color.home_color);
    // Each channel from changeColor is unpadded hex, so themeColor is appended only when all three
    // channels take two digits: 0xE8,0x4C,0x3D gives "e84c3d" and is sent, while 0xFF,0x66,0x00
    // gives "ff660", five characters, and is left out.
    if (themeColor.length() == 6) {
      sb.append("&themeColor=");
      sb.append(themeColor);
    }
    webview.loadUrl(phoneUrl + sb.toString());
  }

  //color转16进制字符串
  public String changeColor(int color) {
    StringBuffer sb = new StringBuffer();
    // Resolves the resource id to an ARGB int and keeps only red, green and blue, so alpha never
    // reaches the URL.
    int color1 = getResources().getColor(color);
    String red = Integer.toHexString(Color.red(color1)),
        green = Integer.toHexString(Color.green(color1)),
        blue = Integer.toHexString(Color.blue(color1));
    sb.append(red).append(green).append(blue);
    return sb.toString();
  }

  private void init() {
    //声明WebSettings子类
    WebSettings webSettings = webview.getSettings();
    // 设置可以支持缩放
    webSettings.setBuiltInZoomControls(true);
    // 布局算法：窄列
    webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
    //设置此属性，可任意比例缩放
    webSettings.setUseWideViewPort(true);
    // 扩大比例的缩放
    webSettings.setLoadWithOverviewMode(true);
    //不保存密码
    webSettings.setSavePassword(false);
    // 保存表单数据
    webSettings.setSaveFormData(true);
    webSettings.setJavaScriptEnabled(true);
    // Applied only above Lollipop; compatibility mode lets some HTTP subresources load inside an
    // HTTPS page.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    webSettings.setBlockNetworkImage(false);
    webview.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
      }

      // Every certificate error cancels the load and never proceeds.
      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        handler.cancel();// 证书校验失败时中止加载
      }

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 电话、短信链接交给系统处理
        if (null != url && (url.startsWith("tel:") || url.startsWith("sms:"))) {
          // Hands tel: and sms: URIs to the system dialer or messaging app; returning true stops
          // the WebView from trying to load the scheme itself.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          try {
            startActivity(intent);
          } catch (ActivityNotFoundException e) {
            // 没有拨号或短信应用时不跳转，页面留在原处
          }
          return true;
        }
        // All other URLs return false, so the WebView loads them in place.
        return false;
      }

      @Override
      public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Checked on every page start, so a redirect through the success page is enough; nothing
        // resets the flag to "2".
        if (url.indexOf(successPath) != -1) {
          isCacel = "1";
        }
      }
    });
  }

  @OnClick({R.id._title_left})
  public void onViewClicked() {
    // A flag still at "2" means the success page never started, so the order's flow is dropped and
    // the user sees a cancel toast.
    if (isCacel.equals("2")) {
      ProcessBizFlowParam processBizFlowParam = new ProcessBizFlowParam();
      processBizFlowParam.bizNo = order_id;
      processBizFlowParam.operate = processBizFlowParam.DROP;
      getAuthState(processBizFlowParam);
      Toast.makeText(BaseService.getInstance().APP, "用户已取消", Toast.LENGTH_SHORT).show();
    } else if (isCacel.equals("1")) {
      ProcessBizFlowParam
          processBizFlowParam =
          new ProcessBizFlowParam();
      processBizFlowParam.bizNo = order_id;
      processBizFlowParam.operate = processBizFlowParam.SELECT;
      getAuthState(processBizFlowParam);
    }
    // Finishes in both cases without waiting for the request's callback.
    finish();
  }

  /**
   * 查询认证过程
   */
  public void getAuthState(BaseParam param) {
    // Replaces the param's data with an empty ProcessBizFlowVo; the callback below takes
    // result.data as that type to read the body's four status fields.
    param.data = new ProcessBizFlowVo();
    NetReq.NetCall<ProcessBizFlowParam> callBack = new NetReq.NetCall<ProcessBizFlowParam>() {

      @Override
      public void back(ProcessBizFlowParam result) {
        ProcessBizFlowVo.Body body = result.data.body;
        Integer statuses[] = {body.certStatus, body.cardStatus, body.carrierStatus, body.zfbStatus};
      }
    };
    // NetReq takes this activity as its context and is handed the param and callback.
    NetReq req = new NetReq(this);
    req.req(param, callBack);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Same decision as onViewClicked, so the system back key and the title icon report the outcome
    // for order_id in the same way.
    if (isCacel.equals("2")) {
      ProcessBizFlowParam processBizFlowParam = new ProcessBizFlowParam();
      processBizFlowParam.bizNo = order_id;
      processBizFlowParam.operate = processBizFlowParam.DROP;
      getAuthState(processBizFlowParam);
      Toast.makeText(BaseService.getInstance().APP, "用户已取消", Toast.LENGTH_SHORT).show();
    } else if (isCacel.equals("1")) {
      ProcessBizFlowParam
          processBizFlowParam =
          new ProcessBizFlowParam();
      processBizFlowParam.bizNo = order_id;
      processBizFlowParam.operate = processBizFlowParam.SELECT;
      getAuthState(processBizFlowParam);
    }
    finish();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }
}
