package cn.galbetec.sdk.lbs;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Builds the AMap location client; the caller sets the listener and starts it.
 */
public class LBSSDK {

    /**
     * 单次定位，并返回地址信息
     */
    public AMapLocationClient initLocation(Context context) {
        AMapLocationClient client = new AMapLocationClient(context.getApplicationContext() != null
                ? context.getApplicationContext() : context);
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        client.setLocationOption(option);
        return client;
    }
}
