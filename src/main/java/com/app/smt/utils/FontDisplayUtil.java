package com.app.smt.utils;

import android.content.Context;

public class FontDisplayUtil {

    /**
     * dp to whole pixels, rounded, at the screen's density.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
