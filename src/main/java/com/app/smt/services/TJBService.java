/*
 * Runs a polling loop on a Handler: each start stores the car ids from the intent, drops any
 * pending run and posts alarmRunnable, which sends one query and schedules itself again ten
 * seconds later. Replies arrive in onResponse, which compares the first returned alarm's id with
 * lastAlarmId so the broadcasts go out only when the newest alarm changes or all alarms are
 * cleared. lastAlarmId is the only state shared between replies. onDestroy stops the loop and
 * cancels the requests still waiting.
 */
package com.app.smt.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.model.AlarmLastTime;
import com.app.smt.model.CarItem;
import com.app.smt.utils.AppCommonTools;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报警服务: polls the server for the newest untreated alarm of the cars in "carcodestr" and tells
 * the home screen. A new alarm sends alarm_car_action (ALARM_STRING, the alarm text) and then
 * alarm_id_action (ALARM_STATE, the alarm type 0-12; ALARM_ID, the alarm id). When no untreated
 * alarm is left, deal_alarm_car_action hides the alarm again.
 */
public class TJBService extends Service implements Response.Listener<JSONObject>, Response.ErrorListener {
	private final String TAG = TJBService.class.getSimpleName();
	private static final String CHANNEL_ID = "TJBService";
	/**
	 * The delay counts from sending, not from the reply; with the 20-second timeout set below, two
	 * queries can be pending at once.
	 */
	private static final int ALARM_QUERY_TIME = 10 * 1000;

	/**
	 * A Handler made without a Looper binds to the thread creating the service, so the loop and
	 * its queries run there.
	 */
	private Handler handler = new Handler();
	private String carcodestr;
	/**
	 * null means no alarm is being shown, which is also the start state.
	 */
	private String lastAlarmId;

	/**
	 * 获得所选汽车ID，以逗号分隔
	 */
	public static String getSelectedCarCodes(List<CarItem> carList) {
		return AppCommonTools.getSelectedCarCodes(carList);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Started with startForegroundService from Android O on, so it must go to the foreground.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
					getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			Notification notification = new Notification.Builder(this, CHANNEL_ID)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(getString(R.string.app_name))
					.build();
			// startForeground needs a nonzero notification id; 1 is used.
			startForeground(1, notification);
		}
		// A later start replaces the car list used by the following queries.
		carcodestr = intent.getStringExtra("carcodestr");
		// Removing first keeps one loop alive; without it every start would add another
		// self-posting runnable and multiply the queries.
		handler.removeCallbacks(alarmRunnable);
		handler.post(alarmRunnable);
		return START_NOT_STICKY;
	}

	private Runnable alarmRunnable = new Runnable() {
		@Override
		public void run() {
			queryAlarm();
			// Rescheduled whether or not the query succeeds, so a failed query is simply retried
			// on the next tick.
			handler.postDelayed(this, ALARM_QUERY_TIME);
		}
	};

	// 查询最新的未处理报警
	private void queryAlarm() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_alarm_lasttime");
		// Falls back to "0" when no token is stored.
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id_arr", carcodestr);
		JSONObject json1 = new JSONObject(req);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
				Constants.NEW_SERVER_URI, json1, this, this);
		// 20-second timeout and no retries; the next tick takes the place of a retry.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		// The tag is what lets onDestroy cancel this service's pending requests without touching
		// others.
		jsonObjectRequest.setTag(TAG);
		TjbApp.requestQueue.add(jsonObjectRequest);
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Compared as text, so both the number 0 and the string "0" are accepted.
			if (!String.valueOf(response.get("status_code")).equals("0")) {
				return;
			}
			// A JSON null data becomes the text "null", which is caught just below so Gson is not
			// handed it.
			String data = String.valueOf(response.get("data"));
			ArrayList<AlarmLastTime> list = null;
			if (!data.equals("null")) {
				Type type = new TypeToken<ArrayList<AlarmLastTime>>() {
				}.getType();
				list = new Gson().fromJson(data, type);
			}
			// Resetting lastAlarmId means the clearing broadcast goes out once per transition, not
			// on every empty reply.
			if (list == null || list.size() == 0) {
				// 报警已处理
				if (lastAlarmId != null) {
					lastAlarmId = null;
					sendAlarmBroadcast(new Intent("deal_alarm_car_action"));
				}
				return;
			}
			// The newest alarm comes first; an alarm already shown is not sent again.
			AlarmLastTime item = list.get(0);
			if (item.getAlarm_id().equals(lastAlarmId)) {
				return;
			}
			lastAlarmId = item.getAlarm_id();
			// The alarm type is the last comma-separated field of alarm_values.
			String[] alarm_arry = item.getAlarms_values().split(",");
			// For "3,5,7" the type is 7; a non-numeric last field throws into the catch below
			// after lastAlarmId was already set, so that alarm is not broadcast later.
			int state = Integer.valueOf(alarm_arry[alarm_arry.length - 1]);

			// The text broadcast goes before the id broadcast.
			Intent carIntent = new Intent("alarm_car_action");
			carIntent.putExtra("ALARM_STRING", StringUtil.getAlarmString(state, this));
			sendAlarmBroadcast(carIntent);

			Intent idIntent = new Intent("alarm_id_action");
			idIntent.putExtra("ALARM_STATE", state);
			idIntent.putExtra("ALARM_ID", item.getAlarm_id());
			sendAlarmBroadcast(idIntent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendAlarmBroadcast(Intent intent) {
		// Setting the package limits delivery to this app's own receivers.
		intent.setPackage(getPackageName());
		sendBroadcast(intent);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Errors are only logged; the loop keeps running.
		Log.e(TAG, "query_alarm_lasttime error..." + error.toString());
	}

	@Override
	public void onDestroy() {
		// Stopping the loop before cancelAll keeps a new request from being queued after the
		// cancel.
		handler.removeCallbacks(alarmRunnable);
		TjbApp.requestQueue.cancelAll(TAG);
		super.onDestroy();
	}
}
