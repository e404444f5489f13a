/*
 * Holds no state or methods; its constructor ignores the context.
 */
package com.app.smt.utils;

import android.content.Context;

public class DensityUtil {

    public DensityUtil(Context context) {
    }
}
