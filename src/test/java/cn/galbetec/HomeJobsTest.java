package cn.galbetec;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpServer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import cn.galbetec.activity.AboutUsActivity;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.CustomerActivity;
import cn.galbetec.activity.LoanOrderActivity;
import cn.galbetec.activity.LoginActivity;
import cn.galbetec.activity.MainActivity;
import cn.galbetec.activity.MySetActivity;
import cn.galbetec.activity.RateInquiryActivity;
import cn.galbetec.activity.RepaymentTotalActivity;
import cn.galbetec.activity.SplashActivity;
import cn.galbetec.activity.SystemNotifyActivity;
import cn.galbetec.backend.StubBackend;
import cn.galbetec.bean.SystemNotify;
import cn.galbetec.bean.SystemNotifyDao;
import cn.galbetec.data.vo.AuthRefreshEvent;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.framework.App;
import cn.galbetec.phone.Phone;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.InitService;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private static final String PHONE = "13800138000";
    private final StubBackend backend = new StubBackend();
    private String base;

    @Before
    public void setUp() throws Exception {
        base = backend.start();
        App.setApiAddress(base + "/appservice");
        App.setH5Address(base + "/");
        BaseService.getInstance().TOKEN = "";
        BaseService.getInstance().body = null;
    }

    @After
    public void tearDown() {
        System.clearProperty("galbetec.discovery");
        BaseService.getInstance().TOKEN = "";
        BaseService.getInstance().body = null;
        BaseService.getInstance().PhotoUrl = "";
        backend.stop();
    }

    /** Signs up through the backend, sets the customer up, and puts the session in the app. */
    private void logIn(Consumer<LoginByPhoneVo.Body> setUp) {
        String token = backend.register(PHONE, "abc12345");
        setUp.accept(backend.customer(PHONE).body);
        LoginByPhoneVo.Body body = JSON.parseObject("{\"body\":" + JSON.toJSONString(backend.customer(PHONE).body) + "}",
                LoginByPhoneVo.class).body;
        BaseService.getInstance().TOKEN = token;
        BaseService.getInstance().body = body;
        CommonService.checkData(body);
        App.context.getSharedPreferences("token", Context.MODE_PRIVATE).edit().putString("token", token).commit();
    }

    private static int icon(Phone phone, String id) {
        return shadowOf(((ImageView) phone.view(id)).getDrawable()).getCreatedFromResId();
    }

    private static void opens(Phone phone, String id, Class<? extends Activity> screen) {
        assertEquals(id, screen, phone.tap(id).getClass());
        phone.back();
        assertEquals(MainActivity.class, phone.current().getClass());
    }

    @Test
    public void homeShowsCreditAndNoticesAndEachEntryOpensItsScreen() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("5000.00", "0.00元", "暂无还款", "0笔")));
        assertEquals(R.drawable.ic_un_message, icon(phone, "system_notify_sign"));
        for (String id : new String[] {"loan_order_rl", "ll_loan_repay", "rl_loan", "repayment_rl", "system_notify_sign",
                "iv_my_avatar", "rl_authentication", "rl_set", "login_normal"}) {
            opens(phone, id, LoginActivity.class);
        }
        opens(phone, "rl_about_us", AboutUsActivity.class);

        logIn(body -> {
            body.authedCredit = 300000;
            body.usedCredit = 50000;
        });
        SystemNotify notice = new SystemNotify(null, "t", "您的借款已到账", "", "到账通知", "", "", PHONE, "2",
                "2024-05-01 10:00:00", "1");
        InitService.getInstance(App.context).getDaoSession().getSystemNotifyDao().insert(notice);
        phone.launch(MainActivity.class);
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("3000.00", "500.00元", "2500.00元")));
        assertEquals(R.drawable.icon_news_ok, icon(phone, "system_notify_sign"));
        opens(phone, "system_notify_sign", SystemNotifyActivity.class);
        assertEquals(R.drawable.icon_news, icon(phone, "system_notify_sign"));
        opens(phone, "loan_order_rl", LoanOrderActivity.class);
        opens(phone, "repayment_rl", RepaymentTotalActivity.class);
        opens(phone, "rl_authentication", AuthCenterActivity.class);
        opens(phone, "rl_set", MySetActivity.class);
        opens(phone, "rl_contact_us", CustomerActivity.class);
        opens(phone, "rl_rate_inquiry", RateInquiryActivity.class);
    }

    @Test
    public void drawerHeaderShowsTheCustomerAndAnExpiredCheckPromptsOnFocus() {
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        phone.tap("left_slidingbtn");
        assertEquals(View.VISIBLE, phone.view("login_normal").getVisibility());
        assertEquals(View.GONE, phone.view("tv_tel").getVisibility());

        logIn(body -> {
            body.certificationStatus = 2;
            body.custName = "张三";
            body.cardBindStatus = 2;
            body.mobileStatus = 2;
            body.oldStatus = 1;
        });
        phone.launch(MainActivity.class);
        phone.tap("left_slidingbtn");
        assertTrue(((DrawerLayout) phone.view("id_drawerlayout2")).isDrawerOpen(Gravity.LEFT));
        assertEquals(View.GONE, phone.view("login_normal").getVisibility());
        for (String[] shown : new String[][] {{"tv_tel", PHONE}, {"tv_realname_noramal", "张三"}, {"tv_authentication_ing", "已认证3项"}}) {
            assertEquals(shown[1], ((TextView) phone.view(shown[0])).getText().toString());
        }
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("支付宝认证已过期",
                "支付宝认证两个月认证一次，认证完成后才可进行借款操作")));
        assertEquals(AuthCenterActivity.class, phone.tap("立即认证").getClass());
    }

    @Test
    public void homePopupShowsEachAdOncePerDay() {
        logIn(body -> { });
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        View ad = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(phone.texts().contains(backend.home.adMessage));
        assertEquals(View.VISIBLE, Phone.find(ad, v -> v instanceof ImageView).getVisibility());
        phone.tap("rl_about_us"); // the popup stays on the home screen, under the new one
        assertFalse(phone.texts().contains(backend.home.adMessage));
        phone.back();
        phone.tap("知道了");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        opens(phone, "rl_about_us", AboutUsActivity.class);
        assertFalse(phone.texts().contains(backend.home.adMessage));

        backend.home.adID = 2;
        backend.home.adMessage = "借款节，利息八折";
        opens(phone, "rl_about_us", AboutUsActivity.class);
        assertTrue(phone.texts().contains("借款节，利息八折"));
        ShadowDialog.getLatestDialog().dismiss();
        opens(phone, "rl_about_us", AboutUsActivity.class);
        assertFalse(phone.texts().contains("借款节，利息八折"));
        // a day later
        SharedPreferences prefs = App.context.getSharedPreferences("share_data", Context.MODE_PRIVATE);
        JSONObject seen = JSON.parseObject(prefs.getString("home_notify", ""));
        seen.put("timeHold", seen.getLongValue("timeHold") - 24 * 3600 * 1000L);
        prefs.edit().putString("home_notify", seen.toJSONString()).commit();
        opens(phone, "rl_about_us", AboutUsActivity.class);
        assertTrue(phone.texts().contains("借款节，利息八折"));
    }

    @Test
    public void pushNoticesAreStoredNotifiedListedAndDeleted() {
        logIn(body -> { });
        InitService.getInstance(App.context).db().push(); // as the splash screen does at start
        AuthScreen authScreen = new AuthScreen();
        EventBus.getDefault().register(authScreen);
        Phone phone = new Phone();
        String notice = "";
        for (int i = 1; i <= 12; i++) {
            notice = "{\"title\":\"t\",\"content\":\"" + (i == 12 ? "您的实名认证已通过" : "通知" + i)
                    + "\",\"payload\":{\"bText\":\"去看看\",\"mTitle\":\"标题" + i + "\",\"appUrl\":\""
                    + (i == 12 ? "auth.list" : "repay.list") + "\",\"logo\":\"\",\"type\":\"2\",\"createTime\":\"2024-05-01 10:00:"
                    + (10 + i) + "\"}}";
            phone.push(notice);
        }
        EventBus.getDefault().unregister(authScreen);
        assertEquals(1, authScreen.refreshes.size());
        SystemNotifyDao notices = InitService.getInstance(App.context).getDaoSession().getSystemNotifyDao();
        assertEquals(12, unread(notices));

        phone.launch(MainActivity.class);
        assertEquals(R.drawable.icon_news_ok, icon(phone, "system_notify_sign"));
        Notification shown = shadowOf((NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(0);
        assertEquals("标题12", shadowOf(shown).getContentTitle().toString());
        assertEquals("您的实名认证已通过", shadowOf(shown).getContentText().toString());
        phone.start(shadowOf(shown.contentIntent).getSavedIntent());
        assertEquals(SystemNotifyActivity.class, phone.current().getClass());
        RecyclerView list = Phone.find(phone.view("system_notify_recyclerview"), v -> v instanceof RecyclerView);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("标题12", "您的实名认证已通过", "标题11")));
        assertEquals(2, unread(notices));
        phone.scroll("system_notify_recyclerview");
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(0, unread(notices));
        phone.scroll("system_notify_recyclerview");
        assertEquals("没有更多消息了～", phone.toast());

        phone.pull("system_notify_recyclerview");
        assertEquals(10, list.getAdapter().getItemCount());
        phone.hold("tv_notify_title");
        phone.tap("删除");
        assertEquals("删除成功", phone.toast());
        assertEquals(11, notices.count());
        phone.settle();
        assertFalse(phone.texts().contains("标题12"));
        assertEquals(RepaymentTotalActivity.class, phone.tap("tv_notify_bottom").getClass());

        BaseService.getInstance().body = null; // logged out, as after status 100
        phone.push(notice);
        assertEquals(12, notices.count());

        ShadowNotificationManager notifications = shadowOf((NotificationManager) App.context.getSystemService(
                Context.NOTIFICATION_SERVICE));
        phone.push("收到一条透传测试消息"); // the push console's test message: plain text
        assertTrue(shadowOf(notifications.getNotification(0)).getContentText().toString().startsWith("收到一条透传测试消息-"));
        phone.push("{\"title\":\"t\",\"content\":\"您的借款已到账\"}"); // no payload
        assertEquals("您的借款已到账", shadowOf(notifications.getNotification(0)).getContentText().toString());
        assertEquals(14, notices.count());
    }

    @Test
    public void aNoticeWithoutALogoShowsThePlaceholderInARowThatHadALogo() throws Exception {
        logIn(body -> { });
        InitService.getInstance(App.context).db().push();
        Phone phone = new Phone();
        for (int i = 1; i <= 3; i++) {
            phone.push("{\"title\":\"t\",\"content\":\"通知" + i + "\",\"payload\":{\"bText\":\"去看看\",\"mTitle\":\"标题"
                    + i + "\",\"appUrl\":\"repay.list\",\"logo\":\"" + (i < 3 ? base + "/files/ad.png" : "")
                    + "\",\"type\":\"2\",\"createTime\":\"2024-05-01 10:00:1" + i + "\"}}");
            if (i == 2) {
                phone.launch(MainActivity.class);
                phone.tap("system_notify_sign");
            }
        }
        RecyclerView list = Phone.find(phone.view("system_notify_recyclerview"), v -> v instanceof RecyclerView);
        waitFor(phone, () -> logo(list, 0) != R.mipmap.m_id && logo(list, 1) != R.mipmap.m_id);
        phone.pull("system_notify_recyclerview"); // the third notice, with no logo, comes in at the top
        TextView title = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_notify_title);
        assertEquals("标题3", title.getText().toString());
        assertEquals(R.mipmap.m_id, logo(list, 0));
    }

    private static int logo(RecyclerView list, int position) {
        ImageView icon = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_notify_icon);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the rounding is drawn
    public void avatarFromCameraOrGalleryIsCroppedRoundedUploadedAndShown() throws Exception {
        backend.home.adMessage = "";
        logIn(body -> { });
        BaseService.getInstance().PhotoUrl = base + "/files/"; // for a bare name; the stub replies with whole addresses
        Phone phone = new Phone();
        phone.launch(MainActivity.class);

        phone.tap("iv_my_avatar");
        phone.tap("btn_selecter");
        assertEquals(Intent.ACTION_PICK, phone.asked().getAction());
        phone.ok();
        assertTrue(new File(phone.asked().getData().getPath()).isFile()); // the album's picture goes to the crop
        phone.cancel();

        phone.tap("iv_my_avatar");
        phone.tap("btn_take_photo");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, phone.asked().getAction());
        phone.ok();
        File shot = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "image.jpg");
        assertEquals(Uri.fromFile(shot), phone.asked().getData());
        phone.ok();
        waitFor(phone, () -> "上传成功！".equals(phone.toast()));

        String url = backend.customer(PHONE).body.headimgUrl;
        assertEquals(base + "/files/" + new File(url).getName(), url);
        BufferedImage sent = ImageIO.read(new URL(url));
        assertEquals(0, sent.getRGB(0, 0) >>> 24);
        assertEquals(255, sent.getRGB(sent.getWidth() / 2, sent.getHeight() / 2) >>> 24);
        Bitmap shown = ((BitmapDrawable) ((ImageView) phone.view("iv_my_avatar")).getDrawable()).getBitmap();
        assertEquals(sent.getWidth(), shown.getWidth());
    }

    @Test
    public void infoPagesShowAboutServiceRatesFaqAndProtocol() throws Exception {
        System.setProperty("galbetec.discovery", base);
        App.context.getSharedPreferences("isShow", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
        Phone phone = new Phone();
        assertEquals(MainActivity.class, phone.launch(SplashActivity.class).getClass());
        phone.tap("rl_about_us");
        assertTrue(phone.texts().toString(), phone.texts().containsAll(Arrays.asList("关于我们", "V1.00.01", backend.copyRight)));
        phone.back();
        page(phone, "rl_rate_inquiry", "费率查询", "mobile/rate");
        phone.back();

        page(phone, "rl_contact_us", "联系客服", "mobile/service-qr-code");
        phone.hold("wv");
        assertTrue(phone.texts().contains("保存图片到本地"));
        phone.tap("确认");
        waitFor(phone, () -> "保存成功".equals(phone.toast()));
        File saved = new File(Environment.getExternalStorageDirectory(), "相册名称/service-qr.png");
        assertEquals(200, BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertEquals(Uri.fromFile(saved), shadowOf(phone.app).getBroadcastIntents().get(0).getData());
        phone.back();

        phone.tap("login_normal");
        phone.tap("register_tv");
        page(phone, "protocol_tv", "用户注册协议", "mobile/register-protocol");
        logIn(body -> { });
        phone.launch(MainActivity.class);
        phone.tap("rl_set");
        page(phone, "rl_common_problem", "常见问题", "mobile/faq");
    }

    private WebView page(Phone phone, String entry, String title, String path) {
        phone.tap(entry);
        assertEquals(title, ((TextView) phone.view("_title_et")).getText().toString());
        WebView web = Phone.find(phone.current().getWindow().getDecorView(), v -> v instanceof WebView);
        assertEquals(base + "/" + path, shadowOf(web).getLastLoadedUrl());
        return web;
    }

    @Test
    public void updateIsOfferedOrForcedAndDownloadedAndInstalled() throws Exception {
        System.setProperty("galbetec.discovery", base);
        App.context.getSharedPreferences("isShow", Context.MODE_PRIVATE).edit().putBoolean("isShow", true).commit();
        backend.latestVersion = "1.00.02";
        Phone phone = new Phone();
        phone.launch(SplashActivity.class);
        assertTrue(phone.texts().toString(), String.join("", phone.texts()).contains("修复已知问题，提升稳定性"));
        assertEquals(MainActivity.class, phone.tap("tv_wait").getClass());

        // A slow network: the backend's APK stops halfway until the test has looked at the progress.
        byte[] apk = readAll(new URL(base + "/files/app.apk").openStream());
        CountDownLatch halfway = new CountDownLatch(1);
        HttpServer slow = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        slow.createContext("/", ex -> {
            ex.sendResponseHeaders(200, apk.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(apk, 0, apk.length / 2);
                out.flush();
                halfway.await(10, TimeUnit.SECONDS);
                out.write(apk, apk.length / 2, apk.length - apk.length / 2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        slow.start();
        backend.updateUrl = "http://127.0.0.1:" + slow.getAddress().getPort() + "/files/app.apk";
        backend.minVersion = "1.00.02";
        phone.launch(SplashActivity.class);
        phone.view("rl_must").performClick(); // not phone.tap: its settle would take the installer's intent
        assertEquals("开始下载", phone.toast());
        shadowOf(Looper.getMainLooper()).idle();
        PopupWindow progress = shadowOf(phone.app).getLatestPopupWindow();
        ProgressBar bar = Phone.find(progress.getContentView(), v -> v instanceof ProgressBar);
        ShadowNotificationManager notifications = shadowOf((NotificationManager) App.context.getSystemService(
                Context.NOTIFICATION_SERVICE));
        for (int i = 0; i < 200 && !"下载50%".equals(shadowOf(notifications.getNotification(3)).getContentText()); i++) {
            Thread.sleep(50);
        }
        assertEquals(50, shadowOf(notifications.getNotification(3)).getProgress());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(50, bar.getProgress());
        halfway.countDown();
        Intent install = null;
        for (int i = 0; i < 200 && install == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            install = shadowOf(phone.app).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals(100, bar.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(phone.current().isFinishing());
        assertEquals(null, notifications.getNotification(3));
        assertEquals("content://com.qf.mangguobus.fileprovider/external/app.apk", install.getData().toString());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "app.apk").toPath())));
        slow.stop(0);

        backend.minVer = 1001;
        logIn(body -> { });
        phone.launch(MainActivity.class);
        assertEquals("当前版本过低,请更新后使用", phone.toast());
        assertTrue(phone.texts().toString(), String.join("", phone.texts()).contains("修复已知问题，提升稳定性"));
    }

    @Test
    public void aForcedUpdateWhoseDownloadFailsIsAskedForAgain() throws Exception {
        backend.minVersion = "1.00.02";
        backend.updateUrl = base + "/files/gone.apk";
        logIn(body -> { });
        Phone phone = new Phone();
        phone.launch(MainActivity.class);
        backend.minVer = 1001;
        phone.tap("rl_loan");
        assertTrue(phone.texts().toString(), String.join("", phone.texts()).contains("修复已知问题，提升稳定性"));
        phone.tap("rl_must");
        waitFor(phone, () -> "下载失败!".equals(phone.toast()));
        assertTrue(phone.texts().toString(), String.join("", phone.texts()).contains("修复已知问题，提升稳定性"));
        assertTrue(phone.view("rl_must").isEnabled());
    }

    private static void waitFor(Phone phone, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            phone.settle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            return stream.readAllBytes();
        }
    }

    /** Stands for the auth centre, which refreshes on AuthRefreshEvent. */
    public static class AuthScreen {
        final List<AuthRefreshEvent> refreshes = new ArrayList<>();

        @Subscribe
        public void onEvent(AuthRefreshEvent event) {
            refreshes.add(event);
        }
    }

    private static long unread(SystemNotifyDao notices) {
        return notices.queryBuilder().where(SystemNotifyDao.Properties.Isread.eq("1")).count();
    }
}
