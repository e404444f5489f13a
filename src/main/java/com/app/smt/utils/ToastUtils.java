/*
 * Passes a message, given as text or as a string resource id, to DialogUtil.toast.
 */
package com.app.smt.utils;

import android.content.Context;

public class ToastUtils {

    public static void showToast(Context context, int resId) {
        DialogUtil.toast(context, context.getString(resId));
    }

    public static void showToast(Context context, String msg) {
        DialogUtil.toast(context, msg);
    }
}
