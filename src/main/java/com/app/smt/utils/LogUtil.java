package com.app.smt.utils;

import android.util.Log;

/**
 * Log levels by name; log is the info level.
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logD(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void logE(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logV(String tag, String msg) {
        Log.v(tag, msg);
    }
}
