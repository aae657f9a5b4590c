// Stand-in for the AMap location SDK (com.amap.api.location; the served 4.1.0 can't run here).
package com.amap.api.location;

import android.location.Address;
import android.location.Location;

/**
 * A location with its address; error code 0 means it is a real fix, otherwise it says why there is
 * none (12 no permission, 13 no location known, 4 the address could not be had).
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String province = "";
    private String city = "";
    private String address = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    /** Province, city and address as the geocoder names them; a missing part stays "". */
    void setAddress(Address a) {
        province = nz(a.getAdminArea());
        city = nz(a.getLocality() != null ? a.getLocality() : a.getSubAdminArea());
        if (a.getMaxAddressLineIndex() >= 0) {
            address = nz(a.getAddressLine(0));
        } else {
            address = province + city + nz(a.getSubLocality()) + nz(a.getThoroughfare()) + nz(a.getFeatureName());
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }
}
