/*
 * Checks with the server whether the app needs updating, prompts the user, downloads the new
 * package and opens the installer. The server's needUpdate value picks an optional prompt (1) or a
 * mandatory one (2), and either prompt's update button asks for storage permissions. On a grant,
 * onSucceed dismisses the prompt and starts update(). Download callbacks drive a notification with
 * id 3 and post messages 0, 1 and 2 to mhandler, which shows the progress popup, reports failure
 * or launches the installer. The fields url, pops, pop and bar are shared across these steps, so
 * the prompt and progress popups must exist before later steps touch them.
 */
package cn.galbetec.utils;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.data.param.CheckUpdateParam;
import cn.galbetec.data.vo.CheckUpdateVo;
import cn.galbetec.services.https.DownloadService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

public class CheckVersionUtils implements PermissionListener {

    String url = "";
    String saves = Environment.getExternalStorageDirectory().getAbsolutePath();
    Activity mactivity;
    /**
     * pops holds the current update prompt and pop the download progress popup; bar is created
     * together with pop when message 0 is handled.
     */
    PopupWindow pop;
    ProgressBar bar;
    PopupWindow pops;
    public CheckVersionUtils(Activity mactivity) {
        this.mactivity = mactivity;
    }

    /**
     * 检测版本更新
     * @param context
     */
    public void checkVersion(final Activity context) {
        final NetReq req = new NetReq(context);
        CheckUpdateParam param = new CheckUpdateParam();
        param.data = new CheckUpdateVo();
        // The client version sent to the server is a fixed string literal.
        param.v = "1.00.01";
        req.req(param, new NetReq.NetCall<CheckUpdateParam>() {
            @Override
            public void back(CheckUpdateParam result) {
                CheckUpdateVo.Body body = result.data.body;
                // The URL is stored before the prompt is chosen so a later permission grant can
                // start the download; any needUpdate value other than 1 or 2 shows nothing.
                url = body.updateUrl;
                //判断需不需要更新
                if (body.needUpdate == 1) {
                    need(context);
                } else if (body.needUpdate == 2) {
                    must(body.updateNote,context);
                }

            }
            @Override
            public void error(Response response) {
                super.error(response);
            }
        });
    }

    /**
     * 强制更新提示框
     * @param updateNote
     * @param context
     */
    public void must(String updateNote,  Context context) {
        View vi = View.inflate(context, R.layout.item_must_update, null);
        TextView tvMustUpdate = (TextView) vi.findViewById(R.id.tv_must_update);
        final RelativeLayout rl_must = (RelativeLayout) vi.findViewById(R.id.rl_must);
        // A full-screen popup that ignores outside touches, with no close action wired up, so the
        // only handled tap starts the update.
        pops = new PopupWindow(vi, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pops.setTouchable(true);
        pops.setOutsideTouchable(false);
        pops.setBackgroundDrawable(new BitmapDrawable());
        pops.showAtLocation(vi, Gravity.CENTER, 0, 0);
        tvMustUpdate.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The update note is rendered as HTML and scrolls when it is longer than the view.
        tvMustUpdate.setText(Html.fromHtml(updateNote));
        rl_must.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled on tap so repeated taps cannot queue more permission requests; onFailed
                // and show() turn it back on.
                rl_must.setEnabled(false);
                reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }

    /**
     * 非强制更新提示框
     * @param context
     */
    public void need(Context context) {
        View vi = View.inflate(context, R.layout.item_need_update_in, null);
        final TextView tvWait = (TextView) vi.findViewById(R.id.tv_wait);
        final TextView tv_update = (TextView) vi.findViewById(R.id.tv_update);
        pops = new PopupWindow(vi, WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        pops.setTouchable(true);
        pops.setOutsideTouchable(false);
        pops.setBackgroundDrawable(new BitmapDrawable());
        pops.showAtLocation(vi, Gravity.CENTER, 0, 0);
        tvWait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wait button just closes the optional prompt; nothing is remembered, so the
                // next checkVersion call asks again.
                pops.dismiss();
            }
        });
        tv_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_update.setEnabled(false);
                tvWait.setEnabled(false);
                reqPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE
                        , Manifest.permission.READ_EXTERNAL_STORAGE);
            }
        });
    }

    @Override
    public void onSucceed(int requestCode, @NonNull List<String> grantPermissions) {
        // url is null when the server returned no updateUrl; the prompt then stays open for
        // another try.
        if(url!=null){
            Toast.makeText(mactivity, "开始下载", Toast.LENGTH_LONG).show();
            pops.dismiss();
            update(mactivity,url);
        }else {
            Toast.makeText(mactivity, "获取下载地址失败，请重试", Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onFailed(int requestCode, @NonNull List<String> deniedPermissions) {
        //提示框的按钮恢复可点, 可重试或稍后再说
        for (int id : new int[]{R.id.rl_must, R.id.tv_update, R.id.tv_wait}) {
            // Each prompt layout holds only some of these ids, so findViewById returns null for
            // the rest and those are skipped; this serves both the mandatory and the optional
            // prompt.
            View button = pops.getContentView().findViewById(id);
            if (button != null) {
                button.setEnabled(true);
            }
        }
        boolean showSet = AndPermission.hasAlwaysDeniedPermission(mactivity,deniedPermissions);
        //如有权限被设为不再提示，则引导用户去设置页开启
        if (showSet){
            // Opens the library's dialog that leads to the app's system settings page, with 300 as
            // its request code.
            AndPermission.defaultSettingDialog(mactivity,300).show();
        }
    }
    /**
     * 动态获取权限
     * @param perms
     */
    protected void reqPermission(String ... perms) {
        AndPermission.with(mactivity)
                .requestCode(1)
                .permission(perms)
                .callback(this)
                .rationale(new RationaleListener() {
                    @Override
                    public void showRequestPermissionRationale(int i, Rationale rationale) {
                        AndPermission.rationaleDialog(mactivity, rationale).show();
                    }
                }) .start();
    }

    /**
     * 下载
     * @param context
     * @param url
     */
    public void update(final Context context, String url) {
        //显示下载进度框
        mhandler.sendEmptyMessage(0);
        // Notification id 3 is reused for every progress update and cancelled on completion or
        // failure, so only one download notification is shown.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("下载");
        builder.setContentText("正在下载");
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(3,builder.build());
        DownloadService.get().download(url, "", new DownloadService.OnDownloadListener() {
            @Override
            public void onDownloadSuccess() {
                mhandler.sendEmptyMessage(2);
            }
            @Override
            public void onDownloading(final int progress) {
                // Progress is treated as a percentage out of 100, both in the notification and in
                // the popup's bar.
                builder.setProgress(100,progress,false);
                builder.setContentText("下载"+progress+"%");
                manager.notify(3,builder.build());//更新通知-显示进度
                // Posting to the UI thread lets download callbacks update the ProgressBar from any
                // thread; bar is only assigned once message 0 has been handled.
                mactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        bar.setProgress(progress);
                    }
                });
                if (progress >= 100) {
                    manager.cancel(3);//下载完成，取消通知
                }
            }

            @Override
            public void onDownloadFailed() {
                mhandler.sendEmptyMessage(1);
                manager.cancel(3);
            }
        });
    }
    /**
     * 主线程
     */
     private Handler mhandler = new Handler() {
        // The no-argument Handler binds to the looper of the thread that constructs this object,
        // so the popups below are built on that thread. Message 0 shows the progress popup, 1
        // reports failure and 2 opens the installer.
        @Override
        public void handleMessage(Message m) {
            switch (m.what) {
                case 0:
                    View vi = View.inflate(mactivity, R.layout.item_download, null);
                    bar = (ProgressBar) vi.findViewById(R.id.pb_download);
                    pop = new PopupWindow(vi, WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.MATCH_PARENT, true);
                    pop.setTouchable(true);
                    pop.setOutsideTouchable(false);
                    pop.setBackgroundDrawable(new BitmapDrawable());
                    pop.showAtLocation(vi, Gravity.CENTER, 0, 0);
                    break;
                case 1:
                    show();
                    break;

                case 2:
                    openFile(mactivity);
                    break;
            }
        }
    };
    public void show(){
        Toast.makeText(mactivity,"下载失败!",Toast.LENGTH_LONG).show();
        pop.dismiss();
        // 强制更新不可跳过: 更新提示框重新弹出, 可再次下载
        View rl_must = pops.getContentView().findViewById(R.id.rl_must);
        // The optional prompt's layout has no rl_must, so findViewById yields null and, after a
        // failed optional download, that prompt stays closed.
        if (rl_must != null) {
            rl_must.setEnabled(true);
            pops.showAtLocation(pops.getContentView(), Gravity.CENTER, 0, 0);
        }
    }

    /**
     * 打开安装
     * @param context
     */
    public void openFile(Context context){
       Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 设置intent的Action属性
        intent.setAction(Intent.ACTION_VIEW);
        // Opens saves/<name> with the package-archive MIME type, where name is the last segment of
        // url.
        intent.setDataAndType(Uri.fromFile(new File(saves,getNameFromUrl(url))), "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * 从链接中截取文件名
     * @param url
     * @return
     */
    @NonNull
    private String getNameFromUrl(String url) {
        // Returns the text after the last slash, e.g. a/b/app.apk gives app.apk; with no slash,
        // lastIndexOf gives -1 and the whole string is returned.
        return url.substring(url.lastIndexOf("/") + 1);
    }
}
