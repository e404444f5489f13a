package com.app.smt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A vertical layout holding a LoadingLayout header above a refreshable view. Pulling down while
 * the refreshable view is at its top brings the header in; released once the whole header shows,
 * it stays in the refreshing state and the OnRefreshListener is called until onRefreshComplete().
 * Children declared inside it in XML go into the refreshable view.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Pulled distance is divided by this, so the header moves slower than the finger. */
    private static final float FRICTION = 2.0f;

    private static final int RESET = 0, PULLING = 1, RELEASE_TO_REFRESH = 2, REFRESHING = 3;

    private final LoadingLayout mHeaderLayout;
    private final T mRefreshableView;
    private final int mTouchSlop;
    private int mState = RESET;
    private float mDownY, mDownX;
    private boolean mBeingDragged;
    private OnRefreshListener<T> mOnRefreshListener;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeaderLayout = new LoadingLayout(context);
        mRefreshableView = createRefreshableView(context, attrs);
        super.addView(mHeaderLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
    }

    /** The view that is refreshed, made once by the subclass. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    protected T getRefreshableView() {
        return mRefreshableView;
    }

    /** True when the refreshable view is scrolled to its top, so a pull down may start. */
    protected abstract boolean isReadyForPull();

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        ((ViewGroup) mRefreshableView).addView(child, index, params);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The header sits above the top edge and the refreshable view, weighted, fills the height.
        setPadding(0, -mHeaderLayout.getMeasuredHeight(), 0, 0);
        post(new Runnable() {
            public void run() {
                requestLayout();
            }
        });
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        mOnRefreshListener = listener;
    }

    /** Ends the refreshing state and hides the header. */
    public void onRefreshComplete() {
        mState = RESET;
        mHeaderLayout.reset();
        scrollTo(0, 0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            mDownX = ev.getX();
            mBeingDragged = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - mDownY;
            if (dy > mTouchSlop && dy > Math.abs(ev.getX() - mDownX) && isReadyForPull()) {
                mBeingDragged = true;
            }
            break;
        }
        return mBeingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING) {
            return false;
        }
        switch (ev.getAction()) {
        case MotionEvent.ACTION_DOWN:
            mDownY = ev.getY();
            return isReadyForPull();
        case MotionEvent.ACTION_MOVE:
            int pull = (int) Math.max(0, (ev.getY() - mDownY) / FRICTION);
            scrollTo(0, -pull);
            if (pull >= mHeaderLayout.getHeight()) {
                if (mState != RELEASE_TO_REFRESH) {
                    mState = RELEASE_TO_REFRESH;
                    mHeaderLayout.releaseToRefresh();
                }
            } else if (mState != PULLING) {
                mState = PULLING;
                mHeaderLayout.pullToRefresh();
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mBeingDragged = false;
            if (mState == RELEASE_TO_REFRESH) {
                setRefreshing();
            } else {
                onRefreshComplete();
            }
            return true;
        }
        return false;
    }

    private void setRefreshing() {
        mState = REFRESHING;
        mHeaderLayout.refreshing();
        scrollTo(0, -mHeaderLayout.getHeight());
        if (mOnRefreshListener != null) {
            mOnRefreshListener.onRefresh(this);
        }
    }

    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

}
