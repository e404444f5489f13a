/*
 * Gathers small helpers: a WGS-84 to GCJ-02 point converter, a running-service check, a
 * mobile-number pattern test, a hex-string passthrough and a builder for the comma-separated flag
 * payload. The converter first calls outOfChina. Only for points inside that box does it evaluate
 * transformLat and transformLng on the point shifted by 105 east and 35 north, then scale both
 * offsets to degrees. The other helpers share no state.
 */
package com.app.smt.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class AppUtil {

    /**
     * WGS-84 (what the devices report) to GCJ-02 (what the Chinese map draws in). Outside China
     * the point is returned unchanged.
     */
    public static LatLng transformFromWGSToGCJ(LatLng wgLoc) {
        double lat = wgLoc.latitude;
        double lng = wgLoc.longitude;
        // Example: a point at longitude 2.35 is below 72.004, so the same LatLng object comes back
        // with no offset.
        if (outOfChina(lat, lng)) {
            return wgLoc;
        }
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double dLat = transformLat(lng - 105.0, lat - 35.0);
        double dLng = transformLng(lng - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - ee * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The latitude offset becomes degrees by dividing by the radius of curvature along the
        // meridian at this latitude, built from a and ee. The longitude offset on the next line
        // uses the radius of the parallel instead, a / sqrtMagic times cos(lat).
        dLat = (dLat * 180.0) / ((a * (1 - ee)) / (magic * sqrtMagic) * Math.PI);
        dLng = (dLng * 180.0) / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new LatLng(lat + dLat, lng + dLng);
    }

    private static boolean outOfChina(double lat, double lng) {
        // A plain rectangle test: any point inside these longitude and latitude bounds is treated
        // as inside China and shifted.
        return lng < 72.004 || lng > 137.8347 || lat < 0.8293 || lat > 55.8271;
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLng(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }

    /**
     * Whether a service of this app with that full class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every service the system will report, so no count limit cuts
        // the search short.
        List<ActivityManager.RunningServiceInfo> services = activityManager.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo service : services) {
            // The match is on the full class name, package included; a simple class name never
            // matches.
            if (service.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isPhoneNumberValid(String phoneNumber) {
        // matches() needs the whole string to fit, so 11 digits with a second digit of 3 to 9
        // pass, while 12 digits or a leading "10" fail; null returns false without being tested.
        return phoneNumber != null && phoneNumber.matches("1[3-9]\\d{9}");
    }

    public static byte[] hexStringToBytes(String hexString) {
        return Utils.hexString2Bytes(hexString);
    }

    /**
     * The state flags, in the order given, as the comma-separated payload of a $XT frame:
     * true is "1", false is "0".
     */
    public static String return_xt_string(boolean[] states) {
        // Example: {true, false, true} gives "1,0,1"; an empty array gives "".
        List<String> values = new ArrayList<>();
        for (boolean state : states) {
            values.add(state ? "1" : "0");
        }
        return TextUtils.join(",", values);
    }
}
