/*
 * Settings page shown inside ForgAppActivity whose rows open the voice, device selection, about
 * and service screens, with buttons for logout and account cancellation. onAttach keeps the host
 * activity, onCreateView inflates the layout, and init binds every row to onClick. Cancelling the
 * account asks for confirmation, then Account_cancle posts an "account_cancle" request whose reply
 * reaches onResponse or onErrorResponse. On success the stored configuration is cleared and the
 * device id restored, and the user is sent to the login screen.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.ServiceCarActivity;
import com.app.smt.setting.AboutSettingActivity;
import com.app.smt.setting.EquipmentSelectionActivity;
import com.app.smt.setting.VoiceSettingActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.view.CustomDialog_toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FourgPersionFragment extends Fragment implements View.OnClickListener, Response.Listener<JSONObject>, Response.ErrorListener {

    private LinearLayout voice_layout;
    private LinearLayout dev_select_layout;
    private LinearLayout recharge_layout;
    private LinearLayout id_About_us_layout;
    private LinearLayout id_cancel_layout;

    Button btnExitLogin;
    View mView;

    /**
     * Host activity; logout is delegated to its exitOut method.
     */
    private ForgAppActivity mActivity;
    public RequestQueue  mQueue;
    public String TAG = "FourgPersionFragment";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Deprecated
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be a ForgAppActivity; any other host throws
        // ClassCastException here.
        mActivity = (ForgAppActivity) activity; //绑定
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.setting_activity_layout, container, false);
        init();
        return mView;
    }

    public void init() {
        // The shared queue is taken only here, so it stays null if the view was never created,
        // which onDestroyView checks for.
        mQueue = TjbApp.requestQueue;
        Log.e(TAG, "===========init===========");
        voice_layout = (LinearLayout) mView.findViewById(R.id.voice_layout);
        dev_select_layout = (LinearLayout) mView.findViewById(R.id.dev_select_layout);
        recharge_layout = (LinearLayout) mView.findViewById(R.id.recharge_layout);
        id_About_us_layout = (LinearLayout) mView.findViewById(R.id.id_About_us_layout);
        btnExitLogin = (Button) mView.findViewById(R.id.btnExitLoginId);
        id_cancel_layout = (LinearLayout) mView.findViewById(R.id.id_cancel_layout);

        id_cancel_layout.setOnClickListener(this);
        btnExitLogin.setOnClickListener(this);
        id_About_us_layout.setOnClickListener(this);
        voice_layout.setOnClickListener(this);
        recharge_layout.setOnClickListener(this);
        dev_select_layout.setOnClickListener(this);
    }
    /**
     * 账户注销接口
     */
    public void Account_cancle() {
        // Only the stored token identifies the account; "0" is sent when no token is stored.
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "account_cancle");
        req.put("token", ConfigTools.getConfigValue("token", "0"));
        org.json.JSONObject json1 = new org.json.JSONObject(req);
        Log.e(TAG, "Account_cancle:" + req.get("func"));
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
    }
    private void doJsonObjectRequest(final String url, JSONObject json) {
        // The fragment receives both success and error callbacks. The request has a 20-second
        // timeout and no retries, and is tagged with TAG so onDestroyView can cancel it.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest( Request.Method.POST, url, json, this, this);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy( 20000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjectRequest.setTag(TAG);
        mQueue.add(jsonObjectRequest);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "===========onDestroyView===========");
        if (mQueue != null) {
            // Cancels pending requests so that no reply is delivered after the view is gone.
            mQueue.cancelAll(TAG);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.recharge_layout: {
                // This row does nothing unless Constants.mMajorSemicolon is true.
                if(Constants.mMajorSemicolon){
                    Intent intent = new Intent(getActivity(), ServiceCarActivity.class);
                    startActivity(intent);
                }
                break;
            }
            case R.id.voice_layout: {
                Intent intent = new Intent(getActivity(), VoiceSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.dev_select_layout: {
                Intent intent = new Intent(getActivity(), EquipmentSelectionActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.id_About_us_layout: {
                Intent intent = new Intent(getActivity(), AboutSettingActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.id_cancel_layout: {

                // Nothing is sent until the user confirms; the cancel button only closes the
                // dialog.
                CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
                builder.setMessage(getResources().getString(R.string.user_cancel_toast));
                builder.setTitle(getResources().getString(R.string.alert_setting_1));
                builder.setPositiveButton(getResources().getString(R.string.ok),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                Account_cancle();
                                dialog.dismiss();
                            }
                        });
                builder.setNegativeButton(getResources().getString(R.string.cancel),
                        new android.content.DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();

                break;
            }
            case R.id.btnExitLoginId: {
                // Logout is handled entirely by the host activity.
                mActivity.exitOut();
                break;
            }


        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Any network failure, including the 20-second timeout, shows the same message as a
        // refusal from the server.
        DialogUtil.toast(getActivity(), getResources().getString(R.string.Cancellation_fail_string));
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.e(TAG, response.toString());
        try {
            String status_code = String.valueOf(response.get("status_code"));
            // A non-zero status code always means failure, whatever the func. A missing key throws
            // JSONException, which is only printed.
            if (status_code.equals("0")) {
                String fun_str = String.valueOf(response.get("func"));
                if (fun_str.equals("account_cancle")) {
                    // The device id is read before the configuration is cleared and written back
                    // afterwards, so it is restored after the clear; it is also kept in
                    // Constants.deviceId.
                    Constants.deviceId= ConfigTools.getConfigValue("deviceId", "");
                    ConfigTools.setConfigValueClear();
                    ConfigTools.setConfigValue("deviceId", Constants.deviceId);
                    DialogUtil.toast(getActivity(), getResources().getString(R.string.accountlogoutsucceeded));
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    // Opens the login screen and finishes the host activity so it does not remain
                    // behind it.
                    startActivity(intent);
                    getActivity().finish();
                }
            } else {
                DialogUtil.toast(getActivity(), getResources().getString(R.string.Cancellation_fail_string));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
