/*
 * Lets the user enter a whole-hour time-zone offset and pick one entry from a list, sends both to
 * the server for the current device, then polls until the device reports the outcome. onCreate
 * wires the views before init reads the stored zone and list index from the settings content
 * provider, so the EditText and the checked row start from saved values. The confirm button
 * validates the input and calls sendinfo. onResponse receives every reply, told apart by its
 * "func" field, and a successful SendLanguageZone starts cmd_index_runnable, which calls
 * query_operator_result every two seconds. A final result stops the polling and, on success,
 * writes the values back to the provider.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.model.OperationResponse;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class DateZoneSetActivity extends Activity implements View.OnClickListener,
		Response.Listener<JSONObject>, Response.ErrorListener {
	private Button btnTitleLeft;
	private EditText zonenumber;
	private ZoneAdapter nZoneAdapter;
	private String[] zoneName;
	private String[] zoneInteger;
	private ListView mlist;
	private LayoutInflater mInflater;
	/**
	 * Row index of the checked list entry: loaded from the "language" column, changed by row
	 * clicks, and sent as "language" by sendinfo.
	 */
	private int selectId = 0;
	private ProgressDialog progressDialog;
	public RequestQueue mQueue;
	private Button editok;
	private final int InitOk = 1008;
	private final int InitFail = 1009;
	public Update_Handler Update_Handler;
	public Gson gson = new Gson();
	public Handler query_handler = new Handler();
	/**
	 * Polls sent since the last command; reset to 0 whenever polling stops.
	 */
	public int query_count = 0;
	/**
	 * Identifier the server returned for the last SendLanguageZone command; each poll sends it
	 * back.
	 */
	public String cmd_index = "";
	/**
	 * Zone as text: empty until read from the provider or set by sendinfo, and it is the value
	 * saveKeySettings stores.
	 */
	private String timezone = "";
	
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			default:
				break;
			}
		};
	};


	/**
	 * True for two seconds after CanToastNoEdit shows a toast, which suppresses further toasts
	 * during that window.
	 */
	private boolean indisplay = false;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBarColor(this , getColor(R.color.titleBgColor));
		setContentView(R.layout.datezonelayout);
		mQueue = TjbApp.requestQueue;
		initView();
		setListener();
		init();
	}

	@Override
	protected void onDestroy() {
		// Stops polling and cancels pending requests tagged with this class's simple name, so
		// neither reaches a finished activity.
		query_handler.removeCallbacks(cmd_index_runnable);
		mQueue.cancelAll(DateZoneSetActivity.class.getSimpleName());
		super.onDestroy();
	}

	private void init() {
		// 获取sqlite当前值
		getKeySettings();
		// Created here, before any poll can run, because cmd_index_runnable sends its timeout
		// message through this handler.
		Update_Handler = new Update_Handler(this);
		zoneName = getResources().getStringArray(R.array.zonename);
		zoneInteger = getResources().getStringArray(R.array.zoneinteger);
		// The adapter is built after getKeySettings, so the row at the stored selectId is drawn as
		// checked.
		nZoneAdapter = new ZoneAdapter();
		mlist.setAdapter(nZoneAdapter);
	}

	private void setListener() {
		btnTitleLeft.setOnClickListener(this);
		editok.setOnClickListener(this);
	}

	private void initView() {
		zonenumber = (EditText) findViewById(R.id.zonenumber);
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		editok = (Button) findViewById(R.id.editok);
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mlist = (ListView) findViewById(R.id.mlist);
		TextView tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.datezoneset));
	}

	 private void saveKeySettings(){
		 	ContentValues values = new ContentValues();
			values.put("devId",Constants.CAR_KEY_ID);
			values.put("zone", timezone);
			values.put("language", selectId);
			// Update first, then insert when no row matches the current device id, so each save
			// leaves a row for that device.
			int count = getContentResolver().update(Constants.settingsUri,values, "devId=?", new String[]{Constants.CAR_KEY_ID});
			if (count <= 0) {
				getContentResolver().insert(Constants.settingsUri, values);
			}
	}
	private void getKeySettings() {
		Cursor c = this.getContentResolver().query(Constants.settingsUri, null,
				"devId=?", new String[]{Constants.CAR_KEY_ID}, null);
		// If several rows match, the last one read wins; with none, timezone stays empty and
		// selectId stays 0.
		while (c != null && c.moveToNext()) {
			timezone = c.getString(c.getColumnIndex("zone"));
			selectId  = c.getInt(c.getColumnIndex("language"));
		}
		if (c != null) {
			c.close();
		}
		zonenumber.setText(timezone);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTitleLeft:
			finish();
			break;
		case R.id.editok:
			// Checks run in order: no device, device offline, unparsable number, number out of
			// range; each failure shows a throttled toast and sends nothing.
			if(Constants.CAR_KEY_ID.equals("")){
				CanToastNoEdit(R.string.devices_no);
				break;
			}
			
			if(Constants.CAR_ISONLINE==0){
				CanToastNoEdit(R.string.devices_notonline);
				break;
			}
			String numberStr = zonenumber.getText().toString();
			int zone; 
			// Only whole numbers parse: "8" and "-5" pass, while "5.5" or an empty field fall into
			// the catch.
			try {
				zone = Integer.parseInt(numberStr);
			} catch (Exception e) {
				CanToastNoEdit(R.string.pedo_input_illegality_warn);
				e.printStackTrace();
				break;
			}
			// Accepts -12 to 12 inclusive, so 13 or -13 is rejected.
			if(zone < -12 || zone > 12){
				CanToastNoEdit(R.string.pedo_input_illegality_warn);
				break;
			}
			sendinfo(zone);
			break;
		}

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// Both the command reply and every poll reply arrive here; "func" picks the branch,
			// and a missing key or bad data ends in the catch below.
			String status_code = String.valueOf(response.get("status_code"));
			String fun_str = String.valueOf(response.get("func"));
			if (status_code.equals("0")) {
				if (fun_str.equals("SendLanguageZone")) {
					cmd_index = String.valueOf(response.get("cmd_index"));
					// The dialog can be cancelled, and the first poll is posted at once rather
					// than after a delay.
					progressDialog = ProgressDialog.show(this, getResources()
							.getString(R.string.wating_text), getResources()
							.getString(R.string.Send_data), false);
					progressDialog.setCancelable(true);
					query_handler.post(cmd_index_runnable);
					DialogUtil.toast(this,
							getResources().getString(R.string.datezoneset)
									+ getString(R.string.response_send_success));
				} else if (fun_str.equals("query_operator_result")) {
					Type type = new TypeToken<ArrayList<OperationResponse>>() {
					}.getType();
					String liststr = response.getString("data");
					ArrayList<OperationResponse> list = gson.fromJson(liststr, type);
					// Only the first array entry is read. cmd_result "1" leaves polling running;
					// "2" stops it, reports success and saves the zone and index; "3" stops it and
					// reports failure; any other value changes nothing.
					OperationResponse item = list.get(0);
					if(item.getCmd_result().equals("1")){
						return;
					}else if(item.getCmd_result().equals("2")){
						query_count = 0;
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						DialogUtil.toast(this,getResources().getString(R.string.datezoneset)+getResources().getString(R.string.suc_str));
						saveKeySettings();
					}else if(item.getCmd_result().equals("3")){
						query_count = 0;
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						DialogUtil.toast(this,getResources().getString(R.string.datezoneset)+getResources().getString(R.string.fail_str));
					}
				}
			} else {
				if(fun_str.equals("query_dev_status")){
				}else if (fun_str.equals("SendLanguageZone")) {
					DialogUtil.toast(this,
							getResources().getString(R.string.response_send_fail));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void sendinfo(int zone) {
		// Set before the request so that saveKeySettings, run after a successful poll, stores the
		// zone that was sent.
		timezone = zone + "";
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "SendLanguageZone");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_KEY_ID);
		req.put("language", selectId);
		// The sign goes into "direct" and the magnitude into "hours", with minutes always 0: -5
		// sends direct -1, hours 5; 0 sends direct 0, hours 0; 8 sends direct 1, hours 8.
		int hour = Math.abs(zone);
		if(zone<0){
			req.put("direct", -1);
			req.put("minutes", 0);
			req.put("hours", hour);
		}else if(zone==0){
			req.put("direct", 0);
			req.put("minutes", 0);
			req.put("hours", 0);
		}else{
			req.put("direct", 1);
			req.put("minutes", 0);
			req.put("hours", hour);
		}

		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
	}
	private void doJsonObjectRequest(final String url, JSONObject json) {
		// The activity is both the listener and the error listener, so every successful reply
		// comes back to onResponse.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, url, json, this, this);
		// 20-second timeout with no retries; the tag lets onDestroy cancel the request.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				 20000, 0,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjectRequest.setTag(DateZoneSetActivity.class.getSimpleName());
		mQueue.add(jsonObjectRequest);
	}
	
	private void CanToastNoEdit(int resid) {
		// A call within two seconds of a shown toast is dropped, so repeated taps do not stack
		// messages.
		if (!indisplay) {
			Toast.makeText(this, resid,Toast.LENGTH_SHORT).show();
			indisplay = true;
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					indisplay = false;
				}
			}, 2000);
		}
	}

	/**
	 * Asks the server for the outcome of the command with this index; the reply reaches onResponse
	 * with func "query_operator_result".
	 */
	private void query_operator_result(String cmd_index) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_operator_result");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("cmd_index", cmd_index);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
	}
	/**
	 * One row per entry of R.array.zonename, with the row at selectId marked as selected.
	 */
	class ZoneAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return zoneName.length;
		}

		@Override
		public Object getItem(int position) {
			return zoneName[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ZoneHolder holder;
			// Rows are recycled: a view is inflated only when none is passed in, and its child
			// views are cached in a ZoneHolder tag.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.zonelistitemlayout, null);
				holder = new ZoneHolder();
				holder.checkimage = (ImageView) convertView.findViewById(R.id.zoneimage);
				holder.zonename = (TextView) convertView.findViewById(R.id.zonename);
				holder.zoneitemlayout = convertView.findViewById(R.id.zoneitemlayout);
				holder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(holder);
			} else {
				holder = (ZoneHolder) convertView.getTag();
			}
			if (selectId == position) {
				holder.checkimage.setSelected(true);
			} else {
				holder.checkimage.setSelected(false);
			}
			// The last row's divider is hidden but still takes its space.
			if (position == (zoneName.length - 1)) {
				holder.divider.setVisibility(View.INVISIBLE);
			} else {
				holder.divider.setVisibility(View.VISIBLE);
			}

			holder.zoneitemlayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicking a row makes it the selection and redraws the list, so only that row
					// shows as selected.
					selectId = position;
					nZoneAdapter.notifyDataSetChanged();
				}
			});
			holder.zonename.setText(zoneName[position]);
			return convertView;
		}

	}

	class ZoneHolder {
		public ImageView checkimage;
		public TextView zonename;
		public View zoneitemlayout;
		public View divider;
	}

	/**
	 * Bound to the looper of the thread that created it, the main thread here, so its timeout
	 * branch can dismiss the dialog and show a toast.
	 */
	class Update_Handler extends Handler {
		private Activity context;

		public Update_Handler() {
		};

		public Update_Handler(Activity context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a "Fail_Message" of 1, the timeout sent by cmd_index_runnable, is handled; it
			// stops polling and reports a timeout.
			switch (msg.getData().getInt("Fail_Message")) {
			case 1:
				query_count = 0;
				closeProgressDialog();
				query_handler.removeCallbacks(cmd_index_runnable);
				DialogUtil.toast(context,getResources().getString(R.string.datezoneset)+getResources().getString(R.string.time_out_str));
				break;
			}
		}
	}
	Runnable cmd_index_runnable = new Runnable() {
		@Override
		public void run() {
			// Reschedules itself before querying, so a poll goes out every two seconds until
			// removeCallbacks is called. Once query_count exceeds Constants.QURY_TIME it also
			// sends the timeout message; if that limit were 10, the eleventh poll would trigger
			// it.
			query_handler.postDelayed(cmd_index_runnable, 2000);
			query_count++;
			query_operator_result(cmd_index);
			if (query_count > Constants.QURY_TIME) {
				Message msg = new Message();
				Bundle b = new Bundle();// 存放数据
				b.putInt("Fail_Message", 1);
				msg.setData(b);
				Update_Handler.sendMessage(msg);
			}
		}
	};
	public void closeProgressDialog() {
		// Null until a command has been accepted and the dialog shown.
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
}
