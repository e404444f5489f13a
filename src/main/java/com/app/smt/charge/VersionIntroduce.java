package com.app.smt.charge;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.app.smt.forg.R;

/**
 * 功能介绍: this version (R.string.versionName, as the About screen reads it) and its release notes.
 */
public class VersionIntroduce extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version_introduce_layout);
		TextView this_version = (TextView) findViewById(R.id.this_version_textView);
		this_version.setText(getString(R.string.versionName));
	}
}
