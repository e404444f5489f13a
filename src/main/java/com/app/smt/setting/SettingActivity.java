package com.app.smt.setting;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.generations4g.ServiceCarActivity;
import com.app.smt.utils.Constants;

/**
 * 个人中心 of the old main screen: the same entries as the personal tab (voice, current car,
 * recharge for the main account, about us).
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_menu_layout);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.mycenter_string));
		findViewById(R.id.voice_layout).setOnClickListener(this);
		findViewById(R.id.dev_select_layout).setOnClickListener(this);
		findViewById(R.id.recharge_layout).setOnClickListener(this);
		findViewById(R.id.id_About_us_layout).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.voice_layout) {
			startActivity(new Intent(this, VoiceSettingActivity.class));
		} else if (id == R.id.dev_select_layout) {
			startActivity(new Intent(this, EquipmentSelectionActivity.class));
		} else if (id == R.id.recharge_layout) {
			// As on the personal tab, only the main account may recharge.
			if (Constants.mMajorSemicolon) {
				startActivity(new Intent(this, ServiceCarActivity.class));
			}
		} else if (id == R.id.id_About_us_layout) {
			startActivity(new Intent(this, AboutSettingActivity.class));
		}
	}
}
