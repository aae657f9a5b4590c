/*
 * Shows a screen with a back arrow, a title reading 银行列表 and a WebView that loads the supported
 * bank card page from the H5 base address; tapping the back arrow closes the activity.
 */
package cn.galbetec.activity;

import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.framework.App;

public class AutoBankListActivity extends BaseActivity {


    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.wv)
    WebView wv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_bank_list);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; before this call the three view fields are null.
        ButterKnife.bind(this);
        TitleEt.setText("银行列表");

        // Mixed content lets a secure page load insecure resources, and this setting is applied
        // only when the SDK version is above 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        wv.getSettings().setBlockNetworkImage(false);
        wv.loadUrl(App.getH5Address() + "mobile/support-bank-card-list");
    }

    @OnClick(R.id._title_left)
    public void onViewClicked() {
        finish();
    }
}
