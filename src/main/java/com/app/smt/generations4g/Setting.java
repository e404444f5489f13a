/*
 * Settings menu that opens five feature screens from a grid, and refreshes the stored device
 * settings when the screen opens. Unless ForgSmtCarHomeFragment.Online_state is "2", it first
 * sends SendDevStatu. It then polls query_operator_result every 2 s with the returned cmd_index. A
 * result of "2" triggers query_dev_status, and a result of "3" ends with a failure toast. If
 * Online_state is "2", it asks for the status directly. All replies share one onResponse, which
 * branches on the reply's func field. The status reply is saved field by field through
 * ConfigTools. If polling runs past Constants.QURY_TIME, a message to Update_Handler shuts down
 * the dialog and the poll loop.
 */
package com.app.smt.generations4g;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.charge.MyFloatView;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.model.DevStatusItem;
import com.app.smt.model.OperationResponse;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.ECLAIR)
public class Setting extends BaseActivity implements Response.Listener<JSONObject>, Response.ErrorListener,OnItemClickListener, OnClickListener {
	private static final String TAG = Setting.class.getSimpleName();

	/**
	 * Receives the poll-timeout message from cmd_index_runnable. It is created in onCreate, before
	 * any reply can start polling.
	 */
	public Update_Handler Update_Handler;
	
	public TjbApp app;
	
	public RequestQueue mQueue;
	
	private LinearLayout main;

	private ImageAdapter adapter;

	private GridView gvSetting;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Grid position drawn as selected. -1 matches no position, so every cell's background is reset
	 * to transparent until setSelection changes it.
	 */
	private int clickTemp = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.setting_layout);
		ConfigTools.getSharedPreferences(this);
		app = (TjbApp) getApplicationContext();
		mQueue = TjbApp.requestQueue;

		main = (LinearLayout) findViewById(R.id.main_setting);
		main.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Tapping the screen background closes the floating popup, if one is open, and
				// clears its static shown flag.
				if (MyFloatView.isShowed) {
					MyFloatView.popWindow.dismiss();
					MyFloatView.isShowed = false;
				}
			}
		});
		initViews();
		Update_Handler=new Update_Handler(this);
		// Online_state is a static string compared with "2". Every other value, including an empty
		// one, takes the refresh-command path.
		if(!ForgSmtCarHomeFragment.Online_state.equals("2")){
			SendDevStatu();
		}else{
			query_dev_status();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The runnable posts itself again, so without removeCallbacks polling would go on after
		// the screen is gone. cancelAll drops the requests tagged here, and the dialog is closed
		// so it is not left attached to a dead window.
		query_handler.removeCallbacks(cmd_index_runnable);
		mQueue.cancelAll(TAG);
		closeProgressDialog();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back consumes the key and just finishes; the cleanup in onDestroy still runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViews() {
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleLeft.setText("");
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setVisibility(View.INVISIBLE);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.menu4));

		gvSetting = (GridView) findViewById(R.id.gvSetting);
		adapter = new ImageAdapter(this);
		adapter.setList(initList());
		gvSetting.setAdapter(adapter);
		gvSetting.setOnItemClickListener(this);
	}
	/****************发送刷新车辆状态指令******请求设备******START******************/
	private void SendDevStatu() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "SendDevStatu");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_ID);
		// With an empty CAR_ID nothing is sent, so no dialog appears and no polling starts.
		if(!Constants.CAR_ID.equals("")){
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
		}
	}
	/****************查询车辆执行命令结果****轮询******START******************/
	private void query_operator_result(String cmd_index){
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_operator_result");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		// cmd_index comes from the SendDevStatu reply, which lets the server match this poll to
		// that command.
		req.put("cmd_index", cmd_index);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
	}
	/****************查询车辆状态*********START******************/
	private void query_dev_status(){
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_status");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_ID);
		if(!Constants.CAR_ID.equals("")){
			JSONObject json1 = new JSONObject(req);
			// This goes to NEW_SERVER_URI, not URI2. It uses its own error listener so that a
			// network failure closes the dialog rather than being ignored.
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1, statusErrorListener);
		}
	}
	// A failed status fetch closes the dialog and reports failure.
	private final Response.ErrorListener statusErrorListener = new Response.ErrorListener() {
		@Override
		public void onErrorResponse(VolleyError error) {
			closeProgressDialog();
			DialogUtil.toast(Setting.this, getResources().getString(R.string.Update_fail));
		}
	};
	/**
	 * Default overload: the activity's empty onErrorResponse handles errors.
	 */
	private void doJsonObjectRequest(String url, JSONObject json){
		doJsonObjectRequest(url, json, this);
	}
	private void doJsonObjectRequest(String url, JSONObject json, Response.ErrorListener errorListener){
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST, url, json, this, errorListener);
		// A 20 s timeout with no retries. Errors other than status-fetch errors land in the empty
		// onErrorResponse, so a lost poll request is simply skipped until the next tick.
		jsonObjectRequest.setRetryPolicy(
				new DefaultRetryPolicy(
						20000,
						0,
						1.0f));
		jsonObjectRequest.setTag(TAG);
		mQueue.add(jsonObjectRequest);
	}
	
	 /**
	  * The order here must match settingIcons and the case numbers in onItemClick. Entry 0 pairs
	  * with the first icon and with OverspeedAlarmActivity, and so on up to entry 4.
	  */
	 private  List<GridInfo> initList() {
		
	        List<GridInfo> list = new ArrayList<GridInfo>();
	        list.add(new GridInfo(getResources().getString(R.string.Speed_setting)));
	        list.add(new GridInfo(getResources().getString(R.string.Mileage_statistics)));
	        list.add(new GridInfo(getResources().getString(R.string.Alarm_record)));
	        list.add(new GridInfo(getResources().getString(R.string.Vehicle_security)));
	        list.add(new GridInfo(getResources().getString(R.string.method_fence)));
	        return list;
	    }
	/*功能菜单图标*/
	private Integer[] settingIcons = { 
		R.drawable.awaystatistics,
		R.drawable.lichengtongji,
		R.drawable.main_alarm,
		R.drawable.main_car,
		R.drawable.weilan_bg,
	};
	
	/**
	 * View holder stored in each cell's tag, so recycled cells skip findViewById.
	 */
	private final class GridHolder {
		ImageView appImage;
		TextView appName;
	}

	public class GridInfo {
		public GridInfo(String name) {
			this.name = name;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		private String name;
	}

	public class ImageAdapter extends BaseAdapter {
		
		public ImageAdapter(Context c) {
			context = c;
		}

		/**
		 * The inflater is also obtained here, so setList must run before the grid asks for any
		 * view.
		 */
		public void setList(List<GridInfo> list) {
			this.list = list;
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		/**
		 * Writes the activity's clickTemp directly; getView reads the same field.
		 */
		public void setSelection(int position) {
			clickTemp = position;
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int index) {
			return list.get(index);
		}

		public long getItemId(int index) {
			return index;
		}

		public View getView(int index, View convertView, ViewGroup parent) {
			GridHolder holder;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.grid_item, null);
				holder = new GridHolder();
				holder.appImage = (ImageView) convertView.findViewById(R.id.image_item);
				holder.appName = (TextView) convertView.findViewById(R.id.text_item);
				convertView.setTag(holder);
			} else {
				holder = (GridHolder) convertView.getTag();
			}
			GridInfo info = list.get(index);
			if (info != null) {
				// The icon is indexed by position, so the list may not hold more entries than
				// settingIcons.
				holder.appImage.setBackgroundResource(settingIcons[index]);
				holder.appName.setText(info.getName());
			}
			// Only cells other than the selected one are reset. The selected cell keeps whatever
			// background it already had.
			if (index != clickTemp) {
				convertView.setBackgroundColor(Color.TRANSPARENT);
			}
			return convertView;
		}

		private List<GridInfo> list;
		private LayoutInflater mInflater;
		private Context context;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		switch (position) {
		case 0:
			Intent gfsIntent = new Intent(Setting.this, OverspeedAlarmActivity.class);
			startActivity(gfsIntent);
			break;

		case 1:
			Intent v1Intent = new Intent(Setting.this, QueryDistanceActivity.class);
			startActivity(v1Intent);
			break;

		case 2:
			Intent v2Intent = new Intent(Setting.this, QueryAlarmLogActivity.class);
			startActivity(v2Intent);
			break;

		case 3:
			Intent csIntent = new Intent(Setting.this, AlarmSettingActivity.class);
			startActivity(csIntent);
			break;
		case 4:
			 // A stored language of "CN" opens WeiLanActivity; any other value opens
			 // WeiLanGoogleActivity.
			 if (ConfigTools.getConfigValue("LOCALE_LANGUAGE",Constants.LOCALE_LANGUAGE).equals("CN")) {
				Intent weiqiang = new Intent(Setting.this, WeiLanActivity.class);
				startActivity(weiqiang);
				
			}else {
				
				Intent weiqiang = new Intent(Setting.this, WeiLanGoogleActivity.class);
				startActivity(weiqiang);
				
			}
			break;
		
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTitleLeft:
			finish();
			break;
		default:
			break;
		}
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		
	}
	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			if(String.valueOf(response.get("status_code")).equals("0")){
				String fun_str=String.valueOf(response.get("func"));
				if(fun_str.equals("SendDevStatu")){
					// Keeps the command index for the runnable, shows a progress dialog the user
					// can cancel, and starts polling at once. Later polls follow every 2 s.
					cmd_index=String.valueOf(response.get("cmd_index"));
					progressDialog=ProgressDialog.show(Setting.this, getResources().getString(R.string.wating_text), getResources().getString(R.string.Update_data), false);
					progressDialog.setCancelable(true);
					query_handler.post(cmd_index_runnable);
				}else if(fun_str.equals("query_operator_result")){
					String liststr=response.getString("data");
				    Type type = new TypeToken<ArrayList<OperationResponse>>(){}.getType();  
				    ArrayList<OperationResponse> list = gson.fromJson(liststr, type); 
				    // Only the first entry is read. "2" stops polling and fetches the status, "3"
				    // stops with failure, and any other value leaves the poll running.
				    OperationResponse item=list.get(0);
				    if(item.getCmd_result().equals("2")){
				    	query_handler.removeCallbacks(cmd_index_runnable);
				    	query_dev_status();
				    }else if(item.getCmd_result().equals("3")){
				    	query_handler.removeCallbacks(cmd_index_runnable);
				    	closeProgressDialog();
				    	DialogUtil.toast(Setting.this, getResources().getString(R.string.Update_fail));
				    }
				}else if(fun_str.equals("query_dev_status")){
					String liststr=response.getString("data");
					Type type = new TypeToken<ArrayList<DevStatusItem>>(){}.getType();  
					ArrayList<DevStatusItem> list = gson.fromJson(liststr, type); 
					DevStatusItem item=list.get(0);
					// Stores every status field before the dialog closes and the success toast
					// appears.
					UpdataConfig(item);
					closeProgressDialog();
					DialogUtil.toast(Setting.this, getResources().getString(R.string.Update_suc));
				}
			}else {
				// Any non-zero status shows the send-failure toast. For the poll and status
				// replies, it also stops polling or closes the dialog and adds the update-failure
				// toast.
				DialogUtil.toast(Setting.this, getResources().getString(R.string.response_send_fail));
				String fun_str=String.valueOf(response.get("func"));
				if(fun_str.equals("query_operator_result")){
					query_handler.removeCallbacks(cmd_index_runnable);
					closeProgressDialog();
					DialogUtil.toast(Setting.this, getResources().getString(R.string.Update_fail));
			    }else if(fun_str.equals("query_dev_status")){
			    	closeProgressDialog();
			    	DialogUtil.toast(Setting.this, getResources().getString(R.string.Update_fail));
				}
			}
		}catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * The dialog is dismissed but the field is kept, so later calls dismiss the same dialog again.
	 */
	public void closeProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}
	class Update_Handler extends Handler {
		private Activity context;
		public Update_Handler() {}

		public Update_Handler(Activity context) {
			this.context = context;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// getInt returns 0 when the key is absent, so only messages carrying Fail_Message = 1
			// act.
			int fail_val=msg.getData().getInt("Fail_Message");
			if(fail_val==1){
				closeProgressDialog();
				query_handler.removeCallbacks(cmd_index_runnable);
				DialogUtil.toast(context, getResources().getString(R.string.Update_fail));
			}
		}
	}
	
	/**
	 * Writes each status field under a fixed config key, turning null into "" so that every key is
	 * always overwritten.
	 */
	public void UpdataConfig(DevStatusItem item){
		ConfigTools.setConfigValue("devStrMaintainStartDateTime", onValue(item.getDevStrMaintainStartDateTime()));
		 ConfigTools.setConfigValue("devMaintainIntervalMilage", onValue(item.getDevMaintainIntervalMilage()));
		   ConfigTools.setConfigValue("devMaintainInterval", onValue(item.getDevMaintainInterval()));
		   ConfigTools.setConfigValue("devStrDrivingPerieNextCheckDateTime", onValue(item.getDevStrDrivingPerieNextCheckDateTime()));
		   ConfigTools.setConfigValue("devStrDrivingLiceenseNextCheckDateTime", onValue(item.getDevStrDrivingLiceenseNextCheckDateTime()));
		   ConfigTools.setConfigValue("devStrInsuranceNextCheckDateTime", onValue(item.getDevStrInsuranceNextCheckDateTime()));
		   ConfigTools.setConfigValue("devStrDrivingPerieInteralTime", onValue(item.getDevStrDrivingPerieInteralTime()));
		   ConfigTools.setConfigValue("devStrDrivingLiceenseInteralTime",onValue( item.getDevStrDrivingLiceenseInteralTime()));
		   ConfigTools.setConfigValue("devStrInsuranceInteralTime", onValue(item.getDevStrInsuranceInteralTime()));
		   ConfigTools.setConfigValue("devVibrateLevel", onValue(item.getDevVibrateLevel()));
		   ConfigTools.setConfigValue("devVibrateDelayTime", onValue(item.getDevVibrateDelayTime()));
		   ConfigTools.setConfigValue("devSMSStatus", onValue(item.getDevSMSStatus()));
		   ConfigTools.setConfigValue("devStrForbiddingStartDateTime", onValue(item.getDevStrForbiddingStartDateTime()));
		   ConfigTools.setConfigValue("devStrForbiddingEndDateTime", onValue(item.getDevStrForbiddingEndDateTime()));
		   ConfigTools.setConfigValue("devStopCarAlarmStatus", onValue(item.getDevStopCarAlarmStatus()));
		   ConfigTools.setConfigValue("devStopCarAlarmDelayDateTime", onValue(item.getDevStopCarAlarmDelayDateTime()));
		   ConfigTools.setConfigValue("devLimitSpeedValue",onValue( item.getDevLimitSpeedValue()));
		   ConfigTools.setConfigValue("devSOSInfo", onValue(item.getDevSOSInfo()));
		   ConfigTools.setConfigValue("devMasterNumber", onValue(item.getDevMasterNumber()));
		   ConfigTools.setConfigValue("devBaseStation", onValue(item.getDevBaseStation()));
	}
	public String onValue(String str){
    	String SS=str;
    	if(SS==null){
    		SS="";
    	}
    	return SS;
    }
	/**
	 * Number of polls run since this activity was created.
	 */
	public int query_count=0;
	public Handler query_handler=new Handler();
	public String cmd_index="";
	// 每2秒轮询一次命令执行结果，超过次数后提示失败
	Runnable cmd_index_runnable = new Runnable() {

		@Override
		public void run() {
			// The next tick is scheduled before this poll is sent, so the loop keeps going
			// whatever the reply. Say QURY_TIME were 10: the 11th run, about 20 s after the first,
			// sends the failure message, and that message removes the callbacks.
			query_handler.postDelayed(cmd_index_runnable, 2*1000);
			query_count=query_count+1;
			query_operator_result(cmd_index);
			if(query_count>Constants.QURY_TIME){
				Message msg=new Message();
				Bundle b=new Bundle();
				b.putInt("Fail_Message", 1);
				msg.setData(b);
				Update_Handler.sendMessage(msg);
			}
		}
	};
	
}
