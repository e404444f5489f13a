/*
 * Lets the user turn ten reminder types on or off. SWITCH_IDS and KEYS pair up by index. onCreate
 * checks each box from its stored value. onCheckedChanged looks up the changed box's index to
 * store the new value, then sets the matching static flag, so the running app sees the change
 * without reading config again.
 */
package com.app.smt.generations4g;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

/**
 * 状态开关: the reminder switches the home screen reads from config when it starts. Each switch is
 * written to config and to its Constants flag at once.
 */
public class StateSwitchActivity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	/** Switch ids and the config keys they stand for, in the same order. */
	private static final int[] SWITCH_IDS = { R.id.door_not_closed_remind_switch, R.id.car_not_lock_remind_switch,
			R.id.start_remind_switch, R.id.speed_jia_remind_switch, R.id.speed_jian_remind_switch,
			R.id.car_alerm_door_remind_switch, R.id.car_alerm_wx_remind_switch, R.id.sf_success_door_remind_switch,
			R.id.sf_success_wx_remind_switch, R.id.sf_success_xd_remind_switch };
	/**
	 * Must keep the same length and order as SWITCH_IDS; a key at the wrong index would save one
	 * switch under another's name. start_remind_switch pairs with "not_start_remind".
	 */
	private static final String[] KEYS = { "door_not_closed_remind", "car_not_lock_remind", "not_start_remind",
			"speed_add_remind", "speed_subtract_remind", "car_alerm_door_remind", "car_alerm_wx_remind",
			"sf_success_door_remind", "sf_success_wx_remind", "sf_success_xd_remind" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.state_switch_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.state_switch_str));
		for (int i = 0; i < SWITCH_IDS.length; i++) {
			CheckBox box = (CheckBox) findViewById(SWITCH_IDS[i]);
			// A key that was never stored reads as off.
			box.setChecked(ConfigTools.getConfigValue(KEYS[i], false));
			// The listener is attached after setChecked, so loading the stored state does not fire
			// onCheckedChanged and write the same values back.
			box.setOnCheckedChangeListener(this);
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int id = buttonView.getId();
		// A linear search over the ten ids; an id not in the table stores nothing.
		for (int i = 0; i < SWITCH_IDS.length; i++) {
			if (SWITCH_IDS[i] == id) {
				ConfigTools.setConfigValue(KEYS[i], isChecked);
			}
		}
		// This chain is kept apart from the arrays, so a new switch needs an entry in both arrays
		// and a branch here.
		if (id == R.id.door_not_closed_remind_switch) {
			Constants.door_not_closed_remind = isChecked;
		} else if (id == R.id.car_not_lock_remind_switch) {
			Constants.car_not_lock_remind = isChecked;
		} else if (id == R.id.start_remind_switch) {
			Constants.not_start_remind = isChecked;
		} else if (id == R.id.speed_jia_remind_switch) {
			Constants.speed_add_remind = isChecked;
		} else if (id == R.id.speed_jian_remind_switch) {
			Constants.speed_subtract_remind = isChecked;
		} else if (id == R.id.car_alerm_door_remind_switch) {
			Constants.car_alerm_door_remind = isChecked;
		} else if (id == R.id.car_alerm_wx_remind_switch) {
			Constants.car_alerm_wx_remind = isChecked;
		} else if (id == R.id.sf_success_door_remind_switch) {
			Constants.sf_success_door_remind = isChecked;
		} else if (id == R.id.sf_success_wx_remind_switch) {
			Constants.sf_success_wx_remind = isChecked;
		} else if (id == R.id.sf_success_xd_remind_switch) {
			Constants.sf_success_xd_remind = isChecked;
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTitleLeft) {
			finish();
		}
	}
}
