/*
 * A static text screen: the layout holds the content and the title bar sets its heading. The left
 * title button closes it, and nothing is loaded or saved.
 */
package com.app.smt.generations4g;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * 功能说明: shows R.string.description.
 */
public class DescriptionActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.description_layout);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.function_description));
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTitleLeft) {
			finish();
		}
	}
}
