package cn.galbetec.phone;

import android.app.Activity;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.galbetec.activity.SplashActivity;
import cn.galbetec.backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone: Robolectric plays the device. It starts screens, gives the front one
 * window focus and frames, runs the main looper and the clock while the app's requests are under
 * way, follows each screen the app starts, runs each service it starts, and taps, types, drags,
 * scrolls, pulls, turns wheels and holds as a user's finger would. It plays the device's other
 * parts too: a mounted SD card, a last known location and its address, an address book, the
 * camera, crop and album apps (a request waits until the user answers it), the web pages' links
 * and pictures, and the push server. `main` is the README's start command: the stub backend, then the launcher
 * screen, then commands read from standard input.
 */
public class Phone {
    /** A link on a web page: its address, then its text. */
    private static final Pattern LINK = Pattern.compile("<a href=\"([^\"]*)\">([^<]*)</a>");
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private CharSequence lastToast;
    /** What the app asked of another app (camera, crop, album, contacts), and the screen that asked. */
    private Intent asked;
    private Activity asker;

    public Phone() {
        // The app's AsyncTasks run here, so the phone knows when a request is under way.
        ShadowPausedAsyncTask.overrideExecutor(command -> {
            requests.incrementAndGet();
            worker.execute(() -> {
                try {
                    command.run();
                } finally {
                    requests.decrementAndGet();
                }
            });
        });
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
            if (info.requestedPermissions != null) {
                shadowOf(app).grantPermissions(info.requestedPermissions);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // no permissions to grant
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowView.setUseRealViewAnimations(true); // the phone's frames run them, see frame
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.54);
        here.setLongitude(114.06);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    public Activity launch(Class<? extends Activity> screen) {
        return start(new Intent(app, screen));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            if (!screens.isEmpty() && !current().isFinishing()) {
                screens.peek().pause().stop();
            }
            screens.push(controller);
            controller.setup().windowFocusChanged(true);
            return settle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return screens.isEmpty() ? null : screens.peek().get();
    }

    /**
     * Runs the looper and the clock until the app has been quiet for three seconds of its time,
     * following every screen it starts and dropping the ones it finishes.
     */
    public Activity settle() {
        int quiet = 0;
        long giveUp = System.currentTimeMillis() + 20000;
        while (quiet < 30 && System.currentTimeMillis() < giveUp) {
            if (requests.get() > 0) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
                quiet = 0;
                continue;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (current() != null) {
                frame(current().getWindow().getDecorView());
            }
            for (Intent service = shadowOf(app).getNextStartedService(); service != null; service = shadowOf(app).getNextStartedService()) {
                run(service);
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return start(next);
            } else if (next != null) {
                asked = next;
                asker = current();
            }
            while (screens.size() > 1 && current().isFinishing()) {
                screens.pop().destroy();
                screens.peek().restart().resume().windowFocusChanged(true);
            }
            quiet++;
        }
        return current();
    }

    /**
     * A frame's part that moves: scrollers and drawers step on, and each view animation steps on,
     * starting and ending on the view as the renderer's drawing does.
     */
    private static void frame(View view) {
        view.computeScroll();
        Animation animation = view.getAnimation();
        if (animation != null && view.getParent() instanceof View) {
            if (!animation.isInitialized()) {
                View parent = (View) view.getParent();
                animation.initialize(view.getWidth(), view.getHeight(), parent.getWidth(), parent.getHeight());
                call(view, "onAnimationStart");
            }
            if (!animation.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation())) {
                if (!animation.getFillAfter()) {
                    view.clearAnimation();
                }
                call(view, "onAnimationEnd");
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            frame(((ViewGroup) view).getChildAt(i));
        }
    }

    /** Calls one of the view's own callbacks, which only the view's drawing calls. */
    private static void call(View view, String callback) {
        try {
            Method method = View.class.getDeclaredMethod(callback);
            method.setAccessible(true);
            method.invoke(view);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs a service the app started, as the system does: the app has only IntentServices. */
    @SuppressWarnings("unchecked")
    private static void run(Intent service) {
        try {
            Robolectric.buildIntentService((Class<? extends IntentService>) Class.forName(service.getComponent().getClassName()), service)
                    .create().handleIntent().destroy();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity settle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return settle();
    }

    private void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The view with that id, or else the one showing that text, on a dialog or popup first. */
    public <T extends View> T view(String id) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        View root = popupRoot();
        View found = root != null ? (res != 0 ? root.findViewById(res) : withText(root, id)) : null;
        if (found == null) {
            found = res != 0 ? current().findViewById(res) : withText(current().getWindow().getDecorView(), id);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + id + " on " + current().getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked") T view = (T) found;
        return view;
    }

    /** The newest dialog or popup window over the front screen; those of screens behind it are hidden. */
    private View popupRoot() {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) {
            View root = windows.getRootView(names[i]);
            if (root == current().getWindow().getDecorView()) {
                return null;
            }
            if (root.getVisibility() == View.VISIBLE && owner(root.getContext()) == current()) {
                return root;
            }
        }
        return null;
    }

    private static Context owner(Context context) {
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    private static View withText(View view, String text) {
        return find(view, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view in the tree, among those shown, that passes the test. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View view, Predicate<View> test) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(view)) {
            return (T) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public Activity tap(String id) {
        View view = view(id);
        while (!view.isClickable() && view.getParent() instanceof View) { // the finger lands on what takes it
            if (view.getParent() instanceof AdapterView) { // a row of a list
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
            view = (View) view.getParent();
        }
        if (view.isEnabled()) { // a disabled view takes the finger but gives no click
            view.performClick();
        }
        return settle();
    }

    public Activity type(String id, String text) {
        ((TextView) view(id)).setText(text);
        return settle();
    }

    public Activity page(String id, int page) {
        ((ViewPager) view(id)).setCurrentItem(page, false);
        return settle();
    }

    /** Puts a finger down and lifts it at that point along the view's width, half-way down. */
    public Activity drag(String id, float percent) {
        View view = view(id);
        float x = view.getWidth() * percent / 100, y = view.getHeight() / 2f;
        finger(view, 10, x, y, x, y);
        return settle();
    }

    /** Flings the list up from near its bottom to near its top, quickly, so it runs on to its end. */
    public Activity scroll(String id) {
        View view = view(id);
        float x = view.getWidth() / 2f, h = view.getHeight();
        finger(view, 10, x, h * 0.8f, x, h * 0.6f, x, h * 0.4f, x, h * 0.2f);
        return settle();
    }

    /** Pulls the list down from its top: flings it back to its top first, then pulls it 300 dp and lets go. */
    public Activity pull(String id) {
        View view = view(id);
        float x = view.getWidth() / 2f, h = view.getHeight(), dp = view.getResources().getDisplayMetrics().density;
        for (int i = 0; i < 10 && find(view, v -> v.canScrollVertically(-1)) != null; i++) {
            finger(view, 10, x, h * 0.2f, x, h * 0.4f, x, h * 0.6f, x, h * 0.8f);
            settle();
        }
        finger(view, 10, x, 10, x, 10 + 100 * dp, x, 10 + 200 * dp, x, 10 + 300 * dp);
        return settle();
    }

    /**
     * Turns wheel N of the front window, counted from the left, by that many rows: the finger moves
     * up for a positive number, down for a negative one, and rests before it lifts, so the wheel stops.
     */
    public Activity turn(int wheel, int rows) {
        int[] left = {wheel};
        View view = find(popupRoot(), v -> v instanceof NumberPicker && --left[0] == 0);
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop() + 1;
        float sign = Math.signum(rows), end = y - sign * slop - rows * view.getHeight() / 3f;
        finger(view, 600, x, y, x, y - sign * slop, x, end, x, end);
        return settle();
    }

    /**
     * A finger on the screen where the view is: down at the first point (x, y within the view),
     * through the next 10 ms apart, lifted at the last after resting that many ms.
     */
    public static void finger(View view, long rest, float... points) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long down = SystemClock.uptimeMillis();
        int last = points.length / 2 - 1;
        for (int i = 0; i <= last; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + (i < last ? 10 * i : 10 * (i - 1) + rest), action, at[0] + points[2 * i], at[1] + points[2 * i + 1], 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Long-presses the nearest view up the tree that takes a long press; on a web page the finger
     * lands on its picture.
     */
    public Activity hold(String id) {
        View view = view(id);
        while (!view.isLongClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        if (view instanceof WebView) {
            String page = shadowOf((WebView) view).getLastLoadedUrl();
            Matcher img = Pattern.compile("<img src=\"([^\"]*)\"").matcher(fetch(page));
            if (img.find()) {
                shadowOf((WebView) view).setHitTestResult(ShadowWebView.createHitTestResult(WebView.HitTestResult.IMAGE_TYPE,
                        URI.create(page).resolve(img.group(1)).toString()));
            }
            shadowOf(view).getOnLongClickListener().onLongClick(view); // the WebView stand-in takes no touch
        } else {
            view.performLongClick();
        }
        return settle();
    }

    /** Follows the first link on the shown web page whose text holds the given text. */
    public Activity link(String text) {
        WebView web = webView(current().getWindow().getDecorView());
        String page = shadowOf(web).getLastLoadedUrl();
        Matcher a = LINK.matcher(fetch(page));
        while (a.find()) {
            if (a.group(2).contains(text)) {
                String url = URI.create(page).resolve(a.group(1)).toString();
                if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
                    shadowOf(web).performSuccessfulPageLoadClientCallbacks();
                    web.loadUrl(url);
                }
                return settle();
            }
        }
        throw new IllegalArgumentException("no link " + text + " on " + page);
    }

    private static WebView webView(View view) {
        return find(view, v -> v instanceof WebView);
    }

    private static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the app asked of another app and waits for; null when nothing waits. */
    public Intent asked() {
        return asked;
    }

    /**
     * The other app does what it was asked: the camera writes its photo where the app asked, the
     * crop writes the picture cropped to the asked size, the album hands one of its pictures.
     */
    public Activity ok() throws IOException {
        Intent request = waiting();
        Uri out = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Intent result = new Intent();
        if (MediaStore.ACTION_IMAGE_CAPTURE.equals(request.getAction())) {
            write(out, photo());
            result = null;
        } else if ("com.android.camera.action.CROP".equals(request.getAction())) {
            Bitmap picture;
            try (InputStream in = app.getContentResolver().openInputStream(request.getData())) {
                picture = BitmapFactory.decodeStream(in);
            }
            write(out, Bitmap.createScaledBitmap(picture, request.getIntExtra("outputX", picture.getWidth()),
                    request.getIntExtra("outputY", picture.getHeight()), true));
        } else {
            File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "album.jpg");
            write(Uri.fromFile(picture), photo());
            result.setData(Uri.fromFile(picture));
        }
        return answer(Activity.RESULT_OK, result);
    }

    /** Picks entry N of the list the app opened (the address book's contact with that id). */
    public Activity pick(long n) {
        return answer(Activity.RESULT_OK, new Intent().setData(ContentUris.withAppendedId(waiting().getData(), n)));
    }

    public Activity cancel() {
        return answer(Activity.RESULT_CANCELED, null);
    }

    private Intent waiting() {
        if (asked == null) {
            throw new IllegalStateException("nothing waits for an answer");
        }
        return asked;
    }

    private Activity answer(int code, Intent result) {
        Intent request = waiting();
        asked = null;
        shadowOf(asker).receiveResult(request, code, result);
        return settle();
    }

    private static Bitmap photo() {
        Bitmap photo = Bitmap.createBitmap(1280, 960, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff3366cc);
        return photo;
    }

    private void write(Uri to, Bitmap picture) throws IOException {
        new File(to.getPath()).getParentFile().mkdirs(); // the media scanner keeps a file:// output as it is
        try (OutputStream out = new FileOutputStream(to.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Plays the push server: sends the app a pass-through message. */
    public Activity push(String message) {
        if (PushManager.getInstance().deliver(app, message.getBytes(StandardCharsets.UTF_8)) == null) {
            throw new IllegalStateException("push dropped: the app's push client is not running");
        }
        return settle();
    }

    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    /** The texts a person sees: the screen's, a dialog or popup over it, and the last toast. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        View popup = popupRoot();
        if (popup != null) {
            collect(popup, texts);
        }
        return texts;
    }

    public String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof NumberPicker) { // a wheel shows the text of its chosen row
            NumberPicker wheel = (NumberPicker) view;
            texts.add(wheel.getDisplayedValues()[wheel.getValue() - wheel.getMinValue()]);
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public void print() {
        System.out.println("[" + current().getClass().getSimpleName() + "] " + String.join(" | ", texts()));
        String toast = toast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("  toast: " + toast);
        }
        lastToast = toast;
        WebView web = webView(current().getWindow().getDecorView());
        if (web != null && shadowOf(web).getLastLoadedUrl() != null) {
            Matcher a = LINK.matcher(fetch(shadowOf(web).getLastLoadedUrl()));
            StringBuilder links = new StringBuilder();
            while (a.find()) {
                links.append(" [").append(a.group(2)).append(']');
            }
            System.out.println("  page: " + shadowOf(web).getLastLoadedUrl() + links);
        }
        if (asked != null) {
            System.out.println("  asks: " + asked.getAction() + " " + (asked.getData() != null ? asked.getData() : "")
                    + " (ok, pick N, cancel)");
        }
    }

    /** Runs the phone; phone.sh starts it with the test class path (README). */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
    }

    /** The phone's address book: contacts with their numbers, one with a landline only. */
    public static class Contacts extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE contacts (_id INTEGER PRIMARY KEY, display_name TEXT)");
            db.execSQL("CREATE TABLE phones (contact_id INTEGER, data1 TEXT)");
            db.execSQL("INSERT INTO contacts VALUES (1, '张三'), (2, '李四'), (3, '王五')");
            db.execSQL("INSERT INTO phones VALUES (1, '138 0013 8001'), (2, '+86 139-0013-9002'), (3, '0755-8888')");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPathSegments().get(0).equals("contacts")) {
                return db.query("contacts", projection, "_id = ?", new String[]{uri.getLastPathSegment()}, null, null, null);
            }
            return db.query("(SELECT p.rowid AS _id, contact_id, data1, display_name FROM phones p JOIN contacts c ON c._id = contact_id)",
                    projection, selection, args, null, null, order);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The media scanner, which Android asks for a camera's file:// output: the file stays as it is. */
    public static class Media extends Contacts {
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
    }

    /** The geocoder (robolectric.properties shadows it): every place is one address in Shenzhen. */
    @Implements(Geocoder.class)
    public static class Place {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            Address a = new Address(Locale.CHINA);
            a.setAdminArea("广东省");
            a.setLocality("深圳市");
            a.setAddressLine(0, "广东省深圳市福田区深南大道1号");
            return Collections.singletonList(a);
        }
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            StubBackend backend = new StubBackend();
            String address = backend.start();
            System.setProperty("galbetec.discovery", address);
            System.out.println("stub backend at " + address);
            Phone phone = new Phone();
            phone.launch(SplashActivity.class);
            phone.print();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
            for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
                String[] word = line.trim().split("\\s+", 3);
                try {
                    switch (word[0]) {
                        case "tap": phone.tap(word[1]); break;
                        case "type": phone.type(word[1], word.length > 2 ? word[2] : ""); break;
                        case "page": phone.page(word[1], Integer.parseInt(word[2])); break;
                        case "back": phone.back(); break;
                        case "wait": phone.settle(); break;
                        case "hold": phone.hold(word[1]); break;
                        case "drag": phone.drag(word[1], Float.parseFloat(word[2])); break;
                        case "scroll": phone.scroll(word[1]); break;
                        case "pull": phone.pull(word[1]); break;
                        case "turn": phone.turn(Integer.parseInt(word[1]), Integer.parseInt(word[2])); break;
                        case "link": phone.link(word.length > 1 ? line.trim().substring(5) : ""); break;
                        case "ok": phone.ok(); break;
                        case "pick": phone.pick(Long.parseLong(word[1])); break;
                        case "cancel": phone.cancel(); break;
                        case "push":
                            phone.push(line.trim().substring(5));
                            for (Notification notice : shadowOf((NotificationManager) phone.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
                                System.out.println("  notice: " + shadowOf(notice).getContentTitle() + " | " + shadowOf(notice).getContentText());
                            }
                            break;
                        default: System.out.println("commands: tap ID, type ID TEXT, page ID N, drag ID PERCENT, scroll ID, pull ID, turn N ROWS, "
                                + "hold ID, link TEXT, ok, pick N, cancel, push MESSAGE, back, wait, quit"); continue;
                    }
                } catch (Exception e) {
                    System.out.println("  " + e);
                }
                phone.print();
            }
            backend.stop();
        }
    }
}
