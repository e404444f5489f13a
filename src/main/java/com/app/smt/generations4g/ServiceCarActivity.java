/*
 * Shows how long each vehicle's service lasts, and lets the user start a recharge for one of them.
 * Each time the screen is created or resumed, it posts a query_dev_expiretime request with the
 * stored token. The JSON reply is parsed with Gson, and only entries whose device type appears in
 * Constants.carNumber are kept. A CarServiceAdapter shows those entries with the app's car list,
 * and its callback opens RechargeActivity. Two header tabs restyle themselves and show or hide the
 * list. On first start, onCreate and onResume each send one request, so the list is built twice.
 */
package com.app.smt.generations4g;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.CarServiceAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.R;
import com.app.smt.model.CarServiceTime;
import com.app.smt.model.CarServiceTimeModel;
import com.app.smt.pay.RechargeActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

// 服务到期时间
public class ServiceCarActivity extends BaseActivity implements
		Response.Listener<JSONObject>, Response.ErrorListener,
		OnClickListener {
	private static final String TAG = ServiceCarActivity.class.getSimpleName();
	private List<CarServiceTime> list;
	private CarServiceAdapter caradpter;
	private ListView car_service_time_listView;
	public RequestQueue mQueue;
    
    /**
     * The key and car tab widgets, restyled as a pair in onClick so that exactly one tab looks
     * selected.
     */
    private ImageView key_image,car_image;
    private RelativeLayout key_layout,car_layout;
    private TextView key_text,car_text;
	
	// 返回值Gson 类
	private Gson gson = new Gson();
	
	public TjbApp app;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.servicecar);
		ConfigTools.getSharedPreferences(this);
		app = (TjbApp) getApplicationContext();
		mQueue = TjbApp.requestQueue;
		initview();
		Queryservicecartime();
		
	}

	public void initview() {
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleRight = (Button) findViewById(R.id.btnTitleRight);
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleLeft.setText("");
		btnTitleLeft.setOnClickListener(this);
		btnTitleRight.setVisibility(View.INVISIBLE);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText(getString(R.string.Recharge_str));
		
        key_text=(TextView) findViewById(R.id.key_text);
        car_text=(TextView) findViewById(R.id.car_text);
        key_image=(ImageView) findViewById(R.id.key_image);
        car_image=(ImageView) findViewById(R.id.car_image);
        
        car_layout=(RelativeLayout) findViewById(R.id.car_layout);
        key_layout=(RelativeLayout) findViewById(R.id.key_layout);

		car_service_time_listView = (ListView) findViewById(R.id.car_service_time);
		
		car_layout.setOnClickListener(this);
		key_layout.setOnClickListener(this);
    }
    /**
     * Callback given to the adapter when a row's recharge control is tapped. It builds the vehicle
     * identifier and hands it to RechargeActivity, then closes this screen.
     */
    public CarServiceAdapter.Chong_zhi_click chong_zhi_click=new CarServiceAdapter.Chong_zhi_click() {
		
		@Override
		public void onClickItem(View view, CarServiceTime cartime) {
			Intent it=new Intent(ServiceCarActivity.this, RechargeActivity.class);
			String car_number;
			// The tapped view's tag decides the format. An empty tag sends the bare device SN.
			// Otherwise it sends "SN,tag"; for example, SN 123 and tag AB give "123,AB".
			if(TextUtils.isEmpty(view.getTag().toString())){
				car_number=cartime.getDev_SN();
			}else{
				car_number=new StringBuilder(String.valueOf(cartime.getDev_SN())).append(",").append(view.getTag()).toString();
			}
			it.putExtra("车牌号", car_number);
			startActivity(it);
		    // This screen finishes itself, so onResume is not reached again when the user comes
		    // back from recharging.
		    finish();
		}
	};
	//查询车辆服务时间
	public void Queryservicecartime() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_expiretime");
		// If no token has been saved, the literal "0" is sent as the token.
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		 JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
	}

	private void doJsonObjectRequest(String url, JSONObject json) {
		// This clears the cache of the shared TjbApp queue, which every user of that queue shares,
		// not just this request.
		mQueue.getCache().clear();
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Method.POST, url, json, this, this);
		// Waits 20 s, with zero retries and a backoff multiplier of 1.0. One timeout goes straight
		// to onErrorResponse.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		// The class-name tag lets queued requests from this screen be cancelled as a group.
		jsonObjectRequest.setTag(TAG);
		mQueue.add(jsonObjectRequest);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		DialogUtil.toast(ServiceCarActivity.this,
				getResources().getString(R.string.Query_service_time_failed));
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());

		try {
			// String.valueOf makes a numeric 0 and a string "0" compare alike. A missing key
			// throws, which lands in the catch and shows the failure toast.
			String status_code = String.valueOf(response.get("status_code"));
			Log.e("query_dev_expiretime", "==================status_code==========="+status_code);

			if (status_code.equals("0")) {
				Log.e("query_dev_expiretime", "==========eee========status_code==========="+status_code);
				// A successful reply for any other func is ignored without feedback.
				if (String.valueOf(response.get("func")).equals(
						"query_dev_expiretime")) {
					CarServiceTimeModel carServiceTimeModel = gson.fromJson(
							response.toString(), CarServiceTimeModel.class);
					List<CarServiceTime> mlist = carServiceTimeModel.getData();
					List<CarServiceTime> carlist = new ArrayList<CarServiceTime>();
					for (CarServiceTime carItem : mlist) {
						
						// A null type becomes the text "null" here, so this check removes only
						// empty strings.
						if(!String.valueOf(carItem.getDev_Type()).equals("")){
							boolean carNumberStype=false;
							// Linear scan with no break; the flag stays true once any entry
							// matches.
							for (int i = 0; i < Constants.carNumber.length; i++) {
								if(String.valueOf(carItem.getDev_Type()).equals(Constants.carNumber[i])){
									carNumberStype= true;
								}
							}
							if(carNumberStype){
								Log.e(TAG, "=================carlist============="+"carItem======================"+carItem.getDev_Type());
								carlist.add(carItem);
							}
						}
						
					}
				  // The filtered list replaces the previous one completely, so a reload never
				  // appends duplicates.
				  list = carlist;
				  Log.e("query_dev_expiretime", "==================="+"list==========="+list.size());
					if(list!= null){
						// A new adapter is built on every successful reply. It also receives the
						// app-wide car list and the recharge callback.
						caradpter = new CarServiceAdapter(ServiceCarActivity.this,
								list,app.getCarList(), chong_zhi_click);
						car_service_time_listView.setAdapter(caradpter);
						caradpter.notifyDataSetChanged();
					}
					

				}
			}else{
				DialogUtil.toast(ServiceCarActivity.this,
						getResources().getString(R.string.Query_service_time_failed));
			}
		} catch (Exception e) {
			e.printStackTrace();
			DialogUtil.toast(ServiceCarActivity.this,
					getResources().getString(R.string.Query_service_time_failed));
		}
	}

	@Override
	public void onClick(View v) {
         switch (v.getId()) {
		case R.id.btnTitleLeft:
			this.finish();
			break;
		// Car tab: red background with white icon and text, key tab back to white and black, and
		// the service list shown.
		case R.id.car_layout:
			key_layout.setBackgroundResource(R.drawable.dv_white_bg);
			key_image.setBackgroundResource(R.drawable.key_black_bg);
			key_text.setTextColor(getResources().getColor(R.color.black));
			
			car_layout.setBackgroundResource(R.drawable.dv_red_bg);
			car_image.setBackgroundResource(R.drawable.dv_car_white_bg);
			car_text.setTextColor(getResources().getColor(R.color.white));
			
			car_service_time_listView.setVisibility(View.VISIBLE);
			break;
		// Key tab: the colours are mirrored, and the list is removed from the layout with GONE.
		case R.id.key_layout:
			key_layout.setBackgroundResource(R.drawable.dv_red_bg);
	        key_image.setBackgroundResource(R.drawable.key_white_bg);
	        key_text.setTextColor(getResources().getColor(R.color.white));
	        
	        car_layout.setBackgroundResource(R.drawable.dv_white_bg);
	        car_image.setBackgroundResource(R.drawable.dv_car_black_bg);
	        car_text.setTextColor(getResources().getColor(R.color.black));
	        car_service_time_listView.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Queryservicecartime();
	}

	

}
