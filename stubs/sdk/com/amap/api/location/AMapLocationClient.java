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
 * with android.location.Geocoder: one fix with its address, the only kind the app asks for. The
 * work runs on a worker thread; the listener hears on the main thread unless stopLocation came first.
 */
public class AMapLocationClient {
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        if (started) {
            return;
        }
        started = true;
        new Thread(() -> {
            AMapLocation location = find();
            main.post(() -> {
                if (started) {
                    started = false;
                    if (listener != null) {
                        listener.onLocationChanged(location);
                    }
                }
            });
        }, "AMapLocationClient").start();
    }

    public void stopLocation() {
        started = false;
    }

    private AMapLocation find() {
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
            return new AMapLocation(12);
        }
        if (best == null) {
            return new AMapLocation(13);
        }
        AMapLocation location = new AMapLocation(best);
        try {
            List<Address> found = new Geocoder(context, Locale.CHINA)
                    .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                location.setAddress(found.get(0));
            }
        } catch (IOException e) {
            return new AMapLocation(4);
        }
        return location;
    }
}
