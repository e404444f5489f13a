/*
 * Lets the user manage their keys and cars in one list with two tabs: add a device by typed or
 * scanned IMEI, bind a key to a car, unbind it, delete a device, or open a car's information
 * screen. Every server call is a JSON POST built in doJsonObjectRequest, and every reply comes
 * back to onResponse, which branches on the echoed "func". Adding a car chains binding_device,
 * query_dev_details and query_Additional before CarModelSelectionActivity opens. The fields
 * keydev_id, cardev_id, mActiontype and mDevInfo carry state from one request to the reply of the
 * next. A query_car_list reply rebuilds the key and car lists on the application object, chooses
 * the current car and posts command 104, which CarListClient turns into a list rebuild.
 */
package com.app.smt.forg;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.CarKeyListAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.generations4g.CarBrand;
import com.app.smt.generations4g.Carlist;
import com.app.smt.generations4g.UiCallBack;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageClient;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.model.CarDetail;
import com.app.smt.model.CarItem;
import com.app.smt.model.DevDetail;
import com.app.smt.util.StockMarket;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.CustomDialog_addDevice;
import com.app.smt.view.CustomDialog_unbingding;
import com.app.smt.view.SingleSelectionDialog;
import com.app.smt.view.SlideListView;
import com.google.gson.reflect.TypeToken;
import com.mining.app.zxing.MipcaActivityCapture;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class CarKeyAddDeviceActivity extends BaseActivity implements UiCallBack, Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener, AdapterView.OnItemClickListener {
	public String TAG = "CarKeyAddDeviceActivity";
	/**
	 * When mActiontype equals this value, the next query_Additional reply opens the car information
	 * in edit mode.
	 */
	private final int TO_CAR_DETAIL_INFO = 1;
	/**
	 * Application object holding the shared key list, car list, car brands and control target that
	 * this screen reads and replaces.
	 */
	public TjbApp app;
	private SlideListView lvCarList;
	private ImageView main_image_back;
	private RelativeLayout rlKeyListLayout;
	private RelativeLayout rlCarListLayout;
	private TextView tvKeyList;
	private TextView btnCarList;
	private ImageView btnKeyList_XianTiao,btnCarList_XianTiao;
	private ImageView car_image,key_image;
	private TextView main_image_add_dv;
	private CarKeyListAdapter adapter;
	/**
	 * Parallel arrays filled by setSPData from the list currently shown. Index i of each describes
	 * the same device, so a row position indexes them directly.
	 */
	private String[] carNameArray, carCodeArray,carSNArray;
	/**
	 * Both are dismissed at the start of every reply and every network error, so any request shown
	 * with one of them closes it when the server answers.
	 */
	private Dialog loadDialog,bangdingDialog;
	private Dialog addDialog;
	private Dialog messageDialog;
	private Timer timer;
	private String[] unbindCarArr;
	/**
	 * Static flag: when true, the next onResume refreshes the list from the server once and clears
	 * it again.
	 */
	public static boolean isCarinof = false;
	public RequestQueue mQueue;
	/**
	 * While false, tapping a row's bind control only shows a toast with timeSize in it and no
	 * dialog opens.
	 */
	private boolean isBind = true;
	/**
	 * Shared Bluetooth controller, disconnected when the user taps a device whose MAC differs from
	 * the stored one.
	 */
	BluetoothController CArcontroller = BluetoothController.getInstance();
	/**
	 * Key row awaiting unbind confirmation; set when the unbind dialog opens and cleared on
	 * cancel, so the OK listener does nothing after a cancel.
	 */
	private CarItem carItemBangding;
	/**
	 * IDs and IMEIs of the key and car involved in the bind or unbind in progress. A failed
	 * binding_device reply clears keydev_id, keyImei and carImei. A non-empty keydev_id makes a
	 * successful binding_device reply in key view start a gps query with the key and car IDs.
	 */
	private String keydev_id = "", carImei = "", keyImei = "";
	private String cardev_id = "";
	private int mActiontype;// 1：绑定车辆后跳转到车辆信息页

	private CarListClient messageClient;
	/**
	 * The dev_introduce text from the last query_dev_details reply, attached to the CarDetail
	 * opened by the following query_Additional reply.
	 */
	private String mDevInfo;
	/**
	 * Number substituted into the bind-refused message, for example a format with %d gives 15.
	 */
	private int timeSize = 15;
	/**
	 * Kept as a field so onActivityResult can write a scanned code into the add dialog that is
	 * still open.
	 */
	private CustomDialog_addDevice.Builder builder = null;
	/**
	 * 0 shows keys, 1 shows cars. It chooses the adapter's list, the list setSPData reads and how
	 * a successful binding_device reply is handled.
	 */
	private int mVehicleKeyIdentification=0;	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// init must run before setLvData because setLvData sets the adapter on lvCarList, which
		// init looks up. The flag is 0 here, so the screen always opens on the key list.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_car_key_device_);
		ConfigTools.getSharedPreferences(this);
		app = (TjbApp) getApplicationContext();
		mQueue = TjbApp.requestQueue;
		init();
		setLvData();
		if(mVehicleKeyIdentification==0){//钥匙
			setSPData(app.getKeyList());
		}else{//车辆
			Log.e(TAG, "==========="+"getCarList"+"========="+app.getCarList().size());
			setSPData(app.getCarList());
		}
		// Loads car brands early; the query_car_brands reply stores them on the application
		// object.
		query_car_brand();
		
		// The client is registered for the life of the activity and removed in onDestroy, so
		// command 104 only reaches a live screen.
		messageClient = new CarListClient(0);
		MessageManager.registerClient(messageClient);
	}

	@Override
	protected void onDestroy() {
		MessageManager.removeClient(messageClient);
		super.onDestroy();
	}

	/**
	 * Looks up the views and routes both tab areas, their labels, the add and back buttons and row
	 * taps to this activity's listeners.
	 */
	public void init() {
		rlKeyListLayout = (RelativeLayout) findViewById(R.id.rlKeyListLayoutId);
		rlCarListLayout = (RelativeLayout) findViewById(R.id.rlCarListLayoutId);
		tvKeyList = (TextView) findViewById(R.id.tvKeyListId);
		btnCarList = (TextView) findViewById(R.id.btnCarListId);
		this.btnKeyList_XianTiao = (ImageView) findViewById(R.id.btnKeyList_XianTiaoId);
        this.btnCarList_XianTiao = (ImageView) findViewById(R.id.btnCarList_XianTiaoId);
		
		this.main_image_add_dv=(TextView) findViewById(R.id.main_image_add_dv);
		this.main_image_back=(ImageView) findViewById(R.id.main_image_back);
		this.lvCarList=(SlideListView) findViewById(R.id.lvCarList);
		
		this.lvCarList.setOnItemClickListener(this);
		this.main_image_add_dv.setOnClickListener( this);
		this.main_image_back.setOnClickListener( this);	
		this.rlKeyListLayout.setOnClickListener(this);
		this.rlCarListLayout.setOnClickListener(this);
		this.tvKeyList.setOnClickListener(this);
		this.btnCarList.setOnClickListener(this);
		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
		// isCarinof is set outside this class; the refresh runs once per set flag because the flag
		// is cleared right after.
		if (isCarinof) {
			queryCarList();
		}
		isCarinof = false;
	}

	// 请求服务器获取车辆列表
	public void queryCarList() {
		// The reply goes to the query_car_list branch of onResponse, which replaces both lists and
		// the stored current car.
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_car_list");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
	}

	/**
	 * Builds a new adapter over the key or car list chosen by mVehicleKeyIdentification and
	 * attaches the bind and delete listeners. It runs on every tab switch, list reply and command
	 * 104, so listeners never carry over from an old adapter.
	 */
	private void setLvData() {
			Log.e(TAG, "setLvData====================" );
		if(mVehicleKeyIdentification==0){
			adapter = new CarKeyListAdapter(this, app.getKeyList(), mVehicleKeyIdentification);
		}else{
			adapter = new CarKeyListAdapter(this, app.getCarList(), mVehicleKeyIdentification);
		}		
		lvCarList.setAdapter(adapter);
		adapter.setOnClickListenerBangding(new CarKeyListAdapter.OnClickListenerBangding() {
			
			@Override
			public void OnClickListenerBangding(int position) {
				if (!isBind) {
					String format=getResources().getString(R.string.bind_unbind_15error1);
					String message=String.format(format, timeSize);		
					DialogUtil.toast(CarKeyAddDeviceActivity.this, message);
					return;
				}
				// The row is always read from the key list at this position, whichever tab is
				// shown.
				CarItem catItem = app.getKeyList().get(position);
				// An empty Bind_imei means the key has no car, so the car picker opens. Otherwise
				// the key is bound and the unbind confirmation is shown instead.
				if(catItem.getBind_imei().equals("")){
					carItemBangding = null;
					keydev_id = catItem.getDev_id();
					keyImei = catItem.getDev_SN();
					// 弹出设备绑定对话框
					showbdDeviceDialog();
				} else{
					carItemBangding = catItem;
					CustomDialog_unbingding.Builder dialog = new CustomDialog_unbingding.Builder(
							CarKeyAddDeviceActivity.this);
					dialog.setOkButtonClickListener(new CustomDialog_unbingding.OnClickListenerUnBangdingOkListenner() {
						
						@Override
						public void OnClickListenerUnBangdingOk() {
							if (carItemBangding != null) {
								keydev_id = carItemBangding.getDev_id();
								keyImei = carItemBangding.getDev_SN();
								// Finds the car whose Dev_SN equals the key's Bind_imei. If
								// several match, the last one wins. If none match, cardev_id keeps
								// its earlier value.
								for (int i = 0; i < app.getCarList().size(); i++) {
									if (app.getCarList().get(i).getDev_SN().equals(carItemBangding.getBind_imei())) {
										cardev_id = app.getCarList().get(i).getDev_id();
										carImei = app.getCarList().get(i).getDev_SN();
									}
								}
								bangdingDialog = DialogUtil.showProgress(
										CarKeyAddDeviceActivity.this,getString(R.string.pleasewait));
										// Sends query_dev_gpsdata for "keyid,carid". If either ID
										// is empty, getSelectedCarCodes returns "" and getLoction
										// sends nothing.
										getLoction(getSelectedCarCodes(keydev_id, cardev_id));
							}
						}
					});
					dialog.setCancelButtonClickListener(new CustomDialog_unbingding.OnClickListenerUnBangdingCancelListenner() {
						
						@Override
						public void OnClickListenerUnBangdingCancel() {
							carItemBangding = null;
						}
					});
					dialog.create().show();
	
				}
			}
		});
		adapter.setOnClickListenerEditOrDelete(new CarKeyListAdapter.OnClickListenerEditOrDelete() {
			@Override
			public void OnClickListenerDelete(int position) {
				// Deletes by IMEI from carSNArray, which setSPData filled from the list shown, so
				// the position lines up with the row tapped.
				DeleteDev(carSNArray[position]);
			}
		});	
	}
	
	/**
	 * All requests share this path: POST with this activity as both listeners, a 20000 ms timeout,
	 * no retries and a tag that Volley's cancelAll can match.
	 */
	private void doJsonObjectRequest(String url, JSONObject json) {
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json,this, this);
		jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
		jsonObjectRequest.setTag(Carlist.class.getSimpleName());
		mQueue.add(jsonObjectRequest);
	}

	@Override
	public void onClick(View v) {		
		// The two tab cases reset text colours, icons and the underline, set
		// mVehicleKeyIdentification and rebuild the adapter and arrays for the chosen list.
		switch (v.getId()) {			
			case R.id.main_image_back:
				finish();
				break;	
			case R.id.main_image_add_dv:
			{
				showAddDeviceDialog();
			}
			break;
			case R.id.rlKeyListLayoutId:
			case R.id.tvKeyListId:
			{
				tvKeyList.setTextColor(getResources().getColor(R.color.lightyellows));
				btnCarList.setTextColor(getResources().getColor(R.color.gray));
				Drawable keyDrawable = getResources().getDrawable(R.drawable.key_list_select);
				keyDrawable.setBounds(0, 0, keyDrawable.getMinimumWidth(), keyDrawable.getMinimumHeight());
				tvKeyList.setCompoundDrawables(keyDrawable, null, null, null);
				
				Drawable CarDrawable = getResources().getDrawable(R.drawable.car_list_default);
				CarDrawable.setBounds(0, 0, CarDrawable.getMinimumWidth(), keyDrawable.getMinimumHeight());
				btnCarList.setCompoundDrawables(CarDrawable, null, null, null);
                this.btnKeyList_XianTiao.setVisibility(View.VISIBLE);
                this.btnCarList_XianTiao.setVisibility(View.GONE);
				// The flag must change before setLvData and setSPData so that both read the key
				// list.
				mVehicleKeyIdentification=0;
				setLvData();
				setSPData(app.getKeyList());
				adapter.notifyDataSetChanged();
			}
			break;
			case R.id.rlCarListLayoutId:
			case R.id.btnCarListId:
			{
				// Set first, so the branch below always builds a car adapter. The setLvData call
				// further down then replaces it with one that also has the bind and delete
				// listeners.
				mVehicleKeyIdentification=1;
				btnCarList.setTextColor(getResources().getColor(R.color.lightyellows));
				tvKeyList.setTextColor(getResources().getColor(R.color.gray));
				Drawable keyDrawable = getResources().getDrawable(R.drawable.key_list_default);
				keyDrawable.setBounds(0, 0, keyDrawable.getMinimumWidth(), keyDrawable.getMinimumHeight());
				tvKeyList.setCompoundDrawables(keyDrawable, null, null, null);
				
				Drawable CarDrawable = getResources().getDrawable(R.drawable.car_list_select);
				CarDrawable.setBounds(0, 0, CarDrawable.getMinimumWidth(), CarDrawable.getMinimumHeight());
				btnCarList.setCompoundDrawables(CarDrawable, null, null, null);
                if(mVehicleKeyIdentification==0){
   				adapter = new CarKeyListAdapter(CarKeyAddDeviceActivity.this, app.getKeyList(), mVehicleKeyIdentification);
   			}else{
   				adapter = new CarKeyListAdapter(CarKeyAddDeviceActivity.this, app.getCarList(), mVehicleKeyIdentification);
   			}
   			lvCarList.setAdapter(adapter);
   			adapter.notifyDataSetChanged();
                this.btnKeyList_XianTiao.setVisibility(View.GONE);
                this.btnCarList_XianTiao.setVisibility(View.VISIBLE);
				// setSPData follows so the arrays used for delete match the car rows now shown.
				setLvData();
				setSPData(app.getCarList());
			}
			break;
			default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps count only when the sliding list reports it can be clicked.
		if (lvCarList.canClick()) {
			CarItem item = (CarItem) adapter.getItem(position);

			// If a MAC is already stored and differs from this row's, the stored MAC and user ID
			// are replaced and the current Bluetooth link is dropped. If none is stored they are
			// just set. The same MAC changes nothing.
			if (!StringUtil.isEmpty(Constants.DEVBLEMAC)) {
				if (!Constants.DEVBLEMAC.equals(item.getMac())) {
					Constants.DEVBLEMAC = item.getMac();
					Constants.UserBleId = item.getUser_id();
					CArcontroller.bleDisconnect();
				}
			} else {
				Constants.DEVBLEMAC = item.getMac();
				Constants.UserBleId = item.getUser_id();
			}
			String imei=  item.getDev_SN();
			// Starts the read-only detail chain: mActiontype is not set here, so the
			// query_Additional reply opens the car screen with mActiontype 1.
			queryDevDetail(imei,item.getDev_id());
		}
	}
	
	private void DeleteDev(String imei){
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "unBinding_device");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("IMEI", imei);
		// The request map is built first, but an empty IMEI returns before anything is sent.
		if (imei.equals("")) {
			return;
		}
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
		Log.e(TAG, "json1" + json.toString());
	}
	
	private void queryAllCarType() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_all_car_type");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
		Log.e(TAG, "json1" + json.toString());
	}
	
	/**
	 * The reply is handled by the query_car_brands branch, which stores the parsed brand list on
	 * the application object.
	 */
	private void query_car_brand() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_car_brands");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
		Log.e(TAG, "json1" + json.toString());
	}


	
	/**
	 * Binding by IMEI alone; cityCode is not put into the request. An empty IMEI returns without a
	 * request, and the wait dialog opened by the caller stays up.
	 */
	public void AddDevice(String imei,String cityCode) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "binding_device");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("IMEI", imei);
		if (imei.equals("")) {
			return;
		}
		JSONObject json = new JSONObject(req);
		Log.e(TAG, "binding_device:" + json.toString());
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
	}
	
	
	/**
	 * Runs only for a successful binding_device reply in key view. With keydev_id empty the reply
	 * is for a plain add, so it only checks the new device's type. Otherwise it goes on with the
	 * key and the returned dev_id.
	 */
	public void addKeyResult(JSONObject response)
	{
		try {
			if (addDialog != null) {
				addDialog.dismiss();
			}
			if (keydev_id.equals("")) {
				
				Log.e("dev_type", "dev_type======================33======================="+String.valueOf(response.getString("dev_type")));
				boolean keyNumberStype=false;
				// The added device counts as a key only if its dev_type string equals some entry
				// of Constants.keyNumber. Otherwise the user sees the not-a-key toast and the list
				// is not refreshed.
				for (int j = 0; j < Constants.keyNumber.length; j++) {
					if(String.valueOf(response.getString("dev_type")).equals(Constants.keyNumber[j])){
						keyNumberStype=true;
					}
				}
				if(!keyNumberStype){
					DialogUtil.toast(this, getString(R.string.addisnokey));
					return;
				}
				DialogUtil.toast(this, getString(R.string.add_suc));
				queryCarList();
				return;
			}
			// An empty dev_id in the reply ends the bind: the IDs are cleared and a bind-failure
			// toast is shown.
			String Carid = response.getString("dev_id");
			if (Carid.equals("")) {
				keydev_id = "";
				keyImei = "";
				carImei = "";
				DialogUtil.toast(this, getString(R.string.bangdingfail));
				return;
			}
			getLoction(getSelectedCarCodes(keydev_id, Carid));

		} catch (Exception e) {
			// A missing field such as dev_type or dev_id throws JSONException, which lands here
			// and is only printed.
			e.printStackTrace();
		}
	}
	
	public void getLoction(String carid) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_gpsdata");
		// The ID list is sent with a trailing comma: for "12,34" the value is "12,34,". An empty
		// carid returns before sending. The query_dev_gpsdata reply has no branch in onResponse,
		// which only closes the dialogs for it.
		req.put("dev_id_arr", carid + ",");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		if (carid.equals("")) {
			return;
		}
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
	}
	
	public String getSelectedCarCodes(String keyid,String carid) {
		StringBuilder temStr = new StringBuilder();
		try {
			// Both IDs must be non-empty: ("12","34") gives "12,34", and ("12","") gives "". A
			// null ID throws inside the try and also yields "".
			if (!keyid.equals("")&&!carid.equals("")) {
				temStr.append(keyid);

				temStr.append(",").append(carid);
			}
			Log.e(TAG, "getSelectedCarCodes` temStr is :" + temStr);
		} catch (Exception e) {
		}
		return temStr.toString();
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Any failed request, whichever func it carried, shows the same send-failure toast.
		DialogUtil.toast(this, getResources().getString(R.string.response_send_fail));
		if (loadDialog != null)
			loadDialog.dismiss();
		if (bangdingDialog != null)
			bangdingDialog.dismiss();
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e(TAG, "onResponse===========:" + response.toString());
		if (loadDialog != null)
			loadDialog.dismiss();
		if (bangdingDialog != null)
			bangdingDialog.dismiss();
		
		try {
			// A missing status_code or func throws JSONException and skips all handling below. The
			// dialogs above are already closed.
			String status_code = String.valueOf(response.get("status_code"));
			String fun_str = String.valueOf(response.get("func"));
			if ("binding_device".equals(fun_str)) {
				// In key view the reply goes to addKeyResult. In car view mActiontype is set
				// first, so the detail chain ends in the car information in edit mode rather
				// than read-only.
				if ("0".equals(status_code)) {
					if(mVehicleKeyIdentification==0){
						addKeyResult(response);
					}else{
						
						//车辆绑定
				        if (addDialog != null) {
				            addDialog.dismiss();
				        }
				        String imei = String.valueOf(response.get("imei"));    
				        String dev_id=String.valueOf(response.get("dev_id"));  			        
				        mActiontype = TO_CAR_DETAIL_INFO;			        
				        queryDevDetail(imei, dev_id);
						
					}

				}else if ("18".equals(status_code)) {
					// Status 18 shows a message with the area_code from the reply. Any earlier
					// message dialog is closed first so only one is ever open.
					String areaCode = String.valueOf(response.get("area_code"));
					if (messageDialog != null && messageDialog.isShowing()) {
						   messageDialog.dismiss();
					}
					messageDialog = DialogUtil.ShowMessageDialog(this, null, getString(R.string.bind_out_of_range) + areaCode);
				}
				else {
					// The wording depends on whether a key was involved. The bind IDs are then
					// cleared so the next attempt starts fresh.
					if (!keydev_id.equals("")) 
					{
						DialogUtil.toast(this, getString(R.string.bangdingfail));
					}
					else
					{
						DialogUtil.toast(this, getString(R.string.add_fail));
					}
					keydev_id = "";
					keyImei = "";
					carImei = "";
				}
			}			
			
			// A binding_device reply has no branch in this block, so nothing more happens for it
			// after the handling above.
			if (status_code.equals("0")) {				
				if(fun_str.equals("query_car_list"))// 查询车辆列表
				{
					String data = String.valueOf(response.get("data"));
					// A JSON null data field reads as the string "null". The stored car selection
					// is then cleared in memory and preferences, both lists are nulled and the
					// list is rebuilt empty.
					if(data.equals("null"))
					{
						Constants.CAR_ID = "";
						Constants.CAR_NUM = "";
						Constants.Dev_SN = "";
						Constants.ITEM_POSITION = 0;
						ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
						ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
						ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
						ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
						app.setCarList(null);
						app.setKeyList(null);

						setLvData();
						return;
					}
					Type type = new TypeToken<ArrayList<CarItem>>() {}.getType();
					List<CarItem> list = gson.fromJson(data, type);
					List<CarItem> carlist=new ArrayList<CarItem>();
					List<CarItem> keylist=new ArrayList<CarItem>();
					// Items are split by dev_type compared as a string. An item whose dev_type is
					// neither a car's nor a key's goes into neither list.
					for (CarItem carItem : list) {
						
						// An empty dev_type string skips the item. A type listed in both carNumber
						// and keyNumber would land in both lists.
						if (!String.valueOf(carItem.getDev_type()).equals("")) {
							
							boolean carNumberStype=false;
							for (int j = 0; j < Constants.carNumber.length; j++) {
								if(String.valueOf(carItem.getDev_type()).equals(Constants.carNumber[j])){
									carNumberStype=true;
								}
							}
							if(carNumberStype){
								carlist.add(carItem);
							}
							boolean keyNumberStype=false;
							for (int j = 0; j < Constants.keyNumber.length; j++) {
								if(String.valueOf(carItem.getDev_type()).equals(Constants.keyNumber[j])){
									keyNumberStype=true;
								}
							}
							if(keyNumberStype){
								keylist.add(carItem);
							}
						}
					}
					Log.e("setCarList", "carlist=========" + carlist.size());
					// Cars are ordered by the StockMarket comparator before being stored, so index
					// 0 below is the first car in that order.
					Collections.sort(carlist, new StockMarket());
					// Keys are stored only when at least one car exists. With keys but no cars,
					// the else branch nulls both lists.
					if (carlist != null && carlist.size() > 0) {
						app.setKeyList(keylist);
						app.setCarList(carlist);
						setLvData();

						// 通知主界面更新小车状态
						Command cmd = new Command();
						// Command 104 is posted through MessageManager. This activity's
						// CarListClient rebuilds the list on it.
						cmd.setCommandId(104);
						MessageManager.postMessage(cmd);
						
						// Keep the saved CAR_ID while it is still among the cars. Otherwise
						// select and persist the first car. The arrays are then refilled from the
						// list the screen shows.
						setSPData(app.getCarList());
						// Example: cars with IDs "5" and "9" in sorted order. A stored CAR_ID of
						// "9" that isHave finds keeps "9" as the control target. A stored CAR_ID
						// of "3" that it does not find is replaced by "5" with position 0, and the
						// name and SN of that car are saved.
						if (Constants.CAR_ID.equals("")) {
							Constants.CAR_ID = carCodeArray[0];
							Constants.CAR_NUM = carNameArray[0];
							Constants.Dev_SN = carSNArray[0];
							Constants.ITEM_POSITION = 0;

							ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
							ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
							ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
							ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);
							app.setControlTarget(carCodeArray[0]);
						}
						else
						{
							if (ForgSmtCarHomeFragment.isHave(carCodeArray,Constants.CAR_ID)) 
							{
								app.setControlTarget(Constants.CAR_ID);
							}
							else
							{
								Constants.CAR_ID = carCodeArray[0];
								Constants.CAR_NUM = carNameArray[0];
								Constants.Dev_SN = carSNArray[0];
								Constants.ITEM_POSITION = 0;
								ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
								ConfigTools.setConfigValue("postion",Constants.ITEM_POSITION);
								ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
								ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);
								app.setControlTarget(carCodeArray[0]);
							}
						}
						
						// Done last because the selection above filled the arrays from the car
						// list. In key view they are refilled from the keys, so delete positions
						// match the rows shown.
						if(mVehicleKeyIdentification==0){
			
							if(app.getKeyList()!=null){
								setSPData(app.getKeyList());
							}
						}else{
						
							if(app.getCarList()!=null){
								setSPData(app.getCarList());
							}
						}
					} else {
						// An empty car list clears the selection and both lists the same way as a
						// null data field.
						Constants.CAR_ID = "";
						Constants.CAR_NUM = "";
						Constants.Dev_SN = "";
						Constants.ITEM_POSITION = 0;
						ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
						ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
						ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
						ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
						app.setCarList(null);
						app.setKeyList(null);

						setLvData();
					}
				}
				else if(fun_str.equals("query_Additional"))//查询车详情
				{
					String str = String.valueOf(response.get("data"));
					Type type = new TypeToken<ArrayList<CarDetail>>() {}.getType();
					ArrayList<CarDetail> list = gson.fromJson(str, type);
					// An empty or missing detail list shows the query-failure toast and opens
					// nothing.
					if (list == null || list.isEmpty()) {
						DialogUtil.toast(this, getString(R.string.Query_vehicle_failure));
						return;
					}
					CarDetail item = list.get(0);
					// mActiontype is reset here, so only one detail opening is in edit mode. Every
					// later one is read-only (mActiontype 1). Both get mDevInfo from the preceding
					// query_dev_details reply.
					if(mActiontype==TO_CAR_DETAIL_INFO)
					{
						mActiontype = 0;
				    	item.setDev_info(mDevInfo);
						Intent intent = new Intent(this, CarModelSelectionActivity.class);
       					intent.putExtra("car_detail",(CarDetail) item);
						startActivity(intent);
					}else{
				    	item.setDev_info(mDevInfo);
						Intent intent = new Intent(this, CarModelSelectionActivity.class);
       					intent.putExtra("car_detail",(CarDetail) item);
       					intent.putExtra("mActiontype", 1);
						startActivity(intent);
					}
				}
				else if(fun_str.equals("query_dev_details"))
				{
					// query_dev_details is the middle step: only a car type found in
					// Constants.carNumber continues to query_Additional. A key shows the
					// vehicle-failure toast.
					String str = String.valueOf(response.get("data"));
					if(str.equals("null")){
						DialogUtil.toast(this, getString(R.string.device_failure));
						return;
					}
					Type type = new TypeToken<ArrayList<DevDetail>>() {}.getType();
					ArrayList<DevDetail> list = gson.fromJson(str, type);
					// Only the first entry of the returned list is used.
					DevDetail item = list.get(0);
					Log.e("getDev_type", "getDev_type==========================="+item.getDev_type());
					boolean stype=false;
					for (int i = 0; i < Constants.carNumber.length; i++) {
						if(Constants.carNumber[i].equals(item.getDev_type())){
							stype=true;
						}
					}
					if(!stype){
						DialogUtil.toast(this, getString(R.string.vehicle_failure));
						return;
					}
					// Saved before the next request so the query_Additional reply can attach it to
					// the CarDetail it opens.
					mDevInfo=item.getDev_introduce();
					queryCarDetail(item.getDev_id());
				}
				else if(fun_str.equals("unBinding_device")){
					// A successful delete refreshes the whole list from the server instead of
					// removing the row locally.
					DialogUtil.toast(this, getString(R.string.delete_suc));
					queryCarList();
				}
				else if (fun_str.equals("query_car_brands"))// 查询车品牌
				{
					// Stores the parsed brand list on the application object. Nothing on this
					// screen shows it.
					String str = String.valueOf(response.get("data"));
					Type type = new TypeToken<ArrayList<CarBrand>>() {}.getType();
					ArrayList<CarBrand> list = gson.fromJson(str, type);
					app.setCarBrandList((ArrayList<CarBrand>) gson.fromJson(str, type));	
				}
			}
			else {
				// Failures get a toast for these four funcs only. A failed query_car_brands reply
				// passes silently.
				if (fun_str.equals("unBinding_device")) {
					DialogUtil.toast(this, getString(R.string.delete_fail));
				}else if(fun_str.equals("query_car_list")) {
					DialogUtil.toast(this, getString(R.string.Update_vehicle_failure));
				}else if(fun_str.equals("query_Additional")){
					DialogUtil.toast(this, getString(R.string.Query_vehicle_failure));
				}else if(fun_str.equals("query_dev_details")){
					DialogUtil.toast(this, getString(R.string.Query_vehicle_failure));
				}

			}

		} catch (JSONException e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * The result arrives in onResponse; this method returns null on every path. select_id is set
	 * on the car information screen before sending, and an empty id sends nothing.
	 */
	private CarDetail queryCarDetail(String carCodes) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_Additional");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", carCodes);
		if (carCodes.equals("")) {
			return null;
		}
		// The ID is put on the car information screen's static select_id before the request, so it
		// is set even if the reply later fails.
		CarDetailFrgment.select_id=carCodes;
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
		Log.e(TAG, "json1" + json.toString());
		return null;
	}
	
	
	/**
	 * Starts the detail chain. An empty IMEI sends nothing. dev_id and IMEI are both sent, and the
	 * reply's dev_id feeds queryCarDetail.
	 */
	private void queryDevDetail(String imei, String dev_id) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_details");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", dev_id);
		req.put("IMEI", imei);
		if (imei.equals("")) {
			return;
		}
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
		Log.e(TAG, "json1" + json.toString());
	}
	
	public void setSPData(List<CarItem> list) {
		// A null or empty list leaves the previous arrays untouched. Otherwise all three arrays
		// get the list's length, for example two items give three arrays of length 2.
		if (list != null && list.size() > 0) {
			int num = list.size();
			carNameArray = new String[num];
			carCodeArray = new String[num];
			carSNArray = new String[num];
			carNameArray[0] = getResources().getString(R.string.select_car);
			for (int i = 0; i < num; i++) {
				carNameArray[i] = list.get(i).getDev_car_number();
				carCodeArray[i] = list.get(i).getDev_id();
				carSNArray[i] = list.get(i).getDev_SN();
			}
		}
	}
	
	protected void showAddDeviceDialog() {
		// The dialog offers a scan button, which returns through onActivityResult with request
		// code 0, and an add button that sends the typed or scanned text to AddDevice.
		builder = new CustomDialog_addDevice.Builder(this);
		builder.setErweimaButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent intent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				startActivityForResult(intent, 0);

			}
		});
		builder.setTitle(getResources().getString(R.string.car_start_time));
		builder.setNegativeButton(getResources().getString(R.string.add_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						Log.e(TAG, "Imei:" + builder.getText());
						// The wait dialog is stored in loadDialog so the binding_device reply or a
						// network error closes it.
						loadDialog = DialogUtil.showWaitDialog(CarKeyAddDeviceActivity.this, getString(R.string.wait));
						AddDevice(builder.getText(),"");
					}
				});
		// Kept in addDialog so a successful binding reply can dismiss the add dialog.
		addDialog = builder.create();
		addDialog.show();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 0:
			// Only a successful scan with request code 0 writes "codedContent" into the open add
			// dialog. The user still has to press add to send it.
			if (resultCode == RESULT_OK) {
				Bundle bundle = data.getExtras();
				// 显示扫描到的内容
				builder.setText(bundle.getString("codedContent"));
			}
			break;
		default:
			break;
		}
	}

	private void showbdDeviceDialog() {
		List<String> unbindCarList = new ArrayList<String>();
		for (int i = 0; i < app.getKeyList().size(); i++) {
			// Choices are the IMEIs of key-list entries with dev_type 7 or 14 and no Bind_imei. No
			// further filtering happens, so the list may be empty.
			if((app.getKeyList().get(i).getDev_type()==7||app.getKeyList().get(i).getDev_type()==14)&&TextUtils.isEmpty(app.getKeyList().get(i).getBind_imei()) )
			{
				unbindCarList.add(app.getKeyList().get(i).getDev_SN());
			}
			
		}

		unbindCarArr = new String[unbindCarList.size()];
		unbindCarList.toArray(unbindCarArr);

		SingleSelectionDialog.Builder selectionBuilder = new SingleSelectionDialog.Builder(this);
		selectionBuilder.setTitle(getResources().getString(R.string.locationbu_car));
		selectionBuilder.setSingleChoiceItems(unbindCarArr, -1, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The IMEI is mapped back to a dev_id by searching the key list for a matching
				// Dev_SN. The first match wins. keydev_id must already have been set by the bind
				// tap that opened this dialog.
				String imei = unbindCarArr[which];
				if (!TextUtils.isEmpty(imei)) {
					bangdingDialog = DialogUtil.showProgress(CarKeyAddDeviceActivity.this, getString(R.string.pleasewait));
					List<CarItem> carlist=app.getKeyList();
					if (carlist != null && carlist.size() > 0) {
						for (CarItem carItem : carlist) {
							if (carItem.getDev_SN().equals(imei))
							{
									cardev_id = carItem.getDev_id();
									carImei = carItem.getDev_SN();
									break;
							}
						}
					}
					// With an unmatched IMEI, cardev_id keeps its earlier value. If it is empty,
					// nothing is sent and the progress dialog stays until some other reply closes
					// it.
					getLoction(getSelectedCarCodes(keydev_id, cardev_id));
				}
				dialog.dismiss();
			}
		});
		selectionBuilder.create().show();
	}

	/**
	 * On command 104 the list is rebuilt from the current key or car list, with its listeners.
	 * postMessage always returns 0.
	 */
	private class CarListClient extends MessageClient{
		/**
		 * The client ID passed in is handed to MessageClient unchanged; onCreate uses 0.
		 */
		public CarListClient(int clientID) {
			super(clientID);
		}

		@Override
		public int postMessage(Command cmd) {
			// The command's payload is read but not used. Only the ID picks the action.
			int commandID=cmd.getCommandId();
			@SuppressWarnings("unused")
			Object data = cmd.getCommandData();
			switch (commandID) {
			// Rebuilding through setLvData keeps the tab's list and listeners and picks up any
			// list replaced on the application object.
			case 104:
				setLvData();
				break;

			default:
				break;
			}
			return 0;
		}
	}
}
