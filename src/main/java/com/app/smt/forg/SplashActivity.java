/*
 * Shows the launch screen for at least three seconds, picks a server address set from the device
 * language, then decides which screen comes next. With a stored user name and password it posts a
 * login request through the shared Volley queue. The response and error handlers then open the
 * main screen, return to the login screen, or, for a stored main account, offer a dialog to retry,
 * switch to Bluetooth car control, or cancel. The handler, the goToMainActivity runnable and the
 * type field share the routing: the runnable opens the main screen only when type holds
 * LOGIN_SUCCESS. Choosing Bluetooth sets mStype, so the next onResume sends the user home and ends
 * the process.
 */
package com.app.smt.forg;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.LoginControl;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.mode.LoginNewBean;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.ToastUtils;
import com.app.smt.utils.UniversalID;
import com.app.smt.view.CustomDialog_toast;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开机启动界面
 */
public class SplashActivity extends BaseActivity implements Response.Listener<JSONObject>, Response.ErrorListener {
    // 快照显示的最小时间
    private static final int SHOW_TIME_MIN = 3000;
    /**
     * Set at the start of init and used to compute the remaining wait; for example, if 1200 ms
     * have passed, the runnable is delayed by 3000 - 1200 = 1800 ms.
     */
    private long mStartTime;
    private String TAG = "SplashActivity";
    private Locale curLocale;
    AlertDialog mDialog;
    private RequestQueue mQueue;
    public TjbApp app;
    /**
     * The stored credentials are loaded in init; an empty string means no value is stored.
     */
    private String username = "";
    private String password = "";
    private String uid = "";
    private String otherName = "";
    /**
     * Routing key read by goToMainActivity; in this class it is only assigned from the obj of a
     * START_ACTIVIRY message.
     */
    private String type = "";
    /**
     * 启动Activirt
     */
    private final int START_ACTIVIRY = 1;
    /**
     * 登录成功
     */
    private final String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    /**
     * 登录失败
     */
    private final String LOGIN_ERROR = "LOGIN_ERROR";

    /**
     * Set to true when the user chooses Bluetooth control; the next onResume then exits the app.
     */
    private boolean mStype = false;
    /**
     * Assigned in onCreate before init runs, because init posts goToMainActivity on it.
     */
    private Handler mHandler;
    /**
     * Created only in showDialog and shown by getInitViae; onResume and onDestroy dismiss it and
     * clear it to null.
     */
    private Dialog loadDialog;
    /**
     * Inflated in init and reused as the content of loadDialog in showDialog.
     */
    View dialogView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // START_ACTIVIRY stores msg.obj in type and schedules goToMainActivity once the minimum
        // display time is up; what 0 opens the login screen in a new task.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case START_ACTIVIRY:
                        type = (String) msg.obj;
                        // 显示页面最短时间
                        long loadingTime = System.currentTimeMillis() - mStartTime;
                        // Example: after 1000 ms of loading, goToMainActivity is delayed by 2000
                        // ms; after 3500 ms it is posted at once.
                        if (loadingTime < SHOW_TIME_MIN) {
                            mHandler.postDelayed(goToMainActivity, SHOW_TIME_MIN - loadingTime);
                        } else {
                            mHandler.post(goToMainActivity);
                        }

                        break;
                    case 0:
                        Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK empties the back stack, so Back does
                        // not lead to this screen again.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        break;

                }
            }
        };
        // Must run after mHandler is assigned, because init posts to it; in the other order it
        // would call a method on a null reference.
        init();
        Log.e("SplashActivity","------------1------------");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending goToMainActivity so a destroyed splash screen does not start another
        // screen later.
        mHandler.removeCallbacks(goToMainActivity);

        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("SplashActivity","------------2------------");
        // Closes the loading dialog when the user comes back, for example from the screen opened
        // by getInitViae.
        if (loadDialog != null) {
            loadDialog.dismiss();
            loadDialog = null;
        }

        // Once Bluetooth was chosen, coming back to this screen means leaving car control, so the
        // app exits.
        if (mStype == true) {
            KillApp();
        }
    }

    /**
     * 一键退出的实现方法
     */
    private void KillApp() {
        // The home screen is brought to the front first, then the process is killed, so the user
        // lands on the launcher.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
        Process.killProcess(Process.myPid());

    }

    private void init() {
        // Recorded first, so every delay below is measured from the start of init.
        mStartTime = System.currentTimeMillis();
        // Runs before login so the server settings it writes and its Constants.InitURL call happen
        // before login reads Constants.NEW_SERVER_URI.
        initLocale();
        app = (TjbApp) getApplicationContext();
        mQueue = TjbApp.requestQueue;
        username = ConfigTools.getConfigValue("username", "");
        password = ConfigTools.getConfigValue("password", "");
        uid = ConfigTools.getConfigValue("uid", "");
        otherName = ConfigTools.getConfigValue("otherName", "");
        Constants.username = ConfigTools.getConfigValue("username", "");
        // There are three cases. Stored credentials start a network login. A stored uid and
        // otherName wait the full 3000 ms. Otherwise only the remaining time is waited. In the
        // last two cases type is still empty unless a message set it, so goToMainActivity opens
        // LoginActivity.
        if (!"".equals(username) && !"".equals(password)) {
            login(username, password);
        } else if (!"".equals(uid) && !"".equals(otherName)) {
            mHandler.postDelayed(goToMainActivity, SHOW_TIME_MIN);
        } else {
            long loadingTime = System.currentTimeMillis() - mStartTime;
            // If 3000 ms or more have already passed, nothing is posted in this branch.
            if (loadingTime < SHOW_TIME_MIN) {
                mHandler.postDelayed(goToMainActivity, SHOW_TIME_MIN - loadingTime);
            }
        }
        dialogView = LayoutInflater.from(SplashActivity.this).inflate(R.layout.dialog_load, null);
        TextView mTxtDialog = (TextView) dialogView.findViewById(R.id.txt_dialog);
        mTxtDialog.setText(getString(R.string.wait));
        Log.e("SplashActivity","------------w------------");
    }

    private void initLocale() {
        curLocale = getResources().getConfiguration().locale;
        // A zh locale selects CN unless the default locale is Hong Kong, Taiwan or Macau; for
        // example, zh_CN gives CN, while zh_TW and en_US give EN.
        if ("zh".equals(curLocale.getLanguage())) {
            // Built from Locale.getDefault rather than curLocale, for example "zh" + "_" + "HK"
            // gives "zh_HK".
            String defLocale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
            if (!"zh_HK".equals(defLocale) && !"zh_TW".equals(defLocale) && !"zh_MO".equals(defLocale)) {
                Constants.LOCALE_LANGUAGE = "CN";
                ConfigTools.setConfigValue("NEW_SERVER_URI", Constants.CN_SERVER_URI);
                ConfigTools.setConfigValue("NEW_SERVER_URI2", Constants.CN_SERVER_URI2);
            } else {
                Constants.LOCALE_LANGUAGE = "EN";
                ConfigTools.setConfigValue("NEW_SERVER_URI", Constants.EN_SERVER_URI);
                ConfigTools.setConfigValue("NEW_SERVER_URI2", Constants.EN_SERVER_URI2);
            }
        } else {
            Constants.LOCALE_LANGUAGE = "EN";
            ConfigTools.setConfigValue("NEW_SERVER_URI", Constants.EN_SERVER_URI);
            ConfigTools.setConfigValue("NEW_SERVER_URI2", Constants.EN_SERVER_URI2);
        }
        // Called after both URI settings have been written in whichever branch ran.
        Constants.InitURL();
    }

    /**
     * 前往主界面
     */
    Runnable goToMainActivity = new Runnable() {
        @Override
        public void run() {
            Intent intent;
            if (LOGIN_SUCCESS.equals(type)) {
                intent = new Intent(SplashActivity.this, ForgAppActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("", "");
                intent.putExtras(bundle);
                startActivity(intent);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            } else {
                intent = new Intent(SplashActivity.this, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            startActivity(intent);
            finish();
        }
    };

    /**
     * Removes every dash and space from the universal id; for example, "ab-cd 12" becomes
     * "abcd12".
     */
    public String getDevID() {
        String guid = UniversalID.getUniversalID(TjbApp.getInstance());
        return guid.replaceAll("-", "").replaceAll(" ", "");
    }

    /**
     * Builds the JSON body from func, user_name, password and un_code, then posts it to
     * Constants.NEW_SERVER_URI; onResponse or onErrorResponse handles the result.
     */
    private void login(String userName, String password) {
        Constants.username = userName;
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("func", "user_login");
        req.put("user_name", userName);
        req.put("password", password);
        String deviceId = ConfigTools.getConfigValue("deviceId", "");
        // An empty value means no id is stored yet; the generated id is saved so later logins send
        // the same un_code.
        if ("".equals(deviceId)) {
            deviceId = getDevID();
            ConfigTools.setConfigValue("deviceId", deviceId);
        }
        req.put("un_code", deviceId);
        Log.e("deviceId", "deviceId: " + ConfigTools.getConfigValue("deviceId", ""));
        JSONObject json = new JSONObject(req);
        doJsonObjectRequest(Constants.NEW_SERVER_URI, json);
    }

    private void doJsonObjectRequest(String url, JSONObject json) {
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.POST, url, json, this, this);
        // 20000 ms timeout, zero retries and a backoff multiplier of 1.0, so each login makes a
        // single attempt.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
        // The tag lets RequestQueue.cancelAll cancel this request together with others tagged by
        // that class name.
        jsonObjectRequest.setTag(LoginControl.class.getSimpleName());
        mQueue.add(jsonObjectRequest);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        ToastUtils.showToast(this, R.string.net_error);
        if (ConfigTools.getConfigValue("MajorSemicolon", false)) {
            showLoginDataDialog(getString(R.string.network_signal_is_not_strong), getResources().getString(R.string.menu_name_logout), false);
        } else {
            mHandler.post(goToMainActivity);
        }
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // String.valueOf accepts a numeric or a string status; a missing key makes get throw
            // JSONException, which the catch block handles.
            String status_code = String.valueOf(response.get("status_code"));
            if (status_code.equals("0")) {
                Constants.USERID = String.valueOf(response.get("id"));
                String mpv = String.valueOf(response.get("mpv"));
                ConfigTools.setConfigValue("mVipMpv", mpv);
                Gson gson = new Gson();
                LoginNewBean mLoginNewBean = gson.fromJson(response.toString(), LoginNewBean.class);
                Log
                        .e(TAG, mpv + "========" + mpv + "...." + Constants.username + "=========" + mLoginNewBean.getData().getUserName());
                // If the user name returned in data matches the one sent, this is a main account
                // and the top-level token is used; otherwise the share token from data is used.
                if (Constants.username.equals(mLoginNewBean.getData().getUserName())) { // 主账号
                    Constants.mMajorSemicolon = true;
                    Constants.token_string = String.valueOf(response.get("token"));
                    ConfigTools.setConfigValue("token", Constants.token_string);
                    ConfigTools.setConfigValue("MajorSemicolon", Constants.mMajorSemicolon);
                } else { // 分享账号
                    // A result of 1 counts as expired: only a toast appears, and the stored token,
                    // flag and expiration time stay unchanged.
                    int times = StringUtil.timeCompare(ConfigTools.getConfigValue("ExpirationTime", ""));
                    if (times == 1) {
                        DialogUtil.toast(this, getString(R.string.account_usage_time_expires));
                    } else {
                        Constants.mMajorSemicolon = false;
                        Constants.token_string = mLoginNewBean.getData().getShare_token();
                        ConfigTools.setConfigValue("token", Constants.token_string);
                        ConfigTools.setConfigValue("MajorSemicolon", Constants.mMajorSemicolon);
                        ConfigTools.setConfigValue("ExpirationTime", mLoginNewBean.getData().getShare_end());
                    }
                }
            } else if (status_code.equals("1")) {
                DialogUtil.toast(this, getString(R.string.Login_toast1));
            } else if (status_code.equals("8")) {
                DialogUtil.toast(this, getString(R.string.Login_toast3));
            } else {
                DialogUtil.toast(this, getString(R.string.Login_toast2));
            }
            // Codes 1, 8 and 2 return to the login screen, code 0 opens ForgAppActivity, and any
            // other code falls back the same way as a network error.
            if (status_code != null) {
                Log.e("status_code", "status_code===================" + status_code);
                if (status_code.equals("1") || status_code.equals("8") || status_code.equals("2")) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (status_code.equals("0")) {
                    Bundle bundle;
                    Intent intent = new Intent(this, ForgAppActivity.class);
                    bundle = new Bundle();
                    if (!TextUtils.isEmpty(ConfigTools.getConfigValue("username", ""))) {
                        String username = ConfigTools.getConfigValue("username", "");
                    }
                    if (!TextUtils.isEmpty(ConfigTools.getConfigValue("uid", ""))) {
                        String username = ConfigTools.getConfigValue("uid", "");
                    }
                    // ForgAppActivity receives devId "1" on a successful login.
                    bundle.putString("devId", "1");
                    intent.putExtras(bundle);
                    // setFlags replaces any flags set earlier on this intent, leaving only
                    // CLEAR_TOP.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                } else {
                    if (ConfigTools.getConfigValue("MajorSemicolon", false)) {
                        showLoginDataDialog(getString(R.string.network_signal_is_not_strong), getResources().getString(R.string.menu_name_logout), false);
                    } else {
                        mHandler.post(goToMainActivity);
                    }
                }
            } else {
                if (ConfigTools.getConfigValue("MajorSemicolon", false)) {
                    showLoginDataDialog(getString(R.string.network_signal_is_not_strong), getResources().getString(R.string.menu_name_logout), false);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mHandler.post(goToMainActivity);
        }
    }

    /**
     * AlertDialog version of the retry choice; it also creates loadDialog from dialogView.
     * Negative retries autoLogin unless stype is true, positive switches to Bluetooth, and neutral
     * returns to the login screen.
     */
    public void showDialog(String name, String title, final boolean stype) {
        loadDialog = DialogUtil.showDialog(this, dialogView);
        mDialog = new AlertDialog.Builder(this).setTitle(R.string.Prompt_text).setMessage(name)
                .setNegativeButton(title, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (stype != true) {
                            autoLogin();
                        }
                    }
                }).setPositiveButton(R.string.bluetooth_controlled_car, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.e("蓝牙", "蓝牙");
                        mStype = true;
                        getInitViae();

                    }
                }).setNeutralButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }).create();
        mDialog.show();
    }

    /**
     * Custom dialog version of the same three choices; every caller here passes stype false, so
     * the positive button always dismisses the dialog and retries autoLogin.
     */
    protected void showLoginDataDialog(String name, String title, final boolean stype) {
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(this);
        builder.setMessage(name);
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(title, new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (stype != true) {
                    autoLogin();
                }
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.bluetooth_controlled_car), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // 蓝牙控制小车
                dialog.dismiss();
                Log.e("蓝牙", "蓝牙");
                // Set before the car screen is opened, so that returning to this screen triggers
                // KillApp in onResume.
                mStype = true;
                getInitViae();
            }
        });
        builder.setBtnReLogin(getResources().getString(R.string.cancel), new android.content.DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();

            }
        });
        builder.create().show();

    }

    /**
     * Shows loadDialog only if showDialog created it, marks no-network Bluetooth mode, and opens
     * ForgAppActivity with bleStype and the stored user name (empty if none is stored). The splash
     * screen is not finished, so it resumes when the user comes back.
     */
    public void getInitViae() {
        if (loadDialog != null) {
            loadDialog.show();
        }
        String loginUserName = "";
        if (!TextUtils.isEmpty(ConfigTools.getConfigValue("username", ""))) {
            loginUserName = ConfigTools.getConfigValue("username", "");
        }

        Constants.mNoNetworkBluetooth = true;

        Intent intent = new Intent(SplashActivity.this, ForgAppActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("bleStype", "bleStype");
        bundle.putString("loginUserName", loginUserName);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    /**
     * Reads the stored credentials again; it returns true once a login request is queued,
     * otherwise it opens the login screen, finishes, and returns false.
     */
    private boolean autoLogin() {
        String userName = ConfigTools.getConfigValue("username", "");
        String psw = ConfigTools.getConfigValue("password", "");
        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(psw)) {
            // Splash's own request: LoginControl posts its result to message clients, and Splash has none
            login(userName, psw);
            return true;
        } else {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
        return false;
    }

}
