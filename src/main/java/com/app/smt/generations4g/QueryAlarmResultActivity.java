/*
 * Fetches the current car's alarm log from the server, shows it in a list, and can mark one alarm
 * as dealt with. Both kinds of request go through doJsonObjectRequest to the same endpoint. Both
 * answers come back to the one onResponse, which tells them apart by the "func" field the server
 * echoes. AlarmLogAdapter receives this activity and calls showDealDialog, which starts the deal
 * path. A successful deal_alarminfo answer calls queryAlarm again, so the list reloads with the
 * new state.
 */
package com.app.smt.generations4g;

import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.AlarmLogAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.model.AlarmLogResponse;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.CustomDialog_toast;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报警记录列表: the current car's alarms between the extras "startime" and "endtime" (both
 * yyyy-MM-dd, the last day included). Tapping an untreated alarm's status offers to deal with it
 * (deal_alarminfo, as the home screen sends it), then the list is asked for again.
 */
public class QueryAlarmResultActivity extends BaseActivity implements View.OnClickListener,
		Response.Listener<JSONObject>, Response.ErrorListener {
	private static final String TAG = QueryAlarmResultActivity.class.getSimpleName();

	/**
	 * Each successful list answer gets a fresh AlarmLogAdapter, so a reload replaces the rows
	 * instead of adding to them.
	 */
	private ListView alarm_list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.query_alarm_result_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Alarm_record));
		alarm_list = (ListView) findViewById(R.id.alarm_list);
		queryAlarm();
	}

	private void queryAlarm() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_alarminfo");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_ID);
		req.put("startime", getIntent().getStringExtra("startime"));
		// Only the end date goes through StringUtil.getSpecifiedDayAfter; the start date is sent
		// exactly as the intent carried it.
		req.put("endtime", StringUtil.getSpecifiedDayAfter(getIntent().getStringExtra("endtime")));
		// With no current car (empty CAR_ID) nothing is sent and the list gets no adapter,
		// although the request map has already been built.
		if (!Constants.CAR_ID.equals("")) {
			doJsonObjectRequest(new JSONObject(req));
		}
	}

	/**
	 * Called by AlarmLogAdapter for an untreated alarm.
	 */
	public void showDealDialog(final AlarmLogResponse info) {
		CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(this);
		// alarms_values is a comma-separated list, and only its last item is parsed as the code
		// shown in the message; for example, "3,12" gives 12.
		String[] alarm_arry = info.getAlarms_values().split(",");
		builder.setTitle(getString(R.string.alert_setting_1));
		builder.setMessage(StringUtil.getAlarmString(Integer.valueOf(alarm_arry[alarm_arry.length - 1]), this)
				+ " " + info.getAlarm_strdatetime());
		builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				HashMap<String, Object> req = new HashMap<String, Object>();
				req.put("func", "deal_alarminfo");
				// The listener captures info, so the id sent is the one that was tapped, even if
				// the list reloads while the dialog is open.
				req.put("alarm_id", info.getAlarm_id());
				req.put("token", ConfigTools.getConfigValue("token", "0"));
				req.put("alarm_remark", "1");
				doJsonObjectRequest(new JSONObject(req));
			}
		});
		builder.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}

	private void doJsonObjectRequest(JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, Constants.NEW_SERVER_URI, json,
				this, this);
		// 20 s timeout and zero retries, so the state-changing deal_alarminfo POST is sent only
		// once.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		jsonObjectRequest.setTag(TAG);
		TjbApp.requestQueue.add(jsonObjectRequest);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btnTitleLeft) {
			finish();
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every network failure, for either request, gives the same toast and nothing is retried.
		DialogUtil.toast(this, getString(R.string.response_send_fail));
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			// get throws JSONException when "func" or "status_code" is missing. The catch below
			// only prints it, and the screen keeps what it showed.
			String fun_str = String.valueOf(response.get("func"));
			// The status is compared as text, so both the number 0 and the string "0" count as
			// success. Any other code, for either func, shows the query-failure toast.
			if (!String.valueOf(response.get("status_code")).equals("0")) {
				DialogUtil.toast(this, getString(R.string.Query_failure));
			} else if (fun_str.equals("query_alarminfo")) {
				ArrayList<AlarmLogResponse> list = new ArrayList<AlarmLogResponse>();
				// A data value of the string "null" means no alarms in the period.
				if (!response.getString("data").equals("null")) {
					Type type = new TypeToken<ArrayList<AlarmLogResponse>>() {}.getType();
					list = gson.fromJson(response.getString("data"), type);
				} else {
					DialogUtil.toast(this, getString(R.string.Did_not_information));
				}
				// The adapter is set in both branches, so an empty period also clears the rows
				// left from an earlier answer.
				alarm_list.setAdapter(new AlarmLogAdapter(this, list));
			} else if (fun_str.equals("deal_alarminfo")) {
				queryAlarm();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
