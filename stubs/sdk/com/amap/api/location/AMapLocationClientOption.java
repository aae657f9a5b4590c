// Stand-in for the AMap location SDK (com.amap.api.location; the served 4.1.0 can't run here).
package com.amap.api.location;

/**
 * How a client locates. The app asks for one fix with its address, which is all the client here
 * does, so the settings are taken and not kept.
 */
public class AMapLocationClientOption {

    public AMapLocationClientOption setOnceLocation(boolean onceLocation) {
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }
}
