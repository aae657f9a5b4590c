/*
 * Shows an identity-verification dashboard of four checks (ID card, bank card, carrier/phone,
 * basic info) and routes taps to the screen or permission request that fits each check's status.
 * The presenter fetches the statuses and hands them back through showState, which caches them in
 * state, paints the icons and labels, and mirrors them into the shared BaseService body. onStart
 * reloads the customer record from the stored token and onResume reloads the statuses, so both the
 * body and state are refreshed each time the screen returns. AuthRefreshEvent posts from elsewhere
 * trigger a reload, either at once or after a delay.
 */
package cn.galbetec.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.activity.iview.IAuthCenterView;
import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.param.ProcessBizFlowParam;
import cn.galbetec.data.vo.AuthRefreshEvent;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.present.GetAuthCenterPresentImpl;
import cn.galbetec.present.IGetAuthCenterPresent;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.https.NetReq;

import com.gyf.barlibrary.ImmersionBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AuthCenterActivity extends BaseActivity implements IAuthCenterView {
    @Bind(R.id.tv_sum)
    TextView tvSum;
    @Bind(R.id.tv_idcard_state)
    TextView tvAuthIdcardState;
    @Bind(R.id.tv_bank_state)
    TextView tvAuthBankState;
    @Bind(R.id.tv_mobile_state)
    TextView tvAuthMobileState;
    @Bind(R.id.tv_alipay_state)
    TextView tvAuthAlipayState;
    @Bind(R.id.ll_authentication_id)
    RelativeLayout llAuthenticationId;
    @Bind(R.id.ll_authentication_bank)
    RelativeLayout llAuthenticationBank;
    @Bind(R.id.ll_authentication_phone)
    RelativeLayout llAuthenticationPhone;
    @Bind(R.id.ll_authentication_alipay)
    RelativeLayout llAuthenticationAlipay;
    @Bind(R.id.iv_id)
    ImageView ivId;
    /**
     * Each icon row is indexed by status 0 to 3, so status 2 picks the selected drawable and every
     * other status picks the normal one.
     */
    private int[] ID_IMGs = {R.drawable.ic_id_n, R.drawable.ic_id_n, R.drawable.ic_id_s, R.drawable.ic_id_n};
    private int[] BANK_IMGs = {R.drawable.ic_bank_card_n, R.drawable.ic_bank_card_n, R.drawable.ic_bank_card_s, R.drawable.ic_bank_card_n};
    private int[] CARRIER_IMGs = {R.drawable.ic_yunys_n, R.drawable.ic_yunys_n, R.drawable.ic_yunys_s, R.drawable.ic_yunys_n};
    /**
     * Row 3 of IMGS is painted into idInfo, the basic-info icon, so any nonzero info status shows
     * the ic_info_true drawable.
     */
    private int[] INFO_IMGs = {R.drawable.info, R.drawable.ic_info_true, R.drawable.ic_info_true, R.drawable.ic_info_true};
    private int[][] IMGS = {ID_IMGs, BANK_IMGs, CARRIER_IMGs, INFO_IMGs};
    /**
     * IMAGEVIEWS and AuthStates are filled in onCreate after binding, in the same order as IMGS:
     * ID, bank, carrier, info.
     */
    private ImageView[] IMAGEVIEWS;
    private TextView[] AuthStates;
    @Bind(R.id.authentication_back)
    ImageView authenticationBack;
    @Bind(R.id.iv_bank)
    ImageView ivBank;
    @Bind(R.id.iv_phone)
    ImageView ivPhone;
    @Bind(R.id.id_alipay)
    ImageView idAlipay;
    private IGetAuthCenterPresent getAuthState;
    /**
     * Null until the first showState call, and the click handlers bail out or show a prompt while
     * it is null; entries are expected in the range 0 to 3 because they index the four-entry
     * arrays.
     */
    private Integer[] state;
    /**
     * Text colour per status, indexed the same way as the icon rows.
     */
    private int[] AuthStateDrables = {R.color.auth_center_state_0, R.color.auth_center_state_1, R.color.auth_center_state_2, R.color.auth_center_state_3};

    @Bind(R.id.id_info)
    ImageView idInfo;
    @Bind(R.id.tv_info_state)
    TextView tvInfoState;
    @Bind(R.id.ll_info)
    RelativeLayout llInfo;
    @Bind(R.id.tip)
    TextView tip;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication);
        // Binding must run first, because the two arrays built next copy the bound view references
        // and would otherwise hold nulls.
        ButterKnife.bind(this);
        IMAGEVIEWS = new ImageView[]{ivId, ivBank, ivPhone, idInfo};
        AuthStates = new TextView[]{tvAuthIdcardState, tvAuthBankState, tvAuthMobileState, tvInfoState};
        getAuthState = new GetAuthCenterPresentImpl(this, this);
        // Registered here and unregistered in onDestroy, so events only arrive while the activity
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setImmersionBar() {
        ImmersionBar.with(this).titleBar(R.id.relayout_authen_view).init();
    }

    @Subscribe
    public void onEventMainThread(AuthRefreshEvent event) {
        // A delayed event also sets alreadyAuthComimit, which makes a later tap on the ID row show
        // a wait message instead of requesting permissions again.
        if (event != null && event.getNeedDelay()) {
            alreadyAuthComimit = true;
            // One Handler carries every delayed refresh, so onDestroy cancels all of them.
            if (deleyHandle == null)
                deleyHandle = new Handler();
            deleyHandle.postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshAuthInfoState();
                }
            }, 3000);
        } else
            refreshAuthInfoState();
    }

    @Override
    protected void onDestroy() {
        if (deleyHandle != null) {
            // Cancels a pending delayed refresh so it cannot call the presenter after the activity
            // is gone.
            deleyHandle.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshAuthInfoState();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs before onResume on every start, so the customer record and the status reload both
        // go out each time the screen becomes visible.
        upData();
    }

    public void upData() {
        // The token saved under key "token" is sent by setting BaseService TOKEN before the
        // request, and nothing is requested when no token is stored.
        SharedPreferences shared = getSharedPreferences("token", Context.MODE_PRIVATE);
        String token = shared.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
            BaseService.getInstance().TOKEN = token;
            param.data = new LoginByPhoneVo();
            new NetReq(this).req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
                @Override
                public void back(GetCustInfoByTokenParam result) {
                    // A response without a body is ignored, leaving the cached body and the stored
                    // token unchanged.
                    if (result.data.body != null) {
                        LoginByPhoneVo.Body body = result.data.body;
                        CommonService.checkData(body);
                        BaseService.getInstance().body = body;
                        // The token returned with the body replaces both the in-memory token and
                        // the saved one, so later requests use the newest value.
                        BaseService.getInstance().TOKEN = body.token;

                        SharedPreferences shared = getSharedPreferences("token", Context.MODE_PRIVATE);
                        SharedPreferences.Editor edit = shared.edit();
                        edit.putString("token", body.token);
                        edit.apply();
                        // Runs only after the body has been stored, because the check reads its
                        // status fields from BaseService.
                        checkAythentication();
                    }
                }
            });
        }
    }

    private void checkAythentication() {
        // The tip text changes only when ID, bank and carrier statuses are all 2 and hasElinkman
        // is 1; otherwise it keeps whatever text it already has.
        if (BaseService.getInstance().body.certificationStatus == 2 && BaseService.getInstance().body.cardBindStatus == 2 && BaseService.getInstance().body.mobileStatus == 2 && BaseService.getInstance().body.hasElinkman == 1) {
            tip.setText("前往借款");
        }
    }

    private boolean alreadyAuthComimit = false;
    private Handler deleyHandle;

    private void refreshAuthInfoState() {

        //刷新所有认证信息
        ProcessBizFlowParam param = new ProcessBizFlowParam();
        // An empty param asks the presenter for every status, and the answer comes back through
        // showState.
        getAuthState.getAuthState(param, false);
    }

    private void isCheck() {
        ProcessBizFlowParam param = new ProcessBizFlowParam();
        // Unlike refreshAuthInfoState, this query is tied to the current orderId with the SELECT
        // operation.
        param.bizNo = BaseService.getInstance().orderId;
        param.operate = param.SELECT;
        getAuthState.getAuthState(param, false);
    }

    @OnClick({R.id.authentication_back, R.id.ll_authentication_id, R.id.ll_authentication_bank, R.id.ll_authentication_phone, R.id.ll_authentication_alipay, R.id.ll_info})
    public void onViewClicked(View view) {

        // Back is handled before the fast-click check, so it always closes the screen.
        if (view.getId() == R.id.authentication_back) {
            finish();
            return;
        }

        Intent mIntent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_authentication_id://身份认证
                // Each row proceeds only when isFastClick() returns true.
                if (!isFastClick())
                    return;
                if (state == null) {
                    return;
                }
                // Any nonzero status opens the status screen with auth_type 0; only status 0 can
                // start a new ID check.
                if (state[0] != 0) {
                    mIntent.setClass(getBaseContext(), AuthStateActivity.class);
                    bundle.putInt("auth_type", 0);
                    bundle.putInt("auth_state", state[0]);
                    mIntent.putExtras(bundle);
                    startActivityForResult(mIntent, 0);
                } else if (alreadyAuthComimit) {
                    showToast("已提交认证中，请耐心等待处理...");
                } else {
                    // Request code 2 marks the ID flow, and the presenter is asked for location,
                    // storage, phone-state and camera permissions together.
                    getAuthState.reqPermission(2, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);//全部需要的权限
                }
                break;

            case R.id.ll_authentication_bank://银行卡认证
                if (!isFastClick())
                    return;
                // verifyOder also makes sure state is non-null before state[1] is read below.
                if (!verifyOder("clickBankAuth")) {
                    return;
                }
                if (state[1] != 0) {
                    mIntent.setClass(getBaseContext(), AuthStateActivity.class);
                    bundle.putInt("auth_type", 1);
                    bundle.putInt("auth_state", state[1]);
                } else {
                    mIntent.setClass(getBaseContext(), AuthBankActivity.class);
                }
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 0);
                break;

            case R.id.ll_authentication_phone:
                if (!isFastClick())
                    return;
                // A successful verifyAuthIdCard means state is non-null and state[0] is 2.
                if (!verifyAuthIdCard())
                    return;
                if (state[2] != 0) {
                    mIntent.setClass(getBaseContext(), AuthStateActivity.class);
                    bundle.putInt("auth_type", 2);
                    bundle.putInt("auth_state", state[2]);
                    mIntent.putExtras(bundle);
                    startActivityForResult(mIntent, 0);
                } else {
                    View inflate = View.inflate(this, R.layout.item_uplaod_connect, null);
                    // While the carrier status is 0, the popup asks for consent first;
                    // READ_CONTACTS is requested with code 1 only after the upload button is
                    // tapped.
                    final PopupWindow pop = popUpWin(inflate, Gravity.CENTER);
                    inflate.findViewById(R.id.btn_uploa_info).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                            getAuthState.reqPermission(1, Manifest.permission.READ_CONTACTS);
                        }
                    });

                    inflate.findViewById(R.id.btn_uploa_close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop.dismiss();
                        }
                    });
                }
                break;

            case R.id.ll_authentication_alipay://支付宝认证
                if (!isFastClick())
                    return;
                if (state == null) {
                    return;
                }
                if (state[3] != 0) {
                    mIntent.setClass(getBaseContext(), AuthStateActivity.class);
                    bundle.putInt("auth_type", 3);
                    bundle.putInt("auth_state", state[3]);
                } else if (TextUtils.isEmpty(BaseService.getInstance().autoZfb)) {
                    getAuthState.reqPermission(3, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                    return;
                } else if (BaseService.getInstance().autoZfb.equals("1")) {
                    getAuthState.reqPermission(3, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION);
                    return;
                } else {
                    mIntent.setClass(getBaseContext(), AuthAlipayActivity.class);
                }
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 0);
                break;

            case R.id.ll_info:
                if (!isFastClick())
                    return;
                if (!verifyOder("clickInfoAuth")) {
                    return;
                }
                // A status of 0 opens the info form, and any nonzero status only shows a toast.
                if (!verifyInfoTure()) {
                    startActivity(new Intent(this, AutoInfoActivity.class));
                } else {
                    showToast("基本信息已认证");
                }
                break;
        }
    }

    /**
     * Gates by type: every type needs ID status 2; "clickInfoAuth" also needs carrier status 2;
     * "clickBankAuth" needs carrier status 2 and a nonzero info status. Example: state {2,0,1,0}
     * fails the carrier check for both types.
     */
    private boolean verifyOder(String type) {
        if (!verifyAuthIdCard())
            return false;
        if ("clickInfoAuth".equals(type) && (state == null || state[2] != 2)) {
            showToast("请先进行运营商认证");
            return false;
        }
        if ("clickBankAuth".equals(type)) {
            if (state == null || state[2] != 2) {
                showToast("请先进行运营商认证");
                return false;
            }
            if (state[3] == 0) {
                showToast("请先进行基本信息认证");
                return false;
            }
        }
        return true;
    }

    private boolean verifyInfoTure() {
        return state != null && state[3] != 0;
    }

    private boolean verifyAuthIdCard() {
        if (state != null && state[0] == 2)
            return true;
        showToast("请先进行实名认证。");
        return false;
    }


    @Override
    public void showState(Integer... state) {
        this.state = state;
        int isTrueNum = 0;
        for (int i = 0; i < state.length; i++) {
            // Indices 0 to 2 count only status 2 as done, while index 3 counts any nonzero value.
            if (i <= 2) {
                //显示默认的颜色图片和提交的信息的背景颜色
                int src = IMGS[i][this.state[i]];
                IMAGEVIEWS[i].setImageDrawable(getResources().getDrawable(src));

                if (this.state[i] == 1 || this.state[i] == 2 || this.state[i] == 3) {//已 提交认证,或认证完成
                    if (this.state[i] == 2) {
                        isTrueNum++;
                    }
                }
                TextView tip = AuthStates[i];
                if (this.state[i] == 0) {
                    tip.setTextColor(getResources().getColor(R.color.content_text));
                } else {
                    tip.setTextColor(getResources().getColor(R.color.colorWhite));
                }
                tip.setText(getResources().getStringArray(R.array.auth_states)[this.state[i]]);
                // Overrides the colour chosen just above, so the final label colour always comes
                // from AuthStateDrables.
                tip.setTextColor(getResources().getColor(AuthStateDrables[this.state[i]]));
                // With no cached body only the mirroring below is skipped; the other rows, tvSum
                // and orderId are still updated.
                if (BaseService.getInstance().body == null) continue;
                // The branch for i equal to 3 is never reached inside this block, which only
                // handles indices 0 to 2.
                if (i == 0)
                    BaseService.getInstance().body.certificationStatus = this.state[i];
                else if (i == 1)
                    BaseService.getInstance().body.cardBindStatus = this.state[i];
                else if (i == 2)
                    BaseService.getInstance().body.mobileStatus = this.state[i];
                else
                    BaseService.getInstance().body.hasElinkman = this.state[i];
            } else {//如果是其他 就判断状态

                TextView tip = AuthStates[i];
                if (this.state[i] == 0) {
                    tip.setTextColor(getResources().getColor(R.color.content_text));
                    tip.setText(getResources().getStringArray(R.array.auth_states)[this.state[i]]);
                } else {
                    isTrueNum++;
                    tip.setTextColor(getResources().getColor(R.color.auth_center_state_2));
                    tip.setText(getResources().getStringArray(R.array.auth_states)[2]);
                }
                int src = IMGS[i][this.state[i]];
                IMAGEVIEWS[i].setImageDrawable(getResources().getDrawable(src));
                if (BaseService.getInstance().body != null)
                    BaseService.getInstance().body.hasElinkman = this.state[i];
            }
        }
        // A total that differs from the cached Auth_Sun asks the presenter to reload the customer
        // record by token.
        if(isTrueNum!=BaseService.getInstance().Auth_Sun)
            getAuthState.refreshInfoByToken();
        tvSum.setText(String.valueOf(isTrueNum));
        // The order id is cleared after every status update, so isCheck sees it only until the
        // next showState call.
        BaseService.getInstance().orderId = null;
    }


}
