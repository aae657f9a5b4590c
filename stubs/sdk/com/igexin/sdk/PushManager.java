// Stand-in for the Getui push SDK's com.igexin.sdk.PushManager (the SDK is not served here).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.igexin.sdk.message.FeedbackCmdMessage;

import java.util.Calendar;
import java.util.UUID;

/**
 * The push client of one app process. initialize gives the install a client id (kept in the app's
 * preferences); once a GTIntentService is registered, every event reaches it as an intent, the way
 * the SDK's receiver hands them on. deliver plays the push server sending a pass-through message.
 */
public class PushManager {
    private static final String PREFS = "gtpush";
    private static final String CID = "cid";
    private static final String ON = "on";
    private static final String ALIAS = "alias";
    private static final String SILENT_START = "silentStart";
    private static final String SILENT_HOURS = "silentHours";
    private static final String VERSION = "2.x-stand-in";

    private static final PushManager INSTANCE = new PushManager();

    /** The application the client runs in; null until initialize and after stopService. */
    private Context app;
    private Class<? extends GTIntentService> service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        app = context.getApplicationContext();
        SharedPreferences sp = prefs(context);
        if (!sp.contains(CID)) {
            sp.edit().putString(CID, UUID.randomUUID().toString().replace("-", "")).apply();
        }
        reportClientId(context);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> serviceClass) {
        service = serviceClass;
        reportClientId(context);
    }

    public String getClientid(Context context) {
        return prefs(context).getString(CID, null);
    }

    public boolean bindAlias(Context context, String alias) {
        if (!running(context) || TextUtils.isEmpty(alias)) {
            return false;
        }
        prefs(context).edit().putString(ALIAS, alias).apply();
        return true;
    }

    /** isSelf limits the unbinding to this client; with one client per install both mean the same. */
    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (!running(context) || TextUtils.isEmpty(alias) || !alias.equals(prefs(context).getString(ALIAS, null))) {
            return false;
        }
        prefs(context).edit().remove(ALIAS).apply();
        return true;
    }

    public void turnOnPush(Context context) {
        setOn(context, true);
    }

    public void turnOffPush(Context context) {
        setOn(context, false);
    }

    public boolean isPushTurnedOn(Context context) {
        return running(context) && prefs(context).getBoolean(ON, true);
    }

    public void stopService(Context context) {
        if (running(context)) {
            app = null;
        }
    }

    public String getVersion(Context context) {
        return VERSION;
    }

    /** No message is delivered from startHour for duration hours each day; a duration of 0 ends it. */
    public boolean setSilentTime(Context context, int startHour, int duration) {
        if (startHour < 0 || startHour > 23 || duration < 0 || duration > 23) {
            return false;
        }
        prefs(context).edit().putInt(SILENT_START, startHour).putInt(SILENT_HOURS, duration).apply();
        return true;
    }

    /** Receipts use action ids 90001 to 90999; the result comes back as a FeedbackCmdMessage. */
    public boolean sendFeedbackMessage(Context context, String taskid, String messageid, int actionid) {
        if (!running(context) || service == null || TextUtils.isEmpty(taskid) || TextUtils.isEmpty(messageid)
                || actionid < 90001 || actionid > 90999) {
            return false;
        }
        context.startService(event(context, FeedbackCmdMessage.ACTION)
                .putExtra(GTIntentService.EXTRA_TASK_ID, taskid)
                .putExtra(GTIntentService.EXTRA_ACTION_ID, String.valueOf(actionid))
                .putExtra(GTIntentService.EXTRA_RESULT, "0")
                .putExtra(GTIntentService.EXTRA_TIMESTAMP, System.currentTimeMillis()));
        return true;
    }

    /**
     * Plays the push server: hands a pass-through message to the registered service as the SDK's
     * receiver does, and returns that intent; null when it is dropped (push not started, stopped,
     * turned off, in silent time, or no service registered).
     */
    public Intent deliver(Context context, byte[] payload) {
        SharedPreferences sp = prefs(context);
        if (!isPushTurnedOn(context) || service == null || silentNow(sp)) {
            return null;
        }
        Intent intent = event(context, GTIntentService.ACTION_MESSAGE)
                .putExtra(GTIntentService.EXTRA_TASK_ID, "TASK_" + UUID.randomUUID().toString().replace("-", ""))
                .putExtra(GTIntentService.EXTRA_MESSAGE_ID, UUID.randomUUID().toString().replace("-", ""))
                .putExtra(GTIntentService.EXTRA_PAYLOAD, payload);
        context.startService(intent);
        return intent;
    }

    private void setOn(Context context, boolean on) {
        prefs(context).edit().putBoolean(ON, on).apply();
        if (running(context) && service != null) {
            context.startService(event(context, GTIntentService.ACTION_ONLINE_STATE)
                    .putExtra(GTIntentService.EXTRA_ONLINE, on));
        }
    }

    private void reportClientId(Context context) {
        if (running(context) && service != null) {
            context.startService(event(context, GTIntentService.ACTION_CLIENT_ID));
        }
    }

    private Intent event(Context context, int action) {
        return new Intent(context, service)
                .putExtra(GTIntentService.EXTRA_ACTION, action)
                .putExtra(GTIntentService.EXTRA_APPID, appId(context))
                .putExtra(GTIntentService.EXTRA_CLIENT_ID, getClientid(context))
                .putExtra(GTIntentService.EXTRA_PKG_NAME, context.getPackageName());
    }

    private boolean running(Context context) {
        return app != null && app == context.getApplicationContext();
    }

    private static boolean silentNow(SharedPreferences sp) {
        int hours = sp.getInt(SILENT_HOURS, 0);
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return hours > 0 && (hour - sp.getInt(SILENT_START, 0) + 24) % 24 < hours;
    }

    /** The app id the manifest gives the SDK (meta-data PUSH_APPID), "" when it gives none. */
    private static String appId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle meta = info.metaData;
            return meta != null && meta.get("PUSH_APPID") != null ? String.valueOf(meta.get("PUSH_APPID")) : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
