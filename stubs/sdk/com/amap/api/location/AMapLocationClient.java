// Stand-in for the AMap location SDK (com.amap.api.location; the served 4.1.0 can't run here).
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Locates the device from the newest last known location of any provider, and names its address
 * with android.location.Geocoder. The work runs on a worker thread; the listener hears on the
 * main thread, once or every two seconds until stopLocation, as the option says.
 */
public class AMapLocationClient {
    private static final long INTERVAL = 2000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;
    private volatile boolean started;
    private final Runnable again = new Runnable() {
        @Override
        public void run() {
            locate();
        }
    };

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (!started) {
            started = true;
            locate();
        }
    }

    public void stopLocation() {
        started = false;
        main.removeCallbacks(again);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        final AMapLocationClientOption asked = option;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final AMapLocation location = find(asked.isNeedAddress());
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        if (asked.isOnceLocation()) {
                            started = false;
                        } else {
                            main.postDelayed(again, INTERVAL);
                        }
                        if (listener != null) {
                            listener.onLocationChanged(location);
                        }
                    }
                });
            }
        }, "AMapLocationClient").start();
    }

    private AMapLocation find(boolean needAddress) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getAllProviders()) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(12, "缺少定位权限");
        }
        if (best == null) {
            return new AMapLocation(13, "定位失败，没有可用的位置信息");
        }
        AMapLocation location = new AMapLocation(best);
        if (needAddress) {
            try {
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    location.setAddress(found.get(0));
                }
            } catch (IOException e) {
                return new AMapLocation(4, "地址解析失败: " + e.getMessage());
            }
        }
        return location;
    }
}
