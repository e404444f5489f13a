/*
 * A form that creates a secondary account under the logged-in user, with a start and end time, an
 * account name and a password. Both time fields start at the current time, and tapping either one
 * opens a picker bound to that field. Send runs checkData, then add_share_account shows a progress
 * dialog and POSTs func "share_account" through the shared Volley queue. onResponse closes the
 * dialog and shows a toast by status_code; on success it offers to share the new credentials over
 * WeChat, and either dialog button closes the screen. onDestroy cancels any request still pending
 * under TAG.
 */
package com.app.smt.forg;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.wxapi.WeChatShare;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DateTimePickDialogUtilS;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.CustomDialog_toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 二级账号设置
 */
public class SecondaryNumberSettingActivity extends BaseActivity implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {
    /**
     * Tags every request so that onDestroy's cancelAll(TAG) can drop the ones still pending.
     */
    private String TAG = "SecondaryNumberSettingActivity";
    private Button btnSend;
    private TextView etStartDate;
    private TextView etEndDate;
    private EditText tvSecondaryNumber;
    private EditText tvSecondaryNumberPs;
    private TextView tvMainNumber;
    private String startTime;
    private String endTime;
    private ProgressDialog progressDialog;
    private static String mYear;
    private static String mMonth;
    private static String mDay;
    private static String mWay;
    /**
     * The time the screen opened, formatted "yyyy-MM-dd HH:mm"; it seeds both fields and both
     * pickers and is not updated when a field changes.
     */
    String mDateTime = "";
    public RequestQueue mQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondary_number__setting);
        initView();
    }

    public void initView() {
        btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);//返回
        tvTitleText = (TextView) findViewById(R.id.tvTitleText);//标题
        tvTitleText.setText(getResources().getString(R.string.Share_account_management));//二级账号管理
        btnTitleLeft.setOnClickListener(this);

        tvMainNumber = (TextView) findViewById(R.id.tvMainNumberId);//父级账号
        // Shows the stored username, or an empty string if none is saved.
        tvMainNumber.setText(ConfigTools.getConfigValue("username", ""));
        etStartDate = (TextView) findViewById(R.id.etStartDateId);//开始时间
        etStartDate.setOnClickListener(this);
        etEndDate = (TextView) findViewById(R.id.etEndDateId);//结束时间
        etEndDate.setOnClickListener(this);
        mQueue = TjbApp.requestQueue;

        Calendar calendar = Calendar.getInstance();
        // Formats in the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        mDateTime = sdf.format(calendar.getTime());
        etStartDate.setText(mDateTime);
        etEndDate.setText(mDateTime);

        btnSend = (Button) findViewById(R.id.btnSend);
        btnSend.setOnClickListener(this);

        tvSecondaryNumberPs = (EditText) findViewById(R.id.tvSecondaryNumberPsId);//输入密码
        tvSecondaryNumber = (EditText) findViewById(R.id.tvSecondaryNumberId);//输入账号
    }

    /**
     * 效验数据
     */
    private boolean checkData() {
        // Checks run in order and stop at the first failure, which shows its own message: start
        // time, end time, empty account, empty password, then a password shorter than 6. For
        // example, account "a" with password "12345" passes the first four and fails on length 5 <
        // 6.
        startTime = etStartDate.getText().toString();
        if (StringUtil.isEmpty(startTime)) {
            DialogUtil.toast(this, getString(R.string.enter_starting_time));
            return false;
        }
        endTime = etEndDate.getText().toString();
        if (StringUtil.isEmpty(endTime)) {
            DialogUtil.toast(this, getString(R.string.enter_end_time));
            return false;
        }

        // Trimming applies only to these checks; add_share_account reads the raw field text, so
        // surrounding spaces are sent to the server.
        String phone = tvSecondaryNumber.getText().toString().trim();
        String Psword1 = tvSecondaryNumberPs.getText().toString().trim();
        if (phone.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost1_string), 700).show();
            return false;
        }
        if (Psword1.equals("")) {
            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost2_string), 700).show();
            return false;
        }
        if (Psword1.length() < 6) {
            Toast.makeText(this, getResources().getString(R.string.forgetpwd_tost3_string), 700).show();
            return false;
        }
        return true;
    }

    /**
     * 显示进度对话框
     */
    public void progressDialog() {
        // The dialog is cancelable, so Back hides it but does not cancel the request.
        progressDialog = ProgressDialog.show(this, getResources().getString(R.string.Prompt_text),
                getResources().getString(R.string.wating_text),
                false);
        progressDialog.setCancelable(true);
    }


    /**
     * 关闭进度对话框
     */
    public void closeProgressDialog() {
        // Guards against calls made before any dialog has been shown.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSend://创建账号
                // The request is sent only when every check passes.
                if (checkData()) {
                    add_share_account();
                }
                break;
            case R.id.btnTitleLeft:
                finish();
                break;
            case R.id.etStartDateId:
                // Each tap builds a new picker seeded with the opening time, not the field's
                // current text, and hands it the field to update.
                DateTimePickDialogUtilS dateTimePicKDialog = new DateTimePickDialogUtilS(this, mDateTime);
                dateTimePicKDialog.dateTimePicKDialog(etStartDate);
                break;
            case R.id.etEndDateId:
                DateTimePickDialogUtilS dateTimePicKDialog1 = new DateTimePickDialogUtilS(this, mDateTime);
                dateTimePicKDialog1.dateTimePicKDialog(etEndDate);
                break;
        }
    }

    /**
     * 添加二级账号
     */
    private void add_share_account() {
        progressDialog();
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "share_account");
        req.put("token", ConfigTools.getConfigValue("token", "0"));//Token
        // Constants.USERID is sent as it is, without any check.
        req.put("user_id", Constants.USERID);
        req.put("share_account", tvSecondaryNumber.getText().toString());//账号
        req.put("share_pwd", tvSecondaryNumberPs.getText().toString());//密码
        // The times are sent exactly as displayed, in the "yyyy-MM-dd HH:mm" form used to seed the
        // fields.
        req.put("share_start", etStartDate.getText().toString());//开始时间
        req.put("share_end", etEndDate.getText().toString());
        JSONObject json1 = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
        Log.e(TAG, "json1" + json1.optString("func"));
    }

    private void doJsonObjectRequest(String url, JSONObject json) {
        Log.e("OnRequest", url + "||" + json.optString("func"));
        if (!StringUtil.isEmpty(url)) {
            // Clears the whole queue cache before each request, so no cached reply is reused.
            mQueue.getCache().clear();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, json, this, this);
            // 20000 ms timeout, 0 retries: one attempt, and a failure goes to onErrorResponse,
            // which only closes the dialog.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            jsonObjectRequest.setTag(TAG);
            mQueue.add(jsonObjectRequest);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelled requests deliver neither onResponse nor onErrorResponse, so neither callback
        // can run after this activity is gone.
        mQueue.cancelAll(TAG);
        super.onDestroy();
    }

    //----------微信分享------------
    public void showShardWx() {
        // Shown only after a successful create; both buttons dismiss the dialog and finish the
        // activity.
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(this);
        builder.setMessage(getResources().getString(R.string.Share_information_via_WeChat));//通过微信分享信息给好友?
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(getResources().getString(R.string.share),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        String url = "http://share.example/wxShare/share.html";
                        // The share title carries the new account and password exactly as typed in
                        // the fields.
                        String title = "账号:" + tvSecondaryNumber.getText().toString() + "\n" + "密码:" + tvSecondaryNumberPs.getText().toString();
                        String DECRIPTION = "您朋友给您分享用车账号，请妥善保管！";
                        WeChatShare.shareWeb(SecondaryNumberSettingActivity.this, "YOUR_WECHAT_APP_ID", url, DECRIPTION, title, 1);
                        finish();
                    }
                });

        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                });
        builder.create().show();
    }


    @Override
    public void onErrorResponse(VolleyError error) {
        // Errors and timeouts only close the dialog, with no message, and the form stays filled in
        // for another try.
        closeProgressDialog();
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e(TAG, "=====onResponse=======" + response.optString("status_code") + "....");
        closeProgressDialog();
        try {
            // getString throws if status_code is missing; the catch only prints it, so the
            // progress dialog is already closed but no message appears.
            String status_code = response.getString("status_code");
            // A code of 0 leads to the share dialog; 20 and 21 have their own messages, and any
            // other code gets the generic failure message while the form stays open.
            if (status_code.equals("0")) {
                DialogUtil.toast(this, getString(R.string.account_created_successfully));
                showShardWx();
            }else if(status_code.equals("20")){
                DialogUtil.toast(this, getString(R.string.DuplicateUsername));
            }else if(status_code.equals("21")){
                DialogUtil.toast(this, getString(R.string.CreationTimeout));
            }else {
                DialogUtil.toast(this, getString(R.string.account_created_fully));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
