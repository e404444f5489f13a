/*
 * Android screen that loads a device's stored SOS phone numbers, lets the user edit up to three,
 * sends them to the server and then polls until the device reports a result. Every request goes
 * through doJsonObjectRequest on the shared Volley queue, and every reply comes back to
 * onResponse, which branches on the echoed "func" field. The startup status reply is passed
 * through mHandler to initOK, which fills the fields. After a successful SendDevSOS,
 * cmd_index_runnable sends query_operator_result every 2 s until a final result arrives or
 * Update_Handler ends the polling as a timeout.
 */
package com.app.smt.forg;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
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

import org.json.JSONArray;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class SosSetActivity extends Activity implements OnClickListener,Listener<JSONObject>,ErrorListener{
	/**
	 * Created in initData; receives only the timeout message that cmd_index_runnable posts once
	 * query_count exceeds Constants.QURY_TIME.
	 */
	public  Update_Handler Update_Handler;

	
	private Button backlayout;
	private EditText phonenumber;
	private EditText phonenumber2;
	private EditText phonenumber3;
	private View loadingprogress;
	private Button editok;
	public RequestQueue mQueue;
	
	private ProgressDialog progressDialog;

	private String spname="userinfo";
	private String sptcptype="uptime";
	private String PHONE1="phone1";
	private String PHONE2="phone2";
	private String PHONE3="phone3";
	/**
	 * What codes for mHandler; an InitOk message carries the devSOSInfo string in its Bundle under
	 * the SOSDATA key.
	 */
	private final int InitOk=1008;
	private final int InitFail=1009;
	private String SOSDATA="sosdate";
	/**
	 * Runs on the main thread: InitOk hands the SOS string to initOK, and InitFail hides the
	 * loading spinner and shows a failure toast. CanToastNoEdit also uses this handler for its
	 * 2-second reset.
	 */
	private Handler mHandler=new Handler(){
		public void handleMessage(Message msg) {
			
			switch (msg.what) {
			
			case InitOk:
				String mDate=msg.getData().getString(SOSDATA);
				initOK(mDate);
				break;
			case InitFail:
				loadingprogress.setVisibility(View.GONE);
				DialogUtil.toast(SosSetActivity.this, getString(R.string.Query_vehicle_failure));
				break;
			default:
				break;
			}
		};
	};
	private int mconnecttype=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.setStatusBarColor(this,getColor(R.color.titleBgColor));
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.sossetlayout);
		initView();
		initData();
		setListener();
	}

	private void setListener() {
		backlayout.setOnClickListener(this);
		editok.setOnClickListener(this);
		
	}

	/**
	 * The spinner is shown only when a device id is set, because getDeviceStatus sends nothing for
	 * an empty id and the spinner would otherwise never be hidden. mQueue must be assigned before
	 * getDeviceStatus, since doJsonObjectRequest adds to it.
	 */
	private void initData() {
		if(!Constants.CAR_KEY_ID.equals("")){
			loadingprogress.setVisibility(View.VISIBLE);
		}
		Update_Handler = new Update_Handler(this);
		mQueue = TjbApp.requestQueue;
		
		getDeviceStatus();
		
	}
	
	private void initView() {
		backlayout=(Button) findViewById(R.id.btnTitleLeft);
		phonenumber=(EditText)findViewById(R.id.phonenumber);
		phonenumber2=(EditText)findViewById(R.id.phonenumber2);
		phonenumber3=(EditText)findViewById(R.id.phonenumber3);
		loadingprogress=findViewById(R.id.loadingprogress);
		editok=(Button)findViewById(R.id.editok);
		
		((TextView) findViewById(R.id.tvTitleText)).setText(getString(R.string.method_sos));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		  case R.id.btnTitleLeft:
			  finish();
			  break;
		  case R.id.editok:
			  // Checks run in order (device set, device online, lengths, not all empty), and only
			  // the first failure is shown. Any non-empty number needs at least 8 characters, so
			  // "1234567" is rejected; blank fields are allowed as long as at least one is filled.
			  if(Constants.CAR_KEY_ID.equals("")){
				  CanToastNoEdit(R.string.devices_no);
				  break;
			  }
			  if(Constants.CAR_ISONLINE==0){
				  CanToastNoEdit(R.string.devices_notonline);
				  break;
			  }
			  
			  String phone1=phonenumber.getText().toString();
			  String phone2=phonenumber2.getText().toString();
			  String phone3=phonenumber3.getText().toString();
			  
			  if ((phone1.length()>0&&phone1.length()<8)||
					  (phone2.length()>0&&phone2.length()<8)||
					  (phone3.length()>0&&phone3.length()<8)) {
				  CanToastNoEdit(R.string.phonenumbernotice);
				  break;
			  }
			  if ((phone1.isEmpty()&&phone2.isEmpty())&&phone3.isEmpty()) {
				  CanToastNoEdit(R.string.clickoninput);
				  break;
			  }
			  sendinfo();
			  break;
			default:
				break;
		}
		
	}
	
	/**
	 * Builds a SetDevHeartBeat request whose interval is given in hours and sent in seconds, e.g.
	 * 2 becomes 7200.
	 */
	private void sendinfo(int i){
		HashMap<String,Object> req=new HashMap<String,Object>();
		req.put("func", "SetDevHeartBeat");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_KEY_ID);
		req.put("interval_seconds",i*3600);
		
		
		JSONObject json1=new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
	}
	
	/**
	 * All three fields are sent as typed, with empty ones sent as empty strings, and the reply is
	 * handled in the SendDevSOS branch of onResponse.
	 */
	private void sendinfo(){
		HashMap<String,Object> req=new HashMap<String,Object>();
		req.put("func", "SendDevSOS");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_KEY_ID);
		req.put("type", 1);
		req.put("first_sim", phonenumber.getText().toString());
		req.put("second_sim",phonenumber2.getText().toString());
		req.put("third_sim", phonenumber3.getText().toString());
		
		
		JSONObject json1=new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
	}
	
	
	/**
	 * This activity is both the success and error listener, so every reply lands in onResponse or
	 * onErrorResponse. The policy gives a 20 s timeout with no retries, and the tag lets onDestroy
	 * cancel everything still queued.
	 */
	private void doJsonObjectRequest(String url,JSONObject json) {
		
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, url, json, this, this);

		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
				20000, 0, 1f));
		jsonObjectRequest.setTag(SosSetActivity.class.getSimpleName());
		mQueue.add(jsonObjectRequest);
		
	}
	
	
	
	
	private boolean indisplay=false;
	/**
	 * Throttles validation toasts: after one is shown, further calls within 2000 ms are dropped
	 * until the posted runnable clears indisplay.
	 */
	private void CanToastNoEdit(int resid) {
		if (indisplay) {
			return;
		}else {
			Toast.makeText(SosSetActivity.this, resid, Toast.LENGTH_SHORT).show();
			indisplay=true;;
             mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					indisplay=false;
				}
			}, 2000);
		}
	}

	@Override
	protected void onDestroy() {
		// Clearing all three handlers stops the polling runnable and any pending messages from
		// touching views after the activity is gone.
		query_handler.removeCallbacksAndMessages(null);
		Update_Handler.removeCallbacksAndMessages(null);
		mHandler.removeCallbacksAndMessages(null);
		closeProgressDialog();
		mQueue.cancelAll(SosSetActivity.class.getSimpleName());
		super.onDestroy();
	}
	
	

	@Override
	public void onErrorResponse(VolleyError error) {
		// Reports failure only while the initial loading spinner is visible, so errors from
		// sending or polling show nothing here. onResponse also calls this with null when parsing
		// fails.
		if (loadingprogress.getVisibility()==View.VISIBLE) {
			loadingprogress.setVisibility(View.GONE);
			DialogUtil.toast(SosSetActivity.this, getString(R.string.Query_vehicle_failure));
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			// A status_code of "0" means success; the "func" value echoed back picks which request
			// the reply belongs to.
			String status_code = String.valueOf(response.get("status_code"));
			String fun_str = String.valueOf(response.get("func"));
			if (status_code.equals("0")) {
				if (fun_str.equals("SendDevSOS")) {
					
					// cmd_index is stored for the polling requests, the dialog can be dismissed by
					// the user, and the first poll is posted at once.
					cmd_index = String.valueOf(response.get("cmd_index"));
					progressDialog = ProgressDialog.show(SosSetActivity.this, getResources().getString(R.string.wating_text), getResources().getString(R.string.Send_data), false);
					progressDialog.setCancelable(true);
					
					query_handler.post(cmd_index_runnable);
					DialogUtil.toast(this, getResources().getString(R.string.method_sos)+getString(R.string.response_send_success));
					
					
				}else if(fun_str.equals("query_operator_result")){
					
					Type type = new TypeToken<ArrayList<OperationResponse>>() {}.getType();
					String liststr=response.getString("data");
					OperationResponse item = ((ArrayList<OperationResponse>) gson
										.fromJson(liststr,
										type)).get(0);
					// Result "1" keeps polling. "2" stops polling, sends SendDevStatu and reports
					// success, and "3" stops polling and reports failure. Any other value leaves
					// the runnable running until the timeout.
					if (!item.getCmd_result().equals("1")) {
						
						if (item.getCmd_result().equals("2")) {
							query_count = 0;
							query_handler.removeCallbacks(cmd_index_runnable);
							SendDevStatu();	
							closeProgressDialog();
							
							DialogUtil.toast(SosSetActivity.this, getResources().getString(R.string.method_sos)+getResources().getString(R.string.suc_str));
						
						}else if (item.getCmd_result().equals("3")) {
							query_count = 0;
							query_handler.removeCallbacks(cmd_index_runnable);
							closeProgressDialog();
							DialogUtil.toast(SosSetActivity.this, getResources().getString(R.string.method_sos)+getResources().getString(R.string.fail_str));
						}
						
					} 
				
				}else if (fun_str.equals("query_dev_status")) {
					// Only the first element's devSOSInfo is used. Any InitOk message still queued
					// is removed, so only the newest data reaches initOK.
					JSONArray jsarray =new JSONArray(response.getString("data"));
					if (jsarray != null && jsarray.length() > 0) {
							JSONObject jsob = jsarray.getJSONObject(0);
							
							if (jsob.has("devSOSInfo")) {
								try {
									String tmpString=jsob.getString("devSOSInfo");
									Message msg=new Message();
									Bundle b = new Bundle();
									b.putString(SOSDATA, tmpString);
									msg.setData(b);
									msg.what=InitOk;
									mHandler.removeMessages(InitOk);
									mHandler.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
								}

							}
					}
				}
				
				
			}else {
				// On a non-zero status, a failed status query ends the initial load, a failed send
				// only shows a toast, and a failed result query stops polling.
				if (fun_str.equals("query_dev_status")) {
					mHandler.sendEmptyMessage(InitFail);
					
				}else {
				
					if (fun_str.equals("SendDevSOS")) {
						DialogUtil.toast(this, getResources().getString(R.string.response_send_fail));
						
					}else if(fun_str.equals("query_operator_result")){
						
						query_count = 0;
						query_handler.removeCallbacks(cmd_index_runnable);
						closeProgressDialog();
						DialogUtil.toast(this, getResources().getString(R.string.method_sos)+getResources().getString(R.string.fail_str));
					}
				}
			}
		} catch (Exception e) {
			// Any parse error hides the spinner through onErrorResponse. If the send dialog is up,
			// polling is also stopped and failure is reported.
			e.printStackTrace();
			onErrorResponse(null);
			if (progressDialog != null && progressDialog.isShowing()) {
				query_count = 0;
				query_handler.removeCallbacks(cmd_index_runnable);
				closeProgressDialog();
				DialogUtil.toast(this, getResources().getString(R.string.method_sos)+getResources().getString(R.string.fail_str));
			}
		}
		
	}
	
	
	  
	  
	/**
	 * Number of polls since the last reset; every final outcome sets it back to 0.
	 */
	public int query_count = 0;
	public String cmd_index = "";

	public Gson gson = new Gson();
	  
	 
	 public Handler query_handler = new Handler();
	 /**
	  * The runnable schedules its own next run before anything else, so it repeats every 2 s until
	  * removeCallbacks is called. Once the count passes QURY_TIME, the Fail_Message posted here
	  * makes Update_Handler remove that pending run. For example, if QURY_TIME were 10, the 11th
	  * run, about 20 s after the first, would end the polling.
	  */
	 Runnable cmd_index_runnable = new Runnable() {
			public void run() {

				query_handler.postDelayed(cmd_index_runnable, 2000);
				query_count = query_count + 1;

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
		
		 /**
		  * As an inner class it reaches query_count, query_handler and the dialog directly. Only
		  * Fail_Message equal to 1 does anything, and a message without that key reads as 0 and is
		  * ignored. The no-argument constructor leaves context null, which the toast call uses.
		  */
		 @SuppressLint("HandlerLeak") 
		 class Update_Handler extends Handler 
		 {

		        public Update_Handler(Activity context) {
		            this.context = context;
		        }

		        public Update_Handler(){}
		        private Activity context;
		        @Override
		        public void handleMessage(Message msg) {
		            super.handleMessage(msg);
		            switch (msg.getData().getInt("Fail_Message")) {

					case 1:
						query_count=0;
						closeProgressDialog();
						query_handler.removeCallbacks(cmd_index_runnable);
						DialogUtil.toast(context, getResources().getString(R.string.method_sos)+getResources().getString(R.string.time_out_str));
						break;

					default:
						break;
					}
		        }
		    }

		 /**
			 * 关闭提示框
			 */
			public void closeProgressDialog() {
				// Does nothing if no dialog has been shown yet.
				if (progressDialog != null)
					progressDialog.dismiss();
			}

			/**
			 * Sends the stored command index to NEW_SERVER_URI2; the reply is handled in the
			 * query_operator_result branch of onResponse.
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
			 * 获取设备状态
			 * */
			private void getDeviceStatus(){
				HashMap <String,Object> req=new HashMap<String,Object>();
				req.put("func", "query_dev_status");
				req.put("token",ConfigTools.getConfigValue("token", "0"));
				req.put("dev_id", Constants.CAR_KEY_ID);
				
				// The map is built even when no device is set, but nothing is sent in that case.
				if(!Constants.CAR_KEY_ID.equals("")){
					JSONObject json=new JSONObject(req);
					doJsonObjectRequest(Constants.NEW_SERVER_URI,json);
				}
			}
			
			/**
			 * Its reply echoes "SendDevStatu", which matches no branch in onResponse, so the reply
			 * has no visible effect.
			 */
			private void SendDevStatu(){
				HashMap <String,Object> req=new HashMap<String,Object>();
				req.put("func", "SendDevStatu");
				req.put("token",ConfigTools.getConfigValue("token", "0"));
				req.put("dev_id", Constants.CAR_KEY_ID);
				
				if(!Constants.CAR_KEY_ID.equals("")){
					JSONObject json=new JSONObject(req);
					doJsonObjectRequest(Constants.NEW_SERVER_URI2,json);
				}
			}
			/**
			 * Expects "flag:first:second:third" and fills the fields only when the flag is "1".
			 * For example, "1:A:B" splits into 3 parts, so fields one and two are set and field
			 * three is left as it was. Null, empty or other input changes no field, but the
			 * spinner is hidden in every case.
			 */
			private void initOK(String string){
				if (string==null||string.equals("")) {
				}else {
					String[] phonearray=string.split(":");
					if (phonearray.length>1) {
						if (phonearray[0].equals("1")) {
							phonenumber.setText(phonearray[1]);
							if (phonearray.length>3) {
								phonenumber3.setText(phonearray[3]);
							}
							if (phonearray.length>2) {
								phonenumber2.setText(phonearray[2]);
							}
						}
					}
					
					
				}
				loadingprogress.setVisibility(View.GONE);
			}
	
}
