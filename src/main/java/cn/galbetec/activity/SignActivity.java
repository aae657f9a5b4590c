/*
 * Captures a handwritten signature for a loan request, uploads it as an image and submits the loan
 * with the amounts passed in by the caller. The signature view reports whether it is blank through
 * callBack, and that gates the submit button. A tap then asks for storage permissions, and only
 * the granted path in onSucceed takes a screenshot. screenshot crops the window image, writes it
 * as a PNG, uploads it through FileService, turns the returned path into a full image URL and
 * sends a SubmitLoanParam. Success adds to the cached used credit and opens SuccessActivity.
 */
package cn.galbetec.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.SubmitLoanParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.file.FileService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;
import cn.galbetec.utils.Logs;
import cn.galbetec.view.PaintInvalidateRectView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SignActivity extends BaseActivity implements PaintInvalidateRectView.CallBack {

    @Bind(R.id.back_btn)
    Button backBtn;
    @Bind(R.id.reautograph_btn)
    Button reautographBtn;
    @Bind(R.id.screenshot_btn)
    Button screenshotBtn;
    @Bind(R.id.signhb)
    PaintInvalidateRectView signhb;
    /**
     * Loan amount and fee from the launching intent, each 0 when the extra is missing. Both are
     * copied into the submit request, and reqMoney is also added to the cached used credit.
     */
    private int reqMoney;
    private int handleFee;
    /**
     * True only while the signature view last reported non-blank content. It starts false, so an
     * untouched canvas cannot be submitted.
     */
    private boolean canClick = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);
        ButterKnife.bind(this);

        reqMoney = getIntent().getIntExtra("reqMoney", 0);
        handleFee = getIntent().getIntExtra("handleFee", 0);
        // Registers this activity so the view's blank-state changes reach callBack and update
        // canClick.
        signhb.setCallBack(this);
    }

    @OnClick({R.id.back_btn, R.id.reautograph_btn, R.id.screenshot_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_btn:
                onBackPressed();
                break;
            case R.id.reautograph_btn:
                // Only the drawing is cleared here; canClick changes only when the view reports
                // through callBack.
                signhb.clear();
                break;
            case R.id.screenshot_btn:
                // Continues only when isFastClick() returns true, in addition to the listener's
                // own debouncing.
                if (!isFastClick()) return;
                if (canClick) {
                    //签名内容不为空，动态申请权限
                    reqPermission(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE});
                } else {
                    Toast.makeText(SignActivity.this, "签名内容不能为空", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onSucceed(int what, @NonNull List<String> grantPermissions) {
        // Permissions requested by the submit button land here. screenshot runs only on this
        // granted path, so a denial leaves the screen idle apart from the base class handling in
        // onFailed.
        super.onSucceed(what, grantPermissions);
        //在申请到权限的情况下才进行截图
        screenshot();
    }

    @Override
    public void onFailed(int what, @NonNull List<String> deniedPermissions) {
        super.onFailed(what, deniedPermissions);
    }

    private void screenshot() {
        View view = this.getWindow().getDecorView();
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        //获取截图
        Bitmap b1 = view.getDrawingCache();
        Rect frame = new Rect();
        //获取状态栏高度
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The two offsets crop differently: the first trims rows off the bottom, the second off
        // the top. With frame.top 60 and a display height of 1080, b keeps rows 0 to 904 (1080 -
        // 175 rows). bitmap then starts at row 150 and is 755 rows tall, ending at row 904.
        int statusBarHeight = frame.top + 115;
        int statusBarHeight2 = frame.top + 90;
        Logs.i("TAG", "statusBarHeight = " + statusBarHeight);
        //除去状态栏和标题栏后的高度
        int width = getWindowManager().getDefaultDisplay().getWidth();
        Bitmap b = Bitmap.createBitmap(b1, 0, 0, width,
                getWindowManager().getDefaultDisplay().getHeight() - statusBarHeight);
        Bitmap bitmap = Bitmap.createBitmap(b, 0, statusBarHeight2, width, b.getHeight() - statusBarHeight2);
        // Released only after both crops are made, since b1 comes from this cache.
        view.destroyDrawingCache();


        // One loading dialog covers the save and upload. The upload reply, the upload error and a
        // thrown exception each dismiss it.
        final Dialog dialog = NetReq.createLoadingDialog(SignActivity.this);
        if (bitmap != null) {
            try {
                dialog.show();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH:mm:ss");
                String time = sdf.format(new Date(System.currentTimeMillis()));
                File file = new File(FileService.path, time + ".png");
                FileOutputStream out = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();

                FileService.upLoad(file, new FileService.ServiceCall() {
                    @Override
                    public void back(String body) {
                        final NetReq netReq = new NetReq(SignActivity.this);
                        JSONObject object = JSON.parseObject(body);
                        String url = object.getString("url");
                        // The upload reply's url is either absolute, receiving only the EndWithUrl
                        // suffix, or a relative path that is also prefixed with PhotoUrl. Either
                        // way the result becomes signImage.
                        if (url.startsWith("http")) {
                            url = url + BaseService.getInstance().EndWithUrl;
                        } else {
                            url = BaseService.getInstance().PhotoUrl
                                    + url + BaseService.getInstance().EndWithUrl;
                        }
                        SubmitLoanParam param = new SubmitLoanParam();
                        param.data = new BaseVo();
                        param.custId = BaseService.getInstance().body.custId;
                        param.reqMoney = reqMoney;
                        param.handleFee = handleFee;
                        param.signImage = url;
                        param.clientid = BaseService.getInstance().clientId;

                        // The canvas is cleared and the dialog closed before the loan request is
                        // sent. The request itself therefore runs without the loading dialog, and
                        // a failure leaves a blank canvas to sign again.
                        signhb.clear();
                        dialog.dismiss();

                        // Only a successful reply moves on to submitInformation; an error shows a
                        // toast and stays on this screen.
                        netReq.req(param, new NetReq.NetCall() {
                            @Override
                            public void back(BaseParam param) {
                                submitInformation();
                            }

                            @Override
                            public void error(Response response) {
                                super.error(response);
                                Toast.makeText(SignActivity.this, "申请失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void error(String message) {
                        dialog.dismiss();
                        Toast.makeText(SignActivity.this, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
                    }

                });

            } catch (Exception e) {
                // Any exception while writing the PNG or starting the upload ends up here, and the
                // dialog is closed so the screen is usable again.
                dialog.dismiss();
                Toast.makeText(SignActivity.this, "上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }

        }

    }

    private void submitInformation() {
        // Adds the requested amount to the cached customer body before moving to the success
        // screen.
        BaseService.getInstance().body.usedCredit = BaseService.getInstance().body.usedCredit + reqMoney;
        startActivity(new Intent(this, SuccessActivity.class));
        overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
    }

    @Override
    protected void onResume() {
        // Landscape is requested before super.onResume on every resume, and only when it is not
        // already the requested orientation.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    public void callBack(boolean isBlank) {
        // Maps the view's flag straight onto canClick: blank (true) disables submitting, and drawn
        // content (false) enables it.
        if (isBlank) {//签名内容是否为空(true:空)
            canClick = false;
        } else {
            canClick = true;
        }
    }
}
