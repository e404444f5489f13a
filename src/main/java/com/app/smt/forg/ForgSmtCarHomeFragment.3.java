package com.app.smt.forg;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import com.android.volley.Response;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.bleutil.BluetoothController;
import com.app.smt.bleutil.ConstantUtils;
import com.app.smt.bleutil.EntityDevice;
import com.app.smt.model.CarItem;
import com.app.smt.services.TJBService;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.Util;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {

    public static Context mContext;
    public static TjbApp app;
    ImageView ani_image1;
    public AnimationDrawable firstAnimation;
    public boolean mEngineStartStype = false;
    public static Handler mHandler;
    private ImageView flipper;

    public static int mBleSaoMiaoCount = 0;

    public static List<String> bleStringList = new ArrayList<>();

    private MsgReceiver receiver;

    private SoundPool sp;//声明一个SoundPool
    HashMap<Integer, Integer> spMap;

    private ForgAppActivity mActivity;

    /**
     * 动画底图集合
     **/
    public String[] mCommBgList = null;
    public int[] mBgList1 = null;
    public int[] mBgList = null;
    public String[] mCommBodyBgList1 = null;
    public String[] mCommBodyBgList = null;
    public int maxNum = 0;

    //存储车辆列表
    private String[] carNameArray;
    private String[] carCodeArray;
    private String[] carSNArray;
    private String[] carBleMacArray;
    private String[] carUserIdArray;


    /**
     * A null list leaves the arrays untouched. An empty list makes all five arrays zero-length,
     * and setinitview then cannot index them. Index i in every array refers to the same CarItem.
     */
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
        // The running-service check keeps the service from being started a second time while it is
        // already up.
        if (carList != null && !AppUtil.isServiceRunning(getActivity(), "com.app.smt.services.TJBService")) {
            Intent intentm = new Intent(getActivity(), TJBService.class);
            intentm.putExtra("carcodestr", TJBService.getSelectedCarCodes(carList));
            intentm.putExtra("loginusinid", ConfigTools.getConfigValue("loginusinid", "0"));
            // From Android O a background start must use startForegroundService. The service then
            // has to call startForeground within the system time limit.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getActivity().startForegroundService(intentm);
            } else {
                getActivity().startService(intentm);
            }
        }
    }

    /**
     * 轮子扭曲辅助图片下标
     **/
    public int mIndexHelpPic = 0;


    /**
     * 初始化车辆滑动状态
     **/
    public void initCarBgList() {
        // Values 0 to 2 choose one of the built-in resource frame lists. Any other value uses
        // image file paths from mCommBgList, which setCarBgList loads with createFromPath.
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
        // A pending first animation on resume defers the static frame until it has finished
        // playing. Otherwise the frame is shown at once.
        initCarBgList();
        if (firstAnimation != null && onResume) {
            getFirstAnimationEnds(firstAnimation);
        } else {
            if (Constants.mUILogoNumber > 2) {
                // maxNum records the frame count, so mIndexHelpPic must stay below the length of
                // the chosen list.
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
        // With speed off only the static status is drawn. With speed on and the engine off, only
        // the adapter is refreshed.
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
                // The animated view replaces the static image while the engine runs.
                ani_image1.setVisibility(View.VISIBLE);
                flipper.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 获取帧动画播放时间
     **/
    public void getFirstAnimationEnds(AnimationDrawable animationDrawable) {
        // The delay equals the sum of all frame durations. For example, 10 frames of 50 ms give
        // 500 ms. This assumes the animation plays once.
        int duration = 0; //总用时
        for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
            duration += animationDrawable.getDuration(i);
        }
        // This Handler binds to the calling thread's Looper, so this method must run on a thread
        // that has one, such as the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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

    /**
     * The car arrays must already hold at least one entry from setSPData. An empty CAR_ID selects
     * the first car. A CAR_ID found in the list is re-selected at its own index. Any other CAR_ID
     * falls back to the first car. Only the empty-ID branch calls queryCarDetail.
     */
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
            // The selection is written to ConfigTools as well as Constants, so the chosen car can
            // be read back later.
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
        // true marks engine start as Bluetooth-driven and clears onCreateOronResume. false clears
        // the Bluetooth fd state.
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
        // The toast is always shown. The speech is played only when voice_string is non-empty. It
        // is then cleared so the same prompt is not spoken again.
        DialogUtil.toast(mContext, voice_string + getResources().getString(R.string.response_send_fail));
        if (!voice_string.equals("")) {
            synthetizeInSilence(voice_string + getResources().getString(R.string.response_send_fail));
            voice_string = "";
        }
    }

    public String voice_string = "";

    private void registerReceiver() {
        receiver = new MsgReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("action.update.device.list");
        filter.addAction("action.connected.one.device");
        filter.addAction("action.receive.message");
        filter.addAction("action.model.switching");
        filter.addAction("action.stop.connect");
        filter.addAction("action.complete.connect");
        // The receiver must later be unregistered from the same activity that registered it.
        getActivity().registerReceiver(receiver, filter);
    }

    /**
     * 接受车辆状态
     **/
    public void setCarStatus(String result) {
        // Every incoming frame is appended to this static list with a label.
        bleStringList.add("ble数据：" + result);

        String[] carbyte = result.split(" ");
        if (Constants.mNoNetworkBluetooth) {
            ConfigTools.setConfigValue("bleDataTime", getDate_self());
            ConfigTools.setConfigValue("bleData21", result);
        }
        // bleDataTime is written on every frame. The raw frame is cached as bleData21 only in
        // no-network Bluetooth mode.
        ConfigTools.setConfigValue("bleDataTime", getDate_self());
        Data21Analysis(carbyte);

    }

    /**
     *  获取数据 设置车辆状态
     */
    public void setCarStatusValue(String result) {
        String[] carbyte = result.split(" ");
        if (Constants.mNoNetworkBluetooth) {
            ConfigTools.setConfigValue("bleDataTime", getDate_self());
            ConfigTools.setConfigValue("bleData21", result);
        }
        ConfigTools.setConfigValue("bleDataTime", getDate_self());
        Data21Analysis(carbyte);
    }

    /**
     * Always returns true, whatever the input.
     */
    public boolean controlResult(String sssr) {
        boolean stye = true;
        return stye;
    }

    /**
     * 蓝牙数据校验
     */
    public boolean bleDataDerification(String carkey) {
        // Checks a frame of space-separated hex tokens. The token at index 1 is a length L, and
        // tokens 0 through L+1 are summed. The low byte of that sum, XORed with 0xff, must equal
        // the token at index 10. For example, a sum of 0x1A3 keeps 0xA3, which inverts to 0x5C
        // (92). The frame needs more than 10 tokens, so index 10 exists.
        boolean stye = false;
        String carmodult[] = carkey.split(" ");
        if (carmodult.length > 10) {
            int mdata = 0;
            for (int i = 0; i < carmodult.length; i++) {
                // If L+2 is past the end of the array, the loop simply sums every token. A token
                // that is not hex throws NumberFormatException, and this method does not catch it.
                int length = Integer.parseInt(carmodult[1], 16);
                int lengths = length + 2;
                if (i == lengths) {
                    break;
                } else {
                    mdata = mdata + Integer.parseInt(carmodult[i], 16);
                }
            }

            String aaa = Integer.toHexString(mdata);
            // Only the low 8 bits of the sum survive here. For example, "1a3" becomes the byte
            // 0xA3.
            byte newby = Integer.valueOf(aaa, 16).byteValue();//取最后两位
            byte newby1 = (byte) (newby ^ 0xff);
            // Masking with 0xff turns the signed byte back into 0..255, so it can be compared with
            // the parsed token.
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
        // Each token position maps to a fixed handler message. Positions 0, 1, 6 and 7 send the
        // token as a binary string with what=0 and arg1 marking the slot. The other handled
        // positions send the raw hex token with its own what code. Positions 2, 12 and 13, and
        // everything after 17, send nothing. mHandler must already be set.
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
        // Returns null for a null or empty input. Lower-case hex is accepted because it is
        // upper-cased first. With an odd length the last character is dropped, so "ABC" gives one
        // byte, 0xAB.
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
        return (byte) "0123456789ABCDEF".indexOf(c);
    }


    /**
     * Reverses the string character by character, so "12AB" becomes "BA21".
     */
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
        // When no device is passed in, the stored MAC is matched case-insensitively against the
        // scanned list.
        if (device == null) {
            String nameble = Util.getMacaddres(Constants.DEVBLEMAC);
            for (int i = 0; i < new AutomaticBleService().bleList.size(); i++) {
                if (nameble.toLowerCase().equals(new AutomaticBleService().bleList.get(i).getAddress().toLowerCase())) {
                    device = new AutomaticBleService().bleList.get(i);
                    break;
                }
            }
        }

        // Connecting needs a device, the mBleConnect flag and a non-empty MAC. This method sets
        // mConnectableDeviceStype but never clears it.
        if (device != null && Constants.mBleConnect && !StringUtil.isEmpty(Constants.DEVBLEMAC)) {
            Constants.mConnectableDeviceStype = true;
            mBleSaoMiaoCount = 0;
            if (!Constants.BLESTYPE) {
                BluetoothController.getInstance().connect(device);
            }
        }
        // Message 38 goes out whenever no connectable device has been flagged. It is the same code
        // that setMhoyrFlse sends.
        if (mHandler != null && !Constants.mConnectableDeviceStype) {
            Message message = mHandler.obtainMessage();
            message.what = 38;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Static helpers post to mHandler only when it is non-null. Before the fragment sets it, they
     * do nothing.
     */
    public static void setMhoyr() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(32);
        }
    }

    public static void setMhoyrFlse() {
        if (mHandler != null) {
            mHandler.sendEmptyMessage(38);
        }
    }


    public void initSoundPool() {
        // Stream type 3 is AudioManager.STREAM_MUSIC. Keys 1 to 7 map to load IDs, and loading
        // runs asynchronously, so a sound played before it finishes loading may not be heard.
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
        int width = 0;
        if (view != null) {
            if (isHeight) {
                // makeMeasureSpec(0, UNSPECIFIED) evaluates to 0, the same as UNSPECIFIED itself.
                // Both calls therefore measure the view at its natural size, without any parent
                // limit. A null view gives 0.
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

}
