/*
 * Receives Getui push callbacks and turns each pass-through message into a stored notice and a
 * system notification. onReceiveMessageData acknowledges the message and decodes the payload.
 * showNotifictionIcon then parses it, inserts a SystemNotify row through greenDAO and posts the
 * notification, after which sendmessageToAuthView may post an AuthRefreshEvent. The client id
 * callback stores the id in the BaseService singleton for other code to read. Command results for
 * tag setting and receipts are only logged.
 */
package cn.galbetec.services.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.galbetec.R;
import cn.galbetec.activity.SystemNotifyActivity;
import cn.galbetec.bean.SystemNotify;
import cn.galbetec.bean.SystemNotifyDao;
import cn.galbetec.data.vo.AuthRefreshEvent;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.InitService;
import cn.galbetec.utils.Logs;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.query.Query;

import java.util.Objects;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class IntentService extends GTIntentService {

    private static final String TAG = "GetuiSdkDemo";
    private SystemNotifyDao systemNotifyDao;
    private Query<SystemNotify> systemNotifyQuery;
    /*
     * 回调服务 PID
     */
    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logs.d(TAG, "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        Logs.d(TAG, "call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logs.d(TAG, "onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            Logs.e(TAG, "receiver payload = null");
        } else {
            // Decoded with the platform default charset, UTF-8 on Android. A null payload skips
            // the notice, the auth event and the counter.
            String data = new String(payload);
            Logs.d(TAG, "receiver payload = " + data);

            // A matching test message gets a running count appended; like any plain-text payload
            // it is shown as the notice's content.
            if (data.equals("收到一条透传测试消息")) {
                // cnt is static, so the count runs across service instances for the life of the
                // process. The first test message becomes "收到一条透传测试消息-0", the next ends in "-1".
                data = data + "-" + cnt;
                cnt++;
            }
            // The notice is stored and shown before the auth check, so an auth message also
            // appears as a notification.
            showNotifictionIcon(context, data);
            sendmessageToAuthView(data);
        }

        Logs.d(TAG, "----------------------------------------------------------------------------------------------");
    }

    private void sendmessageToAuthView(String data) {
        // Matches a substring of the raw payload text, so a JSON payload whose title or content
        // contains 实名认证 also triggers the refresh.
        if (!TextUtils.isEmpty(data)) {
            if (data.contains("实名认证")) {
                // 认证中心在主线程刷新认证状态
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Posting to the main looper means subscribers receive the event on the
                        // main thread, whatever thread delivered the push.
                        EventBus.getDefault().post(new AuthRefreshEvent(false));
                    }
                });
            } else {
            }
        }
    }

    public void showNotifictionIcon(Context context, String content) {
        // Each call fetches the DAO from InitService's DAO session for the given context.
        systemNotifyDao = InitService.getInstance(context).getDaoSession().getSystemNotifyDao();
        systemNotifyQuery = systemNotifyDao.queryBuilder()
                .orderAsc(SystemNotifyDao.Properties.Date).build();


        // The payload is JSON with title, content and a nested payload object; a payload that is
        // not a JSON object is the content itself, and a missing key is stored as "".
        JSONObject parseObject = JSON.isValidObject(content) ? JSON.parseObject(content) : new JSONObject().fluentPut("content", content);

        // For example, {"title":"T","content":"C","payload":{"mTitle":"M","type":"1"}} stores
        // title T, content C, mTitle M and type 1, with empty bText, appUrl, logo and date.
        SystemNotify systemNotify = new SystemNotify();
        systemNotify.setTitle(Objects.toString(parseObject.get("title"), ""));
        systemNotify.setContent(Objects.toString(parseObject.get("content"), ""));

        // The nested payload is turned back into text and reparsed. A JSON object gives its JSON
        // form, and a missing payload gives "{}", so every nested field then defaults to "".
        String payLoad = Objects.toString(parseObject.get("payload"), "{}");
        Log.e("devlog", "payLoad:" + payLoad.toString());
        JSONObject jsonObject = JSON.parseObject(payLoad);
        systemNotify.setBText(Objects.toString(jsonObject.get("bText"), ""));
        systemNotify.setMTitle(Objects.toString(jsonObject.get("mTitle"), ""));
        systemNotify.setAppUrl(Objects.toString(jsonObject.get("appUrl"), ""));
        systemNotify.setLogo(Objects.toString(jsonObject.get("logo"), ""));

        // Logged out (no session body, as after status 100) the phone is stored as "null", so
        // only a type "1" notice is listed for whoever logs in.
        systemNotify.setPhone("" + (BaseService.getInstance().body == null ? null : BaseService.getInstance().body.phoneNo));


        systemNotify.setType(Objects.toString(jsonObject.get("type"), ""));
        systemNotify.setDate(Objects.toString(jsonObject.get("createTime"), ""));

        systemNotify.setIsread("1");
        systemNotifyDao.insert(systemNotify);

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);

        // The tap intent opens SystemNotifyActivity with no extras, so the activity gets no id of
        // the tapped notice.
        Intent intent1 = new Intent(context, SystemNotifyActivity.class);
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.drawable.ic_m_id);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        mBuilder.setContentText(systemNotify.getContent());
        // The title comes from the nested mTitle and the text from the top-level content, so a
        // plain-text payload shows an empty title.
        mBuilder.setContentTitle(systemNotify.getMTitle());

        // FLAG_CANCEL_CURRENT with request code 0 replaces the previous pending intent each time.
        PendingIntent pendingIntent1 = PendingIntent.getActivity(context, 0, intent1, PendingIntent.FLAG_CANCEL_CURRENT);
        mBuilder.setContentIntent(pendingIntent1);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);
        // With the fixed id 0, each new notice replaces the one already in the shade, though every
        // notice still gets its own database row.
        notificationManager.notify(0, mBuilder.build());
        Log.e("devlog", "11111111111");


    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logs.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
        // Kept in the BaseService singleton and replaced each time the SDK reports a client id.
        BaseService.getInstance().clientId = clientid;
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logs.d(TAG, "onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logs.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        // 10009: 设置标签结果, 10006: 第三方回执结果
        if (action == 10009) {
            // The casts assume these action codes arrive as these message subclasses; other
            // actions are only logged above.
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }


    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // Integer.valueOf needs a numeric code. For example, "20003" logs the duplicate-tag text,
        // while unlisted codes keep the unknown-error text, as 20005 does.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;

            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;

            case 20003:
                text = "设置标签失败, 标签重复";
                break;

            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;

            case 20005:
                text = "设置标签失败, 未知异常";
                break;

            case 20006:
                text = "设置标签失败, tag 为空";
                break;

            case 20008:
                text = "还未登陆成功";
                break;

            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;

            case 20010:
                text = "已存 tag 超过限制";
                break;

            default:
                break;
        }

        Logs.d(TAG, "settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        // Only logged; nothing reads the receipt result.
        Logs.d(TAG, "onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }

    /**
     * Shared by all instances; only onReceiveMessageData reads and increments it, and it starts
     * again at 0 when the process restarts.
     */
    private static int cnt = 0;
}
