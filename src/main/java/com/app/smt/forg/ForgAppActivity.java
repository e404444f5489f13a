/*
 * Runs the main tabbed screen. Five bottom-bar entries call tabSelected, which hides every tab
 * fragment, then shows or lazily adds the chosen one through the shared fragmentTransaction, and
 * setMenuLayout then recolours the bar. On creation it restores per-user settings from
 * ConfigTools, posts JSON requests whose replies all arrive in onResponse and are told apart by
 * their "func" field, and fetches a version list that may offer an update download. Static flags
 * in Constants, such as mNoNetworkBluetooth and mMajorSemicolon, are shared with other screens and
 * decide which tabs may open. An update ends through the "installApk" broadcast, a settings round
 * trip with request code 10086, and a signature check before install.
 */
package com.app.smt.forg;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.ServiceCarActivity;
import com.app.smt.model.CarItem;
import com.app.smt.model.RechargeBean;
import com.app.smt.services.DownloadService;
import com.app.smt.services.TJBService;
import com.app.smt.setting.EquipmentSelectionActivity;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.AppUtils;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.ToastUtils;
import com.app.smt.utils.Util;
import com.app.smt.utils.Utils;
import com.app.smt.utils.VolleyTool;
import com.app.smt.view.CustomDialog1;
import com.app.smt.view.CustomDialog_exite;
import com.app.smt.view.CustomDialog_toast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * The activity is its own click listener, its own Volley response listener and its own error
 * listener. Every request built by doJsonObjectRequest therefore reports back to onResponse or
 * onErrorResponse in this class, and version-list failures also go to onErrorResponse.
 */
@SuppressLint("ResourceAsColor")
public class ForgAppActivity extends FragmentActivity implements View.OnClickListener, Response.Listener<JSONObject>,
        Response.ErrorListener, ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Used both as the log tag and as the Volley tag on JSON requests.
     */
    public static String TAG = "ForgAppActivity";
    /**
     * Built at the end of init, but it acts on no message: every message falls to the default case
     * and returns.
     */
    public Handler mHandler;
    /**
     * Taken from TjbApp.requestQueue in init before getNewVison and getRechargeList run, because
     * both send their requests through this queue.
     */
    public RequestQueue mQueue;
    /**
     * Static, set in init; holds the car list that tabSelected and onResume hand to the home
     * fragment.
     */
    public static TjbApp app;
    /**
     * Set before a permission request is made: "1" routes onRequestPermissionsResult to the speech
     * branch and "2" to the Bluetooth branch; after a Bluetooth grant it is reset to "".
     */
    public static String mTherPermission ="0";
    /**
     * Index of the tab that tabSelected last switched to. The start value 8 matches no tab, so the
     * first tabSelected(0) always passes the changed-tab test. Because the field is static and
     * outlives the activity, init sets it back to 8.
     */
    private static int tabSelectedType = 8;

    Button btnTitleLeft;
    public TextView tvTitleText;

    FrameLayout mMainFragmentView;
    LinearLayout idMaincontainer;

    RelativeLayout rlMainPageLayout;

    ImageView imgHome;
    ImageView imgLocation;
    ImageView imgSetting;
    ImageView imgPersonalCenter;
    ImageView imgLightLuxuryMall;
    TextView tvHome;
    TextView tvLocation;
    TextView tvSetting;
    TextView tvPersonalCenter;
    TextView tvLightLuxuryMall;

    LinearLayout llHomeLayout;
    LinearLayout llLocationLayout;
    LinearLayout llSettingLayout;
    LinearLayout llPersonalCenterLayout;
    LinearLayout llLightLuxuryMallLayout;

    /**
     * Each tab fragment is created on its first selection and kept; later selections only hide and
     * show it, and destroyFragment drops the references.
     */
    public ForgSmtCarHomeFragment mHomeFg = null;
    public Fragment mMapFg = null;
    public FourgSettingFragment msettingFg = null;
    public FourgPersionFragment persionFg = null;
    public LightLuxuryMallFragment  mLightLuxuryMallFragment = null;

    /**
     * Begun in tabSelected and committed by AddFragment, ReplaceFragment or a show branch, so
     * every helper that uses it must run after beginTransaction in the same pass.
     */
    public FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;

    /**
     * Index of the tab last asked for, stored even when a gate in tabSelected refuses to open it;
     * onResume picks the title from it and title_click acts only when it is 0.
     */
    int mTabId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android throws if a window feature is requested
        // after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forg_main);

        init();
    }
    /**
     * Reports whether a file exists at mPath. When it is missing, the per-user key "commBodymPath"
     * + mlogo + username is cleared if it holds a value, so the stale path is not tried again. A
     * later launch then reads an empty path, and new File("") does not exist, so the check fails
     * again.
     */
    public boolean isDirExist(String mPath,int mlogo){
        File mFile = new File(mPath);
        if (!mFile.exists()) {
            /**判断条纹图片是否存在*/
            if(!TextUtils.isEmpty(ConfigTools.getConfigValue("commBodymPath"+mlogo+ConfigTools.getConfigValue("username", ""),""))){
                // Writes "" under the same composite key that was just read, for example
                // "commBodymPath3" followed by the stored username when mlogo is 3.
                ConfigTools.setConfigValue("commBodymPath"+mlogo+ConfigTools.getConfigValue("username", ""), "");
            }
            return false;
        }
        return true;
    }
    public void init() {
        /** 设置状态栏颜色*/
        Utils.setStatusBarColor(this,getColor(R.color.titleBgColor));

        // mQueue must be set before the update check and the recharge request below, since both
        // queue on it.
        mQueue = TjbApp.requestQueue;
        app = (TjbApp) getApplication();
        ConfigTools.getSharedPreferences(this);

        // The static counter limits the version check to the first time init runs in the process:
        // 0 triggers it, and the increment blocks every later run.
        if (Constants.updata_dialog == 0) {
            getNewVison();         /**软件更新*/
            Constants.updata_dialog++;
        }

        // Reset because the field is static; otherwise a recreated activity would keep the old
        // index and could skip the first tabSelected(0).
        tabSelectedType = 8;
        /**用户登录的返回的token 每次登录后改变*/
        Log.e("uiCallToKEN","token loaded");
        /**更新背景logo*/
        Constants.mUILogoNumber = ConfigTools.getConfigValue("mUILogoNumber"+ConfigTools.getConfigValue("username",""), 0);

        // Numbers above 2 depend on a stored file path. For example, with 3, the path read from
        // "commBodymPath3"+username must exist on disk, or the number falls back to 0.
        if(Constants.mUILogoNumber>2){
            /**判断条纹图片是否存在*/
            boolean issecsessbody =isDirExist(ConfigTools.getConfigValue("commBodymPath"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""),""),Constants.mUILogoNumber);
            if(!issecsessbody){
                Constants.mUILogoNumber =0;
            }
        }

        /**蓝牙状态*/
        Constants.mBleSwitch =true;
        /** 说话人*/
        Constants.speaker = ConfigTools.getConfigValue("speaker", "0");//模式
        Constants.voice_state = ConfigTools.getConfigValue("voice_state", true);//模式
        Constants.sound_switch = ConfigTools.getConfigValue("sound_switch", true);//声音开关
        // getIntent().getExtras() is dereferenced directly, so the launching intent must carry an
        // extras bundle. Any non-null "bleStype" value switches the session into no-network
        // Bluetooth mode.
        if(getIntent().getExtras().getString("bleStype")!=null){
            Constants.mNoNetworkBluetooth=true;
        }else{
            Log.e(TAG, "====ibleStype=");
        }

        // When a different user logs in than the one stored, the saved Bluetooth device, its ids
        // and the cached Bluetooth data keys are cleared first, so a new account does not reuse
        // them. The new name is then saved either way.
        if(getIntent().getExtras().getString("loginUserName")!=null){
            String mLoginName =getIntent().getExtras().getString("loginUserName");
            if(!mLoginName.equals(ConfigTools.getConfigValue("LoginUsername", ""))){
                Constants.DEVBLEMAC= "";
                Constants.UserBleId= "";
                ConfigTools.setConfigValue(Constants.Ble_default_Dev, "");
                ConfigTools.setConfigValue("bleDataTime", "");//发送时间
                ConfigTools.setConfigValue("bleData21", "");//数据
                ConfigTools.setConfigValue("bleData22", "");
                ConfigTools.setConfigValue("bleData23", "");
                List<Byte[]> mdata = new ArrayList<Byte[]>();
            }
            ConfigTools.setConfigValue("LoginUsername", ""+mLoginName);
        }

        /** 两个条件，第一是用户设置了无网络情况下也能使用，第二个是缓存车辆列表不为空*/
        if (Constants.mNoNetworkBluetooth && ConfigTools.getDailyForecast() != null && ConfigTools.getDailyForecast().size() > 0) {
            app.setCarList(ConfigTools.getDailyForecast());
        }


        /**获取充值信息，有车主卡也有流量卡*/
        getRechargeList();
        // Listens for the "installApk" action used by the update flow. It must stay paired with
        // unregisterReceiver in onDestroy, or the receiver leaks.
        registerReceiver(installReceiver, new IntentFilter("installApk"));

        /**绑定控件*/
        btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
        // The left title button is hidden, but its click listener is still set below and routes to
        // exitOut.
        btnTitleLeft.setVisibility(View.GONE);
        tvTitleText = (TextView) findViewById(R.id.tvTitleText);
        // Tapping the title opens device selection, but only while the home tab is active.
        tvTitleText.setOnClickListener(title_click);

        mMainFragmentView = (FrameLayout) findViewById(R.id.id_page_vp);
        idMaincontainer = (LinearLayout)findViewById(R.id.fourMainLayoutId);
        rlMainPageLayout = (RelativeLayout)findViewById(R.id.rlMainPageLayoutId);

        imgHome = (ImageView) findViewById(R.id.imgHomeId);
        imgLocation = (ImageView)findViewById(R.id.imgLocationId);
        imgSetting = (ImageView) findViewById(R.id.imgSettingId);
        imgPersonalCenter = (ImageView)findViewById(R.id.imgPersonalCenterId);
        imgLightLuxuryMall = (ImageView) findViewById(R.id.imgLightLuxuryMallId);
        tvHome = (TextView) findViewById(R.id.tvHomeId);
        tvLocation = (TextView)findViewById(R.id.tvLocationId);
        tvSetting = (TextView) findViewById(R.id.tvSettingId);
        tvPersonalCenter = (TextView)findViewById(R.id.tvPersonalCenterId);
        tvLightLuxuryMall = (TextView) findViewById(R.id.tvLightLuxuryMallId);

        llHomeLayout = (LinearLayout) findViewById(R.id.llHomeLayoutId);
        llLocationLayout = (LinearLayout) findViewById(R.id.llLocationLayoutId);
        llSettingLayout = (LinearLayout) findViewById(R.id.llSettingLayoutId);
        llPersonalCenterLayout = (LinearLayout) findViewById(R.id.llPersonalCenterLayoutId);
        llLightLuxuryMallLayout = (LinearLayout) findViewById(R.id.llLightLuxuryMallLayoutId);

        /**事件点击响应*/
        llHomeLayout.setOnClickListener(this);
        llLocationLayout.setOnClickListener(this);
        llSettingLayout.setOnClickListener(this);
        llPersonalCenterLayout.setOnClickListener(this);
        llLightLuxuryMallLayout.setOnClickListener(this);
        btnTitleLeft.setOnClickListener(this);
        imgHome.setOnClickListener(this);
        imgLocation.setOnClickListener(this);
        imgSetting.setOnClickListener(this);
        imgPersonalCenter.setOnClickListener(this);
        imgLightLuxuryMall.setOnClickListener(this);

        /**创建显示FG*/
        fragmentManager = getSupportFragmentManager();

        Log.e(TAG, "====tabSelected======================");
        /**第一个创建布局的时候，首选为0界面*/
        tabSelected(0);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    default:
                        return;
                }
            }
        };
    }
    /**
     * mTabId is the last requested tab, so a title tap after a refused tab request does nothing
     * even if the home fragment is still shown.
     */
    private View.OnClickListener title_click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mTabId == 0) {
                Intent intent = new Intent(ForgAppActivity.this,EquipmentSelectionActivity.class);
                startActivity(intent);
            }
        }
    };
    /**
     * Switches to tab mCurPos: 0 home, 1 location, 2 settings, 3 personal center. Tabs 1 and 2
     * open only when offline Bluetooth mode is off and Constants.mMajorSemicolon is true; tab 3
     * needs only the first condition. For example, with mNoNetworkBluetooth false and
     * mMajorSemicolon false, tabSelected(2) records tabSelectedType 2 but adds or shows no
     * fragment, and setMenuLayout shows the no-authority toast.
     */
    private void tabSelected(int mCurPos) {
        Log.e(TAG, tabSelectedType + "===========mCurPos====3333======" + mCurPos);
        fragmentTransaction = fragmentManager.beginTransaction();
        // Recorded before the changed-tab test, so mTabId follows every request even when nothing
        // is switched.
        mTabId = mCurPos;
        // These hides are queued on the new transaction and take effect only when a branch below
        // commits that same transaction.
        hideFragments(fragmentTransaction);
        /** 处理点击事件不是当前页面的 */
        if (tabSelectedType != mCurPos) {
            tabSelectedType = mCurPos;
            Log.e(TAG, "===========mTabId===========" + mTabId);

            if (mCurPos == 0) {
                /** 是否进入语音页面*/
                Constants.mLocationStype= false;

                if (mHomeFg == null) {
                    mHomeFg = new ForgSmtCarHomeFragment();
                    // Before its first add, the new home fragment gets the car list only in
                    // network mode and only when the list is non-null.
                    if(!Constants.mNoNetworkBluetooth&&app.getCarList()!= null){
                        mHomeFg.setInitView(app.getCarList());
                    }

                    AddFragment(mHomeFg);
                } else {
                    /** 刷新车身背景*/
                    if(Constants.mRefreshBodyState){
                        Constants.mRefreshBodyState=false;
                        /** 刷新条纹背景*/
                        mHomeFg.initViewBgCommbody();
                        /** 从主控制页面跟新背景*/
                        mHomeFg.setCarBgList(false);
                        mHomeFg.setInitView(app.getCarList());
                    }

                    // show and the animations are set on the transaction that already holds the
                    // hides, then one commitAllowingStateLoss applies them all together.
                    fragmentTransaction.show(mHomeFg);
                    fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
                    fragmentTransaction.commitAllowingStateLoss();
                }
                /** 初始化控制标题*/
                if(!TextUtils.isEmpty(Constants.CAR_NUM)){
                    tvTitleText.setText(Constants.CAR_NUM);
                }else{
                    tvTitleText.setText(getString(R.string.main_text));
                }

            } else if (mCurPos == 1) {
                /**判断是否是车主卡，判断是否有蓝牙*/
                if(!Constants.mNoNetworkBluetooth){
                    if(Constants.mMajorSemicolon){

                        /** 是否进入语音页面*/
                        Constants.mLocationStype= true;

                        if (mMapFg == null) {
                            Log.e(TAG, "==========mMapFg==========");
                            // The map variant is chosen only when the fragment is first created: a
                            // stored "CN" locale gives FourgLocationFragment and any other value
                            // gives FourgLocationGoogleFragment. A later language change does not
                            // swap an existing fragment.
                            if(ConfigTools.getConfigValue("LOCALE_LANGUAGE",Constants.LOCALE_LANGUAGE).equals("CN")){
                                mMapFg = new FourgLocationFragment();
                            }else{
                                mMapFg = new FourgLocationGoogleFragment();
                            }
                            AddFragment(mMapFg);
                        } else {
                            Log.e(TAG, "==========mMapFg=====w=====");
                            fragmentTransaction.show(mMapFg);
                            fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        tvTitleText.setText(getString(R.string.location));
                    }

                }

            } else if (mCurPos == 2) {
                /**判断是否是车主卡，判断是否有蓝牙*/
                if(!Constants.mNoNetworkBluetooth){
                    if(Constants.mMajorSemicolon) {
                        /** 是否进入语音页面*/
                        Constants.mLocationStype=false;

                        if (msettingFg == null) {
                            msettingFg = new FourgSettingFragment();
                            AddFragment(msettingFg);
                        } else {
                            fragmentTransaction.show(msettingFg);
                            fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
                            fragmentTransaction.commitAllowingStateLoss();
                        }
                        tvTitleText.setText(getString(R.string.setting_activity));
                    }
                }

            } else if (mCurPos == 3) {
                /**判断是否有蓝牙*/
                if(!Constants.mNoNetworkBluetooth) {
                    /** 是否进入语音页面*/
                    Constants.mLocationStype = false;

                    if (persionFg == null) {
                        persionFg = new FourgPersionFragment();
                        AddFragment(persionFg);
                    } else {
                        fragmentTransaction.show(persionFg);
                        fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
                        fragmentTransaction.commitAllowingStateLoss();
                    }
                    tvTitleText.setText(getString(R.string.mycenter_string));
                }

            }

            // Runs only when the tab changed; setMenuLayout does its own authority check, so gated
            // tabs keep the old highlight.
            setMenuLayout(mCurPos);
        }
    }

    /**
     * Highlights the icon and label of mCurPos and greys the rest. Tabs 1 and 2 highlight only
     * when Constants.mMajorSemicolon is true; otherwise the bar keeps its previous look.
     */
    public void setMenuLayout(int mCurPos) {
        /**判断是否是车主卡，判断是主卡或者副卡*/
        if(mCurPos!=0&&mCurPos!=3&&!Constants.mMajorSemicolon) {
            DialogUtil.toast_m(ForgAppActivity.this,getResources().getString(R.string.No_operation_authority));
        }

        // Each branch also sets Constants.mLocationStype, which is true only for the location tab;
        // tabSelected sets the same flag on the same rule.
        if (mCurPos == 0) {
            /** 是否进入语音页面*/
            Constants.mLocationStype= false;

            imgHome.setBackground(getResources().getDrawable(R.drawable.menu_home_selected));
            imgLocation.setBackground(getResources().getDrawable(R.drawable.menu_location_default));
            imgSetting.setBackground(getResources().getDrawable(R.drawable.menu_setting_default));
            imgPersonalCenter.setBackground(getResources().getDrawable(R.drawable.menu_perstion_default));
            // The mall icon gets the same drawable and grey label in every branch.
            imgLightLuxuryMall.setBackground(getResources().getDrawable(R.drawable.light_luxury_mall_down));

            tvLightLuxuryMall.setTextColor(getResources().getColor(R.color.gray));
            tvHome.setTextColor(getResources().getColor(R.color.lightyellows));
            tvLocation.setTextColor(getResources().getColor(R.color.gray));
            tvSetting.setTextColor(getResources().getColor(R.color.gray));
            tvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));

        } else if (mCurPos == 1&&Constants.mMajorSemicolon) {
            /** 是否进入语音页面*/
            Constants.mLocationStype= true;

            imgHome.setBackground(getResources().getDrawable(R.drawable.menu_home_default));
            imgLocation.setBackground(getResources().getDrawable(R.drawable.menu_location_selected));
            imgSetting.setBackground(getResources().getDrawable(R.drawable.menu_setting_default));
            imgPersonalCenter.setBackground(getResources().getDrawable(R.drawable.menu_perstion_default));
            imgLightLuxuryMall.setBackground(getResources().getDrawable(R.drawable.light_luxury_mall_down));

            tvLightLuxuryMall.setTextColor(getResources().getColor(R.color.gray));
            tvHome.setTextColor(getResources().getColor(R.color.gray));
            tvLocation.setTextColor(getResources().getColor(R.color.lightyellows));
            tvSetting.setTextColor(getResources().getColor(R.color.gray));
            tvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));

        } else if (mCurPos == 2&&Constants.mMajorSemicolon) {
            /** 是否进入语音页面*/
            Constants.mLocationStype= false;

            imgHome.setBackground(getResources().getDrawable(R.drawable.menu_home_default));
            imgLocation.setBackground(getResources().getDrawable(R.drawable.menu_location_default));
            imgSetting.setBackground(getResources().getDrawable(R.drawable.menu_setting_selected));
            imgPersonalCenter.setBackground(getResources().getDrawable(R.drawable.menu_perstion_default));
            imgLightLuxuryMall.setBackground(getResources().getDrawable(R.drawable.light_luxury_mall_down));

            tvLightLuxuryMall.setTextColor(getResources().getColor(R.color.gray));
            tvHome.setTextColor(getResources().getColor(R.color.gray));
            tvLocation.setTextColor(getResources().getColor(R.color.gray));
            tvSetting.setTextColor(getResources().getColor(R.color.lightyellows));
            tvPersonalCenter.setTextColor(getResources().getColor(R.color.gray));

        } else if (mCurPos == 3) {
            /** 是否进入语音页面*/
            Constants.mLocationStype= false;

            imgHome.setBackground(getResources().getDrawable(R.drawable.menu_home_default));
            imgLocation.setBackground(getResources().getDrawable(R.drawable.menu_location_default));
            imgSetting.setBackground(getResources().getDrawable(R.drawable.menu_setting_default));
            imgPersonalCenter.setBackground(getResources().getDrawable(R.drawable.menu_perstion_selected));
            imgLightLuxuryMall.setBackground(getResources().getDrawable(R.drawable.light_luxury_mall_down));

            tvLightLuxuryMall.setTextColor(getResources().getColor(R.color.gray));
            tvHome.setTextColor(getResources().getColor(R.color.gray));
            tvLocation.setTextColor(getResources().getColor(R.color.gray));
            tvSetting.setTextColor(getResources().getColor(R.color.gray));
            tvPersonalCenter.setTextColor(getResources().getColor(R.color.lightyellows));
        }

    }

    /**
     * Uses the shared transaction begun in tabSelected and commits it, so that transaction cannot
     * be committed again afterwards.
     */
    public void ReplaceFragment(Fragment fragment){
        fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
        fragmentTransaction.replace(R.id.id_page_vp, fragment); //替换fragment
        fragmentTransaction.commitAllowingStateLoss();
    }
    /**
     * Adds the fragment to the page container on the shared transaction, together with any hides
     * already queued, then commits. commitAllowingStateLoss lets the commit run after the state
     * has been saved, at the cost that the change may be lost on restore.
     */
    public void AddFragment(Fragment fragment){
        fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out, R.anim.push_left_in, R.anim.push_right_out);
        fragmentTransaction.add(R.id.id_page_vp, fragment); //添加fragment
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Hides every tab fragment created so far, so whichever fragment the caller then shows or adds
     * is the only one visible.
     */
    private void hideFragments(FragmentTransaction fragmentTransaction) {

        if (mMapFg != null) {
            fragmentTransaction.hide(mMapFg);
        }
        if (mHomeFg != null) {
            fragmentTransaction.hide(mHomeFg);
        }

        if (msettingFg != null) {
            fragmentTransaction.hide(msettingFg);
        }
        if (persionFg != null) {
            fragmentTransaction.hide(persionFg);
        }
        if (mLightLuxuryMallFragment != null) {
            fragmentTransaction.hide(mLightLuxuryMallFragment);
        }
    }

    private void startCustomService(List<CarItem> carItemList) {
        // Does nothing for a null car list. Otherwise it starts TJBService only when
        // AppUtil.isServiceRunning reports the named service is not running, passing the selected
        // car codes and the stored login id, whose default is "0".
        if (carItemList != null) {
            if (!AppUtil.isServiceRunning(ForgAppActivity.this, "com.app.smt.service.TJBService")) {
                Intent intent = new Intent(this, TJBService.class);
                String carcodestr = TJBService.getSelectedCarCodes(carItemList);
                intent.putExtra("carcodestr", carcodestr);
                intent.putExtra("loginusinid", ConfigTools.getConfigValue("loginusinid", "0"));
                startService(intent);
            }
        }
    }

    /** 控制蓝牙分离*/
    public boolean disconnectBluetooth() {
        // Returns true in every case.
        boolean isMatch = true;

        // The Bluetooth link is dropped before the shared device ids and mode flags are cleared.
        // Clearing mNoNetworkBluetooth reopens the gated tabs in onClick and tabSelected.
        BluetoothController.getInstance().bleDisconnect();
        Constants.DEVBLEMAC = null;
        Constants.UserBleId = null;
        Constants.mVerificationStype = false;
        Constants.mMainInterface=false;
        Constants.mVehicleStatusStype=false;
        Constants.BLESTYPE = false;
        Constants.mNoNetworkBluetooth=false;
        Constants.mBleSwitch =false;
        return isMatch;
    }

    @Override
    public void onClick(View v) {
        // Home is always reachable. Location, mall, settings and personal center are ignored while
        // offline Bluetooth mode is on; tabSelected applies the further authority check.
        int id = v.getId();
        switch (id) {
            /** 退出软件*/
            case R.id.btnTitleLeft:
                exitOut();
                break;
            /** 主界面*/
            case R.id.llHomeLayoutId:
            case R.id.imgHomeId:
                tabSelected(0);
                break;
            /** 地图页面*/
            case R.id.llLocationLayoutId:
            case R.id.imgLocationId:
                if(!Constants.mNoNetworkBluetooth){
                    tabSelected(1);
                }

                break;

            case R.id.llLightLuxuryMallLayoutId:
            case R.id.imgLightLuxuryMallId:
                if (!Constants.mNoNetworkBluetooth) {
                    tabSelected(4);
                }
                break;
            /**第四个标签被点击时 -设置页*/
            case R.id.llSettingLayoutId:
            case R.id.imgSettingId:
                if (!Constants.mNoNetworkBluetooth) {
                    tabSelected(2);
                }
            break;
            /** 个人页*/
            case R.id.llPersonalCenterLayoutId:
            case R.id.imgPersonalCenterId:
                if(!Constants.mNoNetworkBluetooth) {
                    tabSelected(3);
                }
                break;
        }
    }

    /** 退出软件*/
    public void exitOut() {
        // The dialog has three buttons: the "not_allow" one kills the app, the "allow" one sends
        // the logout request, and cancel only closes the dialog.
        CustomDialog_exite.Builder builder = new CustomDialog_exite.Builder(this);
        builder.setMessage(getResources().getString(R.string.exite_toast));
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton_not_allow(getResources().getString(R.string.not_allow),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // The dialog is dismissed before Util.KillApp runs.
                        Util.KillApp();
                    }
                });

        builder.setPositiveButton_allow(getResources().getString(R.string.allow),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /** 确认退出，通知服务器，退出登录转账号密码登录*/
                        Sendexitlogin(0);
                        // The local sign-out in exitlogin waits for the server to answer with
                        // status 0 in onResponse; a failed request leaves the user logged in.
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.cancel),
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        builder.create().show();

    }


    /**通知服务器，用户退出，重新输入账号密码登陆 logout_type 服务器默认传0，表示手机端操作*/
    public void Sendexitlogin(int logout_type){
        // The body is {"func":"user_logout","token":stored token or "0","logout_type":n}; the
        // reply is recognised in onResponse by func "user_logout".
        HashMap<String,Object> params=new HashMap<String,Object>();
        params.put("func","user_logout");
        params.put("token",ConfigTools.getConfigValue("token", "0"));
        params.put("logout_type",logout_type);
        JSONObject obj=new JSONObject(params);
        doJsonObjectRequest(Constants.NEW_SERVER_URI,obj);

    }
    /**
     * An empty uri sends nothing. Otherwise the request is posted with this activity as both
     * listeners.
     */
    private void doJsonObjectRequest(String uri, JSONObject params) {
        if (!TextUtils.isEmpty(uri)) {
            // Clears the queue's entire response cache before each post, not only entries for this
            // uri.
            mQueue.getCache().clear();
            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, uri, params, ForgAppActivity.this, ForgAppActivity.this);
            // A 20000 ms timeout with 0 retries and multiplier 1.0 makes exactly one attempt; a
            // timeout goes to onErrorResponse.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0f));
            jsonObjectRequest.setTag(TAG);
            mQueue.add(jsonObjectRequest);
        }
    }

    /** 获取充值列表*/
    public void getRechargeList() {
        // Asks for the expiry list of the current user (Constants.USERID); onResponse parses the
        // "data" field as a RechargeBean list.
        HashMap<String,Object> params=new HashMap<String,Object>();
        params.put("func","query_expire");
        params.put("token",ConfigTools.getConfigValue("token", "0"));
        params.put("id",Constants.USERID);
        JSONObject obj=new JSONObject(params);
        doJsonObjectRequest(Constants.NEW_SERVER_URI,obj);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is rebuilt from mTabId because another screen may have changed
        // Constants.CAR_NUM, for example after device selection.
        if (mTabId == 0) {
            /** 初始化控制标题*/
            if(!TextUtils.isEmpty(Constants.CAR_NUM)){
                tvTitleText.setText(Constants.CAR_NUM);
            }else{
                tvTitleText.setText(getString(R.string.main_text));
            }
        } else if (mTabId == 1) {
            tvTitleText.setText(getString(R.string.location));
        }else if (mTabId == 2) {
            tvTitleText.setText(getString(R.string.setting_activity));

        }else if (mTabId == 3) {
            tvTitleText.setText(getString(R.string.mycenter_string));

        }else if (mTabId == 4) {
            tvTitleText.setText(getString(R.string.LightLuxuryMall));

        }
        /** 当前是主界面，而且列表不为空*/

        if(tabSelectedType==0){
            // The car list is pushed to the home fragment only while the home tab is current and
            // the list is non-empty, so views are refreshed on every return to this screen.
            if(mHomeFg!=null&&app.getCarList()!= null&&app.getCarList().size()>0){
                mHomeFg.setInitView(app.getCarList());
            }
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registerReceiver call in init.
        unregisterReceiver(installReceiver);

        // fragmentTransaction is non-null after any tabSelected call, and init always makes one.
        if(fragmentTransaction!=null){
            destroyFragment();
        }
    }

    /** 销毁代码*/
    public void destroyFragment(){
        // Clears the references to each tab fragment; the fragment manager itself is not asked to
        // remove them.
        try{
            if(mHomeFg!=null){
                mHomeFg =null;
            }
            if(mMapFg!=null){
                mMapFg =null;
            }

            if(msettingFg!=null){
                msettingFg =null;
            }
            if(persionFg!=null){
                persionFg =null;
            }
            if(mLightLuxuryMallFragment !=null){
                mLightLuxuryMallFragment =null;
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
    @Override
    public void onResponse(JSONObject response) {
        // Every JSON reply is logged in full before handling.
        Log.e("onResponse==================",response.toString());
        try{
            /** response.toString();//发送返回数据格式：{"status_code":0,"func":"user_logout","error":"",data:"{}"}*/
            if (String.valueOf(response.get("status_code")).equals("2")) {
                ToastUtils.showToast(this, R.string.token_failure);
                /**回到登陆界面*/
                Intent intent = new Intent(this, LoginActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();

            } else {
                /** 获取命令字*/
                String fun = response.getString("func");
                if ("user_logout".equals(fun)){
                    // Only status 0 clears the stored credentials; any other status keeps the
                    // session and shows the failure toast.
                    if (String.valueOf(response.get("status_code")).equals("0")) {
                        exitlogin();

                    }else{
                        ToastUtils.showToast(this, getString(R.string.exite_fail));//exite_fail

                    }
                }else if("query_expire".equals(fun)){
                    String data =response.getString("data");
                    Log.e("query_expire","data:"+data);

                    Gson mGson = new Gson();
                    Type type = new TypeToken<ArrayList<RechargeBean>>() {}.getType();
                    // Gson turns the "data" string into a list of RechargeBean. A null or
                    // malformed "data" value makes the loop below throw into the catch, so no
                    // reminder is shown.
                    List<RechargeBean> mRechargeBeanList = mGson.fromJson(data, type);
                    boolean mRecharge = false;
                    // Only entries whose type is "17" or "18" and whose expiry is non-empty are
                    // checked. The first one within range stops the loop.
                    for (int i=0;i<mRechargeBeanList.size();i++){
                        if(mRechargeBeanList.get(i).getType().equals("17")||mRechargeBeanList.get(i).getType().equals("18")){
                            if(!TextUtils.isEmpty(mRechargeBeanList.get(i).getExpire())){
                                /**end_tims 在当前时间的一周内，就提醒充值*/
                                long end_tims= StringUtil.dateDiff(mRechargeBeanList.get(i).getExpire());

                                Log.e("query_expire","dateName:"+end_tims);
                                /** 7天提示*/
                                if(end_tims<=7l){
                                        mRecharge =true;
                                        /** 跳出循环，节约性能*/
                                        break;
                                }
                            }
                        }
                    }

                    // Constants.MCAR_RECHARGE_REMINDER is cleared before the dialog shows, so the
                    // reminder appears at most once while the flag stays false, even though init
                    // may request the list again.
                    if(mRecharge&&Constants.MCAR_RECHARGE_REMINDER){
                        /** 控制显示一次提示*/
                        Constants.MCAR_RECHARGE_REMINDER=false;
                        showRechargeListDialog( getResources().getString(R.string.recharge_reminder));
                    }

                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    public void showRechargeListDialog(String data) {

        CustomDialog_toast.Builder deletebuilder = new CustomDialog_toast.Builder(this);
        deletebuilder.setMessage(data);
        deletebuilder.setTitle(getResources().getString(R.string.Prompt_text));
        // The button labelled cancel only closes the dialog; the confirm button opens
        // ServiceCarActivity and leaves the dialog open.
        deletebuilder.setPositiveButton(getResources().getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        deletebuilder.setNegativeButton(getResources().getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        /** 如有则进入页面充值*/
                        Intent intent = new Intent(ForgAppActivity.this, ServiceCarActivity.class);
                        startActivity(intent);


                    }
                });
        deletebuilder.create().show();

    }
    /**
     * An empty override: any request to change this activity's orientation through this method
     * does nothing.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }
    /**
     * Clears the stored password, uid and otherName, and resets the token to "0", the same default
     * that Sendexitlogin and getRechargeList use. It then opens LoginActivity with CLEAR_TOP and
     * finishes this activity.
     */
    private void exitlogin() {
        ConfigTools.setConfigValue("password", "");
        ConfigTools.setConfigValue("token", "0");
        ConfigTools.setConfigValue("uid", "");
        ConfigTools.setConfigValue("otherName", "");

        Intent intent = new Intent(this, LoginActivity.class);
        /** 另一种清空activity*/
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    /**
     * Failed JSON and version requests are ignored, with no message and no retry.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }

    /** 安装包的包名和签名须与本应用一致*/
    private boolean isSignedLikeThisApp(String apkPath) {
        try {
            PackageManager manager = getPackageManager();
            // Reads the downloaded archive's package info with signatures. A file that cannot be
            // parsed gives null and fails the check below.
            PackageInfo archive = manager.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            PackageInfo installed = manager.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Missing or empty signature arrays on either side count as a mismatch, so an unsigned
            // archive is never installed.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || installed.signatures == null || installed.signatures.length == 0) {
                return false;
            }
            // Both conditions must hold: the archive's package name equals this app's, and
            // Arrays.equals compares the two signature arrays element by element, in order. Any
            // exception, such as an unknown path, returns false.
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * "installApk": DownloadService finished the update (extra "apk"), so install it; without the
     * extra, installProcess lacks the install permission: Settings grants it and returns with 10086.
     */
    private BroadcastReceiver installReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast carrying an "apk" extra goes straight to installProcess. The broadcast
            // sent from installProcess itself has no extras, so it opens the settings page
            // instead.
            if (intent.hasExtra("apk")) {
                installProcess();
            } else {
                // Opens the install-unknown-apps settings page for this package; the return is
                // caught in onActivityResult by request code 10086.
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + getPackageName())), 10086);
            }
        }
    };

    @SuppressLint("NewApi")
    public void installProcess() {
        // The downloaded file at DownloadService.saveFileName is checked first, so a mismatched
        // package name or signature stops the install before any permission step.
        if (!isSignedLikeThisApp(DownloadService.saveFileName)) {
            Log.e("file", "apk signature mismatch");
            return;
        }
        boolean haveInstallPermission;
        /** 8.0*/
        if (Build.VERSION.SDK_INT >= 26) {
            // On Android 8.0 and later an app needs the user's per-app permission to install
            // packages; below that, the install starts at once.
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!haveInstallPermission){
                /** 通知需要Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES权限*/
                Intent intent_permission =new Intent();
                // Without the permission, this broadcast loops back to installReceiver, which
                // opens the settings page; the result then re-enters installProcess through
                // onActivityResult.
                intent_permission.setAction("installApk");
                sendBroadcast(intent_permission);
            }else{
                AppUtils.installApk(ForgAppActivity.this, DownloadService.saveFileName);
            }
        }else{
            AppUtils.installApk(ForgAppActivity.this, DownloadService.saveFileName);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Only a RESULT_OK return from the settings request 10086 retries the install, and only
       // when a download path is known. The retry repeats the signature check and the permission
       // test.
       if(requestCode == 10086 && resultCode ==  RESULT_OK){
            if(!TextUtils.isEmpty(DownloadService.saveFileName)) {
                installProcess();
            }else {
                Log.e("file", "file nulll");
            }
        }
    }

    /** 获取新版本*/
    public void getNewVison() {
        // Fetches the version list with no query string; the parser in doJsonStringRequests
        // decides whether to offer an update.
        doJsonStringRequests(Constants.APP_VERSION_URL, "");
    }

    private void doJsonStringRequests(String url, String params) {

        // The url and params are joined as plain text, with no separator or encoding.
        String uri = url + params;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                /** 解析返回*/
                if (!TextUtils.isEmpty(response)) {
                        /** 每行格式：名称#版本号#下载地址*/
                        String[] versionList = response.split("\r\n");

                        Log.e("link", "link:"+versionList.length);
                       for(int i=0;i<versionList.length;i++){
                            // Each line must have at least three '#'-separated fields; index 1 is
                            // the version code and index 2 the download URL.
                            String[] url1 = versionList[i].split("#");

                           Log.e("SMARTVERSIONUrl",""+ConfigTools.getConfigValue("smartLifeVersion", 0));
                           // The URL from each line is stored under "smartVersionUrl" plus its
                           // line index, for example "smartVersionUrl0" for the first line.
                           ConfigTools.setConfigValue("smartVersionUrl"+i, url1[2]);

                           /** 本地app的版本号*/
                            int codeForg = getVersionCode();

                            /** 第6行为本应用的版本信息*/
                            if(i==5){
                                Log.e("SMARTVERSIONUrl",""+ConfigTools.getConfigValue("smartLifeVersion", 0)+"==="+Integer.parseInt(url1[1]));
                                // Only line index 5 is compared with the installed version code.
                                // For example, a remote 120 against a local 118 saves 120, sets
                                // Constants.APK_DOWNLOAD_URL to that line's URL and shows the
                                // update dialog; a remote 118 or lower shows nothing.
                                if(codeForg< Integer.parseInt(url1[1])){
                                    Log.e("code", "codeww:"+url1.length);
                                    ConfigTools.setConfigValue("smartLifeVersion", Integer.parseInt(url1[1]));
                                    Constants.APK_DOWNLOAD_URL = url1[2];
                                    showDownloadDialog2(getResources().getString(R.string.versionUpdate));
                                }
                                // The remote code is saved under "smartLifeVersion" whether or not
                                // an update was offered.
                                ConfigTools.setConfigValue("smartLifeVersion", Integer.parseInt(url1[1]));

                            }
                        }
                }
            }
        }, ForgAppActivity.this);
        mQueue.add(stringRequest);
    }

    private void doJsonStringRequest(String url, String params) {

        String uri = url + params;
        StringRequest stringRequest = new StringRequest(Request.Method.GET, uri, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                /** 解析返回*/
                    if(!response.equals("0")) {
                        Constants.version_str = response.toString();

                        Log.e(TAG, response.toString());

                        // The first '#' field is split on '_', and its second part is compared as
                        // an int with the installed version code; a higher value offers the update
                        // with the text after '#' as the description.
                        String[] url1 = response.split("#");

                        /** 包名 版本号*/
                        String[] packge = url1[0].split("_");

                        int codeForg = getVersionCode();

                        if (Integer.parseInt(packge[1]) > codeForg) {
                            Constants.APK_DOWNLOAD_URL = url1[0];
                            showDownloadDialog2(url1[1]);
                        }
                    }
            }
        }, ForgAppActivity.this);

        // Unlike the other requests, this one goes through the VolleyTool queue rather than
        // mQueue.
        VolleyTool.getInstance(ForgAppActivity.this).getmRequestQueue().add(stringRequest);
    }

    public int getVersionCode() {
        int versionCode = 0;
        try {
            /** 获取软件版本号，对应AndroidManifest.xml下android:versionCode*/
            PackageManager manager = getPackageManager();
            PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
            // Returns this package's versionCode from the manifest; any lookup failure leaves the
            // result at 0, so every positive remote code then counts as newer.
            versionCode = info.versionCode;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    protected void showDownloadDialog2(String desc) {
        /** 升级对话框的描述*/
        String str_message =desc.replace(";",";\n");

        CustomDialog1.Builder builder = new CustomDialog1.Builder(ForgAppActivity.this);
        builder.setMessage(getResources().getString(R.string.updata_alert) + "\n" + "" + str_message);
        builder.setTitle(getResources().getString(R.string.updata_title_alert));
        builder.setPositiveButton(getResources().getString(R.string.updata_OK),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // An empty download URL makes the confirm button only close the dialog. A
                        // failure to start the download is printed and swallowed.
                        if (!Constants.APK_DOWNLOAD_URL.equals("")) {

                            try {
                                /** 处理下载apk*/
                                download(Constants.APK_DOWNLOAD_URL);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
        builder.setNegativeButton(getResources().getString(R.string.updata_CANCEL),
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();


    }

    /*
     * 下载APK文件
     */
    private void download(String url) throws Exception {
        // 下载功能
        if (Build.VERSION.SDK_INT >= 9) {
            /** 1 创建一个意图对象*/
            Intent intent = new Intent(ForgAppActivity.this, DownloadService.class);
            /** 2 给意图对象设置附加数据*/
            intent.putExtra("url", url);
            intent.putExtra("", "true");//启动下载
            /** 3 开启服务*/
            startService(intent);
        } else {
            /** 手机浏览器中下载*/
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri url_apk = Uri.parse(url);
            intent.setData(url_apk);
            startActivity(intent);
        }
    }
    /** 权限处理结果处理*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 1 is handled. Each permission is judged on its own grant result, and
        // mTherPermission decides whether the results apply to speech ("1") or to Bluetooth ("2").
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        /** 如果是录音和存储权限*/
        if(requestCode==1){
            // Keeps speech setup to one call per result, however many permissions in the request
            // were granted.
            boolean speechInited = false;
            for (int i = 0; i < permissions.length; i++) {
                // A grant sets mReadAndWriteFilesPermissions to "0" in every mode. A later denied
                // permission in the same result overwrites it, so the last one wins.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {//选择了“始终允许”
                    /** 初始化录音*/
                    if(mTherPermission.equals("1")){
                        if(mHomeFg!=null && !speechInited){
                            mHomeFg.initSeechUtil();
                            // initSeechUtil runs only when the home fragment exists; otherwise
                            // nothing is set up and the flag stays false.
                            speechInited = true;
                        }
                    }else if(mTherPermission.equals("2")){//蓝牙的权限申请
                        if(mHomeFg!=null){
                            mHomeFg.intBleConnect();
                        }
                        // once for the request, not once per granted permission
                        mTherPermission = "";
                    }

                    /** 选择了允许，读写也允许*/
                    Constants.mReadAndWriteFilesPermissions="0";

                } else {

                    // After a denial, false from shouldShowRequestPermissionRationale means the
                    // system will not ask again; in speech mode that is recorded as "2".
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {

                        if(mTherPermission.equals("1")){
                            Constants.mReadAndWriteFilesPermissions="2";
                        }
                    } else {
                        // A denial that may still be asked again is recorded as "1" in speech
                        // mode. In Bluetooth mode the user is warned that Bluetooth will not work
                        // without the permission.
                        if(mTherPermission.equals("1")){
                            Constants.mReadAndWriteFilesPermissions="1";
                        }
                        if(mTherPermission.equals("2")){//拒绝后，无法使用蓝牙
                            DialogUtil.toast(this, getResources().getString(R.string.rejectingthelocationpermissionwillcausetheBluetoothpermissiontobeunavailable));
                        }

                    }

                }
            }
        }
    }

}
