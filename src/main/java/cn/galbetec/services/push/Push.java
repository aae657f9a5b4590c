package cn.galbetec.services.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * Thin static wrappers over the push SDK's PushManager singleton; every call passes the context it
 * is given and returns the SDK result unchanged.
 */
public class Push {
    public static String getClientId(Context context) {
        // The client id can be empty until the SDK has registered; IntentService also stores it
        // when onReceiveClientId arrives.
        return PushManager.getInstance().getClientid(context);
    }

    public static boolean bindAlias(Context context, String alias) {
        return PushManager.getInstance().bindAlias(context, alias);
    }

    /**
     *
     * @param context
     *            context
     * @param alias
     *            别名
     * @param isSelf
     *            是不是本包个体
     * @return 解绑结果
     */
    public static boolean unBindAlias(Context context, String alias,
                                      boolean isSelf) {
        // The isSelf flag is passed straight through to the SDK as it stands.
        return PushManager.getInstance().unBindAlias(context, alias, isSelf);
    }

    public static void openPush(Context context) {
        // Turning push on or off here only changes the SDK state; nothing in this class keeps
        // track of it.
        PushManager.getInstance().turnOnPush(context);
    }

    public static void closePush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /**
     *
     * @param context
     *            context
     * @return 返回推送服务状态
     */
    public static boolean isServerRuning(Context context) {
        return PushManager.getInstance().isPushTurnedOn(context);
    }

    /**
     * 停止推送服务
     *
     * @param context
     */
    public static void stopPush(Context context) {
        PushManager.getInstance().stopService(context);
    }

    public static String getVersion(Context context) {
        return PushManager.getInstance().getVersion(context);
    }

    /**
     * 设置静默时间
     *
     * @param context
     *            context
     * @param startHour
     *            开始时间（24小时制）
     * @param duration
     *            从开始时间开始经历时间
     * @return 是否设置成功
     */
    public static boolean setSilentTime(Context context, int startHour,
                                        int duration) {
        // The start hour is on a 24-hour clock and the duration counts hours from that start, both
        // passed unchanged to the SDK.
        return PushManager.getInstance().setSilentTime(context, startHour,
                duration);
    }

    /**
     * 消息反馈
     *
     * @param context
     *            context
     * @param taskid
     *            taskid
     * @param messageid
     *            messageid
     * @param actionid
     *            actionid
     * @return 是否发送成功
     */
    public static boolean sendFeedbackMessage(Context context, String taskid,
                                              String messageid, int actionid) {
        // Sends a message receipt; the action id is passed through as it stands.
        return PushManager.getInstance().sendFeedbackMessage(context, taskid,
                messageid, actionid);
    }
}
