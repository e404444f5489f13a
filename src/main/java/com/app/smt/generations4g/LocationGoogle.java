package com.app.smt.generations4g;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.app.smt.forg.FourgLocationGoogleFragment;
import com.app.smt.forg.R;

/**
 * 车辆定位 (Google Maps) from the side menu: the location tab's Google map in a screen of its own.
 */
public class LocationGoogle extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.location_google_layout);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.location_google_container, new FourgLocationGoogleFragment()).commit();
		}
	}
}
