/*
 * Shows a fixed screen: a title, a back button that closes it, and one picture set as the
 * background of service_network_image.
 */
package com.app.smt.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;

/**
 * 服务与网络: the service network picture (service_network_location_bg).
 */
public class ServiceNetworkActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.service_network_activity);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.service_network));
		// The picture is set in code as a background resource, so it scales to the view's bounds.
		findViewById(R.id.service_network_image).setBackgroundResource(R.drawable.service_network_location_bg);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTitleLeft) {
			finish();
		}
	}
}
