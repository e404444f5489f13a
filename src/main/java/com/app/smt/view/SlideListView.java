package com.app.smt.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.app.smt.forg.R;

/**
 * A ListView whose rows slide left to show their delete view (the view with id delete, laid out
 * right of the row's visible width). A row released past half of the delete view's width stays
 * open. While a row is open a touch elsewhere or a tap on its content only closes it, and new
 * data closes it too. Callers take item clicks only while canClick() is true.
 */
public class SlideListView extends ListView {

    private static final int NONE = 0, SLIDING = 1, CLOSING = 2;

    private final int mTouchSlop;
    private float mDownX, mDownY;
    /** Row under the current touch, and the row left open. */
    private View mTouchRow, mOpenRow;
    private int mMode = NONE;
    private ListAdapter mAdapter;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            closeOpenRow();
        }
    };

    public SlideListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * False while a row is sliding or open.
     */
    public boolean canClick() {
        return mMode == NONE && mOpenRow == null;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        closeOpenRow();
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        super.setAdapter(adapter);
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
    }

    private void closeOpenRow() {
        if (mOpenRow != null) {
            mOpenRow.scrollTo(0, 0);
            mOpenRow = null;
        }
    }

    private static int deleteWidth(View row) {
        View delete = row.findViewById(R.id.delete);
        return delete == null ? 0 : delete.getWidth();
    }

    @Override
    public boolean performItemClick(View view, int position, long id) {
        if (mOpenRow != null) {
            closeOpenRow();
            return true;
        }
        return super.performItemClick(view, position, id);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            int position = pointToPosition((int) mDownX, (int) mDownY);
            mTouchRow = position == INVALID_POSITION ? null
                    : getChildAt(position - getFirstVisiblePosition());
            if (mOpenRow != null && mOpenRow != mTouchRow) {
                closeOpenRow();
                mMode = CLOSING;
                return true;
            }
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && startSlide(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * A move mostly sideways past the touch slop over a row that has a delete view starts sliding.
     */
    private boolean startSlide(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        if (mMode == NONE && mOpenRow != null && Math.abs(dy) > mTouchSlop
                && Math.abs(dy) >= Math.abs(dx)) {
            closeOpenRow();
        }
        if (mMode == NONE && mTouchRow != null && deleteWidth(mTouchRow) > 0
                && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
            mMode = SLIDING;
        }
        return mMode == SLIDING;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // A touch no row takes comes here without passing onInterceptTouchEvent after the down.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mMode == NONE && startSlide(ev)) {
            MotionEvent cancel = MotionEvent.obtain(ev);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        }
        if (mMode == NONE) {
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (mMode == SLIDING && action == MotionEvent.ACTION_MOVE) {
            int width = deleteWidth(mTouchRow);
            int start = mTouchRow == mOpenRow ? width : 0;
            int x = (int) (start + mDownX - ev.getX());
            mTouchRow.scrollTo(Math.max(0, Math.min(width, x)), 0);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (mMode == SLIDING) {
                if (mTouchRow.getScrollX() > deleteWidth(mTouchRow) / 2) {
                    mTouchRow.scrollTo(deleteWidth(mTouchRow), 0);
                    mOpenRow = mTouchRow;
                } else {
                    mTouchRow.scrollTo(0, 0);
                    mOpenRow = null;
                }
            }
            mMode = NONE;
        }
        return true;
    }

}
