// Stand-in for AMap's AMapLocation (location SDK, whose served 4.0.0 jar needs native libraries
// that cannot load under Robolectric): a fix from Android's LocationManager with AMap's error code.
// The address parts are empty: there is no address service behind it, as for the SDK's GPS fixes.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";

    public AMapLocation(Location location) {
        super(location);
    }

    public AMapLocation(String provider) {
        super(provider);
    }

    void setError(int code, String info) {
        errorCode = code;
        errorInfo = info;
    }

    /** 0 for a fix; otherwise getErrorInfo tells why there is none. */
    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }
}
