package cn.galbetec.phone;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import cn.galbetec.activity.SplashActivity;
import cn.galbetec.backend.StubBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Stands in for the phone: Robolectric plays the device. It starts screens, runs the main looper
 * and the clock while the app's requests are under way, follows each screen the app starts, and
 * taps and types as a user would. `main` is the README's start command: the stub backend, then the
 * launcher screen, then commands read from standard input (tap ID, type ID TEXT, page ID N, back,
 * wait, quit).
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    private final AtomicInteger requests = new AtomicInteger();
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    private CharSequence lastToast;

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
            controller.setup();
            return settle();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity current() {
        return screens.peek().get();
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
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return start(next);
            }
            while (screens.size() > 1 && current().isFinishing()) {
                screens.pop().destroy();
                screens.peek().restart().resume();
            }
            quiet++;
        }
        return current();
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

    public <T extends View> T view(String id) {
        int res = app.getResources().getIdentifier(id, "id", app.getPackageName());
        View root = popupRoot();
        View found = root != null ? root.findViewById(res) : null;
        if (found == null) {
            found = current().findViewById(res);
        }
        if (found == null) {
            throw new IllegalArgumentException("no view " + id + " on " + current().getClass().getSimpleName());
        }
        @SuppressWarnings("unchecked") T view = (T) found;
        return view;
    }

    private View popupRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            return dialog.getWindow().getDecorView();
        }
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() ? popup.getContentView() : null;
    }

    public Activity tap(String id) {
        view(id).performClick();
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
    }

    /** Runs the phone; phone.sh starts it with the test class path (README). */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Session.class).wasSuccessful() ? 0 : 1);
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
                        default: System.out.println("commands: tap ID, type ID TEXT, page ID N, back, wait, quit"); continue;
                    }
                } catch (RuntimeException e) {
                    System.out.println("  " + e);
                }
                phone.print();
            }
            backend.stop();
        }
    }
}
