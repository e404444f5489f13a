/*
 * Lets the user reassign the four tyre sensors to wheels and stores the result per car. position
 * holds one frame offset per wheel, in WHEEL_LAYOUTS order. select loads it from the TaiYaTable
 * row for Constants.CAR_ID, or the default order. Wheel taps swap entries of position through
 * selected, and showPosition redraws the numbers and highlight after each change. Save joins
 * position back into a string and writes it through update.
 */
package com.app.smt.generations4g;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.control.DatabaseSQL;
import com.app.smt.db.OBD_URL;
import com.app.smt.db.TaiYaTable;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.mode.TableMode;
import com.app.smt.mode.TaiYaMode;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;

import java.util.ArrayList;

/**
 * 胎压设置 (调胎): which sensor sits on which wheel. The home screen reads the tyre frame through
 * the positions stored in TaiYaTable for the current car ("1,5,9,13" = front left, front right,
 * back left, back right, the offsets of sensors 1 to 4). Tapping two wheels swaps their sensors;
 * save stores the new order for Constants.CAR_ID.
 */
public class TaiYaSettingActivity extends BaseActivity implements View.OnClickListener {

	/** Offsets of sensors 1 to 4 in the tyre frame. */
	private static final String[] SENSORS = { "1", "5", "9", "13" };
	/**
	 * Same wheel order as WHEEL_TEXTS and as the entries of position: front left, front right,
	 * back left, back right.
	 */
	private static final int[] WHEEL_LAYOUTS = { R.id.rl_luntai_front_leftId, R.id.rl_luntai_front_rightId,
			R.id.rl_luntai_back_leftId, R.id.rl_luntai_back_rightId };
	private static final int[] WHEEL_TEXTS = { R.id.tvfront_leftId, R.id.tvfront_rightId, R.id.tvback_leftId,
			R.id.tvback_rightId };

	/**
	 * Offsets as text; index i belongs to wheel i.
	 */
	private String[] position;
	/**
	 * -1 means no wheel is picked; otherwise it is the index of the highlighted wheel.
	 */
	private int selected = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.taiya_setting_layout);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.taiya_setting));
		for (int id : WHEEL_LAYOUTS) {
			findViewById(id).setOnClickListener(this);
		}
		findViewById(R.id.tvTaiYaSaveId).setOnClickListener(this);
		position = select(Constants.CAR_ID).split(",");
		showPosition();
	}

	private void showPosition() {
		for (int i = 0; i < WHEEL_TEXTS.length; i++) {
			// An offset that matches nothing in SENSORS leaves 0 shown on that wheel.
			int sensor = 0;
			for (int k = 0; k < SENSORS.length; k++) {
				if (SENSORS[k].equals(position[i])) {
					// For example, the stored "5,1,9,13" shows 2 on front left and 1 on front
					// right.
					sensor = k + 1;
				}
			}
			((TextView) findViewById(WHEEL_TEXTS[i])).setText(String.valueOf(sensor));
			findViewById(WHEEL_LAYOUTS[i]).setBackgroundResource(i == selected ? R.drawable.bg_taiya_corners_gray_click
					: R.drawable.bg_taiya_corners_gray_normal);
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.tvTaiYaSaveId) {
			// Saves the current order joined with commas; for example, swapping the front wheels
			// of the default gives "5,1,9,13". A pending selection is left as it is.
			update(Constants.CAR_ID, TextUtils.join(",", position), ForgSmtCarHomeFragment.getDate_self());
			DialogUtil.toast(this, getString(R.string.setting_success));
		} else {
			for (int i = 0; i < WHEEL_LAYOUTS.length; i++) {
				if (WHEEL_LAYOUTS[i] == id) {
					// The first tap picks a wheel, the second swaps the two.
					if (selected == -1) {
						// Tapping the same wheel twice swaps it with itself, which only clears the
						// selection.
						selected = i;
					} else {
						String p = position[selected];
						position[selected] = position[i];
						position[i] = p;
						selected = -1;
					}
				}
			}
			showPosition();
		}
	}

	// 根据车辆ID查询胎压位置
	private String select(String car_ID) {
		// This default is kept when the car has no row or the read throws.
		String Tai_Position = "1,5,9,13";
		try {
			DatabaseSQL mDatabaseSQL = new DatabaseSQL(OBD_URL.TAITAURL, this);
			ArrayList<TableMode> mList = mDatabaseSQL.query(null, TaiYaTable.CARID + " =? ",
					new String[] { car_ID }, null);
			if (mList != null && mList.size() > 0) {
				// The third attribute of the first matching row holds the position string.
				Tai_Position = mList.get(0).getAttribute()[2];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Tai_Position;
	}

	// 更新数据，没有更新到时插入一条
	private void update(String car_ID, String tai_Position, String date) {
		DatabaseSQL mDatabaseSQL = new DatabaseSQL(OBD_URL.TAITAURL, this);
		TaiYaMode mode = new TaiYaMode();
		mode.setCar_ID(car_ID);
		mode.setTai_Position(tai_Position);
		mode.setDate(date);
		mode.UpdateAttribute();
		// update returns the number of rows changed. Zero means this car has no row yet, so the
		// same values are inserted instead.
		if (mDatabaseSQL.update(mode, TaiYaTable.CARID + " =? ", new String[] { car_ID }) == 0) {
			mDatabaseSQL.insert(mode);
		}
	}
}
