/*
 * Loads a device's step-counting settings from the server, shows them for editing and sends the
 * edited values back. Both the load ("GetHealthSet") and the save ("SendCountStepOnOff") go
 * through doJsonObjectRequest with this activity as listener, so onResponse and onErrorResponse
 * branch on the "func" echoed back and on spinner visibility. Edits live only in the text views
 * and v_switch until Send; the integer fields are re-parsed from the views before sending and
 * after each success. Requests are tagged with the class name so onDestroy can cancel any still
 * pending.
 */
package com.app.smt.forg;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.app.smt.utils.DialogUtil;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONObject;

public class StepSettingsActivity extends BaseActivity implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {


	/** 返回*/
	private Button backlayout;
	
	/** 运行日期*/
	private LinearLayout mLayoutOperating;
	
	private LinearLayout mLayoutSteps;
	
	/** 距离 */
	private LinearLayout mLayoutDistance;
	
	/** 体重 */
	private LinearLayout mLayoutWeight;
	
	/** 运行日期  */
	private TextView  mTxtOperating;
	
	/** 目标步数 */
 	private TextView mTxtSteps;
	
	/** 步距 */
	private TextView mTxtDistance;
	
	/** 体重  */
	private TextView  mTxtWeight;
	
	private ImageView mImgSwitch;
	
	private Button  btnSend;
	private Gson gson;
	private View failelayout;
	private View loadingprogress;
	/**
	 * Step counting on/off as sent in "type": 1 shows the on image, and any other value counts as
	 * off.
	 */
	private int v_switch =0;
	/**
	 * Last integers parsed from the three text views. They keep their previous values when a view
	 * holds non-numeric text.
	 */
	private int weight =0; // 体重
	private int step_len=0;  // 步距
	private int step_goal =0;
	public RequestQueue mQueue;
	private  final int ISFINISH =1008;
	/**
	 * Handles ISFINISH on the main thread by hiding both the spinner and the failure view; it also
	 * runs the delayed reset in CanToastNoEdit.
	 */
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case ISFINISH:
				initHealthData();
				break;

			default:
				break;
			}
		};
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_step_settings);
		initView();
		init();
		setListener();
		// The result code is set before any user action, so the caller receives 1009 however this
		// screen is closed.
		setResult(1009);
		
	}
	
	private void initView(){
		backlayout=(Button) findViewById(R.id.btnTitleLeft);
		mLayoutOperating = (LinearLayout)findViewById(R.id.layout_period);
		mLayoutSteps = (LinearLayout)findViewById(R.id.layout_steps);
		mLayoutDistance = (LinearLayout)findViewById(R.id.layout_distance);
		mLayoutWeight = (LinearLayout)findViewById(R.id.layout_weight);
		mTxtOperating = (TextView)findViewById(R.id.txt_period);
		mTxtSteps = (TextView)findViewById(R.id.txt_steps);
		mTxtDistance = (TextView)findViewById(R.id.txt_distance);
		mTxtWeight = (TextView)findViewById(R.id.txt_weight);
		mImgSwitch = (ImageView)findViewById(R.id.img_switch);
		btnSend = (Button)findViewById(R.id.btnSend);
		TextView title = (TextView) findViewById(R.id.tvTitleText);
		title.setText(getString(R.string.step_setting));
		failelayout=findViewById(R.id.failelayout);
		loadingprogress = findViewById(R.id.loadingprogress);
	}
	
	private void init(){
		// Must run after initView, because gethealthysetting changes the spinner and failure
		// views.
		mQueue =TjbApp.requestQueue;
		gethealthysetting();
	}
	
	private void setListener(){
		mLayoutOperating.setOnClickListener(this);
		mLayoutSteps.setOnClickListener(this);
		mLayoutDistance.setOnClickListener(this);
		mLayoutWeight.setOnClickListener(this);
		mImgSwitch.setOnClickListener(this);
		backlayout.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		failelayout.setOnClickListener(this);
	}
	
	private void initSwitch(int n){
		v_switch=n;
		if(n==1){
			mImgSwitch.setImageResource(R.drawable.switch_on);
		}else{
			mImgSwitch.setImageResource(R.drawable.switch_off);
		}
	}
	
	/**
	 * The dialog opens with the row's current text and the cursor at its end. Confirm accepts only
	 * an integer and writes back its normal form, e.g. "007" becomes "7". Empty or non-numeric
	 * input leaves the dialog open and the row unchanged.
	 */
	private void showValueDialog(final TextView textView, String title){
		View layout = LayoutInflater.from(this).inflate(R.layout.dialog_step_setting, null);
		final Dialog dialog = DialogUtil.showDialog(this, layout);
		TextView mTxtDialogTitle = (TextView)layout.findViewById(R.id.txt_dialog_title);
		mTxtDialogTitle.setText(title);
		final EditText mEditValue = (EditText)layout.findViewById(R.id.edit_value);
		mEditValue.setText(textView.getText().toString().trim());
		mEditValue.setSelection(textView.getText().toString().trim().length());
		TextView mTxtConfirm = (TextView)layout.findViewById(R.id.txt_confirm);
		TextView mTxtCancel = (TextView)layout.findViewById(R.id.txt_cancel);
		mTxtConfirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = mEditValue.getText().toString().trim();
				try {
					textView.setText(Integer.parseInt(value)+"");
					dialog.dismiss();
				} catch (NumberFormatException e) {
					// 输入无效时保持对话框打开
				}
			}
		});
		mTxtCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.failelayout:
			gethealthysetting();
			break;
		case R.id.layout_period:
			Intent intent = new Intent(this, StepPeriodActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_steps:
			showValueDialog(mTxtSteps, getResources().getString(R.string.expected_steps));
			break;
		case R.id.layout_distance:
			showValueDialog(mTxtDistance, getResources().getString(R.string.step_distance));
			break;
		case R.id.layout_weight:
			showValueDialog(mTxtWeight, getResources().getString(R.string.weight));//体重（kg）
			break;
		case R.id.img_switch:
			if(v_switch==1){
				initSwitch(0);
			}else{
				initSwitch(1);
			}
			break;
		case R.id.btnSend://发送
			// With no device id, or with the device offline, a toast is shown and nothing is sent.
			if(Constants.CAR_KEY_ID.equals("")){
				CanToastNoEdit(R.string.devices_no);
				return;
			}
			if(Constants.CAR_ISONLINE==0){
				CanToastNoEdit(R.string.devices_notonline);
				return;
			}
			changeSettings();
			break;
		case R.id.btnTitleLeft://返回
			finish();
			break;
		}
	}
	
	
	private void changeSettings(){
		sendinfo();
	}
	
	private void initHealthData(){
		loadingprogress.setVisibility(View.GONE);
		failelayout.setVisibility(View.GONE);
	}
	private boolean indisplay=false;
	/**
	 * Shows at most one toast every 2 seconds: indisplay blocks repeats until the delayed runnable
	 * clears it.
	 */
	private void CanToastNoEdit(int resid){
		if(!indisplay){
			Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
			 indisplay=true;
			 mHandler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					 indisplay=false;
				}
			}, 2000);
			
		}
	}
	
	private void doJsonObjectRequest(String url,JSONObject json)
	{ 
		Log.e("发送参数", url+"---"+json.optString("func"));
		 JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,
			       url, json, this,
			        this); 
	   // 20-second timeout with zero retries, so each request is attempted once.
	   jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f) ); 
	   // The tag lets onDestroy cancel every request this screen queued.
	   jsonObjectRequest.setTag(StepSettingsActivity.class.getSimpleName());
	   mQueue.add(jsonObjectRequest); 
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	private void sendinfo(){//发送信息
		try {
			// Each parse runs in order inside one try. If distance is empty, the parsed weight is
			// kept, while step_len and step_goal keep their earlier values.
			weight=Integer.parseInt(mTxtWeight.getText().toString());
			step_len=Integer.parseInt(mTxtDistance.getText().toString());
			step_goal=Integer.parseInt(mTxtSteps.getText().toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		 HashMap<String,Object> req =new HashMap<String,Object>();
         req.put("func", "SendCountStepOnOff");
         req.put("token", ConfigTools.getConfigValue("token", "0"));
         req.put("dev_id", Constants.CAR_KEY_ID);
         req.put("type", v_switch);
         req.put("weight", weight);
         req.put("step_len", step_len);
         req.put("goal", step_goal);
         JSONObject json1 = new JSONObject(req); 
         // The save is sent to NEW_SERVER_URI2, while gethealthysetting loads from NEW_SERVER_URI.
         doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
        
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// The spinner is visible only while the initial load is pending. A failure then shows the
		// tappable retry view; any other failure, such as a send, only shows a toast.
		if(loadingprogress.getVisibility()==View.VISIBLE){
			loadingprogress.setVisibility(View.GONE);
			failelayout.setVisibility(View.VISIBLE);
		}else{
			DialogUtil.toast(StepSettingsActivity.this, getResources().getString(R.string.response_send_fail));
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		try {
			 Log.e("rmyzx", "step setting acitvity----onresponse="+response);
			 // Going through String.valueOf lets a numeric 0 and the string "0" both count as
			 // success.
			 String status_code=String.valueOf(response.get("status_code"));
			 String fun_str=String.valueOf(response.get("func"));
             if(status_code.equals("0")){
            	 if(fun_str.equals("SendCountStepOnOff")){
            		 initDataSetting();//成功了一下刷新数据
            		 DialogUtil.toast(StepSettingsActivity.this, getResources().getString(R.string.setting_success));
            	 }else if(fun_str.equals("GetHealthSet")){//得到健康设置的
            		 // Removing first leaves a single pending ISFINISH, which hides the spinner
            		 // once the message is handled.
            		 mHandler.removeMessages(ISFINISH);
     				 mHandler.sendEmptyMessage(ISFINISH);
     				 // Only the first entry of "data" is used. Missing keys read as 0 for the
     				 // switch (off) and as empty text for the numbers.
     				 JSONObject set = response.getJSONArray("data").getJSONObject(0);
     				 initSwitch(set.optInt("type"));
     				 mTxtWeight.setText(set.optString("weight"));
     				 mTxtDistance.setText(set.optString("step_len"));
     				 mTxtSteps.setText(set.optString("goal"));
     				 // Brings the cached integers in line with the values just loaded, so a send
     				 // without edits repeats them.
     				 initDataSetting();
            	 }
             }else if(fun_str.equals("SendCountStepOnOff")){
             	DialogUtil.toast(StepSettingsActivity.this, getResources().getString(R.string.response_send_fail));
             }else if(fun_str.equals("GetHealthSet")){//得到健康设置的
             	loadingprogress.setVisibility(View.GONE);
        		failelayout.setVisibility(View.VISIBLE);
             }
		} catch (Exception e) {
		}
	}
	
	
	/**
	 * Same parse order and fallback as sendinfo, but errors are ignored silently.
	 */
	private void initDataSetting() {
		try {
			weight=Integer.parseInt(mTxtWeight.getText().toString());
			step_len=Integer.parseInt(mTxtDistance.getText().toString());
			step_goal=Integer.parseInt(mTxtSteps.getText().toString());
		} catch (Exception e) {
		}
	} 
	
	/**   得到健康状态数据*/
	public void gethealthysetting(){
		// Without a device there is nothing to fetch, so ISFINISH only clears the loading and
		// failure views.
		if (TextUtils.isEmpty(Constants.CAR_KEY_ID)) {
			mHandler.removeMessages(ISFINISH);
			mHandler.sendEmptyMessage(ISFINISH);
		} else {
			loadingprogress.setVisibility(View.VISIBLE);
			failelayout.setVisibility(View.GONE);
			if(!Constants.CAR_KEY_ID.equals("")){
				HashMap<String,Object> req =new HashMap<String,Object>();
		         req.put("func", "GetHealthSet");
		         req.put("token", ConfigTools.getConfigValue("token", "0"));
		         req.put("dev_id", Constants.CAR_KEY_ID);
		         JSONObject json1 = new JSONObject(req); 
		         doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
			}
		}
	}
	
	private String GoToTimeValue(String response) {
		String result = "";
		String[] timespanArr = response.split(";");
		for (int i = 0; i < 3; i++) {
			if (i != 0) {
				result += ";";
			}
			String[] timespanArr2 = timespanArr[i].split(",");
			result += SixteenToTenNum(timespanArr2[0].substring(0, 2)) + ":"
					+ SixteenToTenNum(timespanArr2[0].substring(2, 4)) + "-"
					+ SixteenToTenNum(timespanArr2[1].substring(0, 2)) + ":"
					+ SixteenToTenNum(timespanArr2[1].substring(2, 4));
		}
		return result;
	}

	/**
	 * Reads a hexadecimal string and pads the decimal result to two digits. For example, "0A"
	 * gives 10 and returns "10", and "05" returns "05". Non-hex input throws
	 * NumberFormatException.
	 */
	public static String SixteenToTenNum(String num) {
		int tmpdate = Integer.valueOf(num, 16);
		String tmpdateString = String.format("%02d", tmpdate);
		return tmpdateString;
	}
	
	@Override
	protected void onDestroy() {
		// Cancels this screen's pending requests before teardown, so no response callback reaches
		// its views after the activity is destroyed.
		mQueue.cancelAll(StepSettingsActivity.class.getSimpleName());
		super.onDestroy();
	}
	
	
	
}
