/*
 * Lets the user edit three daily time ranges, each shown as "HH:mm" text, and send them to the
 * server. Tapping a range field stores it in selectView, loads its hour and minute into two
 * wheels, and slides a picker panel up from the bottom. The picker's OK button writes the wheel
 * values back to that field. Confirm checks each range's order and the overlaps between ranges,
 * posts one JSON request through the shared Volley queue, and shows a progress dialog. The Volley
 * callbacks close that dialog, show a toast and, on a parsed response, close the screen.
 */
package com.app.smt.forg;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.widget.NumericWheelAdapter;
import com.app.smt.widget.WheelView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

public class StepPeriodActivity extends BaseActivity implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener{

	/**
	 * Six "HH:mm" fields holding the start and end of ranges 1 to 3; onClick and the validation
	 * read each field's text as exactly that format.
	 */
	private TextView mTxtStart1, mTxtEnd1, mTxtStart2, mTxtEnd2, mTxtStart3, mTxtEnd3;
	private TextView mTxtConfirm,mTxtCancel;
	
	
	private LinearLayout mLayoutTimeSelect;
	// 底部切换动画
	private TranslateAnimation mShowAction, mHiddenAction;
	
	private WheelView mViewHour, mViewMins;
	private Button mDialogBtnClose, mDialogBtnOk;	
	
	/**
	 * The field the open picker writes into; it is null while the picker is closed, and the OK
	 * button does nothing then.
	 */
	private TextView selectView;
	private String[] hourArr = new String[24];
	private String[] minuteArr = new String[60];
	
	private Dialog mdialog;
	
    public RequestQueue mQueue;
    /**
     * Set only after a successful reply, to the three ranges joined as
     * "start-end;start-end;start-end".
     */
    private String periodStr = "";
    
 // 小时数据
 	NumericWheelAdapter mHourAdapter;
 	// 分钟数据
 	NumericWheelAdapter mMinsAdapter;
	
 	private Gson gson;
 	
	/**
	 * The order matters: views must be found before init() and setListener() use them.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_period);
		
		initView();
		
		init();
		
		setListener();
	}
	
	private void initView(){
		
		mTxtStart1 = (TextView) findViewById(R.id.txt_start1);
		mTxtEnd1 = (TextView) findViewById(R.id.txt_end1);
		mTxtStart2 = (TextView) findViewById(R.id.txt_start2);
		mTxtEnd2 = (TextView) findViewById(R.id.txt_end2);
		mTxtStart3 = (TextView) findViewById(R.id.txt_start3);
		mTxtEnd3 = (TextView) findViewById(R.id.txt_end3);
		mTxtConfirm = (TextView) findViewById(R.id.txt_confirm);
		mTxtCancel = (TextView) findViewById(R.id.txt_cancel);
	
		mLayoutTimeSelect = (LinearLayout) findViewById(R.id.layout_time_select);
		
		mDialogBtnClose = (Button) findViewById(R.id.dialog_btn_close);
		mDialogBtnOk = (Button) findViewById(R.id.dialog_btn_ok);
		
		mViewHour = (WheelView)findViewById(R.id.hour);
		mViewMins = (WheelView)findViewById(R.id.mins);
		
		
	}
	
	private void init(){
		// These two adapters are used only to turn a wheel index back into text; they cover the
		// same ranges as the wheels' own adapters, so index 7 gives "07" in both.
		mHourAdapter = new NumericWheelAdapter(this, 0, 23, "%02d");
		mMinsAdapter = new NumericWheelAdapter(this, 0, 59, "%02d");
		
		mQueue = TjbApp.requestQueue;

		// The picker panel starts hidden and appears only after a range field is tapped.
		mLayoutTimeSelect.setVisibility(View.GONE);

		// Cyclic wheels wrap around, so scrolling past 23 comes back to 00, and past 59 likewise.
		mViewHour.setVisibleItems(3);
		mViewHour.setCyclic(true);
		mViewMins.setVisibleItems(3);
		mViewMins.setCyclic(true);

		mViewHour.setViewAdapter(new NumericWheelAdapter(this, 0, 23, "%02d"));
		mViewMins.setViewAdapter(new NumericWheelAdapter(this, 0, 59, "%02d"));
		
		// Slides the panel up from one own-height below its place to its place in 500 ms; the hide
		// animation below runs the same move in reverse.
		mShowAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f);
		mShowAction.setDuration(500);
		mHiddenAction = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1f);
		mHiddenAction.setDuration(500);
		
	}
	
	private void setListener(){
		mTxtStart1.setOnClickListener(this);
		mTxtEnd1.setOnClickListener(this);
		mTxtStart2.setOnClickListener(this);
		mTxtEnd2.setOnClickListener(this);
		mTxtStart3.setOnClickListener(this);
		mTxtEnd3.setOnClickListener(this);
		mTxtConfirm.setOnClickListener(this);
		mTxtCancel.setOnClickListener(this);
		
		mDialogBtnClose.setOnClickListener(this);
		mDialogBtnOk.setOnClickListener(this);
	}
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_confirm:
			// With no device selected nothing is sent: a toast shows and the screen closes.
			if (Constants.CAR_KEY_ID.equals(""))
			{
				CanToastNoEdit(R.string.devices_no);
				finish();
				break;
			}
				
			int isOnline = Constants.CAR_ISONLINE;
			
			configtimespan();
			break;
		case R.id.txt_start1:
			selectView = mTxtStart1;
			// The text must be in "HH:mm" form: for "07:30", substring(0,2) gives hour item 7 and
			// substring(3,5) gives minute item 30; shorter text makes substring throw.
			mViewHour.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(0, 2)).intValue());
			mViewMins.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(3, 5)).intValue());
			
			// The animation starts before the panel becomes visible, so it slides in instead of
			// appearing at once.
			mLayoutTimeSelect.startAnimation(mShowAction);
			mLayoutTimeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_end1:
			selectView = mTxtEnd1;
			mViewHour.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(0, 2)).intValue());
			mViewMins.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(3, 5)).intValue());
			
			mLayoutTimeSelect.startAnimation(mShowAction);
			mLayoutTimeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_start2:
			selectView = mTxtStart2;
			mViewHour.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(0, 2)).intValue());
			mViewMins.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(3, 5)).intValue());
			
			mLayoutTimeSelect.startAnimation(mShowAction);
			mLayoutTimeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_end2:
			selectView = mTxtEnd2;
			mViewHour.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(0, 2)).intValue());
			mViewMins.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(3, 5)).intValue());
			
			mLayoutTimeSelect.startAnimation(mShowAction);
			mLayoutTimeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_start3:
			selectView = mTxtStart3;
			mViewHour.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(0, 2)).intValue());
			mViewMins.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(3, 5)).intValue());
			
			mLayoutTimeSelect.startAnimation(mShowAction);
			mLayoutTimeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_end3:
			selectView = mTxtEnd3;
			mViewHour.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(0, 2)).intValue());
			mViewMins.setCurrentItem(Integer.valueOf(
					selectView.getText().toString().substring(3, 5)).intValue());
			
			mLayoutTimeSelect.startAnimation(mShowAction);
			mLayoutTimeSelect.setVisibility(View.VISIBLE);
			break;
		case R.id.txt_cancel:
			
			finish();
			
			break;
		// Closing drops the selected field, so a later OK cannot write into it.
		case R.id.dialog_btn_close:
			
			selectView = null;
			mLayoutTimeSelect.startAnimation(mHiddenAction);
			mLayoutTimeSelect.setVisibility(View.GONE);
			break;
		case R.id.dialog_btn_ok:
			if (null != selectView) {
				// The "%02d" format pads the value, so index 5 gives "05"; this keeps the field in
				// the "HH:mm" form that the parsing later expects.
				String v_hours = mHourAdapter.getItemText(
						mViewHour.getCurrentItem()).toString().trim();
				String v_mins = mMinsAdapter.getItemText(
						mViewMins.getCurrentItem()).toString().trim();

				selectView.setText(v_hours + ":" + v_mins);

				mLayoutTimeSelect.startAnimation(mHiddenAction);
				mLayoutTimeSelect.setVisibility(View.GONE);

				// Cleared so the next OK needs a fresh tap on a field.
				selectView = null;
			}
			
			break;
		}
	}
	private boolean indisplay = false;
	/**
	 * Shows the toast at most once per second: indisplay blocks repeats until the delayed runnable
	 * clears it 1000 ms later.
	 */
	private void CanToastNoEdit(int resid) {
		if (!indisplay) {
			Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
			indisplay = true;
			mHandler.postDelayed(new Runnable() {
				public void run() {
					indisplay = false;
				}
			}, 1000);
		}
	}
	
	/**
	 * Used only to post the delayed runnable; it handles no messages.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			
		}
	};
	

	/**
	 * On a network failure or timeout the progress dialog closes and a failure toast shows, but
	 * the screen stays open so the user can retry.
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		if (mdialog != null && mdialog.isShowing()) {
			mdialog.dismiss();
		}
		DialogUtil.toast(this,this.getResources().getString(R.string.response_send_fail));
	}

	@Override
	public void onResponse(JSONObject response) {
		try{
			// A missing key makes get() throw; the empty catch then leaves the screen and the
			// dialog open.
			String status_code  = String.valueOf(response.get("status_code"));
			String fun_str = String.valueOf(response.get("func"));
			
			// Only a status of "0" counts as success; with status "0" and some other func value no
			// toast shows, but the screen still closes.
			if(status_code.equals("0"))
			{
				if (fun_str.equals("SendStepTimeSection"))
				{
					StringBuffer timespan=new StringBuffer();
					timespan.append(mTxtStart1.getText().toString()+"-"+mTxtEnd1.getText().toString()+";");
					timespan.append(mTxtStart2.getText().toString()+"-"+mTxtEnd2.getText().toString()+";");
					timespan.append(mTxtStart3.getText().toString()+"-"+mTxtEnd3.getText().toString());
					periodStr = timespan.toString();
					DialogUtil.toast(this,this.getResources().getString(R.string.response_send_success));
				}
			}
			else
			{
				DialogUtil.toast(this,this.getResources().getString(R.string.response_send_fail));
			}
			// The dialog closes and the screen finishes for any status, success or failure.
			if (mdialog.isShowing()) 
	        {
	        	mdialog.dismiss(); 
	        }
			finish();
		}catch(Exception e)
		{
			
		}
		
		
	}
	
	/**
	 * Builds the request body: each range time gets a fixed date and zero seconds, so "07:30" is
	 * sent as "2000-01-01 07:30:00".
	 */
	private void sendinfo()
    {   
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("func", "SendStepTimeSection");
		// The token comes from the saved config, with "0" used when none is saved.
		map.put("token", ConfigTools.getConfigValue("token", "0"));
		map.put("dev_id", Constants.CAR_KEY_ID);
		map.put("start01", "2000-01-01 "+mTxtStart1.getText().toString()+":00");
		map.put("end01", "2000-01-01 "+mTxtEnd1.getText().toString()+":00");
		map.put("start02", "2000-01-01 "+mTxtStart2.getText().toString()+":00");
		map.put("end02", "2000-01-01 "+mTxtEnd2.getText().toString()+":00");
		map.put("start03", "2000-01-01 "+mTxtStart3.getText().toString()+":00");
		map.put("end03", "2000-01-01 "+mTxtEnd3.getText().toString()+":00");
		// Slots 4 and 5 are always sent as midnight to midnight, since this screen edits only
		// three ranges.
		map.put("start04", "2000-01-01 00:00:00");
		map.put("end04", "2000-01-01 00:00:00");
		map.put("start05", "2000-01-01 00:00:00");
		map.put("end05", "2000-01-01 00:00:00");
		
		JSONObject json =  new JSONObject(map);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json);
    }
	
	/**
	 * This activity is both the success and the error listener, so onResponse or onErrorResponse
	 * receives the result.
	 */
	private void doJsonObjectRequest(String  url, JSONObject json)
	{
		JsonObjectRequest request = new JsonObjectRequest(Method.POST, url,json, this, this);
		// A 20000 ms timeout with 0 retries and a 1.0 backoff means one attempt, then
		// onErrorResponse.
		request.setRetryPolicy(new DefaultRetryPolicy( 
				20000, 
				0, 
				1.0f)); 
		// The class-name tag lets every request from this screen be cancelled together with
		// cancelAll on that tag.
		request.setTag(StepPeriodActivity.class.getSimpleName());
		mQueue.add(request);
	}
	/**
	 * Parses only hour and minute, so every parsed time falls on the same epoch day and getTime()
	 * compares times of day.
	 */
	private SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
	/**
	 * True only when the text equals the R.string.def_time value; such a range skips the
	 * start-before-end check.
	 */
	private boolean isDefTime(String time){
		if (time != null && getString(R.string.def_time).equals(time)) {
			
			return true;
		}
		return false;
	}
	
	/**
	 * Returns true when end is after start and in lies in (start, end]; with 08:00-10:00, "09:00"
	 * and "10:00" give true, "08:00" gives false. If any text fails to parse, the result is false.
	 */
	private boolean isInTime(String start, String end, String in){
		
		try {
			Date dstart = sdf.parse(start);
			Date dend = sdf.parse(end);
			Date din = sdf.parse(in);
			if (dend.getTime() > dstart.getTime() && din.getTime() > dstart.getTime() && din.getTime() <= dend.getTime()) {
				
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}
	
	/**
	 * Blocks the request when a range starts at or after its end, or when the ranges overlap;
	 * otherwise it sends the request and shows a progress dialog.
	 */
	private void configtimespan(){
		String start1 = "",end1 = "",start2 = "",end2 = "",start3 = "",end3 = "";
		if(!Constants.CAR_KEY_ID.equals("")){
			start1 = mTxtStart1.getText().toString().trim();
			end1 = mTxtEnd1.getText().toString().trim();
			start2 = mTxtStart2.getText().toString().trim();
			end2 = mTxtEnd2.getText().toString().trim();
			start3 = mTxtStart3.getText().toString().trim();
			end3 = mTxtEnd3.getText().toString().trim();
			 // If parsing throws here, the stack trace is printed and control falls through to
			 // sendinfo().
			 try {
			    	//非默认时间段的开始时间须早于结束时间
			    	if (!isDefTime(start1)) {
			    		Date sta = sdf.parse(start1);
				    	Date end = sdf.parse(end1);
				    	
				    	if (sta.getTime() >= end.getTime()) {
							CanToastNoEdit(R.string.input_time_error1);
							
							return;
						}
					}
			    	
			    	// An end equal to its start also fails, since the test is >=.
			    	if (!isDefTime(start2)) {
			    		Date sta = sdf.parse(start2);
				    	Date end = sdf.parse(end2);
				    	
				    	if (sta.getTime() >= end.getTime()) {
							CanToastNoEdit(R.string.input_time_error1);
							
							return;
						}
					}
			    	
			    	if (!isDefTime(start3)) {
			    		Date sta = sdf.parse(start3);
				    	Date end = sdf.parse(end3);
				    	
				    	if (sta.getTime() >= end.getTime()) {
							CanToastNoEdit(R.string.input_time_error1);
							
							return;
						}
					}
			    	
			    	//时间段之间不能有重叠
			    	if (isInTime(start1, end1, start2) || isInTime(start1, end1, end2)
			    			|| isInTime(start1, end1, start3) || isInTime(start1, end1, end3)
			    			|| isInTime(start2, end2, start3) || isInTime(start2, end2, end3)
			    			|| isInTime(start2, end2, end1) || isInTime(start3, end3, end1)
			    			|| isInTime(start3, end3, end2)) {
						// Reached when any of the nine checked endpoints falls in (start, end] of
						// another range, for example range 2 starting at 09:00 while range 1 is
						// 08:00-10:00.
						CanToastNoEdit(R.string.input_time_error9);
						
						return;
					}
			    	
				} catch (Exception e) {
					e.printStackTrace();
				}
			    
				sendinfo();
				// mdialog is assigned on this same main-thread pass, before Volley can deliver its
				// callback, so onResponse finds it set.
				mdialog = DialogUtil.showProgress(this,getString(R.string.settinging));
		}
	}

}
