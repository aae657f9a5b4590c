/*
 * Runs the home screen. It is a drawer layout whose left panel shows the user's avatar, name,
 * phone and authentication state, and whose main area shows credit and repayment figures drawn by
 * MainData. Being logged in is judged throughout by BaseService.getInstance().body being non-null,
 * and clicks that need an account fall back to LoginActivity. Each onStart refreshes the customer
 * record from the stored token, rebuilds MainData, reloads loans and asks the server for a home
 * notice. showDialogOrGone does not repeat that notice on the same day unless a higher id arrives.
 * Avatar changes go through PhotoService and come back through onActivityResult by request code.
 */
package cn.galbetec.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.bean.HomeNotifySpModel;
import cn.galbetec.data.MainData;
import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.param.GetNotifyAdParam;
import cn.galbetec.data.vo.FirstEvent;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.data.vo.NotifyAdVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CheckDataService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.upload.PhotoService;
import cn.galbetec.utils.DataUtils;
import cn.galbetec.utils.SPUtils;
import cn.galbetec.view.HomeAdNotifyDialog;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;

import java.io.File;
import java.text.ParseException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 首页
 */
public class MainActivity extends BaseActivity {
    /**
     * These fields are filled by ButterKnife.bind in onCreate through the binder class. Each one
     * is null before that call and after unbind.
     */
    @Bind(R.id.id_drawerlayout2)
    DrawerLayout idDrawerlayout2;
    @Bind(R.id.system_notify_sign)
    ImageView systemNotifySign;
    @Bind(R.id.login_normal)
    ImageView loginNormal;
    @Bind(R.id.tv_realname_noramal)
    TextView tvRealnameNoramal;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_authentication_ing)
    TextView tvAuthenticationIng;
    @Bind(R.id.iv_my_avatar)
    ImageView ivMyAvatar;
    @Bind(R.id.position_txt)
    TextView positionTxt;
    @Bind(R.id.quota_used)
    TextView quotaUsed;
    @Bind(R.id.surplus_txt)
    TextView surplusTxt;
    @Bind(R.id.describe_txt)
    TextView describeTxt;
    @Bind(R.id.repayment_num)
    TextView repaymentNum;
    @Bind(R.id.repayment_date)
    TextView repaymentDate;
    @Bind(R.id.repayment_size)
    TextView repaymentSize;
    @Bind(R.id.rl_me_back)
    RelativeLayout rlMeBack;
    @Bind(R.id.left_slidingbtn)
    ImageView leftSlidingbtn;
    @Bind(R.id.loan_order_rl)
    RelativeLayout loanOrderRl;
    @Bind(R.id.repayment_rl)
    RelativeLayout repaymentRl;
    @Bind(R.id.textView4)
    TextView textView4;
    @Bind(R.id.ll_loan_repay)
    LinearLayout llLoanRepay;
    @Bind(R.id.rl_loan)
    TextView rlLoan;
    @Bind(R.id.fl_avatar)
    FrameLayout flAvatar;
    @Bind(R.id.rl_authentication)
    RelativeLayout rlAuthentication;
    @Bind(R.id.rl_rate_inquiry)
    RelativeLayout rlRateInquiry;
    @Bind(R.id.rl_about_us)
    RelativeLayout rlAboutUs;
    @Bind(R.id.rl_contact_us)
    RelativeLayout rlContactUs;
    @Bind(R.id.rl_set)
    RelativeLayout rlSet;
    @Bind(R.id.id_linearlayout2)
    LinearLayout idLinearlayout2;

    /**
     * These request codes are matched in onActivityResult, so they must stay distinct from one
     * another for its switch to tell the results apart.
     */
    private static final int IMAGE_REQUEST_CODE = 0;
    private static final int CAMERA_REQUEST_CODE = 1;
    private static final int RESULT_REQUEST_CODE = 2;
    /**
     * Name of the camera photo that onActivityResult reads back from the public DCIM directory.
     */
    private static final String IMAGE_FILE_NAME = "image.jpg";
    /**
     * Created during field initialisation with this activity, before onCreate runs. onViewClicked
     * and onActivityResult route the avatar pick, crop and display steps through it.
     */
    PhotoService service = new PhotoService(this);
    private int surplusCredit;
    private int usedCredit;
    private int authedCredit;
    /**
     * Null until the first onStart. The response callback in checkUpData and the ll_loan_repay and
     * rl_loan clicks all use it, so they rely on onStart having run first.
     */
    private MainData mainData;
    CheckDataService check = new CheckDataService(this);
    /**
     * Kept so that showDialogOrGone can avoid stacking a second dialog and onDestroy can dismiss
     * the open one.
     */
    private HomeAdNotifyDialog notifyDialog;

    /**
     * setContentView must come before setImmersionBar and ButterKnife.bind, since both look up
     * views by id in the inflated layout. initView comes last because it needs the bound drawer.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setImmersionBar();
        ButterKnife.bind(this);
        reqPermission(new String[] {
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        });
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    @Override public void setImmersionBar() {
        // Lets ImmersionBar adjust the view with id relayout_home_top_id so the top bar is laid
        // out against the status bar.
        ImmersionBar.with(this).titleBar(R.id.relayout_home_top_id).init();
    }

    /**
     * Reloads the customer record when a FirstEvent with message "ok" is posted. The annotation
     * sets no thread mode, so EventBus delivers on the posting thread whatever the method name
     * says.
     */
    @Subscribe public void onEventMainThread(FirstEvent event) {
        Log.e("AA", event.getMsg());
        if (event.getMsg().equals("ok")) {
            checkUpData();
        }
    }

    public void initView() {
        idDrawerlayout2.addDrawerListener(mSimpleDrawerListener);
    }

    /**
     * Runs each time the screen becomes visible again, for example on returning from
     * LoginActivity, so the customer data, figures and notice are refreshed every time.
     * checkUpData is started before mainData is replaced, and its callback reads mainData only
     * when the response comes back.
     */
    @Override protected void onStart() {
        super.onStart();
        checkUpData();
        mainData = new MainData(this, describeTxt, repaymentNum, repaymentDate, repaymentSize);
        mainData.setData(positionTxt, quotaUsed, surplusTxt, systemNotifySign);
        mainData.getLoans();
        // Updates the drawer header views from the current login state. The same header is checked
        // again by check.check each time the drawer opens.
        check.modify(tvAuthenticationIng, ivMyAvatar, tvTel, tvRealnameNoramal, loginNormal);
        requestNotifyDialogInfo();
    }

    /**
     * oldStatus acts as a one-shot flag: each branch clears it before showing its prompt, so at
     * most one expiry prompt appears per flag. Example: with oldStatus 1, zfbStatus 0 and
     * mobileStatus 0, the first branch sets oldStatus to 0 and shows the zfbStatus prompt. The
     * second branch's test then fails and the operator prompt is skipped.
     */
    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (BaseService.getInstance().body != null) {
                // 运营商认证和支付宝认证到期弹框提醒
                if (BaseService.getInstance().body.oldStatus == 1 && BaseService.getInstance().body.zfbStatus == 0) {
                    BaseService.getInstance().body.oldStatus = 0;
                    check.authentication("支付宝认证已过期", "支付宝认证两个月认证一次，认证完成后才可进行借款操作");
                }
                if (BaseService.getInstance().body.oldStatus == 1 && BaseService.getInstance().body.mobileStatus == 0) {
                    BaseService.getInstance().body.oldStatus = 0;
                    check.authentication("运营商认证已过期", "运营商认证六个月认证一次，认证完成后才可进行借款操作");
                }
            }
        }
    }

    /**
     * Single dispatcher for the thirteen bound ids, switching on the view id. Eight branches check
     * BaseService body first and send the user to LoginActivity when it is null. rl_about_us,
     * rl_rate_inquiry and rl_contact_us open without that check, and login_normal always opens
     * LoginActivity.
     */
    @OnClick({
        R.id.left_slidingbtn, R.id.loan_order_rl, R.id.repayment_rl, R.id.system_notify_sign, R.id.ll_loan_repay,
        R.id.login_normal, R.id.iv_my_avatar, R.id.rl_loan, R.id.rl_authentication, R.id.rl_rate_inquiry,
        R.id.rl_about_us, R.id.rl_contact_us, R.id.rl_set
    }) public void onViewClicked(View view) {
        switch (view.getId()) {
            // When logged in, PhotoService starts the avatar change, and its results return to
            // onActivityResult. Either way the drawer is closed afterwards.
            case R.id.iv_my_avatar:
                if (BaseService.getInstance().body != null) {
                    service.avatar();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                break;
            case R.id.left_slidingbtn:
                idDrawerlayout2.openDrawer(Gravity.LEFT);
                break;
            case R.id.loan_order_rl:
                if (BaseService.getInstance().body != null) {
                    startActivity(new Intent(this, LoanOrderActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            // Unlike the other checked branches, this one and rl_loan start no screen here. They
            // hand off to MainData through BMdetail, or through upData via upDate.
            case R.id.ll_loan_repay:
                if (BaseService.getInstance().body != null) {
                    mainData.BMdetail();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.rl_loan:
                if (BaseService.getInstance().body != null) {
                    upDate();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.repayment_rl:
                if (BaseService.getInstance().body != null) {
                    startActivity(new Intent(this, RepaymentTotalActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            // The icon is reset to icon_news before the notice list opens, replacing whatever
            // image systemNotifySign showed.
            case R.id.system_notify_sign:
                if (BaseService.getInstance().body != null) {
                    systemNotifySign.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_news));
                    startActivity(new Intent(this, SystemNotifyActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                }
                break;
            case R.id.login_normal:
                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.rl_authentication:
                if (BaseService.getInstance().body != null) {
                    startActivity(new Intent(this, AuthCenterActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                break;
            case R.id.rl_about_us:
                startActivity(new Intent(this, AboutUsActivity.class));
                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                break;
            // There is no login check and no closeDrawer here, and the binder calls the empty
            // no-argument onViewClicked right after this branch.
            case R.id.rl_contact_us:
                startActivity(new Intent(this, CustomerActivity.class));
                overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
                break;
            case R.id.rl_rate_inquiry:
                startActivity(new Intent(this, RateInquiryActivity.class));
                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                break;
            case R.id.rl_set:
                if (BaseService.getInstance().body != null) {
                    startActivity(new Intent(this, MySetActivity.class));
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                idDrawerlayout2.closeDrawer(Gravity.LEFT);
                break;
            default:
                break;
        }
    }

    /**
     * Bound to rl_contact_us alongside the branch above. The binder calls it right after
     * onViewClicked(View), and its empty body adds nothing to that click.
     */
    @OnClick(R.id.rl_contact_us) public void onViewClicked() {
    }

    private void upDate() {
        mainData.upData();
    }

    /**
     * Making the opened drawer clickable lets it consume touches, so they do not fall through to
     * the main content behind it. The header is checked again on every open so it reflects any
     * login or logout since the last open.
     */
    private DrawerLayout.SimpleDrawerListener mSimpleDrawerListener = new DrawerLayout.SimpleDrawerListener() {
        @Override public void onDrawerOpened(View drawerView) {
            drawerView.setClickable(true);
            check.check(ivMyAvatar, loginNormal, tvRealnameNoramal, tvTel, tvAuthenticationIng, rlMeBack);
        }

        @Override public void onDrawerClosed(View drawerView) {
            super.onDrawerClosed(drawerView);
        }
    };

    /**
     * Results with RESULT_CANCELED are ignored entirely, while every other result code enters the
     * switch, not only RESULT_OK. super is called last in both cases.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != RESULT_CANCELED)
            switch (requestCode) {
                case IMAGE_REQUEST_CODE:
                    // The gallery pick returns its image URI in data, and that URI is passed on
                    // for cropping.
                    service.startPhotoZoom(data.getData());
                    break;
                case CAMERA_REQUEST_CODE:
                    // This branch does not read data. The photo is read back from DCIM/image.jpg,
                    // which needs mounted external storage.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        File file = new File(path, IMAGE_FILE_NAME);
                        service.startPhotoZoom(Uri.fromFile(file));
                    } else {
                        Toast.makeText(this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The cropped image arrives in data and is set on the avatar; a null data is
                // skipped.
                case RESULT_REQUEST_CODE:
                    if (data != null) {
                        service.setImageToHeadView(data, ivMyAvatar);
                    }
                    break;
            }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes the drawer listener, writes false under isUpdate in the isUpdate preferences and
     * unregisters from EventBus. It also dismisses an open notice dialog so its window is not left
     * attached to a destroyed activity.
     */
    @Override protected void onDestroy() {
        super.onDestroy();
        idDrawerlayout2.removeDrawerListener(mSimpleDrawerListener);
        SharedPreferences sp = getSharedPreferences("isUpdate", MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean("isUpdate", false);
        edit.apply();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (notifyDialog != null) {
            notifyDialog.dismiss();
        }
    }

    /**
     * Runs only when logged in and a token is stored in the token preferences; an empty stored
     * token means no request is sent. The stored token is copied into BaseService.TOKEN before the
     * request is sent.
     */
    private void checkUpData() {
        if (BaseService.getInstance().body != null) {
            SharedPreferences token = getSharedPreferences("token", MODE_PRIVATE);
            String token1 = token.getString("token", "");
            if (!TextUtils.isEmpty(token1)) {
                GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
                BaseService.getInstance().TOKEN = token1;
                param.data = new LoginByPhoneVo();
                new NetReq(this).req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                    // A non-null body is first passed to CommonService.checkData and then replaces
                    // the logged-in record and token in BaseService. The new token is saved for
                    // the next run, and the quota views are redrawn through mainData.
                    @Override public void back(GetCustInfoByTokenParam param) {
                        if (param.data.body != null) {
                            LoginByPhoneVo.Body body = param.data.body;
                            CommonService.checkData(body);
                            BaseService.getInstance().body = body;
                            BaseService.getInstance().TOKEN = body.token;
                            SharedPreferences sp3 = getSharedPreferences("token", MODE_PRIVATE);
                            SharedPreferences.Editor edit = sp3.edit();
                            edit.putString("token", body.token);
                            edit.apply();
                            mainData.setData(positionTxt, quotaUsed, surplusTxt, systemNotifySign);
                        }
                    }
                });
            }
        }
    }

    /**
     * 请求弹框信息
     */
    private void requestNotifyDialogInfo() {
        // Notices are only requested for a logged-in user.
        if (BaseService.getInstance().body == null) {
            return;
        }
        NetReq req = new NetReq(this);
        GetNotifyAdParam param = new GetNotifyAdParam();
        param.data = new NotifyAdVo();
        req.req(param, new NetReq.NetCall<GetNotifyAdParam>() {
            @Override public void back(GetNotifyAdParam param) {
                if (param.data.body != null) {
                    NotifyAdVo.Body body = param.data.body;
                    showDialogOrGone(body);
                }
            }
        });
    }

    /**
     * 显示弹框还是隐藏弹框
     *
     * @param body 信息实体
     */
    private void showDialogOrGone(NotifyAdVo.Body body) {
        // Returns without showing when the activity is finishing, when the message is empty, or
        // when a notice dialog is already on screen.
        if (body == null || isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(body.message)) {
            return;
        }
        if (notifyDialog != null && notifyDialog.isShowing()) {
            return;
        }
        // 检查并显示
        String notifyJson = (String) SPUtils.get(MainActivity.this, "home_notify", "");
        if (!TextUtils.isEmpty(notifyJson)) {
            HomeNotifySpModel model = new Gson().fromJson(notifyJson, HomeNotifySpModel.class);
            try {
                if (body.adID <= model.getAdID() && DataUtils.IsToday(model.getTimeHold())) {
                    return;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        notifyDialog = new HomeAdNotifyDialog(this, R.style.homeNotifyDialogStyle);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notifyDialog.create();
        }
        notifyDialog.showDialg(body.message, body.imgUrl);
        // 存储该条信息
        HomeNotifySpModel model = new HomeNotifySpModel();
        model.setAdID(body.adID);
        model.setTimeHold(System.currentTimeMillis());
        SPUtils.put(MainActivity.this, "home_notify", new Gson().toJson(model));
    }
}
