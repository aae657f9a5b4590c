package cn.galbetec.services;

import android.content.Context;

import cn.galbetec.bean.DaoMaster;
import cn.galbetec.bean.DaoSession;
import cn.galbetec.services.service.IntentService;

import com.igexin.sdk.PushManager;

/**
 * Starts what the app needs once per process: the message database and the push SDK.
 */
public class InitService {

    private static InitService instance;

    private final Context appCtx;
    private DaoSession daoSession;

    private InitService(Context appCtx) {
        this.appCtx = appCtx;
    }

    public static synchronized InitService getInstance(Context context) {
        Context appCtx = context.getApplicationContext();
        // 同一个Application只建一次（换了Application时重建，例如测试里每次新建的App）
        if (instance == null || instance.appCtx != appCtx) {
            instance = new InitService(appCtx);
        }
        return instance;
    }

    /**
     * 打开消息数据库
     */
    public synchronized InitService db() {
        if (daoSession == null) {
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appCtx, "galbetec.db");
            daoSession = new DaoMaster(helper.getWritableDb()).newSession();
        }
        return this;
    }

    /**
     * 没调用过db()时先打开数据库
     */
    public DaoSession getDaoSession() {
        return db().daoSession;
    }

    /**
     * 启动个推，并由IntentService接收cid和透传消息
     */
    public InitService push() {
        PushManager.getInstance().initialize(appCtx);
        PushManager.getInstance().registerPushIntentService(appCtx, IntentService.class);
        return this;
    }
}
