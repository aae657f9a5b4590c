/*
 * Shows a static H5 page in a WebView, picked by the "type" intent extra: "user" opens the
 * registration agreement, "question" opens the FAQ, and no extra opens the rate page. The three
 * URLs are built from App.getH5Address() when the instance is created. init configures the WebView
 * before any page loads, and the title-left icon simply finishes the activity.
 */
package cn.galbetec.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.framework.App;

/**
 * 费率查询
 */

public class RateInquiryActivity extends BaseActivity {
    @Bind(R.id.webview)
    WebView webview;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    /**
     * Each URL joins the H5 base address to a fixed path at field initialization, so the base is
     * read once per activity instance.
     */
    String rate = App.getH5Address() + "mobile/rate";
    String agreement = App.getH5Address() + "mobile/register-protocol";
    String question = App.getH5Address() + "mobile/faq";
    @Bind(R.id._title_et)
    TextView TitleEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate_inquiry);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Both light-status-bar helpers are called on the same window, one after the other.
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);

        String type = getIntent().getStringExtra("type");
        // init runs before any loadUrl, so zoom, layout and JavaScript settings apply to the first
        // page.
        init();

        // A non-null type other than "user" or "question" loads no page and leaves the title
        // unset.
        if (type != null) {
            if (type.equals("user")) {
                TitleEt.setText("用户注册协议");
                webview.loadUrl(agreement);
            } else if (type.equals("question")) {
                TitleEt.setText("常见问题");
                webview.loadUrl(question);
            }
        } else {
            // With no type extra, the rate page is loaded as the default.
            webview.loadUrl(rate);
            TitleEt.setText("费率查询");
        }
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
        //保存密码
        webSettings.setSavePassword(true);
        // 保存表单数据
        webSettings.setSaveFormData(true);
        //启用支持Javascript
        webSettings.setJavaScriptEnabled(true);
    }


    @OnClick({R.id._title_left})
    public void onViewClicked() {
        // Closes the page with no further request or state change.
        finish();
    }
}
