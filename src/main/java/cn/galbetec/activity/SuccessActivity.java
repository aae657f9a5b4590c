/*
 * Shows a loan-success screen with its title set in code, then counts down from 3 on a Handler and
 * reopens MainActivity as a fresh task when the count ends. Tapping back_main opens MainActivity
 * at once and sets backMainClicked, so the countdown's own jump is skipped. Back key presses are
 * swallowed, so only these two paths leave the screen.
 */
package cn.galbetec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;

public class SuccessActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.back_main)
    TextView backMain;
    private TextView title_et;
    private TextView time_tv;

    /**
     * Seconds left; each handler message shows the current value and then decrements it.
     */
    int time = 3;
    /**
     * Set to 1 by the back_main click; the countdown checks it so MainActivity is not started
     * twice.
     */
    private int backMainClicked = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submitsuccess);
        ButterKnife.bind(SuccessActivity.this);

        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);

        initView();
    }

    private void initView() {
        title_et = (TextView) findViewById(R.id._title_et);
        title_et.setText("借款成功");

        time_tv = (TextView) findViewById(R.id.time_tv);


        // Starts the countdown; the first tick arrives one second after the views are set up.
        handlerText.sendEmptyMessageDelayed(1, 1000);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            int repeatCount = event.getRepeatCount(); //得到连续按下同一个Key键的按键重复次数
            if (repeatCount == 0) {
                return true;
            }
        }
        // 返回键被消费，不会关闭此页面；其他按键照常处理
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.back_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_main:
                backMainClicked = 1;
                // CLEAR_TASK with NEW_TASK drops this screen and everything else in the task, so
                // MainActivity becomes the only activity.
                startActivity(new Intent(SuccessActivity.this, MainActivity.class).setFlags(Intent
                        .FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }

    Handler handlerText = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ticks show 3, 2 and 1 at about 1, 2 and 3 seconds, and the tick that shows 1 brings
            // time to 0 and jumps. One more message is still queued; it finds time at 0 and ends
            // the chain.
            if (time > 0) {
                time_tv.setText(time + "秒后自动跳转回首页");
                time--;
                if (time == 0) {
                    if (backMainClicked == 1) {
                        return;
                    }

                    Intent intent = new Intent(SuccessActivity.this,MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
                handlerText.sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

}
