/*
 * Shows the user's key devices and car devices in two tabs and lets the user bind a new device by
 * typing or scanning its IMEI. Each server call goes through doJsonObjectRequest, which posts to
 * one URI with this activity as both listeners, so onResponse branches on the response's func
 * field. onResume asks for the device list; the response is split into car and key lists by
 * dev_type, stored on the application object, and then message 0 goes to mHandler, which refreshes
 * the visible tab. A successful bind of a car-type device leads to a detail query and then opens
 * CarModelSelectionActivity. The chosen car is shared with other screens through static Constants
 * fields and ConfigTools settings.
 */
package com.app.smt.forg;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.model.CarDetail;
import com.app.smt.model.CarItem;
import com.app.smt.model.DevDetail;
import com.app.smt.util.StockMarket;
import com.app.smt.utils.CameraCanUseUtils;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.PermissionUtils;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.ToastUtils;
import com.app.smt.utils.Utils;
import com.app.smt.view.CustomDialog_addDevice;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mining.app.zxing.MipcaActivityCapture;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 设备管理 -- 钥匙列表、车辆列表
 */
@SuppressLint("ResourceAsColor") public class EquipmentmanagementFragment extends FragmentActivity implements Response.Listener<JSONObject>, Response.ErrorListener,
        View.OnClickListener {

	/**
	 * Also used as the Volley request tag in doJsonObjectRequest.
	 */
	public static String TAG = "EquipmentmanagementFragment";
	
	private ImageView btnKeyList_XianTiao,btnCarList_XianTiao,
	main_image_back;
	private RelativeLayout rlKeyListLayout, rlCarListLayout;
	private TextView tvKeyList, btnCarList,main_image_add_dv;
	/**
	 * loadDialog is the wait dialog shown while a bind request runs; onResponse and
	 * onErrorResponse dismiss it first.
	 */
	private Dialog loadDialog, addDialog, messageDialog;
	/**
	 * Created at the end of init; the query_car_list branch of onResponse sends message 0 to it.
	 */
	public Handler mHandler;
	
	FragmentTransaction fragmentTransaction;
	FragmentManager fragmentManager;
	public RequestQueue mQueue;
	public TjbApp app;
	
	private CarItem carItemBangding;
	
	/**
	 * Kept as a field so onActivityResult can write a scanned code into the open bind dialog.
	 */
	private CustomDialog_addDevice.Builder builder = null;
	private Gson gson = new Gson();
	
	/**
	 * Parallel arrays filled by setSPData: index i in each refers to the i-th car of the same
	 * list, and addDeviceForTheFirstTimeInit reads them by position.
	 */
	private String[] carCodeArray ; 	// 车牌号车id
	private String[] carNameArray ; 	// 车牌号名
	private String[] carSNArray ; 		// 车sn号
	private String[] bleUserIdArray ; 	// 蓝牙id
	private String[] bleMacArray ; 		// 蓝牙名称
	
	KeyListFragment keyFg;
	CarListFragment carFg;
	FrameLayout mfrCarDevList;
	public int mKeyCarLayoutId = 1; //0表示钥匙列表，1表示车辆列表,默认是车辆
	/**
	 * Set by queryCarDetail and passed to CarModelSelectionActivity as the dev_id extra.
	 */
	public String mDeviceId = "";
	/**
	 * Device description taken from a query_dev_details response and copied into the CarDetail
	 * when the query_Additional response arrives.
	 */
	private String mDevInfo;
	/**
	 * Set in init when the cached car list is empty; mHandler uses it once to pick a default car,
	 * then clears it.
	 */
	public boolean AddDeviceForTheFirstTime = false;//是否是首次打开
	/**
	 * Car list persisted through ConfigTools.saveDailyForecast; new cars are appended only when
	 * their dev_id is not already present.
	 */
	List<CarItem> mDailyForecastList = new ArrayList<CarItem>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equipment_management_fragment);
		
		init();
	}

	public  void init(){
		Utils.setStatusBarColor(this, getResources().getColor(R.color.titleBgColor));
		
		ConfigTools.getSharedPreferences(EquipmentmanagementFragment.this);
		
		app = (TjbApp) getApplicationContext();
		// Shares the single Volley queue held statically by the application class.
		mQueue = TjbApp.requestQueue;
		
		//判断首次用户,是否需要选择名车
		if (app.getCarList() == null || app.getCarList().size() == 0) {
			AddDeviceForTheFirstTime = true;
		}
		
		if (app.getCarList() != null) {
			mDailyForecastList = app.getCarList();
		}
		
		rlKeyListLayout = (RelativeLayout) findViewById(R.id.rlKeyListLayoutId);
		rlCarListLayout = (RelativeLayout) findViewById(R.id.rlCarListLayoutId);
		mfrCarDevList = (FrameLayout) findViewById(R.id.frCarDevListId);
		
		tvKeyList = (TextView) findViewById(R.id.tvKeyListId);
		btnCarList = (TextView) findViewById(R.id.btnCarListId);
		
		btnKeyList_XianTiao = (ImageView) findViewById(R.id.btnKeyList_XianTiaoId);
		btnCarList_XianTiao = (ImageView) findViewById(R.id.btnCarList_XianTiaoId);
		
		main_image_add_dv = (TextView) findViewById(R.id.main_image_add_dv);
		main_image_back = (ImageView) findViewById(R.id.main_image_back);
		
		main_image_add_dv.setOnClickListener(this);
		main_image_back.setOnClickListener(this);
		rlKeyListLayout.setOnClickListener(this);
		rlCarListLayout.setOnClickListener(this);
		
		tvKeyList.setOnClickListener(this);
		btnCarList.setOnClickListener(this);
		
		// Must be assigned before tabSelected, which opens its transaction on this manager.
		fragmentManager = getSupportFragmentManager();
		//0表示钥匙列表，1表示车辆列表,默认是车辆
		tabSelected(mKeyCarLayoutId);
		initViewListView(mKeyCarLayoutId);
		
		//增加动态权限，因为后面扫描二维码需要相机的权限
		requestForAccess();
		
		// This handler exists before any list response can arrive, because the first query is sent
		// from onResume, which runs after onCreate.
		mHandler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				switch (msg.what) {
				case 0:
					if (AddDeviceForTheFirstTime) {//如果是0的话，默认取集合中车辆的第一辆
						
						if (app.getCarList() != null) {
							mDailyForecastList = app.getCarList();
						}
						
						// The arrays must be rebuilt before addDeviceForTheFirstTimeInit(0), which
						// reads index 0 from them.
						setSPData(app.getCarList());
						if (app.getCarList() != null && app.getCarList().size() > 0) {
							addDeviceForTheFirstTimeInit(0);
						}
						// Cleared so later list refreshes do not override the user's chosen car.
						AddDeviceForTheFirstTime = false;
					}
					// Re-runs tabSelected so the visible fragment is re-initialised with the lists
					// just stored on the app.
					tabSelected(mKeyCarLayoutId);
					break;
				default:
					break;
				}
			}
		};
	}
	
	/**
	 * 动态申请权限
	 */
	private void requestForAccess() {
		// Set when any camera permission is missing; the whole set is then requested together with
		// request code 1, which onRequestPermissionsResult checks.
		boolean stype = false;
		for (int i = 0; i < PermissionUtils.cameraPermissions.length; i++) {
			if (ContextCompat.checkSelfPermission(this, PermissionUtils.cameraPermissions[i])
			        != PackageManager.PERMISSION_GRANTED) {
				stype = true;
			}
		}
		if (stype) {
			ActivityCompat.requestPermissions(this, PermissionUtils.cameraPermissions, 1);
		}
	}
	
	/**
	 * A null list leaves the arrays as they were; an empty list gives zero-length arrays.
	 */
	public void setSPData(List<CarItem> list) {
		//将车辆列表拆分到各个数组中
		if (list != null) {
			int num = list.size();
			carNameArray = new String[num];
			carCodeArray = new String[num];
			carSNArray = new String[num];
			bleUserIdArray = new String[num];
			bleMacArray = new String[num];
			if (num > 0) {
				carNameArray[0] = getResources().getString(R.string.select_car);
			}
			for (int i = 0; i < num; i++) {
				carNameArray[i] = list.get(i).getDev_car_number();
				carCodeArray[i] = list.get(i).getDev_id();
				carSNArray[i] = list.get(i).getDev_SN();
				bleUserIdArray[i] = list.get(i).getUser_id();
				bleMacArray[i] = list.get(i).getMac();
			}
			
		}
	}
	
	
	/**
	 * 第一次加载或者添加时保存集合,更新目前选择车辆的数据
	 * @param position
	 */
	public void addDeviceForTheFirstTimeInit(int position ) {
		// Precondition: setSPData has run on the app's car list and position is below its size.
		// For example, a three-car list with position 0 selects the first car everywhere.
		app.setControlTarget(carCodeArray[position]);
		Constants.CAR_ID = carCodeArray[position];
		Constants.CAR_NUM = carNameArray[position];
		Constants.Dev_SN = carSNArray[position];
		Constants.position = position;
		Constants.ITEM_POSITION = position;
		app.setControlTarget(carCodeArray[position]);
		Log.e("YANG", "CAR_ID＝" + Constants.CAR_ID);
		CarItem carItems = app.getCarList().get(position);
		CarItem carItem = carItems;
		//比较蓝牙是否相等，如果相等，继续，不相等就断开
		if (Constants.DEVBLEMAC != null && !Constants.DEVBLEMAC.equals(bleMacArray[position])) {
			new Thread() {
				@Override
				public void run() {
					AutomaticBleService automaticBleService = new AutomaticBleService();
					automaticBleService.bleDisconnectS();
				}
			}.start();
		} else {
			Log.e("YANG", "Constants.UserBleId＝" + "///////////");
		}
		// These fields are rewritten from the CarItem itself, which gives the same values as the
		// arrays when both come from the same list.
		Constants.CAR_NUM = carItem.getDev_car_number();
		Constants.DEVBLEMAC = carItem.getMac();
		Constants.UserBleId = carItem.getUser_id();
		Constants.Dev_SN = carItem.getDev_SN();
		Constants.CAR_ID = carItem.getDev_id();
		
		// Stores the car id under the user name as key, so each account keeps its own selected
		// car.
		ConfigTools.setConfigValue(Constants.username,Constants.CAR_ID);
		
		Log.e("rmyzx", "Constants.username="+Constants.username+"---carid="+Constants.CAR_ID+"set--+"+ConfigTools.getConfigValue(Constants.username, ""));
		
		// Uses the key "postion" exactly as written; readers must use the same spelling.
		ConfigTools.setConfigValue("postion", position);
		ConfigTools.setConfigValue(Constants.car_number, carItem.getDev_car_number());
		ConfigTools.setConfigValue(Constants.Ble_default_Dev, carItem.getDev_id());
		ConfigTools.setConfigValue("DEV_SN", carItem.getDev_SN());
		//判断集合中有没有此车,有就不添加了
		boolean stype = returnList(mDailyForecastList , carItem.getDev_id());
		if (stype) {
			//需要存数据
			mDailyForecastList.add(carItem);
			Log.e("mDailyForecastList","mDailyForecastList:"+mDailyForecastList.size());
			ConfigTools.saveDailyForecast(EquipmentmanagementFragment.this, mDailyForecastList);
		}
		Log.e("mDailyForecastList", "ConfigTools:" + ConfigTools.getDailyForecast().size() + "..." 
				+ stype + "..." + Constants.DEVBLEMAC);
	}

	/**
	 * 判断集合中是否包含此车
	 * @param cList
	 * @param Dev_id
	 * @return 不包含时返回true
	 */
	public boolean returnList(List<CarItem> cList,String Dev_id) {
		// Linear scan by dev_id that stops at the first match; an empty list returns true.
		boolean stype = true;
		for (int i = 0; i < cList.size(); i++) {
			if (cList.get(i).getDev_id().equals(Dev_id)) {
				//包含
				stype = false;
				break;
			}
		}
		return stype;
	}
	
	/**
	 * Each call opens one new transaction in the field, hides both fragments, then either adds the
	 * chosen fragment on first use (AddFragment commits this same transaction) or refreshes and
	 * shows it. commitAllowingStateLoss lets a commit from mHandler succeed even after the state
	 * has been saved.
	 */
	private void tabSelected(int mCurPos){
		this.fragmentTransaction = fragmentManager.beginTransaction();
		mKeyCarLayoutId = mCurPos;
		// Hiding both first guarantees that only the chosen fragment is visible after the commit.
		hideFragments(this.fragmentTransaction);
		if(mCurPos==0){
			if (keyFg == null) {
				keyFg = new KeyListFragment();
				AddFragment(keyFg);
			} else {
				// The fragment gets the current list from the app before the show is committed.
				keyFg.initView(app.getKeyList());
				this.fragmentTransaction.show(keyFg);
				this.fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,
						R.anim.push_left_in, R.anim.push_right_out);//动画
				this.fragmentTransaction.commitAllowingStateLoss();
			}
		}else{
			Log.e(TAG, "==========ww=============app.getCarList()====");
			if (carFg == null) {
				carFg = new CarListFragment();
				AddFragment(carFg);
			} else {
				carFg.initView(app.getCarList());
				this.fragmentTransaction.show(carFg);
				this.fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,
						R.anim.push_left_in, R.anim.push_right_out);
				this.fragmentTransaction.commitAllowingStateLoss();
			}
		}
	}

	private void hideFragments(FragmentTransaction fragmentTransaction) {
		if (keyFg != null) {
			fragmentTransaction.hide(keyFg);
		}
		if (carFg != null) {
			fragmentTransaction.hide(carFg);
		}
	}
		
	
	/**
	 * Updates only the tab header look; 0 highlights keys, and any other value highlights cars.
	 */
	public void initViewListView(int layoutId) {
		
		if(layoutId==0){
			tvKeyList.setTextColor(getResources().getColor(
					R.color.lightyellows));
			btnCarList.setTextColor(getResources().getColor(
					R.color.gray));
			
			//处理selector灰色的状态
			Drawable keyDrawable = getResources().getDrawable(
					R.drawable.key_list_select);
			// setCompoundDrawables draws with the drawable's own bounds, so they must be set here
			// or the icon is not shown.
			keyDrawable.setBounds(0, 0,
					keyDrawable.getMinimumWidth(),
					keyDrawable.getMinimumHeight());
			tvKeyList.setCompoundDrawables(keyDrawable, null, null, null);

			Drawable CarDrawable = getResources().getDrawable(
					R.drawable.car_list_default);
			CarDrawable.setBounds(0, 0,
					CarDrawable.getMinimumWidth(),
					CarDrawable.getMinimumHeight());
			btnCarList.setCompoundDrawables(CarDrawable, null, null, null);

			// The underline image marks the active tab; exactly one of the two is visible.
			btnKeyList_XianTiao.setVisibility(View.VISIBLE);
			btnCarList_XianTiao.setVisibility(View.GONE);	
			
		}else{
			btnCarList.setTextColor(getResources().getColor(
					R.color.lightyellows));
			tvKeyList.setTextColor(getResources().getColor(
					R.color.gray));
			
			
			Drawable keyDrawable1 = getResources().getDrawable(
					R.drawable.key_list_default);
			keyDrawable1.setBounds(0, 0,
			keyDrawable1.getMinimumWidth(),
			keyDrawable1.getMinimumHeight());
			tvKeyList.setCompoundDrawables(keyDrawable1, null, null, null);

			Drawable CarDrawable1 = getResources().getDrawable(
			R.drawable.car_list_select);
			CarDrawable1.setBounds(0, 0,
			CarDrawable1.getMinimumWidth(),
			CarDrawable1.getMinimumHeight());
			btnCarList.setCompoundDrawables(CarDrawable1, null, null, null);

			btnKeyList_XianTiao.setVisibility(View.GONE);
			btnCarList_XianTiao.setVisibility(View.VISIBLE);
		}
	}
	
	
	
	@Override
	public void onClick(View v) {
		// The row and its text for each tab share one case, so tapping either switches the tab.
		switch (v.getId()) {
		case R.id.main_image_back:
			finish();
			break;
		case R.id.main_image_add_dv://添加设备
			showAddDeviceDialog();
			break;
		case R.id.rlKeyListLayoutId:
		case R.id.tvKeyListId:
			mKeyCarLayoutId = 0;
			tabSelected(mKeyCarLayoutId);
			initViewListView(mKeyCarLayoutId);
			break;
		case R.id.rlCarListLayoutId:
		case R.id.btnCarListId:
			mKeyCarLayoutId = 1;
			tabSelected(mKeyCarLayoutId);
			initViewListView(mKeyCarLayoutId);
			break;
		}
	}
	
	protected void showAddDeviceDialog() {
		// A fresh builder on each open replaces the field, so a scan result always goes to the
		// latest dialog.
		builder = new CustomDialog_addDevice.Builder(this);
		builder.setErweimaButton(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog,
					int which) {
				// Checks that the camera opens; the scan is started with request code 0, and its
				// result comes back in onActivityResult.
				boolean isCanUse = CameraCanUseUtils.isCameraCanUse();
				if (isCanUse) {//判断相机权限
					Intent openCameraIntent = new Intent(getApplicationContext(),
							MipcaActivityCapture.class);
					openCameraIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivityForResult(openCameraIntent, 0);
				} else {
					DialogUtil.toast(getApplication(),"没相机权限，请到应用程序权限管理开启权限");
				}
			}
		});

		builder.setTitle(getResources().getString(R.string.car_start_time));
		builder.setNegativeButton(getResources().getString(R.string.add_ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						
						Log.e(TAG, "Imei:"+builder.getText());
						// The wait dialog is shown before the request; AddDevice dismisses it for
						// empty input, and otherwise the response or error handler does.
						loadDialog = DialogUtil.showWaitDialog(
								EquipmentmanagementFragment.this,
								getString(R.string.wait));
						
						AddDevice(builder.getText(), "");
					}
				});
		addDialog = builder.create();
		addDialog.show();
	};
	
	/**
	 * Builds a binding_device request from the IMEI; an empty IMEI sends nothing and only closes
	 * the wait dialog.
	 */
	public void AddDevice( String Imei, String CarId) {

		HashMap<String, Object> req = new HashMap<>();
		req.put("func", "binding_device");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("IMEI", Imei);
		if (!Imei.equals("")) {
			JSONObject json = new JSONObject(req);
			Log.e(TAG, "binding_device:"+Imei);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
		} else if (loadDialog != null) {
			loadDialog.dismiss();
		}
		
	}
	
	/**
	 * An empty URL sends nothing. The queue cache is cleared before each request so a stale cached
	 * reply is never delivered.
	 */
	private void doJsonObjectRequest(String Url, JSONObject json) {
		Log.e("OnRequest", Url+"||"+json.optString("func"));
		if (!StringUtil.isEmpty(Url)) {
			mQueue.getCache().clear();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, Url, json, this, this);
			// 20 s timeout, zero retries, backoff multiplier 1.0: a failed request reaches
			// onErrorResponse once.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0,
					1.0f));
			jsonObjectRequest.setTag(TAG);
			mQueue.add(jsonObjectRequest);
		}
	}
	
	/**
	 * Works on the transaction opened by tabSelected, so it may only be called from there; it
	 * commits that transaction.
	 */
	public void AddFragment(Fragment fragment) {
		this.fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,
				R.anim.push_left_in, R.anim.push_right_out);
		this.fragmentTransaction.add(R.id.frCarDevListId, fragment);
		this.fragmentTransaction.commitAllowingStateLoss();
	}
	
	/**
	 * The reply is handled in the query_car_list branch of onResponse.
	 */
	public void queryCarList() {
		//查询车列表
		HashMap<String, Object> req = new HashMap<>();
		req.put("func", "query_car_list");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		JSONObject json = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
	}
	
	/**
	 * Publishes the chosen device id through the static field of the car information screen before
	 * requesting. This method always returns null.
	 */
	private CarDetail queryCarDetail(String carCodes) {
		HashMap<String, Object> req = new HashMap<>();
		req.put("func", "query_Additional");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", carCodes);
		// An empty id sends nothing and leaves select_id and mDeviceId unchanged.
		if (!carCodes.equals("")) {
			CarDetailFrgment.select_id = carCodes;
			mDeviceId = carCodes;
			JSONObject json = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
			Log.e(TAG, "json"+carCodes);
		}
		return null;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		DialogUtil.toast(this, getString(R.string.Network_anomaly));
	}
	
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	/**
	 * Sends query_dev_details only for a non-empty IMEI; its reply sets mDevInfo and, for car
	 * types, chains queryCarDetail.
	 */
	private void queryDevDetail(String imei, String dev_id){
		HashMap<String, Object> req = new HashMap<>();
		req.put("func", "query_dev_details");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", dev_id);
		req.put("IMEI", imei);
		if (!imei.equals("")) {
			JSONObject json = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
			Log.e(TAG, "json"+imei);
		}
	}
	
	@Override
	public void onResponse(JSONObject response) {
		if (loadDialog != null) {
			loadDialog.dismiss();
		}
		Log.e("onResponse======onResponse============", response.toString());
		try {
			if (response != null) {
				JSONObject responsejson = response;
			// status_code is compared as text via String.valueOf, so both the number 2 and the
			// string "2" match; it opens the login screen.
			if(String.valueOf(responsejson.get("status_code")).equals("2")){
				ToastUtils.showToast(this, R.string.token_failure);// token失效
				Intent intent = new Intent(this , LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();
			}
			String fun = responsejson.getString("func");
			
			if ("binding_device".equals(fun)) {
				if (String.valueOf(responsejson.get("status_code")).equals("0")) {
					if (addDialog != null) {
						addDialog.dismiss();
					}
					ToastUtils.showToast(this, R.string.add_suc);
					
					String dev_type = String.valueOf(responsejson.get("dev_type"));//设备车辆版本
					String dev_id = String.valueOf(responsejson.get("dev_id"));
					String.valueOf(response.get("imei"));
					
					//判断是否是车辆设备
					boolean carNumberStype = false;
					// A device counts as a car when its dev_type string equals any entry of
					// Constants.carNumber.
					for (int i = 0; i < Constants.carNumber.length; i++) {
						if (String.valueOf(dev_type).equals(Constants.carNumber[i])) {
							carNumberStype = true;
						}
					}
					//设备列表变化，刷新标示变化
					Constants.mRefreshBodyState = true;
					if (carNumberStype) {
						// Car devices fetch their detail and open model selection; other devices
						// only refresh the list.
						queryCarDetail(dev_id);
					} else {
						Log.e("onResponse=======queryCarList===========","=======ggg=====");
						queryCarList();
					}
				} else {
					ToastUtils.showToast(this, R.string.add_fail);
				}
			} else if (fun.equals("query_Additional")) {
				// data is parsed as a JSON array and only its first element is used.
				String str = String.valueOf(response.get("data"));
				Type type = new TypeToken<ArrayList<CarDetail>>() {}.getType();
				ArrayList<CarDetail> list = gson.fromJson(str, type);
				CarDetail item = list.get(0);
				item.setDev_info(mDevInfo);
				Intent mIntent = new Intent(this , CarModelSelectionActivity.class);
				mIntent.putExtra("car_detail", item);
				mIntent.putExtra("dev_id", mDeviceId);
				startActivity(mIntent);
			}  else if (fun.equals("query_dev_details")) {
				String str = String.valueOf(response.get("data"));
				// String.valueOf on a JSON null yields the text "null", so this catches a reply
				// with no data.
				if (str.equals("null")) {
					DialogUtil.toast(this, getString(R.string.device_failure));
					return;
				}
				Type type = new TypeToken<ArrayList<DevDetail>>() {
				}.getType();
				ArrayList<DevDetail> list = gson.fromJson(str, type);

				DevDetail item = list.get(0);
				
				Log.e("getDev_type", "getDev_type==========================="+item.getDev_type());
				
				boolean stype = false;
				
				for (int i = 0; i < Constants.carNumber.length; i++) {
					if (Constants.carNumber[i].equals(item.getDev_type()))  {
						stype = true;
					}
				}
				
				// Only car-type devices continue to the detail query; their description is kept
				// for the CarDetail built later.
				if (stype) {
					mDevInfo = item.getDev_introduce();
					queryCarDetail(item.getDev_id());
				} else {
					DialogUtil.toast(this, getString(R.string.vehicle_failure));
				}
			
			} else if ("query_car_list".equals(fun)) {
				if (String.valueOf(responsejson.get("status_code")).equals("0")) {
					String data = String.valueOf(response.get("data"));
					Log.e("onResponse=======queryCarList===667888========","=======ggg=====");
					
					if (!data.equals("null") && data != null) {
						Type type = new TypeToken<ArrayList<CarItem>>(){}.getType();
						List<CarItem> list = gson.fromJson(data, type);//将从服务器拿到的数据，解释成集合
						
						List<CarItem> carlist =new ArrayList();
						List<CarItem> keylist =new ArrayList();

                    	for (CarItem carItem : list) {
                    		if(!String.valueOf(carItem.getDev_type()).equals("")){
                    			
                    			
                    			boolean carNumberStype = false;
								for (int i = 0; i < Constants.carNumber.length; i++) {
									if (String.valueOf(carItem.getDev_type()).equals(Constants.carNumber[i])) {
										carNumberStype = true;
									}
								}
								if (carNumberStype) {
									//保存车的列表
									Log.e(TAG,"=================carlist=============carItem=========="+
								"======="+carItem.getDev_type());
									carlist.add(carItem);
								} 
                    			
                    			
                    			boolean keyNumberStype = false;
								for (int i = 0; i < Constants.keyNumber.length; i++) {
									if (String.valueOf(carItem.getDev_type()).equals(Constants.keyNumber[i])) {
										keyNumberStype = true;
									}
								}
								if (keyNumberStype) {
									//保存钥匙的列表
									keylist.add(carItem);
								} 
                    			
                    			
                    		}
                    	}
						//排序
                    	Collections.sort(carlist, new StockMarket());
                    	
                    	// The key list is always replaced, even with an empty list, but the car
                    	// list below is replaced only when non-empty, so an empty reply keeps the
                    	// old cars.
                    	app.setKeyList(keylist);
                    	
						Log.e("onResponse=======queryCarList===========","=======ggg=carlist===="+carlist.size());
						//将收到的车辆列表保存
						if (carlist != null && carlist.size() > 0) {
							ConfigTools.saveDailyForecast(EquipmentmanagementFragment.this, carlist);//将新的集合传进去
							app.setCarList(carlist);
						}

						// Sent whenever data is present; mHandler then picks a default car on
						// first use and refreshes the tab.
						mHandler.sendEmptyMessage(0);
					}
				} 
				
			} else {
				// For any other func, status 18 shows a message with the returned area_code
				// appended, replacing any such message already open.
				if (String.valueOf(responsejson.get("status_code")).equals("18")) {
					String areaCode = String.valueOf(response.get("area_code"));
					if (messageDialog != null && messageDialog.isShowing()) {
						messageDialog.dismiss();
					}
					messageDialog = DialogUtil.ShowMessageDialog(this, null,
							getString(R.string.bind_out_of_range) + areaCode);
				}
			}
		}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.e("requestCode", "requestCode:"+requestCode+"....resultCode:"+resultCode);
		if (data != null) {
			String content = data.getExtras().getString("codedContent");
			Log.e("content", "content:"+content);
			if (builder != null) {
				if (isNumber(content)) {
					builder.setText(content);
				} else {
					Toast.makeText(getApplication(), R.string.inputfail,
							700).show();
				}
			}
		}

	}
	
	/**
	 * Empty override: orientation requests made on this activity are ignored.
	 */
	@Override
	public void setRequestedOrientation(int requestedOrientation) {
	}
	
	/**
	 * matches() requires the whole string to fit [0-9]*, so "8612" passes, "86a1" fails and an
	 * empty string passes.
	 */
	private boolean isNumber(String txt) {
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(txt);
		return m.matches();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG,"==============E===========================");
		queryCarList();
	};
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 1) {
			//动态申请权限返回的结果
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                	Constants.mCameraPermissions = "0";
                	ConfigTools.setConfigValue("mCameraPermissions", Constants.mCameraPermissions);
                } else if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                		permissions[i])) {
                	Constants.mCameraPermissions = "2";
                	ConfigTools.setConfigValue("mCameraPermissions", Constants.mCameraPermissions);
                } else {
                	Constants.mCameraPermissions = "1";
                	ConfigTools.setConfigValue("mCameraPermissions", Constants.mCameraPermissions);
                }
            }
		}
	}

}
