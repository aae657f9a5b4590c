// Stand-in for the Getui push SDK's com.igexin.sdk.GTIntentService (the SDK is not served here).
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

/**
 * The app's receiver of push events. PushManager starts it with an intent whose EXTRA_ACTION
 * says what happened; onHandleIntent turns the extras into the matching callback.
 */
public abstract class GTIntentService extends IntentService {
    public static final String EXTRA_ACTION = "action";
    public static final String EXTRA_APPID = "appid";
    public static final String EXTRA_CLIENT_ID = "clientid";
    public static final String EXTRA_PKG_NAME = "pkgname";
    public static final String EXTRA_TASK_ID = "taskid";
    public static final String EXTRA_MESSAGE_ID = "messageid";
    public static final String EXTRA_PAYLOAD = "payload";
    public static final String EXTRA_ONLINE = "online";
    public static final String EXTRA_ACTION_ID = "actionid";
    public static final String EXTRA_RESULT = "result";
    public static final String EXTRA_TIMESTAMP = "timestamp";

    /** EXTRA_ACTION values; command results use their command's action (FeedbackCmdMessage.ACTION). */
    public static final int ACTION_MESSAGE = 10001;
    public static final int ACTION_CLIENT_ID = 10002;
    public static final int ACTION_ONLINE_STATE = 10007;

    public GTIntentService() {
        super("GTIntentService");
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String appid = intent.getStringExtra(EXTRA_APPID);
        String cid = intent.getStringExtra(EXTRA_CLIENT_ID);
        String pkg = intent.getStringExtra(EXTRA_PKG_NAME);
        String taskid = intent.getStringExtra(EXTRA_TASK_ID);
        switch (intent.getIntExtra(EXTRA_ACTION, 0)) {
            case ACTION_CLIENT_ID:
                onReceiveClientId(this, cid);
                break;
            case ACTION_ONLINE_STATE:
                onReceiveOnlineState(this, intent.getBooleanExtra(EXTRA_ONLINE, false));
                break;
            case ACTION_MESSAGE:
                onReceiveMessageData(this, new GTTransmitMessage(appid, cid, pkg, taskid,
                        intent.getStringExtra(EXTRA_MESSAGE_ID), intent.getByteArrayExtra(EXTRA_PAYLOAD)));
                break;
            case FeedbackCmdMessage.ACTION:
                onReceiveCommandResult(this, new FeedbackCmdMessage(appid, cid, pkg, taskid,
                        intent.getStringExtra(EXTRA_ACTION_ID), intent.getStringExtra(EXTRA_RESULT),
                        intent.getLongExtra(EXTRA_TIMESTAMP, 0)));
                break;
            default:
                break;
        }
    }
}
