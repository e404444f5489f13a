package com.app.smt.utils;

import android.content.Context;

public class DensityUtil {

    private Context context;

    public DensityUtil(Context context) {
        this.context = context;
    }
}
