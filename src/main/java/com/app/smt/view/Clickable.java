package com.app.smt.view;

import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable span that hands the click to the listener given.
 */
public class Clickable extends ClickableSpan {

    private final View.OnClickListener mListener;

    public Clickable(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mListener.onClick(v);
    }

}
