/*
 * Shows the outcome of one verification kind (real name, bank card, carrier or Alipay), picked by
 * the auth_type extra, in the state passed, under review or failed, picked by the auth_state
 * extra. onCreate maps auth_type 0–3 to the request keys cert, bank, carrier and zfb and asks the
 * presenter for the detail. It also loads an app list into a three-column grid. When the detail
 * reaches showResult, show parses the body into the matching detail class and turns on either the
 * success panel or the failed/under-review panel, filling rows, texts and retry actions. Both
 * paths read the same intent extras, so they must be present when the activity starts.
 */
package cn.galbetec.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.activity.iview.IAuthStateView;
import cn.galbetec.adapter.AppAdapter;
import cn.galbetec.data.param.AppParam;
import cn.galbetec.data.vo.AppVo;
import cn.galbetec.data.vo.GetAuthDetailVo;
import cn.galbetec.present.AuthStatePresentImpl;
import cn.galbetec.present.IAuthStatePresent;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.view.PicassoLoader;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 认证的状态: 成功/失败/审核中
 */
public class AuthStateActivity extends BaseActivity implements IAuthStateView {

    @Bind(R.id.bank_card_name)
    TextView bankCardName;
    @Bind(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @Bind(R.id.rl_authentication_info)
    RelativeLayout rlAuthenticationInfo;
    @Bind(R.id.authentication_state_logo)
    ImageView authenticationStateLogo;
    @Bind(R.id.authentication_state_text)
    TextView authenticationStateText;
    @Bind(R.id.iv_oval)
    ImageView ivOval;
    @Bind(R.id.tv_authentication_progress)
    TextView tvAuthenticationProgress;
    @Bind(R.id.tv_result)
    TextView tvResult;
    @Bind(R.id.tv_content)
    TextView tvContent;
    @Bind(R.id.rl_change_bank)
    RelativeLayout rl_change_bank;
    @Bind(R.id.auth_faild_ing)
    LinearLayout auth_faild_ing;
    @Bind(R.id.auth_success)
    LinearLayout auth_success;
    @Bind(R.id.btn_reauth)
    RelativeLayout btn_reauth;

    /**
     * Six label views, paired by position with the six value views below; show puts both sets into
     * parallel arrays so that row i shows label i from a string array and value i from a detail's
     * toArray().
     */
    @Bind(R.id.auth_result_item1_key)
    TextView authResultItem1Key;
    @Bind(R.id.auth_result_item2_key)
    TextView authResultItem2Key;
    @Bind(R.id.auth_result_item3_key)
    TextView authResultItem3Key;
    @Bind(R.id.auth_result_item4_key)
    TextView authResultItem4Key;
    @Bind(R.id.auth_commit_item5_key)
    TextView authCommitItem5Key;
    @Bind(R.id.auth_result_item6_key)
    TextView authResultItem6Key;

    @Bind(R.id.auth_result_item1_val)
    TextView authResultItem1Val;
    @Bind(R.id.auth_result_item2_val)
    TextView authResultItem2Val;
    @Bind(R.id.auth_result_item3_val)
    TextView authResultItem3Val;
    @Bind(R.id.auth_result_item4_val)
    TextView authResultItem4Val;
    @Bind(R.id.auth_commit_item5_val)
    TextView authCommitItem5Val;
    @Bind(R.id.auth_result_item6_val)
    TextView authResultItem6Val;

    @Bind(R.id.bank_card_logo)
    ImageView bankCardLogo;

    @Bind(R.id.bank_card_no)
    TextView bankCardNo;
    @Bind(R.id.bank_card_add_time)
    TextView bankCardAddTime;
    @Bind(R.id.auth_content)
    TextView authContent;
    @Bind(R.id.ic_adopt)
    ImageView icAdopt;
    @Bind(R.id.ic_adopt1)
    ImageView icAdopt1;
    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    /**
     * Titles are indexed directly by auth_type, so auth_type must stay within 0–3. The same
     * entries also build the under-review and failure texts.
     */
    private final String[] TITLE_NAME = {"实名认证", "银行卡认证", "运营商认证", "支付宝认证"};

    @Bind(R.id.ll_change_bank)
    LinearLayout llChangeBank;
    @Bind(R.id.ll_auth_result_item4_val)
    LinearLayout llAuthResultItem4val;

    /**
     * Three-column grid for the app list, created at construction with this activity as its
     * context.
     */
    private GridLayoutManager manager = new GridLayoutManager(this,3);
    @Bind(R.id.app_recyclerview)
    RecyclerView appRecyclerview;
    /**
     * Backing list shared with AppAdapter. getApp appends to it and the item click handler indexes
     * it with the adapter position, so both see the same entries.
     */
    private List<AppVo.App> appList = new ArrayList<>();
    @Bind(R.id.app_linear)
    LinearLayout appLinear;
    private NetReq netReq;

    private AppAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authentication_state);
        ButterKnife.bind(this);

        // The presenter receives this activity both as its context and as the IAuthStateView it
        // reports back to through showResult.
        statePresent = new AuthStatePresentImpl(this, this);

        // An auth_type outside 0–3 keeps the request key cert, but it cannot index TITLE_NAME two
        // steps later.
        int auth_type = getIntent().getExtras().getInt("auth_type");
        String type = "cert";

        switch (auth_type) {
            case 0:
                type = "cert";
                break;
            case 1:
                type = "bank";
                break;
            case 2:
                type = "carrier";
                break;
            case 3:
                type = "zfb";
                break;
        }
        // Only the request key differs between kinds; the detail that comes back is rendered
        // through showResult.
        statePresent.getAuthState(type);

        TitleEt.setText(TITLE_NAME[auth_type]);

        // The callback inside getApp uses adapter, which is assigned a few lines below in this
        // same method.
        getApp();
        appRecyclerview.setLayoutManager(manager);
        adapter = new AppAdapter(AuthStateActivity.this,appList);
        // Clicking an app opens AppDownActivity with that entry's name and URL, read from appList
        // at the clicked position.
        adapter.addOnItemClickListener(new AppAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AppVo.App useVo= appList.get(position);
                Intent intent = new Intent(AuthStateActivity.this, AppDownActivity.class);
                intent.putExtra("appName", useVo.appName);
                intent.putExtra("appUrl", useVo.appUrl);
                startActivity(intent);
            }
        });
        appRecyclerview.setAdapter(adapter);
    }

    /**
     * Sends an AppParam with type "1", show false and an AppVo as data. The callback reads in.data
     * back as an AppVo and appends its body list.
     */
    private void getApp(){
        netReq= new NetReq(this);
        final AppParam appParam= new AppParam();
        appParam.show= false;
        appParam.type= "1";
        appParam.data= new AppVo();
        netReq.req(appParam, new NetReq.NetCall<AppParam>() {
            @Override
            public void back(AppParam in) {
                // The list is appended to rather than replaced, so each reply adds its entries to
                // whatever is already there before the grid is refreshed.
                appList.addAll(in.data.body);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * vo.body is written back to JSON text and re-parsed as RealAuth, BankAuth, CarrierAuth or
     * AlipayAuth, so only the object for the current kind can be non-null. auth_state from the
     * intent chooses the layout: 2 is passed, 1 is under review, anything else is failed.
     * Auth_Sun_four only affects the bank success view.
     */
    void show(GetAuthDetailVo vo, int auth_type, boolean Auth_Sun_four) {
        String createTime = "";
        String auditRemark1 = "";
        int auth_state = getIntent().getExtras().getInt("auth_state");
        GetAuthDetailVo.BankAuth bankAuth = null;
        GetAuthDetailVo.AlipayAuth alipayAuth = null;
        GetAuthDetailVo.RealAuth realAuth = null;
        GetAuthDetailVo.CarrierAuth carrierAuth = null;

        switch (auth_type) {
            case 0:
                realAuth = JSON.parseObject(JSON.toJSONString(vo.body), GetAuthDetailVo.RealAuth.class);
                if (realAuth != null) {
                    createTime = realAuth.commitTime;
                } else {
                    createTime = "";
                }
                auditRemark1 = realAuth != null ? realAuth.auditRemark : "";
                break;
            case 1:
                bankAuth = JSON.parseObject(JSON.toJSONString(vo.body), GetAuthDetailVo.BankAuth.class);
                if (bankAuth != null) {
                    createTime = bankAuth.commitTime;
                } else {
                    createTime = "";
                }
                auditRemark1 = bankAuth != null ? bankAuth.auditRemark : "";
                break;
            // The carrier branch never reads a commit time, so createTime stays empty and falls
            // back to today's date below.
            case 2:
                carrierAuth = JSON.parseObject(JSON.toJSONString(vo.body), GetAuthDetailVo.CarrierAuth.class);
                auditRemark1 = carrierAuth != null ? carrierAuth.auditRemark : "";
                break;
            default:
                alipayAuth = JSON.parseObject(JSON.toJSONString(vo.body), GetAuthDetailVo.AlipayAuth.class);
                auditRemark1 = alipayAuth != null ? alipayAuth.auditRemark : "";
                if (alipayAuth != null) {
                    createTime = alipayAuth.commitTime;
                } else {
                    createTime = "";
                }
                break;
        }
        // A null or empty commit time is replaced with today's date in yyyy-MM-dd form, so the
        // under-review line always carries a date.
        if (TextUtils.isEmpty(createTime)) {
            createTime = new SimpleDateFormat("yyyy-MM-dd").format(
                    new Date());
        }
        // Index i in keyTvs and valTvs is one visual row; the loops below read six entries from
        // the label arrays and from each toArray() result.
        TextView[] keyTvs = new TextView[]{authResultItem1Key, authResultItem2Key,
                authResultItem3Key, authResultItem4Key, authCommitItem5Key, authResultItem6Key};
        TextView[] valTvs = new TextView[]{authResultItem1Val, authResultItem2Val,
                authResultItem3Val, authResultItem4Val, authCommitItem5Val, authResultItem6Val};
        if (auth_state == 2) {//已通过
            //设置状态栏字色是否为深色主色调
            Window window = getWindow();
            FlymeSetStatusBarLightMode(window, true);
            MIUISetStatusBarLightMode(window, true);
            auth_faild_ing.setVisibility(View.GONE);
            auth_success.setVisibility(View.VISIBLE);
            // Real-name rows show "-" for empty values; the carrier and Alipay loops set values as
            // they are.
            if (auth_type == 0) {
                String[] values = realAuth.toArray();
                for (int i = 0; i < keyTvs.length; i++) {
                    keyTvs[i].setText(getResources().getStringArray(R.array.real_name_auth_array)[i]);
                    valTvs[i].setText(TextUtils.isEmpty(values[i]) ? "-" : values[i]);
                }
                authContent.setText(getResources().getString(R.string.auth_idcard_content));

            } else if (auth_type == 1) {
                // Bank success swaps the generic row block for the card block with number, logo,
                // bank name and add time.
                rlAuthenticationInfo.setVisibility(View.GONE);
                llBankCard.setVisibility(View.VISIBLE);
                bankCardNo.setText(bankAuth.cardNo);
                PicassoLoader.getinstance().LoadImage(AuthStateActivity.this, bankAuth.logoUrl, bankCardLogo, R.mipmap.bank_logo, R.mipmap.bank_logo,
                        PicassoLoader.PICASSO_BITMAP_SHOW_CIRCLE_TYPE, 0.0f);
                bankCardName.setText(bankAuth.bankName);
                // When addTime is empty, submitTime is shown on its own; otherwise addTime is
                // shown followed by " 添加".
                bankCardAddTime.setText(TextUtils.isEmpty(bankAuth.addTime)?bankAuth.submitTime:bankAuth.addTime + " 添加");
                authContent.setText(getResources().getString(R.string.auth_bank_content));
                //Auth_Sun 不为 4 时显示更换银行卡
                if (!Auth_Sun_four) {
                    rl_change_bank.setVisibility(View.VISIBLE);
                }
            } else if (auth_type == 2) {
                icAdopt.setVisibility(View.VISIBLE);
                String[] values = carrierAuth.toArray();
                authResultItem3Val.setTextColor(getResources().getColor(R.color.success_authentication));
                for (int i = 0; i < keyTvs.length; i++) {
                    keyTvs[i].setText(getResources().getStringArray(R.array.real_carrier_auth_array)[i]);
                    valTvs[i].setText(values[i]);
                }
            } else {

                String[] values = alipayAuth.toArray();
                authContent.setText(getResources().getString(R.string.auth_alipay_content));

                // Alipay success hides labels 2 and 4, value 2, llAuthResultItem4val and the
                // second check icon, so rows 1, 3, 5 and 6 stay visible.
                authResultItem2Key.setVisibility(View.GONE);
                authResultItem2Val.setVisibility(View.GONE);
                authResultItem4Key.setVisibility(View.GONE);
                llAuthResultItem4val.setVisibility(View.GONE);
                icAdopt.setVisibility(View.VISIBLE);
                authResultItem3Val.setTextColor(getResources().getColor(R.color.success_authentication));
                icAdopt1.setVisibility(View.GONE);

                for (int i = 0; i < keyTvs.length; i++) {
                    keyTvs[i].setText(getResources().getStringArray(R.array.real_alipay_auth_array)[i]);
                    valTvs[i].setText(values[i]);
                }
            }
        } else {

            // Both non-passed states use the same header styling, so the title text and back arrow
            // switch to white.
            TitleEt.setTextColor(getResources().getColor(R.color.colorWhite));
            TitleLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white));
            auth_faild_ing.setVisibility(View.VISIBLE);
            auth_success.setVisibility(View.GONE);

            if (auth_state == 1) {//审核中
                // For example, auth_type 1 with commit time T gives "T 提交银行卡认证审核". The retry
                // button and app list are hidden while under review.
                tvResult.setText(createTime + " 提交" + TITLE_NAME[auth_type] + "审核");
                btn_reauth.setVisibility(View.GONE);
                appLinear.setVisibility(View.GONE);
            } else {

                // The failure icon and heading are set; for example, auth_type 3 gives "支付宝认证失败".
                authenticationStateLogo.setBackground(getResources().getDrawable(R.mipmap.ic_fail));
                authenticationStateText.setText(TITLE_NAME[auth_type] + "失败");
                tvAuthenticationProgress.setText("失败原因");

                if (auth_type == 0) {
                    tvContent.setVisibility(View.VISIBLE);
                    // For each kind, auditStatus 3 hides the retry button and the app list.
                    // Otherwise retry opens that kind's entry screen and finishes this one. A null
                    // parsed object takes the retry branch.
                    if (realAuth != null && realAuth.auditStatus == 3) {
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    } else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getBaseContext(), ManualAuthenticationActivity.class));
                                finish();
                            }
                        });
                    }
                } else if (auth_type == 1) {
                    if (bankAuth != null && bankAuth.auditStatus == 3) {
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    } else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getBaseContext(), AuthBankActivity.class));
                                finish();
                            }
                        });
                    }
                } else if (auth_type == 2) {
                    if (carrierAuth != null && carrierAuth.auditStatus == 3) {
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    } else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Carrier retry first shows a centred popup. Its upload button
                                // dismisses it and asks the presenter for READ_CONTACTS with code
                                // 2; its close button only dismisses it.
                                final View v = View.inflate(AuthStateActivity.this, R.layout.item_uplaod_connect, null);
                                final PopupWindow pop = popUpWin(v, Gravity.CENTER);
                                View tv_upload_info = v.findViewById(R.id.btn_uploa_info);
                                tv_upload_info.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pop.dismiss();
                                        statePresent.reqPermission(2, Manifest.permission.READ_CONTACTS);
                                    }
                                });
                                v.findViewById(R.id.btn_uploa_close).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        pop.dismiss();
                                    }
                                });
                            }
                        });
                    }
                } else {
                    if (alipayAuth != null && alipayAuth.auditStatus == 3) {
                        btn_reauth.setVisibility(View.GONE);
                        appLinear.setVisibility(View.GONE);
                    } else {
                        btn_reauth.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(getBaseContext(), AuthAlipayActivity.class));
                                finish();
                            }
                        });
                    }
                }
                // The audit remark is shown for every failed kind, including those whose retry
                // button is hidden.
                tvResult.setText(auditRemark1);
            }
        }
    }

    /**
     * The title back icon only closes the screen. The change-bank row opens AuthBankActivity and
     * finishes this screen, so pressing back does not return here.
     */
    @OnClick({R.id._title_left, R.id.rl_change_bank})
    public void onViewClicked(View view) {
        int vid = view.getId();
        if (vid == R.id._title_left) {
            finish();
        } else if (vid == R.id.rl_change_bank) {
            startActivity(new Intent(this, AuthBankActivity.class));
            finish();
        }
    }

    /**
     * Passes any result delivered here, with its result code and the intent carrying its extras,
     * up to this activity's caller, then closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        data.putExtras(data.getExtras());
        setResult(resultCode, data);
        finish();
    }

    /**
     * Assigned in onCreate; the carrier retry popup in show also uses it for the permission
     * request.
     */
    private IAuthStatePresent statePresent;

    /**
     * Re-reads auth_type from the intent instead of keeping the value from onCreate. Auth_Sun is
     * read from the shared BaseService instance when the result arrives, not earlier.
     */
    @Override
    public void showResult(GetAuthDetailVo result) {
        int auth_type = getIntent().getExtras().getInt("auth_type");
        show(result, auth_type, BaseService.getInstance().Auth_Sun == 4);
    }
}
