/*
 * Lets the user pick a start and end date and asks the server to close the account's track for
 * that range. initView fills both date fields with today's date from getWeek and wires the clicks.
 * Date fields open a picker that writes a zero-padded value back, and Send posts a "close_track"
 * JSON request through the shared Volley queue. onResponse treats status_code "0" as success,
 * toasts and closes the screen. Any other code or a network error only shows the failure toast.
 */
package com.app.smt.forg;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DateTimePickDialogUtil;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.TimeZone;

import org.json.JSONObject;

/** 关闭账号轨迹 */
public class CloseAccountTrackActivity extends BaseActivity implements View.OnClickListener, Response.Listener<JSONObject>,
		Response.ErrorListener {
	private String			TAG		= "CloseAccountTrackActivity";
	private EditText		etStartDate;
	private EditText		etEndDate;
	private Button			btnSend;
	public RequestQueue	mQueue;
	/**
	 * Static, so every instance shares these. getWeek writes them, and initView reads them as the
	 * default dates.
	 */
	private static String	mYear;
	private static String	mMonth;
	private static String	mDay;
	private static String	mWay;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.close_accoun_track_setting);
		initView();
	}
	public void initView() {
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getResources().getString(R.string.Close_account_track));
		btnTitleLeft.setOnClickListener(this);
		// Must run before the two setText calls below. Otherwise the static fields are null and
		// both fields show "null-null-null".
		getWeek();
		etStartDate = (EditText) findViewById(R.id.etStartDate);
		etStartDate.setOnClickListener(this);
		etEndDate = (EditText) findViewById(R.id.etEndDate);
		etEndDate.setOnClickListener(this);
		mQueue = TjbApp.requestQueue;
		etStartDate.setText(new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString());
		etEndDate.setText(new StringBuilder().append(mYear).append("-").append(mMonth).append("-").append(mDay).toString());
		btnSend = (Button) findViewById(R.id.btnSend);
		btnSend.setOnClickListener(this);
	}
	/**
	 * Builds zero-padded parts in GMT+8, whatever the device zone. For example, Calendar.MONTH 2
	 * plus 1 gives "3", which becomes "03", and day 7 becomes "07". The fields then join as
	 * year-03-07.
	 */
	public static void getWeek() {
		final Calendar c = Calendar.getInstance();
		c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
		mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
		if (Integer.parseInt(mMonth) < 10) {
			mMonth = "0" + mMonth;
		}
		mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
		if (Integer.parseInt(mDay) < 10) {
			mDay = "0" + mDay;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnSend:
				add_close_track();
				break;
			case R.id.etStartDate:
				// The local mMonth and mDay hide the static fields, so picking a date leaves the
				// default values untouched. Month 7 and day 3 are written as "07" and "03", giving
				// the same yyyy-MM-dd shape as the defaults.
				DateTimePickDialogUtil.showDatePickerDialog(CloseAccountTrackActivity.this, new DateTimePickDialogUtil.BackDatePicker() {
					@Override
					public void returnDatePicker(int year, int month, int day) {
						String mMonth = new StringBuilder().append(month).toString();
						String mDay = new StringBuilder().append(day).toString();
						if (month < 10) {
							mMonth = "0" + month;
						}
						if (day < 10) {
							mDay = "0" + day;
						}
						
						String trailedStartTime = new StringBuilder().append(year).append("-")
							.append(mMonth).append("-").append(mDay).toString();
						etStartDate.setText(trailedStartTime);
					}
				});
				break;
			case R.id.etEndDate:
				// Same formatting as the start date, but the result goes to the end field.
				DateTimePickDialogUtil.showDatePickerDialog(CloseAccountTrackActivity.this, new DateTimePickDialogUtil.BackDatePicker() {
					@Override
					public void returnDatePicker(int year, int month, int day) {
						String mMonth = new StringBuilder().append(month).toString();
						String mDay = new StringBuilder().append(day).toString();
						if (month < 10) {
							mMonth = "0" + month;
						}
						if (day < 10) {
							mDay = "0" + day;
						}
						String trailedStartTime = new StringBuilder().append(year).append("-")
							.append(mMonth).append("-").append(mDay).toString();
						etEndDate.setText(trailedStartTime);
						
					}
				});
				break;
			case R.id.btnTitleLeft:
				finish();
				break;
		}
	}
	/**
	 * The body carries the func name, the stored token, the device id from Constants.CAR_ID, and
	 * the two field texts exactly as shown. The dates are not checked, so an end before the start
	 * is still sent.
	 */
	private void add_close_track() {
		
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "close_track");
		// When no token has been stored, "0" is sent instead.
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_ID);
		req.put("start", etStartDate.getText().toString());
		req.put("end", etEndDate.getText().toString());
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		Log.e(TAG, "json1" + json1.optString("func"));
	}
	private void doJsonObjectRequest(String url, JSONObject json) {
		Log.e("OnRequest", url + "||" + json.optString("func"));
		if (!StringUtil.isEmpty(url)) {
			// Clears the whole cache of the shared queue before queueing the request.
			mQueue.getCache().clear();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,
				this, this);
			// 20 s timeout, 0 retries, so one attempt.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
			jsonObjectRequest.setTag(TAG);
			mQueue.add(jsonObjectRequest);
		}
	}
	@Override
	public void onErrorResponse(VolleyError volleyError) {
		Log.e(TAG, "onErrorResponse " + volleyError);
		DialogUtil.toast(CloseAccountTrackActivity.this, getResources().getString(R.string.track_closing_failed));
		
	}
	@Override
	public void onResponse(JSONObject response) {
		try {
			Log.e(TAG, "===" + response.toString());
			// A response without "status_code" makes getString throw. The catch below only prints
			// the trace, so the user gets no toast in that case.
			if (response.getString("status_code").equals("0")) {
				DialogUtil.toast(CloseAccountTrackActivity.this, getResources().getString(R.string.track_closed_successfully));
				// The screen closes only after success. After a failure it stays open so the dates
				// can be changed and sent again.
				finish();
			} else {
				DialogUtil.toast(CloseAccountTrackActivity.this, getResources().getString(R.string.track_closing_failed));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
}
