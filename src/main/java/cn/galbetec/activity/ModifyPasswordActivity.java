/*
 * Lets the signed-in user change their login password. A tap on the modify button reads the three
 * fields and queues each value with its prompt for the inherited checkData() check, which decides
 * whether to go on. Each value is then checked with PatternMatch's password rule, and the new and
 * repeated values must match. The old and new passwords are each passed through Encrpty.pwd with
 * the session phone number and sent through NetReq. On the success callback the shared BaseService
 * session and the stored "token" preference are cleared before the screen closes.
 */
package cn.galbetec.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.ModifyCustPasswordParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.encrpty.Encrpty;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.PatternMatch;

import java.util.concurrent.ArrayBlockingQueue;

public class ModifyPasswordActivity extends BaseActivity {
    @Bind(R.id.et_old_password)
    EditText etOldPassword;
    @Bind(R.id.et_new_password)
    EditText etNewPassword;
    @Bind(R.id.et_repeat_password)
    EditText etRepeatPassword;
    @Bind(R.id.rl_modify)
    RelativeLayout rlModify;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        // Binding must follow setContentView, because the binder looks the views up in the
        // inflated layout; TitleEt is null until then.
        ButterKnife.bind(this);
        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);
        TitleEt.setText("修改登录密码");
    }

    @OnClick({R.id._title_left, R.id.rl_modify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                finish();
                break;
            case R.id.rl_modify:
                // When the inherited isFastClick() returns false the tap is dropped, so repeated
                // taps do not start overlapping requests.
                if (!isFastClick()) return;
                MatchPassword();
                break;
        }
    }

    /**
     * 提示语匹配
     */
    private void MatchPassword() {

        String OldPassWord = etOldPassword.getText().toString().trim();
        String NewPassWord = etNewPassword.getText().toString().trim();
        String RepeatPassWord = etRepeatPassword.getText().toString().trim();

        // A new queue is made on each attempt so entries from an earlier tap never carry over; its
        // capacity of 3 matches the three addQueue calls below.
        queue = new ArrayBlockingQueue<Object>(3);
        addQueue("请输入原密码", OldPassWord);
        addQueue("请输入新密码", NewPassWord);
        addQueue("请输入重复密码", RepeatPassWord);
        if (!checkData()) return;
        // All three values are matched before any message is chosen, so the else branch can report
        // the first bad field in screen order.
        boolean isOldPwd = PatternMatch.getNewInStance().matchPassword(OldPassWord);
        boolean isNewPwd = PatternMatch.getNewInStance().matchPassword(NewPassWord);
        boolean isRepeatPwd = PatternMatch.getNewInStance().matchPassword(RepeatPassWord);
        if (isOldPwd && isNewPwd && isRepeatPwd) {
            // The values were trimmed above, so "abc123 " and "abc123" count as equal here.
            if (NewPassWord.equals(RepeatPassWord)) {
                NetReq req = new NetReq(ModifyPasswordActivity.this);
                ModifyCustPasswordParam param = new ModifyCustPasswordParam();
                param.data = new BaseVo();
                // This reads BaseService.body.phoneNo, so it needs a non-null body; the success
                // path below sets body to null.
                param.oldPassword = Encrpty.pwd(BaseService.getInstance().body.phoneNo, OldPassWord);
                param.newPassword = Encrpty.pwd(BaseService.getInstance().body.phoneNo, NewPassWord);
                req.req(param, new NetReq.NetCall() {
                    @Override
                    public void back(BaseParam param) {
                        Toast.makeText(ModifyPasswordActivity.this.getBaseContext(),
                                "修改成功", Toast.LENGTH_SHORT).show();
                        // Clears the session in memory (TOKEN, body) and the persisted "token"
                        // preference, so neither copy keeps the old login after the change.
                        BaseService.getInstance().MOFIDY=true;
                        BaseService.getInstance().TOKEN = "";
                        BaseService.getInstance().body = null;
                        SharedPreferences.Editor edit = getSharedPreferences("token",
                                Context.MODE_PRIVATE).edit();
                        edit.putString("token", "");
                        edit.apply();
                        finish();
                    }
                });
            } else {
                Toast.makeText(this, "两次密码输入不一致", Toast.LENGTH_SHORT).show();

            }
        } else {
            // Only the first failing field gets a message, checked in the order old, new, repeat.
            if (!isOldPwd)
                Toast.makeText(this, "你输入的原密码格式有误", Toast.LENGTH_SHORT).show();

            else if (!isNewPwd)
                Toast.makeText(this, "你输入的新密码格式有误", Toast.LENGTH_SHORT).show();

            else if (!isRepeatPwd)
                Toast.makeText(this, "你输入的重复密码格式有误", Toast.LENGTH_SHORT).show();

            else
                Toast.makeText(this, "你输入的密码格式有误", Toast.LENGTH_SHORT).show();
        }
    }
}
