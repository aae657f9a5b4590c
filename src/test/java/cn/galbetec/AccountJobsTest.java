package cn.galbetec;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import cn.galbetec.activity.ForgetPasswordActivity;
import cn.galbetec.activity.LoginActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.activity.MySetActivity;
import cn.galbetec.activity.RateInquiryActivity;
import cn.galbetec.activity.RegisterActivity;
import cn.galbetec.activity.SplashActivity;
import cn.galbetec.backend.StubBackend;
import cn.galbetec.phone.Phone;
import cn.galbetec.services.BaseService;

import com.igexin.sdk.PushManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String PHONE = "13800138000";
    private final StubBackend backend = new StubBackend();
    private Phone phone;
    private String h5;

    @Before
    public void setUp() throws Exception {
        h5 = backend.start() + "/";
        System.setProperty("galbetec.discovery", h5);
        BaseService.getInstance().TOKEN = "";
        BaseService.getInstance().body = null;
        phone = new Phone();
        // The guide was seen on an earlier start, so the app opens on the home screen.
        phone.app.getSharedPreferences("isShow", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The app as it starts: the home screen, logged in when a session is stored. */
    private void home() {
        assertEquals(MainActivity.class, phone.launch(SplashActivity.class).getClass());
    }

    /** A customer who signed up earlier and whose session the app still holds. */
    private String loggedIn() {
        String token = backend.register(PHONE, "abc12345");
        prefs().edit().putString("token", token).commit();
        home();
        return token;
    }

    private SharedPreferences prefs() {
        return phone.app.getSharedPreferences("token", Context.MODE_PRIVATE);
    }

    private String text(String id) {
        return ((TextView) phone.view(id)).getText().toString();
    }

    private void assertPage(String title, String page) {
        assertEquals(RateInquiryActivity.class, phone.current().getClass());
        assertEquals(title, text("_title_et"));
        assertEquals(h5 + "mobile/" + page, shadowOf((WebView) phone.view("webview")).getLastLoadedUrl());
    }

    private void assertSession(String token) {
        assertEquals(PHONE, BaseService.getInstance().body.phoneNo);
        assertEquals(token, BaseService.getInstance().TOKEN);
        assertEquals(token, prefs().getString("token", ""));
    }

    private void assertLoggedOut() {
        assertNull(BaseService.getInstance().body);
        assertEquals("", BaseService.getInstance().TOKEN);
        assertEquals("", prefs().getString("token", null));
    }

    private void logIn(String password) {
        phone.type("user_account_et", PHONE);
        phone.type("user_password_et", password);
        phone.tap("user_login_tv");
    }

    @Test
    public void signUpWithSmsCodeOpensHomeLoggedIn() {
        home();
        phone.tap("login_normal");
        assertEquals(RegisterActivity.class, phone.tap("register_tv").getClass());
        phone.tap("protocol_tv");
        assertPage("用户注册协议", "register-protocol");
        phone.back();
        phone.type("user_account_et", PHONE);
        phone.tap("security_code");
        assertTrue(text("security_code"), text("security_code").endsWith("秒后重发"));
        phone.type("security_code_et", backend.lastCode(PHONE, 1));
        phone.type("user_password_et", "abc12345");
        phone.type("repeat_password_et", "abc12345");
        assertEquals(MainActivity.class, phone.tap("register").getClass());
        assertSession(backend.customer(PHONE).body.token);
        assertNotEquals("the password goes as a digest, never as typed", "abc12345", backend.customer(PHONE).pwd);
        assertEquals(PHONE, text("tv_tel"));
        String clientId = PushManager.getInstance().getClientid(phone.app);
        assertNotNull(clientId);
        assertEquals(clientId, backend.customer(PHONE).clientid);
        assertNull("the code is used up", backend.lastCode(PHONE, 1));
    }

    @Test
    public void registerChecksItsFieldsInOrderThenShowsTheBackendsRefusal() {
        home();
        phone.tap("login_normal");
        phone.tap("register_tv");
        String[][] steps = {
                {null, null, "请输入手机号码"},
                {"user_account_et", "1380013", "请输入验证码"},
                {"security_code_et", "12", "请输入密码"},
                {"user_password_et", "abc", "请输入重复密码"},
                {"repeat_password_et", "abd", "你输入的手机号码有误"},
                {"user_account_et", PHONE, "你输入的验证码格式有误"},
                {"security_code_et", "1234", "你输入的密码格式有误"},
                {"user_password_et", "abc12345", "你输入重复密码格式有误"},
                {"repeat_password_et", "abc12346", "两次密码输入不一致"},
        };
        for (String[] step : steps) {
            if (step[0] != null) {
                phone.type(step[0], step[1]);
            }
            phone.tap("register");
            assertEquals(step[2], text("tv_error"));
        }
        phone.type("repeat_password_et", "abc12345");
        phone.tap("security_code");
        String code = backend.lastCode(PHONE, 1);
        phone.type("security_code_et", code.equals("1234") ? "4321" : "1234");
        assertEquals(RegisterActivity.class, phone.tap("register").getClass());
        assertEquals("验证码错误", phone.toast());
        assertNull(backend.customer(PHONE));
        assertNull(BaseService.getInstance().body);
        // A phone signs up once.
        backend.register(PHONE, "abc12345");
        phone.type("security_code_et", code);
        phone.tap("register");
        assertEquals("该手机号已注册", phone.toast());
    }

    @Test
    public void logInShowsAWrongPasswordThenOpensHomeLoggedIn() {
        String former = backend.register(PHONE, "abc12345");
        home();
        phone.tap("login_normal");
        phone.tap("user_login_tv");
        assertEquals("请输入手机号码", text("tv_error"));
        logIn("abc54321");
        assertEquals(LoginActivity.class, phone.current().getClass());
        assertEquals("手机号或密码错误", phone.toast());
        logIn("abc12345");
        assertEquals(MainActivity.class, phone.current().getClass());
        assertSession(backend.customer(PHONE).body.token);
        assertNotEquals("a login is a new session", former, BaseService.getInstance().TOKEN);
        assertEquals(PHONE, text("tv_tel"));
    }

    @Test
    public void forgottenPasswordIsResetWithATypeTwoCode() {
        backend.register(PHONE, "abc12345");
        home();
        phone.tap("login_normal");
        assertEquals(ForgetPasswordActivity.class, phone.tap("forget_password_tv").getClass());
        phone.type("user_account_et", PHONE);
        phone.tap("security_code");
        assertNull(backend.lastCode(PHONE, 1));
        phone.type("et_security_code", backend.lastCode(PHONE, 2));
        phone.type("et_new_password", "new12345");
        phone.type("et_repeat_password", "new12345");
        assertEquals(LoginActivity.class, phone.tap("rl_modify").getClass());
        logIn("abc12345");
        assertEquals("手机号或密码错误", phone.toast());
        logIn("new12345");
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void theResetCodeIsSentOnceACountdown() {
        backend.register(PHONE, "abc12345");
        AtomicInteger sent = new AtomicInteger();
        StubBackend.Handler send = backend.handlers.get("toa.getVerificationCode");
        backend.handlers.put("toa.getVerificationCode", call -> {
            sent.incrementAndGet();
            return send.handle(call);
        });
        home();
        phone.tap("login_normal");
        phone.tap("forget_password_tv");
        phone.type("user_account_et", PHONE);
        phone.tap("security_code");
        for (int i = 0; i < 70 && !text("security_code").equals("1秒后重发"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        phone.tap("security_code"); // the last second of the countdown
        assertEquals(1, sent.get());
        assertEquals("发送验证码", text("security_code"));
        phone.tap("security_code");
        assertEquals(2, sent.get());
        assertTrue(text("security_code"), text("security_code").endsWith("秒后重发"));
    }

    @Test
    public void closingTheLoginScreenBeforeTheReplyLogsNobodyIn() {
        backend.register(PHONE, "abc12345");
        home();
        phone.tap("login_normal");
        phone.type("user_account_et", PHONE);
        phone.type("user_password_et", "abc12345");
        phone.view("user_login_tv").performClick(); // the reply is still on its way
        assertEquals(MainActivity.class, phone.back().getClass());
        assertNull(BaseService.getInstance().body);
        assertEquals("", prefs().getString("token", ""));
        assertEquals("", BaseService.getInstance().TOKEN);
    }

    @Test
    public void changePasswordEndsTheSessionAndClosesSettings() {
        loggedIn();
        assertEquals(MySetActivity.class, phone.tap("rl_set").getClass());
        phone.tap("rl_modify_password");
        phone.type("et_old_password", "abc12345");
        phone.type("et_new_password", "new12345");
        phone.type("et_repeat_password", "new12345");
        assertEquals(MainActivity.class, phone.tap("rl_modify").getClass());
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertLoggedOut();
        assertNull(backend.login(PHONE, "abc12345"));
        assertNotNull(backend.login(PHONE, "new12345"));
    }

    @Test
    public void settingsClearTheCacheShowTheFaqAndLogOut() throws IOException {
        try (FileOutputStream out = new FileOutputStream(new File(phone.app.getCacheDir(), "img.cache"))) {
            out.write(new byte[3 * 1024]);
        }
        loggedIn();
        phone.tap("rl_set");
        assertTrue(text("tv_cache_size"), text("tv_cache_size").matches("[1-9].*B"));
        phone.tap("rl_clear_cache");
        assertEquals("清除成功", phone.toast());
        assertEquals("0.00KB", text("tv_cache_size"));
        phone.tap("rl_common_problem");
        assertPage("常见问题", "faq");
        phone.back();
        assertEquals(MainActivity.class, phone.tap("rl_log_out").getClass());
        assertLoggedOut();
        assertTrue(phone.texts().contains("5000.00"));
    }

    @Test
    public void aStoredSessionIsRestoredAtStartAndEndsWithStatus100() {
        String token = loggedIn();
        assertSession(token);
        assertEquals(PHONE, text("tv_tel"));
        // The same customer logs in on another phone: this phone's token is no longer a session.
        assertNotNull(backend.login(PHONE, "abc12345"));
        phone.tap("rl_loan");
        assertTrue(ShadowToast.showedToast("账号在异地登录,请重新登录"));
        assertLoggedOut();
    }
}
