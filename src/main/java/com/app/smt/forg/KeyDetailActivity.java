/*
 * Shows and edits the owner details of one vehicle device and sends them to a server. The details
 * come from a KeyDetail passed as the "key_detail" extra. When that extra is absent, a
 * query_Additional request is made for Constants.CAR_ID, and its reply is passed to mhandler to
 * fill the views. Every request goes through doJsonObjectRequest with this activity as listener,
 * so onResponse dispatches on the reply's "func" field. Saving sends modify_Additionalex. Syncing
 * sends SendCarOwingInfo and then polls query_operator_result every two seconds through
 * cmd_index_runnable, until the command succeeds, fails, or Update_Handler reports a timeout.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.LoginControl;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.generations4g.Carlist;
import com.app.smt.mode.KeyDetail;
import com.app.smt.model.OperationResponse;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KeyDetailActivity extends BaseActivity implements
        Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
    private static final String TAG = KeyDetailActivity.class.getSimpleName();
    private TextView main_image_edit;
    private Button edit_ok;
    private EditText car_userzhanghao;
    private EditText car_imei;
    private EditText car_username;
    private EditText car_number;
    private EditText car_userfadongji;
    private EditText car_userzsj;
    private EditText car_userisbangding;
    private ImageView main_image_back;
    private View main_image_syc;
    /**
     * Edit-mode flag: 1 while the five editable fields accept focus, 0 otherwise; onKeyDown and
     * the edit button both branch on it.
     */
    private int edit = 0;
    public TextView tvDevExpiredTime;
    public TjbApp app;
    public RequestQueue mQueue;
    /**
     * The details being shown; a query_Additional reply replaces it with the first entry of its
     * list.
     */
    public KeyDetail item;
    private Dialog dialog;
    private LinearLayout llparent;
    private View loading;
    /**
     * Message code passed only from onResponse to mhandler to trigger the view refresh.
     */
    private static final int ISFINISHINIT = 1008;
    /**
     * Created in initUserData, so the timeout message from cmd_index_runnable needs the details to
     * have been shown first.
     */
    public Update_Handler Update_Handler;
    private EditText car_address;
    /**
     * Runs cmd_index_runnable; every path that ends polling does so by removing its callbacks from
     * this handler.
     */
    public Handler query_handler = new Handler();
    /**
     * Number of polls made for the current cmd_index; reset to 0 on every path that ends polling.
     */
    public int query_count = 0;
    public String cmd_index = "";
    /**
     * Static, so it outlives the activity and is shared by all instances. Only queryCarDetail sets
     * it, and SaveInfo and syscInfo send nothing while it is empty.
     */
    public static String select_id = "";
    private ProgressDialog progressDialog;

    /**
     * 车辆信息加载完成后刷新界面
     */
    private Handler mhandler = new Handler() {
        // Fills the views from item, which onResponse has just replaced, then hides the loading
        // spinner that onCreate showed.
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ISFINISHINIT: {
                    initUserData();
                    loading.setVisibility(View.GONE);

                    break;
                }
            }
        }
    };

    /**
     * Used only by CanToastNoEdit to clear indisplay after its delay.
     */
    Handler mHandler = new Handler() {
    };
    /**
     * True while an emoji warning is inside its two-second window, so repeated taps do not stack
     * toasts.
     */
    private boolean indisplay = false;

    /**
     * 每2秒查询一次命令结果，超过次数后发送超时消息
     */
    Runnable cmd_index_runnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before doing the work keeps the two-second cadence going; only a
            // removeCallbacks call elsewhere ends it.
            query_handler.postDelayed(cmd_index_runnable, 2000);
            query_count++;
            query_operator_result(cmd_index);
            // With QURY_TIME at 5, the sixth run is the first to send the timeout, after that
            // run's own query has already gone out.
            if (query_count > Constants.QURY_TIME) {
                Message msg = new Message();
                Bundle b = new Bundle();// 存放数据
                b.putInt("Fail_Message", 1);
                msg.setData(b);
                Update_Handler.sendMessage(msg); // 向Handler发送消息,更新UI
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.key_detail_layout);
        Carlist.isCarinof = true;
        ConfigTools.getSharedPreferences(this);
        // 获得请求队列，以方便加入请求
        app = (TjbApp) getApplicationContext();
        // Shared Volley queue owned by the application; every request in this activity is added to
        // it.
        mQueue = TjbApp.requestQueue;
        initViews();
        // Without the "key_detail" extra, the views stay empty behind the loading spinner until
        // the query_Additional reply arrives.
        item = (KeyDetail) getIntent().getSerializableExtra("key_detail");
        if (item == null) {
            String id = Constants.CAR_ID;
            queryCarDetail(id);
            loading.setVisibility(View.VISIBLE);
        } else {
            init();
        }
    }

    private void init() {
        initUserData();
    }

    private void initUserData() {
        // Update_Handler is created here, on both the extra path and the query-reply path.
        Update_Handler = new Update_Handler(this);
        car_userzhanghao.setText(item.getCar_owner());
        car_imei.setText(item.getIMEI());
        car_username.setText(item.getDev_own_name());
        car_number.setText(item.getCar_num());
        car_userfadongji.setText(item.getCar_engine_num());
        car_userzsj.setText(item.getCar_driver_num());
        car_address.setText(item.getCar_own_address());
        tvDevExpiredTime.setText(item.getDev_expiredTime());

        // 判断设备绑定状态
        if (item.getBind_imei().equals("")) {
            car_userisbangding.setText(getString(R.string.bangdingno));
        } else {
            car_userisbangding.setText(item.getBind_imei());
        }
    }

    private void initViews() {
        car_userzhanghao = (EditText) findViewById(R.id.car_userzhanghao);
        car_imei = (EditText) findViewById(R.id.car_imei);
        car_username = (EditText) findViewById(R.id.car_username);
        car_number = (EditText) findViewById(R.id.car_number);
        car_userfadongji = (EditText) findViewById(R.id.car_userfadongji);
        car_userzsj = (EditText) findViewById(R.id.car_userzsj);
        car_address = (EditText) findViewById(R.id.car_address);
        car_userisbangding = (EditText) findViewById(R.id.car_userisbangding);
        tvDevExpiredTime = (TextView) findViewById(R.id.tvDevExpiredTimeId);
        loading = findViewById(R.id.loadingprogress);
        main_image_back = (ImageView) findViewById(R.id.main_image_back);
        main_image_edit = (TextView) findViewById(R.id.main_image_edit);
        main_image_syc = findViewById(R.id.main_image_syc);
        edit_ok = (Button) findViewById(R.id.okbutton);

        main_image_syc.setOnClickListener(this);
        edit_ok.setOnClickListener(this);
        main_image_edit.setOnClickListener(this);
        main_image_back.setOnClickListener(this);
    }

    /**
     * @see Activity#onKeyDown(int, KeyEvent)
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back while editing only leaves edit mode and returns true so the activity is not
        // finished; a second back press closes it.
        if (keyCode == KeyEvent.KEYCODE_BACK && edit == 1) {
            exitEdit();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * 退出编辑状态
     */
    private void exitEdit() {
        // Clearing both focus flags makes the five fields read-only again; car_userzhanghao,
        // car_imei and car_userisbangding are never made focusable in this class.
        car_username.setFocusable(false);
        car_number.setFocusable(false);
        car_userfadongji.setFocusable(false);
        car_userzsj.setFocusable(false);
        car_address.setFocusable(false);

        car_username.setFocusableInTouchMode(false);
        car_number.setFocusableInTouchMode(false);
        car_userfadongji.setFocusableInTouchMode(false);
        car_userzsj.setFocusableInTouchMode(false);
        car_address.setFocusableInTouchMode(false);
        main_image_edit.setVisibility(View.VISIBLE);
        edit_ok.setVisibility(View.GONE);
        edit = 0;
        main_image_syc.setVisibility(View.VISIBLE);
    }

    /**
     * 判断表情符号
     *
     * @param codePoint
     * @return
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // Accepts NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. It rejects the other control
        // chars below 0x20, the surrogate range 0xD800–0xDFFF, and 0xFFFE/0xFFFF.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA)
                || (codePoint == 0xD)
                || ((codePoint >= 0x20) && (codePoint <= 0xD7FF))
                || ((codePoint >= 0xE000) && (codePoint <= 0xFFFD))
                || ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    /**
     * Scans UTF-16 chars in order and returns true at the first rejected one; an empty string
     * returns false. A character above U+FFFF is stored as a surrogate pair, so its first half is
     * rejected, while "A1" passes and gives false.
     */
    public static boolean containsEmoji(String source) {
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) {
                // 如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * @see View.OnClickListener#onClick(View v)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_image_back:
                finish();
                break;
            case R.id.okbutton:
                // Only the car number is checked for emoji; the other four fields are sent trimmed
                // as typed.
                String carnum = car_number.getText().toString().trim();
                if (containsEmoji(carnum)) {
                    CanToastNoEdit(R.string.emojcannotinput);
                } else {
                    // The progress dialog shown here is dismissed by onResponse or onErrorResponse
                    // when the save reply comes back.
                    dialog = DialogUtil.showProgress(this);
                    SaveInfo(get_JSONObject(car_username.getText().toString()
                                    .trim(), car_number.getText().toString().trim(),
                            car_userfadongji.getText().toString().trim(), car_userzsj
                                    .getText().toString().trim(), car_address
                                    .getText().toString().trim()));
                    // Edit mode ends at once, without waiting for the server's reply.
                    exitEdit();
                }
                break;
            case R.id.main_image_syc://同步车主信息
                syscInfo();
                break;
            case R.id.main_image_edit:
                // Runs only from edit 0; a tap while already editing does nothing.
                if (edit == 0) {
                    car_username.setFocusable(true);
                    car_number.setFocusable(true);
                    car_userfadongji.setFocusable(true);
                    car_userzsj.setFocusable(true);
                    car_address.setFocusable(true);
                    car_username.setFocusableInTouchMode(true);
                    car_number.setFocusableInTouchMode(true);
                    car_userfadongji.setFocusableInTouchMode(true);
                    car_userzsj.setFocusableInTouchMode(true);
                    car_address.setFocusableInTouchMode(true);
                    // Each requestFocus moves focus to that field, so after this sequence
                    // car_address holds the focus.
                    car_username.requestFocus();
                    car_number.requestFocus();
                    car_userfadongji.requestFocus();
                    car_userzsj.requestFocus();
                    car_address.requestFocus();
                    main_image_edit.setVisibility(View.GONE);
                    edit_ok.setVisibility(View.VISIBLE);
                    main_image_syc.setVisibility(View.GONE);
                    edit = 1;
                }
                break;
        }
    }

    /**
     * 同步车主信息
     */
    private void syscInfo() {
        // Sends the field texts untrimmed, unlike the save path; the car_phone key carries the
        // account field's text.
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "SendCarOwingInfo");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("dev_id", select_id);//设备id
        req.put("car_number", car_number.getText().toString());
        req.put("car_engine", car_userfadongji.getText().toString());
        req.put("car_frame", car_userzsj.getText().toString());
        req.put("car_name", car_username.getText().toString());
        req.put("car_phone", car_userzhanghao.getText().toString());
        req.put("car_address", car_address.getText().toString());
        // While select_id is empty nothing is sent, so no sync starts and no progress dialog
        // appears.
        if (!select_id.equals("")) {
            JSONObject json1 = new JSONObject(req);
            Log.e(TAG, "modify_Additional:" + json1.toString());
            // Sent to NEW_SERVER_URI2, the same endpoint the polling uses; the save and detail
            // requests go to NEW_SERVER_URI.
            doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
        }
    }

    /**
     * Wraps the five fields in a one-element JSONArray, the shape SaveInfo sends as "data". Any
     * exception while building it returns null.
     */
    public JSONArray get_JSONObject(String dev_own_name, String car_num,
                                    String car_engine_num, String car_driver_num, String car_own_address) {
        JSONArray array = null;
        JSONObject json = null;
        try {
            array = new JSONArray();
            json = new JSONObject();
            json.put("dev_own_name", dev_own_name);
            json.put("car_num", car_num);
            json.put("car_engine_num", car_engine_num);
            json.put("car_driver_num", car_driver_num);
            json.put("car_own_address", car_own_address);
            array.put(json);
        } catch (Exception e) {
            array = null;
            json = null;
        }
        return array;
    }

    /**
     * Sends modify_Additionalex for select_id; the reply is handled by the modify_Additionalex
     * branches of onResponse.
     */
    public void SaveInfo(JSONArray data) {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "modify_Additionalex");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("dev_id", select_id);
        req.put("data", data);
        if (!select_id.equals("")) {
            JSONObject json1 = new JSONObject(req);
            Log.e(TAG, "modify_Additional:" + json1.toString());
            doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        }
    }

    private void doJsonObjectRequest(String serverUri, JSONObject json) {
        // POST request with this activity as both the success and the error listener.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(
                Request.Method.POST, serverUri, json, this, this);
        // 20-second timeout with 0 retries, so a lost reply reaches onErrorResponse once and the
        // request is not sent again.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20 * 1000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Tagged with LoginControl's simple name, so a queue cancelAll with that tag drops these
        // requests as well.
        jsonObjectRequest.setTag(LoginControl.class.getSimpleName());
        mQueue.add(jsonObjectRequest);
    }

    /**
     * @see Response.ErrorListener#onErrorResponse(VolleyError error)
     */
    @Override
    public void onErrorResponse(VolleyError error) {
        // Closes only the save dialog; the sync progress dialog is closed only where
        // closeProgressDialog is called.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        DialogUtil.toast(this, getResources().getString(R.string.response_send_fail));
    }

    /**
     * @see Response.Listener#onResponse(Object response)
     */
    @Override
    public void onResponse(JSONObject response) {
        Log.e(TAG, "onResponse:" + response.toString());
        try {
            // status_code is compared as a string, so both a numeric 0 and the text "0" count as
            // success.
            if (String.valueOf(response.get("status_code")).equals("0")) {
                String fun_str = String.valueOf(response.get("func"));
                if (fun_str.equals("modify_Additionalex")) {
                    DialogUtil.toast(this, getResources().getString(R.string.vehicle_save_suc));
                    // The new car number is stored globally and in config only for the current
                    // device, and com.smt.devicemodify is broadcast so other screens can refresh.
                    if (item.getIMEI().equals(Constants.Dev_SN)) {
                        Constants.CAR_NUM = car_number.getText().toString()
                                .trim();
                        ConfigTools.setConfigValue(Constants.car_number,
                                Constants.CAR_NUM);
                    }
                    Log.e("rmyzx", "car_number.getText().toString().trim()=" + car_number.getText().toString().trim() + "--carnum=" + Constants.CAR_NUM);
                    Intent intent = new Intent("com.smt.devicemodify");
                    sendBroadcast(intent);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                } else if (fun_str.equals("query_Additional")) {
                    // The data field is turned back into text so Gson can parse it as a KeyDetail
                    // list.
                    String str = String.valueOf(response.get("data"));
                    Type type = new TypeToken<ArrayList<KeyDetail>>() {
                    }.getType();
                    ArrayList<KeyDetail> list = (ArrayList<KeyDetail>) gson
                            .fromJson(str, type);
                    // Only the first entry is used; an empty list closes the screen.
                    if (list == null || list.isEmpty()) {
                        DialogUtil.toast(this, getString(R.string.generic_server_down));
                        this.finish();
                        return;
                    }
                    item = list.get(0);
                    // Removing any pending refresh first keeps at most one ISFINISHINIT queued.
                    mhandler.removeMessages(ISFINISHINIT);
                    mhandler.sendEmptyMessage(ISFINISHINIT);
                } else if (fun_str.equals("SendCarOwingInfo")) {
                    // cmd_index identifies the sent command; each poll asks the server for this
                    // command's result.
                    cmd_index = String.valueOf(response.get("cmd_index"));
                    progressDialog = ProgressDialog.show(
                            this,
                            getResources().getString(R.string.wating_text),
                            getResources().getString(R.string.Send_data), false);
                    // Cancelling the dialog only dismisses it; polling continues until a stop path
                    // removes the runnable.
                    progressDialog.setCancelable(true);
                    // Posted with no delay, so the first poll goes out at once and later polls
                    // follow every two seconds.
                    query_handler.post(cmd_index_runnable);
                } else if (fun_str.equals("query_operator_result")) {
                    String liststr = response.getString("data");
                    Type type_operator = new TypeToken<ArrayList<OperationResponse>>() {
                    }.getType();
                    ArrayList<OperationResponse> list_operator = (ArrayList<OperationResponse>) gson
                            .fromJson(liststr, type_operator);
                    // Only the first result entry is read.
                    OperationResponse item = list_operator.get(0);
                    // cmd_result "1" leaves polling running; "2" ends it with a success toast; any
                    // other value is ignored until success, failure or timeout.
                    if (item.getCmd_result().equals("1")) {

                    } else if (item.getCmd_result().equals("2")) {
                        query_count = 0;
                        query_handler.removeCallbacks(cmd_index_runnable);
                        closeProgressDialog();// 关闭提示框
                        DialogUtil.toast(
                                this,
                                new StringBuilder(getResources().getString(R.string.synize))
                                        .append(getResources().getString(
                                                R.string.suc_str)).toString());
                    }
                }
            } else {
                // A non-zero status ends the matching flow: a save-failure toast, the screen
                // closing after a failed detail query, or polling stopped with a sync-failed
                // toast.
                String fun_str = String.valueOf(response.get("func"));

                if (fun_str.equals("modify_Additionalex")) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    DialogUtil.toast(this, getString(R.string.vehicle_save_failure));
                } else if (fun_str.equals("query_Additional")) {
                    DialogUtil.toast(this, getString(R.string.generic_server_down));
                    this.finish();
                } else if (fun_str.equals("SendCarOwingInfo")
                        || fun_str.equals("query_operator_result")) {
                    query_count = 0;
                    query_handler.removeCallbacks(cmd_index_runnable);
                    closeProgressDialog();
                    DialogUtil.toast(
                            this,
                            new StringBuilder(getResources().getString(R.string.synize))
                                    .append(getResources().getString(R.string.fail_str)).toString());
                }
            }
        } catch (JSONException e1) {
            // A missing status_code or func key ends handling here with only a stack trace.
            e1.printStackTrace();
        }
    }

    /**
     * Returns null in every case, since the details arrive later through onResponse. An empty id
     * sends nothing and leaves select_id unchanged.
     */
    private KeyDetail queryCarDetail(String carCodes) {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_Additional");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("dev_id", carCodes);
        if (!carCodes.equals("")) {
            // Stored statically so later save and sync requests target this same device.
            select_id = carCodes;
            JSONObject json1 = new JSONObject(req);
            // 获取车辆详细信息
            doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
            Log.e(TAG, "json1" + json1.toString());
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending refresh and the polling runnable stops later callbacks from
        // touching this finished activity's views.
        mhandler.removeMessages(ISFINISHINIT);
        query_handler.removeCallbacks(cmd_index_runnable);
        closeProgressDialog();
    }

    /**
     * 提示不能输入表情，2秒内不重复提示
     *
     * @param resid
     */
    private void CanToastNoEdit(int resid) {
        // Shows the toast and opens the two-second window only when no window is open; a call
        // inside the window returns before posting another reset.
        if (!indisplay) {
            Toast.makeText(this, resid, Toast.LENGTH_SHORT).show();
            indisplay = true;
        } else {
            return;
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                indisplay = false;
            }
        }, 2000);
    }

    /**
     * 查询命令结果
     *
     * @param cmd_index
     */
    private void query_operator_result(String cmd_index) {

        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "query_operator_result");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        req.put("cmd_index", cmd_index);
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
    }

    /**
     * Receives the timeout message from cmd_index_runnable and ends the polling; it uses the
     * stored activity as the toast context.
     */
    class Update_Handler extends Handler {
        private Activity context;

        public Update_Handler() {
            super();
        }

        public Update_Handler(Activity context) {
            super();
            this.context = context;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message without Fail_Message reads as 0 and is ignored.
            int message = msg.getData().getInt("Fail_Message");
            if (message == 1) {
                query_count = 0;
                closeProgressDialog();// 关闭提示框
                query_handler.removeCallbacks(cmd_index_runnable);
                DialogUtil.toast(
                        context,
                        new StringBuilder(getResources().getString(R.string.synize))
                                .append(getResources().getString(R.string.time_out_str)).toString());
            }
        }
    }

    public void closeProgressDialog() {
        // progressDialog stays null until the first SendCarOwingInfo reply creates it, so the
        // check lets onDestroy call this when no sync ever ran.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
