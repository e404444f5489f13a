/*
 * Holds the service and characteristic UUID strings that BluetoothController matches, plus a small
 * map from UUID to a display name.
 */
package com.app.smt.bleutil;

import java.util.HashMap;

public class SampleGattAttributes {
    private static HashMap<String, String> attributes = new HashMap();

    public static String TENS_MEASUREMENT = "00AABBA1-0000-1000-8000-00805F9B34FB";
    public static String CLIENT_CHARACTERISTIC_READ = "0000FB90-0000-1000-8000-00805F9B34FB";
    public static String CLIENT_CHARACTERISTIC_CONFIG = "0000FB90-0000-1000-8000-00805F9B34FB";

    static {
        attributes.put(TENS_MEASUREMENT, "Heart Rate Measurement");
    }

    /**
     * Keys match exactly and case-sensitively; any other UUID returns defaultName.
     */
    public static String lookup(String uuid, String defaultName) {
        String name = attributes.get(uuid);
        return name == null ? defaultName : name;
    }
}
