/*
 * Both touch hooks check one flag. While the flag is false the view neither intercepts nor handles
 * touches, so children and parents get the gesture instead of a scroll.
 */
package com.app.smt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A ScrollView whose touch scrolling can be switched off with setScroll(false).
 */
public class MyScrollView extends ScrollView {

    private boolean isScroll = true;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置是否可以滑动
     */
    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isScroll) {
            // Returning false leaves the gesture with the touched child rather than turning it
            // into a scroll.
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isScroll) {
            return false;
        }
        return super.onTouchEvent(ev);
    }

}
