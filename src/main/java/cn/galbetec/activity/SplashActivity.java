/*
 * Runs the launch screen: it first asks a server for API and H5 base addresses, then checks for an
 * app update, and finally routes to MainActivity or GuideActivity. The check's needUpdate value
 * picks an optional prompt (1), a forced prompt (2) or no prompt. With no prompt, a stored token
 * is used to reload the customer before routing. Accepting an update requests storage permissions,
 * and onSucceed starts a download tracked in a notification and a progress popup. The result
 * either installs the APK or reports failure. Screen changes go through mhandler's numbered
 * messages, and the isUpdate preference marks a running download across these steps.
 */
package cn.galbetec.activity;

import android.Manifest;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.galbetec.R;
import cn.galbetec.data.param.CheckUpdateParam;
import cn.galbetec.data.param.GetApiAddressParam;
import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.vo.CheckUpdateVo;
import cn.galbetec.data.vo.GetApiAddressVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.framework.App;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.InitService;
import cn.galbetec.services.https.DownloadService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;

import java.io.File;
import java.util.List;

public class SplashActivity extends BaseActivity {
    /**
     * What value for mhandler that builds the download progress popup.
     */
    private final int NO_3 = 3;

    /**
     * Update download address from the update check. It starts empty and may become null if the
     * reply carries none, which onSucceed checks.
     */
    String url = "";

    /**
     * Handler() binds to the Looper of the thread constructing the activity, so these messages are
     * handled on the main thread. Message 0 routes onward, 1 follows a finished download, 2 a
     * failed one, and 3 builds the progress popup. Messages 0, 1 and 2 each reset isUpdate first.
     */
    private Handler mhandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    SharedPreferences sharedPreferences = getSharedPreferences("isShow", Context.MODE_PRIVATE);
                    // isShow defaults to false, so a device without the preference goes to
                    // GuideActivity and only a stored true goes straight to MainActivity. Both
                    // branches finish the splash.
                    boolean isShow = sharedPreferences.getBoolean("isShow", false);
                    SharedPreferences.Editor editor = getSharedPreferences("isUpdate", Context.MODE_PRIVATE).edit();
                    editor.putBoolean("isUpdate", false);
                    editor.apply();
                    if (isShow) {
                        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(SplashActivity.this, GuideActivity.class);
                        startActivity(intent);
                        finish();
                    }
                    break;
                case 1:
                    SharedPreferences.Editor ediit = getSharedPreferences("isUpdate", Context.MODE_PRIVATE).edit();
                    ediit.putBoolean("isUpdate", false);
                    ediit.apply();
                    // Starts installing the file looked up under the root external storage
                    // directory.
                    openFile();
                    break;
                case 2:
                    SharedPreferences.Editor eddit = getSharedPreferences("isUpdate", Context.MODE_PRIVATE).edit();
                    eddit.putBoolean("isUpdate", false);
                    eddit.apply();
                    show();
                    break;
                case NO_3:
                    View update = View.inflate(SplashActivity.this, R.layout.item_download, null);
                    bar = (ProgressBar) update.findViewById(R.id.pb_download);
                    // bar is kept in a field so onDownloading can move it once this popup exists.
                    updateing = popUpWin(update, Gravity.CENTER);
                    updateing.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Closing the progress popup ends the splash for a forced update
                            // (needs 2); otherwise it continues to message 0 and the next screen.
                            if (needs == 2) {
                                finish();
                            } else {
                                mhandler.sendEmptyMessage(0);
                            }
                        }
                    });
                    break;
            }
        }
    };

    /**
     * Every outcome, including both error callbacks, continues to getAPiUpcheckData. A failed
     * lookup therefore leaves App's addresses unchanged instead of stopping startup.
     */
    private void getDynamicAPi() {
        if (TextUtils.isEmpty("http://203.0.113.10")) {
            getAPiUpcheckData();
            return;
        }
        final NetReq netReq = new NetReq(this);
        GetApiAddressParam param = new GetApiAddressParam();
        param.data = new GetApiAddressVo();
        netReq.reqApiAddressGet(param, new NetReq.NetCall<GetApiAddressParam>() {
            @Override
            public void back(GetApiAddressParam param) {
                GetApiAddressVo.Body body = param.data.body;
                // Both addresses must be non-empty to be applied, and with either missing neither
                // is set. The API address gets a fixed service path appended and the H5 address a
                // trailing slash.
                if (!TextUtils.isEmpty(body.api) && !TextUtils.isEmpty(body.h5)) {
                    App.setApiAddress(body.api + "/mangguobashi/appservice");
                    App.setH5Address(body.h5 + "/");
                }
                getAPiUpcheckData();
            }

            @Override
            public void error() {
                super.error();
                getAPiUpcheckData();
            }

            @Override
            public void error(Response response) {
                super.error(response);
                getAPiUpcheckData();
            }
        });
    }

    private void getAPiUpcheckData() {
        // A stored true means a download is marked as running. The check is then skipped and only
        // a toast shows, and this branch routes nowhere.
        if (getSharedPreferences("isUpdate", Context.MODE_PRIVATE).getBoolean("isUpdate", false)) {
            Toast.makeText(SplashActivity.this, "正在更新,请稍后", Toast.LENGTH_LONG).show();
        } else {
            final NetReq netReq = new NetReq(this);
            CheckUpdateParam param = new CheckUpdateParam();
            param.data = new CheckUpdateVo();
            // The version string is fixed in code and sent with every check.
            param.v = "1.00.01";
            netReq.req(param, new NetReq.NetCall<CheckUpdateParam>() {
                @Override
                public void back(CheckUpdateParam param) {
                    CheckUpdateVo.Body body = param.data.body;
                    url = body.updateUrl;
                    // needs is kept in a field because the progress popup and show() later read it
                    // to choose between finishing and continuing.
                    needs = body.needUpdate;
                    BaseService.getInstance().copyRight = body.copyRight;
                    BaseService.getInstance().udCallbackUrl = body.udCallbackUrl;
                    BaseService.getInstance().udPublicKey = body.udPublicKey;

                    BaseService.getInstance().autoZfb = body.autoZfb;
                    if (needs == 1) {
                        //需要更新
                        need(body.updateNote);
                    } else if (needs == 2) {
                        //必须更新
                        must(body.updateNote);
                    } else {
                        // 不需要更新
                        final String token = getSharedPreferences("token", MODE_PRIVATE).getString("token", "");
                        // An empty token, the default when none is stored, skips the customer
                        // reload and routes after 2.5 s. Otherwise the token is set on BaseService
                        // before the request is built.
                        if (!"".equals(token)) {
                            GetCustInfoByTokenParam param1 = new GetCustInfoByTokenParam();
                            BaseService.getInstance().TOKEN = token;
                            param1.data = new LoginByPhoneVo();
                            netReq.req(param1, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                                @Override
                                public void back(GetCustInfoByTokenParam param) {
                                    // A reply without a body still routes onward. With a body, the
                                    // customer and its token replace the cached ones and the token
                                    // is saved for the next launch.
                                    if (param.data.body != null) {
                                        LoginByPhoneVo.Body body = param.data.body;
                                        CommonService.checkData(body);
                                        BaseService.getInstance().body = body;
                                        BaseService.getInstance().TOKEN = body.token;
                                        SharedPreferences.Editor ed = getSharedPreferences("token", Context.MODE_PRIVATE).edit();
                                        ed.putString("token", body.token);
                                        ed.apply();
                                    }
                                    // Success routes after 2 s, while the error path below routes
                                    // at once.
                                    mhandler.sendEmptyMessageDelayed(0, 2000);
                                }

                                @Override
                                public void error(Response response) {
                                    super.error(response);
                                    mhandler.sendEmptyMessage(0);
                                }
                            });
                        } else {
                            mhandler.sendEmptyMessageDelayed(0, 2500);
                        }
                    }
                }

                @Override
                public void error(Response response) {
                    super.error(response);
                    // A failed update check does not block startup; it routes straight to the next
                    // screen.
                    mhandler.sendEmptyMessage(0);

                }
            });
            // The Runnable is called directly, so init() runs synchronously on this thread as soon
            // as req returns, not after the reply.
            final Runnable run = new Runnable() {
                @Override
                public void run() {
                    init();
                }
            };
            run.run();
        }
    }

    private void init() {
        InitService.getInstance(getApplication()).db().push();
    }

    /**
     * Root of external storage, where openFile looks for the downloaded APK by the last segment of
     * url.
     */
    String saves = Environment.getExternalStorageDirectory().getAbsolutePath();
    ProgressBar bar;
    // 下载进度弹窗
    PopupWindow updateing;

    /**
     * Stays 0 until the update check replies. Then 1 means optional, 2 means forced, and any other
     * value is treated as no update.
     */
    private int needs = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getDynamicAPi();
    }

    // 创建APK是否需要更新的弹窗
    PopupWindow pop;

    /**
     * Shows the optional-update popup with the HTML note, scrollable for long text. Its dismiss
     * listener finishes the splash unless isUpdate is true. "Wait" therefore dismisses the popup
     * (finishing this activity) and also queues message 0, which still starts the next screen.
     */
    public void need(String data) {

        View view = View.inflate(SplashActivity.this, R.layout.item_need_update, null);
        final TextView tv_update_content = (TextView) view.findViewById(R.id.tv_update_content);
        final TextView tv_wait = (TextView) view.findViewById(R.id.tv_wait);
        final TextView tv_update_now = (TextView) view.findViewById(R.id.tv_update_now);
        pop = popUpWin(view, Gravity.CENTER);
        tv_update_content.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_update_content.setText(Html.fromHtml(data));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!getSharedPreferences("isUpdate", Context.MODE_PRIVATE).getBoolean("isUpdate", false)) {
                    finish();
                }
            }
        });
        tv_wait.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                pop.dismiss();
                mhandler.sendEmptyMessage(0);
            }
        });

        tv_update_now.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both buttons are disabled on the first tap, so the permission request and the
                // download after it cannot be started twice from this popup.
                tv_wait.setEnabled(false);
                tv_update_now.setEnabled(false);
                reqPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
    }

    // 创建APK必须更新的弹窗
    public void must(String data) {
        // The forced variant offers only the rl_must area to tap and no way to skip. Dismissing it
        // while no download is marked as running finishes the splash.
        View view = View.inflate(SplashActivity.this, R.layout.item_must_update, null);
        final TextView tv_must_update = (TextView) view.findViewById(R.id.tv_must_update);
        final RelativeLayout rl_must = (RelativeLayout) view.findViewById(R.id.rl_must);
        pop = popUpWin(view, Gravity.CENTER);
        tv_must_update.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_must_update.setText(Html.fromHtml(data));
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (!getSharedPreferences("isUpdate", Context.MODE_PRIVATE).getBoolean("isUpdate", false)) {
                    finish();
                }
            }
        });
        rl_must.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Disabled on the first tap to block repeated permission requests.
                rl_must.setEnabled(false);
                reqPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE});
            }
        });
    }

    @Override
    public void onSucceed(int what, @NonNull List<String> grantPermissions) {
        super.onSucceed(what, grantPermissions);
        // A null url shows a retry toast and leaves the popup open. pop here is whichever popup
        // need or must created last.
        if (url != null) {
            SharedPreferences.Editor editor = getSharedPreferences("isUpdate", Context.MODE_PRIVATE).edit();
            // isUpdate is set before pop.dismiss() so the popup's dismiss listener sees a running
            // update and does not finish the activity. Reversing these two steps would close the
            // splash.
            editor.putBoolean("isUpdate", true);
            editor.apply();
            pop.dismiss();
            Toast.makeText(SplashActivity.this, "开始下载", Toast.LENGTH_LONG).show();
            update();
        } else {
            Toast.makeText(SplashActivity.this, "获取下载地址失败，请重试", Toast.LENGTH_LONG).show();
        }
    }

    public void update() {
        SharedPreferences.Editor editor = getSharedPreferences("isUpdate", Context.MODE_PRIVATE).edit();
        editor.putBoolean("isUpdate", true);
        editor.apply();
        //显示下载进度弹窗
        mhandler.sendEmptyMessage(NO_3);
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext());
        //smallIcon是在状态栏显示的小图标
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("下载");
        builder.setContentText("正在下载");
        final NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 3 is reused by every progress update and by cancel, so one entry is
        // updated in place.
        manager.notify(3, builder.build());
        DownloadService.get().download(url, "", new DownloadService.OnDownloadListener() {
            /**
             * 下载成功
             */
            @Override
            public void onDownloadSuccess() {
                // Message 1 resets isUpdate and opens the installer on the main thread.
                mhandler.sendEmptyMessage(1);
            }

            /**
             * @param progress 下载进度
             */
            @Override
            public void onDownloading(final int progress) {
                // Progress is treated as a percentage of 100. For example, 42 shows "下载42%" and a
                // notification bar at 42 of 100.
                builder.setProgress(100, progress, false);
                builder.setContentText("下载" + progress + "%");
                manager.notify(3, builder.build());
                // View changes go through runOnUiThread so they run on the UI thread whichever
                // thread reports progress.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        bar.setProgress(progress);
                        // At 100 the popup is dismissed, which triggers its listener: a forced
                        // update finishes the splash and an optional one sends message 0.
                        if (progress >= 100) {
                            updateing.dismiss();
                        }
                    }
                });
                if (progress >= 100) {
                    // The notification is removed once progress reaches 100, and also on failure
                    // below.
                    manager.cancel(3);
                }
            }

            /**
             * 下载异常
             */
            @Override
            public void onDownloadFailed() {
                manager.cancel(3);
                // Message 2 resets isUpdate and calls show().
                mhandler.sendEmptyMessage(2);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen always clears isUpdate. A flag left true by an interrupted download
        // therefore does not make the next launch skip the update check.
        SharedPreferences.Editor ediits = getSharedPreferences("isUpdate", Context.MODE_PRIVATE).edit();
        ediits.putBoolean("isUpdate", false);
        ediits.apply();
    }

    public void openFile() {
        // For a url ending in "/app.apk", this looks for "app.apk" directly under saves.
        autoInstallApk(new File(saves, getNameFromUrl(url)));
    }

    //下载失败
    public void show() {
        Toast.makeText(this, "下载失败!", Toast.LENGTH_LONG).show();
        // A failed forced update closes the splash, while an optional one continues to the next
        // screen after 2 s.
        if (needs == 2) {
            finish();
        } else {
            mhandler.sendEmptyMessageDelayed(0, 2000);
        }
    }


    /**
     * 获取下载文件名称
     */
    @NonNull
    private String getNameFromUrl(String fileUrl) {
        // Takes the text after the last slash, so ".../files/app.apk" gives "app.apk". With no
        // slash, lastIndexOf returns -1 and the whole string is returned.
        return fileUrl.substring(fileUrl.lastIndexOf("/") + 1);
    }

    private void autoInstallApk(File file) {
        Intent intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            //7.0以下直接使用文件Uri
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            // Only this branch adds FLAG_ACTIVITY_NEW_TASK; setFlags in the other branch sets the
            // read grant as the only flag.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(this, "com.qf.mangguobus.fileprovider", file);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }
}
