package com.app.smt.generations4g;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.model.CarLocationItem;
import com.app.smt.model.OperationResponse;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 电子围栏 (Google Maps, outside the CN locale): a circle around the car's last position (query_dev_gpsdata), with the radius
 * from seek_weilan and an alarm on entering (rd_switch_in) or on leaving (rd_switch_out). Save
 * sends SetDevFence and polls the command result.
 */
public class WeiLanGoogleActivity extends BaseActivity implements View.OnClickListener,
		SeekBar.OnSeekBarChangeListener, Response.Listener<JSONObject>, Response.ErrorListener {
	private static final String TAG = WeiLanGoogleActivity.class.getSimpleName();

	private MapView mapView;
	private GoogleMap googleMap;
	private SeekBar seek_weilan;
	private TextView txt_curr_wei;
	private RadioButton rd_switch_in;
	private ProgressDialog progressDialog;
	/** The car's position as the server sent it, the fence centre. */
	private CarLocationItem center;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weilan_google_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setText(getString(R.string.save_info));
		btnTitleRight.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.textview_title);
		tvTitleText.setText(getString(R.string.method_fence));
		mapView = (MapView) findViewById(R.id.map);
		mapView.onCreate(savedInstanceState);
		MapsInitializer.initialize(this);
		googleMap = mapView.getMap();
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

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		query_handler.removeCallbacks(cmd_index_runnable);
		closeProgressDialog();
		mapView.onDestroy();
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
			req.put("token", ConfigTools.getConfigValue("token", "0"));
			req.put("dev_id", Constants.CAR_ID);
			req.put("lat", center.getGps_lat());
			req.put("lng", center.getGps_lng());
			req.put("radius", seek_weilan.getProgress());
			// 1: alarm on entering, 2: alarm on leaving.
			req.put("type", rd_switch_in.isChecked() ? 1 : 2);
			doJsonObjectRequest(Constants.NEW_SERVER_URI2, new JSONObject(req));
		}
	}

	private void query_operator_result(String cmd_index) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_operator_result");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("cmd_index", cmd_index);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, new JSONObject(req));
	}

	private void doJsonObjectRequest(String url, JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, json, this, this);
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		jsonObjectRequest.setTag(TAG);
		TjbApp.requestQueue.add(jsonObjectRequest);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.toast(this, getString(R.string.response_send_fail));
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			String fun_str = String.valueOf(response.get("func"));
			if (String.valueOf(response.get("status_code")).equals("0")) {
				if (fun_str.equals("query_dev_gpsdata")) {
					Type type = new TypeToken<ArrayList<CarLocationItem>>() {}.getType();
					ArrayList<CarLocationItem> list = gson.fromJson(response.getString("data"), type);
					if (list != null && list.size() > 0) {
						center = list.get(0);
						LatLng latLng = new LatLng(center.getGps_lat(), center.getGps_lng());
						googleMap.clear();
						googleMap.addMarker(new MarkerOptions().position(latLng).title(getString(R.string.fence_center))
								.icon(BitmapDescriptorFactory.defaultMarker()));
						googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
					}
				} else if (fun_str.equals("SetDevFence")) {
					cmd_index = String.valueOf(response.get("cmd_index"));
					progressDialog = ProgressDialog.show(this, getString(R.string.wating_text),
							getString(R.string.Send_data), false);
					query_count = 0;
					query_handler.post(cmd_index_runnable);
				} else if (fun_str.equals("query_operator_result")) {
					Type type = new TypeToken<ArrayList<OperationResponse>>() {}.getType();
					ArrayList<OperationResponse> list = gson.fromJson(response.getString("data"), type);
					OperationResponse item = list.get(0);
					// "2" done, "3" refused; anything else keeps polling.
					if (item.getCmd_result().equals("2")) {
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						DialogUtil.toast(this, getString(R.string.setting_success));
					} else if (item.getCmd_result().equals("3")) {
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						DialogUtil.toast(this, getString(R.string.fail_str));
					}
				}
			} else {
				DialogUtil.toast(this, getString(R.string.response_send_fail));
				if (fun_str.equals("query_operator_result")) {
					query_handler.removeCallbacks(cmd_index_runnable);
					closeProgressDialog();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public int query_count = 0;
	public Handler query_handler = new Handler();
	public String cmd_index = "";
	// 每2秒轮询一次命令执行结果，超过次数后提示失败
	Runnable cmd_index_runnable = new Runnable() {
		@Override
		public void run() {
			query_count = query_count + 1;
			if (query_count > Constants.QURY_TIME) {
				closeProgressDialog();
				DialogUtil.toast(WeiLanGoogleActivity.this, getString(R.string.fail_str));
				return;
			}
			query_handler.postDelayed(cmd_index_runnable, 2 * 1000);
			query_operator_result(cmd_index);
		}
	};
}
