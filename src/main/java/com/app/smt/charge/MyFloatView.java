/*
 * A floating image view that lives in its own window and moves by rewriting layout params held by
 * the application object. A press toggles a popup menu of five buttons, and each button closes the
 * popup before it acts. Dragging moves the window by updating those shared params through the
 * window manager. The popup, its shown flag and the id are static, so every instance shares the
 * same menu state.
 */
package com.app.smt.charge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.generations4g.ServiceCarActivity;
import com.app.smt.setting.SettingActivity;
import com.app.smt.utils.DensityUtil;

public class MyFloatView extends ImageView {
	private float mTouchStartX;
	private float mTouchStartY;
	private float y;
	private float x;
	private WindowManager wm = (WindowManager) getContext()
			.getApplicationContext().getSystemService("window");
	private TjbApp tjbApp = new TjbApp();
	/**
	 * These are the shared params from the application object; updateViewPosition changes them in
	 * place and passes them back to the window manager. The application context must be a TjbApp,
	 * or this cast fails during construction.
	 */
	private WindowManager.LayoutParams wmParams = ((TjbApp) getContext()
			.getApplicationContext()).getMywmParams();
	private Activity activity;
	public static PopupWindow popWindow;
	/**
	 * True while the popup is up. Each down press flips between showing and dismissing, and every
	 * menu button sets it back to false.
	 */
	public static boolean isShowed = false;
	public static int id = 2;
	public static DensityUtil densityUtil = new DensityUtil(TjbApp.instance);
	ViewGroup.LayoutParams layoutParams;

	public MyFloatView(Activity activity) {
		super(activity);
		this.activity = activity;
	}

	public int getId() {
		return id;
	}

	/**
	 * Writes the static field, so it also changes what getId returns for every other instance,
	 * including calls the framework makes.
	 */
	public void setId(int id) {
		this.id = id;
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		x = event.getRawX();
		y = event.getRawY() - 30; // 减去系统状态栏的高度
		Log.i("currP", "currX" + x + "====currY" + y);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			// Keeps the touch offset inside the view so the drag holds that point under the
			// finger: a raw x of 300 with an offset of 20 puts the window at x 280.
			mTouchStartX = event.getX();
			mTouchStartY = event.getY();
			if (isShowed) {
				popWindow.dismiss();
				isShowed = false;
			} else {
				LayoutInflater layoutInflater = (LayoutInflater) activity
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View vPopWindow = layoutInflater.inflate(
						R.layout.pop_view_item, null, false);
				// The width is one eighth of the entry at index 1 returned by getWindowDisplay;
				// the height wraps the content.
				popWindow = new PopupWindow(vPopWindow, ((Integer) tjbApp
						.getWindowDisplay(activity).get(1)) / 8,
						ViewGroup.LayoutParams.WRAP_CONTENT, true);
				popWindow.setFocusable(false);
				popWindow.setOutsideTouchable(true);
				// 设置popview的位置，父控件等。
				popWindow.showAtLocation(activity.getLayoutInflater().inflate(
						R.layout.main_old, null), Gravity.LEFT, 0, 0);
				// Read from the popup itself, so the flag stays false if showing did not take
				// effect.
				isShowed = popWindow.isShowing();

				ImageButton company_phone = (ImageButton) vPopWindow
						.findViewById(R.id.company_phone);
				ImageButton baojing = (ImageButton) vPopWindow
						.findViewById(R.id.baojing);
				ImageButton setting_left = (ImageButton) vPopWindow
						.findViewById(R.id.setting_left);
				ImageButton chongxindenglu = (ImageButton) vPopWindow
						.findViewById(R.id.chongxindenglu);
				ImageButton tuichu = (ImageButton) vPopWindow
						.findViewById(R.id.tuichu);
				setting_left.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popWindow.dismiss();
						Intent intent = new Intent(activity
								.getApplicationContext(),
								SettingActivity.class);
						activity.startActivity(intent);
						isShowed = false;
					}
				});
				baojing.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popWindow.dismiss();
						Intent intent = new Intent(activity
								.getApplicationContext(),
								ServiceCarActivity.class);
						activity.startActivity(intent);
						isShowed = false;
					}
				});
				company_phone.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popWindow.dismiss();
						Intent intent = new Intent(activity
								.getApplicationContext(), CompanyPhone.class);
						activity.startActivity(intent);
						isShowed = false;
					}
				});
				// Re-login is handed off as a broadcast with action "MyFloat" and extra CXDL=YES;
				// only receivers registered for that action react.
				chongxindenglu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popWindow.dismiss();
						Intent intent = new Intent();
						intent.setAction("MyFloat");
						intent.putExtra("CXDL", "YES");
						activity.sendBroadcast(intent);
						isShowed = false;
					}
				});
				tuichu.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						popWindow.dismiss();
						// Exit finishes the host activity the view was built with.
						activity.finish();
						isShowed = false;
					}
				});
				Log.i("startP", "startX" + mTouchStartX + "====startY"
						+ mTouchStartY);
			}
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			updateViewPosition();
			break;
		}
		case MotionEvent.ACTION_UP: {
			mTouchStartX = mTouchStartY = 0;
			break;
		}
		}
		return true;
	}

	private void updateViewPosition() {
		// Uses the raw x and y set at the start of the current onTouchEvent call, minus the press
		// offset, so it only gives correct positions when called from there.
		wmParams.x = (int) (x - mTouchStartX);
		wmParams.y = (int) (y - mTouchStartY);
		wm.updateViewLayout(this, wmParams);
	}

}
