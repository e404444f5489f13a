/*
 * Swaps the AMap map for a Google map behind the hooks WeiLanActivity calls. The parent's onCreate
 * calls initMap, its lifecycle methods call the map hooks, and its position answer calls
 * showCenter, so only these hooks differ. Every hook is overridden here, so the parent's own AMap
 * fields are never set or used.
 */
package com.app.smt.generations4g;

import android.os.Bundle;

import com.app.smt.forg.R;
import com.app.smt.utils.AppUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * 电子围栏 outside the CN locale: WeiLanActivity on Google Maps.
 */
public class WeiLanGoogleActivity extends WeiLanActivity {

	/**
	 * A separate field from the parent's private AMap mapView.
	 */
	private MapView mapView;
	private GoogleMap googleMap;

	@Override
	protected void initMap(Bundle savedInstanceState) {
		setContentView(R.layout.weilan_google_layout);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		// Initialised before anything uses BitmapDescriptorFactory or CameraUpdateFactory, which
		// need it.
		MapsInitializer.initialize(this);
		googleMap = mapView.getMap();
	}

	@Override
	protected void showCenter(double lat, double lng) {
		// Converted as the location tab converts every point, so both show the car at one spot.
		com.amap.api.maps.model.LatLng gcj = AppUtil.transformFromWGSToGCJ(new com.amap.api.maps.model.LatLng(lat, lng));
		// The converter works on AMap's LatLng type, so its result is copied into Google's.
		LatLng latLng = new LatLng(gcj.latitude, gcj.longitude);
		googleMap.clear();
		googleMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.fence_center))
				.icon(BitmapDescriptorFactory.defaultMarker()));
		// The same zoom level, 15, as the AMap screen.
		googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
	}

	@Override
	protected void mapResume() {
		mapView.onResume();
	}

	@Override
	protected void mapPause() {
		mapView.onPause();
	}

	@Override
	protected void mapSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void mapDestroy() {
		mapView.onDestroy();
	}
}
