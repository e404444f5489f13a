/*
 * Converts a dip value to pixels by passing it straight to FontDisplayUtil.dip2px.
 */
package com.app.smt.view;

import android.content.Context;

import com.app.smt.utils.FontDisplayUtil;

public class DisplayUtil {

    public static int dip2px(Context context, float dipValue) {
        return FontDisplayUtil.dip2px(context, dipValue);
    }
}
