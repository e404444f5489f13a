/*
 * Lists the key devices held in the shared application object and lets the user unbind a key, open
 * its settings screen or load its details. Every server call is a JSON POST through the shared
 * Volley queue to Constants.NEW_SERVER_URI, and the body's "func" field names the operation.
 * onResponse branches on the "func" value echoed back in the response. A successful unbind
 * triggers a full device re-query; queryData splits that result by device type into car and key
 * lists, stores both in the app and posts message 0 so the handler rebuilds the list. A
 * status_code of 2 on any response ends the session and opens the login screen.
 */
package com.app.smt.forg;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import com.app.smt.adapter.KeyListFragmentAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.UiCallBack;
import com.app.smt.mode.KeyDetail;
import com.app.smt.model.CarDetail;
import com.app.smt.model.CarItem;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.ToastUtils;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.SlideListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class KeyListFragment extends Fragment implements UiCallBack,
        Response.Listener<JSONObject>, Response.ErrorListener , AdapterView.OnItemClickListener {
    /**
     * One Gson instance parses both the device list in queryData and the detail list in the
     * query_Additional branch.
     */
    private Gson gson = new Gson();
    /**
     * Serves as the log tag and as the tag that doJsonObjectRequest puts on every Volley request.
     */
    public static String TAG = "KeyListFragment";
    /**
     * Inflated only once and then reused, so a later onCreateView returns the same root view.
     */
    View view = null;
    SlideListView lvKeyList;
    /**
     * Created in init; message 0 rebuilds the list from app.getKeyList().
     */
    Handler mHandler;
    /**
     * Holds the key and car lists shared with other screens; list positions in this fragment index
     * into app.getKeyList().
     */
    public TjbApp app;
    public RequestQueue mQueue;
    KeyListFragmentAdapter adapter;
    Bundle mSavedInstanceState;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call inflates, but init still runs on every call, so the handler, the
        // adapter and the click listener are all recreated each time.
        if (view == null) {
            view = inflater.inflate(R.layout.key_device_list_, container, false);
        }
        mSavedInstanceState = savedInstanceState;
        init();
        return view;
    }


    public void init() {
        // The fragment must be attached here, because getActivity() supplies the application
        // object that is cast to TjbApp.
        app = (TjbApp) getActivity().getApplicationContext();
        mQueue = TjbApp.requestQueue;
        lvKeyList = (SlideListView) view.findViewById(R.id.lvKeyListId);
        // A Handler built without a Looper binds to the thread that runs init, so message 0 from
        // queryData redraws the list on that thread.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        initView(app.getKeyList());
                        break;
                    default:
                        break;
                }
            }
        };
        // Draws the list at once from whatever the app already holds, without waiting for a server
        // reply.
        initView(app.getKeyList());
        lvKeyList.setOnItemClickListener(this);
    }
    /**
     * Only shows a message with an OK button that dismisses it; nothing is sent to the server.
     */
    public void showBleOffOnDialog2() {
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
        builder.setMessage(getString(R.string.delete_error));
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(getResources().getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }
    public void initView(List<CarItem> keyList) {
        // Each call builds a new adapter from the given list, but both callbacks look items up by
        // position in app.getKeyList(), so the two lists must match or a position can point at a
        // different device.
        adapter=new KeyListFragmentAdapter(getActivity(),keyList);
        lvKeyList.setAdapter(adapter);
        adapter.setOnClickListenerEditOrDelete(new KeyListFragmentAdapter.OnClickListenerEditOrDelete() {
            @Override
            public void OnClickListenerDelete(int position,boolean stype) {
                // If the adapter passes true, the device's Dev_SN is sent for unbinding; if it
                // passes false, only the error dialog appears.
                if(stype){
                    DeleteDev(app.getKeyList().get(position).getDev_SN());
                }else{
                    showBleOffOnDialog2();
                }
            }
        });
        adapter.setOnClickListenerBangding(new KeyListFragmentAdapter.OnClickListenerBangding() {
            @Override
            public void OnClickListenerBangding(int position) {
                // The device id travels through the static Constants.CAR_KEY_ID rather than as an
                // intent extra, and it stays there after this screen closes.
                Constants.CAR_KEY_ID=app.getKeyList().get(position).getDev_id();
                Intent intent=new Intent(getActivity(),KeySettingActivity.class);
                startActivity(intent);
            }
        });
    }
    /**
     * 删除设备
     */
    private void DeleteDev(String imei) {
        // The map becomes the JSON body; the token comes from stored config and defaults to "0"
        // when none is saved.
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "unBinding_device");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("IMEI", imei);
        // An empty IMEI sends nothing at all; a null IMEI throws here instead.
        if (!imei.equals("")) {
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        }
    }
    private void doJsonObjectRequest(String url, JSONObject json) {
        Log.e("OnRequest", url + "||" + json.optString("func"));
        if(!StringUtil.isEmpty(url)) {
            // Clears the whole queue cache before each request, so no cached response is ever
            // reused.
            mQueue.getCache().clear();
            // This fragment acts as both the success listener and the error listener.
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json, this, this);
            // 20000 ms timeout, 0 retries and a 1.0 backoff multiplier: one attempt only, and a
            // timeout goes straight to onErrorResponse.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            jsonObjectRequest.setTag(TAG);
            mQueue.add(jsonObjectRequest);
        }
    }
    /**
     * The reply reaches queryData through onResponse, which replaces both the car list and the key
     * list.
     */
    public void queryCarList() {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_car_list");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
    }
    @Override
    public void uiCall(Object... params) {
    }

    //--------监听事件-------
    @Override
    public void onResponse(JSONObject response) {
        Log.e("onResponse==================", response.optString("func") + "||" + response.optString("status_code"));
        JSONObject responsejson = (JSONObject) response;
        try {
            // String.valueOf makes a numeric 2 and a string "2" compare the same; this check runs
            // before the func dispatch, so it applies to every request type.
            if (String.valueOf(responsejson.get("status_code")).equals("2")) {
                ToastUtils.showToast(getActivity(), R.string.token_failure);
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                getActivity().finish();
                return;
            }
            // If "func" is missing, getString throws; the catch below then drops the whole
            // response.
            String fun = responsejson.getString("func");
            if ("query_car_list".equals(fun)) {
                if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                    // A JSON null becomes the string "null" here, which queryData tests for.
                    String data = String.valueOf(response.get("data"));
                    queryData(data);
                }
            }else if (fun.equals("unBinding_device")) {
                if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                    ToastUtils.showToast(getActivity(), getActivity().getString(R.string.delete_suc));
                    // Sets a static flag for other screens to see, then re-queries so the list
                    // loses the unbound key once the handler redraws.
                    Constants.mRefreshBodyState = true;
                    queryCarList();
                }
            } else if (fun.equals("query_Additional")) {
                if (!String.valueOf(responsejson.get("status_code")).equals("0")) {
                    return;
                }
                String str;
                str = String.valueOf(response.get("data"));
                Type type = new TypeToken<ArrayList<KeyDetail>>() {}.getType();
                ArrayList<KeyDetail> details = (ArrayList<KeyDetail>) gson.fromJson(str, type);
                // Only the first detail is used; a null or empty result opens no screen.
                if (details == null || details.isEmpty()) {
                    return;
                }
                KeyDetail item = details.get(0);
                Intent intent = new Intent(getActivity(), KeyDetailActivity.class);
                // putExtra accepts the object only because KeyDetail is Serializable or
                // Parcelable.
                intent.putExtra("key_detail", item);
                startActivity(intent);
            }
        } catch (Exception e) {
            // Any failure during handling is only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Network errors and timeouts are ignored, with no feedback to the user.
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }

    public void queryData(String data) {
        if (!data.equals("null") && data != null) {
            Type type = new TypeToken<ArrayList<CarItem>>() {
            }.getType();
            List<CarItem> list = gson.fromJson(data, type);
            List<CarItem> carlist = new ArrayList<CarItem>();
            List<CarItem> keylist = new ArrayList<CarItem>();
            // An item whose dev_type string equals an entry in Constants.carNumber goes to
            // carlist, and one that equals an entry in Constants.keyNumber goes to keylist. An
            // item matching both arrays lands in both lists; an item matching neither is dropped.
            for (CarItem carItem : list) {
                if (!String.valueOf(carItem.getDev_type()).equals("")) {
                    boolean carNumberStype = false;
                    for (int i = 0; i < Constants.carNumber.length; i++) {
                        if (String.valueOf(carItem.getDev_type()).equals(Constants.carNumber[i])) {
                            carNumberStype = true;
                        }
                    }
                    if (carNumberStype) {
                        Log.e(TAG, "=================carlist=============carItem=================" + carItem.getDev_type());
                        carlist.add(carItem);
                    }
                    boolean keyNumberStype = false;
                    for (int i = 0; i < Constants.keyNumber.length; i++) {
                        if (String.valueOf(carItem.getDev_type()).equals(Constants.keyNumber[i])) {
                            keyNumberStype = true;
                        }
                    }
                    if (keyNumberStype) {
                        keylist.add(carItem);
                    }
                }
            }
            // Both app lists are replaced outright, and the car list is also saved through
            // ConfigTools.saveDailyForecast.
            app.setKeyList(keylist);
            ConfigTools.saveDailyForecast(getActivity(), carlist);
            app.setCarList(carlist);
        }
        // The message is sent even when data was "null", so the list is redrawn from whatever key
        // list the app still holds.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Log.e(TAG,"getKeyList=====position====="+position);
        // The tapped position indexes the app's key list, not the adapter's copy.
        CarItem item = (CarItem) app.getKeyList().get(position);
        String carcode=item.getDev_id();
        queryCarDetail(carcode);
    }
    /**
     * 获取对应车辆详情信息
     */
    private CarDetail queryCarDetail(String CAR_ID) {
        // The result arrives later in onResponse's query_Additional branch; the value returned
        // here is always null.
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_Additional");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("dev_id", CAR_ID);
        // The id is stored in the static KeyDetailActivity.select_id before sending; an empty id
        // sends nothing and leaves select_id unchanged.
        if (!CAR_ID.equals("") ) {
            KeyDetailActivity.select_id = CAR_ID;
            JSONObject json1 = new JSONObject(req);
            doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        }
        return null;
    }
}
