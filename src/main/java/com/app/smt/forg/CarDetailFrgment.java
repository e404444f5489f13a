/*
 * Shows one vehicle's details (brand, model, year, owner phone, plate, SIM number) and switches
 * between a read-only and an editable layout. The car_detail, dev_id and mActiontype values come
 * from the host activity's intent. Brand, model and year are picked in child fragments that
 * replace the shared container, and each reports back through onFragmentInteraction, which pops
 * the back stack and posts handler message 0 to refill the fields. Saving packs the fields into a
 * one-element JSON array and posts it with Volley, then posts a second request that sets the owner
 * phone. All responses meet in onResponse, which dispatches on "func". The edit state lives in
 * static Constants fields and select_id, so it outlives this instance.
 */
package com.app.smt.forg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.LoginControl;
import com.app.smt.fragment.BaseFragment;
import com.app.smt.generations4g.CarBrand;
import com.app.smt.generations4g.CarModels;
import com.app.smt.generations4g.Carlist;
import com.app.smt.listener.OnFragmentInteractionListener;
import com.app.smt.model.CarDetail;
import com.app.smt.scrollerpicker.SelectBirthday;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.EntityFactory;
import com.app.smt.view.FragmentView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarDetailFrgment extends BaseFragment implements OnFragmentInteractionListener,Response.Listener<JSONObject>,
																Response.ErrorListener, View.OnClickListener {

	private static final String TAG = CarDetailFrgment.class.getSimpleName();
	private View view;

	/**
	 * Both are set in initMStatic; mQueue is the app-wide Volley queue that every request here
	 * goes through.
	 */
	public TjbApp app;
	public RequestQueue mQueue;

	private ImageView main_image_back;
	private TextView main_image_edit;
	private TextView sp_car_brands;
	private TextView sp_car_models, sp_car_years, et_car_owner;
	private EditText et_car_ownerPhone,et_car_num;
	private EditText et_dev_simnum;//设备号
	private EditText et_dev_type;//设备的型号
	private EditText et_dev_barcode;//条形码

	private LinearLayout llparent;

	protected Gson gson = new Gson();
	/**
	 * mBrand_id is filled by query_CarModels from a match in the app's cached brand list.
	 */
	private String mBrand_id, mModel_id;
	private ArrayList<CarBrand> mCarBrandList = null;
	private ArrayList<CarModels> mCarCarModelsList = null;

	/**
	 * Filled by onFragmentInteraction; handler message 0 writes mCarName into the model field and
	 * mCarXingHao into the year field.
	 */
	String mCarName = "", mCarXingHao = "", mCarChuChangDataTime = "";
	public CarDetail item;

	public Handler mHandler;
	public String mDeviceId = "";

	/**
	 * Being static, a value set here persists across fragment instances, and SaveInfo falls back
	 * to mDeviceId only while it is still empty.
	 */
	public static String select_id = "";

	/**
	 * Set from a finished pick; while brandId or brandTypeId is empty, tapping model or year opens
	 * the brand picker instead.
	 */
	String brandName = "", brandId = "", brandTypeId = "";

	boolean mDetaiFgStype = false;

	/**
	 * Read from the intent; any value other than 1 opens the screen straight in edit mode (see
	 * initViews).
	 */
	int mActiontype = 0;

	SelectBirthday birth = null;

	@Override
	public View initView() {

		// Kept in a field because initViews looks up every child view through it.
		view = new FragmentView(getActivity(), R.layout.car_detail_fragment);
		
		return view;
	}

	@Override
	protected void initMStatic() {

		Carlist.isCarinof = true;
		CarKeyAddDeviceActivity.isCarinof = true;
		ConfigTools.getSharedPreferences(getActivity());
		this.app = (TjbApp) getActivity().getApplicationContext();
		this.mQueue = TjbApp.requestQueue;
		mCarBrandList = app.getCarBrandList();
		Intent intent = getActivity().getIntent();
		// initViews and the owner override below dereference item, so the intent must carry
		// car_detail.
		item = (CarDetail) intent.getSerializableExtra("car_detail");
		mDeviceId = intent.getStringExtra("dev_id");
		mActiontype = intent.getIntExtra("mActiontype", 0);

		// Must run before the owner override because it is what assigns et_car_owner.
		initViews();
		// The nickname goes into item as well as the view, so setObject2UI below, which takes its
		// values from item, does not bring back the old owner.
		if(!TextUtils.isEmpty(Constants.nick_string)){
			et_car_owner.setText(Constants.nick_string);
			item.setCar_owner(Constants.nick_string);
		}
		EntityFactory.setObject2UI(llparent, item, getActivity());

		Log.e("fyy", "3Constants.nick_string = " + Constants.nick_string);

		// Only message 0 is handled: it enters edit mode and writes the values picked in the child
		// fragments into the three picker fields.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {
				case 0:
					Constants.mCarDetailStype = true;
					Constants.medit = 0;
					editLayot();
					sp_car_brands.setText(brandName);
					sp_car_models.setText(mCarName);
					sp_car_years.setText(mCarXingHao);
					break;

				default:
					break;
				}
			}
		};

	}

	private void initViews() {
		Log.e("initViews", "===============initViews=============");
	
		et_car_owner = (TextView) view.findViewById(R.id.et_car_owner);

		sp_car_brands = (TextView) view.findViewById(R.id.sp_car_brands);
		sp_car_models = (TextView) view.findViewById(R.id.sp_car_models);
		sp_car_years = (TextView) view.findViewById(R.id.sp_car_years);
		et_car_ownerPhone = (EditText) view.findViewById(R.id.et_car_ownerPhone);
		et_car_num = (EditText) view.findViewById(R.id.et_car_num);
		main_image_back = (ImageView) view.findViewById(R.id.main_image_back);
		main_image_edit = (TextView) view.findViewById(R.id.main_image_edit);

		et_dev_simnum = (EditText) view.findViewById(R.id.et_dev_simnum);//设备号
		et_dev_type = (EditText) view.findViewById(R.id.et_dev_type);//设备的型号
		et_dev_barcode = (EditText) view.findViewById(R.id.et_dev_barcode);//条形码


		llparent = (LinearLayout)view.findViewById(R.id.parent);


		// Pickers stay disabled until editLayot enables them.
		sp_car_brands.setEnabled(false);
		sp_car_models.setEnabled(false);
		sp_car_years.setEnabled(false);

		main_image_edit.setOnClickListener(this);

		main_image_back.setOnClickListener(this);

		sp_car_brands.setOnClickListener(this);
		sp_car_models.setOnClickListener(this);
		sp_car_years.setOnClickListener(this);

		// The model lookup runs only while the static flag is false; once a pick has set it true,
		// later views skip this request.
		if(!Constants.mCarDetailStype){
			query_CarModels(item.getCar_brands());
		}

		Log.e(TAG, "mActiontype============================:" + mActiontype);
		if(mActiontype != 1){
			editLayot();
		}
	}
	
	/**
	 * Added to the back stack so Back returns here; registering this fragment as listener brings
	 * the pick back through onFragmentInteraction.
	 */
	public void getCarBrandFragment(){
		CarBrandFragment mCarBrandFragment = new CarBrandFragment();
		mCarBrandFragment.setFragmentInteractionListener(this);
		getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frActivityCarDevListId, mCarBrandFragment).commit();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.main_image_back) {
			getActivity().finish();
		} else if (id == R.id.sp_car_brands) {
			getCarBrandFragment();
		} else if (id == R.id.sp_car_models) {
			if(TextUtils.isEmpty(brandId)){
				getCarBrandFragment();
			}else {
				Bundle bundle = new Bundle();
				bundle.putString("id", brandId);
				bundle.putString("brandName", brandName);
				CarTypeFragment mCarTypeFragment = new CarTypeFragment();
				mCarTypeFragment.setArguments(bundle);
				mCarTypeFragment.setFragmentInteractionListener(this);
				getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frActivityCarDevListId, mCarTypeFragment).commit();
			}
		} else if (id == R.id.sp_car_years) {
			if(TextUtils.isEmpty(brandTypeId)){
				getCarBrandFragment();
			}else {
				Bundle bundle = new Bundle();
				bundle.putString("id", brandTypeId);
				bundle.putString("name", mCarName);
				bundle.putString("brandId", brandId);
				bundle.putString("brandName", brandName);
				CarVehicleStyleFragment mCarVehicleStyleFragment = new CarVehicleStyleFragment();
				mCarVehicleStyleFragment.setArguments(bundle);
				mCarVehicleStyleFragment.setFragmentInteractionListener(this);
				getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frActivityCarDevListId, mCarVehicleStyleFragment).commit();
			}
		} else if (id == R.id.main_image_edit) {
			// medit 0 means read-only, so the button enters edit mode; otherwise it saves, and the
			// label switches between edit_info and save_info.
			if(Constants.medit == 0){
				editLayot();
			}else {
				saveLayoutData();
			}
		}

	}

	/**
	 * saveLayout runs first, so the screen is already read-only when the request goes out. The
	 * picker fields send their displayed names, and device type and barcode are not sent.
	 */
	public void saveLayoutData(){
		
		saveLayout();
		String brands = sp_car_brands.getText().toString().trim();
		String models = sp_car_models.getText().toString().trim();
		String year = sp_car_years.getText().toString().trim();
		
		String ownerPhone = et_car_ownerPhone.getText().toString().trim();
		String simPhone = et_dev_simnum.getText().toString().trim();
		String carnum = et_car_num.getText().toString().trim();
		
		SaveInfo(get_JSONObject(brands, models, year, ownerPhone, simPhone, carnum));
	}
	
	/**
	 * Clearing meditSaveStype makes onResume restore the read-only layout.
	 */
	public void saveLayout(){

		sp_car_brands.setBackgroundResource(R.drawable.transparent);
		sp_car_models.setBackgroundResource(R.drawable.transparent);
		sp_car_years.setBackgroundResource(R.drawable.transparent);
		et_car_ownerPhone.setBackgroundResource(R.drawable.transparent);
		et_car_num.setBackgroundResource(R.drawable.transparent);
		et_dev_simnum.setBackgroundResource(R.drawable.transparent);

		sp_car_brands.setFocusable(false);
		sp_car_brands.setEnabled(false);
		sp_car_models.setFocusable(false);
		sp_car_models.setEnabled(false);
		sp_car_years.setFocusable(false);
		sp_car_years.setEnabled(false);

		et_car_ownerPhone.setFocusable(false);
		et_car_num.setFocusable(false);
		et_dev_simnum.setFocusable(false);

		et_car_ownerPhone.setFocusableInTouchMode(false);
		et_car_num.setFocusableInTouchMode(false);
		et_dev_simnum.setFocusableInTouchMode(false);
		
		main_image_edit.setText(getResources().getString(R.string.edit_info));
		Constants.medit = 0;
		Constants.meditSaveStype = false;
	}

	/**
	 * Setting meditSaveStype lets onResume re-enter edit mode when this fragment resumes.
	 */
	public void editLayot(){
		sp_car_brands.setBackgroundResource(R.drawable.spinnerbg);
		sp_car_models.setBackgroundResource(R.drawable.spinnerbg);
		sp_car_years.setBackgroundResource(R.drawable.spinnerbg);

		et_car_ownerPhone.setBackgroundResource(R.drawable.edittextbg);
		et_car_num.setBackgroundResource(R.drawable.edittextbg);
		et_dev_simnum.setBackgroundResource(R.drawable.edittextbg);


		sp_car_brands.setFocusable(true);
		sp_car_brands.setEnabled(true);
		sp_car_models.setFocusable(true);
		sp_car_models.setEnabled(true);
		sp_car_years.setFocusable(true);
		sp_car_years.setEnabled(true);

		et_car_ownerPhone.setFocusable(true);
		et_car_num.setFocusable(true);
		et_dev_simnum.setFocusable(true);

		et_car_ownerPhone.setFocusableInTouchMode(true);
		et_car_num.setFocusableInTouchMode(true);
		et_dev_simnum.setFocusableInTouchMode(true);


		// Each successful requestFocus moves focus on, so the later calls decide where focus ends;
		// in touch mode only the three EditTexts can take it.
		sp_car_brands.requestFocus();
		sp_car_brands.requestFocus();
		sp_car_years.requestFocus();

		et_car_ownerPhone.requestFocus();
		et_car_num.requestFocus();
		et_dev_simnum.requestFocus();
		
		main_image_edit.setText(getResources().getString(R.string.save_info));
		Constants.medit = 1;
		Constants.meditSaveStype = true;
	}

	/**
	 * 保存修改的数据
	 * @param car_brands 品牌
	 * @param car_models 车型
	 * @param car_years 出厂时间
	 * @param car_ownerPhone 车主手机号码
	 * @param car_simPhone SIM卡手机号码
	 * @param car_num 车牌号码
	 */
	public JSONArray get_JSONObject(String car_brands, String car_models, String car_years, String car_ownerPhone, String car_simPhone, String car_num){

		// Returns a one-element array; the year is sent under car_outputTime, and null is returned
		// if any put throws.
		JSONObject jsonContentObj= new JSONObject();
		JSONArray jsonArray = null;
		try {
			jsonArray = new JSONArray();
			jsonContentObj.put("car_brands", car_brands);
			jsonContentObj.put("car_models", car_models);
			jsonContentObj.put("car_outputTime", car_years);
			jsonContentObj.put("car_ownerPhone", car_ownerPhone);
			jsonContentObj.put("car_simPhone", car_simPhone);
			jsonContentObj.put("car_num", car_num);
			jsonArray.put(jsonContentObj);
		} catch (Exception e) {
			jsonArray = null;
		}
		return jsonArray;
	}


	/**
	 * Modify additional information
	 * @param data
	 */
	@SuppressWarnings("unchecked")
	public void	SaveInfo(JSONArray data){//修改车辆信息

		JSONObject json1;

		// A missing token is sent as "0".
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "modify_Additional");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		if(TextUtils.isEmpty(select_id)){
			Log.e(TAG, "-----------mDeviceId:"+mDeviceId);
			select_id = mDeviceId;
		}
		Log.e(TAG, "-----------select_id:"+select_id);
		req.put("dev_id",select_id);
		req.put("data", data);
		// If select_id is still empty after the fallback, the modify request is skipped.
		if(!select_id.equals("")){//if select_id is not empty, then send the request to update information
			json1 = new JSONObject(req);
			Log.e(TAG, "modify_Additional:"+json1.optString("func"));
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		}

		// Runs whether or not the modify request was sent.
		SetDevMasterAndSlaveNum();//设置主副账号
	}

	private void doJsonObjectRequest(String url, JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
				Request.Method.POST, url, json, this, this);
		// 20000 ms timeout, zero retries, backoff multiplier 1.0.
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		// Tagging with LoginControl's name lets any code holding the queue cancel these requests
		// by that tag.
		jsonObjectRequest.setTag(LoginControl.class.getSimpleName());
		mQueue.add(jsonObjectRequest);
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Every failed request, whatever its func, ends in this same toast.
		DialogUtil.toast(getActivity(), getResources().getString(R.string.response_send_fail));
		
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse:" + response.toString());
		try {
			// String.valueOf makes a numeric 0 and a string "0" both match; a missing key throws
			// JSONException, which the catch below absorbs.
			String status_code = String.valueOf(response.get("status_code"));
			String fun_str;

			if (status_code.equals("0")) {
				fun_str = String.valueOf(response.get("func"));
				if (fun_str.equals("modify_Additional")) {
					DialogUtil.toast(getActivity(), getResources().getString(R.string.vehicle_save_suc));
					// The plate is stored in config only when this car's IMEI equals
					// Constants.Dev_SN.
					if(item.getIMEI().equals(Constants.Dev_SN)){
						ConfigTools.setConfigValue(Constants.car_number, et_car_num.getText().toString().trim());
					}
				}else if(fun_str.equals("query_car_models")){
					EntityFactory.setObject2UI(llparent, item, getActivity());
				}

			} else {
                    // On a non-zero status only a modify_Additional failure shows a toast; any
                    // other func fails silently.
                    status_code = String.valueOf(response.get("func"));
                    if (status_code.equals("modify_Additional")) {
                            DialogUtil.toast(getActivity(), getString(R.string.vehicle_save_failure));
                    }
			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}

	//根据品牌查车型
	private void query_car_models(String brand_id){//根据品牌ID 查询车型
		
		HashMap<String, Object> req0 = new HashMap<String, Object>();
		req0.put("func", "query_car_models");
		req0.put("brand_id",brand_id);
		req0.put("token", ConfigTools.getConfigValue("token", "0"));

		JSONObject json1 = new JSONObject(req0);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		Log.e(TAG, "json1"+json1.optString("func"));

	}

	/**
	 * Linear search by brand display name. If nothing matches, mBrand_id keeps its previous value
	 * (null at first) and the request is still sent; with no cached list, nothing is sent.
	 */
	void query_CarModels(String brands) {
		if (mCarBrandList != null) {
			for (int i = 0; i < mCarBrandList.size(); i++) {
				if (brands.equals(mCarBrandList.get(i).getCarBrands())) {
					mBrand_id = mCarBrandList.get(i).getbrand_id();
					break;
				}
			}
		} else {
			return;
		}
		query_car_models(mBrand_id);
	}

	//根据车型查年款
	private void query_car_years(String model_id){//根据车型ID 查询年款
		HashMap<String, Object> req1 = new HashMap<String, Object>();
		req1.put("func", "query_car_year");
		req1.put("model_id",model_id);
		req1.put("token", ConfigTools.getConfigValue("token", "0"));

		JSONObject json1 = new JSONObject(req1);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		Log.e(TAG, "json1"+json1.optString("func"));
	}


	void query_CarYears(String year) {
		for (int i = 0; i < mCarCarModelsList.size(); i++) {

			if (year.equals(mCarCarModelsList.get(i).getModels())) {
				mModel_id = mCarCarModelsList.get(i).getModels_id();
				break;
			}
		}
		query_car_years(mModel_id);
	}

	//设置APP master and slave phone number
	private void SetDevMasterAndSlaveNum(){
		HashMap<String, Object> req1 = new HashMap<String, Object>();
		req1.put("func", "SetDevMasterAndSlaveNum");
		req1.put("dev_id",select_id);
		req1.put("token", ConfigTools.getConfigValue("token", "0"));
		req1.put("type",0);
		req1.put("number",et_car_ownerPhone.getText().toString());

		JSONObject json1 = new JSONObject(req1);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
		Log.e(TAG, "json1"+json1.optString("func"));
	}

	
	@Override
	public void onResume() {
		super.onResume();
		// onDestroyView clears the flag, so a view rebuilt after returning from a picker resumes
		// read-only until handler message 0 switches it back to edit mode.
		if(Constants.meditSaveStype){
			editLayot();
		}else {
			saveLayout();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Constants.meditSaveStype = false;
	}

	@Override
	public void onFragmentInteraction(Fragment fragment, Bundle bundle) {
		// A null fragment means the pick is finished and the bundle holds the chosen values; a
		// non-null one is the next picker to show.
		if(fragment == null){
			Log.e("onFragmentInteraction", "=========w======e==================");
			mCarXingHao = bundle.getString("CarName");
			mCarName = bundle.getString("name");
			brandId = bundle.getString("brandId");
			brandName = bundle.getString("brandName");
			brandTypeId = bundle.getString("brandTypeId");
			
			Log.e("OnItemClickListener",brandName +":brandName:"+"============================== mCarName:"+mCarName+"....mCarXingHao:"+mCarXingHao);
			
			Constants.mCarDetailStype = true;
			FragmentManager fragmentManager = getFragmentManager();
			Log.e("onFragmentInteraction","======getBackStackEntryCount====="+fragmentManager.getBackStackEntryCount());
			// popBackStack is asynchronous, so the entry count stays fixed inside the loop and it
			// pops once per entry; with 3 entries, m runs 0 to 2 while i runs 3 to 1, giving three
			// pops.
			int i = fragmentManager.getBackStackEntryCount();
			for (int m = 0; i >= 0 && m != fragmentManager.getBackStackEntryCount(); m++, i--) {
				fragmentManager.popBackStack();
			}
			// The field updates are posted through mHandler rather than applied directly, so they
			// run on a later turn of the main loop.
			mHandler.sendEmptyMessage(0);
		}else {
			Log.e("onFragmentInteraction", "=========w======e==========2========");
			// Both picker types go into the same container on the back stack; any other fragment
			// type is ignored.
			if(fragment instanceof CarTypeFragment){
				getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frActivityCarDevListId, fragment).commit();
			}
			
			if(fragment instanceof CarVehicleStyleFragment){
				getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.frActivityCarDevListId, fragment).commit();
			}
		}
		
	}


}
