package cn.galbetec;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import cn.galbetec.activity.AppDownActivity;
import cn.galbetec.activity.AuthAlipayActivity;
import cn.galbetec.activity.AuthBankActivity;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.AuthStateActivity;
import cn.galbetec.activity.AutoBankListActivity;
import cn.galbetec.activity.AutoInfoActivity;
import cn.galbetec.activity.ManualAuthenticationActivity;
import cn.galbetec.activity.OperatorWebActivity;
import cn.galbetec.backend.StubBackend;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.framework.App;
import cn.galbetec.phone.Phone;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The verification jobs from the centre, as a logged-in user taps them, against the stub backend.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationJobsTest {
    private static final String MOBILE = "13812345678";
    private final StubBackend backend = new StubBackend();
    private String base;
    private StubBackend.Customer me;
    private Phone phone;

    @Before
    public void setUp() throws Exception {
        base = backend.start();
        App.setApiAddress(base + "/appservice");
        App.setH5Address(base + "/");
        String token = backend.register(MOBILE, "abc123456");
        me = backend.customer(MOBILE);
        // The session as the app keeps it after logging in.
        BaseService.getInstance().TOKEN = token;
        BaseService.getInstance().body = JSON.parseObject("{\"body\":" + JSON.toJSONString(me.body) + "}", LoginByPhoneVo.class).body;
        BaseService.getInstance().autoZfb = null;
        CommonService.checkData(BaseService.getInstance().body);
        phone = new Phone();
        phone.app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void centrePaintsStatusesAndGatesInOrder() {
        // The statuses as the reviews left them in the customer's profile.
        me.body.certificationStatus = 2;
        me.body.cardBindStatus = 3;
        me.body.mobileStatus = 1;
        phone.launch(AuthCenterActivity.class);
        assertState("tv_idcard_state", "已认证", R.color.auth_center_state_2);
        assertState("tv_bank_state", "认证失败", R.color.auth_center_state_3);
        assertState("tv_mobile_state", "审核中", R.color.auth_center_state_1);
        assertState("tv_info_state", "未认证", R.color.content_text);
        assertEquals("1", text("tv_sum"));
        assertEquals("请先进行运营商认证", toastOf("ll_authentication_bank"));
        assertEquals("请先进行运营商认证", toastOf("ll_info"));

        me.body.mobileStatus = 2;
        phone.launch(AuthCenterActivity.class);
        assertEquals("2", text("tv_sum"));
        assertEquals("请先进行基本信息认证", toastOf("ll_authentication_bank"));

        me.body.certificationStatus = 0;
        phone.launch(AuthCenterActivity.class);
        assertState("tv_idcard_state", "未认证", R.color.auth_center_state_0);
        for (String row : new String[]{"ll_authentication_bank", "ll_authentication_phone", "ll_info"}) {
            assertEquals("请先进行实名认证。", toastOf(row));
        }
    }

    @Test
    public void centrePaintsEveryRowWithNoRecordHeld() {
        me.body.certificationStatus = 2;
        me.body.cardBindStatus = 3;
        me.body.mobileStatus = 1;
        // No token stored, so the centre loads no customer record and holds none.
        phone.app.getSharedPreferences("token", Context.MODE_PRIVATE).edit().clear().commit();
        BaseService.getInstance().body = null;
        phone.launch(AuthCenterActivity.class);
        assertState("tv_idcard_state", "已认证", R.color.auth_center_state_2);
        assertState("tv_bank_state", "认证失败", R.color.auth_center_state_3);
        assertState("tv_mobile_state", "审核中", R.color.auth_center_state_1);
        assertEquals("1", text("tv_sum"));
    }

    @Test
    public void identityWithThreePhotosAndLocation() throws Exception {
        phone.launch(AuthCenterActivity.class);
        assertEquals(ManualAuthenticationActivity.class, phone.tap("ll_authentication_id").getClass());
        assertEquals("请输入真实姓名", toastOf("rl_commit_examine"));
        phone.type("et_real_name", "Tom");
        assertEquals("请输入身份证号", toastOf("rl_commit_examine"));
        phone.type("et_id_card", "110105194912310021");
        assertEquals("身份证无效，不是合法的身份证号码。", toastOf("rl_commit_examine"));
        phone.type("et_id_card", "11010519491231002X");
        assertEquals("请输入正确中文名字", toastOf("rl_commit_examine"));
        phone.type("et_real_name", "张三");
        assertEquals("请完整拍摄身份证照片", toastOf("rl_commit_examine"));
        for (String tile : new String[]{"iv_photo_positive", "iv_photo_negative", "iv_half_body"}) {
            takePhoto(tile);
        }
        ShadowToast.reset();
        phone.tap("rl_commit_examine");
        until(() -> phone.current() instanceof AuthCenterActivity);
        assertEquals("上传成功!", phone.toast());
        assertEquals(2, me.body.certificationStatus);
        assertEquals("张三", me.body.custName);
        assertState("tv_idcard_state", "已认证", R.color.auth_center_state_2);
        assertEquals("1", text("tv_sum"));
    }

    @Test
    public void identityPhotosLeaveNoFileInSharedStorage() throws Exception {
        phone.launch(AuthCenterActivity.class);
        phone.tap("ll_authentication_id");
        takePhoto("iv_photo_positive");
        takePhoto("iv_half_body");
        // Nothing stays in the shared DCIM folder or at the storage's top, nor in the app's own photo folder.
        for (File folder : new File[]{Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Environment.getExternalStorageDirectory(), phone.app.getExternalFilesDir(Environment.DIRECTORY_DCIM)}) {
            File[] left = folder.listFiles(File::isFile);
            assertTrue(Arrays.toString(left), left == null || left.length == 0);
        }
    }

    @Test
    public void carrierPageSavesNoPassword() {
        me.body.certificationStatus = 2;
        phone.launch(AuthCenterActivity.class);
        assertFalse(openWebFlow("ll_authentication_phone").getSettings().getSavePassword());
    }

    @Test
    public void carrierWebFlowDroppedThenFinished() {
        me.body.certificationStatus = 2;
        phone.launch(AuthCenterActivity.class);
        WebView web = openWebFlow("ll_authentication_phone");
        assertTrue(phone.texts().contains("运营商认证"));
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(base + "/mobile/moxie?bizNo=MX") && url.endsWith("&type=carrier&themeColor=e84c3d"));
        assertEquals(1, me.body.addrbookStatus);
        ShadowToast.reset();
        phone.back();
        assertEquals("用户已取消", phone.toast());
        assertEquals("未认证", text("tv_mobile_state"));

        openWebFlow("ll_authentication_phone");
        phone.link("完成授权");
        assertEquals(AuthCenterActivity.class, phone.tap("_title_left").getClass());
        assertEquals(2, me.body.mobileStatus);
        assertState("tv_mobile_state", "已认证", R.color.auth_center_state_2);
    }

    @Test
    public void basicInfoWithAddressAndTwoContacts() throws Exception {
        me.body.certificationStatus = 2;
        me.body.mobileStatus = 2;
        phone.launch(AuthCenterActivity.class);
        assertEquals(AutoInfoActivity.class, phone.tap("ll_info").getClass());
        assertEquals("请输入常用地址!", toastOf("loan_next"));
        until(() -> {
            phone.tap("address");
            return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
        });
        phone.turn(1, 1);
        phone.turn(2, 1);
        phone.turn(3, 1);
        phone.tap("确定");
        assertEquals("广东省深圳市南山区", text("show_address"));
        phone.type("address_d", "科技园南路88号");
        assertEquals("请输入常用联系人!", toastOf("loan_next"));
        pickContact("system_phone", 1);
        pickContact("system_phone2", 1);
        assertEquals(Arrays.asList("张三", "13800138001"), Arrays.asList(text("show_name2"), text("show_phone2")));
        assertEquals("请选择与你的关系!", toastOf("loan_next"));
        phone.tap("relationship_one");
        phone.tap("relationship_parent");
        phone.tap("relationship_two");
        phone.tap("relationship_friend");
        assertEquals("朋友", text("relationship_two"));
        assertEquals("紧急联系人姓名冲突，请认真检查!", toastOf("loan_next"));
        pickContact("system_phone2", 2);
        assertEquals("13900139002", text("show_phone2"));
        assertEquals(AuthCenterActivity.class, phone.tap("loan_next").getClass());
        assertEquals(1, me.body.hasElinkman);
        assertState("tv_info_state", "已认证", R.color.auth_center_state_2);
        assertEquals("3", text("tv_sum"));
    }

    @Test
    public void bankCardBoundWithSmsCode() {
        passGates();
        assertEquals("张三", text("name"));
        assertEquals(AutoBankListActivity.class, phone.tap("tv_tip").getClass());
        assertEquals(base + "/mobile/support-bank-card-list", shadowOf((WebView) phone.view("wv")).getLastLoadedUrl());
        assertEquals(AuthBankActivity.class, phone.tap("_title_left").getClass());
        assertEquals("请输入手机号码", toastOf("security_code"));
        phone.type("et_tel", "1381234");
        assertEquals("你输入的手机号码有误", toastOf("security_code"));
        phone.type("et_tel", MOBILE);
        assertEquals("请输入你的银行卡号", toastOf("security_code"));
        phone.type("et_card_number", "6222 0210");
        assertEquals("银行卡号输入不合法请重新输入", toastOf("security_code"));
        sendCardSms("6222 0210 0112 3456 789");
        assertEquals("请输入验证码", toastOf("rl_commit"));
        phone.type("et_code", backend.lastCode(MOBILE, 3));
        assertEquals(AuthStateActivity.class, phone.tap("rl_commit").getClass());
        assertEquals(Arrays.asList("6222021001123456789", "中国工商银行"), Arrays.asList(text("bank_card_no"), text("bank_card_name")));
        assertTrue(text("bank_card_add_time").endsWith(" 添加"));
        assertEquals(Arrays.asList(2, "中国工商银行", "6222021001123456789"), Arrays.asList(me.body.cardBindStatus, me.body.bankName, me.body.cardNumber));
        assertEquals(AuthBankActivity.class, phone.tap("rl_change_bank").getClass());
    }

    @Test
    public void alipayByWebFlowOrByLoginForm() {
        phone.launch(AuthCenterActivity.class);
        WebView web = openWebFlow("ll_authentication_alipay");
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("&type=alipay&themeColor="));
        phone.link("完成授权");
        phone.back();
        assertEquals(2, me.body.zfbStatus);

        BaseService.getInstance().autoZfb = "0";
        assertEquals(AuthAlipayActivity.class, phone.tap("ll_authentication_alipay").getClass());
        assertEquals("请输入支付宝账号", toastOf("btn_submit"));
        phone.type("et_account", "zhangsan");
        assertEquals("请输入支付宝密码", toastOf("btn_submit"));
        phone.type("et_password", "secret");
        assertEquals("支付宝账号不正确", toastOf("btn_submit"));
        phone.type("et_account", "zhangsan@example.com");
        assertEquals("提交成功", toastOf("btn_submit"));
        assertEquals(AuthCenterActivity.class, phone.current().getClass());
    }

    @Test
    public void resultsPassedFailedAndUnderReview() {
        me.body.certificationStatus = 2;
        phone.launch(AuthCenterActivity.class);
        openWebFlow("ll_authentication_phone");
        phone.link("完成授权");
        phone.back();
        assertEquals(AuthStateActivity.class, phone.tap("ll_authentication_phone").getClass());
        assertEquals("运营商认证", text("_title_et"));
        String[] labels = phone.app.getResources().getStringArray(R.array.real_carrier_auth_array);
        String[] keys = {"auth_result_item1_key", "auth_result_item2_key", "auth_result_item3_key", "auth_result_item4_key", "auth_commit_item5_key", "auth_result_item6_key"};
        String[] values = {MOBILE, "已上传", "认证通过", "审核通过"};
        for (int i = 0; i < 6; i++) {
            assertEquals(labels[i], text(keys[i]));
            String value = text(keys[i].replace("_key", "_val"));
            assertTrue(value, i < 4 ? value.equals(values[i]) : value.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        }
        RecyclerView apps = phone.view("app_recyclerview");
        assertEquals(3, apps.getAdapter().getItemCount());
        apps.measure(0, 0); // lays the grid out as the screen would
        apps.layout(0, 0, 900, 600);
        apps.getChildAt(1).findViewById(R.id.item_app_rl).performClick();
        assertEquals(AppDownActivity.class, phone.settle().getClass());
        assertEquals("闪电借款", text("_title_et"));
        assertEquals(base + "/mobile/app-down?id=2", shadowOf((WebView) phone.view("web_view")).getLastLoadedUrl());
        phone.back();
        phone.back();

        passGates();
        sendCardSms("6217 0000 0012 3456 781");
        phone.type("et_code", backend.lastCode(MOBILE, 3));
        ShadowToast.reset();
        assertEquals(AuthCenterActivity.class, phone.tap("rl_commit").getClass());
        assertEquals("绑卡失败: 银行卡信息校验失败", phone.toast());
        assertState("tv_bank_state", "认证失败", R.color.auth_center_state_3);
        assertEquals(AuthStateActivity.class, phone.tap("ll_authentication_bank").getClass());
        assertEquals(Arrays.asList("银行卡认证失败", "失败原因", "银行卡信息校验失败"),
                Arrays.asList(text("authentication_state_text"), text("tv_authentication_progress"), text("tv_result")));
        assertEquals(AuthBankActivity.class, phone.tap("btn_reauth").getClass());

        me.body.certificationStatus = 1;
        phone.launch(AuthCenterActivity.class);
        assertEquals(AuthStateActivity.class, phone.tap("ll_authentication_id").getClass());
        assertTrue(text("tv_result"), text("tv_result").matches("\\d{4}-\\d\\d-\\d\\d 提交实名认证审核"));
        assertFalse(phone.view("btn_reauth").isShown());
    }

    /** Identity, carrier and basic info passed: opens the bank card screen from the centre. */
    private void passGates() {
        me.body.certificationStatus = 2;
        me.body.mobileStatus = 2;
        me.body.hasElinkman = 1;
        me.body.custName = "张三";
        phone.launch(AuthCenterActivity.class);
        assertEquals(AuthBankActivity.class, phone.tap("ll_authentication_bank").getClass());
    }

    private void sendCardSms(String card) {
        phone.type("et_tel", MOBILE);
        phone.type("et_card_number", card);
        phone.tap("security_code");
        assertTrue(text("security_code"), text("security_code").matches("5\\d秒后重发"));
    }

    /** Taps the row, agrees to the address book upload if asked, and is on the web page. */
    private WebView openWebFlow(String row) {
        phone.tap(row);
        if (row.endsWith("phone")) {
            assertTrue(phone.texts().contains("认证需要上传您的通讯录，是否同意上传？"));
            phone.tap("btn_uploa_info");
        }
        assertEquals(OperatorWebActivity.class, phone.current().getClass());
        return phone.view("webview");
    }

    /** The camera takes the picture, then the crop app crops it. */
    private void takePhoto(String tile) throws Exception {
        ImageView view = phone.view(tile);
        Object before = view.getDrawable();
        phone.tap(tile);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, phone.asked().getAction());
        phone.ok();
        assertEquals("com.android.camera.action.CROP", phone.asked().getAction());
        phone.ok();
        until(() -> view.getDrawable() != before);
    }

    /** Picks the contact with that id in the system's contact picker. */
    private void pickContact(String button, long id) {
        phone.tap(button);
        assertEquals(Intent.ACTION_PICK, phone.asked().getAction());
        phone.pick(id);
    }

    private String toastOf(String id) {
        ShadowToast.reset();
        phone.tap(id);
        return phone.toast();
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private void assertState(String id, String label, int color) {
        assertEquals(label, text(id));
        assertEquals(phone.app.getColor(color), ((TextView) phone.view(id)).getCurrentTextColor());
    }

    /** Lets the phone run until done (uploads and locating run outside the app's requests). */
    private void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            phone.settle(100);
        }
        assertTrue(done.getAsBoolean());
    }
}
