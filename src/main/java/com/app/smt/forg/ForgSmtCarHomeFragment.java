package com.app.smt.forg;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.app.smt.MethodQueune.MethodManager;
import com.app.smt.MethodQueune.MethodModel;
import com.app.smt.adapter.VehicleInformationAdapter;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.BindSIMDialog;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageClient;
import com.app.smt.mode.OrderMode;
import com.app.smt.model.CarLocationItem;
import com.app.smt.utils.BaiduSpeechUtil;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.view.CustomDialog_addDevice;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.MyScrollView;
import com.app.smt.view.ScrollDisabledListView;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Home screen fragment for vehicle control. It is the Volley response and error listener and the
 * view click listener, and it drives its periodic polling through handler1.
 */
public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
    private ForgAppActivity mActivity;

    public static Activity Rconext;
    public MethodModel methodmodel;
    private MethodManager methodManager;
    private MainMessageClient messageClient;
    public static TjbApp app;
    public static Intent mService;
    public static ArrayList<CarLocationItem> locationList;
    private String[] carNameArray;//车辆名称
    private String[] carBleMacArray; //蓝牙MAC地址
    private String[] carSNArray;//车辆出厂编号
    private String[] carCodeArray; //车辆标识
    private String[] carUserIdArray; //用户id
    private String[] carDataSetLocation; //定位信息
    private CustomDialog_addDevice.Builder builder = null;
    String mBgPath = "";
    public boolean[] CAR_fragment1_State;
    public static int whatIllegalOpening = 0;
    public ScrollDisabledListView mVehicleInformationList; //列表
    public VehicleInformationAdapter adapter;//自定义的适配类
    public String[] mBgStringList = null;
    public static SimpleDateFormat format;
    public RequestQueue mQueue;
    public static Handler mHandler;
    private Dialog addDialog;
    private BindSIMDialog bindSimDialog;

    private Thread mThread;
    public Thread uThread;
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

    /**
     * All three background lists have 17 entries in the same order with no 0010011 resource, so
     * from index 11 on the index no longer matches the file suffix. For example, index 11 is
     * c_home_0010012. Keep mBgMPVList and mBgSUVList aligned with this list.
     */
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

    public AnimationDrawable[] mVehicleDrivingStringBgList = null;
    public AnimationDrawable M_animaition = null;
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

    private boolean isMoved;		// 记录触摸事件是否发生了偏移
    private int mLastMotionX, mLastMotionY;
    private int startX, startY;
    private int currentX;
    ImageView Ceseimage;
    private SoundPool sp;//声明一个SoundPool
    HashMap<Integer, Integer> spMap;
    private LinearLayout llInformationLayout;

    public TabHost tabHost;
    public boolean Main_onCreate = false; //第一次进入的标志位
    public final Intent Back_intent = new Intent();
    private static String locationTitle;
    private static String[] time_obd_types;
    private boolean showDialog = false;

    public String TAG = "ForgSmtCarHomeFragment";
    View view = null;

    public static Handler hander;


    public byte[] b;
    public int bit1, bit2, yd_Bit0, yd_Bit1;// 开关辅助位
    public String[] UDP_back_data;
    public Update_Handler Update_Handler_2;
    public MyBroadcastReceiver mBroadcastReceiver;


    @Override
    @Deprecated
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if this fragment is attached to any activity other
        // than ForgAppActivity.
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
    public Handler handler1 = new Handler();

    public boolean mTimingout = false;
    public boolean mTimingoutStype = false;
    public static int mNoConnectionDev = 0;
    /**
     * Starts at 20 and getState_runnable adds 1 per run. It reaches 50 after 30 runs, about 90 s
     * at the 3000 ms period.
     */
    public int ZXLC_COUNT = 20;
    public int query_count = 0;
    public String udp_data0 = "0000000000";
    /**
     * Delay in milliseconds between getState_runnable runs. It is read again on every run, so a
     * new value applies from the next scheduling.
     */
    public long threed_time = 3000;
    public String cmd_index = "";
    public boolean TIME_DH = false;
    public String voice_string = "";
    public String udp_code_str = "";
    public String Control_State = "";
    public int count_send = 0;
    public long obdtime = 0;
    private Gson gson = new Gson();
    public String statu_front = "";

    private int c1Count = 0;

    public boolean Thread_start = false;
    public WifiManager.MulticastLock lock;


    public String Ascii[];
    public int[] taiya_arry = new int[4];
    public String toil_string = "";

    //**************************行车信息************************************************
    public double Voltage = 0.0;
    public double consumption = 0.0;
    public boolean ACC_State = false;
    public int mileage_data4 = 0;
    public int mileage_data5 = 0;
    public boolean taiya_state = false;
    public int obd_bj = 0; // obd警告位
    public int obd_fd = 0; // obd 位
    public int FDJZS_data4 = 0; // 发动机速度2
    public int FDJZS_data5 = 0; // 发动机速度1
    public int Mileage_data0 = 0; // 本车档案总里程，里程2
    public int Mileage_data1 = 0; // 里程1
    public int Mileage_data2 = 0; // 里程0
    public int Mileage = 0; // 里程，总数
    public int WENDU_data0 = 0; // reg128进气温度
    public int WENDU_data1 = 0;
    public int Wendu_count = 0; // 温度总数
    public int PM_data0 = 0; // pm2.5 数据；0号
    public int PM_data1 = 0; // pm2.5 数据，1号
    public String defense_str = ""; // 防盗；
    public String fx_bit_array = "00000000";

    public boolean isPause = false; // 页面是否可见;
    public boolean mEngineStartStype = false;//引擎启动的状态
    public long longDown = 1000;

    public boolean blewriteStype = false;//ble写入状态
    private int msyyl_str14 = 0;

    private boolean mBleStype = false; //ble蓝牙是否连接上了

    public static Activity instance = null;
    public static int mBleSaoMiaoCount = 0;
    public static List<String> bleStringList = new ArrayList<String>();
    public boolean bleshowDialogStype = false;
    public String location_String = "";

    private boolean isThreshold = false;
    //守护的按钮状态
    public String jiaoshazt = "";
    public String shoushazt = "";
    public String anquandaizt = "";
    public int mIndexHelpPic = 0;

    public String[] mCommBgList = null;
    public int[] mBgList1 = null;
    public int[] mBgList = null;
    public String[] mCommBodyBgList1 = null;
    public String[] mCommBodyBgList = null;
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

    public Timer timerTimingout = null;
    public TimerTask taskTimingout = null;
    private int scrNum = 1;
    public int maxNum = 0;
    public int reqWidth = 0;
    public int reqHeight = 0;
    public PopupWindow popupWindowText = null;
    float scaledDensity = 0;
    private Locale curLocale;


    public boolean mAvoider = false;
    private MsgReceiver receiver;


    private static String ODB_result = null;
    private ProgressDialog progressDialog;

    private NotificationManager NotifiManager;

    public static String sn_Date_str = "";

    public static String CarFD = "CF";

    public static int mkeyEnd = 1;

    public Vibrator vibrator;
    /**
     * Resets the no-connection counter before connecting. The BLE connect starts only when
     * requestLocationPermissions() returns true.
     */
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


    private class MainMessageClient extends MessageClient {

        public MainMessageClient(int owner) {
            super(owner);
        }

        /**
         * Only command id 1000 is handled. It returns 1 at once and loads the car list on a new
         * thread, so the query may still be running when this returns. Any other id returns 0.
         * Each 1000 command starts its own thread, so repeated commands run their queries at the
         * same time.
         */
        public int postMessage(Command cmd) {
            int ret = 0;
            switch (cmd.getCommandId()) {
                case 1000:
                    ret = 1;
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            //获取所有车辆信息
                            queryCarList();
                        }
                    }).start();
            }

            return ret;
        }
    }


    /**
     * While Constants.speed is set, this only speaks and shows the driving notice. No trunk
     * command is offered.
     */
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
                    // The dialog offers closing only when both trunk_State and auto_trunk_state
                    // are true. Every other combination offers opening.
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
                                    // The trunk command is sent only after the user confirms.
                                    // Cancel just closes the dialog.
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

    /**
     * Returning true consumes every touch event, so this view's own onTouchEvent click and
     * long-click handling never runs. The press is handled entirely by getStartImageTouch.
     */
    public View.OnTouchListener engine_start_image_touch = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            Constants.onCreateOronResume = false;
            getStartImageTouch(event);
            return true;
        }
    };
    /**
     * Starts the engine only while Constants.Engine_state is false. Returning false leaves the
     * event unconsumed, so a normal click can still follow.
     */
    public View.OnLongClickListener engine_start_image_onLong = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            Constants.onCreateOronResume = false;
            if (!Constants.Engine_state) {
                qidon();
            }
            return false;
        }
    };

    /**
     * Sends only when the car check passes and mAvoider is true. Otherwise the click does nothing.
     */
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

    private View.OnClickListener unlock_image_touch = new View.OnClickListener() {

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
    /**
     * The middle doors exist only when Constants.mUILogoNumber is 2. Any other value just shows
     * the not-MPV toast.
     */
    private View.OnClickListener left_middle_door_touch = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            if (Constants.mUILogoNumber == 2) {

                boolean ret = check_add_Car();
                if (ret) {
                    // While Constants.speed is set the door is not operated; the user only gets
                    // the driving notice.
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

    // 每30秒刷新一次定位
    Runnable xThread = new Runnable() {
        public void run() {
            handler1.postDelayed(xThread, 30000);
            getLoction();
        }
    };
    private boolean initrunnable = false;
    Runnable getState_runnable = new Runnable() {

        public void run() {
            ZXLC_COUNT++;

            getCarState();

            if (ODB_result != null) {
                getCarResult(ODB_result);
            }

            // From the 30th run on, this flag is forced to false on every run, not once.
            if (ZXLC_COUNT >= 50) {
                Constants.onCreateOronResume = false;
            }
            // Re-posting happens last, so an exception in getCarState or getCarResult ends the
            // polling chain.
            handler1.postDelayed(getState_runnable, threed_time);

        }
    };

    /**
     * Polls the result of cmd_index every 2000 ms.
     */
    Runnable cmd_index_runnable = new Runnable() {

        public void run() {
            handler1.postDelayed(cmd_index_runnable, 2000);
            query_count++;

            query_operator_result(cmd_index);

            // Once query_count exceeds Constants.QURY_TIME, a failure message is sent on every
            // later run until this runnable is removed. For example, with QURY_TIME of 10 the
            // first failure goes out on the 11th run, about 22 s after start. Update_Handler_2
            // must be set before this runnable starts.
            if (query_count > Constants.QURY_TIME) {
                Message msg = new Message();
                Bundle b = new Bundle();
                b.putInt("Fail_Message", 1);

                msg.setData(b);
                Update_Handler_2.sendMessage(msg);

            }
        }
    };

    Runnable mLongPressRunnable = new Runnable() {
        @Override
        public void run() {
            // DH_fuction runs when the engine-start flag is set or no start timer is active. Only
            // an active start timer with the flag unset shows the dialog instead.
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
    private View.OnClickListener obd_baojing_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            // The OBD warning icon is stopped and hidden before the dialog opens, so it stays
            // hidden after the dialog closes.
            obd_baojing_image.clearAnimation();
            obd_baojing_image.setVisibility(View.INVISIBLE);
            showInfoDialog(getResources().getString(R.string.obd_baojing));
        }
    };

    private View.OnClickListener baojing_click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Constants.onCreateOronResume = false;
            // A null alerm means no alarm data has arrived yet. The icon is left as it is and only
            // a toast is shown.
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

}
