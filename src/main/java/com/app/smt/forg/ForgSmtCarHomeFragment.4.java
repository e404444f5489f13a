package com.app.smt.forg;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Response;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.PermissionUtils;
import com.app.smt.utils.StringUtil;
import com.app.smt.view.CustomDialog_addDevice;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.MyScrollView;
import com.app.smt.view.ScrollDisabledListView;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * @ 作用 这是智能车的主页面
 */
public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, OnClickListener {
    public String TAG = ForgSmtCarHomeFragment.class.getSimpleName();// 得到当前类的名字，将他作为字符串打印
    View view = null;// Rlayout布局文件里的view
    public ImageView engine_start_image, unlock_image, lock_image, imgAvoider;
    private ImageView flipper;
    ImageView imgIsOnline, ble_fd_image;
    public LinearLayout open_trunk;
    public Handler handler1 = new Handler();
    public String voice_string = "";
    public boolean mEngineStartStype = false;
    private AlphaAnimation alphaAnimation2, alphaAnimation3;
    public String shoushazt = "";
    ImageView Ceseimage;
    private Dialog addDialog;
    private CustomDialog_addDevice.Builder builder = null;
    public String[] mCommBgList = null;
    private LinearLayout llLeftMiddleLayout, llRightMiddleLayout, llInformationLayout, llRemotelyLayout;
    private RelativeLayout rlInformationLayout, rlRemotelyLayout;
    private TextView tvPowertext, tvFurtherMileage, tvMileage, tvRemainingFuel, tvOnlineState, tvIsAcc;
    private ImageView imgIsAcc, online_follow_XianTiaoId, online_monitor_XianTiaoId;
    public ScrollDisabledListView mVehicleInformationList;
    public MyScrollView sCrollViewLayout;
    //消息处理者
    public static Handler hander;
    ImageView baojing_image, ani_image1, imgBgConnectBg, obd_baojing_image;
    public static String Online_state = "";
    public LinearLayout looking_for_car_image;
    public AnimationDrawable firstAnimation;
    public static Handler mHandler;
    private Button online_monitor_image, online_follow_image;
    private ProgressDialog progressDialog;
    TextView tvGodsPerspective;

    private OnClickListener unlock_image_touch = new OnClickListener() {

        @Override
        public void onClick(View v) {
            // check_add_Car is evaluated before the flag is cleared. The flag is reset even when
            // no car is added and the command is skipped.
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                KS_fuction();
            }
        }
    };

    public OnClickListener looking_for_car_image_touch = new OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                XC_fuction();
            }
        }
    };

    private OnClickListener lock_image_touch = new OnClickListener() {

        @Override
        public void onClick(View v) {
            boolean ret = check_add_Car();
            Constants.onCreateOronResume = false;
            if (ret) {
                SS_fuction();
            }
        }
    };

    // 每 30 秒重新获取一次位置
    Runnable xThread = new Runnable() {

        @Override
        public void run() {
            // Reposting before getLoction keeps the 30000 ms cycle going however long the fetch
            // takes. Nothing in this runnable ends the loop, so it keeps repeating until its
            // callbacks are removed from handler1.
            handler1.postDelayed(xThread, 30000);
            getLoction();
        }
    };

    /**
     * @ 作用 初始化相关组件和数据
     */
    private void initViews() {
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
                // Any open add-device dialog is dismissed before a new one is built, so repeated
                // taps do not stack dialogs.
                if (addDialog != null) {
                    addDialog.dismiss();
                }
                showAddDeviceDialog();
            }
        });

        shoushazt = getResources().getString(R.string.shoushazt_1);
        mVehicleInformationList = (ScrollDisabledListView) view.findViewById(R.id.mVehicleInformationListId);
        // Starts the location loop: the first getLoction runs on the next pass of the main loop,
        // then again every 30 seconds.
        handler1.post(xThread);

        sCrollViewLayout = (MyScrollView) view.findViewById(R.id.sCrollViewLayoutId);
        //检测口在网络连接上是否成功
        imgBgConnectBg = (ImageView) view.findViewById(R.id.imgBgConnectBgId);
        baojing_image = (ImageView) view.findViewById(R.id.baojing_image);
        obd_baojing_image = (ImageView) view.findViewById(R.id.obd_baojing_image);
        ani_image1 = (ImageView) view.findViewById(R.id.ani_1);
        ani_image1.setVisibility(View.GONE);

        //本地动画加载
        hander.postDelayed(new Runnable() {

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
                // When mUILogoNumber is outside 0–2 and mCommBgList is null, the drawable is left
                // unchanged, so it must already be an AnimationDrawable for this cast to succeed.
                firstAnimation = (AnimationDrawable) flipper.getDrawable();
                // One-shot plays the frames once and stays on the last frame instead of looping.
                firstAnimation.setOneShot(true);
                firstAnimation.start();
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
                // Returning false leaves the event unconsumed, so the view's normal touch and
                // click handling still runs after the icon swap.
                return false;
            }
        });

        alphaAnimation2 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation2.setDuration(300);// dur
        // A 300 ms fade in REVERSE mode with 100000 repeats runs 100001 passes, about 30000 s or
        // roughly 8.3 hours, so in practice it blinks until it is cleared.
        alphaAnimation2.setRepeatCount(100000);
        alphaAnimation2.setRepeatMode(Animation.REVERSE);

        // Same blink settings as alphaAnimation2. It is a separate instance so two views can start
        // and stop their blinking independently.
        alphaAnimation3 = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation3.setDuration(300);// dur
        alphaAnimation3.setRepeatCount(100000);
        alphaAnimation3.setRepeatMode(Animation.REVERSE);

    }

    /**
     * @ 作用 设置监听
     */
    private void setListeners() {
        engine_start_image.setOnLongClickListener(engine_start_image_onLong);
        engine_start_image.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                Constants.onCreateOronResume = false;
                // A plain click only turns the engine off, and only after confirmation. Starting
                // is reached only through the long press.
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
        // Returns false as soon as any location permission is missing. The request uses code 1,
        // and its outcome arrives later through the activity's permission callback, not through
        // this return value.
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
        // Checks run in order: support, then adapter enabled, then location service. Only the
        // first failing check shows its message, and true is returned only when all three pass.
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
                // Opens the system Bluetooth settings screen so the user can enable the adapter
                // there.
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
                // NEW_TASK opens the location settings screen in its own task.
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
        Constants.ble_fd_state = true;
        progressDialog = ProgressDialog.show(getActivity(),
                getResources().getString(R.string.wating_text), getResources()
                        .getString(R.string.connecting_to_Bluetooth), false);
        // With no stored device MAC there is nothing to scan for. Message 35 is sent at once and
        // no timeout is started.
        if (!StringUtil.isEmpty(Constants.DEVBLEMAC)) {
            // The timeout is armed before scanning begins, so a scan that never reports a
            // connection still ends after 23 s.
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
        // A new Timer is created on every call and is never cancelled. If the device connected
        // within 23 s, the task finds mConnectedToTheDeviceStype true and does nothing.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own thread. The result is handed to mHandler, so it is
                // handled on that handler's thread.
                if (!Constants.mConnectedToTheDeviceStype) {
                    // Message 35 is sent only if a progress dialog was created, matching the path
                    // where souBle showed one.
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
        // This dialog has only a confirm button, and confirming starts a new scan through souBle.
        builder.create().show();
    }

    /**
     * @ 作用 如果蓝牙设备 是配对状态则 提示自动连接蓝牙
     */
    public void intBleConnect() {
        // Nothing happens unless Bluetooth is supported and enabled and location is on. The
        // dialogs shown by getBleStype are the only feedback.
        boolean BleStype = getBleStype();
        if (BleStype) {
            // With BLESTYPE set, each call toggles mBleSwitch. The checkbox image, the connect
            // background and the car view are switched together so they stay in step.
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
                // Rechecks the adapter and location state before offering to connect.
                if (getBleStype()) {
                    showBleOffOnDialog3();
                }
            }
        }
    }

    public OnLongClickListener engine_start_image_onLong = new OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            Constants.onCreateOronResume = false;
            if (!Constants.Engine_state) {
                qidon();
            }

            // Returning false lets the click listener also fire when the finger lifts. That click
            // only acts when Engine_state is true, so a long press to start does not also open the
            // turn-off prompt while the engine is still off.
            return false;
        }
    };

    /**
     * @ 作用 判断 汽车远程启动还是ble点火
     */
    public void qidon() {
        // When mEngineStartStype is true, commands go through sendBleCarState and start_time_state
        // is not checked. Otherwise the start is blocked while start_time_state is set.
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
        // The checks run in order: offline ("2"), then vehicle moving, then engine running. The
        // avoider command is sent only when all three pass, and each refusal is both spoken and
        // shown as a toast.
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
        Constants.onCreateOronResume = false;
        playSound(2, 0);
        voice_string = getResources().getString(
                R.string.Power_off_the_avoider);
        // The same avoider code is sent either over BLE as a combined instruction or through
        // SendCarState, depending on mEngineStartStype.
        if (mEngineStartStype) {
            String instructionCombination = instructionCombination(Constants.data1_Avoider_power_supply);
            sendBleCarState(instructionCombination);
        } else {
            String string = getDate();
            SendCarState(string, Constants.data1_Avoider_power_supply);
        }
    }
}
