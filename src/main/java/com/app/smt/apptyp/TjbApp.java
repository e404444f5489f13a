/*
 * Process-wide Application that initializes shared preferences and a Volley RequestQueue,
 * publishes itself in the static instance field, and applies the chosen locale to its context. It
 * also stores the user's car lists and derives lookup arrays from them. setCarList rebuilds
 * carArr, and setKeyList rebuilds the name array, code array and joined code string that
 * getSelectedCarCode and getSelectedCarName index into. The result callbacks forward to a freshly
 * constructed ForgSmtCarHomeFragment. exit finishes the activities registered through addActivity
 * and then kills the process.
 */
package com.app.smt.apptyp;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.app.smt.MethodQueune.MethodModel;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.generations4g.CarBrand;
import com.app.smt.mode.UserEntrySet;
import com.app.smt.model.CarItem;
import com.app.smt.model.TaiYaModel;
import com.app.smt.util.MultiLanguageUtil;
import com.app.smt.utils.AppCommonTools;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.VolleyTool;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TjbApp extends Application implements
        Thread.UncaughtExceptionHandler{
    private final String TAG = TjbApp.class.getSimpleName();
    /**
     * Static, so one TaiYaModel is shared by every caller for the life of the process.
     */
    public static TaiYaModel taiyaModel = new TaiYaModel();

    /**
     * Set only at the end of onCreate, unless getInstance runs first, so static readers such as
     * the list adapter must not run before the Application is created.
     */
    public static TjbApp instance;

    private ArrayList<Integer> alist=new ArrayList<Integer>();
    public static String downUrl, downTitle, downSaveFileName;
    /**
     * Built once when the class loads, from the external storage directory with a fixed folder
     * name appended.
     */
    public static final String savePath = Environment
            .getExternalStorageDirectory() + "/SuLianWangg";//下载保存路径

    @Override
    public void onCreate() {
        // Preferences and the request queue are ready before instance is published, so code that
        // reaches the app through instance finds both initialized.
        super.onCreate();
        //SharedPreferences
        ConfigTools.getSharedPreferences(this);
        // Volley实例
        requestQueue = Volley.newRequestQueue(this);
        instance = this;
    }

    //获取手机分辨率
    public ArrayList<Integer> getWindowDisplay(Activity activity) {
        DisplayMetrics metric = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
        int width = metric.widthPixels; //屏幕宽 像素

        int height = metric.heightPixels; // 屏幕高 像素

        alist.add(width);
        alist.add(height);
        return alist;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The base context is replaced by the one MultiLanguageUtil returns, so resources and
        // strings resolve in the chosen language from the start.
        super.attachBaseContext(MultiLanguageUtil.setLocal(context));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Re-applies the language on each configuration change; the returned context is not kept.
        MultiLanguageUtil.setLocal(getApplicationContext());
    }


    /**
     * One shared LayoutParams object. getMywmParams hands out this same instance, so changes made
     * by one caller are seen by all.
     */
    private WindowManager.LayoutParams wmParams = new WindowManager.LayoutParams();

    public WindowManager.LayoutParams getMywmParams() {
        return wmParams;
    }

    // 全局请求Request，也可以放到Constants类里
    public static RequestQueue requestQueue;

    public static boolean isofflinelogin = false;//默认是没有登陆的

    /**
     * mkdir creates only the last folder of savePath, and its boolean result is ignored.
     */
    public void createfile() {
        File file = new File(savePath);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    private boolean isDownload;

    public boolean isDownload() {
        return isDownload;
    }

    public void setDownload(boolean isDownload) {
        this.isDownload = isDownload;
    }

    private String bindCarnum;

    public String getBindCarnum() {
        return bindCarnum;
    }

    public void setBindCarnum(String bindCarnum) {
        this.bindCarnum = bindCarnum;
    }

    /**
     * Filled by setKeyList from AppCommonTools.getSelectedCarCodes applied to the key list.
     */
    private String carCodesStr;//key车机号，以逗号隔开

    public String getCarCodesStr() {
        return carCodesStr;
    }
    public void setCarCodesStr(String carCodesStr) {
        this.carCodesStr = carCodesStr;
    }

    private String[] carNameArray;//key车名称

    public String[] getCarNameArray() {
        return carNameArray;
    }

    public void setCarNameArray(String[] carNameArray) {
        this.carNameArray = carNameArray;
    }

    private String[] carCodeArray;//key车机号

    public String[] getCarCodeArray() {
        return carCodeArray;
    }

    public void setCarCodeArray(String[] carCodeArray) {
        this.carCodeArray = carCodeArray;
    }


    public String controlTarget;
    public String getControlTarget() {
        return controlTarget;
    }

    public void setControlTarget(String controlTarget) {
        this.controlTarget = controlTarget;
    }
    public static UserEntrySet userEntry;// 用户信息
    private String accountType; // 车机账号类型
    private List<CarItem> carlist; // 传车集合
    private List<CarItem> keylist; // key车集合
    private ArrayList<CarBrand> mCarBrandList;// 车型列表
    private String[] carArr;

    public List<CarItem> getKeyList() {
        return keylist;
    }

    public String[] getCarArr() {
        return carArr;
    }

    /**
     * 传车数组
     */
    private void setCarArr() {
        if (carlist != null && carlist.size() > 0) {
            carArr = new String[carlist.size()];
            for (int i = 0; carlist != null && i < carlist.size(); i++) {
                carArr[i] = carlist.get(i).getDev_SN();
            }
        }
    }

    /**
     * 传车集合
     */
    public List<CarItem> getCarList() {
        return carlist;
    }

    public void setCarList(List<CarItem> carlist) {
        this.carlist = carlist;
        setCarArr();
    }

    /**
     * key 车集合
     */
    public void setKeyList(List<CarItem> keylist) {
        this.keylist = keylist;
        if (keylist!=null && keylist.size()>0){
            //车名
            String[] carNames =new String[keylist.size()];
            // The arrays are stored before they are filled; this still works because the getters
            // return these same array objects.
            setCarNameArray(carNames);
            //车机
            String[] carCodes =new String[keylist.size()];
            setCarCodeArray(carCodes);
            //车机号拼接
            for (int i=0;i<keylist.size();i++){
                carNames[i] = keylist.get(i).getDev_car_number();
            }
            for (int i=0;i<keylist.size();i++){
                carCodes[i] = keylist.get(i).getDev_id();
            }
            String strCar = AppCommonTools.getSelectedCarCodes(keylist);
            setCarCodesStr(strCar);
        }
    }

    /**
     * 车型列表
     */
    public ArrayList<CarBrand> getCarBrandList() {
        return mCarBrandList;
    }

    public void setCarBrandList(ArrayList<CarBrand> carBrandList) {
        this.mCarBrandList = carBrandList;
    }

    //key车机的code列表及code集合 ，vin地址列表及vin集合
    public String getSelectedCarCode(int witch) {
        return carCodeArray[witch];
    }
    public String getSelectedCarName(int witch) {
        return carNameArray[witch];
    }


    /************************查询结果回调***********************************/
    private static Context mContext;


    public Context getmContext() {
        return mContext;
    }

    public void setmContext(Context mContext) {
        TjbApp.mContext = mContext;
    }



    /**
     * 认证回调
     *
     * @param result
     */
    public void queryResult(String result, String requestMsg,String CarCode) {
        String carName="";
        ForgSmtCarHomeFragment main = new ForgSmtCarHomeFragment();
        for (CarItem item : keylist){
            if (item.getDev_id().equals(CarCode))
            {
                carName=item.getDev_car_number();
            }
        }
        main.queryResult(result, requestMsg,carName,CarCode);
    }

    /**
     * 再次对比回调
     *
     * @param model
     */
    public void queryResultAgain(MethodModel model) {
        // Each callback builds a new fragment object rather than reaching a fragment already on
        // screen.
        ForgSmtCarHomeFragment main = new ForgSmtCarHomeFragment();
        main.queryResultAgain(model);
    }

    /**
     * 状态返回回调
     * @param msgType
     * @param data
     */
    public void getCarState(String msgType, String data) {
        // msgType and data are not used; only the state runnable is started.
        ForgSmtCarHomeFragment main = new ForgSmtCarHomeFragment();
        main.Start_getState_runnable();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Intent i = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(i);
        getInstance().exit();
        android.os.Process.killProcess(android.os.Process.myPid());

        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        activityManager.killBackgroundProcesses("com.app.smt");
    }
    /**
     * Returns the published instance, or constructs a plain TjbApp when none exists; onCreate has
     * not run on such an object.
     */
    public static TjbApp getInstance(){
        if(instance == null){
            instance = new TjbApp();
        }

        return instance;
    }

    private final List<Activity> activityList = new LinkedList<Activity>();
    /**
     * Filled only by addActivity and walked by exit.
     */
    private List<Activity> mList = new LinkedList<Activity>();

    public TjbApp() {
    }

    // add Activity
    public void addActivity(Activity activity) {
        mList.add(activity);
    }

    //解决僵尸进程
    public void exit() {
        // The finally block kills the process even when finishing an activity throws. System.exit
        // follows as a second way to stop.
        try {
            for (Activity activity : mList) {
                if (activity != null)
                    activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            //解决僵尸进程问题
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        System.gc();
    }

    @Override
    public void onTerminate() {
        // Releases the VolleyTool singleton before the base class teardown.
        VolleyTool.getInstance(this).release();
        super.onTerminate();
    }
}
