/*
 * Holds the limit in speed, shows it in sudu_set and changes it one SPEED_STEP at a time. Only the
 * save button sends the limit. onCommandDone stores it back only after the device confirms it.
 * Leaving before that confirmation leaves the stored value unchanged.
 */
package com.app.smt.generations4g;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.utils.ConfigTools;

import java.util.HashMap;

/**
 * 超速报警: the device's speed limit (km/h, 0 = off). It starts from devLimitSpeedValue, which
 * Setting stored; save sends SetDevLimitSpeed, and the value is stored again once the device has
 * taken it.
 */
public class OverspeedAlarmActivity extends BaseDevCommandActivity implements View.OnClickListener {
	/** Each tap on plus or minus changes the limit by this many km/h. */
	private static final int SPEED_STEP = 10;

	private TextView sudu_set;
	private int speed;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overspeed_alarm_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setText(getString(R.string.save_info));
		btnTitleRight.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Speed_setting));
		sudu_set = (TextView) findViewById(R.id.sudu_set);
		findViewById(R.id.sudu_jia_set).setOnClickListener(this);
		findViewById(R.id.sudu_jian_set).setOnClickListener(this);
		try {
			// A missing value reads as "0", and a stored value that is not an integer also starts
			// the screen at 0.
			speed = Integer.parseInt(ConfigTools.getConfigValue("devLimitSpeedValue", "0"));
		} catch (NumberFormatException e) {
			speed = 0;
		}
		sudu_set.setText(String.valueOf(speed));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.sudu_jia_set) {
			// No upper bound is applied; each tap adds another 10.
			speed = speed + SPEED_STEP;
			sudu_set.setText(String.valueOf(speed));
		} else if (id == R.id.sudu_jian_set) {
			// Minus is ignored below one step, so the limit never goes negative: 10 goes to 0,
			// while 5 stays 5.
			if (speed >= SPEED_STEP) {
				speed = speed - SPEED_STEP;
			}
			sudu_set.setText(String.valueOf(speed));
		} else if (id == R.id.btnTitleRight) {
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("func", "SetDevLimitSpeed");
			// Sent as a number, while config keeps the value as text.
			req.put("speed", speed);
			sendCommand(req);
		}
	}

	@Override
	protected void onCommandDone() {
		// Stores speed as it is when the confirmation arrives, including taps made after save was
		// pressed.
		ConfigTools.setConfigValue("devLimitSpeedValue", String.valueOf(speed));
	}
}
