/*
 * A subclass builds a request map and calls sendCommand, which adds the token and device id and
 * posts it. Every reply comes back to onResponse. A reply whose func matches the sent command
 * starts the polling loop with its cmd_index, and polling replies end the loop on success or
 * refusal. Other successful replies go to onOtherResponse. The runnable schedules its next run
 * before each poll, so the loop stops only when removeCallbacks runs (on a result, on a failed
 * poll reply or in onDestroy) or when the count limit is hit. commandFunc, cmd_index, query_count
 * and the progress dialog are shared by the send, the replies and the runnable.
 */
package com.app.smt.generations4g;

import android.app.ProgressDialog;
import android.os.Handler;
import android.util.Log;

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
 * The "more features" screens that send one setting to the current car's device. As in Setting,
 * the command goes to NEW_SERVER_URI2, answers a cmd_index, and query_operator_result is polled
 * every 2 s until the device has taken it ("2"), refused it ("3") or QURY_TIME polls have passed.
 */
public abstract class BaseDevCommandActivity extends BaseActivity implements Response.Listener<JSONObject>,
		Response.ErrorListener {
	private static final String TAG = BaseDevCommandActivity.class.getSimpleName();

	private ProgressDialog progressDialog;
	private String commandFunc = "";

	/**
	 * Sends the command in req (its func and values) for Constants.CAR_ID. With no current car
	 * nothing is sent.
	 */
	protected void sendCommand(HashMap<String, Object> req) {
		// Lets onResponse tell this command's reply apart from replies to the screen's other
		// requests; it is set even when nothing is sent.
		commandFunc = String.valueOf(req.get("func"));
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_ID);
		if (!Constants.CAR_ID.equals("")) {
			doJsonObjectRequest(Constants.NEW_SERVER_URI2, new JSONObject(req));
		}
	}

	/** The device has taken the command. */
	protected abstract void onCommandDone();

	/** A successful reply to a request of the screen's own. */
	protected void onOtherResponse(String fun_str, JSONObject response) throws JSONException {
	}

	protected void doJsonObjectRequest(String url, JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, json, this, this);
		// A 20 s timeout with 0 retries, so a failed POST is not resent and reports once through
		// onErrorResponse.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		// onDestroy cancels queued requests by this tag; it is the same for every subclass,
		// because TAG is built from the base class.
		jsonObjectRequest.setTag(TAG);
		TjbApp.requestQueue.add(jsonObjectRequest);
	}

	private void query_operator_result(String cmd_index) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_operator_result");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("cmd_index", cmd_index);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, new JSONObject(req));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		TjbApp.requestQueue.cancelAll(TAG);
		// Stops the self-scheduling poll so it does not fire after the screen is gone.
		query_handler.removeCallbacks(cmd_index_runnable);
		closeProgressDialog();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only a toast is shown here; a poll loop already running is not removed and keeps its
		// schedule.
		DialogUtil.toast(this, getString(R.string.response_send_fail));
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			String fun_str = String.valueOf(response.get("func"));
			if (String.valueOf(response.get("status_code")).equals("0")) {
				if (fun_str.equals(commandFunc)) {
					cmd_index = String.valueOf(response.get("cmd_index"));
					progressDialog = ProgressDialog.show(this, getString(R.string.wating_text),
							getString(R.string.Send_data), false);
					// Resetting the count gives each new command the full QURY_TIME polls.
					query_count = 0;
					// post runs the first poll at once; each run then schedules the next one 2 s
					// later.
					query_handler.post(cmd_index_runnable);
				} else if (fun_str.equals("query_operator_result")) {
					Type type = new TypeToken<ArrayList<OperationResponse>>() {}.getType();
					ArrayList<OperationResponse> list = gson.fromJson(response.getString("data"), type);
					OperationResponse item = list.get(0);
					// "2" done, "3" refused; anything else keeps polling.
					if (item.getCmd_result().equals("2")) {
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						onCommandDone();
						DialogUtil.toast(this, getString(R.string.setting_success));
					} else if (item.getCmd_result().equals("3")) {
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						DialogUtil.toast(this, getString(R.string.fail_str));
					}
				} else {
					// Successful replies to requests a subclass sent itself through
					// doJsonObjectRequest.
					onOtherResponse(fun_str, response);
				}
			} else {
				DialogUtil.toast(this, getString(R.string.response_send_fail));
				// A rejected status ends the loop only for a poll reply; a rejected command reply
				// never started one.
				if (fun_str.equals("query_operator_result")) {
					query_handler.removeCallbacks(cmd_index_runnable);
					closeProgressDialog();
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	private int query_count = 0;
	private Handler query_handler = new Handler();
	private String cmd_index = "";
	// 每2秒轮询一次命令执行结果，超过次数后提示失败
	private Runnable cmd_index_runnable = new Runnable() {
		@Override
		public void run() {
			query_count = query_count + 1;
			// With QURY_TIME of 3, runs 1 to 3 each send a poll; run 4 closes the dialog, shows
			// failure and stops rescheduling.
			if (query_count > Constants.QURY_TIME) {
				closeProgressDialog();
				DialogUtil.toast(BaseDevCommandActivity.this, getString(R.string.fail_str));
				return;
			}
			// The next run is scheduled before the poll is sent; a later done or refused reply
			// removes it through removeCallbacks.
			query_handler.postDelayed(cmd_index_runnable, 2 * 1000);
			query_operator_result(cmd_index);
		}
	};
}
