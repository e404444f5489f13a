package com.app.smt.forg;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.app.smt.adapter.CustomInfoWindowAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.model.CarDetail;
import com.app.smt.model.CarItem;
import com.app.smt.model.CarLocationItem;
import com.app.smt.model.OperationResponse;
import com.app.smt.util.StockMarket;
import com.app.smt.utils.BaiduSpeechUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
    public String TAG = "ForgSmtCarHomeFragment";
    public static TjbApp app;
    private ProgressDialog progressDialog;
    public static ArrayList<CarLocationItem> locationList;
    public static String CarFD = "CF";
    private BaiduSpeechUtil speechUtil = null;
    public static Intent mService = null;
    public Handler handler1 = new Handler();
    public int query_count = 0;
    public String cmd_index = "";
    public String voice_string = "";
    private Gson gson = new Gson();
    public String toil_string = "";
    public String defense_str = "";
    public static String Online_state = "";
    public static Context mContext;
    public boolean isPause = false;
    public boolean mEngineStartStype = false;
    public String location_String = "";
    public Update_Handler Update_Handler_2;

    private String[] carNameArray;
    public RequestQueue mQueue;
    private MsgReceiver receiver;
    public byte[] b;
    public MyBroadcastReceiver mBroadcastReceiver;

    /**
     * Sends the lock command. Bluetooth is used when mEngineStartStype is set, otherwise the
     * network. When gps_fd_state is on, defense is armed with "F1" unless CarFD already reads
     * "SF".
     */
    public void shangsuo() {
        Constants.onCreateOronResume = false;
        playSound(2, 0);
        voice_string = getResources().getString(R.string.instructions_lock);
        if (mEngineStartStype) {
            String data = instructionCombination(Constants.data1_lock);
            sendBleCarState(data);
        } else {
            SendCarState(getDate(), Constants.data1_lock);
        }

        if (Constants.gps_fd_state) {
            toil_string = getResources().getString(R.string.car_sf);
            // CarFD becomes "SF" only when query_operator_result reports "F11", so defense is not
            // armed twice.
            if (!CarFD.equals("SF")) {
                setDefense("F1");
            }
        }
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_lock_success), getDate_self());
    }

    /**
     * An Online_state of "2" means the command can only go over Bluetooth; without
     * mEngineStartStype the user is told the vehicle is offline. Otherwise the door is refused
     * while Constants.speed is set.
     */
    public void SSRightMiddleDoor() {
        if ("2".equals(Online_state)) {
            if (mEngineStartStype) {
                rightMiddleDoor();
            } else {
                No_Online();
            }
        } else {
            if (Constants.speed) {
                synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
            } else {
                rightMiddleDoor();
            }
        }

    }

    /**
     * Toggles the right middle door from its last known state: if right_b_door is set the close
     * command is sent, otherwise the open command.
     */
    public void rightMiddleDoor() {
        Constants.onCreateOronResume = false;
        playSound(2, 0);
        String yinqingaistr = getResources().getString(R.string.Right_middle_door_instruction);
        String SyinqingaisrtMiddleType = "";
        if (Constants.right_b_door) {
            SyinqingaisrtMiddleType = Constants.data1_right_close_middle_door;//关
            voice_string = getResources().getString(R.string.yinqingai_off) + yinqingaistr;
        } else {
            SyinqingaisrtMiddleType = Constants.data1_right_open_middle_door;//开
            voice_string = getResources().getString(R.string.yinqingai_on) + yinqingaistr;
        }
        // The same command code goes either through instructionCombination to Bluetooth or, with
        // the current date, to the server.
        if (mEngineStartStype) {
            String data = instructionCombination(SyinqingaisrtMiddleType);
            sendBleCarState(data);
        } else {
            SendCarState(getDate(), SyinqingaisrtMiddleType);
        }
        if (Constants.gps_fd_state) {
            toil_string = getResources().getString(R.string.car_sf);
            if (!CarFD.equals("SF")) {
                setDefense("F1");
            }
        }
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_lock_success), getDate_self());
    }

    /**
     * Same gating as SSRightMiddleDoor, for the left middle door.
     */
    public void SSLeftMiddleDoor() {
        if ("2".equals(Online_state)) {
            if (mEngineStartStype) {
                leftMiddleDoor();
            } else {
                No_Online();
            }
        } else {
            if (Constants.speed) {
                synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
            } else {
                leftMiddleDoor();
            }
        }

    }

    /**
     * Toggles from left_b_door the same way rightMiddleDoor uses right_b_door.
     */
    public void leftMiddleDoor() {
        Constants.onCreateOronResume = false;
        playSound(2, 0);
        String yinqingaistr = getResources().getString(R.string.left_middle_door_instruction);
        String SyinqingaisrtMiddleType = "";
        if (Constants.left_b_door) {
            SyinqingaisrtMiddleType = Constants.data1_left_close_middle_door;//关
            voice_string = getResources().getString(R.string.yinqingai_off) + yinqingaistr;
        } else {
            SyinqingaisrtMiddleType = Constants.data1_left_open_middle_door;//开
            voice_string = getResources().getString(R.string.yinqingai_on) + yinqingaistr;
        }
        if (mEngineStartStype) {
            String data = instructionCombination(SyinqingaisrtMiddleType);
            sendBleCarState(data);
        } else {
            SendCarState(getDate(), SyinqingaisrtMiddleType);
        }
        if (Constants.gps_fd_state) {
            toil_string = getResources().getString(R.string.car_sf);
            if (!CarFD.equals("SF")) {
                setDefense("F1");
            }
        }
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_lock_success), getDate_self());
    }

    @Override
    public void onPause() {
        // Set before super so the flag is already true when the pause callbacks run.
        isPause = true;
        super.onPause();
        Log.e("MAIN_YANG", "onPause=================");
    }

    /**
     * Called when the view previously created by {@link #onCreateView} has
     * been detached from the fragment.  The next time the fragment needs
     * to be displayed, a new view will be created.  This is called
     * after {@link #onStop()} and before {@link #onDestroy()}.  It is called
     * <em>regardless</em> of whether {@link #onCreateView} returned a
     * non-null view.  Internally it is called after the view's state has
     * been saved but before it has been removed from its parent.
     */
    @Override
    public void onDestroyView() {
        // Teardown ends the session. Receivers, speech, the polling runnables, queued requests,
        // Bluetooth and cached login data are all released, so the next view starts from a clean
        // state.
        super.onDestroyView();
        Constants.onCreateOronResume = false;
        getActivity().unregisterReceiver(mBroadcastReceiver);
        if (speechUtil != null) {
            speechUtil.release();
            speechUtil = null;
        }
        Stop_getState_runnable();
        // Stops the 30-second location loop started through xThread.
        handler1.removeCallbacks(xThread);
        Constants.RemoteFlag = false;
        // Only requests tagged with this exact string are cancelled; requests with another tag
        // still deliver to onResponse.
        mQueue.cancelAll("ForgSmtCarHomeFragment");
        disconnectBluetooth();
        cleanAppCache();
        Log.e(TAG, "===========onDestroyView===========");
    }

    /**
     * Drops the BLE link, stops the BLE service, and resets every global BLE flag and id. The
     * result is always true.
     */
    public boolean disconnectBluetooth() {
        boolean stype = true;
        BluetoothController.getInstance().bleDisconnect();
        getActivity().stopService(mService);
        getActivity().unregisterReceiver(receiver);
        Constants.DEVBLEMAC = null;
        Constants.UserBleId = null;
        Constants.mVerificationStype = false;
        Constants.mMainInterface = false;
        Constants.mVehicleStatusStype = false;
        Constants.BLESTYPE = false;
        Constants.mNoNetworkBluetooth = false;
        Constants.mBleSwitch = false;
        return stype;
    }

    /**
     * Clears the logged-in user's cached cars, keys and token. The token is stored as "0", not
     * emptied.
     */
    private void cleanAppCache() {

        stopCustomService();
        app.setControlTarget("");
        app.setCarList(null);
        app.setKeyList(null);
        ConfigTools.setConfigValue("loginusinid", "");
        ConfigTools.setConfigValue(Constants.car_number, "");
        ConfigTools.setConfigValue("mVipMpv", "");
        ConfigTools.setConfigValue("token", "0");
        app.setCarCodeArray(null);
        app.setCarCodesStr(null);
        app.setCarNameArray(null);
        app.setBindCarnum("");
        // Location and track stop only for the CN locale. Each call uses a fresh
        // FourgLocationFragment instance.
        if (ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE).equals("CN")) {
            new FourgLocationFragment().stopLocationCar();
            new FourgLocationFragment().stopTrackCar();
        }
    }

    /**
     * Parses BLE status data off the main thread, so setCarStatusValue runs on a worker thread.
     */
    public void getBleData(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setCarStatusValue(data);
            }
        }).start();
    }

    Runnable xThread = new Runnable() {
        @Override
        public void run() {
            // Re-posts itself before querying, so getLoction repeats every 30000 ms until the
            // callback is removed.
            handler1.postDelayed(xThread, 30000);
            getLoction();
        }
    };

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject responsejson = response;
        Log.e(TAG, "JSONObject..." + response.toString());

        if (responsejson != null) {
            try {
                // Status "2" means the token was rejected, so the user is sent back to login.
                if (String.valueOf(responsejson.get("status_code")).equals("2")) {
                    DialogUtil.toast(getActivity(), getString(R.string.token_failure));
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                }
                // Dispatch is by the "func" name echoed in the response. Any exception in a branch
                // is caught at the end and only printed.
                if (responsejson.getString("func") != null) {
                    String fun = responsejson.getString("func");
                    if (fun.equals("query_OBD")) {//查询OBD
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {

                            Message msg = new Message();
                            Bundle b = new Bundle();
                            boolean recvTimeStype = false;
                            String d0 = String.valueOf(response.get("data0"));
                            String d1 = String.valueOf(response.get("data1"));
                            String d3 = String.valueOf(response.get("data3"));
                            String recvTimes = String.valueOf(response.get("recvTime"));
                            Utils.getRececeTime(recvTimes);

                            recvTimeStype = false;
                            Log.e("recvTimeStype", "recvTimeStype-----:" + recvTimeStype);
                            if (recvTimeStype) {
                                //蓝牙协议数据返回
                                String data = ConfigTools.getConfigValue("bleData21", "");
                                getBleData(data);
                            } else {
                                // A long data1 carries tire-pressure data after its first 60
                                // characters. For a 130-character data1, d1 keeps characters 0–59
                                // and d3 becomes characters 60–129, replacing any data3 sent.
                                if (!TextUtils.isEmpty(d1) && d1.length() > 100) {
                                    d3 = d1.substring(60, d1.length());
                                    d1 = d1.substring(0, 60);
                                }
                                if (!TextUtils.isEmpty(d3)) {
                                    initTaiYaData(d3);

                                }
                                // Empty fields get placeholders so the "d0,d1" message always has
                                // two parts. Two empty fields give "0,null".
                                if (d0.equals("")) {
                                    d0 = "0";
                                }
                                if (d1.equals("")) {
                                    d1 = "null";
                                }

                                b.putString("Update_car_action", String.valueOf(d0) + "," + d1);
                                msg.setData(b);
                                Update_Handler_2.sendMessage(msg);
                                // Only a data2 longer than 18 characters is used. It keeps the 12
                                // characters at indexes 6–17.
                                if (!String.valueOf(response.get("data2")).equals("") && String.valueOf(response.get("data2")).length() > 18) {
                                    String data2 = String.valueOf(response.get("data2"));
                                    Constants.data2_bm = data2.substring(6, 18);
                                }

                            }
                        }
                    } else if (fun.equals("query_car_list")) {//查询车辆列表
                        Log.e("接收 query_car_list", responsejson + "");
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                            // An item whose dev_type matches both carNumber and keyNumber goes
                            // into both lists. An empty dev_type puts it in neither.
                            if (response.get("data") != null) {
                                String data = String.valueOf(response.get("data"));

                                if (!data.equals("null") && data != null) {
                                    Type type = new TypeToken<ArrayList<CarItem>>() {
                                    }.getType();
                                    List<CarItem> list = gson.fromJson(data, type);
                                    List<CarItem> carlist = new ArrayList<>();
                                    List<CarItem> keylist = new ArrayList<>();
                                    for (CarItem carItem : list) {
                                        if (!String.valueOf(carItem.getDev_type()).equals("")) {
                                            boolean carNumberStype = false;
                                            for (int i = 0; i < Constants.carNumber.length; i++) {
                                                if (String.valueOf(carItem.getDev_type()).equals(Constants.carNumber[i])) {
                                                    carNumberStype = true;
                                                }
                                            }
                                            if (carNumberStype) {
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
                                    // The car list is sorted with StockMarket before it is saved
                                    // and shown, so a stored position refers to the sorted order.
                                    Collections.sort(carlist, new StockMarket());
                                    app.setKeyList(keylist);
                                    ConfigTools.saveDailyForecast(getActivity(), carlist);
                                    app.setCarList(carlist);
                                    setInitView(carlist);
                                } else {
                                    // No cars: the selected car, its position and its serial are
                                    // reset and stored as empty or zero.
                                    Constants.CAR_ID = "";
                                    Constants.CAR_NUM = "";
                                    Constants.Dev_SN = "";
                                    Constants.ITEM_POSITION = 0;
                                    ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
                                    ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
                                    ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
                                    ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
                                    app.setCarList(null);
                                }
                                responsejson.toString();
                            }

                        }
                        // The BLE MAC and user id come from the saved default device if one is
                        // configured. If no saved car matches it, the previous values stay.
                        // Without a default, the first saved car is used.
                        if (!StringUtil.isEmpty(ConfigTools.getConfigValue(Constants.Ble_default_Dev, ""))) {
                            for (int i = 0; i < ConfigTools.getDailyForecast().size(); i++) {
                                if (ConfigTools.getConfigValue(Constants.Ble_default_Dev, "").equals(ConfigTools.getDailyForecast().get(i).getDev_id())) {
                                    Constants.DEVBLEMAC = ConfigTools.getDailyForecast().get(i).getMac();
                                    Constants.UserBleId = ConfigTools.getDailyForecast().get(i).getUser_id();
                                    break;
                                }
                            }
                        } else {
                            if (ConfigTools.getDailyForecast().size() > 0) {
                                Constants.DEVBLEMAC = ConfigTools.getDailyForecast().get(0).getMac();
                                Constants.UserBleId = ConfigTools.getDailyForecast().get(0).getUser_id();
                            }
                        }
                        // Runs after every query_car_list response, whatever its status_code.
                        getCarState();
                    } else if (fun.equals("query_dev_gpsdata")) {//查询用户设备在线状态
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {

                            String locationStr = responsejson.toString();
                            location_String = responsejson.getString("data");
                            Type type = new TypeToken<ArrayList<CarLocationItem>>() {
                            }.getType();
                            // "!=" compares references, not text.
                            if (locationStr != "") {
                                locationList = gson.fromJson(location_String, type);
                            }

                            // The first location item feeds the map info window and sets User_id.
                            // An empty list makes get(0) throw, and the catch below absorbs it.
                            if (locationList != null) {
                                Message msg = new Message();
                                Bundle b = new Bundle();
                                b.putString("Update_online", location_String);
                                msg.setData(b);
                                Update_Handler_2.sendMessage(msg);
                                CarLocationItem item = locationList.get(0);
                                CustomInfoWindowAdapter.item = item;
                                Constants.User_id = item.getdev_id();
                            }
                        } else {
                            DialogUtil.toast(mContext, getResources().getString(R.string.location_fail));
                        }

                    } else if (fun.equals("SetDevATAAndOil")) {
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                            // The returned cmd_index is polled through cmd_index_runnable. A "Y"
                            // defense string also shows a blocking progress dialog; an "F" string
                            // polls without one.
                            if (defense_str.contains("Y")) {
                                cmd_index = String.valueOf(response.get("cmd_index"));
                                progressDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.wating_text), getResources().getString(R.string.Send_data), false);
                                handler1.post(cmd_index_runnable);
                            } else if (defense_str.contains("F")) {
                                cmd_index = String.valueOf(response.get("cmd_index"));
                                handler1.post(cmd_index_runnable);
                            }
                        } else {

                            DialogUtil.toast(getActivity().getParent(), getString(R.string.response_device_fail));
                        }
                    } else if (fun.equals("query_Additional")) {
                        String str = String.valueOf(response.get("data"));
                        Type type = new TypeToken<ArrayList<CarDetail>>() {
                        }.getType();
                        ArrayList<CarDetail> list = gson.fromJson(str, type);
                        if (list != null) {
                            CarDetail item = list.get(0);
                        }

                    } else if (fun.equals("query_operator_result")) {
                        Log.e(TAG, "query_operator_result..." + response.toString());
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {


                            String liststr = response.getString("data");

                            Type type = new TypeToken<ArrayList<OperationResponse>>() {
                            }.getType();
                            ArrayList<OperationResponse> orlist = gson.fromJson(liststr, type);
                            OperationResponse item = orlist.get(0);
                            // A cmd_result of "1" leaves polling running. "2" is success and "3"
                            // is failure; both reset query_count, stop the poll and close the
                            // dialog.
                            if (!item.getCmd_result().equals("1")) {

                                if (item.getCmd_result().equals("2")) {
                                    query_count = 0;
                                    handler1.removeCallbacks(cmd_index_runnable);
                                    closeProgressDialog();
                                    // Only oil connect or cut results are also spoken. Other
                                    // results are only shown as a toast.
                                    if (toil_string.equals(getActivity().getResources().getString(R.string.ConnectOil_str)) || toil_string.equals(getActivity().getResources().getString(R.string.CutOil_str))) {
                                        synthetizeInSilence(toil_string + getResources().getString(R.string.suc_str));
                                    }
                                    DialogUtil.toast(getActivity(), toil_string + getResources().getString(R.string.suc_str));
                                    // After a successful command the location and status are
                                    // refreshed immediately.
                                    getLoction();
                                } else if (item.getCmd_result().equals("3")) {
                                    query_count = 0;
                                    handler1.removeCallbacks(cmd_index_runnable);
                                    closeProgressDialog();
                                    if (toil_string.equals(getActivity().getResources().getString(R.string.ConnectOil_str)) || toil_string.equals(getActivity().getResources().getString(R.string.CutOil_str))) {
                                        synthetizeInSilence(toil_string + getResources().getString(R.string.fail_str));
                                    }
                                    DialogUtil.toast(getActivity(), toil_string + getResources().getString(R.string.fail_str));
                                }
                            }

                            // The device confirms the defense state. "F21" stores "CF" and "F11"
                            // stores "SF"; shangsuo and the door methods read this value.
                            if (item.getInfo().equals("F21")) {
                                CarFD = "CF";
                            }
                            if (item.getInfo().equals("F11")) {
                                CarFD = "SF";
                            }
                        } else {
                            // A non-zero status ends polling as a failure and still refreshes the
                            // location.
                            query_count = 0;
                            handler1.removeCallbacks(cmd_index_runnable);
                            closeProgressDialog();
                            if (toil_string.equals(getActivity().getResources().getString(R.string.ConnectOil_str)) || toil_string.equals(getActivity().getResources().getString(R.string.CutOil_str))) {
                                synthetizeInSilence(toil_string + getResources().getString(R.string.fail_str));
                            }
                            DialogUtil.toast(getActivity(), toil_string + getResources().getString(R.string.fail_str));
                            getLoction();

                        }

                    }


                }
            } catch (Exception e3) {
                e3.printStackTrace();
            }
        }
    }

}
