/*
 * Shows how far the current car travelled on a chosen day. It fetches that day's track points and
 * adds up the distance between each consecutive pair. The date starts at today and changes through
 * the date picker on txt_period. Each change calls queryTrail, which blanks the old figure,
 * cancels any answer still pending and sends a new request. onResponse does the summing and writes
 * the result in kilometres.
 */
package com.app.smt.generations4g;

import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.model.TrailResponseModel;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DateTimePickDialogUtil;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 里程统计: the distance the current car drove on one day, summed over the track points of that
 * day (query_paging_history_trace, as the track screen asks for them).
 */
public class QueryDistanceActivity extends BaseActivity implements View.OnClickListener,
		Response.Listener<JSONObject>, Response.ErrorListener {
	private static final String TAG = QueryDistanceActivity.class.getSimpleName();

	private TextView txt_period;
	private TextView txt_distance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_distance_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Mileage_statistics));
		txt_period = (TextView) findViewById(R.id.txt_period);
		txt_distance = (TextView) findViewById(R.id.txt_distance);
		txt_period.setOnClickListener(this);
		// Today is written in the same yyyy-MM-dd form the picker produces, and the first query
		// reads it back from this text.
		txt_period.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
		queryTrail(txt_period.getText().toString());
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.txt_period) {
			DateTimePickDialogUtil.showDatePickerDialog(this, new DateTimePickDialogUtil.BackDatePicker() {
				@Override
				public void returnDatePicker(int year, int month, int day) {
					// The month and day are zero-padded as the callback gives them; for example,
					// month 3 and day 7 end in "-03-07".
					String date = String.format(Locale.US, "%d-%02d-%02d", year, month, day);
					txt_period.setText(date);
					queryTrail(date);
				}
			});
		}
	}

	private void queryTrail(String date) {
		txt_distance.setText("");
		// cancelAll on the tag drops requests still queued or in flight for an earlier date.
		// Volley then delivers no late answer that could overwrite the figure for the newly picked
		// day.
		TjbApp.requestQueue.cancelAll(TAG);
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_paging_history_trace");
		req.put("dev_id", Constants.CAR_ID);
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("startime", date);
		req.put("endtime", StringUtil.getSpecifiedDayAfter(date));
		// Only the first page, of at most 5000 points, is asked for, and points beyond it are not
		// in the sum.
		req.put("pageIndex", "1");
		req.put("pageSize", "5000");
		// Without a current car no request goes out, and the distance stays blank after the reset
		// above.
		if (!Constants.CAR_ID.equals("")) {
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Constants.NEW_SERVER_URI,
					new JSONObject(req), this, this);
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
			jsonObjectRequest.setTag(TAG);
			TjbApp.requestQueue.add(jsonObjectRequest);
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// On a network failure txt_distance stays blank, because queryTrail cleared it before
		// sending.
		DialogUtil.toast(this, getString(R.string.Query_failure));
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			if (!String.valueOf(response.get("status_code")).equals("0")) {
				DialogUtil.toast(this, getString(R.string.Query_failure));
				return;
			}
			// This stays 0 when data is "null" or holds fewer than two points, which shows as
			// "0.00" plus the unit.
			double meters = 0;
			// A data value of the string "null" means no points for that day.
			if (!response.getString("data").equals("null")) {
				Type type = new TypeToken<ArrayList<TrailResponseModel>>() {}.getType();
				ArrayList<TrailResponseModel> list = gson.fromJson(response.getString("data"), type);
				float[] result = new float[1];
				// The loop starts at 1 so each pass measures from the previous point, and n points
				// give n-1 segments. distanceBetween writes metres into result[0], which is reused
				// on each pass.
				for (int i = 1; i < list.size(); i++) {
					Location.distanceBetween(list.get(i - 1).getGps_lat(), list.get(i - 1).getGps_lng(),
							list.get(i).getGps_lat(), list.get(i).getGps_lng(), result);
					meters += result[0];
				}
			}
			// Metres become kilometres with two decimals; for example, 1500 m shows "1.50".
			txt_distance.setText(String.format(Locale.US, "%.2f", meters / 1000) + getString(R.string.Km));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
