package com.app.smt.generations4g;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.app.smt.apptyp.TjbApp;
import com.google.gson.Gson;

/**
 * Base of the app's screens: the title bar views the subclasses look up, the application and a
 * Gson instance.
 */
public class BaseActivity extends Activity {
	/** 标题栏 */
	protected Button btnTitleLeft;
	protected Button btnTitleRight;
	protected TextView tvTitleText;

	protected TjbApp app;
	protected Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		app = (TjbApp) getApplication();
	}
}
