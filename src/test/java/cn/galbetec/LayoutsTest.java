package cn.galbetec;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.galbetec.view.PaintInvalidateRectView;
import cn.galbetec.view.PullLoadMoreRecyclerView;
import cn.galbetec.view.SliderRuler;
import cn.galbetec.view.rangebar.RangeSeekBar;
import cn.galbetec.viewpager.CycleViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Inflates every layout and finds in it each id its screen binds (the $$ViewBinder files) or
 * looks up (findViewById), as the class the code casts it to, plus the start texts the code
 * compares.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    private FragmentActivity host;
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The host's inflater also handles <fragment> tags.
        inflater = host.getLayoutInflater().cloneInContext(new ContextThemeWrapper(host, R.style.AppTheme));
    }

    /**
     * Inflates layout and checks the ids that follow each class: (layout, A.class, id1, id2,
     * B.class, id3) means id1 and id2 are A's, id3 is a B.
     */
    private View check(int layout, Object... classesAndIds) {
        View root = inflater.inflate(layout, new FrameLayout(host), false);
        Class<?> type = View.class;
        for (Object o : classesAndIds) {
            if (o instanceof Class) {
                type = (Class<?>) o;
                continue;
            }
            int id = (Integer) o;
            String where = host.getResources().getResourceEntryName(layout) + "/"
                    + host.getResources().getResourceEntryName(id);
            View v = root.findViewById(id);
            assertNotNull(where + " missing", v);
            assertTrue(where + " is " + v.getClass().getName(), type.isInstance(v));
        }
        return root;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void startAndUpdateLayouts() {
        check(R.layout.activity_splash);
        View guide = check(R.layout.activity_guide, ViewPager.class, R.id.vp_guide, TextView.class,
                R.id.tv_start_huajinbao, LinearLayout.class, R.id.ll_container, ImageView.class, R.id.iv_point);
        assertTrue(guide.findViewById(R.id.iv_point).getLayoutParams() instanceof RelativeLayout.LayoutParams);
        check(R.layout.item_need_update, TextView.class, R.id.tv_update_content, R.id.tv_wait, R.id.tv_update_now);
        check(R.layout.item_must_update, TextView.class, R.id.tv_must_update, RelativeLayout.class, R.id.rl_must);
        check(R.layout.item_need_update_in, TextView.class, R.id.tv_wait, R.id.tv_update);
        check(R.layout.item_download, ProgressBar.class, R.id.pb_download);
        View loading = check(R.layout.loading_dialog, LinearLayout.class, R.id.dialog_view, ImageView.class, R.id.img);
        assertEquals(R.id.dialog_view, loading.getId());
    }

    @Test
    public void accountLayouts() {
        check(R.layout.activity_login, ImageView.class, R.id.user_account, R.id.user_password, R.id.iv_clear_phone,
                R.id.iv_clear_password, EditText.class, R.id.user_account_et, R.id.user_password_et,
                LinearLayout.class, R.id.user_account_ll, R.id.user_password_ll, R.id.login_ll,
                TextView.class, R.id.user_login_tv, R.id.line1, R.id.register_tv, R.id.forget_password_tv, R.id.tv_error);
        check(R.layout.activity_register, ImageView.class, R.id.user_account, R.id.security_code_im, R.id.user_password,
                R.id.repeat_password, R.id.protocol, R.id._title_left, R.id.iv_clear_phone, R.id.iv_clear_code,
                R.id.iv_clear_pwd, R.id.iv_clear_repeatpwd, EditText.class, R.id.user_account_et,
                R.id.security_code_et, R.id.user_password_et, R.id.repeat_password_et, LinearLayout.class,
                R.id.user_account_ll, R.id.user_password_ll, R.id.repeat_password_ll, R.id.protocol_l1,
                R.id.register_ll, RelativeLayout.class, R.id.security_code_ll, TextView.class, R.id.security_code,
                R.id.protocol_tv, R.id.register, R.id._title_et, R.id.line2, R.id.line4, R.id.line5, R.id.tv_error);
        check(R.layout.activity_forget_password, EditText.class, R.id.user_account_et, R.id.et_security_code,
                R.id.et_new_password, R.id.et_repeat_password, TextView.class, R.id.security_code, R.id._title_et,
                R.id.tv_error, RelativeLayout.class, R.id.rl_modify, ImageView.class, R.id._title_left,
                R.id.iv_clear_phone, R.id.iv_clear_code, R.id.iv_clear_pwd, R.id.iv_clear_repeatpwd);
        check(R.layout.activity_modify_password, EditText.class, R.id.et_old_password, R.id.et_new_password,
                R.id.et_repeat_password, RelativeLayout.class, R.id.rl_modify, ImageView.class, R.id._title_left,
                TextView.class, R.id._title_et);
        check(R.layout.activity_my_set, TextView.class, R.id.tv_cache_size, R.id._title_et, RelativeLayout.class,
                R.id.rl_clear_cache, R.id.rl_modify_password, R.id.rl_log_out, R.id.rl_common_problem,
                ImageView.class, R.id._title_left);
    }

    @Test
    public void homeLayouts() {
        check(R.layout.activity_main, DrawerLayout.class, R.id.id_drawerlayout2, ImageView.class,
                R.id.system_notify_sign, R.id.login_normal, R.id.iv_my_avatar, R.id.left_slidingbtn, TextView.class,
                R.id.tv_realname_noramal, R.id.tv_tel, R.id.tv_authentication_ing, R.id.position_txt, R.id.quota_used,
                R.id.surplus_txt, R.id.describe_txt, R.id.repayment_num, R.id.repayment_date, R.id.repayment_size,
                R.id.textView4, R.id.rl_loan, RelativeLayout.class, R.id.rl_me_back, R.id.loan_order_rl,
                R.id.repayment_rl, R.id.rl_authentication, R.id.rl_rate_inquiry, R.id.rl_about_us,
                R.id.rl_contact_us, R.id.rl_set, LinearLayout.class, R.id.ll_loan_repay, R.id.id_linearlayout2,
                FrameLayout.class, R.id.fl_avatar, View.class, R.id.relayout_home_top_id);
        check(R.layout.fragment_home, ImageView.class, R.id.system_notify_sign, TextView.class, R.id.position_tv,
                R.id.position_txt, R.id.surplus_limit, R.id.surplus_txt, R.id.loan_btn, R.id.system_notify_number,
                LinearLayout.class, R.id.surplus_limit_rl, R.id.container, RelativeLayout.class, R.id.loan_order_rl,
                R.id.repayment_rl);
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.fragment_cycle_viewpager_content)
                instanceof CycleViewPager);
        check(R.layout.fragment_me, ImageView.class, R.id.iv_my_avatar, R.id.login_normal, TextView.class,
                R.id.tv_realname_noramal, R.id.tv_tel, R.id.tv_authentication_ing, RelativeLayout.class,
                R.id.rl_authentication, R.id.rl_rate_inquiry, R.id.rl_about_us, R.id.rl_contact_us, R.id.rl_set);
        check(R.layout.item_authentication, TextView.class, R.id.tv_wait, R.id.tv_authentication_now);
        check(R.layout.my_avatar_pop, Button.class, R.id.btn_take_photo, R.id.btn_selecter, R.id.btn_cancel);
        check(R.layout.contact_us_pop, RelativeLayout.class, R.id.rl_call, R.id.rl_online);
        check(R.layout.activity_system_notify, ImageView.class, R.id.no_message, R.id._title_left,
                RelativeLayout.class, R.id.no_message_rl, PullLoadMoreRecyclerView.class,
                R.id.system_notify_recyclerview, TextView.class, R.id._title_et);
        check(R.layout.item_system_notify, TextView.class, R.id.tv_notify_title, R.id.tv_notify_content,
                R.id.tv_notify_date, R.id.tv_notify_bottom, ImageView.class, R.id.iv_notify_icon, View.class,
                R.id.system_notify_division);
        check(R.layout.activity_customer, WebView.class, R.id.wv, ImageView.class, R.id._title_left, TextView.class,
                R.id._title_et);
        check(R.layout.activity_rate_inquiry, WebView.class, R.id.webview, ImageView.class, R.id._title_left,
                TextView.class, R.id._title_et);
        check(R.layout.activity_contract, WebView.class, R.id.contract_webview, Button.class, R.id.contract_btn,
                ImageView.class, R.id._title_left, TextView.class, R.id._title_et);
        check(R.layout.activity_about_us, TextView.class, R.id._title_et, R.id.tv_version, R.id.tv_copyright,
                View.class, R.id._title_left);
        check(R.layout.activity_app_down, TextView.class, R.id._title_et, WebView.class, R.id.web_view, View.class,
                R.id._title_left);
    }

    @Test
    public void verificationLayouts() {
        check(R.layout.activity_authentication, TextView.class, R.id.tv_sum, R.id.tv_idcard_state, R.id.tv_bank_state,
                R.id.tv_mobile_state, R.id.tv_alipay_state, R.id.tv_info_state, R.id.tip, RelativeLayout.class,
                R.id.ll_authentication_id, R.id.ll_authentication_bank, R.id.ll_authentication_phone,
                R.id.ll_authentication_alipay, R.id.ll_info, ImageView.class, R.id.iv_id, R.id.authentication_back,
                R.id.iv_bank, R.id.iv_phone, R.id.id_alipay, R.id.id_info, View.class, R.id.relayout_authen_view);
        check(R.layout.item_uplaod_connect, View.class, R.id.btn_uploa_info, R.id.btn_uploa_close);
        check(R.layout.activity_authentication_state, TextView.class, R.id.bank_card_name,
                R.id.authentication_state_text, R.id.tv_authentication_progress, R.id.tv_result, R.id.tv_content,
                R.id.auth_result_item1_key, R.id.auth_result_item2_key, R.id.auth_result_item3_key,
                R.id.auth_result_item4_key, R.id.auth_commit_item5_key, R.id.auth_result_item6_key,
                R.id.auth_result_item1_val, R.id.auth_result_item2_val, R.id.auth_result_item3_val,
                R.id.auth_result_item4_val, R.id.auth_commit_item5_val, R.id.auth_result_item6_val,
                R.id.bank_card_no, R.id.bank_card_add_time, R.id.auth_content, R.id._title_et, LinearLayout.class,
                R.id.ll_bank_card, R.id.auth_faild_ing, R.id.auth_success, R.id.ll_change_bank,
                R.id.ll_auth_result_item4_val, R.id.app_linear, RelativeLayout.class, R.id.rl_authentication_info,
                R.id.rl_change_bank, R.id.btn_reauth, ImageView.class, R.id.authentication_state_logo, R.id.iv_oval,
                R.id.bank_card_logo, R.id.ic_adopt, R.id.ic_adopt1, R.id._title_left, RecyclerView.class,
                R.id.app_recyclerview);
        check(R.layout.item_app, ImageView.class, R.id.app_logo, TextView.class, R.id.app_name, LinearLayout.class,
                R.id.item_app_rl);
        check(R.layout.activity_authentication_bank, EditText.class, R.id.et_card_number, R.id.et_tel, R.id.et_code,
                TextView.class, R.id.name, R.id._title_et, R.id.security_code, R.id.tip_bank, R.id.tv_tip,
                RelativeLayout.class, R.id.rl_commit, ImageView.class, R.id._title_left);
        check(R.layout.activity_auto_bank_list, ImageView.class, R.id._title_left, TextView.class, R.id._title_et,
                WebView.class, R.id.wv);
        View info = check(R.layout.activity_auto_info, ImageView.class, R.id._title_left, TextView.class,
                R.id._title_et, R.id.relationship_one, R.id.name1, R.id.show_name1, R.id.system_phone,
                R.id.relationship_two, R.id.name2, R.id.show_name2, R.id.system_phone2, R.id.phone1,
                R.id.show_phone1, R.id.phone2, R.id.show_phone2, R.id.show_address, RelativeLayout.class,
                R.id.address, EditText.class, R.id.address_d, R.id.contacts_one, Button.class, R.id.loan_next);
        assertEquals("请选择地址", text(info, R.id.show_address));
        assertEquals("请选择与你的关系", text(info, R.id.relationship_one));
        assertEquals("请选择与你的关系", text(info, R.id.relationship_two));
        check(R.layout.activity_manual, EditText.class, R.id.et_real_name, R.id.et_id_card, ImageView.class,
                R.id.iv_photo_positive, R.id.iv_photo_negative, R.id.iv_half_body, R.id._title_left,
                RelativeLayout.class, R.id.rl_commit_examine, TextView.class, R.id._title_et);
        check(R.layout.activity_auth_alipay, TextView.class, R.id._title_et, R.id.btn_submit, EditText.class,
                R.id.et_account, R.id.et_password, View.class, R.id._title_left);
    }

    @Test
    public void loanLayouts() {
        check(R.layout.activity_myloan, ImageView.class, R.id._title_left, EditText.class, R.id.contacts_one,
                R.id.phone_one, R.id.contacts_two, R.id.phone_two, TextView.class, R.id.relationship_one,
                R.id.textView2, R.id.relationship_two, R.id._title_et, Button.class, R.id.loan_next);
        View pop = check(R.layout.relationship_pop, Button.class, R.id.relationship_parent,
                R.id.relationship_children, R.id.relationship_relatives, R.id.relationship_lovers,
                R.id.relationship_classmate, R.id.relationship_friend, R.id.relationship_other);
        assertEquals("父母", text(pop, R.id.relationship_parent));
        check(R.layout.activity_loan_next_two, ImageView.class, R.id._title_left, R.id.magfee_btn, TextView.class,
                R.id._title_et, R.id.textView, R.id.loanamount, R.id.interest_tv, R.id.interest_txt, R.id.magfee_tv,
                R.id.magfee_txt, R.id.arrival_money, R.id.bank_card, RangeSeekBar.class, R.id.rangebar_money,
                SliderRuler.class, R.id.weight_ruler, RelativeLayout.class, R.id.mannage_detial, Button.class,
                R.id.loannext);
        check(R.layout.activity_loan, ImageView.class, R.id._title_left, TextView.class, R.id._title_et,
                RelativeLayout.class, R.id.order_no_rl, PullLoadMoreRecyclerView.class, R.id.pullLoadMoreRecyclerView);
        check(R.layout.loanlist_item_layout, TextView.class, R.id.loan_limit, R.id.apply_datetxt,
                R.id.repayment_datetxt, R.id.label_txt, RelativeLayout.class, R.id.loan_label, R.id.loan_item);
        View renew = check(R.layout.activity_renew, TextView.class, R.id.application_date, R.id.boorrow_date,
                R.id.borrow_money, R.id.handlefee, R.id.payment_money, R.id.should_money, R.id._title_et,
                CheckBox.class, R.id.pay_Alipay, ImageView.class, R.id._title_left, RelativeLayout.class,
                R.id.pay_Alipay_rl, R.id.sure_repayment);
        assertEquals("0.00 元", text(renew, R.id.handlefee));
        check(R.layout.activity_repayment, ImageView.class, R.id._title_left, TextView.class, R.id._title_et,
                R.id.fixed_cycle, R.id.commission, R.id.payment_money, R.id.pay_total_money, R.id.sure_repayment,
                CheckBox.class, R.id.pay_Alipay, RelativeLayout.class, R.id.pay_Alipay_rl);
        check(R.layout.activity_repayment_total, ImageView.class, R.id._title_left, R.id.no_loan, R.id.iv_back_repay,
                TextView.class, R.id._title_et, R.id.borrow_money, R.id.repay_date, R.id.borrow_num, R.id.delay_num,
                ListView.class, R.id.lv_repay, RelativeLayout.class, R.id.no_loan_rl, R.id.rl_repayment_total,
                R.id.rl_repay);
        check(R.layout.repay_total_item, View.class, R.id.v_line1, TextView.class, R.id.tv_req_money,
                R.id.tv_late_days, R.id.tv_remain_days, R.id.tv_repay, R.id.tv_renew_money, R.id.tv_repay_money,
                R.id.tv_fee_money, LinearLayout.class, R.id.ll_date, R.id.ll_remain_days, R.id.ll_late_days,
                R.id.payment_money_ll);
        check(R.layout.activity_repay_success, RelativeLayout.class, R.id.rl_ok, TextView.class, R.id.payment_money,
                R.id._title_et, R.id.detial, R.id.detial_txt);
        check(R.layout.activity_sign, Button.class, R.id.back_btn, R.id.reautograph_btn, R.id.screenshot_btn,
                PaintInvalidateRectView.class, R.id.signhb);
        check(R.layout.activity_submitsuccess, TextView.class, R.id.back_main, R.id._title_et, R.id.time_tv);
        check(R.layout.item_bmdetail, TextView.class, R.id.date_tv, R.id.money_detail_tv, R.id.hidden);
        check(R.layout.activity_bm_detail, TextView.class, R.id._title_et, ListView.class, R.id.lv_bm_detail,
                View.class, R.id._title_left);
        check(R.layout.bm_detail_header, TextView.class, R.id.tv_order_no, R.id.tv_req_money,
                R.id.tv_handle_fee, R.id.tv_start_time, R.id.tv_end_time, R.id.tv_status, R.id.tv_late_fee);
    }
}
