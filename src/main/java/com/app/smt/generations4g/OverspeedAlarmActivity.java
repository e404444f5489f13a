package com.app.smt.generations4g;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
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
import com.app.smt.model.OperationResponse;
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
 * 超速报警: the device's speed limit (km/h, 0 = off). It starts from devLimitSpeedValue, which
 * Setting stored; save sends SetDevLimitSpeed and polls the command result, and the value is
 * stored again once the device has taken it.
 */
public class OverspeedAlarmActivity extends BaseActivity implements View.OnClickListener,
		Response.Listener<JSONObject>, Response.ErrorListener {
	private static final String TAG = OverspeedAlarmActivity.class.getSimpleName();
	/** Each tap on plus or minus changes the limit by this many km/h. */
	private static final int SPEED_STEP = 10;

	private TextView sudu_set;
	private int speed;
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.overspeed_alarm_layout);
		ConfigTools.getSharedPreferences(this);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setText(getString(R.string.save_info));
		btnTitleRight.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Speed_setting));
		sudu_set = (TextView) findViewById(R.id.sudu_set);
		findViewById(R.id.sudu_jia_set).setOnClickListener(this);
		findViewById(R.id.sudu_jian_set).setOnClickListener(this);
		try {
			speed = Integer.parseInt(ConfigTools.getConfigValue("devLimitSpeedValue", "0"));
		} catch (NumberFormatException e) {
			speed = 0;
		}
		sudu_set.setText(String.valueOf(speed));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		query_handler.removeCallbacks(cmd_index_runnable);
		closeProgressDialog();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btnTitleLeft) {
			finish();
		} else if (id == R.id.sudu_jia_set) {
			speed = speed + SPEED_STEP;
			sudu_set.setText(String.valueOf(speed));
		} else if (id == R.id.sudu_jian_set) {
			if (speed >= SPEED_STEP) {
				speed = speed - SPEED_STEP;
			}
			sudu_set.setText(String.valueOf(speed));
		} else if (id == R.id.btnTitleRight) {
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("func", "SetDevLimitSpeed");
			req.put("token", ConfigTools.getConfigValue("token", "0"));
			req.put("dev_id", Constants.CAR_ID);
			req.put("speed", speed);
			if (!Constants.CAR_ID.equals("")) {
				doJsonObjectRequest(Constants.NEW_SERVER_URI2, new JSONObject(req));
			}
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
				if (fun_str.equals("SetDevLimitSpeed")) {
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
						ConfigTools.setConfigValue("devLimitSpeedValue", String.valueOf(speed));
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
				DialogUtil.toast(OverspeedAlarmActivity.this, getString(R.string.fail_str));
				return;
			}
			query_handler.postDelayed(cmd_index_runnable, 2 * 1000);
			query_operator_result(cmd_index);
		}
	};
}
