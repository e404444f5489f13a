/*
 * Runs the home screen of a vehicle-control app: it shows the state of one selected car, animates
 * a picture of the car and sends remote commands to it. Car state comes from two sources. The
 * server's query_OBD reply is polled every 3 s and passes through Update_Handler_2 and
 * dataParsing. Bluetooth frames arrive as broadcasts to MsgReceiver and are split into mHandler
 * messages by Data21Analysis. Both sources end in the Data0/Data1/Data6/Data7 bit handlers, which
 * update the shared Constants flags, speak and log each change, and post message 50 to redraw.
 * Commands go over Bluetooth when mEngineStartStype is set, and otherwise as one UDP datagram sent
 * by Client.
 */
package com.app.smt.forg;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
import android.location.LocationManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.os.Vibrator;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.MethodQueune.MethodManager;
import com.app.smt.MethodQueune.MethodModel;
import com.app.smt.adapter.CustomInfoWindowAdapter;
import com.app.smt.adapter.VehicleInformationAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.bleutil.ConstantUtils;
import com.app.smt.bleutil.EntityDevice;
import com.app.smt.control.DatabaseSQL;
import com.app.smt.db.RecorderContentProvider;
import com.app.smt.generations4g.BindSIMDialog;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageClient;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.mode.CARTrunkIsClosedAndLightsAreOn;
import com.app.smt.mode.CARTrunkIsOnLightsAreOff;
import com.app.smt.mode.CARTrunkTurnLightsOpen;
import com.app.smt.mode.CARVehicleLightsOffAndTrunkClosed;
import com.app.smt.mode.CommBodyVehicleLightsOffAndTrunkClosed;
import com.app.smt.mode.CommonBodyState;
import com.app.smt.mode.CommonBodyTrunkClosedAndLightsOpen;
import com.app.smt.mode.CommonBodyTrunkTurnLightsOpen;
import com.app.smt.mode.MPVTrunkIsClosedAndLightsAreOn;
import com.app.smt.mode.MPVTrunkIsOnLightsAreOff;
import com.app.smt.mode.MPVTrunkTurnLightsOpen;
import com.app.smt.mode.MPVVehicleLightsOffAndTrunkClosed;
import com.app.smt.mode.OrderMode;
import com.app.smt.mode.SUVTrunkIsClosedAndLightsAreOn;
import com.app.smt.mode.SUVTrunkIsOnLightsAreOff;
import com.app.smt.mode.SUVTrunkTurnLightsOpen;
import com.app.smt.mode.SUVVehicleLightsOffAndTrunkClosed;
import com.app.smt.mode.TableMode;
import com.app.smt.mode.TaiYaMode;
import com.app.smt.mode.VehicleInformationMode;
import com.app.smt.model.CarDetail;
import com.app.smt.model.CarItem;
import com.app.smt.model.CarLocationItem;
import com.app.smt.model.OperationResponse;
import com.app.smt.model.TaiYaModel;
import com.app.smt.services.TJBService;
import com.app.smt.util.StockMarket;
import com.app.smt.utils.AESUtil;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.BaiduSpeechUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.PermissionUtils;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.Util;
import com.app.smt.utils.Utils;
import com.app.smt.view.CarStartDialog;
import com.app.smt.view.CustomDialog_addDevice;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.MyScrollView;
import com.app.smt.view.ScrollDisabledListView;
import com.app.smt.view.SlideButton;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.File;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * A fragment that is also the Volley listener for every request it sends and the click listener
 * for its two tab headers. Screen state lives partly in its own fields and partly in static
 * Constants flags that the rest of the app reads and writes.
 */
@SuppressWarnings({ "deprecation", "deprecation" })
public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
    // Set in onAttach by a cast, so the host must be a ForgAppActivity. The title updates in
    // setinitview, setInitView and onResume write through its tvTitleText, and only when its
    // mTabId is 0.
    private ForgAppActivity mActivity;

    // Rconext, mContext and instance are all set to the host activity in initValues. They are
    // static so that code outside the fragment can reach the activity.
    public static Activity Rconext;
    public MethodModel methodmodel;
    private MethodManager methodManager;
    // Registered with MessageManager in initValues and removed again in onDestroyView. Between
    // those calls, command 1000 from anywhere in the app triggers a reload of the car list.
    private MainMessageClient messageClient;
    public static TjbApp app;
    public static Intent mService;
    // Filled from the query_dev_gpsdata reply and again in the Update_online branch of
    // Update_Handler. Only element 0 is ever read.
    public static ArrayList<CarLocationItem> locationList;
    //存储车辆列表
		// 车辆名称
    private String[] carNameArray;//车辆名称
    private String[] carBleMacArray; //蓝牙MAC地址
    private String[] carSNArray;//车辆出厂编号
    private String[] carCodeArray; //车辆标识
    private String[] carUserIdArray; //用户id
    private String[] carDataSetLocation; //定位信息
    private CustomDialog_addDevice.Builder builder = null;
    String mBgPath = "";
    // Fourteen flags in a fixed order: engine, lock, lights, trunk, the four doors, the four
    // *_state window flags, gps_fd_state and ACC. Data6 rebuilds it; update_car_ui reads only
    // index 0 and index 1.
    public boolean[] CAR_fragment1_State;
	// 车门非法开启标记
    public static int whatIllegalOpening = 0;
    // The vehicle information list. Its adapter is rebuilt from scratch by
    // setVehicleInformationAdapter on every refresh rather than updated in place.
    public ScrollDisabledListView mVehicleInformationList; //列表
    public VehicleInformationAdapter adapter;//自定义的适配类
    public String[] mBgStringList = null;
    public static SimpleDateFormat format;
		/** 请求队列 */
    public RequestQueue mQueue;
    // Created in init on the main thread. It is static so that setMhoyr, setMhoyrFlse, connect and
    // MsgReceiver can post Bluetooth events through it. It is null before init runs, which is why
    // those callers check it first.
    public static Handler mHandler;
    private Dialog addDialog;
    private BindSIMDialog bindSimDialog;

    private Thread mThread;
    public Thread uThread;
    // "2" means offline and "1" means online. initValues starts it at "2", and the Update_online
    // branch of Update_Handler sets it from the server's location status. The command methods
    // compare it with "2" to choose between refusing, sending over Bluetooth or sending over UDP.
    public static String Online_state = "";
    public static Context mContext;
    private TextView tvPowertext;
    private TextView tvIsAcc; //是否开启
    private ImageView imgIsAcc; //ACC图标
    private RelativeLayout rlRemotelyLayout; //第二部分车辆控制部分
    private TextView tvRemainingFuel;
    private TextView tvOnlineState;   //是否在线
    private TextView tvMileage; //续航里程
    private TextView tvFurtherMileage;
    private RelativeLayout rlInformationLayout;
    public MyScrollView sCrollViewLayout;
    private OrderMode ordermode;

    // Frames of the still, rotatable picture for body type 0. initCarBgList copies the array
    // reference into mBgList and mBgList1. The flipper shows mBgList[mIndexHelpPic], and a
    // horizontal drag steps through the 17 entries.
    public int[] mCBgList = {
            R.drawable.c_home_0010000,
            R.drawable.c_home_0010001,
            R.drawable.c_home_0010002,
            R.drawable.c_home_0010003,
            R.drawable.c_home_0010004,
            R.drawable.c_home_0010005,
            R.drawable.c_home_0010006,
            R.drawable.c_home_0010007,
            R.drawable.c_home_0010008,
            R.drawable.c_home_0010009,
            R.drawable.c_home_0010010,
            R.drawable.c_home_0010012,
            R.drawable.c_home_0010013,
            R.drawable.c_home_0010014,
            R.drawable.c_home_0010015,
            R.drawable.c_home_0010016,
            R.drawable.c_home_0010017,
    };

    // The two animations offered for a common-body car in motion, built from image files by
    // doStartAnimation. setDongHuaImageStringList stores them, and a drag on ani_image1 switches
    // between entry 0 and entry 1.
    public AnimationDrawable[] mVehicleDrivingStringBgList = null;
    // The animation currently playing in ani_image1 or in the middle-door popup. It is stopped and
    // cleared before a new one is set, and when the engine goes off.
    public AnimationDrawable M_animaition = null;
    // Which of the two motion animations to play first. Both setters reset it to 0, so
    // setDongHuaImageLists always starts with the left-hand entry.
    public int mVDSIndexHelpPic = 0;
    private int mVDScrNum = 1;
    public int mVDMaxNum = 2;
    TextView tvGodsPerspective;//上帝视角
    private int mVDStartX;
    private int mVDCurrentX;

    private Button online_follow_image;
    private ImageView online_follow_XianTiaoId;//追踪上线条
    private Button online_monitor_image;
    private ImageView online_monitor_XianTiaoId;//监听上线条
    public ImageView engine_start_image;
    public ImageView lock_image; //上锁
    public ImageView unlock_image;
    ImageView baojing_image; //报警
    ImageView obd_baojing_image; //OBD故障
    public LinearLayout looking_for_car_image; //寻车
    public ImageView imgAvoider; //避震
    public LinearLayout open_trunk; //车尾箱
    ImageView ble_fd_image;//ble蓝牙启动
    public AnimationDrawable firstAnimation;//开启动画播放
    ImageView ani_image1;
    private ImageView flipper;//开启图片
    public String alerm;
    public String alermInfo;
    private AlphaAnimation alphaAnimation2;
    private AlphaAnimation alphaAnimation3;
    private LinearLayout llLeftMiddleLayout;
    private LinearLayout llRightMiddleLayout;

    // isMoved, mLastMotionX and mLastMotionY record where a press on the start button began. A
    // move of more than 20 px in either axis cancels the pending long press.
    private boolean isMoved;		// 记录触摸事件是否发生了偏移
    private int mLastMotionX, mLastMotionY;
    private int startX, startY;
    private int currentX;
    ImageView Ceseimage;
    // Loaded by initSoundPool. spMap maps the keys 1 to 7 that playSound uses onto the sound ids
    // the pool returns.
    private SoundPool sp;//声明一个SoundPool
    HashMap<Integer, Integer> spMap;
    private LinearLayout llInformationLayout;

    public TabHost tabHost;
    // True once the view is created. The first Update_online reply consumes it and derives
    // gps_fd_state and CarFD from the location status exactly once per creation.
    public boolean Main_onCreate = false; //第一次进入的标志位
    // Given its action in initLocalData, which runs only on the first launch after install.
    public final Intent Back_intent = new Intent();
    private static String locationTitle;
    private static String[] time_obd_types;
	  	// 是否显示注册对话框
    private boolean showDialog = false;

    public String TAG = "ForgSmtCarHomeFragment";
    View view = null;

    //消息处理者
    public static Handler hander;


    // b holds the bytes of the last state string in dataParsing. bit1 and bit2 are bits 1 and 2 of
    // byte 1, and their pair gives obd_bj. yd_Bit0 and yd_Bit1 are written by Data12.
    public byte[] b;
    public int bit1, bit2, yd_Bit0, yd_Bit1;// 开关辅助位
    public String[] UDP_back_data;
    // Created in initValues on the main thread. The UDP threads, the timers and onResponse all
    // hand it Bundles, so every state change they cause runs on the UI thread.
    public Update_Handler Update_Handler_2;
    public MyBroadcastReceiver mBroadcastReceiver;


    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = (ForgAppActivity) activity;
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }





    public static String XT_data = "";

    private SharedPreferences installPrefs = null;

    public static final String SHOW_REGIST_DIALOG = "showregistdialog";






    //***************************语音**********************************************************
    private BaiduSpeechUtil speechUtil = null;


    public String Fangxiang_str = "";
    // ****************************控制返回值***************************************************
	    /** 轮询车辆状态的Handler */
    public Handler handler1 = new Handler();

    // mTimingout becomes true when any UDP reply arrives; the 30 s timer started after a timed
    // start checks it. mTimingoutStype is true from confirming the timed-start dialog until a
    // reply of exactly "01" turns it into message 5000; check_add_Car clears it before every
    // button command.
    public boolean mTimingout = false;
    public boolean mTimingoutStype = false;
    // Counts the no-device events since the last reset. Messages 35 and 38 toast only when the
    // count becomes 1, and a connect, a stop-connect broadcast or a press on the Bluetooth switch
    // resets it to 0.
    public static int mNoConnectionDev = 0;
    // Incremented on every poll. dataParsing shows the remaining range only while it is 20 or
    // more, and it starts at 20 so the first reading shows at once. Data0 resets it to 0 on engine
    // start, which hides the range for 20 polls, about 60 s at 3000 ms. From 50 on, each poll
    // clears onCreateOronResume, which lets speech through.
    public int ZXLC_COUNT = 20;
    public int query_count = 0;
    // The second field of the UDP command, the millisecond timestamp from getDate. SendCarState
    // sets it just before starting Client, which reads it on its own thread.
    public String udp_data0 = "0000000000";
    // Delay in milliseconds between two runs of getState_runnable.
    public long threed_time = 3000;
    // Command index returned by a SetDevATAAndOil reply. cmd_index_runnable polls
    // query_operator_result with it.
    public String cmd_index = "";
    // Set by TIME_DH_fuction. When Update_Handler gets UDP_Message 7 with it set, it clears the
    // flag and starts the 30 s reply timer; a socket error or timeout clears it too.
    public boolean TIME_DH = false;
    // Spoken name of the command in flight. Voice_prompt and Voice_prompt_failure speak it with a
    // success or failure suffix once and then clear it, so one command gives one spoken result.
    public String voice_string = "";
    // Third field of the UDP command: the command code chosen by the caller of SendCarState.
    public String udp_code_str = "";
    // The last d1 state string from query_OBD. It is compared with Constants.Control_State_front,
    // so a poll that returns an unchanged string does not re-run dataParsing.
    public String Control_State = "";
    public int count_send = 0;
		/**当前的时间*/
    public long obdtime = 0;
    private Gson gson = new Gson();
    public String statu_front = "";

    // Number of Client1 sends since the last reset. initTaiYaData stops starting new ones at 5; a
    // reply ending in "01" (loadResult) or the car coming back online sets it to 0.
    private int c1Count = 0;

    // Loop flag of Client. SendCarState sets it before starting the thread and Client clears it at
    // the end of its first pass, so each start sends exactly once.
    public boolean Thread_start = false;
    // Created in onCreateView. Client and Client1 hold it only while blocked on receive and
    // release it in a finally block.
    public WifiManager.MulticastLock lock;


    // Two-character hex pieces of the last state string from String_SZ. Index a matches byte a of
    // b, and the per-byte cases of dataParsing parse their numbers from here.
    public String Ascii[];
    // Bits 0 to 3 of byte 7. Data7 keeps a bit only while taiya_state is true and stores 0
    // otherwise.
    public int[] taiya_arry = new int[4];
    public String toil_string = "";

    //**************************行车信息************************************************
	/** 车 */
		/**车辆当前的电压*/
    public double Voltage = 0.0;
		/**车辆当前的平均油耗*/
    public double consumption = 0.0;
    public boolean ACC_State = false;
		//公里数计算关系数据
    public int mileage_data4 = 0;
    public int mileage_data5 = 0;
    public boolean taiya_state = false;
    // obd_bj is 0, 1 or 2, derived from bits 2 and 1 of byte 1 (00→0, 01→1, 10→2; 11 leaves the
    // old value). Door and trunk openings count as illegal only while it is 1. obd_fd is the same
    // code as last sent to hander as message 14.
    public int obd_bj = 0; // obd警告位
    public int obd_fd = 0; // obd 位
    public int FDJZS_data4 = 0; // 发动机速度2
    public int FDJZS_data5 = 0; // 发动机速度1
	    //行驶公里数据
    public int Mileage_data0 = 0; // 本车档案总里程，里程2
    public int Mileage_data1 = 0; // 里程1
    public int Mileage_data2 = 0; // 里程0
    public int Mileage = 0; // 里程，总数
		/** 发动机温度 */
    public int WENDU_data0 = 0; // reg128进气温度
    public int WENDU_data1 = 0;
    public int Wendu_count = 0; // 温度总数
    public int PM_data0 = 0; // pm2.5 数据；0号
    public int PM_data1 = 0; // pm2.5 数据，1号
    public String defense_str = ""; // 防盗；
    // Data22 appends bits 0 to 6 to this string, and bit 7 resets it to "0".
    public String fx_bit_array = "00000000";

    // Set in onPause and cleared in onResume.
    public boolean isPause = false; // 页面是否可见;
    // True while Bluetooth mode is on; displayBluetoothCarView sets and clears it. Every command
    // method writes over Bluetooth when it is true and sends UDP otherwise. The offline checks let
    // a command through when it is true.
    public boolean mEngineStartStype = false;//引擎启动的状态
    // Milliseconds the start button must be held before mLongPressRunnable fires.
    public long longDown = 1000;

    // Result of the last Bluetooth write. The worker thread in sendBleCarState sets it before
    // posting message 31, which reads it to choose between success and failure prompts.
    public boolean blewriteStype = false;//ble写入状态
    // Low byte of the remaining fuel. It is held until byte 15 arrives as message 15, which
    // combines the two.
    private int msyyl_str14 = 0;

    private boolean mBleStype = false; //ble蓝牙是否连接上了

    public static Activity instance = null;
    // Reset to 0 by connect whenever a device is found.
    public static int mBleSaoMiaoCount = 0;
	/** Obtain the bluetooth transmission string */
    public static List<String> bleStringList = new ArrayList<String>();
    public boolean bleshowDialogStype = false;
    public String location_String = "";

    // True while a Client1 threshold request runs. It stops initTaiYaData from starting a second
    // one, and Client1 clears it after its single pass.
    private boolean isThreshold = false;
    //守护的按钮状态
    public String jiaoshazt = "";
    public String shoushazt = "";
    public String anquandaizt = "";
    /**
     * 轮子扭曲辅助图片下标
     **/
    public int mIndexHelpPic = 0;

    /**
     * 动画底图集合
     **/
    public String[] mCommBgList = null;
    public int[] mBgList1 = null;
    public int[] mBgList = null;
    public String[] mCommBodyBgList1 = null;
    public String[] mCommBodyBgList = null;
    // The pair of animation resources for a car in motion. setDongHuaImageList replaces it, and
    // setDongHuaImageLists or a drag on ani_image1 picks entry 0 or 1.
    public int[] mVehicleDrivingBgList = {
            R.anim.suv_lights_rear_window_malu,
            R.anim.suv_lights_front_window_malu
    };

    //mpv 车型
    public int[] mBgMPVList = {
            R.drawable.mpv_home_0010000,
            R.drawable.mpv_home_0010001,
            R.drawable.mpv_home_0010002,
            R.drawable.mpv_home_0010003,
            R.drawable.mpv_home_0010004,
            R.drawable.mpv_home_0010005,
            R.drawable.mpv_home_0010006,
            R.drawable.mpv_home_0010007,
            R.drawable.mpv_home_0010008,
            R.drawable.mpv_home_0010009,
            R.drawable.mpv_home_0010010,
            R.drawable.mpv_home_0010012,
            R.drawable.mpv_home_0010013,
            R.drawable.mpv_home_0010014,
            R.drawable.mpv_home_0010015,
            R.drawable.mpv_home_0010016,
            R.drawable.mpv_home_0010017,
    };

    public int[] mBgSUVList = {
            R.drawable.home_0010000,
            R.drawable.home_0010001,
            R.drawable.home_0010002,
            R.drawable.home_0010003,
            R.drawable.home_0010004,
            R.drawable.home_0010005,
            R.drawable.home_0010006,
            R.drawable.home_0010007,
            R.drawable.home_0010008,
            R.drawable.home_0010009,
            R.drawable.home_0010010,
            R.drawable.home_0010012,
            R.drawable.home_0010013,
            R.drawable.home_0010014,
            R.drawable.home_0010015,
            R.drawable.home_0010016,
            R.drawable.home_0010017,
    };

    // The 30 s timer and task armed after a timed start is sent; closeTimeTask cancels both.
    public Timer timerTimingout = null;
    public TimerTask taskTimingout = null;
    // scrNum is the 1-based position of the drag rotation and maxNum is the length of the active
    // frame list; modifySrcL and modifySrcR wrap between them.
    private int scrNum = 1;
    public int maxNum = 0;
    public int reqWidth = 0;
    public int reqHeight = 0;
	// 车门弹出框
    public PopupWindow popupWindowText = null;
    float scaledDensity = 0;
    private Locale curLocale;


    // Set from Data6 bit 3. The avoider button does nothing while it is false.
    public boolean mAvoider = false;
    private MsgReceiver receiver;


    // When not null, each run of getState_runnable passes it to getCarResult.
    private static String ODB_result = null;
    private ProgressDialog progressDialog;

    private NotificationManager NotifiManager;

    // Copy of the last value returned by getDate.
    public static String sn_Date_str = "";

    // Last known value, either "CF" or "SF". It is set from the location status at creation and
    // from F21/F11 in command results. The lock and unlock paths call setDefense only when it
    // differs from the value they aim for.
    public static String CarFD = "CF";

    // Counter that instructionCombination adds to Constants.mKeyCheck and then increments, so each
    // Bluetooth command carries a new counter value.
    public static int mkeyEnd = 1;

    public Vibrator vibrator;
    // Resets the no-device counter so the next failure toasts again, clears onCreateOronResume so
    // prompts are spoken, and goes on to intBleConnect only when location permission is already
    // granted.
    public View.OnClickListener bleFdOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mNoConnectionDev = 0;
            Constants.onCreateOronResume = false;
            if (requestLocationPermissions()) {
                intBleConnect();
            }
        }
    };
		
	    /**
	     * 自定义消息处理对象
	     * 
	     * @see MessageClient
	     */
	    private class MainMessageClient extends MessageClient {
	    	
	      /**
	       * 构造方法
	       * 
	       * @param messageClientType int
	       *            消息处理对象类型
	       */
	      public MainMessageClient(int messageClientType) {
	        super(messageClientType);
	      }
	      /**
	       * 消息队列接收Agreement信息
	       * 
	       * @param command
	       *            Command
	       * @see MessageClient
	       */
	      @Override
	      public int postMessage(Command command) {
	    	// The return value tells MessageManager whether the command was handled: 1 for 1000
	    	// and 0 for any other id.
	    	int commandID = command.getCommandId();
	        int processAgreementTimes = 0;
	        switch (commandID) {
	        case 1000:
	        	
	        	// queryCarList only builds the request and adds it to the Volley queue. The reply
	        	// still arrives in onResponse on the main thread.
	        	new Thread(new Runnable(){
	
	  				@Override
	  				public void run() {
	  					queryCarList();
	  						
	  				}
	  			}).start();
	       		processAgreementTimes = 1 ;
	            break;
	        default:
	            break;
	        }
	        return processAgreementTimes;
	      }
	    }


    // Opens or closes the trunk after a confirmation dialog. It is refused while the car is moving
    // and needs at least one car in the list.
    public View.OnClickListener open_trunk_touch = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            boolean ret = check_add_Car();
            if (ret) {
                String showT_str = "";
                if (Constants.speed) {
                    //在行驶中只作提示
                    synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                    DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
                } else {
                    // The dialog offers "close" only when the trunk is open and the auto-trunk
                    // setting is on; every other case offers "open". WX_fuction sends the same
                    // trunk command either way.
                    if (Constants.trunk_State == true) {//尾部开关为true车尾箱
                        if (Constants.auto_trunk_state == true) {
                            showT_str = getResources().getString(R.string.Turn_close_trunk);
                        } else {
                            showT_str = getResources().getString(R.string.Turn_open_trunk);
                        }
                    } else {
                        showT_str = getResources().getString(R.string.Turn_open_trunk);
                    }
                    //开启或关闭车尾箱
                    CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
                    builder.setMessage(showT_str);
                    builder.setTitle(getResources().getString(R.string.alert_setting_1));
                    builder.setPositiveButton(getResources().getString(R.string.ok),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    WX_fuction();

                                }
                            });
                    builder.setNegativeButton(getResources().getString(R.string.cancel),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }
            }
        }
    };

    // Passes every touch on the start button to getStartImageTouch and consumes it. The long press
    // is timed by hand with mLongPressRunnable.
    public View.OnTouchListener engine_start_image_touch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Constants.onCreateOronResume = false;
            getStartImageTouch(event);
            return true;
        }
    };
    // Asks for ignition only while the engine is off.
    public OnLongClickListener engine_start_image_onLong = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            Constants.onCreateOronResume = false;
            if (!Constants.Engine_state) {
                qidon();
            }

            // Returning false leaves the long click unconsumed, so the view still performs its
            // plain click when the finger lifts.
            return false;
        }
    };

    // Acts only when there is a car and Data6 has reported the avoider bit as 1.
    public View.OnClickListener avoider_power_supply_tounch = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                if (mAvoider) {
                    APS_fucTion();
                }
            }
        }
    };

    // check_add_Car runs first: with no cars it shows the add-car prompt and returns false, and as
    // a side effect it clears mTimingoutStype.
    private OnClickListener unlock_image_touch = new OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                KS_fuction();
            }
        }
    };

    public View.OnClickListener looking_for_car_image_touch = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                XC_fuction();

            }
        }
    };
    private View.OnClickListener lock_image_touch = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                SS_fuction();
            }
        }
    };
    // The middle doors exist only for body type 2. Other types get a toast. For type 2 the popup
    // opens with its switch set from the current left rear door flag.
    private View.OnClickListener left_middle_door_touch = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            if (Constants.mUILogoNumber == 2) {

                boolean ret = check_add_Car();
                if (ret) {
                    if (Constants.speed) {
                        synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                        DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));

                    } else {
                        showMiddleDoorDialog(v, Constants.left_b_door, "left");
                    }
                }
            } else {
                DialogUtil.toast(getActivity(), getResources().getString(R.string.not_currently_an_MPV_model));
            }
        }
    };

    // Same as the left handler, but for the right rear door flag and the "right" label.
    private View.OnClickListener right_middle_door_touch = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            if (Constants.mUILogoNumber == 2) {
                boolean ret = check_add_Car();
                if (ret) {
                    if (Constants.speed) {
                        synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                        DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
                    } else {
                        showMiddleDoorDialog(v, Constants.right_b_door, "right");
                    }
                }
            } else {
                DialogUtil.toast(getActivity(), getResources().getString(R.string.not_currently_an_MPV_model));
            }
        }
    };

    // 每 30 秒重新获取一次位置
    Runnable xThread = new Runnable() {

        @Override
        public void run() {
            handler1.postDelayed(xThread, 30000);
            getLoction();
        }
    };
		/**
		 * 开始轮询
		 */
    private boolean initrunnable = false;
    // The state poll: each run increments ZXLC_COUNT, sends query_OBD through getCarState and
    // reposts itself after threed_time. Start_getState_runnable and Stop_getState_runnable start
    // and stop it.
    Runnable getState_runnable = new Runnable() {

        public void run() {
            ZXLC_COUNT++;

            getCarState();

            if (ODB_result != null) {
                getCarResult(ODB_result);
            }

            // After 50 polls, about 150 s, speech muting set on create or resume is lifted on
            // every run.
            if (ZXLC_COUNT >= 50) {
                Constants.onCreateOronResume = false;
            }
            handler1.postDelayed(getState_runnable, threed_time);

        }
    };

    // Polls the result of a SetDevATAAndOil command every 2 s. Once query_count passes
    // Constants.QURY_TIME, each run also sends Fail_Message, whose handler removes this runnable
    // and resets the count. Replies with cmd_result 2 or 3 stop it earlier.
    Runnable cmd_index_runnable = new Runnable() {

        public void run() {
            handler1.postDelayed(cmd_index_runnable, 2000);
            query_count++;

            query_operator_result(cmd_index);

            if (query_count > Constants.QURY_TIME) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("Fail_Message", 1);

                msg.setData(b);
                Update_Handler_2.sendMessage(msg);

            }
        }
    };

    // Fires after longDown milliseconds of holding the start button with the engine off. In
    // Bluetooth mode, or when the timed-start setting is off, it starts at once; otherwise it
    // opens the timed-start dialog.
    Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mEngineStartStype) {
                DH_fuction();
            } else {
                if (!Constants.start_time_state) {
                    DH_fuction();
                } else {
                    showDownloadDialog("");
                }
            }
        }
    };
    private static final int TOUCH_SLOP = 20;
    ImageView imgBgConnectBg;
    private LinearLayout llRemotelyLayout;

    ImageView imgIsOnline;
    private int startX1;
    private int startX2;

    private long lastonclickTime = 0;

    long time = 0;
    // Hides the blinking OBD icon and explains it in a dialog.
    private View.OnClickListener obd_baojing_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            obd_baojing_image.clearAnimation();
            obd_baojing_image.setVisibility(View.INVISIBLE);
            showInfoDialog(getResources().getString(R.string.obd_baojing));
        }
    };

    // alerm is the alarm text received by MyBroadcastReceiver. Without it only a toast appears.
    // With it, the blinking is stopped, the alarm id kept in the icon's tag is sent to dealAlarm
    // with mark "1", and the stored alarm description is shown.
    private View.OnClickListener baojing_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            if (alerm == null) {
                DialogUtil.toast(mContext, getResources().getString(R.string.Network_data_transmission));
            } else {
                try {
                    alphaAnimation2.cancel();
                    baojing_image.clearAnimation();
                    baojing_image.setVisibility(View.INVISIBLE);
                    // 报警图标的tag保存报警id
                    if (!TextUtils.isEmpty(baojing_image.getTag().toString())) {
                        dealAlarm(baojing_image.getTag().toString(), "1");
                    }
                    if (!TextUtils.isEmpty(alermInfo)) {
                        showInfoDialog(alermInfo);
                    }
                } catch (Exception e) {
                }
            }
        }
    };
	
	// The view is inflated once and reused. onCreateOronResume is set to true here, which mutes
	// the speech for state changes reported right after the screen appears.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if(view == null){
			
			lock = ((WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE)).createMulticastLock("test wifi");
			Constants.onCreateOronResume = true;
			Main_onCreate = true;
			view = inflater.inflate(R.layout.home_layout, container, false);
			
		}
	
	// Both calls run every time a view is requested, so init repeats its registrations and service
	// start on each creation.
	requestForAccess();
	initView();
		
		return view;
	}
	
	/***
	 *2.初始化一些View，包括侧边栏的一些子项
	 *
	 */
	public void initView() {
		// Builds the server URLs, starts the Bluetooth service that init and connect rely on, and
		// then initialises the screen.
		Constants.InitURL();
		mService = new Intent(getActivity(),AutomaticBleService.class);
		getActivity().startService(mService);
		init();               //主页面初始化
	}
	
	public void init() {
		ConfigTools.getSharedPreferences(getActivity());
		mContext = getActivity();
		// ISFIRSTINIT is true only on the first run after install. It then chooses the server pair
		// by locale and stores device id and screen size.
		if(Constants.ISFIRSTINIT == true){      //软件刚刚安装后的第一次运行
			
			initLocalData();
			Constants.ISFIRSTINIT = false;
		}

		
		  // hander is static, rebuilt on each init, and runs on the main thread. Message 0 redraws
		  // lock and engine; 8 switches between motion and still pictures; 14 and 16 drive the OBD
		  // icon; 50 refreshes everything after a state flag changed.
		  hander = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						update_car_ui(CAR_fragment1_State);
						break;
					case 8:
						// Message 8 comes from a speed update. Only moving with the engine on
						// plays the motion animation for the body type (0 car, 1 SUV, 2 MPV,
						// others common body). Any other case stops it and returns to the still
						// picture.
						if(Constants.speed==true && Constants.Engine_state==true){
							if(Constants.mUILogoNumber==0){
								carVehicleInMotion();
							}else if(Constants.mUILogoNumber==1){
								suvVehicleInMotion();
							}else if(Constants.mUILogoNumber==2){
								mpvVehicleInMotion();
							}else{
								commBodyVehicleInMotion();
							}
							ani_image1.setVisibility(View.VISIBLE);
							flipper.setVisibility(View.GONE);
							
						}else{     //热车或者熄火
							ani_image1.setVisibility(View.GONE);
							flipper.setVisibility(View.VISIBLE);
							Constants.mVehicleDrivingStype=false;
							if(M_animaition!=null){
								M_animaition.stop();
								M_animaition=null;
							}
							setCarBgList(false);
						}
						break;
					case 14:
						// obj is obd_fd from dataParsing. Values 0 and 1 hide the OBD icon, and 2
						// starts the blink with the alarm sound, only if the icon was not already
						// visible.
						if (Integer.parseInt(msg.obj.toString()) == 0) {
							alphaAnimation3.cancel();
							obd_baojing_image.clearAnimation();
							obd_baojing_image.setVisibility(View.INVISIBLE);
						}
						else if (Integer.parseInt(msg.obj.toString()) == 1) {
							alphaAnimation3.cancel();
							obd_baojing_image.clearAnimation();
							obd_baojing_image.setVisibility(View.INVISIBLE);
						}else if (Integer.parseInt(msg.obj.toString())==2){
							if(obd_baojing_image.getVisibility()!=View.VISIBLE){
								playSound(5, 3);//播放警报声音
							alphaAnimation3.cancel();
							obd_baojing_image.setVisibility(View.VISIBLE);
							obd_baojing_image.setAnimation(alphaAnimation3);
							alphaAnimation3.start();
							}
						}
						break;
					case 16:
						// obj is whatIllegalOpening. A value of 1 starts the blinking icon and
						// sound once; any other value hides it.
						if (Integer.parseInt(msg.obj.toString()) == 1) {
							if(obd_baojing_image.getVisibility()!=View.VISIBLE){
								playSound(5, 3);//播放警报声音
								alphaAnimation3.cancel();
								obd_baojing_image.setVisibility(View.VISIBLE);
								obd_baojing_image.setAnimation(alphaAnimation3);
								alphaAnimation3.start();
							}
						}else {
							alphaAnimation3.cancel();
							obd_baojing_image.clearAnimation();
							obd_baojing_image.setVisibility(View.INVISIBLE);
						}
						break;
					case 50:
						// Message 50 is posted after every bit change. A stationary car gets the
						// state picture from carVehicleStatus. A moving car gets a refreshed
						// information list and, with the engine on, its motion animation.
						if(Constants.speed==false){
							carVehicleStatus();
						}else{
							setVehicleInformationAdapter();             //设置车辆信息的集合adapter
							
								if(Constants.Engine_state==true){
									ani_image1.setVisibility(View.VISIBLE);
									flipper.setVisibility(View.GONE);
									if(Constants.mUILogoNumber==0){
										carVehicleInMotion();
									}else if(Constants.mUILogoNumber==1){
										suvVehicleInMotion();
									}else if(Constants.mUILogoNumber==2){
										mpvVehicleInMotion();
									}else{
										commBodyVehicleInMotion();
									}
							}
						}
						break;
				   
					default:
						break;
					}
				}
			};
			
		// The order matters. initViewBgCommbody fills mCommBgList before setCarBgList reads it,
		// and initViews finds flipper and ani_image1 before setCarBgList, initSlideView and
		// setListeners use them.
		initValues();
		initViewBgCommbody();
		initViews();    //初始化车俩信息显示
		initSoundPool();
		setCarBgList(true);
		initSlideView();    //初始化
		setListeners();     // 类中所有的控件初始化完 侦听做这个
		time_obd_types = getResources().getStringArray(R.array.starttime_code);
		
		registerReceiver();
		
		// One receiver instance handles all four alarm-related actions.
		mBroadcastReceiver = new MyBroadcastReceiver();
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("connect_action"));
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("alarm_car_action"));
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("alarm_id_action"));
		//去掉故障警讯
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("deal_alarm_car_action"));
		Constants.BLE_STYPE=true;
		// mHandler takes Bluetooth data and connection events. Case 0 splits a byte into bits;
		// cases 2, 3, 8 and 9 route bits to Data0, Data1, Data6 and Data7; cases 5 to 17 parse
		// single byte values; cases 30 to 38 react to connection results.
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// A late scan or write result that comes after the screen has gone is dropped.
				if (!isAdded()) return;
				int bitindex = 0, bitdata = 0;
				switch (msg.what) {
				// Case 0 reverses the binary text and re-posts each character as a bit, with what
				// set to the byte's handler code. For example "10000011" becomes "11000001", so
				// position i is bit i counted from the right of the original text.
				case 0:
					int bitindex1 = msg.arg1;
					String bitstring = msg.obj.toString();
					bitdata = 0;
					String get2ByteToString = get2ByteToString(bitstring);
					for(int i=0;i<get2ByteToString.length();i++){
					bitdata = get2ByteToString.charAt(i)-48;
					Message m = mHandler.obtainMessage();
					m.what = bitindex1;
					m.arg1 = i;
					m.arg2 = bitdata;
					mHandler.sendMessage(m);
					}
					break;
				case 2:
					bitindex = msg.arg1;
					bitdata = msg.arg2;
					Data0(bitindex, bitdata);
					break;
				case 3:
					bitindex = msg.arg1;
					bitdata = msg.arg2;
					Data1(bitindex, bitdata);
					break;
			
				case 5:
					// The speed byte is hex; any value above 0, such as "3C" for 60, counts as
					// moving. Message 8 is forwarded to hander to switch the picture.
					int speed = Integer.parseInt(msg.obj.toString(), 16);
					
					if(speed>0){
						Constants.speed=true;
					}else{
						Constants.speed=false;
					}
					
					send_Fragment_Msg(hander, speed, 8);
					break;
				case 6:
					String lkps = (String) msg.obj;
				     // Engine speed bytes: the low byte is stored as is and the high byte
				     // multiplied by 256.
				     FDJZS_data4 = Integer.parseInt(lkps, 16)*1;
					break;
				case 7:
					String lkps1 = (String) msg.obj;
				     FDJZS_data5 = Integer.parseInt(lkps1, 16)*256;
		
					break;
				case 8:
					bitindex = msg.arg1;
					bitdata = msg.arg2;
					// 第六个字节
					Data6(bitindex, bitdata);
					break;
				case 9:
					bitindex = msg.arg1;
					bitdata = msg.arg2;
					// 第七个字节
					Data7(bitindex, bitdata);
					break;
				case 10:
					if(msg.obj!=null){
						 String str = msg.obj.toString();
						 // The three mileage bytes are scaled by 1, 256 and 65536. Only the third
						 // byte (case 12) sums and shows them, so it must arrive last, as
						 // Data21Analysis sends it.
						 Mileage_data0 = Integer.parseInt(str, 16)*1;
					}
					break;
				case 11:
					if(msg.obj!=null){
						 String str11 = msg.obj.toString();
						 Mileage_data1 = Integer.parseInt(str11, 16)*256;
					}
					break;
				case 12:
					if(msg.obj!=null){
						 String str12 = msg.obj.toString();
						 Mileage_data2 = Integer.parseInt(str12, 16)*256*256;
						 Mileage = Mileage_data2+Mileage_data1+Mileage_data0;
						 tvMileage.setText(Mileage+getResources().getString(R.string.Km));
					}
					break;
				case 13:
					/***蓄电池电压******/
					if(msg.obj!=null){
						 String str13 = msg.obj.toString();
						 // Battery voltage in tenths: "7E" is 126, shown as 12.6 V.
						 int voltage=Integer.parseInt(str13, 16);
						 Voltage=(double)voltage/10;
						 tvPowertext.setText(String.valueOf(Voltage)+" V");
					}
					break;
				case 14:
					if(msg.obj!=null){
						 String str14 = msg.obj.toString();
						 bleStringList.add("bitindex14:"+str14);
						 // Keeps the low fuel byte until case 15 arrives.
						 msyyl_str14=Integer.parseInt(str14, 16);
					}
				
					break;
				case 15:
					if(msg.obj!=null){
						 String str15 = msg.obj.toString();
						 bleStringList.add("bitindex15:"+str15);
						 double syyl_str=0.0; 
						 // Remaining fuel in tenths of a litre from two bytes: "F4" then "01" give
						 // 244 + 256 = 500, shown as 50.0L.
						 int msyyl= Integer.parseInt(str15, 16);
						 msyyl=msyyl*256;
						 syyl_str=(msyyl_str14+msyyl)/10.0; 
						 tvRemainingFuel.setText(String.valueOf(syyl_str)+"L");	
					}
					
						break;
				case 16:
				if(msg.obj!=null){
					 String str16 = msg.obj.toString();
					 // Remaining range from two bytes. Case 17 adds the high byte, stored ×256,
					 // and shows the sum: "2C" then "01" give 44 + 256 = 300.
					 mileage_data4 = Integer.parseInt(str16, 16)*1;
				}
					break;
				case 17:
					if(msg.obj!=null){
						 String str17 = msg.obj.toString();
						 mileage_data5 = Integer.parseInt(str17, 16)*256;
						 tvFurtherMileage.setText(String.valueOf(mileage_data5+mileage_data4)+getResources().getString(R.string.Km));
						}
						 
					break;
				case 30:		
					// A device has connected. Mode flags are set, the Bluetooth switch icon is
					// turned on, and the screen switches to Bluetooth mode.
					mBleStype=false;
					Constants.BLESTYPE=true;
					bleshowDialogStype=false;
					if(Constants.BLESTYPE==true){
						if(ble_fd_image!=null){
							ble_fd_image.setBackgroundResource(R.drawable.checkbox_on);
							imgBgConnectBg.setVisibility(View.VISIBLE);
						}
						Constants.mBleSwitch=true;
						displayBluetoothCarView(true);
					}
					closeProgressDialog();
					break;
				case 31:
					// Result of a Bluetooth write, posted by the worker thread in sendBleCarState.
					if(blewriteStype){
						Voice_prompt();
					}else{
						Voice_prompt_failure();
					}
					
					closeProgressDialog();
					break;
				case 32:
					// Disconnected. Reverts the switch and leaves Bluetooth mode only when the
					// mode flag was still set.
					if(Constants.BLESTYPE==true&&ble_fd_image!=null){
						ble_fd_image.setBackgroundResource(R.drawable.checkbox_off);
						imgBgConnectBg.setVisibility(View.GONE);
						Constants.mBleSwitch=false;
						displayBluetoothCarView(false);
					}
					closeProgressDialog();
					Constants.mDisconnectBle = false;
					break;
				case 33:
					setinitview();
					
					break;
				case 34:
					// A Bluetooth state frame arrived. The frame is parsed on a new thread, and
					// setCarStatus posts the resulting per-byte messages back to this handler.
					closeProgressDialog();
					Constants.mVehicleStatusStype = false;
					if(msg.obj!=null){
						final String obj = msg.obj.toString();
					    new Thread(new Runnable() {
							@Override
							public void run() {
								if(!StringUtil.isEmpty(obj.toString()))
								setCarStatus(obj.toString());
							}
						}).start();
					}
					break;
				case 35:
					if(Constants.BLESTYPE==true&&ble_fd_image!=null){
						ble_fd_image.setBackgroundResource(R.drawable.checkbox_off);
						imgBgConnectBg.setVisibility(View.GONE);
						Constants.mBleSwitch=false;
						displayBluetoothCarView(false);
					}
					closeProgressDialog();
					// No device found. The toast shows only for the first such event since the
					// counter was last reset.
					mNoConnectionDev++;
					if(mNoConnectionDev==1){
					Toast.makeText(getActivity(), getResources().getString(R.string.no_device_is_available_for_connection), 8).show();
					}
					break;
				case 36:
					if(Constants.BLESTYPE==true&&ble_fd_image!=null){
						ble_fd_image.setBackgroundResource(R.drawable.checkbox_off);
						Constants.mBleSwitch=false;
						imgBgConnectBg.setVisibility(View.GONE);
						displayBluetoothCarView(false);
					}
					closeProgressDialog();
					Toast.makeText(getActivity(), getResources().getString(R.string.bluetooth_connection_failed), 8).show();
					break;
				case 37:
					closeProgressDialog();
					// The connection was stopped. Unlike 32 and 36, it clears Constants.BLESTYPE
					// itself before reverting the switch.
					Constants.BLESTYPE=false;
					if(ble_fd_image!=null){
					ble_fd_image.setBackgroundResource(R.drawable.checkbox_off);
					Constants.mBleSwitch=false;
					imgBgConnectBg.setVisibility(View.GONE);
					displayBluetoothCarView(false);
					}
					
					Toast.makeText(getActivity(), getResources().getString(R.string.bluetooth_connection_failed), 8).show();
					
					break;
				case 38:
					closeProgressDialog();
					// This check runs before the increment, so this first toast shows only when
					// exactly one earlier no-device event happened.
					if(!Constants.mConnectableDeviceStype&&mNoConnectionDev==1){
						Toast.makeText(getActivity(), getResources().getString(R.string.no_device_is_available_for_connection), 8).show();
					}
					mNoConnectionDev++;
					if(mNoConnectionDev==1){
						Toast.makeText(getActivity(), getResources().getString(R.string.no_device_is_available_for_connection), 8).show();
					}
					
					if(Constants.BLESTYPE){
					bleshowDialogStype=false;
					ble_fd_image.setBackgroundResource(R.drawable.checkbox_on);
					imgBgConnectBg.setVisibility(View.VISIBLE);
					Constants.mBleSwitch=true;
					displayBluetoothCarView(true);
					}else{
					ble_fd_image.setBackgroundResource(R.drawable.checkbox_off);
					imgBgConnectBg.setVisibility(View.GONE);
					Constants.mBleSwitch=false;
					displayBluetoothCarView(false);
					}
				
					break;
				}
			}
		};//new Handler
		Log.e(TAG,"===========mNoNetworkBluetooth==========="+Constants.mNoNetworkBluetooth);
		// Bluetooth-only start: with no server, the cached car list from ConfigTools is used. The
		// default Bluetooth device chooses the title, falling back to the first car. The method
		// then returns before any server request is needed.
		if(Constants.mNoNetworkBluetooth){
			Log.e(TAG,"===========ConfigTools.getDailyForecast()==========="+ConfigTools.getDailyForecast().size());
			if(ConfigTools.getDailyForecast()!=null && ConfigTools.getDailyForecast().size()>0){
				setInitView(ConfigTools.getDailyForecast());
				startCustomService(ConfigTools.getDailyForecast());
				
				for(int i=0; i<ConfigTools.getDailyForecast().size(); i++){
					if(ConfigTools.getConfigValue(Constants.Ble_default_Dev, "").equals(((CarItem) ConfigTools.getDailyForecast().get(i)).getDev_id())){
						locationTitle = ((CarItem) ConfigTools.getDailyForecast().get(i)).getDev_car_number();
						break;
				}
					
				}
				
				if(locationTitle==null || locationTitle.equals("")){
					locationTitle = ((CarItem) ConfigTools.getDailyForecast().get(0)).getDev_car_number();
				}
				
				Command cmd = new Command();
				cmd.setCommandId(104);
				MessageManager.postMessage(cmd); 
				
				setSPData(app.getCarList());
				
				setinitview();
				return;
			}
			
			
		}
		
	}


    // Builds the parallel arrays from the car list, one index per car. The arrays are replaced,
    // not grown, so their length always matches the list passed in.
    public void setSPData(List<CarItem> result) {
        if (result != null) {
            int num = result.size();
            try {
                carNameArray = new String[num];
                carCodeArray = new String[num];
                carSNArray = new String[num];
                carBleMacArray = new String[num];
                carUserIdArray = new String[num];
                carNameArray[0] = getResources().getString(R.string.select_car);
                for (int i = 0; i < num; i++) {
                    carNameArray[i] = result.get(i).getDev_car_number();
                    carCodeArray[i] = result.get(i).getDev_id();
                    carSNArray[i] = result.get(i).getDev_SN();
                    carBleMacArray[i] = result.get(i).getMac();
                    carUserIdArray[i] = result.get(i).getUser_id();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    //服务开启相关
    private void startCustomService(List<CarItem> carList) {
        // Starts TJBService only when it is not already running. From Android O on, a started
        // background service must be a foreground service, hence the split.
        if (carList != null && !AppUtil.isServiceRunning(getActivity(), "com.app.smt.services.TJBService")) {
            Intent intentm = new Intent(getActivity(), TJBService.class);
            intentm.putExtra("carcodestr", TJBService.getSelectedCarCodes(carList));
            intentm.putExtra("loginusinid", ConfigTools.getConfigValue("loginusinid", "0"));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intentm);
            } else {
                getActivity().startService(intentm);
            }
        }
    }


    /**
     * 初始化车辆滑动状态
     **/
    public void initCarBgList() {
        // Chooses the frame lists for the body type: 0 car, 1 SUV, 2 MPV, and anything higher uses
        // the image files of a common body.
        if (Constants.mUILogoNumber == 0) {
            mBgList1 = mCBgList;
            mBgList = mCBgList;
        } else if (Constants.mUILogoNumber == 1) {
            mBgList1 = mBgSUVList;
            mBgList = mBgSUVList;
        } else if (Constants.mUILogoNumber == 2) {
            mBgList1 = mBgMPVList;
            mBgList = mBgMPVList;
        } else {
            mCommBodyBgList1 = mCommBgList;
            mCommBodyBgList = mCommBgList;
        }
        Constants.mCarVehicleSliding = true;
    }

    /**
     * 设置车辆的滑动和静止状态
     **/
    public void setCarBgList(boolean onResume) {
        // While the intro animation still exists and the call comes from start-up, the still frame
        // is drawn only when the animation ends. Otherwise the current frame is drawn at once and
        // the motion or state picture is chosen.
        initCarBgList();
        if (firstAnimation != null && onResume) {
            getFirstAnimationEnds(firstAnimation);
        } else {
            if (Constants.mUILogoNumber > 2) {
                maxNum = mCommBodyBgList.length;
                flipper.setImageDrawable(Drawable.createFromPath(mCommBodyBgList[mIndexHelpPic]));
            } else {
                maxNum = mBgList.length;
                flipper.setImageResource(mBgList[mIndexHelpPic]);
            }
            setCarAnimationView();
        }
    }


    /**
     * 设置车辆的动画状态和静止状态
     **/
    public void setCarAnimationView() {
        // Stationary cars get the state picture. Moving cars refresh the information list and,
        // with the engine running, replace the still picture with the motion animation.
        if (!Constants.speed) {
            carVehicleStatus();
        } else {
            setVehicleInformationAdapter();
            if (Constants.Engine_state) {
                if (Constants.mUILogoNumber == 0) {
                    carVehicleInMotion(); // 车辆的动画
                } else if (Constants.mUILogoNumber == 1) {
                    suvVehicleInMotion(); // SUV的动画
                } else if (Constants.mUILogoNumber == 2) {
                    mpvVehicleInMotion(); // MPV的动画
                } else {
                    commBodyVehicleInMotion();
                }
                ani_image1.setVisibility(View.VISIBLE);
                flipper.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取帧动画播放时间
     **/
    public void getFirstAnimationEnds(AnimationDrawable animationDrawable) {
        // The wait is the sum of all frame durations: for example, 20 frames of 60 ms each give
        // 1200 ms.
        int duration = 0; //总用时
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // Posted through handler1, so onDestroyView drops it if the view goes first.
        handler1.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 帧动画播放完毕后，停止播放动画，设置帧动画为空。
                if (firstAnimation != null) {
                    firstAnimation.stop();
                    firstAnimation = null;
                }
                Constants.mCarVehicleSliding = true;
                if (Constants.mUILogoNumber > 2) {
                    maxNum = mCommBodyBgList.length;
                    flipper.setImageDrawable(Drawable.createFromPath(mCommBodyBgList[mIndexHelpPic]));
                } else {
                    maxNum = mBgList.length;
                    flipper.setImageResource(mBgList[mIndexHelpPic]);
                }
                carVehicleStatus();
            }
        }, duration);
    }

    // Selects the current car. With no saved CAR_ID, or a saved id no longer in carCodeArray, it
    // takes entry 0. Otherwise it takes the saved car's index. It copies that entry into
    // Constants, stores it in preferences and tells app the control target.
    public void setinitview() {
        if (Constants.CAR_ID.equals("")) {
            Constants.CAR_ID = carCodeArray[0];
            Constants.CAR_NUM = carNameArray[0];
            Constants.Dev_SN = carSNArray[0];
            Constants.Dev_MAC = carBleMacArray[0];
            Constants.User_id = carUserIdArray[0];
            Constants.DEVBLEMAC = carBleMacArray[0];
            Constants.UserBleId = carUserIdArray[0];
            Constants.ITEM_POSITION = 0;
            ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
            ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);

            queryCarDetail(Constants.CAR_ID);
            ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
            ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
            ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);
            app.setControlTarget(carCodeArray[0]);
            if (mActivity.tvTitleText != null && mActivity.mTabId == 0) {
                mActivity.tvTitleText.setText(Constants.CAR_NUM);
            }
        } else {
            // isHave is checked before isHaveId because isHaveId returns 0 both for a match at
            // index 0 and for no match.
            if (isHave(carCodeArray, Constants.CAR_ID)) {
                int switchId = isHaveId(carCodeArray, Constants.CAR_ID);
                Constants.CAR_ID = carCodeArray[switchId];
                Constants.CAR_NUM = carNameArray[switchId];
                Constants.Dev_SN = carSNArray[switchId];
                Constants.Dev_MAC = carBleMacArray[switchId];
                Constants.User_id = carUserIdArray[switchId];
                Constants.DEVBLEMAC = carBleMacArray[switchId];
                Constants.UserBleId = carUserIdArray[switchId];
                Constants.ITEM_POSITION = switchId;
                ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
                ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
                ConfigTools.setConfigValue(Constants.car_number, carNameArray[switchId]);
                ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
                ConfigTools.setConfigValue("DEV_SN", carSNArray[switchId]);
                app.setControlTarget(Constants.CAR_ID);
                if (mActivity.tvTitleText != null && mActivity.mTabId == 0) {
                    mActivity.tvTitleText.setText(Constants.CAR_NUM);
                }
            } else {
                Constants.CAR_ID = carCodeArray[0];
                Constants.CAR_NUM = carNameArray[0];
                Constants.Dev_SN = carSNArray[0];
                Constants.Dev_MAC = carBleMacArray[0];
                Constants.User_id = carUserIdArray[0];
                Constants.DEVBLEMAC = carBleMacArray[0];
                Constants.UserBleId = carUserIdArray[0];
                ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
                Constants.ITEM_POSITION = 0;
                ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
                ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
                ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
                ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);
                if (mActivity.tvTitleText != null && mActivity.mTabId == 0) {
                    mActivity.tvTitleText.setText(Constants.CAR_NUM);
                }
                app.setControlTarget(carCodeArray[0]);
            }
        }
    }

    /**
     * 切换到蓝牙模式的处理准备
     **/
    public void displayBluetoothCarView(boolean type) {
        // Entering Bluetooth mode routes commands over Bluetooth and unmutes speech. Leaving it
        // clears Constants.ble_fd_state, so commands go back to UDP.
        if (type) {
            mEngineStartStype = true;
            Constants.onCreateOronResume = false;
        } else {
            Constants.ble_fd_state = false;
            mEngineStartStype = false;
        }
    }


    /**
     * 提示发送失败，并语音播报
     **/
    public void Voice_prompt_failure() {
        // The toast always shows; speech is given only when a command name is pending, which is
        // then cleared.
        DialogUtil.toast(mContext, voice_string + getResources().getString(R.string.response_send_fail));
        if (!voice_string.equals("")) {
            synthetizeInSilence(voice_string + getResources().getString(R.string.response_send_fail));
            voice_string = "";
        }
    }

    // These actions come from the Bluetooth service side and are handled by MsgReceiver.
    private void registerReceiver() {
        receiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.update.device.list");
        filter.addAction("action.connected.one.device");
        filter.addAction("action.receive.message");
        filter.addAction("action.model.switching");
        filter.addAction("action.stop.connect");
        filter.addAction("action.complete.connect");
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 接受车辆状态
     **/
    public void setCarStatus(String result) {
        // Logs the frame for the debug dialog, stores the time it arrived and sends its
        // space-separated hex bytes to Data21Analysis. In Bluetooth-only mode the frame itself is
        // also stored as bleData21.
        bleStringList.add("ble数据：" + result);

        String[] carbyte = result.split(" ");
        if (Constants.mNoNetworkBluetooth) {
            ConfigTools.setConfigValue("bleDataTime", getDate_self());
            ConfigTools.setConfigValue("bleData21", result);
        }
        ConfigTools.setConfigValue("bleDataTime", getDate_self());
        Data21Analysis(carbyte);

    }

    /**
     *  获取数据 设置车辆状态
     */
    public void setCarStatusValue(String result) {
        // The same as setCarStatus without the debug log, used when a stored frame is replayed.
        String[] carbyte = result.split(" ");
        if (Constants.mNoNetworkBluetooth) {
            ConfigTools.setConfigValue("bleDataTime", getDate_self());
            ConfigTools.setConfigValue("bleData21", result);
        }
        ConfigTools.setConfigValue("bleDataTime", getDate_self());
        Data21Analysis(carbyte);
    }

    public boolean controlResult(String sssr) {
        boolean stye = true;
        return stye;
    }

    /**
     * 蓝牙数据校验
     */
    public boolean bleDataDerification(String carkey) {
        // Checksum test of a space-separated hex frame with more than 10 bytes. Byte 1 gives a
        // length n, bytes 0 to n+1 are summed, the low byte of the sum is inverted, and the result
        // is compared with byte 10. For example, a sum of 0x1F3 has low byte 0xF3, which inverted
        // is 0x0C, so byte 10 must be "0C".
        boolean stye = false;
        String carmodult[] = carkey.split(" ");
        if (carmodult.length > 10) {
            int mdata = 0;
            for (int i = 0; i < carmodult.length; i++) {
                int length = Integer.parseInt(carmodult[1], 16);
                int lengths = length + 2;
                if (i == lengths) {
                    break;
                } else {
                    mdata = mdata + Integer.parseInt(carmodult[i], 16);
                }
            }

            String aaa = Integer.toHexString(mdata);
            // Integer.valueOf(...).byteValue keeps only the low 8 bits of the sum.
            byte newby = Integer.valueOf(aaa, 16).byteValue();//取最后两位
            byte newby1 = (byte) (newby ^ 0xff);
            // Masking with 0xff turns the signed byte back into 0 to 255 before the comparison.
            int aa1 = newby1 & 0xff;

            int data = Integer.parseInt(carmodult[10], 16);
            if (aa1 == data) {
                stye = true;
            }
        } else {
            stye = false;
        }
        return stye;
    }

    /**
     * 按字节下标把车辆状态数据逐个发送给mHandler
     */
    public void Data21Analysis(String[] carmodult) {
        // Maps frame byte indexes to mHandler codes. Bytes 0, 1, 6 and 7 go as binary text to case
        // 0, to be split into bits for Data0, Data1, Data6 and Data7. Bytes 3, 4, 5, 8 to 11 and
        // 14 to 17 go as raw hex to cases 5 to 17. Bytes 2, 12, 13 and anything past 17 are
        // skipped.
        for (int i = 0; i < carmodult.length; i++) {
            String er = ConstantUtils.hexString2binaryString(carmodult[i]);
            if (i == 0) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 0;
                msgtoserver.arg1 = 2;
                msgtoserver.obj = er;
                mHandler.sendMessage(msgtoserver);
            } else if (i == 1) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 0;
                msgtoserver.arg1 = 3;
                msgtoserver.obj = er;
                mHandler.sendMessage(msgtoserver);
            } else if (i == 2) {
                // 不处理
            } else if (i == 3) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 5;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 4) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 6;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 5) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 7;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 6) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 0;
                msgtoserver.arg1 = 8;
                msgtoserver.obj = er;
                mHandler.sendMessage(msgtoserver);
            } else if (i == 7) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 0;
                msgtoserver.arg1 = 9;
                msgtoserver.obj = er;
                mHandler.sendMessage(msgtoserver);
            } else if (i == 8) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 10;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 9) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 11;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);

            } else if (i == 10) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 12;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 11) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 13;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 12 || i == 13) {
                // 不处理
            } else if (i == 14) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 14;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 15) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 15;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 16) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 16;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            } else if (i == 17) {
                Message msgtoserver = mHandler.obtainMessage();
                msgtoserver.what = 17;
                msgtoserver.obj = carmodult[i];
                mHandler.sendMessage(msgtoserver);
            }
        }
    }


    /**
     * Hex字符串转byte数组，空字符串返回null
     */
    public static byte[] hexStringToBytes(String hexString) {
        // Two hex characters per byte, case-insensitive: "1a2B" gives {0x1A, 0x2B}. An odd final
        // character is dropped, and null or empty input gives null.
        byte[] bytes;
        if (hexString != null && !hexString.equals("")) {
            String upper = hexString.toUpperCase();
            int length = upper.length() / 2;
            char[] hexChars = upper.toCharArray();
            bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
            }
        } else {
            bytes = null;
        }
        return bytes;
    }

    private static byte charToByte(char c) {
        // The position in the digit string is the digit's value, so 'C' gives 12.
        return (byte) "0123456789ABCDEF".indexOf(c);
    }


    // Returns the characters in reverse order, for example "0011" gives "1100". mHandler case 0
    // uses it so that index i is bit i.
    public String get2ByteToString(String key) {
        String keystr = "";
        for (int i = key.length() - 1; i >= 0; i--) {
            char eer = key.charAt(i);
            keystr += String.valueOf(eer);
        }
        return keystr;
    }

    /**
     * 蓝牙连接数据
     */
    public void connect(EntityDevice device) {
        // When called without a device, it looks for one in the service's scan list whose address
        // matches Constants.DEVBLEMAC, ignoring case.
        if (device == null) {
            String nameble = Util.getMacaddres(Constants.DEVBLEMAC);
            for (int i = 0; i < new AutomaticBleService().bleList.size(); i++) {
                if (nameble.toLowerCase().equals(new AutomaticBleService().bleList.get(i).getAddress().toLowerCase())) {
                    device = new AutomaticBleService().bleList.get(i);
                    break;
                }
            }
        }

        // Connects only when Bluetooth connection is enabled and a MAC is set, and only when not
        // already in Bluetooth mode. mConnectableDeviceStype records that a device was found.
        if (device != null && Constants.mBleConnect && !StringUtil.isEmpty(Constants.DEVBLEMAC)) {
            Constants.mConnectableDeviceStype = true;
            mBleSaoMiaoCount = 0;
            if (!Constants.BLESTYPE) {
                BluetoothController.getInstance().connect(device);
            }
        }
        // Message 38 follows only when no connectable device has been found.
        if (mHandler != null && !Constants.mConnectableDeviceStype) {
            Message message = mHandler.obtainMessage();
            message.what = 38;
            mHandler.sendMessage(message);
        }
    }

    // Lets the Bluetooth side report a disconnection without holding a reference to the fragment.
    public static void setMhoyr() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(32);
        }
    }

    // Lets the Bluetooth side report a failed search without holding a reference to the fragment.
    public static void setMhoyrFlse() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(38);
        }
    }


    // Releases the old pool first, because initViews and this method run again on every
    // onCreateView. The pool allows 7 streams on stream type 3 (music), and keys 1 to 7 map to the
    // loaded sounds.
    public void initSoundPool() {
        if (sp != null) {
            sp.release();
        }
        sp = new SoundPool(7, 3, 0);//第一个参数为同时播放数据流的最大个数，第二数据流类型，第三为声音质量
        spMap = new HashMap<Integer, Integer>();
        spMap.put(1, sp.load(getActivity(), R.raw.e_start, 1));
        spMap.put(2, sp.load(getActivity(), R.raw.lock, 1));
        spMap.put(3, sp.load(getActivity(), R.raw.baoj, 1));
        spMap.put(4, sp.load(getActivity(), R.raw.baojing_xc, 1));
        spMap.put(5, sp.load(getActivity(), R.raw.baojing2, 1));
        spMap.put(6, sp.load(getActivity(), R.raw.houbx, 1));
        spMap.put(7, sp.load(getActivity(), R.raw.xihuo, 1));
    }

    /**
     * 获取View的高或宽
     */
    public static int getViewHeight(View view, boolean isHeight) {
        // Measures the view without constraints and returns its natural height or width. A null
        // view gives 0.
        int width = 0;
        if (view != null) {
            if (isHeight) {
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(height, View.MeasureSpec.UNSPECIFIED);
                width = view.getMeasuredHeight();
            } else {
                int length = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                view.measure(View.MeasureSpec.UNSPECIFIED, length);
                width = view.getMeasuredWidth();
            }

        }
        return width;
    }

    /**
     * @ 作用 初始化相关组件和数据
     */
    private void initViews() {
        // Finds the views, starts the 30 s location loop and schedules the intro animation. It
        // also creates the two blinking animations used by the alarm icons.
        engine_start_image = (ImageView) view.findViewById(R.id.engine_start_image);
        flipper = (ImageView) view.findViewById(R.id.ViewFlipper01);
        unlock_image = (ImageView) view.findViewById(R.id.unlock_image);
        imgIsOnline = (ImageView) view.findViewById(R.id.imgIsOnlineId);
        ble_fd_image = (ImageView) view.findViewById(R.id.ble_fd_image);
        lock_image = (ImageView) view.findViewById(R.id.lock_image);
        open_trunk = (LinearLayout) view.findViewById(R.id.open_trunk_image);
        imgAvoider = (ImageView) view.findViewById(R.id.imgAvoiderId);
        looking_for_car_image = (LinearLayout) view.findViewById(R.id.looking_for_car_image);

        llLeftMiddleLayout = (LinearLayout) view.findViewById(R.id.llLeftMiddleLayoutId);
        llRightMiddleLayout = (LinearLayout) view.findViewById(R.id.llRightMiddleLayoutId);

        Ceseimage = (ImageView) view.findViewById(R.id.Ceseimage);
        Ceseimage.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (addDialog != null) {
                    addDialog.dismiss();
                }
                showAddDeviceDialog();
            }
        });

        shoushazt = getResources().getString(R.string.shoushazt_1);
        mVehicleInformationList = (ScrollDisabledListView) view.findViewById(R.id.mVehicleInformationListId);
        // Posting at once means the first location request goes out immediately, and then every 30
        // s.
        handler1.post(xThread);

        sCrollViewLayout = (MyScrollView) view.findViewById(R.id.sCrollViewLayoutId);
        //检测口在网络连接上是否成功
        imgBgConnectBg = (ImageView) view.findViewById(R.id.imgBgConnectBgId);
        baojing_image = (ImageView) view.findViewById(R.id.baojing_image);
        obd_baojing_image = (ImageView) view.findViewById(R.id.obd_baojing_image);
        ani_image1 = (ImageView) view.findViewById(R.id.ani_1);
        ani_image1.setVisibility(View.GONE);

        //本地动画加载
        handler1.postDelayed(new Runnable() {

            @Override
            public void run() {
                // 设置动画的背景
                if (Constants.mUILogoNumber == 0) {
                    flipper.setImageResource(R.anim.car_first_animation);
                } else if (Constants.mUILogoNumber == 1) {
                    flipper.setImageResource(R.anim.suv_first_animation);
                } else if (Constants.mUILogoNumber == 2) {
                    flipper.setImageResource(R.anim.mpv_first_animation);
                } else {
                    if (mCommBgList != null) {
                        Log.e(TAG, "==============aDrawables==============");
                        AnimationDrawable aDrawables = doStartAnimation(mCommBgList);
                        flipper.setImageDrawable(aDrawables);
                    }

                }
                firstAnimation = (AnimationDrawable) flipper.getDrawable();
                firstAnimation.setOneShot(true);
                firstAnimation.start();
                getFirstAnimationEnds(firstAnimation);
            }
        }, 1000);
        ble_fd_image.setOnClickListener(bleFdOnClickListener);
        rlRemotelyLayout = (RelativeLayout) view.findViewById(R.id.rlRemotelyLayoutId);
        rlInformationLayout = (RelativeLayout) view.findViewById(R.id.rlInformationLayoutId);
        rlRemotelyLayout.setOnClickListener(this);
        rlInformationLayout.setOnClickListener(this);
        online_monitor_image = (Button) view.findViewById(R.id.online_monitor_image);
        online_follow_image = (Button) view.findViewById(R.id.online_follow_image);
        online_follow_image.setOnClickListener(this);
        online_monitor_image.setOnClickListener(this);
        online_follow_XianTiaoId = (ImageView) view.findViewById(R.id.online_follow_XianTiaoId);
        online_monitor_XianTiaoId = (ImageView) view.findViewById(R.id.online_monitor_XianTiaoId);

        llRemotelyLayout = (LinearLayout) view.findViewById(R.id.llRemotelyLayoutId);
        llInformationLayout = (LinearLayout) view.findViewById(R.id.llInformationLayoutId);
        tvPowertext = (TextView) view.findViewById(R.id.tvPowertextId); //电量
        tvFurtherMileage = (TextView) view.findViewById(R.id.tvFurtherMileageId); //续航里程
        tvMileage = (TextView) view.findViewById(R.id.tvMileageId); //总里程
        tvRemainingFuel = (TextView) view.findViewById(R.id.tvRemainingFuelId);//剩余油量
        tvOnlineState = (TextView) view.findViewById(R.id.tvOnlineStateId);//在线状态
        imgIsAcc = (ImageView) view.findViewById(R.id.imgIsAccId);
        tvIsAcc = (TextView) view.findViewById(R.id.tvIsAccId);
        tvGodsPerspective = (TextView) view.findViewById(R.id.tvGodsPerspectiveId);
        // Only swaps the icon on press and release. Returning false lets the view's own touch
        // handling continue.
        tvGodsPerspective.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.gods_perspective_btn_up);
                    tvGodsPerspective.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    Drawable drawableLeft = getResources().getDrawable(R.drawable.gods_perspective_btn_down);
                    tvGodsPerspective.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                }
                return false;
            }
        });

        // Both blinks fade between 10% and 100% opacity in 300 ms each way and reverse 100000
        // times, which looks endless on screen.
        alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation2.setDuration(300);// dur
        alphaAnimation2.setRepeatCount(100000);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);

        alphaAnimation3 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation3.setDuration(300);// dur
        alphaAnimation3.setRepeatCount(100000);
        alphaAnimation3.setRepeatMode(Animation.REVERSE);

    }

    /**
     * @ 作用 设置监听
     */
    private void setListeners() {
        // The long press is the ignition path when the engine is off. The plain click asks to stop
        // the engine only when it is on.
        engine_start_image.setOnLongClickListener(engine_start_image_onLong);
        engine_start_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onCreateOronResume = false;
                if (Constants.Engine_state) {
                    CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
                    builder.setMessage(getResources().getString(R.string.Turn_off_engine));
                    builder.setTitle(getResources().getString(R.string.alert_setting_1));
                    builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                            XH_fuction();
                        }
                    });
                    builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();
                }
            }
        });
        unlock_image.setOnClickListener(unlock_image_touch);
        looking_for_car_image.setOnClickListener(looking_for_car_image_touch);
        lock_image.setOnClickListener(lock_image_touch);
        open_trunk.setOnClickListener(open_trunk_touch);
        llLeftMiddleLayout.setOnClickListener(left_middle_door_touch);
        llRightMiddleLayout.setOnClickListener(right_middle_door_touch);
        baojing_image.setOnClickListener(baojing_click);
        obd_baojing_image.setOnClickListener(obd_baojing_click);
        imgAvoider.setOnClickListener(avoider_power_supply_tounch);
    }

    /**
     * @ 作用 申请定位权限，已全部授权时返回 true
     */
    private boolean requestLocationPermissions() {
        // Returns true only when every location permission is already granted. Otherwise it
        // requests them and returns false, so the caller stops, and the host activity handles the
        // result, tagged "2".
        boolean granted = true;
        ForgAppActivity.mTherPermission = "2";
        boolean isUnAuthority = false;
        // 验证是否许可权限
        for (int i = 0; i < PermissionUtils.LocationPermissions.length; i++) {
            if (ContextCompat.checkSelfPermission(getActivity(),
                    PermissionUtils.LocationPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
                isUnAuthority = true;
            }
        }
        // 如果没有许可，则申请许可
        if (isUnAuthority) {
            ActivityCompat.requestPermissions(getActivity(),
                    PermissionUtils.LocationPermissions, 1);
            granted = false;
        }
        return granted;
    }

    /**
     * @ 作用 蓝牙定位服务是否打开
     */
    public boolean getBleStype() {
        // Returns true only when Bluetooth is supported, switched on and GPS location is enabled.
        // Each failed check shows its own toast or settings dialog.
        boolean connectedToTheDevice = false;
        if (!BluetoothController.getInstance().initBLE()) {
            Toast.makeText(getActivity(), getResources().getString(R.string.Your_phone_does_not_support_Bluetooth), Toast.LENGTH_SHORT).show();
        } else {
            if (!BluetoothController.getInstance().isBleOpen()) {
                //判断连接的手机蓝牙是否打开
                showBleOffOnDialog2();
            } else {
                if (isLocServiceEnable(getActivity())) {
                    //判断手机上方的蓝牙定位是否打开
                    connectedToTheDevice = true;
                } else {
                    showBleLocationDialog();
                }
            }
        }
        return connectedToTheDevice;
    }

    protected void showBleOffOnDialog2() {
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.Bluetooth_is_not_on_please_turn_on_it_in_the_menu));
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                Intent intent = new Intent("android.settings.BLUETOOTH_SETTINGS");
                startActivity(intent);

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * @ 作用 开启定位
     */
    protected void showBleLocationDialog() {
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.the_positioning_function_is_not_turned_on_please_turn_on_the_positioning_function));
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * @ 作用 开始搜索蓝牙
     */
    public void souBle() {
        // Shows a blocking progress dialog and starts a scan for the default device, with a 23 s
        // timeout. Without a default MAC it reports "no device" (message 35) at once.
        Constants.ble_fd_state = true;
        progressDialog = ProgressDialog.show(getActivity(),
                getResources().getString(R.string.wating_text), getResources()
                        .getString(R.string.connecting_to_Bluetooth), false);
        if (!StringUtil.isEmpty(Constants.DEVBLEMAC)) {
            bletTimer();
            new AutomaticBleService().scanning();
        } else {
            Message meg = mHandler.obtainMessage();
            meg.what = 35;
            mHandler.sendMessage(meg);
        }
    }

    /**
     * @ 作用 超时后仍未连接上设备则关闭进度框并发送通知
     */
    public void bletTimer() {
        // A new Timer is created on every call and is cancelled once its task runs. If the device
        // connected within 23 s, the task finds mConnectedToTheDeviceStype true and does nothing.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!Constants.mConnectedToTheDeviceStype) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                        Message meg = mHandler.obtainMessage();
                        meg.what = 35;
                        mHandler.sendMessage(meg);
                    }

                }
            }

        }, 23000);
    }

    /**
     * @ 作用 打开蓝牙连接
     */
    protected void showBleOffOnDialog3() {
        CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.no_device_is_available_for_connection1));
        builder.setTitle(getResources().getString(R.string.alert_setting_1));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
                souBle();
            }
        });
        builder.create().show();
    }

    /**
     * @ 作用 如果蓝牙设备 是配对状态则 提示自动连接蓝牙
     */
    public void intBleConnect() {
        // When Bluetooth and location are ready and a device is already connected, tapping toggles
        // Bluetooth mode on and off. When no device is connected, it offers to scan.
        boolean BleStype = getBleStype();
        if (BleStype) {
            if (Constants.BLESTYPE) {
                if (!Constants.mBleSwitch) {
                    ble_fd_image.setBackgroundResource(R.drawable.checkbox_on);
                    imgBgConnectBg.setVisibility(View.VISIBLE);
                    Constants.mBleSwitch = true;
                    displayBluetoothCarView(true);
                } else {
                    ble_fd_image.setBackgroundResource(R.drawable.checkbox_off);
                    imgBgConnectBg.setVisibility(View.GONE);
                    Constants.mBleSwitch = false;
                    displayBluetoothCarView(false);
                }
            } else {
                // getBleStype runs a second time here, so its dialogs can show again before the
                // scan offer.
                if (getBleStype()) {
                    showBleOffOnDialog3();
                }
            }
        }
    }

    /**
     * @ 作用 判断 汽车远程启动还是ble点火
     */
    public void qidon() {
        // The same choice as mLongPressRunnable.
        if (mEngineStartStype) {
            DH_fuction(); // 启动车辆
        } else {
            if (!Constants.start_time_state) {
                // 在一定时间间隔后才能再次点火
                DH_fuction(); // 启动车辆
            } else {
                showDownloadDialog("");
            }
        }
    }

    /**
     * @ 作用 开/关闭避震电源前检查车辆状态
     */
    public void APS_fucTion() {
        // Offline refuses the command even in Bluetooth mode, unlike most other commands. Moving
        // or engine-on is refused with a spoken and shown message.
        if ("2".equals(Online_state)) {
            No_Online(); // 离线
        } else {
            if (Constants.speed) {
                synthetizeInSilence(getResources().getString(
                        R.string.vehicleDrivingStype));
                DialogUtil.toast_m(getActivity(), getResources().getString(
                        R.string.vehicleDrivingStype));
            } else {
                // 已点火
                if (Constants.Engine_state) {
                    synthetizeInSilence(getResources().getString(
                            R.string.The_vehicle_has_started_please_do_not_operate));
                    DialogUtil.toast_m(getActivity(),
                            getResources().getString(
                                    R.string.The_vehicle_has_started_please_do_not_operate));
                } else {
                    APSfucTion(); // 开/关闭避震电源操作方法
                }
            }
        }

    }

    /**
     * @ 作用 开/关闭避震电源操作方法
     */
    public void APSfucTion() {
        // Plays sound 2 once and sends the avoider power command over Bluetooth or UDP.
        Constants.onCreateOronResume = false;
        playSound(2, 0);
        voice_string = getResources().getString(
                R.string.Power_off_the_avoider);
        if (mEngineStartStype) {
            String instructionCombination = instructionCombination(Constants.data1_Avoider_power_supply);
            sendBleCarState(instructionCombination);
        } else {
            String string = getDate();
            SendCarState(string, Constants.data1_Avoider_power_supply);
        }
    }

	    /**初始化对象*/
		private void initValues() {
			// Reads saved settings into Constants, creates helpers and registers with the app. It
			// starts the state poll and marks the car offline until the first location reply.
			// Everything sits in one try block, so a failure skips the rest quietly.
			try{
			String showregistdialog = getActivity().getIntent().getStringExtra("showregistdialog");
			if (!StringUtil.isEmpty(showregistdialog)) {
				showDialog = true;
			}
	
			Rconext = getActivity();
			mContext = getActivity();
			instance = getActivity();
			try{
				format = new SimpleDateFormat("yyMMddHHmmss");
			    // The speech helper is created only when file permission has been confirmed.
			    // Otherwise speechUtil stays null and nothing is spoken until initSeechUtil runs.
			    if (speechUtil == null && Constants.mReadAndWriteFilesPermissions.equals("0")) {
			    	speechUtil = new BaiduSpeechUtil(getActivity());
			    }
			}catch(Exception e){
				e.printStackTrace();
			}
		
			mQueue = TjbApp.requestQueue;
			NotifiManager = (NotificationManager) getActivity().getSystemService(getActivity().NOTIFICATION_SERVICE);
			
			messageClient = new MainMessageClient(0);
			MessageManager.registerClient(messageClient);
			app = (TjbApp) getActivity().getApplication();
			TjbApp.getInstance().addActivity(getActivity());
			app.setmContext(getActivity());
			
			methodManager = MethodManager.getInstance(app);
			
				
			carNameArray = new String[] {
					getResources().getString(R.string.select_car) };
			
			RecorderContentProvider.DatabaseHelper.getWritableDatabase();
			
			// The selected car id is stored under the user name as key, which links the saved car
			// to the logged-in user.
			Constants.username = ConfigTools.getConfigValue("username", "");
			Constants.CAR_ID = ConfigTools.getConfigValue(Constants.username, "");
			Constants.CAR_NUM = ConfigTools.getConfigValue(Constants.car_number, "");
			Constants.ITEM_POSITION = ConfigTools.getConfigValue("postion", 0);
			Constants.Dev_SN = ConfigTools.getConfigValue("DEV_SN", "");
			Constants.start_time_state = ConfigTools.getConfigValue("start_time_state", false);
			Constants.auto_trunk_state = ConfigTools.getConfigValue("auto_trunk_state", false);
			Constants.vibration_alarm = ConfigTools.getConfigValue("vibration_alarm", false);
			Constants.door_not_closed_remind = ConfigTools.getConfigValue("door_not_closed_remind", false);
			Constants.car_not_lock_remind = ConfigTools.getConfigValue("car_not_lock_remind", false);
			Constants.not_start_remind = ConfigTools.getConfigValue("not_start_remind", false);
			Constants.speed_add_remind= ConfigTools.getConfigValue("speed_add_remind", false);
			Constants.speed_subtract_remind = ConfigTools.getConfigValue("speed_subtract_remind", false);
			
			Constants.car_alerm_door_remind = ConfigTools.getConfigValue("car_alerm_door_remind", false);
			Constants.car_alerm_wx_remind = ConfigTools.getConfigValue("car_alerm_wx_remind", false);
			Constants.sf_success_xd_remind = ConfigTools.getConfigValue("sf_success_xd_remind", false);
			Constants.sf_success_wx_remind = ConfigTools.getConfigValue("sf_success_wx_remind", false);
			Constants.sf_success_door_remind = ConfigTools.getConfigValue("sf_success_door_remind", false);
			
			Constants.RemoteFlag = true;
    		Fangxiang_str = getResources().getString(R.string.left_str);
    		// The car is treated as offline ("2") from the start. Until a location reply says
    		// otherwise, commands go through the offline checks.
    		Start_getState_runnable();
			Constants.LoadingMap = false;
			Online_state = "2";

			vibrator = (Vibrator) getActivity().getSystemService(getActivity().VIBRATOR_SERVICE);
			
			Update_Handler_2 = new Update_Handler(getActivity());
			}catch(Exception e){
				e.printStackTrace();
			}
		}

		public void getCarResult(String mresult) {

			HashMap<String, Object> HttpBody = new HashMap<String, Object>();
			HttpBody.put("PMETHOD","OPERATEFJMETHOD");
			HttpBody.put("loginusinid",ConfigTools.getConfigValue("loginusinid", "0"));
			
			HttpBody.put("logId",mresult + ",");
			
			Gson gson = new Gson();
			gson.toJson(HttpBody);
		}

		/**
		 * 查询指令执行结果
		 */

		private void query_operator_result(String cmd_index) {
			
			// The command-result query; the reply is handled in the query_operator_result branch
			// of onResponse.
			HashMap<String, Object> HttpBody = new HashMap<String, Object>();
			HttpBody.put("func","query_operator_result");
			HttpBody.put("token",ConfigTools.getConfigValue("token", "0"));
		
			HttpBody.put("cmd_index",cmd_index);
			JSONObject HttpBodyJson = new JSONObject(HttpBody);
			doJsonObjectRequest(Constants.NEW_SERVER_URI2, HttpBodyJson);
		}

		public void Start_getState_runnable() {
			// initrunnable stops a second post while polling is already running. removeCallbacks
			// also clears any stale copy.
			if (!initrunnable) {
				initrunnable = true;
				/** 开始请求车辆状态 */
				handler1.removeCallbacks(getState_runnable);
				handler1.post(getState_runnable);
			}
		}

		/**
		 * 停止轮询
		 */
		public void Stop_getState_runnable() {
			try {
				initrunnable = false;
				/** 停止轮询请求车辆状态 */

				handler1.removeCallbacks(getState_runnable);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/** 获取车辆状态请求体封装 */
		 public void getCarState() {
		    	// Asks for the car's state only when a car is selected. The reply feeds the
		    	// query_OBD branch of onResponse.
		    	if (!Constants.CAR_ID.equals("")) {
		    	
		    	HashMap<String, Object> HttpBody = new HashMap<String, Object>();
		    	HttpBody.put("func","query_OBD");
				HttpBody.put("token",ConfigTools.getConfigValue("token", "0"));
				HttpBody.put("dev_id",Constants.CAR_ID);
				if (!Constants.CAR_ID.equals("")) {
					JSONObject HttpBodyJson = new JSONObject(HttpBody);
					
					doJsonObjectRequest(Constants.NEW_SERVER_URI2, HttpBodyJson);
				}
		    	}
		    }

		// Runs only on the first launch after install. It fixes the server pair by language and
		// region, then stores the device id, screen metrics and login name from the intent.
		private void initLocalData() {
			Back_intent.setAction("OBD.IO.BackStates_Service");
			
			curLocale = getResources().getConfiguration().locale;
			
			app = (TjbApp) getActivity().getApplication();
			TjbApp.getInstance().addActivity(getActivity());
			installPrefs =  getActivity().getSharedPreferences("installprefs",  getActivity().MODE_PRIVATE);
			
			String defLocale = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry();
			// Chinese-language locales other than Hong Kong, Taiwan and Macau get the CN server
			// pair; all others get the EN pair.
			if ("zh".equals(curLocale.getLanguage())&&
					!"zh_HK".equals(defLocale)&&
					!"zh_TW".equals(defLocale)&&
					!"zh_MO".equals(defLocale)) {
            	Constants.LOCALE_LANGUAGE = "CN" ;
            	ConfigTools.setConfigValue("NEW_SERVER_URI",Constants.CN_SERVER_URI);
            	ConfigTools.setConfigValue("NEW_SERVER_URI2",Constants.CN_SERVER_URI2);
            } else {
            	Constants.LOCALE_LANGUAGE = "EN" ;
            	ConfigTools.setConfigValue("NEW_SERVER_URI",Constants.EN_SERVER_URI);
            	ConfigTools.setConfigValue("NEW_SERVER_URI2",Constants.EN_SERVER_URI2);
            }
			Constants.InitURL();
			
			ConfigTools.setConfigValue("LOCALE_LANGUAGE",Constants.LOCALE_LANGUAGE);
						
			Constants.deviceId = ConfigTools.getConfigValue("deviceId", "");
			// A device id is created once and kept in preferences from then on.
			if (Constants.deviceId.equals("")){
				Constants.deviceId = Utils.getDevID(this.getActivity());
				ConfigTools.setConfigValue("deviceId", Constants.deviceId);
			}
			
			DisplayMetrics mDisplayMetrics = new DisplayMetrics();
			getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
			 int width = mDisplayMetrics.widthPixels;  
			 int height = mDisplayMetrics.heightPixels;  
			 Util.setCurrHeight(height);
			 Util.setCurrWidth(width);
			 scaledDensity = mDisplayMetrics.scaledDensity;
			Intent intent = getActivity().getIntent();
			//登录类型
			int type = intent.getIntExtra("type", 2);
			// tocken
			String token = intent.getStringExtra("token");
			// 获取用户名
			String loginUserName = intent.getStringExtra("loginUserName");
			Constants.nick_string = intent.getStringExtra("uFullname");
			ConfigTools.setConfigValue("LoginUsername", loginUserName + "");
		}
		
		// Asks the first server for the user's cars. The reply builds the car and key lists in
		// onResponse.
		public void queryCarList() {
	    	 HashMap<String, Object> HttpBody = new HashMap<String, Object>();
	    	 HttpBody.put("func","query_car_list");
			 HttpBody.put("token",ConfigTools.getConfigValue("token", "0"));
	    	 JSONObject HttpBodyJson = new JSONObject(HttpBody);
	    	 Log.e("发送 query_car_list", "" + HttpBodyJson.optString("func"));
	    	 doJsonObjectRequest(Constants.NEW_SERVER_URI, HttpBodyJson);
			
		}
		private void doJsonObjectRequest(String serverUrl,JSONObject HttpBodyJson) {
			// Sends only when online mode is on, the account is still valid and no Bluetooth
			// device is connected. The account is valid when MajorSemicolon is set, or when
			// ExpirationTime is set and StringUtil.timeCompare does not return 1.
			boolean mUrlStype = true;
			if (!ConfigTools.getConfigValue("MajorSemicolon", false)) {
				if(!TextUtils.isEmpty(ConfigTools.getConfigValue("ExpirationTime", ""))){
					int Days = StringUtil.timeCompare(ConfigTools.getConfigValue("ExpirationTime", ""));
					if(Days == 1){
						mUrlStype = false;
					}
					
				}else{
	    			mUrlStype = false;
				}
			}
			if (!Constants.mNoNetworkBluetooth&&mUrlStype) {
				if(!Constants.BLESTYPE){
				// The cache is cleared so each poll hits the server. The policy allows 20 s and no
				// retries, and the tag lets onDestroyView cancel everything still queued.
				mQueue.getCache().clear();
				Log.e(TAG, "==========doJsonObjectRequest:" + HttpBodyJson.optString("func"));
		        //将请求加入全局队列中 
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,serverUrl,HttpBodyJson,this,this);
				jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,0,1.0f));
				jsonObjectRequest.setTag("ForgSmtCarHomeFragment"); 
				mQueue.add(jsonObjectRequest);   
				}
			}else {
				if (!mUrlStype) {
					// queryCarList also runs on its own thread: the notice and the close go to the UI thread
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							DialogUtil.toast(getActivity(), getActivity().getResources()
									.getString(R.string.account_usage_time_expires));
							getActivity().finish();
						}
					});
				}
	              
			}
		}
		// Cancels the timed-start reply timer and its task, so a new timed start does not leave
		// the old one running.
		public void closeTimeTask(){
			if (timerTimingout != null) {
				timerTimingout.cancel();
				timerTimingout = null;
			}
			if (taskTimingout != null) {
	    		 if(taskTimingout != null){
				   taskTimingout.cancel();
				   taskTimingout.cancel();
					taskTimingout = null;
					taskTimingout = null;
				}  
	    	 }
		}
		/**
		 * 取消登录弹出框
		 */

		public void closeProgressDialog() {
			// Only dismisses: the field keeps the old dialog, and the next command replaces it.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
			
			// Parses one hex state string. Ascii keeps its two-character pieces, and b keeps its
			// bytes. Each bit of every byte goes to Update_Handler_2 as an Index message. A switch
			// on the byte index then handles the values that span whole bytes.
			public void dataParsing(long long_time,String String_date) {
				this.obdtime = long_time;
				String_SZ(String_date);
				b = new byte[30];
				b = AppUtil.hexStringToBytes(String_date);
				
				// Only bits 1 and 2 of byte 1 are kept. Their pair gives obd_bj, which the door
				// and trunk handlers read.
				for (int i = 7; i >= 0 ;i-- ){
					int s = b[1]>>i&1;
					if (i == 1){bit1 = s;
					}else if (i == 2){bit2 = s;}									
				}
				if (bit2 == 0 && bit1 == 0){
					obd_bj = 0;
				}else if (bit2 == 0 && bit1 == 1){
					obd_bj = 1;
				}else if (bit2 == 1 && bit1 == 0){
					obd_bj = 2;
				}
				// The Index messages are queued, so Data0 to Data24 run after this method returns,
				// which is after the per-byte switch below.
				for (int a = 0;a<b.length;a++){
					for (int i = 7; i >= 0 ;i-- ){
					int s = b[a]>>i&1;
					Message msg = new Message();  
		            Bundle data = new Bundle();  
		            data.putString("Index", String.valueOf(a));
		            data.putString("BitIndex", String.valueOf(i));
		            data.putString("Bit", String.valueOf(s));
					msg.setData(data);
					Update_Handler_2.sendMessage(msg);
					}
				switch (a){
				case 0:
					break;
				case 1:
					// obd_fd changes only on a new value. Moving to 1 speaks reminders for each
					// door, trunk or light still open, as far as the reminder settings allow.
					// Every pass sends the current code to hander as message 14.
					if (bit2 == 0 && bit1 == 0){
						obd_fd = 0;
					}else if (bit2 == 0 && bit1 == 1){
						if (obd_fd != 1 ){
							obd_fd = 1;
							if (Constants.sf_success_door_remind){
								if (Constants.left_f_door){
									DialogUtil.toast_m(getActivity(), getResources().getString(R.string.remind_string) + getResources().getString(R.string.OBD_sf_tx_1));
									synthetizeInSilence(getResources().getString(R.string.OBD_sf_tx_1));
								}
								if (Constants.left_b_door){
									DialogUtil.toast_m(getActivity(), getResources().getString(R.string.remind_string) + getResources().getString(R.string.OBD_sf_tx_2));
									synthetizeInSilence(getResources().getString(R.string.OBD_sf_tx_2));
								}
								if (Constants.right_f_door){
									DialogUtil.toast_m(getActivity(), getResources().getString(R.string.remind_string) + getResources().getString(R.string.OBD_sf_tx_3));
									synthetizeInSilence(getResources().getString(R.string.OBD_sf_tx_3));
								}
								if (Constants.right_b_door){
									DialogUtil.toast_m(getActivity(), getResources().getString(R.string.remind_string) + getResources().getString(R.string.OBD_sf_tx_4));
									synthetizeInSilence(getResources().getString(R.string.OBD_sf_tx_4));
								}
							}
							if (Constants.sf_success_wx_remind){
								if (Constants.trunk_State){
									DialogUtil.toast_m(getActivity(), getResources().getString(R.string.remind_string) + getResources().getString(R.string.OBD_sf_tx_6));
									synthetizeInSilence(getResources().getString(R.string.OBD_sf_tx_6));
								}
							}
							if (Constants.sf_success_xd_remind){
								if (Constants.light_state){
									DialogUtil.toast_m(getActivity(), getResources().getString(R.string.remind_string) + getResources().getString(R.string.OBD_sf_tx_5));
									synthetizeInSilence(getResources().getString(R.string.OBD_sf_tx_5));
								}
							}
						}
					}else if (bit2 == 1 && bit1 == 0){
						if (obd_fd != 2 ){
						obd_fd = 2;
						}
					}
					
					send_Fragment_Msg(hander,obd_fd,14);
					break;
				case 2:
					//车辆的平均油耗
					consumption =  ((double)Integer.parseInt(Ascii[a],16))/10;
					break;
				case 3:
					
					// b[a] is a signed Java byte: raw values 0x80..0xFF are negative, and moving too.
					// The same signed value is passed on.
					if (b[a] != 0){
						Constants.speed = true;
					}else {
						Constants.speed = false;
					}
					send_Fragment_Msg(hander,b[a],8);
					break;
				case 4:
					//发动机转数1
					FDJZS_data4 =  Integer.parseInt(Ascii[a],16);
					break;
				case 5:
					//发动机转数2
					FDJZS_data5 =  Integer.parseInt(Ascii[a],16)*256;
					break;
				case 8:
					//行驶里程
					Mileage_data0 = Integer.parseInt(Ascii[a],16);
					break;
				case 9:
					//行驶里程
					Mileage_data1 = Integer.parseInt(Ascii[a],16)*256;
					break;
				case 10:
					//行驶里程
					Mileage_data2 = Integer.parseInt(Ascii[a],16)*65536;
					Mileage = Mileage_data2 + Mileage_data1 + Mileage_data0;
					tvMileage.setText(Mileage + getResources().getString(R.string.Km));	
					break;
				case 11:
					//电压
					try{
						double vol = (double)Integer.parseInt(Ascii[a],16);
						Voltage = vol/10;
					tvPowertext.setText(String.valueOf(Voltage) + " V");							                         
					}catch(Exception e){
						e.printStackTrace();
					}
					break;
				case 15:
					//剩余油量
					int num1=Integer.parseInt(Ascii[14],16);
					int num2=Integer.parseInt(Ascii[15],16)*256;
					double syyl_str = ((double)(num1+num2))/10;
					tvRemainingFuel.setText(String.valueOf(syyl_str)+  "L");
					break;
				case 16:
					//水温
					WENDU_data0 = Integer.parseInt(Ascii[a],16);
					
					break;
				case 17:
					//水温
					WENDU_data1 = Integer.parseInt(Ascii[a],16)*256;
					// Water temperature: low + high×256 − 1000, divided by 10 in integer
					// arithmetic. Bytes 58 and 05 give 88 + 1280 − 1000 = 368, so 36.
					Wendu_count = (WENDU_data0+WENDU_data1-1000)/10;
					break;
				case 20:
					//续航里程
					mileage_data4 =  Integer.parseInt(Ascii[a],16);
					break;
				case 21:
					//续航里程
					mileage_data5 =  Integer.parseInt(Ascii[a],16)*256;
					
					// The range is shown only while ZXLC_COUNT is at least 20, so it stays hidden
					// for the first 20 polls after an engine start.
					if (ZXLC_COUNT >= 20){
					tvFurtherMileage.setText(String.valueOf(mileage_data5 + mileage_data4)+  getResources().getString(R.string.Km));
					}
					break;

				case 23:
					String dd = Ascii[a-1] + Ascii[a];
					int Sumfa = Integer.parseInt(dd,16);
					break;
				default:
					break;
				}
				}
				}
				// Local time as "yyyy-MM-dd HH:mm:ss " with a trailing space. It is the timestamp
				// of every log row and of the stored Bluetooth data.
				public static String getDate_self() {
			        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
			        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
			        String date = formatter.format(curDate);
			        return date;
			    }
				
				// Speaks only when speech is not muted by onCreateOronResume, the voice setting is
				// on and the helper exists. Independently, any text naming a window opening or
				// closing is written to the order log.
				public void synthetizeInSilence(String text) {
					String source = null;
					if (text != null) {
						source = text;
					}
					if(!Constants.onCreateOronResume){
			        	 if (Constants.voice_state) {
			        	 
						if (speechUtil != null&&!TextUtils.isEmpty(source)) {
							speechUtil.speak(source);
						}
			        	 }
			         }

			         if(source.contains(getResources().getString(R.string.Window_close))){
						 String Title = getResources().getString(R.string.Window_close);
						 String content = getResources().getString(R.string.state_text);
						 InsertContent(Constants.CAR_ID,content,Title,getDate_self());
					 }else if(source.contains(getResources().getString(R.string.Window_open))){
						 String Title = getResources().getString(R.string.Window_open);
						 String content = getResources().getString(R.string.state_text);
						 InsertContent(Constants.CAR_ID,content,getResources().getString(R.string.Window_open),getDate_self());
					 }
				}
				
				// Writes one row to the OrderTable content provider. Callers pass the category
				// text as Title and the event text as content.
				public void InsertContent(String CAR_ID,String Title,String content,String date){
					DatabaseSQL mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/OrderTable", mContext);
					ordermode = new OrderMode();
					ordermode.setCar_ID(CAR_ID);
					ordermode.setState(Title);
					ordermode.setContent(content);
					
					ordermode.setDate(date);
					ordermode.UpdateAttribute();
					int i = (int) mDatabaseSQL.insert(ordermode);
				}
				
				public void InsertBleContent(String CAR_ID,String Title,String content,String date){
					DatabaseSQL mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/OrderTable", mContext);
					ordermode = new OrderMode();
					ordermode.setCar_ID(CAR_ID);
					ordermode.setState(Title);
					ordermode.setContent(content);
					
					ordermode.setDate(date);
					ordermode.UpdateAttribute();
					int i = (int) mDatabaseSQL.insert(ordermode);
				}
				
				// The success toast always shows, even with no pending command name; speech
				// follows only when a name is pending.
				public void Voice_prompt(){
					DialogUtil.toast(mContext, voice_string + "  " + getResources().getString(R.string.response_send_success));
		       	 	if (!voice_string.equals("")){		       	 		
		       	 		synthetizeInSilence(voice_string + getResources().getString(R.string.response_send_success));
		       	 		voice_string = "";
		       	 	}
				}

	// True when con is one of the comma-separated items: "0,1,3" contains "1" but not "2".
	public boolean getLocationStatu(String source, String con) {
		boolean toil = false;
		String sst[] = source.split(",");
		for (int i = 0; i < sst.length; i++) {
			if (sst[i].equals(con)) {
				toil = true;
				break;
			} else {
				toil = false;
			}
		}
		return toil;
	}
	
	// Only with a device serial number. It stores the two payload fields for the worker thread,
	// replaces any progress dialog and starts Client, which sends one datagram and reports back to
	// Update_Handler_2.
	public void SendCarState(String data0, String data1) {
		if (!Constants.Dev_SN.equals("")) {
			udp_data0 = data0;
			udp_code_str = data1;
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
			progressDialog = ProgressDialog.show(getActivity(),
					getResources().getString(R.string.wating_text),
					getResources().getString(R.string.Send_data), false);
			Thread_start = true;
			uThread = new Thread(new Client());
			uThread.start();
		} else {
			DialogUtil.toast(getActivity(),
					getResources().getString(R.string.main_toast1_string));
		}
	}

	// Wraps a UDP result code and text in a Bundle. The Update_Handler branches for codes 1, 3, 4
	// and 7 act on it.
	public void updatetrack(int msgType, String backStr) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("UDP_Message", msgType);
		bundle.putString("UDP_BACK_STR", backStr);
		msg.setData(bundle);
		Update_Handler_2.sendMessage(msg);
	}

	// Splits a hex string into two-character pieces: "0A1B" gives {"0A", "1B"}.
	public void String_SZ(String ascii) {
		int lenth = ascii.length() / 2;
		Ascii = new String[lenth];
		for (int i = 0; i < lenth; i++) {
			Ascii[i] = ascii.substring(i * 2, i * 2 + 2);
		}
	}

	// 获取当前时间戳
	public static String getDate() {
		// The current time as milliseconds since the epoch in decimal. It becomes the second field
		// of every UDP command and is also kept in sn_Date_str.
		String sn_Date = "";
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		sn_Date = String.valueOf(timestamp.getTime());
		sn_Date_str = sn_Date;
		return sn_Date;
	}

	// Byte 0: bit 2 is the engine, bit 3 the brake and bits 4 to 7 the right rear, left rear,
	// right front and left front doors. Every branch reacts only when the bit differs from the
	// stored flag, then stores it, so repeated reports stay silent.
	public void Data0(int bitindex, int bit) {
		switch (bitindex) {

		case 2:
			// 发动机
			if (bit == 0) {
				if (Constants.Engine_state) {
					synthetizeInSilence(getResources().getString(
							R.string.engine_stop));
					InsertContent(
							Constants.CAR_ID,
							getResources().getString(R.string.state_text),
							getResources().getString(
									R.string.Vehicle_extinction_success),
							getDate_self());
					DialogUtil
							.toast_m(mContext, getResources().getString(
									R.string.engine_stop));
				}
				Constants.Engine_state = false;
				Constants.StartSwitchStype = false;
				engine_start_image
						.setImageResource(R.drawable.main_btn_engine_start);
			} else {
				if (!Constants.Engine_state) {
					// Restarting the count hides the remaining range for the next 20 polls.
					ZXLC_COUNT = 0;
					synthetizeInSilence(getResources().getString(
							R.string.engine_start));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Vehicle_ignition_success),
							getDate_self());
					DialogUtil.toast_m(mContext,
							getResources().getString(R.string.engine_start));
				}
				Constants.Engine_state = true;
				Constants.StartSwitchStype = true;
				engine_start_image
						.setImageResource(R.drawable.main_btn_engine_stop);
			}

			break;

		case 3:
			// 刹车
			if (bit == 0) {
				jiaoshazt = getResources().getString(R.string.jiaoshazt_0);
			} else {
				jiaoshazt = getResources().getString(R.string.jiaoshazt_1);
			}
			break;

		case 4:
			// 右后门状态
			if (bit == 0) {
				if (Constants.right_b_door) {
					String tx_ms = "";
					// Body type 2 uses middle-door wording; the other types use rear-door wording.
					if (Constants.mUILogoNumber == 2) {
						tx_ms += getResources().getString(
								R.string.right_middle_door_closed);
					} else {
						tx_ms += getResources().getString(
								R.string.OBD_toast_door_1);
					}
					synthetizeInSilence(tx_ms);
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_close), getDate_self());
					DialogUtil.toast_m(getActivity(), tx_ms);
				}
				Constants.right_b_door = false;
			} else {
				if (!Constants.right_b_door) {
					String tx_ms = "";
					String tx_bj_ms = "";
					if (Constants.mUILogoNumber == 2) {
						tx_ms += getResources().getString(
								R.string.right_middle_door_open);
						tx_bj_ms += getResources().getString(
								R.string.right_middle_bj_tx_4);
					} else {
						tx_ms += getResources().getString(
								R.string.OBD_toast_door_2);
						tx_bj_ms += getResources().getString(
								R.string.OBD_bj_tx_4);
					}
					synthetizeInSilence(tx_ms);
					Constants.mLeftRightFState = 1;
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_open), getDate_self());
					// An opening while obd_bj is 1, with the door reminder on, is reported as
					// illegal and marks whatIllegalOpening. Other openings just toast.
					if (Constants.car_alerm_door_remind && obd_bj == 1) {
						String nr = "";
						nr += getResources().getString(R.string.remind_string);
						nr += tx_bj_ms;
						DialogUtil.toast_m(getActivity(), nr);
						synthetizeInSilence(tx_bj_ms);
						whatIllegalOpening = 1;
					} else {
						DialogUtil.toast_m(getActivity(), tx_ms);
					}
				}
				Constants.right_b_door = true;
			}
			// The extra thread only posts message 50; hander still runs it on the main thread
			// after the current message.
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 5:
			// 左后门状态
			if (bit == 0) {
				if (Constants.left_b_door) {
					String tx_ms = "";
					if (Constants.mUILogoNumber == 2) {
						tx_ms += getResources().getString(
								R.string.left_middle_door_closed);
					} else {
						tx_ms += getResources().getString(
								R.string.OBD_toast_door_3);
					}
					synthetizeInSilence(tx_ms);
					DialogUtil.toast_m(getActivity(), tx_ms);
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_close), getDate_self());
				}
				Constants.left_b_door = false;

			} else {
				if (!Constants.left_b_door) {
					String tx_ms = "";
					String tx_bj_ms = "";
					if (Constants.mUILogoNumber == 2) {
						tx_ms += getResources().getString(
								R.string.left_middle_door_open);
						tx_bj_ms += getResources().getString(
								R.string.left_middle_bj_tx_2);
					} else {
						tx_ms += getResources().getString(
								R.string.OBD_toast_door_4);
						tx_bj_ms += getResources().getString(
								R.string.OBD_bj_tx_2);
					}
					synthetizeInSilence(tx_ms);
					Constants.mLeftRightFState = 0;
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_open), getDate_self());
					if (Constants.car_alerm_door_remind && obd_bj == 1) {
						String nr = "";
						nr += getResources().getString(R.string.remind_string);
						nr += tx_bj_ms;
						DialogUtil.toast_m(getActivity(), nr);
						synthetizeInSilence(tx_bj_ms);
						whatIllegalOpening = 1;
					} else {
						DialogUtil.toast_m(getActivity(), tx_ms);
					}
				}
				Constants.left_b_door = true;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 6:
			// 右前门状态
			if (bit == 0) {
				if (Constants.right_f_door) {
					synthetizeInSilence(getResources().getString(
							R.string.OBD_toast_door_5));
					DialogUtil.toast_m(getActivity(),
							getResources().getString(R.string.OBD_toast_door_5));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_close), getDate_self());
				}
				Constants.right_f_door = false;
			} else {
				if (!Constants.right_f_door) {
					synthetizeInSilence(getResources().getString(
							R.string.OBD_toast_door_6));
					Constants.mLeftRightFState = 1;
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_open), getDate_self());
					if (Constants.car_alerm_door_remind && obd_bj == 1) {
						String nr = "";
						nr += getResources().getString(R.string.remind_string);
						nr += getResources().getString(R.string.OBD_bj_tx_3);
						DialogUtil.toast_m(getActivity(), nr);
						synthetizeInSilence(getResources().getString(
								R.string.OBD_bj_tx_3));
						whatIllegalOpening = 1;
					} else {
						DialogUtil.toast_m(getActivity(), getResources()
								.getString(R.string.OBD_toast_door_6));
					}
				}
				Constants.right_f_door = true;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 7:
			// 左前门状态
			if (bit == 0) {
				if (Constants.left_f_door) {
					synthetizeInSilence(getResources().getString(
							R.string.OBD_toast_door_7));
					DialogUtil.toast_m(getActivity(),
							getResources().getString(R.string.OBD_toast_door_7));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_close), getDate_self());
				}
				Constants.left_f_door = false;
			} else {
				if (!Constants.left_f_door) {
					synthetizeInSilence(getResources().getString(
							R.string.OBD_toast_door_8));
					Constants.mLeftRightFState = 0;
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_open), getDate_self());
					if (Constants.car_alerm_door_remind && obd_bj == 1) {
						String nr = "";
						nr += getResources().getString(R.string.remind_string);
						nr += getResources().getString(R.string.OBD_bj_tx_1);
						DialogUtil.toast_m(getActivity(), nr);
						synthetizeInSilence(getResources().getString(
								R.string.OBD_bj_tx_1));
						whatIllegalOpening = 1;
					} else {
						DialogUtil.toast_m(getActivity(), getResources()
								.getString(R.string.OBD_toast_door_8));
					}
				}
				Constants.left_f_door = true;
			}
			// Only the left front door bit, the last door bit handled, sends message 16, so the
			// icon is shown once per byte with the flag set by any door.
			if (Constants.car_alerm_door_remind && obd_bj == 1) {
				send_Fragment_Msg(hander, whatIllegalOpening, 16);
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		default:
			break;
		}
	}

	// Byte 1: bit 0 ACC, bits 1 and 2 obd_bj in Bluetooth mode, bit 3 handbrake, bit 5 trunk, bit
	// 6 lock and bit 7 lights. Lock and trunk react only on a change.
	public void Data1(int bitindex, int bit) {
		switch (bitindex) {
		case 0:
			// ACC
			if (bit == 0) {
				ACC_State = false;
			} else {
				ACC_State = true;
			}

			break;
		case 1:
			// In Bluetooth mode obd_bj comes from these bits. On the network path dataParsing
			// derives it from the same bits of byte 1 before the bits are dispatched.
			if (Constants.BLESTYPE) {
				bit1 = bit;
			}
			break;
		case 2:
			// bit2 与 bit1 组合得出 obd_bj
			if (Constants.BLESTYPE) {
				bit2 = bit;
				if (bit2 == 0 && bit1 == 0) {
					obd_bj = 0;
				} else if (bit2 == 0 && bit1 == 1) {
					obd_bj = 1;
				} else if (bit2 == 1 && bit1 == 0) {
					obd_bj = 2;
				}
			}
			break;
		case 3:
			// 手刹
			if (bit == 0) {
				shoushazt = getResources().getString(R.string.shoushazt_0);
			} else {
				shoushazt = getResources().getString(R.string.shoushazt_1);
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 5:
			// 车后盖状态
			if (bit == 0) {
				if (Constants.trunk_State) {
					synthetizeInSilence(getResources().getString(
							R.string.trunk_close)); // 提示语音
					DialogUtil.toast_m(mContext, getResources().getString(
							R.string.trunk_close)); // 提示信息
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Close_trunk), getDate_self());
				}
				Constants.trunk_State = false; // 开关关闭
			} else {
				if (!Constants.trunk_State) {
					synthetizeInSilence(getResources().getString(
							R.string.trunk_open)); // 提示语音
					DialogUtil.toast_m(mContext, getResources().getString(
							R.string.trunk_open)); // 提示信息
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Open_trunk), getDate_self());
					if (Constants.car_alerm_wx_remind && obd_bj == 1) {
						String nr = "";
						nr += getResources().getString(R.string.remind_string);
						nr += getResources().getString(R.string.OBD_bj_tx_5);
						DialogUtil.toast_m(getActivity(), nr);
						synthetizeInSilence(getResources().getString(
								R.string.OBD_bj_tx_5));
						whatIllegalOpening = 1;
					}
				}
				Constants.trunk_State = true; // 开关开启
				if (Constants.car_alerm_door_remind && obd_bj == 1) {
					send_Fragment_Msg(hander, whatIllegalOpening, 16);
				}
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 6:
			// 车门状态
			if (bit == 0) {
				// 解锁
				if (Constants.Door_lock) {
					synthetizeInSilence(getResources().getString(
							R.string.door_lock_no));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Vehicle_unlock_success), getDate_self());
					DialogUtil.toast_m(mContext,
							getResources().getString(R.string.door_lock_no));
					// 守护开关判断
					if (!ACC_State && Constants.gps_fd_state) {
						toil_string = getResources().getString(R.string.car_cf);
						if (!CarFD.equals("CF")) {
							setDefense("F2");
						}
					}
				}
				lock_image.setImageResource(R.drawable.main_btn_lock);
				unlock_image.setImageResource(R.drawable.unlock_bg);
				Constants.Door_lock = false;
			} else {
				if (!Constants.Door_lock) {
					synthetizeInSilence(getResources().getString(
							R.string.door_lock_yes));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Vehicle_lock_success), getDate_self());
					DialogUtil.toast_m(mContext,
							getResources().getString(R.string.door_lock_yes));
					// 守护开关判断
					if (!ACC_State && Constants.gps_fd_state) {
						toil_string = getResources().getString(R.string.car_sf);
						if (!CarFD.equals("SF")) {
							setDefense("F1");
						}
					}

				}
				lock_image.setImageResource(R.drawable.lock_bg);
				unlock_image.setImageResource(R.drawable.main_btn_unlock);
				Constants.Door_lock = true;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 7:
			// 车灯
			if (bit == 0) {
				if (Constants.light_state) {
					synthetizeInSilence(getResources().getString(
							R.string.light_close));
					DialogUtil.toast_m(getActivity(),
							getResources().getString(R.string.light_close));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.light_close), getDate_self());
				}
				Constants.light_state = false;
			} else {
				if (!Constants.light_state) {
					synthetizeInSilence(getResources().getString(
							R.string.light_open));
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.light_open), getDate_self());
					DialogUtil.toast_m(getActivity(),
							getResources().getString(R.string.light_open));
				}
				Constants.light_state = true;
			}
			new Thread(new Runnable() {
				@Override
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		default:
			break;
		}
	}

	// Byte 6: bit 0 leftover-item reminder and a state snapshot, bit 2 not-locked reminder, bit 3
	// avoider and bits 4 to 7 the four window flags (left front, right front, left rear, right
	// rear). The information list shows these flags as window status.
	public void Data6(int bitindex, int bit) {
		switch (bitindex) {
//		车辆遗留环境
		case 0:
			if (bit != 0) {
				if (Constants.door_not_closed_remind) {
					DialogUtil.toast_m(getActivity(),	getResources().getString(R.string.remind_string)+getResources().getString(R.string.OBD_toast2));
					synthetizeInSilence(getResources().getString(R.string.OBD_toast2));
				}
			}
			// Bit 0 comes first in the byte, so this snapshot holds the window flags from the
			// previous report; bit 7 takes a second snapshot with the new ones.
			CAR_fragment1_State = new boolean[] { Constants.Engine_state,
					// 发动机状态
					Constants.Door_lock,
					// 车锁
					Constants.light_state,
					// 灯光状态
					Constants.trunk_State,
					// 后备箱
					Constants.left_f_door,
					// 左前
					Constants.left_b_door,
					// 左后
					Constants.right_f_door,
					// 右前
					Constants.right_b_door, // 右后
					Constants.left_f_state, Constants.left_b_state,
					Constants.right_f_state, Constants.right_b_state,
					Constants.gps_fd_state, ACC_State };

			// The ACC icon and colour follow ACC_State, which Data1 bit 0 set for the same frame.
			if (ACC_State) {
				imgIsAcc.setBackgroundResource(R.drawable.main_car_online);
				tvIsAcc.setTextColor(getResources().getColor(R.color.lightyellows));
			} else {
				imgIsAcc.setBackgroundResource(R.drawable.home_no_online);
				tvIsAcc.setTextColor(getResources().getColor(R.color.gray));
			}
			break;
		case 2:
			if (bit != 0) {
				if (Constants.car_not_lock_remind) {
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.remind_string)+getResources().getString(R.string.Vehicle_not_locked_string));// 车辆未上锁
					synthetizeInSilence(getResources().getString(R.string.remind_string)+
							getResources().getString(R.string.Vehicle_not_locked_string));
				}
			}
			break;
		case 3:
			if (bit == 0) {
				mAvoider = false;
				imgAvoider.setImageResource(R.drawable.avoider_n);
			} else {
				mAvoider = true;
				imgAvoider.setImageResource(R.drawable.avoider_c);
			}
			break;
		case 4:
			if (bit == 0) {
				if (Constants.left_f_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_1));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_1));// 胎压检测警告,已启动
				}
				Constants.left_f_state = false;
			} else {
				if (!Constants.left_f_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_2));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_2));// 胎压检测警告,未启动,左前报警
					Constants.mLeftRightFState=0;
				}
				Constants.left_f_state = true;
			}
			new Thread(new Runnable() {
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 5:
			if (bit == 0) {
				if (Constants.right_f_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_3));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_3));// 胎压检测警告,已启动
				}
				Constants.right_f_state = false;
			} else {
				// 胎压检测警告,未启动,右前报警
				if (!Constants.right_f_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_4));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_4));
					Constants.mLeftRightFState=1;
				}
				Constants.right_f_state = true;
			}
			new Thread(new Runnable() {
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 6:
			if (bit == 0) {
				if (Constants.left_b_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_5));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_5));// 胎压检测警告,已启动
				}
				Constants.left_b_state = false;
			} else {
				// 胎压检测警告,未启动,左后报警
				if (!Constants.left_b_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_6));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_6));
					Constants.mLeftRightFState=0;
				}
				Constants.left_b_state = true;
			}
			new Thread(new Runnable() {
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		case 7:
			if (bit == 0) {
				if (Constants.right_b_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_7));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_7));// 胎压检测警告,已启动
				}
				Constants.right_b_state = false;
			} else {
				// 胎压检测警告,未启动,右后报警
				if (!Constants.right_b_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_8));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_8));
					Constants.mLeftRightFState=1;
				}
				Constants.right_b_state = true;
			}
			CAR_fragment1_State = new boolean[] { Constants.Engine_state,
				// 发动机状态
					Constants.Door_lock,
				// 车锁
					Constants.light_state,
				// 灯光状态
					Constants.trunk_State,
				// 后备箱
					Constants.left_f_door,
				// 左前
					Constants.left_b_door,
				// 左后
					Constants.right_f_door,
				// 右前
					Constants.right_b_door, // 右后
					Constants.left_f_state, Constants.left_b_state,
					Constants.right_f_state, Constants.right_b_state,
					Constants.gps_fd_state, ACC_State };

			if (ACC_State) {
				imgIsAcc.setBackgroundResource(R.drawable.main_car_online);
				tvIsAcc.setTextColor(getResources().getColor(R.color.lightyellows));
			} else {
				imgIsAcc.setBackgroundResource(R.drawable.home_no_online);
				tvIsAcc.setTextColor(getResources().getColor(R.color.gray));
			}
			new Thread(new Runnable() {
				public void run() {
					hander.sendEmptyMessage(50);
				}
			}).start();
			break;
		}
	}
	/** 设置防劫防盗*/
	private void setDefense(String params){
		// Asks the server to set the defense state of the selected car. defense_str keeps the
		// value, so the SetDevATAAndOil reply can tell a "Y" request, which shows a progress
		// dialog, from an "F" request, which polls quietly.
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "SetDevATAAndOil");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id", Constants.CAR_ID);
		req.put("params", params);
		defense_str=params;
		if(!Constants.CAR_ID.equals("")){
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
			Log.e(TAG, json1.toString());
		}
	}

	// Byte 7: bits 0 to 3 are wheel bits kept only while taiya_state is set, bits 4 and 5 are
	// acceleration and braking reminders, and bit 7 is the seat belt.
	public void Data7(int bitindex, int bit) {
		boolean[] XT_State;
		switch (bitindex) {
		case 0:
			if (taiya_state) {
				taiya_arry[0] = bit;
			} else {
				taiya_arry[0] = 0;
			}
			// Bit 0 also builds XT_data, "$XT," followed by AppUtil's text for 13 flags in the
			// order engine, lock, lights, trunk, four doors, four windows and speed.
			XT_State = new boolean[] { Constants.Engine_state,
				// 发动机状态
					Constants.Door_lock,
					// 车锁
					Constants.light_state,
					// 灯光状态
					Constants.trunk_State, // 后备箱
					Constants.left_f_door,
					// 左前
					Constants.left_b_door,
					// 左后
					Constants.right_f_door,
					// 右前
					Constants.right_b_door, // 右后
					Constants.left_f_state, Constants.left_b_state,
					Constants.right_f_state, Constants.right_b_state,
					Constants.speed };
			XT_data = "$XT," + AppUtil.return_xt_string(XT_State);
			Log.e(TAG,"XT_State:"+ XT_data);
			break;
		case 1:
			if (taiya_state) {
				taiya_arry[1] = bit;
			} else {
				taiya_arry[1] = 0;
			}
			break;
		case 2:
			if (taiya_state) {
				taiya_arry[2] = bit;
			} else {
				taiya_arry[2] = 0;
			}
			break;
		case 3:
			if (taiya_state) {
				taiya_arry[3] = bit;
			} else {
				taiya_arry[3] = 0;
			}
			break;
		case 4:
			if (bit != 0) {
				if (Constants.speed_add_remind) {
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.remind_string)+getResources().getString(R.string.jiasu_string));
					synthetizeInSilence(getResources().getString(R.string.remind_string)+getResources().getString(R.string.jiasu_string));
				}
			}
			break;
		case 5:
			if (bit != 0) {
				if (Constants.speed_subtract_remind) {
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.remind_string)+getResources().getString(R.string.jiansu_string));
					synthetizeInSilence(getResources().getString(R.string.remind_string)+getResources().getString(R.string.jiansu_string));
				}
			}
			break;
		case 7:
			if (bit == 0) {
				anquandaizt = getResources().getString(R.string.anquandai_0);
			} else {
				anquandaizt = getResources().getString(R.string.anquandai_1);
			}
			break;
		}
	}

	// Byte 12: its lowest two bits are stored for other code to read.
	public void Data12(int bitindex, int bit) {
		switch (bitindex) {
		case 0:
			yd_Bit0 = bit;
			break;
		case 1:
			yd_Bit1 = bit;
			break;
		}
	}

	// Bits 0 to 6 are appended to fx_bit_array. Bit 7 sets the direction text to left or right and
	// resets the array to "0".
	public void Data22(int bitindex, int bit) {
		switch (bitindex) {
		case 0:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 1:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 2:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 3:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 4:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 5:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 6:
			fx_bit_array = fx_bit_array+String.valueOf(bit);
			break;
		case 7:
			if (bit == 0) {
				Fangxiang_str = getResources().getString(R.string.left_str);
			} else {
				Fangxiang_str = getResources().getString(R.string.right_str);
			}
			fx_bit_array = "0";
				break;
		}
	}

	// Byte 24 bit 7 switches on whether Data7 keeps the wheel bits.
	public void Data24(int bitindex, int bit) {
		switch (bitindex) {
		case 7:
			if (bit == 0) {
				taiya_state = false;
			} else {
				taiya_state = true;
			}
			break;
		}
	}
	// Requests the location and online status of the selected car. The reply fills locationList
	// and goes on to Update_online; the trailing comma follows the list format of dev_id_arr.
	public void getLoction(){
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_gpsdata");
		req.put("dev_id_arr",Constants.CAR_ID+",");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		if(!Constants.CAR_ID.equals("")){
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		}
	}

	@Override
	public void onResume(){
		super.onResume();
		if(!Constants.mNoNetworkBluetooth&&Constants.token_string.equals("")){
			try{
				Intent intent=new Intent(getActivity(), SplashActivity.class);
				startActivity(intent);
				DialogUtil.toast(getActivity(),	getString(R.string.token_failure));
				getActivity().finish();
			}catch (Exception e){
				e.toString();
			}
		}
		Constants.onCreateOronResume=true;
		isPause=false;
		Constants.CAR_NUM = ConfigTools.getConfigValue(Constants.car_number,"");
		if (app.getCarList()!=null&&app.getCarList().size() > 0) {
			if(mActivity.tvTitleText!=null&&mActivity.mTabId==0){
				mActivity.tvTitleText.setText(Constants.CAR_NUM);
			}
		}else{
			if(mActivity.tvTitleText!=null&&mActivity.mTabId==0){
				mActivity.tvTitleText.setText(getString(R.string.select_car1));//选择车辆
			}
			new Thread(new Runnable() {
				public void run() {
					queryCarList();
				}
			}).start();
		}
		if(showDialog){
			showDialog = false;
			bindSimDialog = new BindSIMDialog(getActivity());
			bindSimDialog.show();
		}
		queryCarDetail(Constants.CAR_ID);
		if(!Constants.CAR_ID.equals("")){
			getLoction();
			getCarState();
		}

	}
	
	/**
	 * Always returns null. Its only effects are setting CarDetailFrgment.select_id and sending
	 * the query, and both are skipped for an empty id.
	 */
	private CarDetail queryCarDetail(String CarCodes) {
		CarDetail mCarDetail = null;
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_Additional");
		req.put("token",  ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id",CarCodes);
		if (!CarCodes.equals("")) {
			CarDetailFrgment.select_id = CarCodes;
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		}	
		return mCarDetail;
	}

	public void KS_fuction(){
		// Offline: only Bluetooth mode can unlock. Online: unlocking is refused while moving.
		if ("2".equals(Online_state)) {
			if (mEngineStartStype) {
				KSFuction();
			} else {
				No_Online();
			}
		}else{
			if(Constants.speed){
				synthetizeInSilence(getResources().getString(	R.string.vehicleDrivingStype));
				DialogUtil.toast_m(getActivity(),getResources().getString(R.string.vehicleDrivingStype));
			}else{
				KSFuction();
			}
		}
	}
	// Before sending, asks for "F2" when the guard switch is on and CarFD is not already "CF". The
	// log row is written as a success as soon as the command is sent.
	public void KSFuction(){
		Constants.onCreateOronResume=false;
		playSound(2, 0);
		if (Constants.gps_fd_state) {
			toil_string = getResources().getString(R.string.car_cf);
			if(!CarFD.equals("CF")){
				setDefense("F2");
			}
		}
		voice_string = getResources().getString(R.string.instructions_unlock);
		if (mEngineStartStype) {
			String data = instructionCombination(Constants.data1_unlock);
			sendBleCarState(data);
		}else {
			SendCarState(getDate(), Constants.data1_unlock);
		}
		InsertContent(Constants.CAR_ID,getResources().getString(R.string.Control_text),
		getResources().getString(R.string.Vehicle_unlock_success),getDate_self());
	}

	// Appends the counter as 4 hex digits and encrypts with Constants.mAesKey. If mKeyCheck +
	// mkeyEnd is 300, "12c" becomes "012c". A counter longer than 4 digits is appended unpadded.
	// Returns "" when no key is set or encryption fails.
	public String instructionCombination(String data) {
		String resultData = "";
		String instruction = data;
		int key = Constants.mKeyCheck + mkeyEnd;
		mkeyEnd++;
		String key16 = Integer.toHexString(key);
		if (key16.length() == 2) {
			instruction = instruction + "00" + key16;
		} else if (key16.length() == 3) {
			instruction = instruction + "0" + key16;
		} else if (key16.length() == 1) {
			instruction = instruction + "000" + key16;
		} else {
			instruction = instruction + key16;
		}
		try {
			String aesKey = Constants.mAesKey;
			if (!TextUtils.isEmpty(aesKey)) {
				String encryptedData = Utils
						.bytesToString(AESUtil.encrypt(
								Utils.hexString2Bytes(instruction),
								Utils.hexString2Bytes(aesKey)));
				resultData = Utils
						.encryptedInstructions(encryptedData);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return resultData;
	}
	// "Wait" only closes the prompt; "now" opens EquipmentmanagementFragment.
	protected void showAddCarLayout() {
		CustomDialog_toast.Builder builders = new CustomDialog_toast.Builder(getActivity());
		builders.setMessage(getResources().getString(R.string.no_car));
		builders.setTitle(getResources().getString(R.string.Prompt_text));
		builders.setPositiveButton(
				getResources().getString(R.string.let_wait),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogs,
									int which) {
								dialogs.dismiss();
							}
						});
		builders.setNegativeButton(
				getResources().getString(R.string.let_immediate),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialogs,
									int which) {
								Intent intent = new Intent(mContext,
										EquipmentmanagementFragment.class);
								startActivity(intent);
								dialogs.dismiss();
							}
						});
		builders.create().show();
	}

	// Returns true when at least one car exists. Otherwise it shows the add-car prompt. It always
	// clears mTimingoutStype first, so a later "01" reply cannot trigger a timed start.
	public boolean check_add_Car() {
		mTimingoutStype=false;
		boolean is_kong = false;
		if (app.getCarList() == null || app.getCarList().isEmpty()
				|| app.getCarList().size() == 0) {
			showAddCarLayout();
		}else{
			is_kong=true;
		}
		return is_kong;
	}
	public void No_Online(){
		Constants.onCreateOronResume=false;
		synthetizeInSilence(getResources().getString(R.string.not_online));
		DialogUtil.toast_m(getActivity(),getResources().getString(R.string.not_online));
	}
	// Find-car works online; offline it works only in Bluetooth mode.
	public void XC_fuction() {
		if (!Online_state.equals("2")) {
			XCSuction();
		} else {
			if (mEngineStartStype) {
				XCSuction();
			} else {
				No_Online();
			}
		}
	}
	public void XCSuction(){
		Constants.onCreateOronResume=false;
		// Plays sound 4 with loop 3, that is, four times.
		playSound(4, 3);
		voice_string = getResources().getString(R.string.method_findcar);
		if (mEngineStartStype) {
			String data = instructionCombination(Constants.data1_find_car);
			sendBleCarState(data);
		}else{
			SendCarState(getDate(), Constants.data1_find_car);
		}
		InsertContent(Constants.CAR_ID,
				getResources().getString(R.string.Control_text),
				getResources().getString(R.string.method_findcar),
				getDate_self());
	}
	// Offline trunk commands need Bluetooth mode; online they are not refused while moving,
	// because open_trunk_touch already checks speed.
	public void WX_fuction() {
		if ("2".equals(Online_state)) {
			if (mEngineStartStype) {
				WXZhiLingfuction();
			} else {
				No_Online();
			}
		} else {
			WXZhiLingfuction();
		}
	}

	// Press: shows the pressed image and, with the engine off, arms the long press after longDown
	// ms. Moving more than 20 px cancels it. Release cancels it and, with the engine on, asks
	// whether to stop the engine.
	public void getStartImageTouch(MotionEvent event) {
		int x, y;
		x = (int) event.getX();
		y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			engine_start_image.setImageResource(R.drawable.click_to_start);
			mLastMotionX = x;
			mLastMotionY = y;
			isMoved = false;
			if(!Constants.Engine_state){
				handler1.postDelayed(mLongPressRunnable, longDown);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if(Constants.Engine_state){
				engine_start_image.setImageResource(R.drawable.started1);
			}else{
				engine_start_image.setImageResource(R.drawable.not_start);
			}
			if (!isMoved) {
				if (Math.abs(mLastMotionX - x) > 20
						|| Math.abs(mLastMotionY - y) > 20) {
					isMoved = true;
					vibrator.cancel();
					handler1.removeCallbacks(mLongPressRunnable);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if(Constants.Engine_state){
				engine_start_image.setImageResource(R.drawable.started1);
			}else{
				engine_start_image.setImageResource(R.drawable.not_start);
			}
			vibrator.cancel();
			handler1.removeCallbacks(mLongPressRunnable);
			if(Constants.Engine_state){
				CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(getActivity());
				builder.setMessage(
						getResources().getString(R.string.Turn_off_engine));
				builder.setTitle(
						getResources().getString(R.string.alert_setting_1));
				builder.setPositiveButton(
						getResources().getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {

								dialog.dismiss();
								XH_fuction();
							}
						});
				builder.setNegativeButton(
						getResources().getString(R.string.cancel),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
			break;
		}
	}

    // Plays only when sound is on, at the current music volume as a fraction of the maximum, for
    // example 7 of 15 is about 0.47. number is the SoundPool loop count, so 3 plays four times.
    public void playSound(int sound, int number) {
        if (Constants.sound_switch) {
            AudioManager am = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
            sp.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number, 1);
        }
    }

    // The spoken text says "close" only when the trunk is open and the auto-trunk setting is on.
    // The same trunk code is sent either way.
    public void WXZhiLingfuction() {
        Constants.onCreateOronResume = false;
        playSound(6, 0);
        if (Constants.trunk_State) {
            if (Constants.auto_trunk_state) {
                voice_string = getResources().getString(R.string.instructions_close);
            } else {
                voice_string = getResources().getString(R.string.instructions_open);
            }
        } else {
            voice_string = getResources().getString(R.string.instructions_open);
        }
        if (mEngineStartStype) {
            String sendDate = instructionCombination(Constants.data1_open_trunk);
            sendBleCarState(sendDate);
        } else
            SendCarState(getDate(), Constants.data1_open_trunk);
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Open_trunk), getDate_self());
    }


    // Replaces any progress dialog and writes on a worker thread, because the write call blocks.
    // The result comes back as message 31.
    public void sendBleCarState(String data) {
        Log.e("blewriteStype", "sendBleCarState:");
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.wating_text),
                getResources().getString(R.string.Send_data), false);
        final String data1 = data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean Stype = BluetoothController.getInstance().write(data1);
                blewriteStype = Stype;
                Message message = mHandler.obtainMessage();
                message.what = 31;
                mHandler.sendMessage(message);
            }
        }).start();
    }
    // Ignition is refused with any door or the trunk open, and also while moving online. Offline,
    // only Bluetooth mode is allowed.
    public void DH_fuction() {
        if (("2").equals(Online_state)) {
            if (mEngineStartStype) {
                if (Constants.left_f_door || Constants.left_b_door || Constants.right_f_door || Constants.right_b_door || Constants.trunk_State) {
                    Constants.onCreateOronResume = false;
                    synthetizeInSilence(getResources().getString(R.string.door_open_invalid_control));
                    DialogUtil.toast_m(getActivity(), getResources().getString(R.string.door_open_invalid_control));
                } else
                    DHZhiLingfuction();
            } else
                No_Online();
        } else {
            if (Constants.left_f_door || Constants.left_b_door || Constants.right_f_door || Constants.right_b_door || Constants.trunk_State) {
                Constants.onCreateOronResume = false;
                synthetizeInSilence(getResources().getString(R.string.door_open));
                DialogUtil.toast_m(getActivity(), getResources().getString(R.string.door_open));
            } else {
                if (Constants.speed) {// 行驶中
                    synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                    DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
                } else {
                    DHZhiLingfuction();
                }
            }
        }
    }

    // Vibrates 2 s, plays sound 1 and sends the start code.
    public void DHZhiLingfuction() {
        Constants.onCreateOronResume = false;
        vibrator.vibrate(2000);
        voice_string = getResources().getString(R.string.instructions_start);
        playSound(1, 0);
        if (mEngineStartStype) {
            String data = instructionCombination(Constants.data1_engine_start);
            sendBleCarState(data);
        } else
            SendCarState(getDate(), Constants.data1_engine_start);
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_ignition_success), getDate_self());
    }

    // Engine stop follows the same checks as ignition, but offline in Bluetooth mode it skips the
    // door check.
    public void XH_fuction() {
        if (("2").equals(Online_state)) {
            if (mEngineStartStype) {
                XHZhiLiangfuction();
            } else
                No_Online();
        } else {
            if (Constants.left_f_door || Constants.left_b_door || Constants.right_f_door || Constants.right_b_door || Constants.trunk_State) {
                Constants.onCreateOronResume = false;
                synthetizeInSilence(getResources().getString(R.string.door_open));
                DialogUtil.toast_m(getActivity(), getResources().getString(R.string.door_open));
            } else {
                if (Constants.speed) {// 行驶中
                    synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                    DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
                } else {
                    XHZhiLiangfuction();
                }
            }
        }
    }

    public void XHZhiLiangfuction() {
        Constants.onCreateOronResume = false;
        playSound(7, 0);
        voice_string = getResources().getString(R.string.instructions_stop);
        if (mEngineStartStype) {
            String data = instructionCombination(Constants.data1_engine_stop);
            sendBleCarState(data);
        } else
            SendCarState(getDate(), Constants.data1_engine_stop);
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_extinction_success), getDate_self());
    }

    /**
     * 显示定时点火时长选择对话框
     *
     * @param message
     */
    protected void showDownloadDialog(String message) {
        // The dialog's minus button lowers the value by 5 only above 15, and the plus button
        // raises it by 5 only below 40. Starting from a multiple of 5, the value stays between 15
        // and 40.
        final CarStartDialog.Builder builder = new CarStartDialog.Builder(getActivity());
        builder.setJianButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int time = builder.getMessage();
                if (time > 15)
                    builder.setMessage(String.valueOf(time - 5));
            }
        });
        builder.setJiaButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int time = builder.getMessage();
                if (time < 40)
                    builder.setMessage(String.valueOf(time + 5));
            }
        });
        builder.setTitle(getResources().getString(R.string.car_start_time));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            // Marks a timed start as pending, so a reply of "01" from the device becomes message
            // 5000.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                mTimingout = false;
                mTimingoutStype = true;
                TIME_DH_fuction(builder.getMessage());
            }
        });
        builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    // Timed start is never sent over Bluetooth; offline it is refused.
    public void TIME_DH_fuction(int time) {// 定时点火
        if (("2").equals(Online_state))
            No_Online();
        else {
            if (Constants.left_f_door || Constants.left_b_door || Constants.right_f_door || Constants.right_b_door || Constants.trunk_State) {
                Constants.onCreateOronResume = false;
                synthetizeInSilence(getResources().getString(R.string.door_open));
                DialogUtil.toast_m(getActivity(), getResources().getString(R.string.door_open));
            } else {
                Constants.onCreateOronResume = false;
                vibrator.vibrate(2000);
                voice_string = getResources().getString(R.string.instructions_start);
                playSound(1, 0);
                TIME_DH = true;
                // time/5 − 1 picks the code: 15 gives index 2 and 40 gives index 7 of the
                // starttime_code array.
                SendCarState(getDate(), time_obd_types[(time / 5) - 1]);
                InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_ignition_success), getDate_self());
            }
        }
    }

    // Locking follows the same checks as ignition.
    public void SS_fuction() {
        if (("2").equals(Online_state)) {
            if (mEngineStartStype) {
                shangsuo();
            } else
                No_Online();
        } else {
            if (Constants.left_f_door || Constants.left_b_door || Constants.right_f_door || Constants.right_b_door || Constants.trunk_State) {
                Constants.onCreateOronResume = false;
                synthetizeInSilence(getResources().getString(R.string.door_open));
                DialogUtil.toast_m(getActivity(), getResources().getString(R.string.door_open));
            } else {
                if (Constants.speed) {// 行驶中
                    synthetizeInSilence(getResources().getString(R.string.vehicleDrivingStype));
                    DialogUtil.toast_m(getActivity(), getResources().getString(R.string.vehicleDrivingStype));
                } else {
                    shangsuo();
                }
            }
        }
    }

    /**
     * @param bgList 背景播放动画列表
     */
    public void setDongHuaImageList(int[] bgList) {
        // Stores a new pair of animations and resets to the first entry; mVDMaxNum becomes the
        // pair's length.
        mVehicleDrivingBgList = bgList;
        mVDMaxNum = bgList.length;
        mVDSIndexHelpPic = 0;
    }

    public void setDongHuaImageStringList(AnimationDrawable[] bgList) {
        mVehicleDrivingStringBgList = bgList;
        mVDMaxNum = bgList.length;
        mVDSIndexHelpPic = 0;
    }

    // Stops the running animation before starting the new one, so two never play at once. Body
    // types above 2 take it from the file-built list, the others from resources.
    public void setDongHuaImageLists() {
        if (M_animaition != null) {
            M_animaition.stop();
            M_animaition = null;
        }
        Constants.mCarVehicleSliding = true;
        if (Constants.mUILogoNumber > 2) {
            AnimationDrawable drawable = mVehicleDrivingStringBgList[mVDSIndexHelpPic];
            ani_image1.setImageDrawable(drawable);
        } else
            ani_image1.setImageResource(mVehicleDrivingBgList[mVDSIndexHelpPic]);

        M_animaition = (AnimationDrawable) ani_image1.getDrawable();
        M_animaition.setOneShot(false);
        M_animaition.start();
    }

    // Each matching block overwrites the previous choice, so the last matching block wins. Blocks
    // for more open windows come later, so they take precedence over single-window blocks. The
    // first half is used with the lights on, the second with them off.
    public void suvVehicleInMotion() {
        if (Constants.light_state) {// 灯光打开
            if (Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_front_window_malu, R.anim.suv_lights_right_on_malu});
            if (Constants.left_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_rear_window_malu, R.anim.suv_lights_right_on_malu});
            if (Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_left_on_malu, R.anim.suv_lights_r_rear_window_malu});
            if (Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_left_on_malu, R.anim.suv_lights_r_front_window_malu});
            if (Constants.right_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_left_on_malu, R.anim.suv_lights_r_f_r_window_malu});
            if (Constants.left_b_state && Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_f_r_window_malu, R.anim.suv_lights_right_on_malu});
            if (Constants.left_f_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_front_window_malu, R.anim.suv_lights_r_front_window_malu});
            if (Constants.left_f_state && Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_front_window_malu, R.anim.suv_lights_r_rear_window_malu});
            if (Constants.left_b_state && Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_rear_window_malu, R.anim.suv_lights_r_rear_window_malu});
            if (Constants.left_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_rear_window_malu, R.anim.suv_lights_r_front_window_malu});
            if (Constants.right_b_state && Constants.left_b_state && Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_f_r_window_malu, R.anim.suv_lights_r_rear_window_malu});
            if (Constants.right_f_state && Constants.left_b_state && Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_f_r_window_malu, R.anim.suv_lights_r_front_window_malu});
            if (Constants.left_f_state && Constants.right_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_front_window_malu, R.anim.suv_lights_r_f_r_window_malu});
            if (Constants.left_b_state && Constants.right_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_rear_window_malu, R.anim.suv_lights_r_f_r_window_malu});
            if (Constants.right_b_state && Constants.right_f_state && Constants.left_b_state && Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_f_r_window_malu, R.anim.suv_lights_r_f_r_window_malu});
            if (!Constants.right_b_state && !Constants.right_f_state && !Constants.left_b_state && !Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_lights_left_on_malu, R.anim.suv_lights_right_on_malu});
        } else {// 灯光未打开
            if (Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_anim_left_malu, R.anim.suv_front_r_window_start_malu});
            if (Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_anim_left_malu, R.anim.suv_r_rear_window_start_malu});
            if (Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_front_window_start_malu, R.anim.suv_anim_right_malu});
            if (Constants.left_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_rear_window_start_malu, R.anim.suv_anim_right_malu});
            if (Constants.right_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_anim_left_malu, R.anim.suv_r_f_r_window_start_malu});
            if (Constants.left_f_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_front_window_start_malu, R.anim.suv_front_r_window_start_malu});
            if (Constants.left_f_state && Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_front_window_start_malu, R.anim.suv_r_rear_window_start_malu});
            if (Constants.left_b_state && Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_rear_window_start_malu, R.anim.suv_r_rear_window_start_malu});
            if (Constants.left_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_rear_window_start_malu, R.anim.suv_front_r_window_start_malu});
            if (Constants.left_b_state && Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_f_r_window_start_malu, R.anim.suv_anim_right_malu});
            if (Constants.left_b_state && Constants.left_f_state && Constants.right_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_f_r_window_start_malu, R.anim.suv_r_rear_window_start_malu});
            if (Constants.left_b_state && Constants.left_f_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_f_r_window_start_malu, R.anim.suv_front_r_window_start_malu});
            if (Constants.right_b_state && Constants.right_f_state && Constants.left_b_state)
                setDongHuaImageList(new int[]{R.anim.suv_rear_window_start_malu, R.anim.suv_r_f_r_window_start_malu});
            if (Constants.right_b_state && Constants.right_f_state && Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_front_window_start_malu, R.anim.suv_r_f_r_window_start_malu});
            if (Constants.left_b_state && Constants.left_f_state && Constants.right_b_state && Constants.right_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_f_r_window_start_malu, R.anim.suv_r_f_r_window_start_malu});
            if (!Constants.right_b_state && !Constants.right_f_state && !Constants.left_b_state && !Constants.left_f_state)
                setDongHuaImageList(new int[]{R.anim.suv_anim_left_malu, R.anim.suv_anim_right_malu});
        }
        setDongHuaImageLists();
    }

	// The car version of suvVehicleInMotion: the same rule that the last matching block wins, with
	// car resources.
	public void carVehicleInMotion() {

		if (Constants.light_state) {

			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_right_on_malu });
			}

			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_right_on_malu });
			}

			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			if (Constants.right_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_right_on_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.right_b_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_front_window_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_rear_window_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_lights_f_r_window_malu,
						R.anim.car_lights_r_f_r_window_malu });
			}

			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_lights_left_on_malu,
						R.anim.car_lights_right_on_malu });
			}

		} else {

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_front_r_window_start_malu });
			}
			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_r_rear_window_start_malu });
			}
			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_anim_right_malu });
			}
			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_anim_right_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_anim_right_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_front_r_window_start_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_front_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_front_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_rear_window_start_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_front_window_start_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.car_f_r_window_start_malu,
						R.anim.car_r_f_r_window_start_malu });
			}

			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.car_anim_left_malu,
						R.anim.car_anim_right_malu });
			}

		}

		setDongHuaImageLists();

	}

	// The MPV version of the same selection, with MPV resources.
	public void mpvVehicleInMotion() {

		if (Constants.light_state) {

			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_right_on_malu });
			}

			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_right_on_malu });
			}

			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_right_on_malu });
			}

			if (Constants.right_b_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_r_rear_window_malu });
			}

			if (Constants.right_f_state && Constants.left_b_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_r_front_window_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_front_window_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_rear_window_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_lights_f_r_window_malu,
						R.anim.mpv_lights_r_f_r_window_malu });
			}

			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_lights_left_on_malu,
						R.anim.mpv_lights_right_on_malu });
			}

		} else {

			if (Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (Constants.right_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.right_b_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}
			if (Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_anim_right_malu });
			}
			if (Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_anim_right_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_anim_right_malu });
			}

			if (Constants.left_f_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.left_f_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_r_rear_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_front_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_b_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_rear_window_start_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (Constants.right_b_state && Constants.right_f_state
					&& Constants.left_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_front_window_start_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (Constants.left_b_state && Constants.left_f_state
					&& Constants.right_b_state && Constants.right_f_state) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_f_r_window_start_malu,
						R.anim.mpv_r_f_r_window_start_malu });
			}

			if (!Constants.right_b_state && !Constants.right_f_state
					&& !Constants.left_b_state && !Constants.left_f_state) {
				setDongHuaImageList(new int[] { R.anim.mpv_anim_left_malu,
						R.anim.mpv_anim_right_malu });
			}

		}

		setDongHuaImageLists();

	}

	public boolean isDirExist(String path) {
		File file = new File(path);
		return file.exists();
	}

	// Builds a looping frame animation from image files at 60 ms per frame. Missing or unreadable
	// files are skipped, so a list with no usable files gives an animation with no frames.
	private AnimationDrawable doStartAnimation(String[] bgStrigAdList) {
		AnimationDrawable anim = new AnimationDrawable();

		// 为AnimationDrawable添加动画帧
		for (int i = 0; i < bgStrigAdList.length; i++) {
			if (isDirExist(bgStrigAdList[i])) {
				Drawable bm;
				bm = Drawable.createFromPath(bgStrigAdList[i]);
				if (bm != null) {
					anim.addFrame(bm, 60);
				}
			}
		}

		return anim;
	}

	/**
	 * 车体部件车辆行进中的动画
	 */
	public void commBodyVehicleInMotion() {

		if (Constants.light_state) {

			if (Constants.left_f_state) { //前门开

				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state) { //后门开
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_b_state) { //后门开
				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_f_state) { //前门开

				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 = 88
				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_f_state && Constants.right_f_state) { //左前 + 右前
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_f_state && Constants.right_b_state) { //左前 + 右后
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.right_b_state) { //左后 + 右后
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.right_f_state) { //左后 + 右前
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.left_f_state) { //左前 + 左后 = 168
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_b_state && Constants.left_b_state && Constants.left_f_state) { //左后 + 左前 + 右后
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_24_1.png",mBgPath + "_state_24_2.png",mBgPath + "_state_24_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_f_state && Constants.left_b_state && Constants.left_f_state) { //左后 + 左前 + 右前
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_72_1.png",mBgPath + "_state_72_2.png",mBgPath + "_state_72_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_f_state && Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 + 左前
				String[] bgList1 = {mBgPath + "_state_136_1.png",mBgPath + "_state_136_2.png",mBgPath + "_state_136_3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.left_b_state && Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 + 左后
				String[] bgList1 = {mBgPath + "_state_40_1.png",mBgPath + "_state_40_2.png",mBgPath + "_state_40_3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if (Constants.right_b_state && Constants.right_f_state && Constants.left_b_state && Constants.left_f_state) { //都开
				String[] bgList1 = {mBgPath + "_state_168_1.png",mBgPath + "_state_168_2.png",mBgPath + "_state_168_3.png"};
				String[] bgList2 = {mBgPath + "_state_88_1.png",mBgPath + "_state_88_2.png",mBgPath + "_state_88_3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

			if ( ! Constants.right_b_state && ! Constants.right_f_state && ! Constants.left_b_state && ! Constants.left_f_state) {
				String[] bgList1 = {mBgPath + "_state_8_left1.png",mBgPath + "_state_8_left2.png",mBgPath + "_state_8_left3.png"};
				String[] bgList2 = {mBgPath + "_state_8_right1.png",mBgPath + "_state_8_right2.png",mBgPath + "_state_8_right3.png"};
				AnimationDrawable[] bgd = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd);
			}

		} else {

			if (Constants.right_b_state && Constants.right_f_state) { //右后 + 右前 = 80
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.right_f_state) { //前门64
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.right_b_state) {
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state) { //左前 128
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state) { //左后 32
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.left_f_state) { //左后 + 左前 = 160
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state && Constants.right_f_state) { //左前 + 右前 = 192
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state && Constants.right_b_state) { //左前 + 右后 = 144
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.right_b_state) { //左后 + 右后 = 48
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.right_f_state) { //左后 + 右前 = 96
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.left_f_state && Constants.right_b_state) { //左前 + 左后 + 右后 = 176
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_16_1.png",mBgPath + "_state_16_2.png",mBgPath + "_state_16_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.left_f_state && Constants.right_f_state) { //左前 + 左后 + 右前
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_64_1.png",mBgPath + "_state_64_2.png",mBgPath + "_state_64_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.right_b_state && Constants.right_f_state) { // 左后 + 右前 + 右后 = 112
				String[] bgList1 = {mBgPath + "_state_32_1.png",mBgPath + "_state_32_2.png",mBgPath + "_state_32_3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_f_state && Constants.right_b_state && Constants.right_f_state) { // 左前 + 右前 + 右后
				String[] bgList1 = {mBgPath + "_state_128_1.png",mBgPath + "_state_128_2.png",mBgPath + "_state_128_3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

			if (Constants.left_b_state && Constants.left_f_state && Constants.right_b_state && Constants.right_f_state) { // 都开 = 240
				String[] bgList1 = {mBgPath + "_state_160_1.png",mBgPath + "_state_160_2.png",mBgPath + "_state_160_3.png"};
				String[] bgList2 = {mBgPath + "_state_80_1.png",mBgPath + "_state_80_2.png",mBgPath + "_state_80_3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}


			if ( ! Constants.right_b_state && ! Constants.right_f_state && ! Constants.left_b_state && ! Constants.left_f_state) {
				String[] bgList1 = {mBgPath + "_state_0_left1.png",mBgPath + "_state_0_left2.png",mBgPath + "_state_0_left3.png"};
				String[] bgList2 = {mBgPath + "_state_0_right1.png",mBgPath + "_state_0_right2.png",mBgPath + "_state_0_right3.png"};
				AnimationDrawable[] bgd1 = {doStartAnimation(bgList1),doStartAnimation(bgList2)};
				setDongHuaImageStringList(bgd1);
			}

		}

		setDongHuaImageLists();


	}

    // Sends the lock code, then asks for "F1" when the guard switch is on and CarFD is not already
    // "SF". A success row is logged once the command is sent.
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
            if (!CarFD.equals("SF")) {
                setDefense("F1");
            }
        }
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_lock_success), getDate_self());
    }

    // Offline, only Bluetooth mode can move the right middle door; online it is refused while
    // moving.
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

    // Closes the door when the right rear flag says it is open, otherwise opens it. The spoken
    // text is built to match the direction.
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

    // Left-door counterpart of SSRightMiddleDoor.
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

    // Left-door counterpart of rightMiddleDoor, driven by the left rear door flag.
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
        // Unregisters, stops polling and Bluetooth, and clears the session. cleanAppCache resets
        // the token to "0" and empties the car list, so the next start must log in and load again.
        super.onDestroyView();
        Constants.onCreateOronResume = false;
        getActivity().unregisterReceiver(mBroadcastReceiver);
        MessageManager.removeClient(messageClient);
        if (speechUtil != null) {
            speechUtil.release();
            speechUtil = null;
        }
        Stop_getState_runnable();
        // Stops all that runs through handler1: the 30-second location loop and the car animation.
        handler1.removeCallbacksAndMessages(null);
        closeTimeTask();
        Constants.RemoteFlag = false;
        // Cancels every request tagged with this fragment, so no reply reaches onResponse after
        // the view is gone.
        mQueue.cancelAll("ForgSmtCarHomeFragment");
        disconnectBluetooth();
        if (sp != null) {
            sp.release();
        }
        cleanAppCache();
        Log.e(TAG, "===========onDestroyView===========");
    }

    // Disconnects, stops the Bluetooth service and unregisters MsgReceiver. Every Bluetooth mode
    // flag is then reset, so the next screen starts in online mode.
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

    // Stops TJBService and clears the app's car and key lists together with the saved login
    // values. For the CN locale it also stops location and tracking.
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
        if (ConfigTools.getConfigValue("LOCALE_LANGUAGE", Constants.LOCALE_LANGUAGE).equals("CN")) {
            new FourgLocationFragment().stopLocationCar();
            new FourgLocationFragment().stopTrackCar();
        }
    }

    // Parses a stored frame on a worker thread; the parsed values still reach the UI through
    // mHandler.
    public void getBleData(final String data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                setCarStatusValue(data);
            }
        }).start();
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }

    @Override
    public void onResponse(JSONObject response) {
        JSONObject responsejson = response;
        Log.e(TAG, "JSONObject..." + response.toString());

        if (responsejson != null) {
            try {
                if (String.valueOf(responsejson.get("status_code")).equals("2")) {
                    DialogUtil.toast(getActivity(), getString(R.string.token_failure));
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    startActivity(intent);
                    getActivity().finish();

                }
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
                                // A state string longer than 100 characters carries the wheel data
                                // after character 60. For example, 130 characters give a
                                // 60-character state and a 70-character wheel part, the length
                                // initTaiYaData expects.
                                if (!TextUtils.isEmpty(d1) && d1.length() > 100) {
                                    d3 = d1.substring(60, d1.length());
                                    d1 = d1.substring(0, 60);
                                }
                                if (!TextUtils.isEmpty(d3)) {
                                    initTaiYaData(d3);

                                }
                                // An empty d0 becomes "0" and an empty d1 becomes "null".
                                // Update_Handler needs "d0,d1" to split into two fields, and it
                                // turns "null" back into "".
                                if (d0.equals("")) {
                                    d0 = "0";
                                }
                                if (d1.equals("")) {
                                    d1 = "null";
                                }

                                b.putString("Update_car_action", String.valueOf(d0) + "," + d1);
                                msg.setData(b);
                                Update_Handler_2.sendMessage(msg);
                                if (!String.valueOf(response.get("data2")).equals("") && String.valueOf(response.get("data2")).length() > 18) {
                                    String data2 = String.valueOf(response.get("data2"));
                                    // When the extra field is longer than 18 characters, its
                                    // characters 6 to 17 are kept in Constants.data2_bm.
                                    Constants.data2_bm = data2.substring(6, 18);
                                }

                            }
                        }
                    } else if (fun.equals("query_car_list")) {//查询车辆列表
                        Log.e("接收 query_car_list", responsejson + "");
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                            if (response.get("data") != null) {
                                String data = String.valueOf(response.get("data"));

                                if (!data.equals("null") && data != null) {
                                    Type type = new TypeToken<ArrayList<CarItem>>() {
                                    }.getType();
                                    List<CarItem> list = gson.fromJson(data, type);
                                    List<CarItem> carlist = new ArrayList<>();
                                    List<CarItem> keylist = new ArrayList<>();
                                    // Devices are sorted by type: types in Constants.carNumber go
                                    // to the car list and types in Constants.keyNumber to the key
                                    // list. A type found in both lists goes to both, and one found
                                    // in neither is dropped.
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
                                    // The car list is sorted and saved to preferences before
                                    // setInitView, so Bluetooth-only starts can reuse it.
                                    Collections.sort(carlist, new StockMarket());
                                    app.setKeyList(keylist);
                                    ConfigTools.saveDailyForecast(getActivity(), carlist);
                                    app.setCarList(carlist);
                                    setInitView(carlist);
                                } else {
                                    Constants.CAR_ID = "";
                                    Constants.CAR_NUM = "";
                                    Constants.Dev_SN = "";
                                    Constants.ITEM_POSITION = 0;
                                    ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
                                    ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
                                    ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
                                    ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
                                    app.setCarList(null);
                                }
                                responsejson.toString();
                            }

                        }
                        // Picks the Bluetooth MAC and user of the default device from the saved
                        // list, or of the first car when none is set.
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
                        getCarState();
                    } else if (fun.equals("query_dev_gpsdata")) {//查询用户设备在线状态
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {

                            String locationStr = responsejson.toString();
                            location_String = responsejson.getString("data");
                            Type type = new TypeToken<ArrayList<CarLocationItem>>() {
                            }.getType();
                            if (locationStr != "") {
                                locationList = gson.fromJson(location_String, type);
                            }

                            if (locationList != null) {
                                Message msg = new Message();
                                Bundle b = new Bundle();
                                b.putString("Update_online", location_String);
                                msg.setData(b);
                                Update_Handler_2.sendMessage(msg);
                                // Only the first location entry is used, for the info window and
                                // as Constants.User_id.
                                CarLocationItem item = locationList.get(0);
                                CustomInfoWindowAdapter.item = item;
                                Constants.User_id = item.getdev_id();
                            }
                        } else {
                            DialogUtil.toast(mContext, getResources().getString(R.string.location_fail));
                        }

                    } else if (fun.equals("SetDevATAAndOil")) {
                        if (String.valueOf(responsejson.get("status_code")).equals("0")) {
                            // A "Y" request waits behind a progress dialog; an "F" request polls
                            // without one. Both poll the result every 2 s via cmd_index_runnable.
                            if (defense_str.contains("Y")) {
                                cmd_index = String.valueOf(response.get("cmd_index"));
                                progressDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.wating_text), getResources().getString(R.string.Send_data), false);
                                handler1.post(cmd_index_runnable);
                            } else if (defense_str.contains("F")) {
                                cmd_index = String.valueOf(response.get("cmd_index"));
                                handler1.post(cmd_index_runnable);
                            }
                        } else {

                            DialogUtil.toast(getActivity(), getString(R.string.response_device_fail));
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
                            // cmd_result "1" keeps polling. "2" stops polling and reports success,
                            // "3" stops it and reports failure. The spoken part is given only for
                            // the oil texts.
                            if (!item.getCmd_result().equals("1")) {

                                if (item.getCmd_result().equals("2")) {
                                    query_count = 0;
                                    handler1.removeCallbacks(cmd_index_runnable);
                                    closeProgressDialog();
                                    if (toil_string.equals(getActivity().getResources().getString(R.string.ConnectOil_str)) || toil_string.equals(getActivity().getResources().getString(R.string.CutOil_str))) {
                                        synthetizeInSilence(toil_string + getResources().getString(R.string.suc_str));
                                    }
                                    DialogUtil.toast(getActivity(), toil_string + getResources().getString(R.string.suc_str));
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

                            // F21 and F11 in the result update CarFD, so the lock and unlock paths
                            // know the current value.
                            if (item.getInfo().equals("F21")) {
                                CarFD = "CF";
                            }
                            if (item.getInfo().equals("F11")) {
                                CarFD = "SF";
                            }
                        } else {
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

	// Wheel data of exactly 70 hex characters. Characters 0 to 16 are one block, 16 to 50 give 17
	// sensor bytes, 50 to 66 give 8 threshold bytes, and 66 to 70 give a 4-character result code.
	// Any other length is ignored.
	public void initTaiYaData(String data3) {
		try {
			if(data3.length()==70){
				TaiYaModel model=new TaiYaModel();
				String data024=data3.substring(0, 16);
				String data026=data3.substring(16, 50);
				String data027=data3.substring(50, 66);
				String dataResult=data3.substring(66, 70);
				int[] data026Arr = new int[data026.length()/2];
				for (int i = 0; i < data026Arr.length; i++) {
					int data=Integer.valueOf(data026.substring(i*2, i*2+2),16);
					data026Arr[i]=data;
				}
				int[] data027Arr = new int[data027.length()/2];
				for (int i = 0; i < data027Arr.length; i++) {
					int data=Integer.valueOf(data027.substring(i*2, i*2+2),16);
					data027Arr[i]=data;
				}
				// 对接收回来的数据进行解析
				model.setIsSuccess(dataResult);
				if (TextUtils.isEmpty(model.getTaiYaPosition())) {
					model.setTaiYaPosition(select(Constants.CAR_ID));
				}
				// Any result code other than "0000" makes the fixed order "1,5,9,13" the stored
				// wheel position.
				if(!"0000".equals(dataResult)){
					//如果接收回来的数据为故障码时,默认为正常安装
					model.setTaiYaPosition("1,5,9,13");
					update(Constants.CAR_ID,"1,5,9,13", getDate_self());
				}
				//1,5,9,13
				String[] position=model.getTaiYaPosition().split(",");
				
				model.setFrontLeftVolts(getV(data026Arr[Integer.valueOf(position[0])]));//左前
				model.setFrontLeftPressure(getP(data026Arr[Integer.valueOf(position[0])+1]));
				model.setFrontLeftTemperature(getT(data026Arr[Integer.valueOf(position[0]) + 2]));

				model.setFrontRightVolts(getV(data026Arr[Integer.valueOf(position[1])]));//右前
				model.setFrontRightPressure(getP(data026Arr[Integer.valueOf(position[1]) + 1]));
				model.setFrontRightTemperature(getT(data026Arr[Integer.valueOf(position[1]) + 2]));
				
				model.setBackLeftVolts(getV(data026Arr[Integer.valueOf(position[2])]));//左后
				model.setBackLeftPressure(getP(data026Arr[Integer.valueOf(position[2]) + 1]));
				model.setBackLeftTemperature(getT(data026Arr[Integer.valueOf(position[2]) + 2]));

				model.setBackRightVolts(getV(data026Arr[Integer.valueOf(position[3])]));//右后
				model.setBackRightPressure(getP(data026Arr[Integer.valueOf(position[3]) + 1]));
				model.setBackRightTemperature(getT(data026Arr[Integer.valueOf(position[3]) + 2]));

				model.setFrontLowPressure(getP((data027Arr[0])));//前低压
				model.setBackLowPressure(getP(data027Arr[1]));//后低压
				model.setFrontHighPressure(getP(data027Arr[2]));//前高压
				model.setBackHighPressure(getP(data027Arr[3]));//后高压
				model.setHighTemperature((int)getT(data027Arr[4]));//高温报警阀值
				
				// 将解析完成后的数据保存到对象中
				TjbApp.taiyaModel = model;
				if (!Constants.Dev_SN.equals("")
						&& app.getCarList() != null) {
					int whichToShow = ConfigTools.getConfigValue("postion", 0);
					int typeValue = 0;
					if (app.getCarList().size() > whichToShow) {
						typeValue = ((CarItem) app.getCarList().get(whichToShow))
								.getCar_type_value();
					}
					// No threshold request is sent when the type value is over 255 or all five
					// thresholds are known. It is also skipped when the car is offline, five
					// requests were already sent without a reply, or one is still running.
					if (typeValue > 255
							|| (TjbApp.taiyaModel.getFrontLowPressure() != 0
									&& TjbApp.taiyaModel.getBackLowPressure() != 0
									&& TjbApp.taiyaModel.getFrontHighPressure() != 0
									&& TjbApp.taiyaModel.getBackHighPressure() != 0 && TjbApp.taiyaModel
									.getHighTemperature() != 0)
							|| Online_state.equals("2") || c1Count >= 5
							|| isThreshold) {
					} else {
						isThreshold = true;
						// 启动指令线程
						mThread = new Thread(new Client1(getDate(),
								Constants.data3_c1));
						mThread.start();
					}
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// Matching is by equality, so an empty s matches only an empty element.
	public static boolean isHave(String[] strs,String s){  
		boolean isHave = false;  
		for(int i=0;i<strs.length;i++){  
	        if(s.equals(strs[i])){  
	        	isHave = true;  
	        	break;  
	        }  
	    }  
		return isHave;
	}
	// Returns the first matching index, or 0 when nothing matches, so callers check isHave first.
	public static int isHaveId(String[] strs,String s){  
		int id = 0;  
		for(int i=0;i<strs.length;i++){  
	        if(s.equals(strs[i])){  
	        	id = i;  
	        	break;  
	        }  
	    }  
		return id;
	} 
	
	// A reply ending in "01" resets the threshold request counter.
	private void loadResult(String strMsg) {
		try {
			if (!TextUtils.isEmpty(strMsg)) {
				String result = strMsg.substring(strMsg.length() - 2);
				if ("01".equals(result)) {
					c1Count = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Voltage is raw × 0.01 + 1.22, rounded to one decimal: raw 100 gives 2.22, shown as 2.2. Raw
	// 0 stays 0.
	public double getV(int rawVolts) {
		double volts = 0;
		if (rawVolts != 0) {
			volts = rawVolts*0.01+1.22;
		}
		return new BigDecimal(volts).setScale(1, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	// Pressure is raw × 3.144 / 100, rounded to one decimal: raw 80 gives 2.5152, so 2.5. Raw 0
	// stays 0.
	public double getP(int rawPressure) {
		double pressure = 0;
		if (rawPressure != 0) {
			pressure = rawPressure * 1.572 * 2 / 100;
		}
		return new BigDecimal(pressure).setScale(1, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	// Temperature is raw − 55 with no decimals: raw 80 gives 25. Raw 0 stays 0.
	public double getT(int rawTemperature) {
		double temperature = 0;
		if (rawTemperature != 0) {
			temperature =  rawTemperature -55;
		}
		return new BigDecimal(temperature).setScale(0,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	// 数据库增加一条数据
	@SuppressWarnings("rawtypes")
	private int insert(String car_ID, String tai_Position, String date) {
		DatabaseSQL mDatabaseSQL = null;
		int InsertData = 0;
		try {
			mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/TaiYaTable",
					getActivity());
			TaiYaMode mode = new TaiYaMode();
			mode.setCar_ID(car_ID);
			mode.setTai_Position(tai_Position);
			mode.setDate(date);
			mode.UpdateAttribute();
			InsertData = (int) mDatabaseSQL.insert(mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return InsertData;
	}

	// 更新数据，没有更新到时插入一条
	@SuppressWarnings("rawtypes")
	private int update(String car_ID, String tai_Position, String date) {
		DatabaseSQL mDatabaseSQL = null;
		int UpdateData = 0;
		try {
			mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/TaiYaTable",
					getActivity());
			TaiYaMode mode = new TaiYaMode();
			mode.setCar_ID(car_ID);
			mode.setTai_Position(tai_Position);
			mode.setDate(date);
			mode.UpdateAttribute();
			String where = "Car_ID =? ";
			String[] selectionArgs = new String[] { car_ID };
			UpdateData = mDatabaseSQL.update(mode, where, selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (UpdateData == 0) {
			UpdateData = insert(car_ID, tai_Position, date);
		}
		return UpdateData;
	}

	// 根据车辆ID查询胎压位置
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String select(String car_ID) {
		DatabaseSQL mDatabaseSQL = null;
		ArrayList<TableMode> mList = null;
		String Tai_Position = "1,5,9,13";
		try {
			mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/TaiYaTable",
					getActivity());
			String where = null;
			String[] selectionArgs = null;
			if (!TextUtils.isEmpty(car_ID)) {
				where = "Car_ID =? ";
				selectionArgs = new String[] { car_ID };
			}
			mList = mDatabaseSQL.query(null, where,
					selectionArgs, null);
			if (mList != null && mList.size() > 0) {
				Tai_Position = mList.get(0).getAttribute()[2].toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Tai_Position;
	}

	public void stopCustomService() {
		Intent intent = new Intent(getActivity(), TJBService.class);
		getActivity().stopService(intent);
	}

	// 获取操作结果
	public void queryResult(String result, String requestMsg, String carName,
			String carCode) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_operator_result");
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("cmd_index", result);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
		Calendar c = Calendar.getInstance();
		methodmodel = new MethodModel(result, requestMsg, c.getTimeInMillis());
		methodmodel.setCarCode(carCode);
		methodmodel.setCarName(carName);
		MethodManager.registerClient(methodmodel);

	}

	public void changeTab(int tid) {
		if (tabHost.getChildCount() > tid + 1) {
		} else {
			tabHost.setCurrentTab(tid);
		}
	}

	public void queryResultAgain(MethodModel model) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("PMETHOD", "SENDOPERATIONLOG");
		req.put("loginusinid", ConfigTools.getConfigValue("loginusinid", "0"));
		req.put("operationlogid", model.getOprId());
		Gson gson = new Gson();
		gson.toJson(req);
	}

	@Override
	public void onClick(View v) {
		// The remote-control tab and its header share one case, and so do the information tab and
		// its header. Opening the information tab rebuilds the list.
		switch (v.getId()) {
		case R.id.online_monitor_image:// 远程控制
		case R.id.rlRemotelyLayoutId:
			online_monitor_image.setTextColor(getResources().getColor(
					R.color.lightyellows));
			online_monitor_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.location_title_item_bg_downs));
			online_follow_image.setTextColor(getResources().getColor(
					R.color.gray));
			online_follow_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.graym_bg_downs));
			llRemotelyLayout.setVisibility(View.VISIBLE);
			llInformationLayout.setVisibility(View.GONE);
			break;
		case R.id.online_follow_image:// 车辆信息
		case R.id.rlInformationLayoutId:
			online_monitor_image.setTextColor(getResources().getColor(
					R.color.gray));
			online_monitor_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.graym_bg_downs));
			online_follow_image.setTextColor(getResources().getColor(
					R.color.lightyellows));
			online_follow_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.location_title_item_bg_downs));
			llRemotelyLayout.setVisibility(View.GONE);
			setVehicleInformationAdapter();
			llInformationLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private View addImageByID(int id) {
		ImageView img = new ImageView(getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}

	// Drags on the still picture turn the car: lists of more than 10 frames step one frame per
	// move, and two-frame lists swap on a 20 px drag. Drags on the motion animation switch between
	// its two entries. The scroll view is locked from press to release so it does not steal the
	// drag.
	public void initSlideView() {
		flipper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sCrollViewLayout.setScroll(false);
					startX = (int) event.getX();
					startX1 = (int) event.getX();
					time = SystemClock.uptimeMillis(); // 手指按下的时间
					startY = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					sCrollViewLayout.setScroll(true);
					break;
				case MotionEvent.ACTION_MOVE:
					if (Constants.mCarVehicleSliding) {
						currentX = (int) event.getX();
						startX2 = (int) event.getX();
						if (Constants.mUILogoNumber > 2) {
							if (mCommBodyBgList.length > 10) {
								HuaDong(50);
							} else {
								if (startX1 - startX2 > 20) {
									flipper.setImageDrawable(Drawable
											.createFromPath(mCommBodyBgList[0]));
								} else if (startX2 - startX1 > 20) {
									flipper.setImageDrawable(Drawable
											.createFromPath(mCommBodyBgList[1]));
								}
							}
						} else {
							if (mBgList.length > 10) {
								HuaDong(50);
							} else {
								if (startX1 - startX2 > 20) {
									flipper.setImageResource(mBgList[0]);
								} else if (startX2 - startX1 > 20) {
									flipper.setImageResource(mBgList[1]);
								}
							}
						}
						startX = (int) event.getX();
					}
					break;
				}
				return true;
			}
		});
		ani_image1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sCrollViewLayout.setScroll(false);
					startX = (int) event.getX();
					startX1 = (int) event.getX();
					time = SystemClock.uptimeMillis(); // 手指按下的时间
					startY = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					sCrollViewLayout.setScroll(true);
					break;
				case MotionEvent.ACTION_MOVE:
					if (Constants.mCarVehicleSliding) {
						currentX = (int) event.getX();
						startX2 = (int) event.getX();
						if (startX1 - startX2 > 20) {// 车灯
							if(Constants.mUILogoNumber > 2){
								ani_image1.setImageDrawable(mVehicleDrivingStringBgList[0]);
							}else{
								ani_image1.setImageResource(mVehicleDrivingBgList[0]);
							}
							M_animaition = (AnimationDrawable) ani_image1
									.getDrawable();
							M_animaition.setOneShot(false);
							M_animaition.start();
						} else if (startX2 - startX1 > 20) {
							if(Constants.mUILogoNumber > 2){
								ani_image1.setImageDrawable(mVehicleDrivingStringBgList[1]);
							}else{
								ani_image1.setImageResource(mVehicleDrivingBgList[1]);
							}
							M_animaition = (AnimationDrawable) ani_image1
									.getDrawable();
							M_animaition.setOneShot(false);
							M_animaition.start();
						}
						startX = (int) event.getX();
					}
					break;
				}
				return true;
			}
		});
	}

	// A move of more than 10 px to the right steps backwards, and more than 10 px to the left
	// steps forwards.
	public void HuaDong(int m) {
		if (currentX - startX > 10) {
			modifySrcL(m);
		} else if (currentX - startX < -10) {
			modifySrcR(m);
		}
	}

	// Shows frame scrNum − 1, then advances, wrapping past maxNum back to 1. With 17 frames,
	// scrNum 17 shows index 16 and the next step shows index 0. Each step first waits m
	// milliseconds.
	private void modifySrcR(int m) {

		if (scrNum > maxNum) {
			scrNum = 1;
		}
		Log.e(TAG, "============scrNum:" + scrNum + "=====maxNum" + maxNum);

		if (scrNum == 0) {
			scrNum = 1;
		}
		if (scrNum > 0) {
			try {
				new Thread();
				Thread.sleep(m);
				mIndexHelpPic = scrNum - 1;
				Constants.mCarVehicleSliding = true;
				if (Constants.mUILogoNumber > 2) {
					flipper.setImageDrawable(Drawable.createFromPath(mCommBodyBgList[mIndexHelpPic]));
				} else {
					flipper.setImageResource(mBgList[mIndexHelpPic]);
				}
				scrNum++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	// Shows frame scrNum − 1, then steps back. Values of 0 or below wrap to maxNum, so scrNum 1
	// shows index 0 and the next step shows the last frame.
	private void modifySrcL(int m) {

		if (scrNum <= 0) {
			scrNum = maxNum;
		}

		if (scrNum > maxNum) {
			scrNum = maxNum;
		}
		Log.e(TAG, "===modifySrcL=========scrNum:" + scrNum + "=====maxNum"
				+ maxNum);

		if (scrNum <= maxNum) {
			try {
				new Thread();
				Thread.sleep(m);
				mIndexHelpPic = scrNum - 1;
				Constants.mCarVehicleSliding = true;
				if (Constants.mUILogoNumber > 2) {
					flipper.setImageDrawable(Drawable.createFromPath(mCommBodyBgList[mIndexHelpPic]));
				} else {
					flipper.setImageResource(mBgList[mIndexHelpPic]);
				}
				scrNum--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 弹出违规开启信息提示框
	 * 
	 * @param message
	 */
	private void showInfoDialog(String message) {
		CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(
				mContext);
		builder.setMessage(message);
		builder.setTitle(getResources().getString(R.string.pedo_prompt_title));
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						whatIllegalOpening = 0;
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	
	// Reports an alarm as handled; an empty id sends nothing.
	public void dealAlarm(String alarmID,String mark) {
		if (TextUtils.isEmpty(alarmID)) {
			return;
		}
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "deal_alarminfo");
		req.put("alarm_id", alarmID);
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("alarm_remark", mark);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
	}

	// Chooses the picture for a stationary car. The full frame lists are restored first. With the
	// engine on, the idle animation plays. Then a state class for the trunk and light combination
	// is constructed. With everything off and closed, free rotation is re-enabled on the still
	// frame.
	public void carVehicleStatus() {
		Constants.mCarVehicleSliding = false;

		try {
			setVehicleInformationAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (Constants.mUILogoNumber > 2) {
			mCommBodyBgList = mCommBodyBgList1;
		} else {
			mBgList = mBgList1;
		}
		if ((Constants.Engine_state & !Constants.speed)
				|| (Constants.Engine_state & Constants.light_state & !Constants.speed)) { // 车机启动状态
			if (Constants.mUILogoNumber == 0) {
				setDongHuaImageList(new int[] {
						R.anim.car_start_without_driving_left_anim,
						R.anim.car_start_without_driving_right_anim });
			} else if (Constants.mUILogoNumber == 1) {
				setDongHuaImageList(new int[] {
						R.anim.suv_start_without_driving_left_anim,
						R.anim.suv_start_without_driving_right_anim });
			} else if (Constants.mUILogoNumber == 2) {
				setDongHuaImageList(new int[] {
						R.anim.mpv_start_without_driving_left_anim,
						R.anim.mpv_start_without_driving_right_anim });
			} else {
				String[] bgListleft = { mBgPath + "_state_qdl1.png",
						mBgPath + "_state_qdl2.png", mBgPath + "_state_qdl3.png" };
				String[] bgListRight = { mBgPath + "_state_qdr1.png",
						mBgPath + "_state_qdr2.png", mBgPath + "_state_qdr3.png" };
				AnimationDrawable[] aDrawables = {
						doStartAnimation(bgListleft),
						doStartAnimation(bgListRight) };
				setDongHuaImageStringList(aDrawables);
			}
			setDongHuaImageLists();
			ani_image1.setVisibility(View.VISIBLE);
			flipper.setVisibility(View.GONE);
		} else {
			ani_image1.setVisibility(View.GONE);
			flipper.setVisibility(View.VISIBLE);
		}
		if ((Constants.trunk_State) && (Constants.light_state)) {
			if (Constants.Engine_state) {
				ani_image1.setVisibility(View.GONE);
				flipper.setVisibility(View.VISIBLE);
			}
			trunkOpenLightsOpen();// 后备箱开灯打开
		} else if ((Constants.trunk_State) && (!Constants.light_state)) {
			if (Constants.Engine_state) {
				ani_image1.setVisibility(View.GONE);
				flipper.setVisibility(View.VISIBLE);
			}
			trunkOpenLightsColse();// 后备箱开灯关闭
		} else if ((!Constants.trunk_State) && (Constants.light_state)) {
			if (Constants.Engine_state) {
				ani_image1.setVisibility(View.GONE);
				flipper.setVisibility(View.VISIBLE);
			}
			trunkColseLightsOpen();// 后备箱关闭开灯
			// With the lights on but the trunk, doors and windows all closed, a running engine
			// overrides the state picture with the idle animation again.
			if (Constants.light_state && Constants.Engine_state
					&& !Constants.speed && !Constants.trunk_State
					&& !Constants.left_f_state && !Constants.left_b_state
					&& !Constants.right_f_state && !Constants.right_b_state
					&& !Constants.left_f_door && !Constants.left_b_door
					&& !Constants.right_f_door && !Constants.right_b_door) {

				if (Constants.mUILogoNumber == 0) {
					setDongHuaImageList(new int[] {
							R.anim.car_start_without_driving_left_anim,
							R.anim.car_start_without_driving_right_anim });
				} else if (Constants.mUILogoNumber == 1) {
					setDongHuaImageList(new int[] {
							R.anim.suv_start_without_driving_left_anim,
							R.anim.suv_start_without_driving_right_anim });
				} else if (Constants.mUILogoNumber == 2) {
					setDongHuaImageList(new int[] {
							R.anim.mpv_start_without_driving_left_anim,
							R.anim.mpv_start_without_driving_right_anim });
				} else {
					String[] bgListleft = { mBgPath + "_state_qdl1.png",
							mBgPath + "_state_qdl2.png",
							mBgPath + "_state_qdl3.png" };
					String[] bgListRight = { mBgPath + "_state_qdr1.png",
							mBgPath + "_state_qdr2.png",
							mBgPath + "_state_qdr3.png" };
					AnimationDrawable[] aDrawables = {
							doStartAnimation(bgListleft),
							doStartAnimation(bgListRight) };
					setDongHuaImageStringList(aDrawables);
				}
				setDongHuaImageLists();
				ani_image1.setVisibility(View.VISIBLE);
				flipper.setVisibility(View.GONE);
			}
		} else if ((!Constants.trunk_State) && (!Constants.light_state)) {
			if (Constants.Engine_state) {
				if (Constants.left_f_state || Constants.left_b_state
						|| Constants.right_f_state || Constants.right_b_state) {
					ani_image1.setVisibility(View.GONE);
					flipper.setVisibility(View.VISIBLE);
				}
				if (Constants.left_f_door || Constants.left_b_door
						|| Constants.right_f_door || Constants.right_b_door) {
					ani_image1.setVisibility(View.GONE);
					flipper.setVisibility(View.VISIBLE);
				}
			}

			carLightTrunkColseState();// 车灯后备箱都关闭状态
		}
		// Only with everything off and closed are the full rotation lists and free sliding
		// restored.
		if (!Constants.Engine_state && !Constants.trunk_State
				&& !Constants.left_f_state && !Constants.left_b_state
				&& !Constants.right_f_state && !Constants.right_b_state
				&& !Constants.left_f_door && !Constants.left_b_door
				&& !Constants.right_f_door && !Constants.right_b_door
				&& !Constants.light_state) {
			Constants.mCarVehicleSliding = true;

			if (Constants.mUILogoNumber == 0) {
				mBgList1 = mCBgList;
				mBgList = mCBgList;
			} else if (Constants.mUILogoNumber == 1) {
				mBgList1 = mBgSUVList;
				mBgList = mBgSUVList;
			} else if (Constants.mUILogoNumber == 2) {
				mBgList1 = mBgMPVList;
				mBgList = mBgMPVList;
			} else {
				mCommBodyBgList = mCommBgList;
				mCommBodyBgList1 = mCommBgList;
			}
			if (Constants.mUILogoNumber > 2) {
				// 背景list数组长度
				maxNum = mCommBodyBgList.length;
				flipper.setImageDrawable(Drawable
						.createFromPath(mCommBodyBgList[mIndexHelpPic]));
			} else {
				// 背景list数组长度
				maxNum = mBgList.length;
				// 车辆静态界面
				flipper.setImageResource(mBgList[mIndexHelpPic]);
			}

		}
	}

	// 后备箱开灯打开
	public void trunkOpenLightsOpen() {
		// Each state is shown by constructing a helper with the flipper and this fragment; the
		// body type chooses the helper class.
		if (Constants.mUILogoNumber == 0) {
			new CARTrunkTurnLightsOpen(flipper, this);
		} else if (Constants.mUILogoNumber == 1) {
			new SUVTrunkTurnLightsOpen(flipper, this);
		} else if (Constants.mUILogoNumber == 2) {
			new MPVTrunkTurnLightsOpen(flipper, this);
		} else {
			new CommonBodyTrunkTurnLightsOpen(flipper, this);
		}
	}

	// 后备箱开灯关闭
	public void trunkOpenLightsColse() {
		if (Constants.mUILogoNumber == 0) {
			new CARTrunkIsOnLightsAreOff(flipper, this);
		} else if (Constants.mUILogoNumber == 1) {
			new SUVTrunkIsOnLightsAreOff(flipper, this);
		} else if (Constants.mUILogoNumber == 2) {
			new MPVTrunkIsOnLightsAreOff(flipper, this);
		} else {
			new CommonBodyState(flipper, this);
		}
	}

	// 后备箱关闭开灯
	public void trunkColseLightsOpen() {
		if (Constants.mUILogoNumber == 0) {
			new CARTrunkIsClosedAndLightsAreOn(flipper, this);
		} else if (Constants.mUILogoNumber == 1) {
			new SUVTrunkIsClosedAndLightsAreOn(flipper, this);
		} else if (Constants.mUILogoNumber == 2) {
			new MPVTrunkIsClosedAndLightsAreOn(flipper, this);
		} else {
			new CommonBodyTrunkClosedAndLightsOpen(flipper, this);
		}
	}

	// 车灯后备箱都关闭状态
	public void carLightTrunkColseState() {
		if (Constants.mUILogoNumber == 0) {
			new CARVehicleLightsOffAndTrunkClosed(flipper, this);
		} else if (Constants.mUILogoNumber == 1) {
			new SUVVehicleLightsOffAndTrunkClosed(flipper, this);
		} else if (Constants.mUILogoNumber == 2) {
			new MPVVehicleLightsOffAndTrunkClosed(flipper, this);
		} else {
			new CommBodyVehicleLightsOffAndTrunkClosed(flipper, this);
		}
	}

	/**
	 * 更新车界面逻辑
	 * 
	 * @param carstate_arry
	 *            车辆状态标志位
	 */
	public void update_car_ui(boolean[] carstate_arry) {

		// Only index 0 (engine off stops the motion animation) and index 1 (lock icons) change the
		// screen.
		for (int i = 0; i < carstate_arry.length; i++) {
			switch (i) {
			// 电源状态
			case 0:
				if (!carstate_arry[i]) {
					ani_image1.setVisibility(View.GONE);
					flipper.setVisibility(View.VISIBLE);
					if (M_animaition != null) {
						M_animaition.stop();
						M_animaition = null;
					}
				}
				break;
			// 电控锁状态
			case 1:
				if (carstate_arry[i]) {
					lock_image.setImageResource(R.drawable.lock_bg);
					unlock_image.setImageResource(R.drawable.main_btn_unlock);
				} else {
					lock_image.setImageResource(R.drawable.main_btn_lock);
					unlock_image.setImageResource(R.drawable.unlock_bg);
				}
				break;
			}
		}
	}

	/**
	 * 发送handler消息
	 */
	public void send_Fragment_Msg(Handler handler, Object objdata, int msgwhat) {
		// Does nothing when the handler has not been created yet.
		if (handler != null) {
			Message msg = new Message();
			msg.obj = objdata;
			msg.what = msgwhat;
			handler.sendMessage(msg);
		}
	}

	/***************** 车辆信息数据 ***********************/
	public void setVehicleInformationAdapter() {
		try {
			adapter = new VehicleInformationAdapter(getActivity(),
					vehicleInformationData());

			mVehicleInformationList.setAdapter(adapter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Eight rows of two labelled values each. Every row also carries the visibility of the motion
	// animation.
	public List<VehicleInformationMode> vehicleInformationData() {
		List<VehicleInformationMode> lInformationModes = new ArrayList<VehicleInformationMode>();
		VehicleInformationMode vehicleInformationMode1 = new VehicleInformationMode();
		vehicleInformationMode1.setData1(getString(R.string.trunk_status));
		vehicleInformationMode1.setData2(Constants.trunk_State);
		vehicleInformationMode1.setData3(getString(R.string.lock_state));
		vehicleInformationMode1.setDrivingState(ani_image1.getVisibility());
		String data = "";
		if (Constants.Door_lock) {
			data = getString(R.string.mLocked);
		} else {
			data = getString(R.string.munlock);
		}
		vehicleInformationMode1.setData4(data);

		VehicleInformationMode vehicleInformationMode2 = new VehicleInformationMode();
		vehicleInformationMode2.setData1(getString(R.string.light_status));
		vehicleInformationMode2.setData2(Constants.light_state);
		vehicleInformationMode2.setData3(getString(R.string.engine_state));
		vehicleInformationMode2.setDrivingState(ani_image1.getVisibility());
		String data1 = "";
		if (Constants.Engine_state) {
			data1 = getString(R.string.startUp);
		} else {
			data1 = getString(R.string.yinqingai_off);
		}
		vehicleInformationMode2.setData4(data1);

		VehicleInformationMode vehicleInformationMode3 = new VehicleInformationMode();
		vehicleInformationMode3
				.setData1(getString(R.string.right_rear_window_status));
		vehicleInformationMode3.setData2(Constants.right_b_state);
		vehicleInformationMode3
				.setData3(getString(R.string.left_rear_window_status));
		vehicleInformationMode3.setData4(Constants.left_b_state);
		vehicleInformationMode3.setDrivingState(ani_image1.getVisibility());

		VehicleInformationMode vehicleInformationMode4 = new VehicleInformationMode();
		vehicleInformationMode4
				.setData1(getString(R.string.right_front_window_status));
		vehicleInformationMode4.setData2(Constants.right_f_state);
		vehicleInformationMode4
				.setData3(getString(R.string.left_front_window_status));
		vehicleInformationMode4.setDrivingState(ani_image1.getVisibility());
		vehicleInformationMode4.setData4(Constants.left_f_state);

		VehicleInformationMode vehicleInformationMode5 = new VehicleInformationMode();
		vehicleInformationMode5
				.setData1(getString(R.string.right_back_door_status));
		vehicleInformationMode5.setData2(Constants.right_b_door);
		vehicleInformationMode5.setDrivingState(ani_image1.getVisibility());
		vehicleInformationMode5
				.setData3(getString(R.string.left_back_door_status));
		vehicleInformationMode5.setData4(Constants.left_b_door);

		VehicleInformationMode vehicleInformationMode6 = new VehicleInformationMode();
		vehicleInformationMode6
				.setData1(getString(R.string.right_front_door_status));
		vehicleInformationMode6.setData2(Constants.right_f_door);
		vehicleInformationMode6
				.setData3(getString(R.string.left_front_door_status));
		vehicleInformationMode6.setDrivingState(ani_image1.getVisibility());
		vehicleInformationMode6.setData4(Constants.left_f_door);

		VehicleInformationMode vehicleInformationMode7 = new VehicleInformationMode();
		vehicleInformationMode7.setData1(getString(R.string.jiaoshazt_string));
		vehicleInformationMode7.setData2(jiaoshazt);
		vehicleInformationMode7.setData3(getString(R.string.shoushazt_string));
		vehicleInformationMode7.setData4(shoushazt);
		vehicleInformationMode7.setDrivingState(ani_image1.getVisibility());

		VehicleInformationMode vehicleInformationMode8 = new VehicleInformationMode();
		vehicleInformationMode8.setData1(getString(R.string.anquandaizt_string));
		vehicleInformationMode8.setData2(anquandaizt);
		vehicleInformationMode8.setData3("");
		vehicleInformationMode8.setData4("");
		vehicleInformationMode8.setDrivingState(ani_image1.getVisibility());
		lInformationModes.add(vehicleInformationMode1);
		lInformationModes.add(vehicleInformationMode2);
		lInformationModes.add(vehicleInformationMode3);
		lInformationModes.add(vehicleInformationMode4);
		lInformationModes.add(vehicleInformationMode5);
		lInformationModes.add(vehicleInformationMode6);
		lInformationModes.add(vehicleInformationMode7);
		lInformationModes.add(vehicleInformationMode8);
		return lInformationModes;
	}

	/**************** ble协议 ***********************************/
	public void showBleTestDialog(View parent) {
		View rootiew = getActivity().getLayoutInflater().inflate(
				R.layout.ble_cestest, null);
		final TextView tvValueId = (TextView) rootiew
				.findViewById(R.id.tvValueId);
		Button btnButId = (Button) rootiew.findViewById(R.id.btnButId);
		LinearLayout layout = (LinearLayout) rootiew
				.findViewById(R.id.llBleLayoutid);
		ScrollView view = (ScrollView) rootiew.findViewById(R.id.ScrolayotId);

		// 创建PopupWindow实例
		final PopupWindow popupWindowText = new PopupWindow(rootiew,
				WindowManager.LayoutParams.MATCH_PARENT,
				WindowManager.LayoutParams.MATCH_PARENT);

		popupWindowText.setBackgroundDrawable(new BitmapDrawable());
		btnButId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bleStringList = new ArrayList<String>();
				popupWindowText.dismiss();
			}
		});
		tvValueId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindowText.dismiss();
			}
		});

		String name = "";
		for (int j = 0; j < bleStringList.size(); j++) {
			name += bleStringList.get(j) + "\n";
		}
		tvValueId.setText(name);
		WindowManager windowManager = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2
				- popupWindowText.getWidth() / 2;
		popupWindowText.setOutsideTouchable(true);
		popupWindowText.setFocusable(true);
		popupWindowText.showAtLocation(rootiew, Gravity.CENTER, 10, 10);
	}

	// Popup with a slide switch and a door animation. The switch starts at the given door state,
	// and the closing animation is used when the door is open. Each toggle plays the animation
	// once and closes the popup when it ends. It then sends the left or right command, which
	// chooses open or close from the door flag.
	public void showMiddleDoorDialog(View parent, boolean middleDoorStype,
			final String leftRightString) {

		if (popupWindowText != null) {
			popupWindowText = null;
		}

		View rootiew = getActivity().getLayoutInflater().inflate(
				R.layout.middle_door_dialog, null);
		final ImageView imgMiddleDoorAnimationId = (ImageView) rootiew
				.findViewById(R.id.imgMiddleDoorAnimationId);
		SlideButton mSlideButtonId = (SlideButton) rootiew
				.findViewById(R.id.mSlideButtonId);

		mSlideButtonId.setChecked(middleDoorStype);
		mSlideButtonId.setBigCircleModel(Color.parseColor("#cccccc"),
				Color.parseColor("#F39800"), Color.parseColor("#A0A0A0"),
				Color.parseColor("#cccccc"), Color.parseColor("#cccccc")); // 可设置默认背景，按下背景，以及大圆圈背景

		if (middleDoorStype) {
			imgMiddleDoorAnimationId
					.setImageResource(R.anim.middle_door_closing_animation);
		} else {
			imgMiddleDoorAnimationId
					.setImageResource(R.anim.middle_door_open_animation);
		}

		LinearLayout layout = (LinearLayout) rootiew
				.findViewById(R.id.car_item_service_time);
		// 创建PopupWindow实例
		popupWindowText = new PopupWindow(rootiew,
				WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);

		popupWindowText.setBackgroundDrawable(new BitmapDrawable());

		mSlideButtonId
				.setOnCheckedListener(new SlideButton.SlideButtonOnCheckedListener() {
					@Override
					public void onCheckedChangeListener(boolean isChecked) {
						M_animaition = (AnimationDrawable) imgMiddleDoorAnimationId
								.getDrawable();
						M_animaition.setOneShot(true);
						M_animaition.start();
						getAnimationEnds(M_animaition);

						if (leftRightString.equals("left")) {
							SSLeftMiddleDoor();
						} else {
							SSRightMiddleDoor();
						}
					}
				});

		WindowManager windowManager = (WindowManager) getActivity()
				.getSystemService(Context.WINDOW_SERVICE);
		@SuppressWarnings("deprecation")
		int xPos = windowManager.getDefaultDisplay().getWidth() / 2
				- popupWindowText.getWidth() / 2;
		popupWindowText.setOutsideTouchable(true);
		popupWindowText.setFocusable(true);
		popupWindowText.showAtLocation(rootiew, Gravity.CENTER, 10, 10);
	}

	// 定位是否打开
	public boolean isLocServiceEnable(Context context) {
		LocationManager locationManager = (LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		boolean gps = locationManager
				.isProviderEnabled(LocationManager.GPS_PROVIDER);
		@SuppressWarnings("unused")
		boolean network = locationManager
				.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
		if (gps) {
			return true;
		}
		return false;
	}

	// 动画播放完后关闭车门弹出框
	public void getAnimationEnds(AnimationDrawable animationDrawable) {
		int duration = 0;
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
			duration += animationDrawable.getDuration(i);
		}
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (popupWindowText != null) {
					popupWindowText.dismiss();
					popupWindowText = null;
				}

			}
		}, duration);
	}

	// The entered text is sent as the UDP command code through ves.
	protected void showAddDeviceDialog() {
		builder = new CustomDialog_addDevice.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.car_start_time));
		builder.setViewStype(true);
		builder.setNegativeButton(getResources().getString(R.string.str_send), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.e(TAG, "Imei:" + builder.getText());
				dialog.dismiss();
				ves(builder.getText());
			}
		});
		addDialog = builder.create();
		addDialog.show();
	}

	// Returns true and marks file access granted when every file permission is held. Otherwise it
	// requests them and returns false, with the host tagged "1".
	private boolean requestForAccess() {

		//请求权限
		boolean stype = false;
		for (int i = 0; i < PermissionUtils.readAndWriteFilesPermissions.length; i++) {
			if (ContextCompat.checkSelfPermission(getActivity(), PermissionUtils.readAndWriteFilesPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
				stype = true;
			}
		}
		if(stype) {
			ForgAppActivity.mTherPermission = "1";
			ActivityCompat.requestPermissions(getActivity(), PermissionUtils.readAndWriteFilesPermissions, 1);
			return false;
		}else{
			Constants.mReadAndWriteFilesPermissions = "0";
			return true;
		}

	}

	public void initSeechUtil() {
		if (speechUtil == null) {
			speechUtil = new BaiduSpeechUtil(getActivity());
		}
	}



	// Sends one UDP datagram, "@@" followed by the serial, the timestamp and the code separated by
	// commas, and waits up to 20 s for a reply. A reply containing a comma and longer than 40
	// characters is state data (code 4). Exactly "01" while a timed start is pending becomes
	// message 5000. Any other reply is code 1. A timeout clears TIME_DH, and other errors report
	// code 3.
	public class Client implements Runnable {
		@Override
		public void run() {
			for (; Thread_start;) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				DatagramSocket socket = null;
				try {
					InetAddress serverAddr = InetAddress
							.getByName(Constants.UDP_SERVER_HOST);
					socket = new DatagramSocket();
					socket.setSoTimeout(20000);
					String str = "@@" + Constants.Dev_SN + ","
							+ udp_data0 + "," + udp_code_str;
					byte[] buf = str.getBytes();
					DatagramPacket packet = new DatagramPacket(buf, buf.length,
							serverAddr, Constants.UDP_SERVER_PORT);
					// Code 7 is reported once the send has succeeded; it closes the progress
					// dialog and arms the timed-start timer before the reply arrives.
					updatetrack(2, "");
					socket.send(packet);
					updatetrack(7, "");
					try {
						byte[] message = new byte[4000];
						DatagramPacket datagramPacket = new DatagramPacket(
								message, message.length);
						lock.acquire();
						try {
							socket.receive(datagramPacket);
						} finally {
							lock.release();
						}
						String strMsg = new String(datagramPacket.getData())
								.trim();
						if (strMsg.contains(",") && strMsg.length() > 40) {
							updatetrack(4, strMsg);
						} else {
							if (strMsg.equals("01") && mTimingoutStype) {
								Message msg = new Message();
								msg.what = 5000;
								mTimingout = true;
								mTimingoutStype = false;
								Update_Handler_2
										.sendMessage(msg);
							} else {
								mTimingout = true;
								updatetrack(1, "");
							}
						}
					} catch (SocketTimeoutException e) {
						TIME_DH = false;
					}
				} catch (Exception e) {
					TIME_DH = false;
					updatetrack(3, "");
				} finally {
					if (socket != null) {
						socket.close();
					}
				}
				Thread_start = false;
			}
		}
	}
	// Like Client but for the threshold query. It counts each send in c1Count and passes the reply
	// to loadResult. It runs once, because it clears isThreshold at the end of its pass.
	public class Client1 implements Runnable {

		private String udp_data01;
		private String udp_code_str1;
		public Client1(String udpadata, String udp_code_str2) {
			this.udp_data01 = udpadata;
			this.udp_code_str1 = udp_code_str2;
		}

		@Override
		public void run() {
			for (; isThreshold;) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				DatagramSocket socket = null;
				try {
					c1Count = c1Count + 1;
					InetAddress serverAddr = InetAddress
							.getByName(Constants.UDP_SERVER_HOST);
					socket = new DatagramSocket();
					socket.setSoTimeout(20000);
					String str = "@@" + Constants.Dev_SN + ","
							+ udp_data01 + "," + udp_code_str1;
					byte[] buf = str.getBytes();
					DatagramPacket packet = new DatagramPacket(buf, buf.length,
							serverAddr, Constants.UDP_SERVER_PORT);
					socket.send(packet);

					try {
						byte[] message = new byte[4000];
						DatagramPacket datagramPacket = new DatagramPacket(
								message, message.length);
						lock.acquire();
						try {
							socket.receive(datagramPacket);
						} finally {
							lock.release();
						}
						String strMsg = new String(datagramPacket.getData())
								.trim();
						Log.e(TAG, "OBD_receive:" + strMsg);
						loadResult(strMsg);
					} catch (SocketTimeoutException localSocketTimeoutException) {

					}

				} catch (Exception localException) {

				} finally {
					if (socket != null) {
						socket.close();
					}
				}
				isThreshold = false;

			}
		}

	}

	// Turns Bluetooth service broadcasts into mHandler messages: 37 for stop, 34 with the frame
	// for a message, and 30 for connected. A completed scan runs connect(null) on a worker thread.
	// A model switch reloads the common-body images when Constants.mRefreshBodyState asks for it.
	public class MsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equalsIgnoreCase("action.update.device.list")) {
				// nothing to do for a device list update

			} else if (intent.getAction().equalsIgnoreCase("action.stop.connect")) {
				mNoConnectionDev = 0;
				Constants.mConnectedToTheDeviceStype = false;
				if(mHandler != null){
					Message msgNew = mHandler.obtainMessage();
					msgNew.what = 37;
					mHandler.sendMessage(msgNew);
				}
			} else if (intent.getAction().equalsIgnoreCase(
					"action.receive.message")) {
				String mess = intent.getStringExtra("message");
				if(mHandler != null){
					Message msgNew = mHandler.obtainMessage();
					msgNew.what = 34;
					msgNew.obj = mess;
					mHandler.sendMessage(msgNew);
				}
			}else if (intent.getAction().equalsIgnoreCase("action.connected.one.device")) {
				mNoConnectionDev = 0;
				if(mHandler != null){
					Message msgNew = mHandler.obtainMessage();
					msgNew.what = 30;
					mHandler.sendMessage(msgNew);
				}
			} else if (intent.getAction().equalsIgnoreCase("action.complete.connect")) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						connect(null);
					}
				}).start();
			}else if("action.model.switching".equalsIgnoreCase(intent.getAction())){
				if(Constants.mRefreshBodyState){
					Constants.mRefreshBodyState = false;
					  initViewBgCommbody();
			    	  setCarBgList(false);
			    	  setInitView(app.getCarList());
				}
			}

		}
	}

	// With cars, it starts the service outside Bluetooth-only mode, posts command 104, rebuilds
	// the arrays and selects the current car, then requests its location. Without cars it clears
	// the selection and shows the add-car prompt.
	public void setInitView(List<CarItem> carlist) {

		if (carlist != null && carlist.size() > 0) {

			if(!Constants.mNoNetworkBluetooth) {
				startCustomService(carlist);
			}

			Command cmd = new Command() ;
			cmd.setCommandId(104);
			MessageManager.postMessage(cmd);

			setSPData(carlist);

			setinitview();

			if(Constants.CAR_ID.equals("") ){
				Constants.CAR_ID = carCodeArray[0];
				Constants.CAR_NUM = carNameArray[0];
				Constants.Dev_SN = carSNArray[0];
				Constants.Dev_MAC = carBleMacArray[0];
				Constants.User_id = carUserIdArray[0];
				Constants.ITEM_POSITION=0;

				Constants.DEVBLEMAC = carBleMacArray[0];
				Constants.UserBleId = carUserIdArray[0];

				ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
				ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
				queryCarDetail(Constants.CAR_ID);
				ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
				ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
				ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);
				app.setControlTarget(carCodeArray[0]);

				if(mActivity.tvTitleText!=null &&  mActivity.mTabId == 0){
					mActivity.tvTitleText.setText(Constants.CAR_NUM);
				}

			}else{

				if(isHave(carCodeArray, Constants.CAR_ID)){  // 已经绑定了
					int D_p = isHaveId(carCodeArray, Constants.CAR_ID);

					Constants.CAR_ID = carCodeArray[D_p];
					Constants.CAR_NUM = carNameArray[D_p];
					Constants.Dev_SN = carSNArray[D_p];
					Constants.Dev_MAC = carBleMacArray[D_p];
					Constants.User_id = carUserIdArray[D_p];
					Constants.DEVBLEMAC = carBleMacArray[D_p];
					Constants.UserBleId = carUserIdArray[D_p];

					Constants.ITEM_POSITION = D_p;
					ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
					ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
					ConfigTools.setConfigValue(Constants.car_number, carNameArray[D_p]);
					ConfigTools.setConfigValue("DEV_SN", carSNArray[D_p]);
					ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
					app.setControlTarget(Constants.CAR_ID);

					if(mActivity.tvTitleText!=null &&  mActivity.mTabId == 0){
						mActivity.tvTitleText.setText(Constants.CAR_NUM);
					}

				}else{
					Constants.CAR_ID = carCodeArray[0];
					Constants.CAR_NUM = carNameArray[0];
					Constants.Dev_SN = carSNArray[0];
					Constants.Dev_MAC = carBleMacArray[0];
					Constants.User_id = carUserIdArray[0];

					Constants.DEVBLEMAC = carBleMacArray[0];
					Constants.UserBleId = carUserIdArray[0];
					Constants.ITEM_POSITION=0;
					ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
					ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
					ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
					ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
					ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);

					if(mActivity.tvTitleText!=null &&  mActivity.mTabId == 0){
						mActivity.tvTitleText.setText(Constants.CAR_NUM);
					}

					app.setControlTarget(carCodeArray[0]);

				}

			}
			getLoction();

		} else {	
			Constants.CAR_ID = "";
			Constants.CAR_NUM = "";
			Constants.Dev_SN = "";
			Constants.ITEM_POSITION=0;
			ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
			ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
			ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
			ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
			app.setCarList(null);
			check_add_Car();
		}
	}

	// Sends free text entered by the user as the UDP command code. It first asks for "F2" when the
	// guard switch is on and CarFD is not already "CF".
	public void ves(String date) {
		Constants.onCreateOronResume = false;
		playSound(2, 0);
        if(Constants.gps_fd_state){
        	  toil_string = getResources().getString(R.string.car_cf);
        	if(!CarFD.equals("CF")){
        	  setDefense("F2");
        	}
        }
		voice_string = getResources().getString(R.string.instructions_tost);
		SendCarState(getDate(), date);
	}

	// The common-body image prefix comes from preferences keyed by body type and user name. Frames
	// are the 18 files _01.png to _18.png.
	public void  initViewBgCommbody() {

		String mCommonFilePath = ConfigTools.getConfigValue("commBodymPath"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""), "");
		String mCommonFile = ConfigTools.getConfigValue("mCommonFile"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""), "");
		mBgPath = mCommonFilePath+"/"+mCommonFile;

		String[] do_model_list = {
				mBgPath+"_01.png",
				mBgPath+"_02.png",
				mBgPath+"_03.png",
				mBgPath+"_04.png",
				mBgPath+"_05.png",
				mBgPath+"_06.png",
				mBgPath+"_07.png",
				mBgPath+"_08.png",

				mBgPath+"_09.png",
				mBgPath+"_10.png",
				mBgPath+"_11.png",
				mBgPath+"_12.png",
				mBgPath+"_13.png",
				mBgPath+"_14.png",
				mBgPath+"_15.png",
				mBgPath+"_16.png",
				mBgPath+"_17.png",
				mBgPath+"_18.png",

		};
		  mCommBgList = do_model_list;
	}
	
	// Stores the alarm text for the alarm click handler. An alarm id sets the icon, its tag and
	// the description. The blinking, the sound and the log row start only when the icon was
	// hidden, so repeats stay quiet. A handled alarm hides the icon.
	class MyBroadcastReceiver extends BroadcastReceiver { 
		
        @Override 
        public void onReceive(Context context, Intent intent) {      
	 		String action = intent.getAction();	 			 		
            if (action.equals("alarm_car_action")) {
            	Bundle b = intent.getExtras();
            	alerm = b.getString("ALARM_STRING");
            }
            else if(action.equals("alarm_id_action"))
            {
            	StringBuffer cString = new StringBuffer();
            	Bundle b = intent.getExtras();
            	int a = b.getInt("ALARM_STATE");
            	String alarmId = b.getString("ALARM_ID");
            	baojing_image.setTag(alarmId);
            // Negative states are ignored, and states above 12 keep the old icon while the
            // description becomes empty.
            if(a>=0)
            {
            	switch (a) {	
				case 0: // 断电
					baojing_image.setImageResource(R.drawable.baojing_diaodian);
					cString.append(getResources().getString(R.string.Poweroffalarm)); // 报警界面
					break;
				case 1: // 停车
					baojing_image.setImageResource(R.drawable.baojing_tingche);
					cString.append(getResources().getString(R.string.Parkingalarm)); // 报警界面
					break;
				case 2: // 非法入室
					baojing_image.setImageResource(R.drawable.baojing_feifashiru);
					cString.append(getResources().getString(R.string.Illegal_into)); // 报警界面
					break;
				case 3: // 位移
					baojing_image.setImageResource(R.drawable.baojing_weiyi);
					cString.append(getResources().getString(R.string.Displacement_alarm)); // 报警界面
					break;
				case 4: // 防盗器 
					baojing_image.setImageResource(R.drawable.baojing_fangdaoqi);
					cString.append(getResources().getString(R.string.Burglar_alarm)); // 报警界面
					break;
				case 5: // 禁入围栏			
					baojing_image.setImageResource(R.drawable.baojing_shiruwl);
					cString.append(getResources().getString(R.string.Prohibition_entering_the_fence)); // 报警界面
					break;
				case 6: // 禁出围栏
					baojing_image.setImageResource(R.drawable.baojing_shichuwl);
					cString.append(getResources().getString(R.string.No_exit_fence_alarm)); // 报警界面
					break;
				case 7: // 紧急报警   
					baojing_image.setImageResource(R.drawable.baojing_jinji);	
					cString.append(getResources().getString(R.string.Emergency_alarm)); // 报警界面
					break;
				case 8: // 超速报警
					baojing_image.setImageResource(R.drawable.baojing_chaosu);
					cString.append(getResources().getString(R.string.Overspeedalarm)); // 报警界面
					break;
				case 9: // 震动报警				
					baojing_image.setImageResource(R.drawable.baojing_zd);
					cString.append(getResources().getString(R.string.Vibration_alarm)); // 报警界面
					break;
				case 10:// 进线路报警
					baojing_image.setImageResource(R.drawable.baojing_jinxianlu);
					cString.append(getResources().getString(R.string.Into_line_alarm)); // 报警界面
					break;
				case 11:// 出线路报警
					baojing_image.setImageResource(R.drawable.baojing_chuxianlu);
					cString.append(getResources().getString(R.string.Alarm_circuit)); // 报警界面
					break;
				case 12: // 设备拆除
					baojing_image.setImageResource(R.drawable.baojing_fc);
					cString.append(getResources().getString(R.string.Alarm_remove)); // 报警界面
					break;
				default:
					break;
				}
            	
				// 报警开始时，主界面显示报警
            	if(baojing_image.getVisibility() != View.VISIBLE)
            	{
        			alphaAnimation2.cancel();
        			playSound(3,2);
        			baojing_image.setVisibility(View.VISIBLE);
        			baojing_image.setAnimation(alphaAnimation2);
        			alphaAnimation2.start();
        			InsertContent(Constants.CAR_ID,mActivity.getString(R.string.alarm_str),cString.toString(),getDate_self());
            	}
            	alermInfo = cString.toString();
            }
            }
            else if(action.equals("deal_alarm_car_action"))
            {
            	// 报警处理结束后，主界面隐藏报警
            	alphaAnimation2.cancel();
            	baojing_image.clearAnimation();
            	baojing_image.setVisibility(View.INVISIBLE);
            }
         }
     }
	// Main-thread handler for the network and UDP paths. Its Bundle keys are checked in a fixed
	// order: UDP_Message codes, then what 5000, then state updates, online updates, Index bits,
	// ODB_result and Fail_Message. A missing int key reads as 0.
	class Update_Handler extends Handler {
		
		private Activity context;

		public Update_Handler() {
		}

		public Update_Handler(Activity context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String str_index = "";
			if (b.getString("Index") != null) {
				str_index = b.getString("Index");
				Log.d("fyy", "Index =" + str_index);
			}
			if (b.getInt("UDP_Message") == 1)
			{
				DialogUtil.toast_m(getActivity(), getResources().getString(R.string.response_device_fail)); // 设备响应超时，操作失败
				closeProgressDialog();
				Voice_prompt();
			}else if (b.getInt("UDP_Message") == 7) // 30s后仍未超时取消时发送超时消息
			{
				closeProgressDialog();
				Voice_prompt();
				if (TIME_DH) {
					TIME_DH = false;
					closeTimeTask();			//取消上一个任务				
					timerTimingout = new Timer();
					taskTimingout = new TimerTask() {
						@Override
						public void run() {
							if (!mTimingout) {
								updatetrack(3, "");
							}
						}
					};
					timerTimingout.schedule(taskTimingout, 30 * 1000);
				}
			}else if (b.getInt("UDP_Message") == 3)
			{
				closeProgressDialog();
				DialogUtil.toast(getActivity(), voice_string + getResources().getString(R.string.response_send_fail)); // 发送失败,请重发
			}	
			else if (b.getInt("UDP_Message") == 4) // 解析UDP返回的数据
			{
				Log.d("fyy","UDP_Message4 ="+b.getInt("UDP_Message"));
				// Code 4 carries "time,state" from the UDP reply, and dataParsing takes both.
				UDP_back_data = b.getString("UDP_BACK_STR").split(",");
				try
				{
					
					dataParsing(Long.parseLong(UDP_back_data[0]),UDP_back_data[1]);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (msg.what==5000)// 请求远程启动
			{
				// The device accepted a timed start, so the start code follows at once.
				SendCarState(getDate(), Constants.data1_engine_start);
				closeProgressDialog();
				Voice_prompt();
			}
			else if (b.getString("Update_car_action") != null) // 收到设备中控状态
			{
				String[] obd_string = b.getString("Update_car_action").toString().split(",");
				// Offline cars replay Constants.ReductionStr instead of the server value. Only a
				// string that differs from the last one is parsed again.
				Control_State = obd_string[1];
				count_send++;
				if(Control_State.equals("null"))
				{
					Control_State = "";
				}
				if(Online_state.equals("2"))
				{
					Control_State =Constants.ReductionStr;
				}
				if(!Constants.Control_State_front.equals(Control_State))
				{
					if(!Control_State.equals(""))
					{
						if (Control_State.equals("")) {	
							dataParsing(obdtime,Constants.ReductionStr);
						}
						else
						{
							dataParsing(Long.parseLong(obd_string[0]), Control_State);
						}						
					}
				}
				Constants.Control_State_front = Control_State;
			} 
			else if (b.getString("Update_online") != null) 
			{
				String str1 = b.getString("Update_online");
				if (!str1.equals("")) {
					Type type1 = new TypeToken<ArrayList<CarLocationItem>>() {}.getType(); // 获取类型
					locationList = gson.fromJson(str1, type1); // 反序列化(从字符串变成对象)
					CarLocationItem item1 = locationList.get(0); // 正常情况下，返回的数据只有一条，所以取第0个元素
					Constants.Statusinfo = item1.getGps_status();
					String statu = item1.getGps_online(Constants.CAR_ID, item1.getGps_datetime(),item1.getGps_recvdatetime(),item1.getGps_effcetSign());
					ConfigTools.setConfigValue(Constants.User_id, item1.getGps_recvdatetime());
					
					// The server's status "2" means offline: the icon greys out and the stored
					// string is replayed. Any other value means online, and a change from offline
					// also resets the threshold counter.
					if(statu.equals("2"))   //离线
					{   
						{
							Online_state = "2";
							if(String.valueOf(Online_state).equals("2"))
							{
								imgIsOnline.setBackgroundResource(R.drawable.home_no_online);
								tvOnlineState.setTextColor(getResources().getColor(R.color.gray));
							}
							else
							{
								imgIsOnline.setBackgroundResource(R.drawable.main_car_online);
								tvOnlineState.setTextColor(getResources().getColor(R.color.lightyellows));
							}
							dataParsing(obdtime,Constants.ReductionStr);  
							statu_front = statu;
						}
					}
					else        //在线
					{
						if(Online_state == "2")
						{
							c1Count = 0;
						}
						Online_state = "1";
						if(String.valueOf(Online_state).equals("2"))
						{
							imgIsOnline.setBackgroundResource(R.drawable.home_no_online);
							tvOnlineState.setTextColor(getResources().getColor(R.color.gray));
						}
						else
						{
							imgIsOnline.setBackgroundResource(R.drawable.main_car_online);
							tvOnlineState.setTextColor(getResources().getColor(R.color.lightyellows));
						}

					}

					if (item1.getGps_status().equals("null")) {
						return;
					}
					// Only the first online update after the view was created sets the guard
					// switch from status item "1" and CarFD from item "0".
					if(Main_onCreate)
					{
						Main_onCreate = false;
						Constants.gps_fd_state = getLocationStatu(item1.getGps_status(), "1");
						if(getLocationStatu(item1.getGps_status(), "0"))
						{
							CarFD = "SF";
						}
						else
						{
							CarFD = "CF";
						}
					}
					
					}
			}
			else if (b.getString("Index") != null) {
				
				int index = Integer.parseInt(b.getString("Index"));
				int bitindex = Integer.parseInt(b.getString("BitIndex"));
				int bit = Integer.parseInt(b.getString("Bit"));
				// While a Bluetooth device is connected, bits from the server are ignored, so the
				// Bluetooth frames alone drive the state.
				if(Constants.BLESTYPE)
				{
				}
				else
				{
				switch (index) {	
				case 0:
					Data0(bitindex, bit);
					break;
				case 1:
					Data1(bitindex, bit);
					break;
				case 6:
					Data6(bitindex, bit);
					break;
				case 7:
					Data7(bitindex, bit);
					break;	
				case 12:
					Data12(bitindex, bit);
					break;
				case 24:
					Data24(bitindex, bit);
					break;
				default:
					break;
				}
				}
			} else if (b.getString("ODB_result") != null) {
				getCarResult(b.getString("ODB_result"));
			} else if (b.getInt("Fail_Message") == 1) {
				// The result poll ran out: polling stops, the dialog closes, and a timeout message
				// is shown, spoken only for the oil texts.
				query_count = 0;
				closeProgressDialog();
				handler1.removeCallbacks(cmd_index_runnable);
				if(toil_string.equals(getActivity().getResources().getString(R.string.ConnectOil_str)) || toil_string.equals(getActivity().getResources().getString(R.string.CutOil_str)))
				{
					synthetizeInSilence(toil_string+getResources().getString(R.string.time_out_str));
				}
				DialogUtil.toast(context, toil_string+getResources().getString(R.string.time_out_str)); // 操作超时，请检测设备
			}
		}
	}
}
