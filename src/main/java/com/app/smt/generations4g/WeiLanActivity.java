package com.app.smt.generations4g;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.app.smt.forg.R;
import com.app.smt.model.CarLocationItem;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子围栏 (AMap): a circle around the car's last position (query_dev_gpsdata), with the radius
 * from seek_weilan and an alarm on entering (rd_switch_in) or on leaving (rd_switch_out). Save
 * sends SetDevFence. WeiLanGoogleActivity is the same screen on Google Maps; it replaces only the
 * map methods.
 */
public class WeiLanActivity extends BaseDevCommandActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener {

	private MapView mapView;
	private AMap aMap;
	private SeekBar seek_weilan;
	private TextView txt_curr_wei;
	private RadioButton rd_switch_in;
	/** The car's position as the server sent it, the fence centre. */
	private CarLocationItem center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initMap(savedInstanceState);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setText(getString(R.string.save_info));
		btnTitleRight.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.textview_title);
		tvTitleText.setText(getString(R.string.method_fence));
		seek_weilan = (SeekBar) findViewById(R.id.seek_weilan);
		txt_curr_wei = (TextView) findViewById(R.id.txt_curr_wei);
		rd_switch_in = (RadioButton) findViewById(R.id.rd_switch_in);
		((TextView) findViewById(R.id.txt_end_wei)).setText(seek_weilan.getMax() + getString(R.string.m));
		seek_weilan.setOnSeekBarChangeListener(this);
		onProgressChanged(seek_weilan, seek_weilan.getProgress(), false);

		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_gpsdata");
		req.put("dev_id_arr", Constants.CAR_ID + ",");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		if (!Constants.CAR_ID.equals("")) {
			doJsonObjectRequest(Constants.NEW_SERVER_URI, new JSONObject(req));
		}
	}

	/** Sets the layout and starts its map. */
	protected void initMap(Bundle savedInstanceState) {
		setContentView(R.layout.weilan_layout);
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
	}

	/** Marks the fence centre, given as the server sent it (WGS-84), and moves the map there. */
	protected void showCenter(double lat, double lng) {
		// Shown in GCJ, the coordinate system AMap draws in, like the location tab.
		LatLng latLng = AppUtil.transformFromWGSToGCJ(new LatLng(lat, lng));
		aMap.clear();
		aMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.fence_center))
				.icon(BitmapDescriptorFactory.defaultMarker()));
		aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
	}

	protected void mapResume() {
		mapView.onResume();
	}

	protected void mapPause() {
		mapView.onPause();
	}

	protected void mapSaveInstanceState(Bundle outState) {
		mapView.onSaveInstanceState(outState);
	}

	protected void mapDestroy() {
		mapView.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapDestroy();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		txt_curr_wei.setText(progress + getString(R.string.m));
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.btnTitleRight) {
			// Without the car's position there is no centre to send.
			if (center == null) {
				DialogUtil.toast(this, getString(R.string.location_fail));
				return;
			}
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("func", "SetDevFence");
			req.put("lat", center.getGps_lat());
			req.put("lng", center.getGps_lng());
			req.put("radius", seek_weilan.getProgress());
			// 1: alarm on entering, 2: alarm on leaving.
			req.put("type", rd_switch_in.isChecked() ? 1 : 2);
			sendCommand(req);
		}
	}

	@Override
	protected void onCommandDone() {
	}

	@Override
	protected void onOtherResponse(String fun_str, JSONObject response) throws JSONException {
		if (fun_str.equals("query_dev_gpsdata")) {
			Type type = new TypeToken<ArrayList<CarLocationItem>>() {}.getType();
			ArrayList<CarLocationItem> list = gson.fromJson(response.getString("data"), type);
			if (list != null && list.size() > 0) {
				center = list.get(0);
				showCenter(center.getGps_lat(), center.getGps_lng());
			}
		}
	}
}
