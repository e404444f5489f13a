package com.app.smt.forg;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import com.android.volley.Response;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.view.CarStartDialog;
import java.util.HashMap;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
    private static String[] time_obd_types;
    ImageView ani_image1;
    HashMap<Integer, Integer> spMap;
    public Vibrator vibrator;
    private ProgressDialog progressDialog;
    public boolean mTimingout = false;
    public boolean mTimingoutStype = false;
    public boolean TIME_DH = false;
    public String voice_string = "";
    public boolean mEngineStartStype = false;
    public boolean blewriteStype = false;
    public int[] mVehicleDrivingBgList = {R.anim.suv_lights_rear_window_malu, R.anim.suv_lights_front_window_malu};
    public AnimationDrawable[] mVehicleDrivingStringBgList = null;
    public AnimationDrawable M_animaition = null;
    public int mVDSIndexHelpPic = 0;
    public int mVDMaxNum = 2;
    public static Handler mHandler;
    public static String Online_state = "";
    private SoundPool sp;

    public void playSound(int sound, int number) {
        if (Constants.sound_switch) {
            AudioManager am = (AudioManager) getActivity().getSystemService(getActivity().AUDIO_SERVICE);
            float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float audioCurrentVolumn = am.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Playback follows the music stream volume as a 0–1 ratio. For example, 7 of 15 gives
            // about 0.47 on both channels.
            float volumnRatio = audioCurrentVolumn / audioMaxVolumn;
            // sound must be a key in spMap. A missing key unboxes null and throws. number is
            // passed as the SoundPool loop count, so 0 plays once.
            sp.play(spMap.get(sound), volumnRatio, volumnRatio, 1, number, 1);
        }
    }

    long time = 0;

    public void WXZhiLingfuction() {
        Constants.onCreateOronResume = false;
        playSound(6, 0);
        // The spoken text says "close" only when both trunk_State and auto_trunk_state are true.
        // The same open-trunk command is sent either way.
        if (Constants.trunk_State) {
            if (Constants.auto_trunk_state) {
                voice_string = getResources().getString(R.string.instructions_close);
            } else {
                voice_string = getResources().getString(R.string.instructions_open);
            }
        } else {
            voice_string = getResources().getString(R.string.instructions_open);
        }
        // mEngineStartStype selects Bluetooth, with the data built by instructionCombination.
        // Otherwise the command goes through SendCarState with the current date.
        if (mEngineStartStype) {
            String sendDate = instructionCombination(Constants.data1_open_trunk);
            sendBleCarState(sendDate);
        } else
            SendCarState(getDate(), Constants.data1_open_trunk);
        // The log entry is added as soon as the command is dispatched, without waiting for a
        // reply.
        InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Open_trunk), getDate_self());
    }


    public void sendBleCarState(String data) {
        Log.e("blewriteStype", "sendBleCarState:");
        // Any earlier dialog is dismissed first, so repeated sends never leave more than one
        // progress dialog open.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        progressDialog = ProgressDialog.show(getActivity(), getResources().getString(R.string.wating_text),
                getResources().getString(R.string.Send_data), false);
        // The Bluetooth write runs off the UI thread, so a blocking write does not freeze the
        // screen while the progress dialog is shown.
        final String data1 = data;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean Stype = BluetoothController.getInstance().write(data1);
                // The result is stored before the message is posted, so whatever handles what 31
                // reads this write's outcome. The static mHandler must already be set when this
                // runs.
                blewriteStype = Stype;
                Message message = mHandler.obtainMessage();
                message.what = 31;
                mHandler.sendMessage(message);
            }
        }).start();
    }
    public void DH_fuction() {
        // When Online_state equals "2", a command goes out only over Bluetooth
        // (mEngineStartStype). Otherwise No_Online is called. In this branch the doors are
        // checked, but speed is not.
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
            // In the other branch, the doors are checked first and then Constants.speed. Any open
            // door or the trunk blocks the start before speed is looked at.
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

    public void DHZhiLingfuction() {
        Constants.onCreateOronResume = false;
        // This vibrates for 2000 ms as feedback for an engine start.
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

    public void XH_fuction() {
        if (("2").equals(Online_state)) {
            // In the "2" state, stopping the engine skips the door and speed checks entirely.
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
        final CarStartDialog.Builder builder = new CarStartDialog.Builder(getActivity());
        builder.setJianButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int time = builder.getMessage();
                // The minus button only steps down while the value is above 15, so it never goes
                // below 15 if the value starts on a multiple of 5.
                if (time > 15)
                    builder.setMessage(String.valueOf(time - 5));
            }
        });
        builder.setJiaButton(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                int time = builder.getMessage();
                // The plus button only steps up while the value is below 40, so 40 is the ceiling.
                // Together with the minus button, this keeps the value in the index range
                // TIME_DH_fuction expects.
                if (time < 40)
                    builder.setMessage(String.valueOf(time + 5));
            }
        });
        builder.setTitle(getResources().getString(R.string.car_start_time));
        builder.setPositiveButton(getResources().getString(R.string.ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The timing flags are set before TIME_DH_fuction runs, so they are already in
                // place when the command is sent.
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

    public void TIME_DH_fuction(int time) {// 定时点火
        // Unlike the other commands, timed start has no Bluetooth path. When Online_state is "2",
        // it always calls No_Online, whatever mEngineStartStype is. The other branch checks the
        // doors but not Constants.speed.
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
                // TIME_DH marks this start as timed before the request goes out.
                TIME_DH = true;
                // The index comes from the minutes. For example, 15 gives index 2, 20 gives 3 and
                // 40 gives 7, so time_obd_types needs at least 8 entries. A value that is not a
                // multiple of 5 is truncated (22 gives 3), and anything below 5 gives a negative
                // index and throws.
                SendCarState(getDate(), time_obd_types[(time / 5) - 1]);
                InsertContent(Constants.CAR_ID, getResources().getString(R.string.Control_text), getResources().getString(R.string.Vehicle_ignition_success), getDate_self());
            }
        }
    }

    public void SS_fuction() {
        if (("2").equals(Online_state)) {
            // Locking in the "2" state skips the door and speed checks as well.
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
        // Replacing the list also resets the index and count, so a shorter new list cannot be read
        // past its end.
        mVehicleDrivingBgList = bgList;
        mVDMaxNum = bgList.length;
        mVDSIndexHelpPic = 0;
    }

    public void setDongHuaImageStringList(AnimationDrawable[] bgList) {
        mVehicleDrivingStringBgList = bgList;
        mVDMaxNum = bgList.length;
        mVDSIndexHelpPic = 0;
    }

    public void setDongHuaImageLists() {
        // The running animation is stopped before the image changes, so a replaced drawable does
        // not keep animating.
        if (M_animaition != null) {
            M_animaition.stop();
            M_animaition = null;
        }
        Constants.mCarVehicleSliding = true;
        // This branch reads mVehicleDrivingStringBgList, which starts as null.
        // setDongHuaImageStringList must have been called before this runs.
        if (Constants.mUILogoNumber > 2) {
            AnimationDrawable drawable = mVehicleDrivingStringBgList[mVDSIndexHelpPic];
            ani_image1.setImageDrawable(drawable);
        } else
            ani_image1.setImageResource(mVehicleDrivingBgList[mVDSIndexHelpPic]);

        // The cast assumes the image is an animation-list drawable. That holds for the R.anim
        // resources used here. setOneShot(false) makes it loop until the next stop.
        M_animaition = (AnimationDrawable) ani_image1.getDrawable();
        M_animaition.setOneShot(false);
        M_animaition.start();
    }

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
            // With every window flag false, none of the checks above match and this default pair
            // is used.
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
        // Only the list chosen last above is shown. setDongHuaImageList reset the index to 0, so
        // the first animation in that pair starts.
        setDongHuaImageLists();
    }

}
