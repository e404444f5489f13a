package com.app.smt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * The index bar beside the brand list: an arrow, "#" and A to Z from top to bottom. Touching or
 * sliding over an entry reports it to the listener: the arrow through clickArrow, the others
 * through clickCharacter.
 */
public class LetterView extends LinearLayout {

    private CharacterClickListener mListener;
    /** Entry last reported in the current touch, so sliding reports each entry once. */
    private int mLastIndex = -1;

    public LetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        addEntry(getContext().getString(R.string.letter_view_arrow));
        addEntry("#");
        for (char c = 'A'; c <= 'Z'; c++) {
            addEntry(String.valueOf(c));
        }
    }

    private void addEntry(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextAppearance(getContext(), R.style.LetterViewEntry);
        addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void setCharacterListener(CharacterClickListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_MOVE:
            int index = (int) (event.getY() * getChildCount() / getHeight());
            index = Math.max(0, Math.min(getChildCount() - 1, index));
            if (index != mLastIndex) {
                mLastIndex = index;
                if (mListener != null) {
                    if (index == 0) {
                        mListener.clickArrow();
                    } else {
                        mListener.clickCharacter(((TextView) getChildAt(index)).getText().toString());
                    }
                }
            }
            return true;
        default:
            mLastIndex = -1;
            return true;
        }
    }

    public interface CharacterClickListener {
        void clickCharacter(String character);

        void clickArrow();
    }

}
