/*
 * Shows pressure and temperature for the four tyres, read from the shared TjbApp.taiyaModel. The
 * values are read again in every onResume, so coming back from TaiYaSettingActivity, which the
 * settings icon opens, shows current values. The title-bar back button closes the screen.
 */
package com.app.smt.forg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.generations4g.TaiYaSettingActivity;
import com.app.smt.utils.ConfigTools;

/**胎压监测界面*/
public class TirePressureMonitoringActivity extends BaseActivity implements View.OnClickListener{
	ImageView img_taiya_setting;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tire_pressure_monitoring);
		ConfigTools.getSharedPreferences(this);
		init();
		
	}

	/** Shows the latest tyre readings the home screen parsed from the car's state. */
	@Override
	protected void onResume() {
		super.onResume();
		show(R.id.taiya_front_left_P, R.id.taiya_front_left_T, TjbApp.taiyaModel.getFrontLeftPressure(), TjbApp.taiyaModel.getFrontLeftTemperature());
		show(R.id.taiya_front_right_P, R.id.taiya_front_right_T, TjbApp.taiyaModel.getFrontRightPressure(), TjbApp.taiyaModel.getFrontRightTemperature());
		show(R.id.taiya_back_left_P, R.id.taiya_back_left_T, TjbApp.taiyaModel.getBackLeftPressure(), TjbApp.taiyaModel.getBackLeftTemperature());
		show(R.id.taiya_back_right_P, R.id.taiya_back_right_T, TjbApp.taiyaModel.getBackRightPressure(), TjbApp.taiyaModel.getBackRightTemperature());
	}

	/**
	 * Fills one tyre's pair of text views from format resources. Pressure is passed as a double;
	 * temperature is truncated to int toward zero, so 25.9 shows as 25 and -3.7 as -3.
	 */
	private void show(int pressureId, int temperatureId, double pressure, double temperature) {
		((TextView) findViewById(pressureId)).setText(getString(R.string.taiya_pressure, pressure));
		((TextView) findViewById(temperatureId)).setText(getString(R.string.taiya_temperature, (int) temperature));
	}
	
	public void init()
	{   
		// btnTitleLeft and tvTitleText are inherited fields, set here for the shared title bar.
		btnTitleLeft = (Button)findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.taiya_setting));
		img_taiya_setting=(ImageView) findViewById(R.id.img_taiya_setting);
		img_taiya_setting.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_taiya_setting:
			Intent intent=new Intent(TirePressureMonitoringActivity.this, TaiYaSettingActivity.class);
			startActivity(intent);
			break;
		case R.id.btnTitleLeft:
			finish();
			break;
		}
	}

	
}
