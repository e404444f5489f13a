/*
 * Hosts the car panel and side menu fragments and feeds the panel the car's last mileage, speed
 * and fuel. onCreate adds the fragments and sends one query_dev_gpsdata request. The panel passes
 * its Handler in through setHandler3, and onResponse posts the three values to that handler as
 * messages. If the handler is not set yet when the answer arrives, the values are dropped and the
 * request is not repeated.
 */
package com.app.smt.generations4g;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.model.CarLocationItem;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.view.CarRemoteFragment3;
import com.app.smt.view.MenuRightFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旧版主界面: the car data panel (CarRemoteFragment3) and the side menu (MenuRightFragment). The
 * panel gets the current car's mileage, speed and fuel from its last position report.
 */
public class StartUpMain extends FragmentActivity implements Response.Listener<JSONObject>, Response.ErrorListener {
	private static final String TAG = StartUpMain.class.getSimpleName();

	private Handler handler3;
	/**
	 * The application object; check_add_Car reads the account's car list from it.
	 */
	private TjbApp app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.start_up_main_layout);
		ConfigTools.getSharedPreferences(this);
		app = (TjbApp) getApplication();
		// On recreation the fragment manager restores both fragments itself, so adding them again
		// would stack duplicates in the containers.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.start_up_car_container, new CarRemoteFragment3())
					.add(R.id.start_up_menu_container, new MenuRightFragment()).commit();
		}
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_gpsdata");
		// The field takes a comma-separated id list, so the single car is sent as its id followed
		// by a comma.
		req.put("dev_id_arr", Constants.CAR_ID + ",");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		if (!Constants.CAR_ID.equals("")) {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Constants.NEW_SERVER_URI,
					new JSONObject(req), this, this);
			// 20 s timeout, no retries.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
			jsonObjectRequest.setTag(TAG);
			TjbApp.requestQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * CarRemoteFragment3 hands over its handler when it is attached.
	 */
	public void setHandler3(Handler handler) {
		handler3 = handler;
	}

	/**
	 * True when the account has a car; otherwise says so and the menu entry does nothing.
	 */
	public boolean check_add_Car() {
		if (app.getCarList() == null || app.getCarList().isEmpty()) {
			DialogUtil.toast(this, getString(R.string.devices_no));
			return false;
		}
		return true;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Errors are only logged, and the panel keeps whatever it already showed.
		Log.e(TAG, "onErrorResponse:" + error.toString());
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			// Both a success code and a registered handler are needed; if either is missing, the
			// answer is ignored.
			if (String.valueOf(response.get("status_code")).equals("0") && handler3 != null) {
				Type type = new TypeToken<ArrayList<CarLocationItem>>() {}.getType();
				ArrayList<CarLocationItem> list = new Gson().fromJson(response.getString("data"), type);
				if (list != null && list.size() > 0) {
					// Only one car was asked for, so only the first entry is used.
					CarLocationItem item = list.get(0);
					// The panel's codes: 4 mileage, 8 speed, 9 fuel.
					handler3.sendMessage(Message.obtain(handler3, 4, item.getGps_mileage()));
					handler3.sendMessage(Message.obtain(handler3, 8, item.getGps_speed()));
					handler3.sendMessage(Message.obtain(handler3, 9, item.getGps_oil()));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
