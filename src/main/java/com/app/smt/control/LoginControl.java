/*
 * Sends a login request to the server through Volley and turns the reply into a Command posted on
 * MessageManager: id 10000 for success, 10001 for failure with a message string. A device id,
 * generated once and kept in config, goes with every request. On success the reply marks either a
 * main account, when its user name equals the one that logged in, or a shared account limited by a
 * stored expiry time. The chosen token and flags are saved in Constants and ConfigTools. uiCall is
 * a separate entry point that reads an MSG instead.
 */
package com.app.smt.control;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.generations4g.UiCallBack;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.mode.LoginNewBean;
import com.app.smt.model.LoginModel;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.MSG;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.UniversalID;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginControl implements UiCallBack , Response.Listener<JSONObject>,Response.ErrorListener{
	private static final String TAG = LoginControl.class.getSimpleName();
	public Context mContext;
	public TjbApp app;

	public RequestQueue mQueue;
	private String userName;
	private String psw;
	//获取设备号
	private String deviceId = "";

	Gson gson = new Gson();
	public LoginControl(Context context) {
		this.mContext = context;
		app = (TjbApp)mContext.getApplicationContext();
		mQueue = TjbApp.requestQueue;
		// The id is generated only when config holds none, then saved, so later instances and
		// launches reuse the same id.
		deviceId = ConfigTools.getConfigValue("deviceId", "");
		if("".equals(deviceId))
		{
			deviceId = getDevID();
			ConfigTools.setConfigValue("deviceId",deviceId );
		}
	}


	public void Login(String userName, String password)
    {
		
		// Kept so that onResponse can compare it with the user name in the reply.
		Constants.username = userName;

        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "user_login");
        req.put("user_name", userName);
        req.put("password", password);
        req.put("un_code",deviceId);
		Log.e("deviceId","deviceId: "+ ConfigTools.getConfigValue("deviceId", ""));
        Log.e(TAG, "================" + userName);

        JSONObject json1 = new JSONObject(req);		
        // This object receives both the success and the error callbacks for the request.
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
    }

	@Override
	public void uiCall(Object... params) {
		// params[0] must be an MSG. Code 1 with message "0" fails with the first login text. Code
		// 1 with any other message is parsed as a JSON array of LoginModel, and its first entry
		// becomes the success data. A parse error fails with the generic text, and any other code
		// fails with the raw message. An empty array makes get(0) throw, which is not caught here.
		if(params[0] != null) {
			MSG obj = (MSG) params[0];
			Log.e(TAG , "getRouteCode:"+obj.getRouteCode()+",getMsg:" + obj.getMsg());
			Command cmd = new Command();
			if (obj.getCode() == 1) {
				if(obj.getMsg().equals("0")){
					DialogUtil.toast(mContext,mContext.getString(R.string.Login_toast1));
					cmd.setCommandId(10001);
					cmd.setCommandData(mContext.getString(R.string.Login_toast1));

				}else{
					try {
						Type dataType = new TypeToken<ArrayList<LoginModel>>() {
						}.getType();
						ArrayList<LoginModel> mLoginModelArrayList = gson.fromJson(obj.getMsg(), dataType);
						LoginModel user = mLoginModelArrayList.get(0);
						cmd.setCommandId(10000);
						cmd.setCommandData(user);
					} catch (JsonSyntaxException e) {
						cmd.setCommandId(10001);
						cmd.setCommandData(mContext.getString(R.string.Login_toast2));

					}
				}
			}else{
				cmd.setCommandId(10001);
				cmd.setCommandData(obj.getMsg());

			}
			MessageManager.postMessage(cmd);

		}
	}

	private void doJsonObjectRequest(String url, JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json, this, this);
		// A 20000 ms timeout with zero retries means one attempt. The tag lets the queue cancel
		// the request by class name.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,
						0,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		jsonObjectRequest.setTag(LoginControl.class.getSimpleName());
		mQueue.add(jsonObjectRequest);
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// Any network or parse error posts a failure with the generic text and no status code.
		Log.e(TAG, "JSONObject error..." + error.toString());	
		DialogUtil.toast(mContext,mContext.getString(R.string.Login_toast2));
		Command cmd = new Command();
		cmd.setCommandId(10001);
		cmd.setCommandData(mContext.getString(R.string.Login_toast2));

		MessageManager.postMessage(cmd);
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "JSONObject..." + response.optString("status_code"));
		Command cmd=new Command();
		
       
        try {
            // get throws when status_code is missing. The catch then posts cmd as a failure
            // with the generic failure text.
            String status_code=String.valueOf(response.get("status_code"));
            // Status "0" is success, but the shared-account branch below can still turn it into a
            // failure. The keys id, mpv and token are read with get, so a missing key lands in the
            // catch after the earlier values have already been stored.
            if (status_code.equals("0")) {
            cmd.setCommandId(10000);
            cmd.setStatusCode("0");
            Constants.USERID=String.valueOf(response.get("id"));
            	String mpv=String.valueOf(response.get("mpv"));
            	



				ConfigTools.setConfigValue("mVipMpv",mpv);
				Gson gson = new Gson();
            	LoginNewBean mLoginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
            	
            	
            	Log.e(TAG, mpv+"========"+mpv+"...."+Constants.username+"========="+mLoginNewBean.getData().getUserName());
	           // A match means the main account: its top-level token is stored with the flag set
	           // to true. Otherwise the account is shared and is governed by the expiry time saved
	           // from an earlier login.
	           if (Constants.username.equals(mLoginNewBean.getData().getUserName())) {
					 Constants.mMajorSemicolon=true;
					 Constants.token_string=String.valueOf(response.get("token"));
					 ConfigTools.setConfigValue("token", Constants.token_string);
					 ConfigTools.setConfigValue("MajorSemicolon", Constants.mMajorSemicolon);
					 
				}else{
					
					// The check uses the previously stored expiry, and only a result of 1 blocks
					// the login. The new share_end is saved only when the check passes.
					int times=StringUtil.timeCompare(ConfigTools.getConfigValue("ExpirationTime", ""));
					if (times==1) {
						// Overrides the id 10000 and the status "0" set above.
						cmd.setCommandId(10001);
						cmd.setCommandData(mContext.getString(R.string.account_usage_time_expires));
						cmd.setStatusCode("1");
						
					}else{
						Constants.mMajorSemicolon=false;
			            Constants.token_string=mLoginNewBean.getData().getShare_token();
			            ConfigTools.setConfigValue("token", Constants.token_string);
				        ConfigTools.setConfigValue("MajorSemicolon", Constants.mMajorSemicolon);
				        ConfigTools.setConfigValue("ExpirationTime", mLoginNewBean.getData().getShare_end());
					}
					  
				}
            	
			}else if (status_code.equals("1")) {
				// Status "1" and status "8" each show their own message and carry their code as
				// the status.
				DialogUtil.toast(mContext,mContext.getString(R.string.Login_toast1));
				 cmd.setCommandId(10001);
		            cmd.setCommandData(mContext.getString(R.string.Login_toast1));
		            cmd.setStatusCode("1");
			}else if (status_code.equals("8")) {
				DialogUtil.toast(mContext,mContext.getString(R.string.Login_toast3));
				cmd.setCommandId(10001);
				cmd.setCommandData(mContext.getString(R.string.Login_toast3));
				cmd.setStatusCode("8");
			}else{
				// Any other status fails with the generic text.
				cmd.setStatusCode("1");
				DialogUtil.toast(mContext,mContext.getString(R.string.Login_toast2));
	            cmd.setCommandId(10001);
	            cmd.setCommandData(mContext.getString(R.string.Login_toast2));
			}
        }catch (JSONException e){
            e.printStackTrace();
            cmd.setStatusCode("1");
            cmd.setCommandId(10001);
            cmd.setCommandData(mContext.getString(R.string.Login_toast2));
        }
		
		
		
		// Posts the command built by whichever branch ran, or by the catch.
		MessageManager.postMessage(cmd);
	}

	/**
	 * 获取设备号
	 */
	public static String  getDevID(){
		// Dashes and spaces are removed; for example, "ab-cd ef" becomes "abcdef".
		return UniversalID.getUniversalID(TjbApp.getInstance()).replaceAll("-", "").replaceAll(" ","");
	}

}
