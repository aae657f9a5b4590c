package cn.galbetec.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.galbetec.R;

/**
 * 首页广告弹框: 图片和一段文字, 点 "知道了" 关闭
 */
public class HomeAdNotifyDialog extends Dialog {
    private ImageView image;
    private TextView message;

    public HomeAdNotifyDialog(Context context, int themeResId) {
        super(context, themeResId);
        int pad = dp(16);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(pad, pad, pad, pad);

        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        content.addView(image, new LinearLayout.LayoutParams(dp(260), LinearLayout.LayoutParams.WRAP_CONTENT));

        message = new TextView(context);
        message.setTextColor(Color.DKGRAY);
        message.setPadding(0, pad, 0, pad);
        content.addView(message, new LinearLayout.LayoutParams(dp(260), LinearLayout.LayoutParams.WRAP_CONTENT));

        TextView close = new TextView(context);
        close.setText("知道了");
        close.setGravity(Gravity.CENTER);
        close.setPadding(pad, pad / 2, pad, pad / 2);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content.addView(close);
        setContentView(content);
        setCanceledOnTouchOutside(true);
    }

    /**
     * 显示弹框
     */
    public void showDialg(String message, String imgUrl) {
        this.message.setText(message);
        image.setVisibility(imgUrl == null || imgUrl.length() == 0 ? View.GONE : View.VISIBLE);
        PicassoLoader.getinstance().LoadImage(getContext(), imgUrl, image, R.mipmap.ic_launcher, R.mipmap.ic_launcher,
                PicassoLoader.PICASSO_BITMAP_SHOW_NORMAL_TYPE, 0);
        show();
    }

    private int dp(int value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
