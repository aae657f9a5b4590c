package cn.galbetec.services;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.galbetec.R;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.view.PicassoLoader;

/**
 * 首页侧滑菜单的用户信息 (头像, 手机号, 姓名, 认证项数) 和认证过期提醒
 */
public class CheckDataService {
    private static final String[] AUTH_SUN = {"未认证", "已认证1项", "已认证2项", "已认证3项", "认证完成"};
    private MainActivity activity;

    public CheckDataService(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * 按登录信息填充侧滑菜单头部
     */
    public void modify(TextView tvAuthenticationIng, ImageView ivMyAvatar, TextView tvTel, TextView tvRealnameNoramal, ImageView loginNormal) {
        LoginByPhoneVo.Body body = BaseService.getInstance().body;
        if (body == null) {
            tvAuthenticationIng.setVisibility(View.GONE);
            ivMyAvatar.setImageResource(R.mipmap.my_avatar);
            tvTel.setVisibility(View.GONE);
            tvRealnameNoramal.setVisibility(View.GONE);
            loginNormal.setVisibility(View.VISIBLE);
            return;
        }
        if (!TextUtils.isEmpty(body.headimgUrl)) {
            PicassoLoader.getinstance().LoadImage(activity, body.headimgUrl, ivMyAvatar, R.mipmap.my_avatar, R.mipmap.my_avatar, PicassoLoader.PICASSO_BITMAP_SHOW_CIRCLE_TYPE, 0);
        }
        if (!TextUtils.isEmpty(body.phoneNo)) {
            loginNormal.setVisibility(View.GONE);
            tvRealnameNoramal.setVisibility(View.VISIBLE);
            tvTel.setVisibility(View.VISIBLE);
            tvTel.setText(body.phoneNo);
            if (body.certificationStatus == 2 && !TextUtils.isEmpty(body.custName)) {
                tvRealnameNoramal.setText(body.custName);
            } else {
                tvRealnameNoramal.setText("尚未实名认证");
            }
        }
        int sun = BaseService.getInstance().Auth_Sun;
        if (sun >= 0 && sun < AUTH_SUN.length) {
            tvAuthenticationIng.setVisibility(View.VISIBLE);
            tvAuthenticationIng.setText(AUTH_SUN[sun]);
        }
    }

    /**
     * 打开侧滑菜单时刷新头部
     */
    public void check(ImageView ivMyAvatar, ImageView loginNormal, TextView tvRealnameNoramal, TextView tvTel, TextView tvAuthenticationIng, RelativeLayout rlMeBack) {
        modify(tvAuthenticationIng, ivMyAvatar, tvTel, tvRealnameNoramal, loginNormal);
    }

    /**
     * 认证过期提醒, 可前往认证中心
     */
    public void authentication(String title, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setNegativeButton("稍后认证", null)
                .setPositiveButton("立即认证", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        activity.startActivity(new Intent(activity, AuthCenterActivity.class));
                    }
                })
                .show();
    }
}
