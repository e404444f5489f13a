/*
 * Decides where the app goes first. On the very first launch it shows the privacy statement once.
 * It then opens the login screen when a username or password is not stored, or the splash screen
 * otherwise, and always finishes itself.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.app.smt.generations4g.LoginActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.view.PrivacyStatementToast;

import java.util.Locale;

/**
 * 第一个Activity
 */

public class FirstActivity extends Activity {
	private Locale curLocale;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guid_view1);
		// When the launch only brought an existing task to the front, this activity closes at once
		// instead of repeating the start flow.
		if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
			finish();
		} else {
			boolean isWelcome = ConfigTools.getConfigValue(Constants.FIRST_WELCOMEGUIDE, true);
			Log.e("FristActivity", "isWelcome====:" + isWelcome);

			if(TextUtils.isEmpty(ConfigTools.getConfigValue(Constants.firstLogin, ""))){
				showRechargeListDialog();
			}else{
				init();
			}
		}
	}

	public  void  showRechargeListDialog() {
		// The flag is set before the dialog shows, so the statement appears only once; both
		// buttons continue the same way.
		ConfigTools.setConfigValue(Constants.firstLogin, "1");
		PrivacyStatementToast.Builder builder = new PrivacyStatementToast.Builder(FirstActivity.this);
		builder.setTitle(getResources().getString(R.string.privacy_Statement));
		builder.setPositiveButton(getResources().getString(R.string.confirm), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				init();
			}
		});
		builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				init();
			}
		});
		builder.create().show();
	}

	public void init(){
		Log.e("FristActivity", "onCreate");
		boolean isWelcome = ConfigTools.getConfigValue(Constants.FIRST_WELCOMEGUIDE, true);
		// True when either stored credential is empty.
		boolean isLogin =   TextUtils.isEmpty(ConfigTools.getConfigValue("username", "")) ||  TextUtils.isEmpty(ConfigTools.getConfigValue("password", ""));
		if (isLogin) {
			// Server addresses are chosen only on this path, before the login screen opens.
			initView();
			ConfigTools.setConfigValue(Constants.FIRST_WELCOMEGUIDE, false);
			Intent intent = new Intent(FirstActivity.this, LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		} else {
			Intent intent = new Intent(FirstActivity.this, SplashActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
		}
		finish();
	}
	private void initView() {
		curLocale = this.getResources().getConfiguration().locale;
		String defLocale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
		// Chinese resources select the CN servers unless the default locale is Hong Kong, Taiwan
		// or Macau: zh_CN gives CN, while zh_TW and en_US give EN.
		if ("zh".equals(curLocale.getLanguage()) && !"zh_HK".equals(defLocale)
				&& !"zh_TW".equals(defLocale)
				&& !"zh_MO".equals(defLocale)) {
			Constants.LOCALE_LANGUAGE = "CN"; // 中文地区
			ConfigTools.setConfigValue("NEW_SERVER_URI", Constants.CN_SERVER_URI);
			ConfigTools.setConfigValue("NEW_SERVER_URI2", Constants.CN_SERVER_URI2);

		} else {
			Constants.LOCALE_LANGUAGE = "EN"; // 国外地区
			ConfigTools.setConfigValue("NEW_SERVER_URI", Constants.EN_SERVER_URI);
			ConfigTools.setConfigValue("NEW_SERVER_URI2", Constants.EN_SERVER_URI2);
		}
		// Runs last, after both server addresses have been written.
		Constants.InitURL();
	}
}
