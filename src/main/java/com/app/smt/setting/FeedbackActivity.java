/*
 * Lets the user type feedback and post it to the server as JSON. Tapping send with non-empty text
 * calls sendInfo, which builds a feed_back request with the stored token and user id.
 * doJsonObjectRequest then queues it on the application's shared Volley queue. onResponse shows a
 * success toast only when the reply reports status 0 for func feed_back, and onErrorResponse shows
 * a failure toast.
 */
package com.app.smt.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.LoginControl;
import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements
		Response.Listener<JSONObject>, View.OnClickListener, Response.ErrorListener {
      private static final String TAG = FeedbackActivity.class.getSimpleName();
        
        
        /**
         * Holds the feedback text that onClick reads when send is tapped.
         */
        public EditText content;
		private Button  btnSend;
		public RequestQueue mQueue;
		@Override
        protected void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.feedback_layout);
                ConfigTools.getSharedPreferences(this);
                app = (TjbApp)getApplicationContext();
    			// Requests go to the static queue held by TjbApp, so they share it with the rest
    			// of the app.
    			mQueue = TjbApp.requestQueue;
                initViews();
        }
		

        
        /**
		 * 初始化控件
		 */
		private void initViews() {
		    
		    btnTitleLeft=(Button) findViewById(R.id.btnTitleLeft); 
                btnTitleRight=(Button) findViewById(R.id.btnTitleRight);
                btnTitleLeft.setVisibility(View.VISIBLE);
                btnTitleLeft.setOnClickListener(this);
                btnTitleRight.setVisibility(View.INVISIBLE);
                tvTitleText = (TextView) findViewById(R.id.tvTitleText);
                content = ((EditText) findViewById(R.id.feed_edit_text));
                
                tvTitleText.setText(getString(R.string.Feedback));
                
                btnSend = (Button) findViewById(R.id.btnSend);
                btnSend.setOnClickListener(this);
		}

	
		@Override
		public void onClick(View v) {
			int id =v.getId();
			if(id == R.id.btnSend)
			{
				// Empty text shows a prompt instead of sending; text made only of spaces is sent
				// unchanged.
				if(!(content.getText().toString().equals("")))
				{
				    sendInfo(content.getText().toString());
				}
				else
				{

				    DialogUtil.toast(this,getResources().getString(R.string.feedback_string));
				}
			}
			else if(id == R.id.btnTitleLeft)
			{
			    this.finish();
			}
			
		}

		/**
		 * 提交意见反馈
		 * @param content 反馈内容
		 */
		private void sendInfo(String content) {
			HashMap<String, Object> req = new HashMap<String, Object>();
			req.put("func", "feed_back");
			// The token falls back to "0" when none is stored.
			req.put("token",ConfigTools.getConfigValue("token", "0"));
			req.put("user_id", Constants.User_id);
			req.put("content", content);
		    JSONObject reqJson = new  JSONObject(req);
			
			doJsonObjectRequest(Constants.NEW_SERVER_URI, reqJson);
			// 日志中不输出token
			req.remove("token");
			// The log line is built from the map after the token is removed; reqJson was created
			// and queued before that.
			Log.e(TAG, new JSONObject(req).toString());
		}
		
		/**
		 * 发送POST请求到服务器
		 * @param uri
		 * @param reqJson
		 */
		private void doJsonObjectRequest(String uri, JSONObject reqJson) {
			  JsonObjectRequest jsonRequest2= new  JsonObjectRequest(Request.Method.POST,uri,reqJson, this, this);
                // Sets a 20000 ms timeout, 0 retries and a backoff multiplier of 1.0, so a slow
                // server leads to one error callback after 20 seconds.
                jsonRequest2.setRetryPolicy(new DefaultRetryPolicy(20000,0,1.0f));
                // Tagged with LoginControl's simple name, so it can be cancelled together with
                // other requests that carry that tag.
                jsonRequest2.setTag(LoginControl.class.getSimpleName());
    
                mQueue.add(jsonRequest2);
               
		}

		
		@Override
		public void onErrorResponse(VolleyError response) {
		    DialogUtil.toast(this,getString(R.string.Submission_failure));
		}

		
        @Override
        public void onResponse(JSONObject response) {
            Log.e(TAG, response.toString()); 
            try {
                // String.valueOf matches both a number 0 and a string "0"; any other status shows
                // no toast.
                if(String.valueOf(response.get("status_code")).equals("0"))
                {
                    if(String.valueOf(response.get("func")).equals("feed_back"))
                    {
                        DialogUtil.toast(this,getString(R.string.Submission_suc));
                    }
                    else
                    {
                        // Status 0 with any other func value is reported as a failure.
                        DialogUtil.toast(this,getString(R.string.Submission_failure));
                    }
                }
            
            } catch (JSONException e1) {
                // A missing status_code or func key ends here, and no toast is shown.
                e1.printStackTrace();
            }    
        }

       

}
