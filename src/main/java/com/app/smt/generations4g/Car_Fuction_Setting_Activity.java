/*
 * Shows the two switches in their stored state and writes each change at once, so the screen has
 * no save button. Each change updates both the static flag in Constants and the config value. The
 * listeners are attached only after the stored values are set, so those first setChecked calls
 * write nothing back.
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
 * 车辆功能设置: the two car function switches the home screen reads from config, the start timer
 * ("start_time_state") and the automatic trunk ("auto_trunk_state").
 */
public class Car_Fuction_Setting_Activity extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {

	private CheckBox cbStartTime;
	private CheckBox cbTrunk;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_fuction_setting_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.fuction_setting_str));
		cbStartTime = (CheckBox) findViewById(R.id.fuction_setting_starttime_switch);
		cbTrunk = (CheckBox) findViewById(R.id.fuction_setting_trunk_switch);
		// Both switches read as off when nothing has been stored yet.
		cbStartTime.setChecked(ConfigTools.getConfigValue("start_time_state", false));
		cbTrunk.setChecked(ConfigTools.getConfigValue("auto_trunk_state", false));
		// Attached after the stored state is set; attaching it earlier would write the loaded
		// values back through onCheckedChanged.
		cbStartTime.setOnCheckedChangeListener(this);
		cbTrunk.setOnCheckedChangeListener(this);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView.getId() == R.id.fuction_setting_starttime_switch) {
			// The static flag changes the running app's state right away, and the config value is
			// what this screen loads next time.
			Constants.start_time_state = isChecked;
			ConfigTools.setConfigValue("start_time_state", isChecked);
		} else if (buttonView.getId() == R.id.fuction_setting_trunk_switch) {
			Constants.auto_trunk_state = isChecked;
			ConfigTools.setConfigValue("auto_trunk_state", isChecked);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTitleLeft) {
			finish();
		}
	}
}
