package com.app.smt.charge;

import android.app.Activity;
import android.os.Bundle;

import com.app.smt.forg.R;

/**
 * 公司简介: the four titled paragraphs company_title1..4 / company_p1..4 in text_company_p1..p4.
 */
public class CompanyProfile_ extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.company_profile_layout);
	}
}
