package com.app.smt.generations4g;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.utils.ConfigTools;

import java.util.HashMap;

/**
 * 车辆安防: the device's SOS alarm and parking alarm switches. They start from devSOSInfo (first
 * ':' field "1" = on) and devStopCarAlarmStatus, which Setting stored; save sends SetDevAlarm, and
 * both values are stored again once the device has taken them.
 */
public class AlarmSettingActivity extends BaseDevCommandActivity implements View.OnClickListener {

	private CheckBox sos_alarm_checkbox;
	private CheckBox tingche_alarm_checkbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.alarm_setting_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setText(getString(R.string.save_info));
		btnTitleRight.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Vehicle_security));
		sos_alarm_checkbox = (CheckBox) findViewById(R.id.sos_alarm_checkbox);
		tingche_alarm_checkbox = (CheckBox) findViewById(R.id.tingche_alarm_checkbox);
		sos_alarm_checkbox.setChecked(ConfigTools.getConfigValue("devSOSInfo", "").startsWith("1"));
		tingche_alarm_checkbox.setChecked(ConfigTools.getConfigValue("devStopCarAlarmStatus", "").equals("1"));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.btnTitleRight) {
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("func", "SetDevAlarm");
			req.put("sos_alarm", sos_alarm_checkbox.isChecked() ? "1" : "0");
			req.put("stop_car_alarm", tingche_alarm_checkbox.isChecked() ? "1" : "0");
			sendCommand(req);
		}
	}

	@Override
	protected void onCommandDone() {
		// Only the on/off field of devSOSInfo changes; the numbers after it stay.
		String sosInfo = ConfigTools.getConfigValue("devSOSInfo", "");
		int colon = sosInfo.indexOf(":");
		ConfigTools.setConfigValue("devSOSInfo", (sos_alarm_checkbox.isChecked() ? "1" : "0")
				+ (colon >= 0 ? sosInfo.substring(colon) : ""));
		ConfigTools.setConfigValue("devStopCarAlarmStatus", tingche_alarm_checkbox.isChecked() ? "1" : "0");
	}
}
