package com.app.smt.widget;

import android.content.Context;

/**
 * The numbers min to max for a WheelView, each written with the format given (e.g. "%02d").
 */
public class NumericWheelAdapter {

    private int minValue;
    private int maxValue;
    private String format;

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public CharSequence getItemText(int index) {
        return String.format(format, minValue + index);
    }

    public int getItemsCount() {
        return maxValue - minValue + 1;
    }

}
