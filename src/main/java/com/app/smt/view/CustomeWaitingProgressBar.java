/*
 * Draws a countdown dial made of a filled circle, a stroked arc that grows clockwise from the top,
 * and a centred digit that steps from 3 down to 1 as the arc grows. Each setWaitingProgress call
 * adds 12 degrees and asks for a redraw. onDraw picks the digit from the current sweep, and once
 * the sweep is 360 it reports that through the DegreeCallBack. onMeasure stores the width and
 * height that both the circle centre and the arc rectangle rely on.
 */
package com.app.smt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CustomeWaitingProgressBar extends View {
	private Paint mBackPaint;
	private String mTextCenter = "3";
	private Paint mForePaint;

	private float mStrokeWidth;

	private float mRadius;
	private int mTextSize;
	private int mWidth;
	private Paint mTextPaint;
	private int mHeight;

	/**
	 * Sweep of the arc in degrees. It starts at 0 and rises in steps of 12, so 30
	 * setWaitingProgress calls take it to 360.
	 */
	private int currentDegree;
	private RectF mRect;

	private int totalDegree = 360;

	DegreeCallBack callBack;

	public CustomeWaitingProgressBar(Context context) {
		super(context);
		init();
	}

	public CustomeWaitingProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CustomeWaitingProgressBar(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mTextSize = DisplayUtil.dip2px(getContext(), 16);
		mRadius = DisplayUtil.dip2px(getContext(), 20);
		mStrokeWidth = DisplayUtil.dip2px(getContext(), 2);
		// Init Back Paint
		if (mBackPaint == null) {
			mBackPaint = new Paint();
			mBackPaint.setColor(Color.parseColor("#BABABA"));
			mBackPaint.setAntiAlias(true);
			mBackPaint.setStyle(Paint.Style.FILL);
		}

		// Init Fore Paint
		if (mForePaint == null) {
			mForePaint = new Paint();
			mForePaint.setColor(Color.parseColor("#FF0000"));
			mForePaint.setAntiAlias(true);
			mForePaint.setStyle(Paint.Style.STROKE);
			mForePaint.setStrokeWidth(mStrokeWidth); // 设置圆环宽度
		}

		// Init Text Paint
		if (mTextPaint == null) {
			mTextPaint = new Paint();
			mTextPaint.setColor(Color.parseColor("#FFFFFF"));
			mTextPaint.setAntiAlias(true);
			mTextPaint.setTextAlign(Paint.Align.CENTER);
			mTextPaint.setTextSize(mTextSize);
		}

	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// The results are kept in fields because onDraw and initRect both read mWidth and mHeight.
		mWidth = getRealSize(widthMeasureSpec);
		mHeight = getRealSize(heightMeasureSpec);

		setMeasuredDimension(mWidth, mHeight);
	}

	/**
	 * 根据XML的定义的宽高和外部的特定定义的宽高值以及ViewGroup super的宽高值， 算出自定义View最终的宽高
	 */
	public int getRealSize(int measureSpec) {
		int realSize;

		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		switch (mode) {
		case MeasureSpec.EXACTLY:
			realSize = size;
			break;
		case MeasureSpec.AT_MOST:
		case MeasureSpec.UNSPECIFIED: // UNSPECIFIED：大小通常没有任何限制
		default:
			// Without an exact size the view wraps the circle plus one stroke width on each side;
			// a 60 px radius and a 6 px stroke give 2*60 + 2*6 = 132 px.
			realSize = (int) (2 * mRadius + 2 * mStrokeWidth);
			break;
		}

		return realSize;
	}

	public void initRect() {
		if (mRect == null) {
			mRect = new RectF();
			// A stroke is centred on its path, so insetting by half the stroke keeps the arc's
			// outer edge inside the view; a 6 px stroke on a 132 px view gives a rectangle from 3
			// to 129.
			int left = ((int) mStrokeWidth) / 2;
			int top = ((int) mStrokeWidth) / 2;
			int right = mWidth - left;
			int bottom = mHeight - top;

			mRect.set(left, top, right, bottom);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.parseColor("#242424")); // 设置背景

		canvas.drawCircle(mWidth / 2, mHeight / 2, mRadius, mBackPaint);

		initRect();

		// Canvas angles grow clockwise from 3 o'clock, so a start of -90 begins the arc at the top
		// and the sweep fills clockwise; useCenter false draws only the curve.
		canvas.drawArc(mRect, -90, currentDegree, false, mForePaint);

		// draw text
		Rect rect = new Rect();

		mTextPaint.getTextBounds(mTextCenter, 0, mTextCenter.length(), rect);

		// Baseline chosen to centre the text bounds vertically: for a 132 px view and a 20 px tall
		// digit, y = (132 + 20) / 2 = 76, so the digit spans 56 to 76 around the centre 66.
		int y = (mHeight + rect.height()) / 2;

		// The sweep is split into thirds; with 12-degree steps, 0 to 120 shows 3, 132 to 240 shows
		// 2 and 252 to 360 shows 1.
		if (currentDegree >= 0 && currentDegree <= 120) {
			mTextCenter = "3";
			canvas.drawText(mTextCenter, mWidth / 2, y, mTextPaint);
		} else if (currentDegree > 120 && currentDegree <= 240) {
			mTextCenter = "2";
			canvas.drawText(mTextCenter, mWidth / 2, y, mTextPaint);
		} else if (currentDegree > 240 && currentDegree <= 360) {
			mTextCenter = "1";
			canvas.drawText(mTextCenter, mWidth / 2, y, mTextPaint);
		}

		// The callback runs from onDraw, so it fires only after a redraw with the sweep at exactly
		// 360, which 12-degree steps reach evenly.
		if (currentDegree == 360) {
			if (callBack != null) {
				callBack.degreeFinish(currentDegree);
			}
		}
	}

	public void setDegreeCallBack(DegreeCallBack callBack) {
		this.callBack = callBack;
	}

	public void setWaitingProgress() {
		// Once currentDegree reaches totalDegree, further calls change nothing, so the sweep stops
		// at 360.
		if (currentDegree < totalDegree) {
			currentDegree += 12;
			if (totalDegree <= 360) {
				invalidate();
			}
		}
	}

	public interface DegreeCallBack {
		public void degreeFinish(int totalDegree);
	}
}
