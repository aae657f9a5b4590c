package cn.galbetec.framework;

import android.app.Application;
import android.content.Context;

import cn.galbetec.services.BaseService;
import cn.galbetec.services.file.FileService;

/**
 * The application: keeps the app context and the server addresses the discovery reply sets.
 */
public class App extends Application {

    public static Context context;

    private static String apiAddress = "https://api.example/appservice";
    private static String h5Address = "https://api.example/"; // 调用方直接拼接"mobile/..."，须以"/"结尾

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        if (BaseService.getInstance().APP == null) {
            BaseService.getInstance().APP = this;
        }
        FileService.path = FileService.folder(this);
    }

    public static String getApiAddress() {
        return apiAddress;
    }

    public static void setApiAddress(String address) {
        apiAddress = address;
    }

    public static String getH5Address() {
        return h5Address;
    }

    public static void setH5Address(String address) {
        h5Address = address;
    }

    /**
     * 动态地址服务器，可由系统属性galbetec.discovery改指向本机的服务
     */
    public static String getDiscoveryAddress() {
        return System.getProperty("galbetec.discovery", "http://203.0.113.10");
    }
}
