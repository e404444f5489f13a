/*
 * Shows the user's bound tracking devices as a list and handles binding, unbinding and opening one
 * device's car details against one JSON server endpoint. Every request goes through
 * doJsonObjectRequest, and every reply comes back to onResponse, which branches on the reply's
 * "func" field. Tapping a list item starts a chain: query_dev_details, then query_Additional, then
 * CarModelSelectionActivity; binding a device feeds into the same chain. The car list lives in the
 * TjbApp application object. The selected car lives in static Constants fields and ConfigTools
 * preferences, so other screens see the same selection. A MessageManager client refreshes the list
 * adapter whenever command 104 is posted, including by this activity itself after a list reload.
 */
package com.app.smt.generations4g;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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
import com.app.smt.adapter.CarListAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.forg.CarDetailFrgment;
import com.app.smt.forg.CarModelSelectionActivity;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.FourgLocationFragment;
import com.app.smt.forg.R;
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
import com.app.smt.view.SlideListView;
import com.google.gson.reflect.TypeToken;
import com.mining.app.zxing.MipcaActivityCapture;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车辆列表界面
 *
 */
public class Carlist extends BaseActivity implements UiCallBack, Response.Listener<JSONObject>, Response.ErrorListener,
        View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Shared Bluetooth controller singleton, used only to drop the current BLE link when the user
     * taps a device with a different MAC.
     */
    BluetoothController CArcontroller = BluetoothController.getInstance();
    private static final String TAG = Carlist.class.getSimpleName();
    /**
     * Request code passed to the QR scanner activity and matched again in onActivityResult.
     */
    private static final int SCANNIN_GREQUEST_CODE = 1;
    /**
     * Add-device dialog built by showAddDeviceDialog; dismissed only when a binding_device reply
     * reports status 0.
     */
    private Dialog addDialog;
    /**
     * Wait dialog shown while a binding request is outstanding; onResponse and onErrorResponse
     * dismiss it for any reply, whichever request it belongs to.
     */
    private Dialog loadDialog;
    private Dialog messageDialog;
    /**
     * The three arrays below are filled by setSPData from the same car list, so one index names
     * the same car in all of them; the delete callback and the selection logic rely on that
     * alignment.
     */
    private String[] carNameArray;
    private String[] carCodeArray;
    private String[] carSNArray;
    private ImageView main_image_back;
    private TextView main_image_add_dv;
    private ImageView car_image;
    private ImageView key_image;
    private TextView car_text;
    private TextView key_text;
    private RelativeLayout car_layout;
    private RelativeLayout key_layout;
    private SlideListView lvCarList;
    private CarListAdapter adapter;
    public RequestQueue mQueue;
    public TjbApp app;
    public List<CarItem> list;
    /**
     * Static flag read and cleared in onResume; when set, the car list is reloaded once from the
     * server the next time this screen resumes.
     */
    public static boolean isCarinof = false;
    /**
     * Kept as a field so that onActivityResult can write a scanned code into the text box of the
     * dialog it built.
     */
    private CustomDialog_addDevice.Builder builder = null;
    /**
     * Device introduction text saved from the last query_dev_details reply and attached to the
     * CarDetail that the following query_Additional reply produces.
     */
    private String mDevInfo;
    /**
     * Set to 1 after a successful binding and read and reset in the query_Additional branch of
     * onResponse, which chooses how CarModelSelectionActivity is started.
     */
    private int mActiontype;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_select);

        // The preferences must be loaded before any request is built, because every request reads
        // the "token" value from ConfigTools (falling back to "0").
        ConfigTools.getSharedPreferences(this);
        app = (TjbApp) getApplicationContext();
        mQueue = TjbApp.requestQueue;
        initViews();
        // The list and the index arrays start from the car list already cached in the application,
        // so the screen shows data before any server reply arrives. The brand query below is the
        // only request sent at start-up.
        setLvData();
        setSPData(app.getCarList());
        query_car_brand();
        messageClient = new CarListClient(0);//注册一个消息接收器
        MessageManager.registerClient(messageClient);

    }

    @Override
    protected void onDestroy() {
        // Unregisters the command-104 receiver so the manager no longer calls into this activity's
        // views after it is destroyed.
        MessageManager.removeClient(messageClient);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // The list is reloaded only if another screen set isCarinof. Clearing the flag straight
        // after means each request for a refresh produces at most one reload.
        super.onResume();
        /************* 需要时刷新车辆列表 *****************/
        if (isCarinof) {
            queryCarList();
        }
        isCarinof = false;
    }

    private void initViews() {
        main_image_add_dv = (TextView) findViewById(R.id.main_image_add_dv);
        main_image_back = (ImageView) findViewById(R.id.main_image_back);
        key_text = (TextView) findViewById(R.id.key_text);
        car_text = (TextView) findViewById(R.id.car_text);
        key_image = (ImageView) findViewById(R.id.key_image);
        car_image = (ImageView) findViewById(R.id.car_image);
        car_layout = (RelativeLayout) findViewById(R.id.car_layout);
        key_layout = (RelativeLayout) findViewById(R.id.key_layout);
        main_image_add_dv.setOnClickListener(this);
        main_image_back.setOnClickListener(this);
        car_layout.setOnClickListener(this);
        key_layout.setOnClickListener(this);
        lvCarList = (SlideListView) findViewById(R.id.lvCarList);
        lvCarList.setOnItemClickListener(this);
    }

    /**
     * Asks the server for the user's cars. The reply is handled in the query_car_list branch of
     * onResponse, which filters, sorts, caches and reselects.
     */
    public void queryCarList() {
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_car_list");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(url, json1);

    }

    /**
     * ListView数据赋值
     **/
    private void setLvData() {

        // Builds a new adapter over the application's current list on each call. The delete
        // callback maps the row position to carSNArray, so setSPData must have been run on the
        // same list for the index to name the right device.
        if (app.getCarList() != null) {
            adapter = new CarListAdapter(Carlist.this, app.getCarList());

            lvCarList.setAdapter(adapter);
            adapter.setOnClickListenerEditOrDelete(new CarListAdapter.OnClickListenerEditOrDelete() {
                @Override
                public void OnClickListenerDelete(int position) {

                    DeleteDev(carSNArray[position]);
                }
            });
        } else {
            // With no cached list, the adapter is removed so the view shows no rows.
            lvCarList.setAdapter(null);
        }

    }

    /**
     * 网络请求
     *
     * @param url
     * @param mJson
     */
    private void doJsonObjectRequest(String url, JSONObject mJson) {
        // This activity is both the success and the error listener, so all replies, whatever their
        // request, are handled by onResponse or onErrorResponse.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, mJson, this, this);
        // Sets a 20000 ms timeout, 0 retries and backoff multiplier 1: a request is sent once and
        // fails after 20 seconds without a reply.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1));// 设置超时时间
        // The class name is the tag, so a cancelAll on the queue with this tag drops every request
        // this screen queued.
        jsonObjectRequest.setTag(Carlist.class.getSimpleName());// tag : 取消请求时的标记
        mQueue.add(jsonObjectRequest);
    }

    /**
     * 方法描述：定位选中的车辆
     */
    public void locationCar(List<CarItem> SelectedCars) {
        // Acts only when this activity is hosted inside a ForgAppActivity parent; in any other
        // host the call does nothing.
        if (getParent() instanceof ForgAppActivity) {
            new ForgSmtCarHomeFragment().changeTab(0);
            ((FourgLocationFragment) new FourgLocationFragment()).startLocationCar(SelectedCars);
        }

    }

    /**
     * 方法描述：跟踪选中的车辆
     */
    public void trackCar(List<CarItem> SelectedCars) {

        // Same host check as locationCar; outside a ForgAppActivity nothing happens.
        if (getParent() instanceof ForgAppActivity) {
            new ForgSmtCarHomeFragment().changeTab(0);
            ((FourgLocationFragment) new FourgLocationFragment()).startTrackCar(SelectedCars);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The car and key layouts work as two tabs. Each branch paints its own tab red with white
        // icon and text and the other white with black. Only the car tab shows the list.
        if (id == R.id.main_image_add_dv) {
            showAddDeviceDialog();
        } else if (id == R.id.main_image_back) {
            this.finish();
        } else if (id == R.id.car_layout) {
            key_layout.setBackgroundResource(R.drawable.dv_white_bg);
            key_image.setBackgroundResource(R.drawable.key_black_bg);
            key_text.setTextColor(getResources().getColor(R.color.black));

            car_layout.setBackgroundResource(R.drawable.dv_red_bg);
            car_image.setBackgroundResource(R.drawable.dv_car_white_bg);
            car_text.setTextColor(getResources().getColor(R.color.white));
            lvCarList.setVisibility(View.VISIBLE);
        } else if (id == R.id.key_layout) {
            key_layout.setBackgroundResource(R.drawable.dv_red_bg);
            key_image.setBackgroundResource(R.drawable.key_white_bg);
            key_text.setTextColor(getResources().getColor(R.color.white));

            car_layout.setBackgroundResource(R.drawable.dv_white_bg);
            car_image.setBackgroundResource(R.drawable.dv_car_black_bg);
            car_text.setTextColor(getResources().getColor(R.color.black));

            lvCarList.setVisibility(View.GONE);
        }
    }

    /**
     * 显示添加设备对话框
     */
    protected void showAddDeviceDialog() {

        // A new builder is made per dialog, replacing the one onActivityResult writes into.
        builder = new CustomDialog_addDevice.Builder(Carlist.this);
        builder.setErweimaButton(new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Opens the QR scanner. The scanned value comes back through onActivityResult and
                // is placed into this dialog's text field.
                Intent cameraIntent = new Intent(getApplicationContext(), MipcaActivityCapture.class);
                startActivityForResult(cameraIntent, SCANNIN_GREQUEST_CODE);
            }
        });
        builder.setTitle(getResources().getString(R.string.car_start_time));
        builder.setNegativeButton(getResources().getString(R.string.add_ok), new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                // The wait dialog is shown only for a non-empty code. AddDevice is still called
                // with an empty code, but it sends nothing then, so no reply will arrive to close
                // a dialog.
                Log.e(TAG, "Imei:" + builder.getText());
                if (!builder.getText().equals("")) {
                    loadDialog = DialogUtil.showWaitDialog(Carlist.this, getString(R.string.wait));
                }
                AddDevice(builder.getText(), "");
            }
        });
        addDialog = builder.create();
        addDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case SCANNIN_GREQUEST_CODE:
                // Only a successful scan changes the text. The scanner returns its value under the
                // "result" extra, and builder is the one set by the most recent
                // showAddDeviceDialog.
                if (resultCode == RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    builder.setText(bundle.getString("result"));
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // SlideListView can refuse clicks, so a tap is ignored while canClick is false. The
        // position indexes the application's car list, which the adapter also displays.
        if (lvCarList.canClick()) {
            CarItem item = app.getCarList().get(position);
            // With a stored BLE MAC, a different device's MAC replaces it and the current link is
            // disconnected. Tapping the already stored device changes nothing. With no stored MAC,
            // the MAC and user id are only recorded, with no disconnect.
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
            String imei = item.getDev_SN();
            // Starts the detail chain: the query_dev_details reply checks the device type, then
            // calls queryCarDetail.
            queryDevDetail(imei, item.getDev_id());
        }
    }

    /**
     * 方法描述：queryCarDetail方法, 查询车辆信息
     */
    private CarDetail queryCarDetail(String CarCodes) {
        // Always returns null; the detail arrives later in the query_Additional branch of
        // onResponse. An empty id sends nothing and leaves CarDetailFrgment.select_id unchanged.
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_Additional");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("dev_id", CarCodes);
        if (!CarCodes.equals("")) {
            CarDetailFrgment.select_id = CarCodes;
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(url, json1);
            Log.e(TAG, "json1 func=" + req.get("func"));
        }
        return null;
    }

    /**
     * Sends the IMEI and device id together. An empty IMEI sends no request, so no reply reaches
     * the detail chain.
     */
    private void queryDevDetail(String imei, String dev_id) {
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_dev_details");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("dev_id", dev_id);
        req.put("IMEI", imei);
        if (!imei.equals("")) {
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(url, json1);
            Log.e(TAG, "json1 func=" + req.get("func"));
        }
    }

    /**
     * Unbinds by IMEI. Success triggers a list reload in onResponse; an empty IMEI sends nothing.
     */
    private void DeleteDev(String imei) {
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "unBinding_device");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("IMEI", imei);
        if (!imei.equals("")) {
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(url, json1);
            Log.e(TAG, "json1 func=" + req.get("func"));
        }
    }

    /**
     * Requests every car type with only the token. This file's onResponse has no branch for its
     * reply, so the reply is dropped once the wait dialog is dismissed.
     */
    private void queryAllCarType() {
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_all_car_type");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(url, json1);
        Log.e(TAG, "json1 func=" + req.get("func"));
    }

    /**
     * The reply is parsed in the query_car_brands branch of onResponse and stored in the
     * application's brand list.
     */
    private void query_car_brand() {
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_car_brands");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(url, json1);
        Log.e(TAG, "json1 func=" + req.get("func"));
    }

    /**
     * On status 0, the imei and dev_id from the reply are passed to queryDevDetail with
     * mActiontype set to 1. That flow ends in the car information screen in edit mode. An empty imei
     * sends no request.
     */
    public void AddDevice(String imei, String cityCode) {
        String url = Constants.NEW_SERVER_URI;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "binding_device");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("IMEI", imei);
        if (!imei.equals("")) {
            JSONObject json1 = new JSONObject(req);
            Log.e(TAG, "binding_device:" + imei);
            doJsonObjectRequest(url, json1);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // One generic failure toast for any request, since failed requests carry no func to branch
        // on.
        DialogUtil.toast(this, getResources().getString(R.string.response_send_fail));
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        // The wait dialog is closed before any parsing, so it also closes when parsing later
        // throws.
        Log.e(TAG, "onResponse===========:" + response.toString());
        if (loadDialog != null) {
            loadDialog.dismiss();
        }

        try {
            // response.get throws JSONException when a key is absent. The catch at the end then
            // skips the rest of the handling.
            String status_code = String.valueOf(response.get("status_code"));
            String fun_str = String.valueOf(response.get("func"));
            // Binding replies are handled here first. With status 0 they also pass the later
            // status check but match none of its func branches. With a non-zero status they match
            // nothing in the failure branch, so they get no second toast.
            if ("binding_device".equals(fun_str)) {
                if ("0".equals(status_code)) {
                    if (addDialog != null) {
                        addDialog.dismiss();
                    }
                    String imei = String.valueOf(response.get("imei"));
                    String dev_id = String.valueOf(response.get("dev_id"));
                    mActiontype = 1;
                    queryDevDetail(imei, dev_id);
                } else if ("18".equals(status_code)) {
                    String areaCode = String.valueOf(response.get("area_code"));
                    if (messageDialog != null && messageDialog.isShowing()) {
                        messageDialog.dismiss();
                    }
                    messageDialog = DialogUtil.ShowMessageDialog(this, null, getString(R.string.bind_out_of_range) + areaCode);
                } else {
                    DialogUtil.toast(this, getString(R.string.add_fail));
                }
            }

            if (status_code.equals("0")) {

                if (fun_str.equals("query_car_list")) {
                    String data = String.valueOf(response.get("data"));
                    if (!data.equals("null")) {

                        Type type = new TypeToken<ArrayList<CarItem>>() {
                        }.getType();
                        // The loop below walks backwards so that list.remove(i) shifts only
                        // entries already visited. An entry is removed only when
                        // Constants.carNumber is non-empty and none of its codes equals the device
                        // type. For example, with carNumber {"1","3"} and types [1,2,3], i=2 keeps
                        // 3, i=1 removes 2 and i=0 keeps 1, leaving [1,3].
                        list = gson.fromJson(data, type);

                        // 车辆类型过滤
                        for (int i = list.size() - 1; i >= 0; i--) {

                            boolean matched = false;
                            for (int k = 0; k < Constants.carNumber.length; k++) {

                                if (list.get(i).getDev_type() == Integer.parseInt(Constants.carNumber[k])) {
                                    matched = true;
                                }
                            }
                            if (Constants.carNumber.length > 0 && !matched) {
                                list.remove(i);
                            }

                        }
                        // 数据排序
                        Collections.sort(list, new StockMarket());
                        // After filtering and sorting with the StockMarket comparator, a non-empty
                        // list is cached in the application, the adapter is rebuilt and command
                        // 104 is broadcast. The index arrays are then rebuilt before they are read
                        // for the selection below.
                        if (list != null && list.size() > 0) {

                            app.setCarList(list);
                            setLvData();
                            Command cmd = new Command();
                            cmd.setCommandId(104);
                            MessageManager.postMessage(cmd);
                            setSPData(app.getCarList());

                            // With no selected car, or with one no longer in the returned list,
                            // the first car becomes the selection and is written to the Constants
                            // fields, ConfigTools and the app control target. A selected car still
                            // present just stays the control target.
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
                            } else {
                                if (ForgSmtCarHomeFragment.isHave(carCodeArray, Constants.CAR_ID)) {
                                    app.setControlTarget(Constants.CAR_ID);
                                } else {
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

                            }

                        } else {
                            // When filtering leaves nothing, the selection is cleared in Constants
                            // and preferences, and the cached list is nulled so setLvData removes
                            // the adapter.
                            Constants.CAR_ID = "";
                            Constants.CAR_NUM = "";
                            Constants.Dev_SN = "";
                            Constants.ITEM_POSITION = 0;
                            ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
                            ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
                            ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
                            ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
                            app.setCarList(null);
                            setLvData();
                        }

                    } else {
                        // The server sent data as null: same reset as an empty filtered list.
                        Constants.CAR_ID = "";
                        Constants.CAR_NUM = "";
                        Constants.Dev_SN = "";
                        Constants.ITEM_POSITION = 0;
                        ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
                        ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
                        ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
                        ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
                        app.setCarList(null);
                        setLvData();
                    }

                } else if (fun_str.equals("query_Additional")) {
                    // Parses the car detail list. An empty or null result shows a failure toast
                    // and stops the chain here.
                    String str = String.valueOf(response.get("data"));
                    Type type = new TypeToken<ArrayList<CarDetail>>() {
                    }.getType();
                    ArrayList<CarDetail> list = gson.fromJson(str, type);
                    if (list == null || list.isEmpty()) {
                        DialogUtil.toast(this, getString(R.string.Query_vehicle_failure));
                        return;
                    }
                    final CarDetail item = list.get(0);
                    // mActiontype is 1 only after a new binding succeeds. It is reset here so that
                    // later list taps open the car information read-only (mActiontype 1) instead of in
                    // edit mode. mDevInfo comes from the preceding query_dev_details reply.
                    if (mActiontype == 1) {
                        // Both branches start CarModelSelectionActivity with the same CarDetail
                        // carrying mDevInfo. They differ only in the extra: after a binding the
                        // intent has no "mActiontype" extra, while after a list tap it carries
                        // "mActiontype" = 1.
                        mActiontype = 0;
                        item.setDev_info(mDevInfo);
                        Intent intent = new Intent(this, CarModelSelectionActivity.class);
                        intent.putExtra("car_detail", item);
                        startActivity(intent);
                    } else {
                        item.setDev_info(mDevInfo);
                        Intent intent = new Intent(this, CarModelSelectionActivity.class);
                        intent.putExtra("car_detail", item);
                        intent.putExtra("mActiontype", 1);
                        startActivity(intent);
                    }

                } else if (fun_str.equals("query_dev_details")) {
                    // A data value of null means the device was not found. Otherwise the first
                    // DevDetail is used, and the chain continues only if its type string equals
                    // one of Constants.carNumber.
                    String str = String.valueOf(response.get("data"));
                    if (!str.equals("null")) {
                        Type type = new TypeToken<ArrayList<DevDetail>>() {
                        }.getType();
                        ArrayList<DevDetail> list = gson.fromJson(str, type);
                        final DevDetail item = list.get(0);
                        Log.e("getDev_type", "getDev_type===========================" + item.getDev_type());
                        boolean stype = false;
                        for (int i = 0; i < Constants.carNumber.length; i++) {
                            if (Constants.carNumber[i].equals(item.getDev_type()))
                                stype = true;
                        }
                        if (stype) {
                            // Saves the introduction now because the query_Additional reply that
                            // follows does not carry it, and that reply's handler attaches it to
                            // the CarDetail.
                            mDevInfo = item.getDev_introduce();
                            queryCarDetail(item.getDev_id());
                        } else {
                            DialogUtil.toast(this, getString(R.string.vehicle_failure));
                        }
                    } else {
                        DialogUtil.toast(this, getString(R.string.device_failure));
                    }
                } else if (fun_str.equals("unBinding_device")) {
                    // After a successful unbind, the list is reloaded, so the screen, the cached
                    // list and the selected car are rebuilt by the query_car_list branch.
                    DialogUtil.toast(this, getString(R.string.delete_suc));
                    // 删除设备之后刷新设备列表
                    queryCarList();
                } else if (fun_str.equals("query_car_brands")) {
                    // The brand data is parsed twice: once into a local list and once again for
                    // the value stored in the application.
                    String str = String.valueOf(response.get("data"));
                    Type type = new TypeToken<ArrayList<CarBrand>>() {
                    }.getType();
                    ArrayList<CarBrand> list = gson.fromJson(str, type);
                    app.setCarBrandList((ArrayList<CarBrand>) gson.fromJson(str, type));
                }

            } else {
                // Non-zero status for these functions only shows a toast; the cached list and the
                // selection stay unchanged.
                if (fun_str.equals("unBinding_device")) {
                    DialogUtil.toast(this, getString(R.string.delete_fail));
                } else if (fun_str.equals("query_car_list")) {
                    DialogUtil.toast(this, getString(R.string.Update_vehicle_failure));
                } else if (fun_str.equals("query_Additional")) {
                    DialogUtil.toast(this, getString(R.string.Query_vehicle_failure));
                } else if (fun_str.equals("query_dev_details")) {
                    DialogUtil.toast(this, getString(R.string.Query_vehicle_failure));
                }
            }

        } catch (JSONException e1) {
            // A missing key ends handling quietly with a logged stack trace; the user sees no
            // toast for it.
            e1.printStackTrace();
        }
    }

    /**
     * Rebuilds the three aligned arrays with one slot per car: number plate, device id and serial.
     * The loop writes slot 0 with the first car's plate, replacing the placeholder just set. A
     * null list leaves the previous arrays untouched.
     */
    public void setSPData(List<CarItem> list) {
        if (list != null) {
            int num = list.size();
            carNameArray = new String[num];
            carCodeArray = new String[num];
            carSNArray = new String[num];
            carNameArray[0] = getResources().getString(R.string.select_car);

            for (int i = 0; i < num; i++) {
                carNameArray[i] = (String) list.get(i).getDev_car_number();
                carCodeArray[i] = (String) list.get(i).getDev_id();
                carSNArray[i] = (String) list.get(i).getDev_SN();
            }
        }
    }

    /**
     * Registered with the MessageManager in onCreate and removed in onDestroy.
     */
    private CarListClient messageClient;//消息接收器，接收来自消息管理器的消息

    /**
     * Receives commands broadcast through MessageManager. Registered with type 0; only command 104
     * does anything.
     */
    private class CarListClient extends MessageClient {
        public CarListClient(int type) {//注册消息接收器
            super(type);
        }

        @Override
        public int postMessage(Command cmd) {

            int commandID = cmd.getCommandId();
            cmd.getCommandData();

            switch (commandID) {
                case 104://更新列表
                    // Reuses the adapter already on the list when there is one; otherwise it
                    // creates one over the application's current car list. Either way
                    // notifyDataSetChanged redraws the rows.
                    if (lvCarList.getAdapter() == null) {
                        adapter = new CarListAdapter(Carlist.this, app.getCarList());
                    } else {
                        adapter = (CarListAdapter) lvCarList.getAdapter();
                    }
                    lvCarList.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                    break;
            }
            // Returns 0 for every command, handled or not.
            return 0;
        }
    }
}
