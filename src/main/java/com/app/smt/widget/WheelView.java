/*
 * The adapter supplies the item count and text, currentItem indexes into it, and mOffset holds the
 * part of a drag not yet turned into whole rows. onTouchEvent turns the offset into single steps
 * through setCurrentItem, which wraps or clamps the index. onDraw lays the rows out around the
 * centre, shifted by the leftover offset. setCurrentItem reads the adapter, so setViewAdapter must
 * be called first.
 */
package com.app.smt.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A scroll wheel: shows the current item between its neighbours (setVisibleItems rows in all),
 * the current one bold between two lines. Dragging up or down moves the current item one row per
 * row height; a cyclic wheel wraps from the last item to the first and back.
 */
public class WheelView extends View {

    private NumericWheelAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private int currentItem;

    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    /** Drag offset in pixels not yet turned into whole rows. */
    private float mOffset;
    private float mLastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
        mLinePaint.setColor(Color.GRAY);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        invalidate();
    }

    public void setViewAdapter(NumericWheelAdapter viewAdapter) {
        adapter = viewAdapter;
        // A new adapter always starts at its first item.
        currentItem = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter.getItemsCount();
        if (cyclic) {
            // The double modulo keeps negative indexes in range. With count 12, index -1 gives 11
            // and index 12 gives 0.
            index = ((index % count) + count) % count;
        } else {
            // A non-cyclic wheel clamps the index instead. With count 12, -1 becomes 0 and 15
            // becomes 11.
            index = Math.max(0, Math.min(count - 1, index));
        }
        currentItem = index;
        invalidate();
    }

    private float rowHeight() {
        // Each row is twice the text size. At 20sp and scaled density 2 the text is 40 pixels, so
        // a row is 80.
        return mTextPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mTextPaint.measureText("0000") + getPaddingLeft() + getPaddingRight());
        // For example, 5 visible rows of 80 pixels measure 400 plus padding.
        int height = (int) (rowHeight() * visibleItems) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        int count = adapter.getItemsCount();
        // One extra row is drawn on each side so rows sliding in during a drag are already there.
        // With 5 visible rows, i runs from -3 to 3.
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = centerY + i * row + mOffset;
            mTextPaint.setFakeBoldText(i == 0);
            mTextPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // The baseline is moved by half of ascent plus descent, so the text is centred
            // vertically on y.
            canvas.drawText(adapter.getItemText(index).toString(), x,
                    y - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        // The two lines lie half a row above and below the centre, framing the current item.
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, mLinePaint);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mLastY = event.getY();
            // Keeps a parent, such as a scroll view, from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        case MotionEvent.ACTION_MOVE:
            mOffset += event.getY() - mLastY;
            mLastY = event.getY();
            float row = rowHeight();
            // Dragging down brings earlier items to the centre.
            while (Math.abs(mOffset) >= row / 2) {
                // Each half row crossed moves one item and takes a full row back from the offset.
                // With row 80, dragging down 50 gives step -1 and an offset of -30, so the drawn
                // rows stay continuous.
                int step = mOffset > 0 ? -1 : 1;
                int next = currentItem + step;
                if (!cyclic && (next < 0 || next >= adapter.getItemsCount())) {
                    // At either end of a non-cyclic wheel the rest of the drag is dropped, so the
                    // wheel stops there.
                    mOffset = 0;
                    break;
                }
                setCurrentItem(next);
                mOffset += step * row;
            }
            invalidate();
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // On release the rows snap back into the grid, and the item already at the centre
            // stays current.
            mOffset = 0;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

}
