/*
 * Lets the user enter a phone number and opens the system SMS composer addressed to it with the
 * body "WAKE". The number is loaded from the "userinfo" preferences on creation and written back
 * in onDestroy, so the last entry survives restarts whether or not it was sent.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.app.smt.utils.Utils;

public class SmsWakeupSetActivity extends Activity implements View.OnClickListener{
	private Button editok,editcancel,backlayout;
	private EditText phonenumber;
	private String spname="userinfo";
	private String spport="spport";
	private String spdress="spdress";
	private String spphonenum="spwakeupnum";
	private Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what){			
			}
		}
	}; 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		Utils.setStatusBarColor(this,getColor(R.color.titleBgColor));
		// Requested before setContentView, since window features must be requested before content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.smswakeuplayout);
		initView();
		initData();
		setListner();
	}
	private void initView(){
		backlayout=(Button)findViewById(R.id.btnTitleLeft);
		editok=(Button)findViewById(R.id.editok);
		editcancel=(Button)findViewById(R.id.editcancel);
		phonenumber=(EditText)findViewById(R.id.phonenumber);
		TextView titletext=(TextView)findViewById(R.id.tvTitleText);
		titletext.setText(getString(R.string.smswakestring));
	}
	private void initData(){
		SharedPreferences sp = getSharedPreferences(spname, MODE_PRIVATE); 
		phonenumber.setText(sp.getString(spphonenum, ""));
	}
	private void setListner(){
		editok.setOnClickListener(this);
		editcancel.setOnClickListener(this);
		backlayout.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.editok:
			String cellphonenum=phonenumber.getText().toString();
			// Empty input shows a prompt instead of opening the composer.
			if(cellphonenum.isEmpty()){
				CanToastNoEdit(R.string.clickoninput);
				return;
			}
			doSendSMSTo(cellphonenum,"WAKE");
			break;		
		case R.id.btnTitleLeft:
		case R.id.editcancel:
			finish();
		default:
			break;
		}
	}
	public void doSendSMSTo(String phoneNumber,String message){  
		// Inputs of 1 to 7 characters are rejected; for example, "12345" (length 5) shows a
		// notice, while "12345678" opens the composer.
		if(phoneNumber.length()>0&&phoneNumber.length()<8){//有输入，但是长度不够
			CanToastNoEdit(R.string.phonenumbernotice);
			return;
		}
        // The smsto URI only prefills the composer; the user still sends the message from there.
        Intent intent=new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"+phoneNumber));    
        intent.putExtra("sms_body", message);   
        startActivity(intent);   
    }  
	/**
	 * Set while a throttled toast is showing, so repeated taps within 2 seconds produce no further
	 * toasts.
	 */
	private boolean indisplay=false;
	private void CanToastNoEdit(int rescouce){
		if(!indisplay){
			Toast.makeText(this, rescouce, Toast.LENGTH_SHORT).show();	
			indisplay=true;
			// mHandler's only use is clearing the flag after 2000 ms.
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
		SharedPreferences sp = getSharedPreferences(spname, MODE_PRIVATE); 
		SharedPreferences.Editor edit=sp.edit();
		String oldnum=phonenumber.getText().toString();
		// Saves whatever is in the field, including an empty or rejected number.
		edit.putString(spphonenum, oldnum);
		edit.commit();		
		super.onDestroy();
	}
}
