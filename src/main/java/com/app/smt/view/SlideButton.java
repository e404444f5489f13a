/*
 * Two values drive the switch: isChecked for the resting side and mDragX for the circle's position
 * during a drag. Drawing takes its colours from where the circle is, not from isChecked, so during
 * a drag the colours switch at the middle of the track. A tap goes through performClick and a drag
 * ends in ACTION_UP. Both reach change(), which calls the listener only when the value really
 * differs.
 */
package com.app.smt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A sliding switch: a rounded track with a big circle that sits left when off and right when on.
 * A tap toggles it; a drag moves the circle and the side it is released on decides. A change made
 * by the user is reported to the listener; setChecked is not.
 */
public class SlideButton extends View {

    private boolean isChecked;
    private int defaultBgColor = Color.parseColor("#cccccc");
    private int checkedBgColor = Color.parseColor("#F39800");
    private int circleStrokeColor = Color.parseColor("#A0A0A0");
    private int circleColor = Color.WHITE;
    private int circleCheckedColor = Color.WHITE;

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mRect = new RectF();
    /** Centre x of the circle while it is dragged, or -1 when it rests on its side. */
    private float mDragX = -1;
    private float mDownX;
    private boolean mMoved;

    private SlideButtonOnCheckedListener mListener;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        invalidate();
    }

    /**
     * 设置默认背景，按下（打开）背景，大圆圈边框，大圆圈关闭和打开时的颜色
     */
    public void setBigCircleModel(int defaultBgColor, int checkedBgColor, int circleStrokeColor,
            int circleColor, int circleCheckedColor) {
        this.defaultBgColor = defaultBgColor;
        this.checkedBgColor = checkedBgColor;
        this.circleStrokeColor = circleStrokeColor;
        this.circleColor = circleColor;
        this.circleCheckedColor = circleCheckedColor;
        invalidate();
    }

    public void setOnCheckedListener(SlideButtonOnCheckedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // The default size is 56 by 30 dp unless the parent's spec forces otherwise. For example,
        // at density 2 this gives 112 by 60 pixels.
        setMeasuredDimension(resolveSize((int) (56 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    private float radius() {
        // Half the height makes the track's ends semicircles and the circle's diameter the full
        // height.
        return getHeight() / 2f;
    }

    private float restX(boolean checked) {
        // At rest the centre is one radius in from an edge. With 112 by 60, off is at x 30 and on
        // is at x 82.
        return checked ? getWidth() - radius() : radius();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        float cx = mDragX >= 0 ? mDragX : restX(isChecked);
        // Past the middle (x 56 in the example above) the checked colours are drawn, even before
        // the drag is released.
        boolean on = cx > getWidth() / 2f;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(on ? checkedBgColor : defaultBgColor);
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, r, r, mPaint);

        // The circle is two pixels smaller than the radius, so the 2-pixel stroke stays inside the
        // track's height.
        float inner = r - 2;
        mPaint.setColor(on ? circleCheckedColor : circleColor);
        canvas.drawCircle(cx, r, inner, mPaint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mPaint.setColor(circleStrokeColor);
        canvas.drawCircle(cx, r, inner, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownX = event.getX();
            mMoved = false;
            return true;
        case MotionEvent.ACTION_MOVE:
            // A drag starts only after moving half a radius sideways, for example 15 pixels at
            // height 60. Any smaller movement still ends as a tap.
            if (Math.abs(event.getX() - mDownX) > radius() / 2) {
                mMoved = true;
            }
            if (mMoved) {
                // Clamped between the two rest positions, so the circle never leaves the track.
                mDragX = Math.max(radius(), Math.min(getWidth() - radius(), event.getX()));
                invalidate();
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (mMoved) {
                // Uses the same midpoint rule as onDraw, so the final state matches the colours
                // shown at release. mDragX is cleared first so the redraw snaps the circle to its
                // rest side.
                boolean checked = mDragX > getWidth() / 2f;
                mDragX = -1;
                change(checked);
            } else {
                // No drag happened, so the touch counts as a tap and toggles through performClick.
                performClick();
            }
            return true;
        case MotionEvent.ACTION_CANCEL:
            // A cancelled drag returns the circle to its current side without changing the state.
            mDragX = -1;
            invalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap toggles the switch.
     */
    @Override
    public boolean performClick() {
        // Any click listener set on the view runs before the toggle.
        super.performClick();
        change(!isChecked);
        return true;
    }

    private void change(boolean checked) {
        // The listener fires only on a real change. The view is still redrawn so that a drag
        // released on the same side snaps back.
        if (checked != isChecked) {
            isChecked = checked;
            if (mListener != null) {
                mListener.onCheckedChangeListener(isChecked);
            }
        }
        invalidate();
    }

    public interface SlideButtonOnCheckedListener {
        void onCheckedChangeListener(boolean isChecked);
    }

}
