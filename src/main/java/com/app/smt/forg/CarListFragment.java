/*
 * Shows the user's car devices in a swipeable list and drives four server flows from it: opening a
 * car's details, deleting a device, binding a key to a car and unbinding it. Every call is a JSON
 * POST built by doJsonObjectRequest with this fragment as both listener and error listener, so
 * onResponse dispatches on the "func" value echoed in each reply. Binding runs as a chain: pick a
 * key, query GPS data for key and car, confirm in a dialog showing whether each is online, send
 * device_match or device_unbind, then poll query_device_bind_result once a second through
 * cmd_index_runnable until success, failure or timeout. The chain's steps share state through
 * fields such as cardev_id, keydev_id, carImei, keyImei, carItemBangding, mtype and bind_time.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.adapter.CarListFragmentAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.CarBrand;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.model.CarDetail;
import com.app.smt.model.CarItem;
import com.app.smt.model.CarLocationItem;
import com.app.smt.model.DevDetail;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.ToastUtils;
import com.app.smt.view.CustomDialog_bindDevice;
import com.app.smt.view.CustomDialog_unbingding;
import com.app.smt.view.SingleSelectionDialog;
import com.app.smt.view.SlideListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

public class CarListFragment extends Fragment implements
		Response.Listener<JSONObject>, Response.ErrorListener, AdapterView.OnItemClickListener {
	/**
	 * Used both as the log tag and as the Volley tag on every request this fragment queues.
	 */
	public static String TAG = "CarListFragment";

	/**
	 * 请求队列
	 */
	public RequestQueue mQueue;
	/**
	 * Parses the "data" arrays of replies into model lists.
	 */
	private Gson gson = new Gson();
	CarListFragmentAdapter adapter;
	List<CarLocationItem> locationCarList;
	SlideListView lvKeyList;
	Handler mHandler;
	View view = null;
	/**
	 * False during the cooldown after a successful bind or unbind; the bind button then only shows
	 * a toast with the seconds left.
	 */
	private boolean isBind = true;
	/**
	 * Seconds left in the cooldown; startTimer resets it to 10 when it creates a timer, and the
	 * timer thread counts it down once per second.
	 */
	private int timeSize = 15;
	private Timer timer;
	private String carImei = "";// 取消绑定的 carImei，绑定的carImei
	private String keyImei = "";// 取消绑定的 keyImei，绑定的keyImei
	/**
	 * dev_id of the car in the current bind or unbind flow; together with keydev_id it forms the
	 * dev_id list for query_dev_gpsdata and is matched against the returned locations.
	 */
	private String cardev_id = "";
	private String keydev_id = "";
	/**
	 * Set from the GPS reply in initGPSLocation and read later by the bind dialog's OK listener.
	 */
	private boolean carIsOnLine = false;
	private boolean keyIsOnLine = false;
	/**
	 * Non-null marks an unbind flow and null a bind flow; the bind dialog's OK listener branches
	 * on it.
	 */
	private CarItem carItemBangding;
	/**
	 * 1 after device_match and 2 after device_unbind; picks the success, failure and timeout
	 * messages.
	 */
	private int mtype = 1;
	public TjbApp app;
	private Dialog bangdingDialog;
	/**
	 * SNs of the unbound keys offered in the selection dialog; the click handler indexes it by the
	 * chosen position.
	 */
	private String[] unbindCarArr;
	/**
	 * Timestamp returned by device_match or device_unbind, sent with every poll so the server can
	 * identify the pending operation.
	 */
	private String bind_time = "";

	/**
	 * Runs cmd_index_runnable on the main thread; removing its callbacks is how polling stops.
	 */
	public Handler query_handler = new Handler();
	/**
	 * Number of polls sent for the current operation, compared with Constants.QURY_TIME; reset to
	 * 0 on success, failure, timeout and destroy.
	 */
	public int query_count = 0;
	public Update_Handler Update_Handler;
	/**
	 * Set to 1 on an item click and forwarded as the "mActiontype" extra.
	 */
	private int mActiontype = 0;
	/**
	 * dev_id of the last query_Additional request, sent as the "dev_id" extra when its reply
	 * arrives.
	 */
	public String mDeviceId = "";
	/**
	 * dev_introduce from the last query_dev_details reply, attached to the CarDetail before it is
	 * passed on.
	 */
	private String mDevInfo;
	Bundle mSavedInstanceState;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused, but init still runs on every onCreateView, so
		// brands are requested again and the adapter is rebuilt each time.
		if (view == null) {
			view = inflater.inflate(R.layout.key_device_list_, container, false);
		}
		mSavedInstanceState = savedInstanceState;
		init();
		return view;
	}

	public void init() {
		app = (TjbApp) getActivity().getApplicationContext();
		mQueue = TjbApp.requestQueue;
		Update_Handler = new Update_Handler(getActivity());
		lvKeyList = (SlideListView) view.findViewById(R.id.lvKeyListId);
		// Message 0 rebuilds the list from the app's car list; queryCarData sends it after
		// replacing the app's lists.
		mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					initView(app.getCarList());
					break;
				}
			}
		};
		// The brand request is asynchronous, so the list is first built from whatever car list the
		// app already holds.
		query_car_brand();
		initView(app.getCarList());
		lvKeyList.setOnItemClickListener(this);
	}

	public void initView(List<CarItem> carList) {
		// The adapter's positions are looked up in app.getCarList() by the listeners below, which
		// matches the list given here in every call shown.
		adapter = new CarListFragmentAdapter(getActivity(), carList);
		lvKeyList.setAdapter(adapter);
		adapter.setOnClickListenerEditOrDelete(new CarListFragmentAdapter.OnClickListenerEditOrDelete() {
			@Override
			public void OnClickListenerDelete(int position) {
				// Deletion goes by dev_SN through unBinding_device; the reply reloads the list.
				CarItem carItem = app.getCarList().get(position);
				DeleteDev(carItem.getDev_SN());
			}
		});
		adapter.setOnClickListenerBangding(new CarListFragmentAdapter.OnClickListenerBangding() {

			@Override
			public void OnClickListenerBangding(int position) {
				Log.e(TAG, "=========setOnClickListenerBangding=====isBind====="
						+ isBind);
				// During the cooldown the message is formatted with the current timeSize, for
				// example 7 when three ticks have passed since 10.
				if (!isBind) {
					String format = getResources().getString(
							R.string.bind_unbind_15error1);
					String message = String.format(format, timeSize);
					DialogUtil.toast(getActivity(), message);
				} else {
					CarItem catItem = app.getCarList().get(position);
					// An empty bind_imei means no key is bound to this car, so the bind flow
					// starts; otherwise the unbind confirmation is shown.
					if (TextUtils.isEmpty(catItem.getBind_imei())) {
						Log.e(TAG,
								"=========setOnClickListenerBangding===1==isBind=====");
						carItemBangding = null;
						// 绑定
						cardev_id = catItem.getDev_id();
						carImei = catItem.getDev_SN();

						showbdDeviceDialog();
					} else {
						Log.e(TAG,
								"=========setOnClickListenerBangding===1==2=====");
						// 解绑
						carItemBangding = catItem;
						CustomDialog_unbingding.Builder dialog = new CustomDialog_unbingding.Builder(
								getActivity());
						dialog.setOkButtonClickListener(new CustomDialog_unbingding.OnClickListenerUnBangdingOkListenner() {
							@Override
							public void OnClickListenerUnBangdingOk() {
								// Checked because the cancel listener clears carItemBangding.
								if (carItemBangding != null) {
									cardev_id = carItemBangding.getDev_id();
									carImei = carItemBangding.getDev_SN();
									// Finds the key whose SN equals the car's bind_imei; with
									// duplicates the last match wins, and with none keydev_id and
									// keyImei keep their previous values.
									for (int i = 0; i < app.getKeyList().size(); i++) {
										if (app.getKeyList().get(i).getDev_SN()
												.equals(carItemBangding
														.getBind_imei())) {
											keydev_id = app.getKeyList().get(i)
													.getDev_id();
											keyImei = app.getKeyList().get(i)
													.getDev_SN();
										}
									}
									bangdingDialog = DialogUtil
											.showProgress(
													getActivity(),
													getActivity()
															.getString(
																	R.string.pleasewait));
									Log.e(TAG,
											"getLoction=============4========="
													+ "keydev_id:" + keydev_id
													+ "...." + "cardev_id:"
													+ cardev_id + ".." + "keyImei:"+keyImei+"..."+"carImei:"+carImei);
									// getSelectedCarCodes returns "" unless both ids are set, in
									// which case getLoction only closes this progress dialog.
									getLoction(getSelectedCarCodes(keydev_id,
											cardev_id));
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
			}
		});
	}

	private void query_car_brand() {

		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_car_brands");
		// Every request carries the stored token, falling back to "0" when none is saved.
		req.put("token", ConfigTools.getConfigValue("token", "0"));

		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		Log.e(TAG, "json1" + json1.optString("func"));
	}

	/**
	 * 
	 * @param carid
	 *            keydev_id,cardev_id
	 */
	public void getLoction(String carid) {

		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_gpsdata");
		// The list gets a trailing comma: ids "12" and "34" become "12,34,".
		req.put("dev_id_arr", (carid) + ",");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		// With no ids nothing is sent, so the progress dialog opened by the caller is dismissed
		// here.
		if (!carid.equals("")) {
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		} else {
			closeProgressDialog();
		}
	}

	/**
	 * Joins the two ids as "keyid,carid" only when both are non-empty; ("12", "") gives "".
	 */
	public String getSelectedCarCodes(String keyid, String carid) {
		StringBuilder temStr = new StringBuilder();
		String s = "";
		try {
			if (!keyid.equals("") && !carid.equals("")) {

				temStr.append(keyid);
				temStr.append(",").append(carid);
			}
			s = temStr.toString();

		} catch (Exception e) {
		}
		return s;
	}

	// 启动计时器
	private void startTimer() {
		// Cooldown state is reset only when a new timer is created; a second call while one runs
		// adds another task to it.
		if (timer == null) {
			timer = new Timer();
			timeSize = 10;
			isBind = false;
		}
		// No delay and a one-second period: the first tick runs at once, taking 10 to 9, and about
		// nine seconds later it reaches 0, which re-enables binding and cancels the timer; the
		// fields are written from the timer's thread.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				timeSize--;
				if (timeSize <= 0) {
					isBind = true;
					stopTimer();
				}
			}
		}, 0, 1000);
	}

	// 停止计时器
	private void stopTimer() {
		// A cancelled Timer cannot schedule again, so it is nulled for startTimer to create a
		// fresh one.
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
	}

	private void DeleteDev(String imei) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "unBinding_device");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("IMEI", imei);
		// An empty IMEI sends nothing and shows no feedback.
		if (!imei.equals("")) {
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
			Log.e(TAG, "json1" + json1.optString("func"));
		}
	}

	// 通用请求接口
	private void doJsonObjectRequest(String url, JSONObject json) {
		Log.e("OnRequest", url + "||" + json.optString("func"));
		if (!StringUtil.isEmpty(url)) {
			// The whole shared queue cache is cleared before each request.
			mQueue.getCache().clear();
			JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
					Request.Method.POST, url, json, this, this);
			// 20-second timeout with zero retries, so a timeout goes straight to onErrorResponse.
			jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
					20000, 0,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));// 超时时间
			jsonObjectRequest.setTag(TAG);
			mQueue.add(jsonObjectRequest);
		}
	}

	/**
	 * The reply is parsed by queryCarData, which replaces the app's car and key lists and redraws
	 * the list.
	 */
	public void queryCarList() {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_car_list");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
	}

	private void showbdDeviceDialog() {
		List<String> unbindCarList = new ArrayList<String>();
		Log.e("showbdDeviceDialog", "getKeyList================"
				+ app.getKeyList().size());
		// A key is offered only if its dev_type, as a string, is in Constants.keyNumber and its
		// bind_imei is empty.
		for (int i = 0; i < app.getKeyList().size(); i++) {
			Log.e("showbdDeviceDialog",
					"getDev_type========ee========"
							+ app.getKeyList().get(i).getDev_type());
			boolean stype = false;
			for (int j = 0; j < Constants.keyNumber.length; j++) {
				if (String
						.valueOf(app.getKeyList().get(i).getDev_type()).equals(
								Constants.keyNumber[j])) {
					stype = true;
				}
			}
			if (stype) {
				if (TextUtils.isEmpty(app.getKeyList().get(i).getBind_imei())) {
					unbindCarList.add(app.getKeyList().get(i).getDev_SN());
				}
			}
		}
		unbindCarArr = new String[unbindCarList.size()];
		unbindCarList.toArray(unbindCarArr);

		SingleSelectionDialog.Builder selectionBuilder = new SingleSelectionDialog.Builder(
				getActivity());
		selectionBuilder.setTitle(getResources().getString(R.string.keylist));
		// -1 opens the dialog with nothing preselected.
		selectionBuilder.setSingleChoiceItems(unbindCarArr, -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						String imei = unbindCarArr[which];
						if (!TextUtils.isEmpty(imei)) {
							bangdingDialog = DialogUtil.showProgress(
									getActivity(),
									getActivity()
											.getString(R.string.pleasewait));
							List<CarItem> keylist = app.getKeyList();
							if (keylist != null && keylist.size() > 0) {
								// The first key with the chosen SN wins; if none matches,
								// keydev_id and keyImei keep their earlier values.
								for (CarItem carItem : keylist) {
									if (carItem.getDev_SN().equals(imei)) {
										keydev_id = carItem.getDev_id();
										keyImei = carItem.getDev_SN();
										break;
									}
								}
							}
							// cardev_id was stored when the bind button was pressed.
							getLoction(getSelectedCarCodes(keydev_id, cardev_id));
						}
						dialog.dismiss();
					}
				});
		selectionBuilder.create().show();
	}

	private CarDetail queryCarDetail(String carCodes) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_Additional");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", carCodes);
		// An empty id sends nothing; the method returns null in every case, and the detail arrives
		// later through the query_Additional reply.
		if (!carCodes.equals("")) {
			// The static select_id is set before the request is sent, so the car information
			// screen sees this dev_id even if the request fails.
			CarDetailFrgment.select_id = carCodes;
			mDeviceId = carCodes;
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
			Log.e(TAG, "json1" + json1.optString("func"));
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (lvKeyList.canClick()) {
			CarItem item = app.getCarList().get(position);
			// If the stored MAC is empty or differs, both MAC and user id are taken from the
			// clicked item; if it already equals the item's MAC, UserBleId is left unchanged.
			if (!StringUtil.isEmpty(Constants.DEVBLEMAC)) {
				if (!Constants.DEVBLEMAC.equals(item.getMac())) {
					Constants.DEVBLEMAC = item.getMac();
					Constants.UserBleId = item.getUser_id();
				}
			} else {
				Constants.DEVBLEMAC = item.getMac();
				Constants.UserBleId = item.getUser_id();
			}
			String imei = item.getDev_SN();
			mActiontype = 1;
			// Starts the chain query_dev_details, then query_Additional, then
			// CarModelSelectionActivity.
			queryDevDetail(imei, item.getDev_id());
		}
	}

	private void queryDevDetail(String imei, String dev_id) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_details");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", dev_id);
		req.put("IMEI", imei);
		// Only the IMEI is checked; an empty dev_id is still sent.
		if (!imei.equals("")) {
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
			Log.e(TAG, "json1" + json1.optString("func"));
		}
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Only the dialog and a toast are handled; a running poll keeps rescheduling itself until
		// it succeeds or times out.
		try {
			if (bangdingDialog != null && bangdingDialog.isShowing()) {
				bangdingDialog.dismiss();
			}
			DialogUtil.toast(getActivity(),
					getString(R.string.Network_anomaly));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResponse(JSONObject response) {
		Log.e("onResponse==================", response.toString());
		JSONObject responsejson = response;
		String fun_str;
		try {
			// Status "2" sends the user to LoginActivity and finishes the host activity; since it
			// is not "0", processing continues in the failure branch below.
			if (String.valueOf(responsejson.get("status_code")).equals("2")) {
				ToastUtils.showToast(getActivity(),R.string.token_failure);
				Intent intent=new Intent(getActivity(), LoginActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				getActivity().finish();
			}
			
			String status_code = String.valueOf(response.get("status_code"));
			// "0" is success and the reply is handled by its func; any other status goes to the
			// per-func failure messages.
			if (status_code.equals("0")) {
				String fun = responsejson.getString("func");
				if ("query_car_list".equals(fun)) {
					if (String.valueOf(responsejson.get("status_code"))
							.equals("0")) {
						if (response.get("data") != null) {
							String data = String.valueOf(response.get("data"));
							// A JSON null in "data" becomes the string "null", which queryCarData
							// treats as an empty list.
							queryCarData(data);
						} else {
							app.setKeyList(null);
							app.setCarList(null);
							ConfigTools.saveDailyForecast(getActivity(), null);
							mHandler.sendEmptyMessage(0);
						}
					}
				} else if (fun.equals("query_car_brands")) {
					// 解析车辆品牌
					String dataStr = String.valueOf(response.get("data"));
					Type type = new TypeToken<ArrayList<CarBrand>>() {
					}.getType();
					ArrayList<CarBrand> list = gson.fromJson(dataStr, type);
					app.setCarBrandList((ArrayList<CarBrand>) gson.fromJson(
							dataStr, type));
				} else if (fun.equals("query_dev_details")) {
					String dataStr = String.valueOf(response.get("data"));
					// A JSON null in "data" stringifies to "null" and is reported as a device
					// failure.
					if (!dataStr.equals("null")) {
						Type type = new TypeToken<ArrayList<DevDetail>>() {
						}.getType();
						ArrayList<DevDetail> list = gson.fromJson(dataStr, type);
						// Only the first element is used; an empty array throws and is handled by
						// the catch block.
						DevDetail item = (DevDetail) list.get(0);
						Log.e("getDev_type",
								"getDev_type===========================" + item.getDev_type());
						boolean stype = false;
						// Only device types listed in Constants.carNumber continue to the detail
						// request.
						for (int i = 0; i < Constants.carNumber.length; i++) {
							if (Constants.carNumber[i].equals(item
									.getDev_type())) {
								stype = true;
							}
						}
						if (stype) {
							mDevInfo = item.getDev_introduce();
							queryCarDetail(item.getDev_id());
						} else {
							DialogUtil.toast(getActivity(),
									getString(R.string.vehicle_failure));
						}
					} else {
						DialogUtil.toast(getActivity(),
								getString(R.string.device_failure));
					}

				} else if (fun.equals("unBinding_device")) {
					ToastUtils.showToast(getActivity(), getActivity()
							.getString(R.string.delete_suc));
					// Shared flags in Constants are reset before the list is reloaded.
					Constants.CAR_ID = "";
					Constants.mRefreshBodyState = true;
					queryCarList();
				} else if (fun.equals("query_dev_gpsdata")) {
					initGPSLocation(response.getString("data"));
				} else if (fun.equals("device_match")) {
					// The type and timestamp are stored before polling starts because every poll
					// and message reads them.
					mtype = 1;
					bind_time = response.getString("timestamp");
					query_handler.post(cmd_index_runnable);
				} else if (fun.equals("query_device_bind_result")) {
					String liststr = response.getString("result");
					// "0" counts as success only after at least one poll; "1" and other values
					// leave polling running.
					if (liststr.equals("0") && query_count > 0) {
						queryCarList();
						closeProgressDialog();
						// Success reloads the list, closes the progress dialog and starts the
						// cooldown.
						startTimer();
						if (mtype == 1) {
							DialogUtil.toast(getActivity(),
									getString(R.string.bangdingsuc));
						} else {
							DialogUtil.toast(getActivity(),
									getString(R.string.unbangdingsuc));
						}
						query_count = 0;
						query_handler.removeCallbacks(cmd_index_runnable);
					} else if (liststr.equals("1")) {
					} else {
					}

				} else if (fun.equals("device_unbind")) {
					// Clearing it means the next flow starts as a bind unless an unbind is chosen
					// again.
					carItemBangding = null;
					mtype = 2;
					bind_time = response.getString("timestamp");
					query_handler.post(cmd_index_runnable);
				} else if (fun.equals("query_Additional")) {
					String dataStr = String.valueOf(response.get("data"));
					Type type = new TypeToken<ArrayList<CarDetail>>() {
					}.getType();
					ArrayList<CarDetail> list = gson.fromJson(dataStr, type);
					CarDetail item = (CarDetail) list.get(0);
					Log.e(TAG, "mActiontype====================" + mActiontype);
					// mDevInfo comes from the query_dev_details reply that led to this request.
					item.setDev_info(mDevInfo);
					Intent intent = new Intent(getActivity(),
							CarModelSelectionActivity.class);
					intent.putExtra("dev_id", mDeviceId);
					intent.putExtra("mActiontype", mActiontype);
					intent.putExtra("car_detail", item);
					startActivity(intent);
				}
			} else {

				// Non-zero status: the progress dialog is dismissed and a failure toast matching
				// the func is shown.
				fun_str = String.valueOf(response.get("func"));
				if (bangdingDialog != null) {
					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
				}
				// A separate if, not part of the chain below, because a failed poll must also stop
				// polling and reset the counter.
				if (fun_str.equals("query_device_bind_result")) {
					if (mtype == 1) {
						DialogUtil.toast(getActivity(),
								getString(R.string.bangdingfail));
					} else {
						DialogUtil.toast(getActivity(),
								getString(R.string.unbangdingfail));
					}
					query_count = 0;
					query_handler.removeCallbacks(cmd_index_runnable);
				}
				if (fun_str.equals("unBinding_device")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.delete_fail));
				} else if (fun_str.equals("query_car_list")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.Update_vehicle_failure));
				} else if (fun_str.equals("query_Additional")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.Query_vehicle_failure));
				} else if (fun_str.equals("query_dev_details")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.Query_vehicle_failure));
				} else if (fun_str.equals("binding_device")) {
					if (!keydev_id.equals("")) {
						DialogUtil.toast(getActivity(),
								getString(R.string.bangdingfail));
					} else {
						DialogUtil.toast(getActivity(),
								getString(R.string.add_fail));
					}
					// Cleared so a later flow does not reuse this key or car.
					keydev_id = "";
					keyImei = "";
					carImei = "";
				} else if (fun_str.equals("device_unbind")) {
					carItemBangding = null;
					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
					DialogUtil.toast(getActivity(),
							getString(R.string.unbangdingfail));
				} else if (fun_str.equals("query_dev_gpsdata")) {
					keydev_id = "";
					keyImei = "";
					carImei = "";

					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
					DialogUtil.toast(getActivity(),
							getString(R.string.bangdingfail));
				} else if (fun_str.equals("device_match")) {
					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
					DialogUtil.toast(getActivity(),
							getString(R.string.bangdingfail));
				}
			}
		} catch (Exception e) {
			// Runs when parsing or handling throws, for example on a Gson failure or a missing
			// field, and repeats the failure toasts of the non-zero branch, except that polling is
			// not stopped here.
			try {
				fun_str = String.valueOf(response.get("func"));
				if (bangdingDialog != null) {
					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
				}
				if (fun_str.equals("unBinding_device")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.delete_fail));
				} else if (fun_str.equals("query_car_list")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.Update_vehicle_failure));
				} else if (fun_str.equals("query_Additional")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.Query_vehicle_failure));
				} else if (fun_str.equals("query_dev_details")) {
					DialogUtil.toast(getActivity(),
							getString(R.string.Query_vehicle_failure));
				} else if (fun_str.equals("binding_device")) {
					if (!keydev_id.equals("")) {
						DialogUtil.toast(getActivity(),
								getString(R.string.bangdingfail));
					} else {
						DialogUtil.toast(getActivity(),
								getString(R.string.add_fail));
					}
					keydev_id = "";
					keyImei = "";
					carImei = "";
				} else if (fun_str.equals("device_unbind")) {
					carItemBangding = null;
					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
					DialogUtil.toast(getActivity(),
							getString(R.string.unbangdingfail));
				} else if (fun_str.equals("query_dev_gpsdata")) {
					keydev_id = "";
					keyImei = "";
					carImei = "";
					if (bangdingDialog != null) {
						if (bangdingDialog.isShowing()) {
							bangdingDialog.dismiss();
						}
					}
					DialogUtil.toast(getActivity(),
							getString(R.string.bangdingfail));
				} else if (fun_str.equals("device_match")) {
					if (bangdingDialog.isShowing()) {
						bangdingDialog.dismiss();
					}
					DialogUtil.toast(getActivity(),
							getString(R.string.bangdingfail));
				}
			} catch (Exception e0) {
				e0.printStackTrace();
			}
			e.printStackTrace();
		}

	}

	/**
	 * Closes the progress dialog opened when the key or unbind was chosen, before the confirmation
	 * dialog appears.
	 */
	private void initGPSLocation(String locationStr) {
		if (bangdingDialog != null) {
			if (bangdingDialog.isShowing()) {
				bangdingDialog.dismiss();
			}
		}
		Type type = new TypeToken<ArrayList<CarLocationItem>>() {
		}.getType();
		// Reset before parsing, so a device missing from the reply counts as offline.
		carIsOnLine = false;
		keyIsOnLine = false;
		try {
			Log.e(TAG, "locationStr======================" + locationStr);
			locationCarList = gson.fromJson(locationStr, type);
			for (CarLocationItem carItem : locationCarList) {
				// Each location is matched to the car or the key by dev_id.
				if (carItem.getdev_id().equals(cardev_id)) {
					carIsOnLine = isOnline(carItem);
				} else if (carItem.getdev_id().equals(keydev_id)) {
					keyIsOnLine = isOnline(carItem);
				}
			}

			CustomDialog_bindDevice.Builder binddialog = new CustomDialog_bindDevice.Builder(
					getActivity());
			binddialog.setCarOnline(carIsOnLine);
			binddialog.setKeyOnline(keyIsOnLine);
			binddialog.setCarImei(carImei);
			binddialog.setKeyImei(keyImei);
			// The SNs are cleared once the dialog holds them; the OK listener gets them back
			// through its parameters.
			keydev_id = "";
			keyImei = "";
			carImei = "";

			binddialog
					.setOkButtonClickListener(new CustomDialog_bindDevice.OnClickListenerEdit() {
						@Override
						public void OnClickListenerOK(String carImei,
								String keyImei) {
							// Binding needs both devices online; unbinding needs at least one of
							// them online.
							if (carItemBangding == null) {
								if (carIsOnLine && keyIsOnLine) {
									bangdingDialog = DialogUtil
											.showProgressByCancel(
													getActivity(),
													false,
													getActivity()
															.getString(
																	R.string.pleasewait));
									bindkey2car(carImei, keyImei);
								} else {

									DialogUtil.showToast(getActivity(),
											R.string.bindfial);
								}
							} else {
								if (!carIsOnLine && !keyIsOnLine) {
									carItemBangding = null;
									DialogUtil.showToast(getActivity(),
											R.string.unbindfial);
								} else {
									// Unbind sends the key as src_imei and the car as dst_imei,
									// while bindkey2car sends the car as src_imei and the key as
									// dst_imei.
									UnBangDingDevices(keyImei, carImei);
								}
							}
						}
					});
			binddialog.create().show();

		} catch (Exception e) {
		}
	}

	private void query_operator_result(String cmd_index) {

		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_device_bind_result");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("timestamp", cmd_index);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
	}

	/**
	 * Reposts itself one second ahead before querying, so it runs every second until
	 * removeCallbacks; on each tick after query_count exceeds Constants.QURY_TIME it also sends a
	 * timeout message to Update_Handler.
	 */
	Runnable cmd_index_runnable = new Runnable() {
		@Override
		public void run() {
			query_handler.postDelayed(cmd_index_runnable, 1000);
			query_count++;
			query_operator_result(bind_time);
			if (query_count > Constants.QURY_TIME) {
				Message msg = new Message();
				Bundle data = new Bundle();
				data.putInt("Fail_Message", 1);
				msg.setData(data);
				Update_Handler.sendMessage(msg);
			}

		}
	};

	/**
	 * Inner handler that reads and resets the fragment's polling state when a poll times out.
	 */
	class Update_Handler extends Handler {
		private Activity context;

		public Update_Handler() {
		}

		public Update_Handler(Activity context) {
			this.context = context;
		}

		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only a message with Fail_Message 1 is handled: it resets the counter, closes the
			// progress dialog, stops polling and shows the bind or unbind timeout toast by mtype.
			if (msg.getData().getInt("Fail_Message") == 1) {
				query_count = 0;
				closeProgressDialog();
				query_handler.removeCallbacks(cmd_index_runnable);

				if (mtype == 1) {
					DialogUtil.toast(context, (getResources()
							.getString(R.string.bangdingtimeout)));
				} else {
					DialogUtil.toast(context, (getResources()
							.getString(R.string.unbangdingtimeout)));
				}
			}
		}
	}

	private void UnBangDingDevices(String keyImei, String carImei) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "device_unbind");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("src_imei", keyImei);
		req.put("dst_imei", carImei);
		// The progress dialog is shown before the IMEI check, so it opens even when no request is
		// sent.
		bangdingDialog = DialogUtil
				.showProgressByCancel(getActivity(), false, getActivity()
						.getString(R.string.pleasewait));

		if (!keyImei.equals("") && !carImei.equals("")) {
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		}

	}

	private void bindkey2car(String carImei, String keyImei) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "device_match");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("src_imei", carImei);
		req.put("dst_imei", keyImei);
		// Both SNs must be non-empty for the request to go out.
		if (!carImei.equals("") && !keyImei.equals("")) {
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		}
	}

	public void queryCarData(String data) {
		List<CarItem> carlist;
		List<CarItem> keylist;
		// The string "null" from a JSON null yields empty car and key lists.
		if (data.equals("null") || data == null) {
			carlist = new ArrayList<CarItem>();
			keylist = new ArrayList<CarItem>();
			app.setKeyList(keylist);
			app.setCarList(carlist);
			ConfigTools.saveDailyForecast(getActivity(), carlist);

		} else {
			Type type = new TypeToken<ArrayList<CarItem>>() {
			}.getType();
			List<CarItem> list = gson.fromJson(data, type);
			carlist = new ArrayList<CarItem>();
			keylist = new ArrayList<CarItem>();
			for (CarItem carItem : list) {
				// Items are sorted by dev_type: types in Constants.carNumber go to the car list
				// and types in Constants.keyNumber to the key list; a type in both goes to both,
				// and one in neither is dropped.
				if (!String.valueOf(carItem.getDev_type()).equals("")) {
					boolean carNumberStype = false;
					for (int i = 0; i < Constants.carNumber.length; i++) {
						if (String.valueOf(carItem.getDev_type()).equals(
								Constants.carNumber[i])) {
							carNumberStype = true;
						}
					}
					if (carNumberStype) {
						Log.e(TAG,"=================carlist=============carItem================="+carItem.getDev_type());
						carlist.add(carItem);
					}

					boolean keyNumberStype = false;
					for (int i = 0; i < Constants.keyNumber.length; i++) {
						if (String.valueOf(carItem.getDev_type()).equals(
								Constants.keyNumber[i])) {
							keyNumberStype = true;
						}
					}
					if (keyNumberStype) {
						keylist.add(carItem);
					}
				}

			}
			app.setKeyList(keylist);
			// The car list is also saved through ConfigTools.saveDailyForecast.
			ConfigTools.saveDailyForecast(getActivity(), carlist);
			app.setCarList(carlist);

		}
		// Redraws the list on the handler thread from the new car list.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * A device counts as online when getGps_online returns "0" or "1" for its GPS fields; the call
	 * is made twice.
	 */
	public boolean isOnline(CarLocationItem item) {
		return "0"
				.equals(item.getGps_online(item.getdev_id(),
						item.getGps_datetime(), item.getGps_recvdatetime(),
						item.getGps_effcetSign()))
				|| "1".equals(item.getGps_online(item.getdev_id(),
						item.getGps_datetime(), item.getGps_recvdatetime(),
						item.getGps_effcetSign()));
	}

	/**
	 * Same test as isOnline, using getGps_onlineUTC.
	 */
	public boolean isOnline2(CarLocationItem item) {
		return "0"
				.equals(item.getGps_onlineUTC(item.getdev_id(),
						item.getGps_datetime(), item.getGps_recvdatetime(),
						item.getGps_effcetSign()))
				|| "1".equals(item.getGps_onlineUTC(item.getdev_id(),
						item.getGps_datetime(), item.getGps_recvdatetime(),
						item.getGps_effcetSign()));
	}

	/**
	 * Dismisses the progress dialog without checking whether it is showing.
	 */
	public void closeProgressDialog() {
		if (bangdingDialog != null) {
			bangdingDialog.dismiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.e(TAG, "==============carList===========================");
	}

	@Override
	public void onDestroy() {
		// Stops polling, drops pending timeout messages and cancels the cooldown timer so none of
		// them runs after the fragment is gone.
		query_count = 0;
		query_handler.removeCallbacks(cmd_index_runnable);
		if (Update_Handler != null) {
			Update_Handler.removeCallbacksAndMessages(null);
		}
		stopTimer();
		super.onDestroy();
	}
}
