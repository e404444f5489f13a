package com.app.smt.forg;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.volley.Response;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.generations4g.BindSIMDialog;
import com.app.smt.generations4g.CarDetailActivity;
import com.app.smt.model.CarDetail;
import com.app.smt.utils.AESUtil;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.Utils;
import com.app.smt.view.CustomDialog_addDevice;
import com.app.smt.view.CustomDialog_toast;
import java.util.HashMap;

import org.json.JSONObject;

// Car home screen: reacts to status bits from the car, sends unlock, find-car and engine
// commands, and shows the related prompts and dialogs.
public class ForgSmtCarHomeFragment extends Fragment implements
		Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
	private ForgAppActivity mActivity;
	public String TAG = "ForgSmtCarHomeFragment";
	public boolean[] CAR_fragment1_State;
	private ImageView imgIsAcc;
	private TextView tvIsAcc;
	public ImageView engine_start_image;
	public ImageView imgAvoider;
	public Vibrator vibrator;

	public static Context mContext ;
	public static TjbApp app ;
	private boolean showDialog = false;
	private BindSIMDialog bindSimDialog;
	public static Handler hander;
	private int mLastMotionX, mLastMotionY; //当前（即最后）位置坐标
	private boolean isMoved;
	public static String Online_state = "";
	public static String CarFD = "CF";
	public static String XT_data = "";

	public static int mkeyEnd = 1;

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
			// Fourteen entries in fixed order, with ACC_State last. This is rebuilt identically in
			// case 7, so a change here has to be mirrored there.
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

			// The ACC indicator is redrawn here and in case 7 only, so changes to ACC_State show
			// up when one of those bits arrives.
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
				// mAvoider and the icon are updated together; other code reading mAvoider sees the
				// last bit 3 value.
				mAvoider = false;
				imgAvoider.setImageResource(R.drawable.avoider_n);
			} else {
				mAvoider = true;
				imgAvoider.setImageResource(R.drawable.avoider_c);
			}
			break;
		case 4:
			if (bit == 0) {
				// The prompt fires only when the stored flag changes, so a bit that repeats in
				// later frames is not announced again. The same pattern is used in cases 5 to 7.
				if (Constants.left_f_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_1));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_1));// 胎压检测警告,已启动
				}
				Constants.left_f_state = false;
			} else {
				if (!Constants.left_f_state) {
					synthetizeInSilence(getString(R.string.OBD_toast_w_2));
					DialogUtil.toast_m(getActivity(),getResources().getString(R.string.OBD_toast_w_2));// 胎压检测警告,未启动,左前报警
					// Left-side alarms set mLeftRightFState to 0 and right-side alarms set it to
					// 1, so the last new alarm decides the value.
					Constants.mLeftRightFState=0;
				}
				Constants.left_f_state = true;
			}
			// Message 50 is sent on every tyre bit, changed or not. Handler.sendEmptyMessage may
			// be called from any thread.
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

	public int[] taiya_arry = new int[4];

	/**
	 * Tyre bits 0-3 are kept only while taiya_state is true, otherwise they are stored as 0.
	 * taiya_state is set by bit 7 in Data24, so the result depends on which of the two was
	 * processed last.
	 */
	public void Data7(int bitindex, int bit) {
		boolean[] XT_State;
		switch (bitindex) {
		case 0:
			if (taiya_state) {
				taiya_arry[0] = bit;
			} else {
				taiya_arry[0] = 0;
			}
			// Thirteen entries in this fixed order; speed takes the last slot.
			// AppUtil.return_xt_string reads them by position, so keep the order.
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

	public int yd_Bit0;
	public int yd_Bit1;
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

	public String fx_bit_array = "00000000";
	/**
	 * Bits 0-6 are appended to the string, and bit 7 resets it to "0" after picking the direction
	 * text. The content therefore depends on bit 7 having arrived before bits 0-6.
	 */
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
	public void getLoction(){
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_dev_gpsdata");
		// The server takes a comma-separated id list, hence the trailing comma after the single
		// id.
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
		// Without a token, unless running in no-network Bluetooth mode, the screen returns to
		// SplashActivity and finishes. Any exception is swallowed, and the rest of onResume still
		// runs.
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
		// A null or empty car list triggers a background reload, and the title shows the
		// select-car prompt instead of the plate.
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
		// The flag is cleared before showing, so the SIM dialog appears at most once per setting.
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
	 * Always returns null. Its only effects are setting CarDetailActivity.select_id and sending
	 * the query, and both are skipped for an empty id.
	 */
	private CarDetail queryCarDetail(String CarCodes) {
		CarDetail mCarDetail = null;
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_Additional");
		req.put("token",  ConfigTools.getConfigValue("token", "0"));
		req.put("dev_id",CarCodes);
		if (!CarCodes.equals("")) {
			CarDetailActivity.select_id = CarCodes;
			JSONObject json1 = new JSONObject(req);
			doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
		}	
		return mCarDetail;
	}

	/**
	 * When Online_state is "2", unlocking is allowed only over the mEngineStartStype path.
	 * Otherwise it is refused while Constants.speed is true.
	 */
	public void KS_fuction(){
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
	public void KSFuction(){
		Constants.onCreateOronResume=false;
		playSound(2, 0);
		// The setDefense("F2") request goes out only when gps_fd_state is true and CarFD no longer
		// holds its initial "CF".
		if (Constants.gps_fd_state) {
			toil_string = getResources().getString(R.string.car_cf);
			if(!CarFD.equals("CF")){
				setDefense("F2");
			}
		}
		voice_string = getResources().getString(R.string.instructions_unlock);
		// With mEngineStartStype the command is encrypted and sent over sendBleCarState; otherwise
		// it goes through SendCarState. An empty encrypted result is still passed on.
		if (mEngineStartStype) {
			String data = instructionCombination(Constants.data1_unlock);
			sendBleCarState(data);
		}else {
			SendCarState(getDate(), Constants.data1_unlock);
		}
		InsertContent(Constants.CAR_ID,getResources().getString(R.string.Control_text),
		getResources().getString(R.string.Vehicle_unlock_success),getDate_self());
	}

	/**
	 * Appends a four-hex-digit rolling counter to the command, then AES-encrypts it with
	 * Constants.mAesKey. For example, mKeyCheck 20 plus mkeyEnd 6 gives 26, hex "1a", padded to
	 * "001a". Hex is lowercase. A value longer than four digits is appended unpadded. Returns ""
	 * when the key is empty or encryption throws.
	 */
	public String instructionCombination(String data) {
		String resultData = "";
		String instruction = data;
		int key = Constants.mKeyCheck + mkeyEnd;
		// mkeyEnd is static and advances on every call, even when encryption later fails, so every
		// instance draws from the same counter.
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
	public boolean mTimingoutStype = false;
	/**
	 * Returns true when at least one car exists. Otherwise it shows the add-car prompt and returns
	 * false.
	 */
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
	/**
	 * Mirrors KS_fuction's online check but has no speed check.
	 */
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
	/**
	 * Same gating as XC_fuction: blocked only when Online_state is "2" and mEngineStartStype is
	 * false.
	 */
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
	public Handler handler1 = new Handler();
	/**
	 * Long-press start gesture. A press arms mLongPressRunnable after longDown ms, but only while
	 * the engine is off. Moving more than 20 px on either axis, or lifting the finger first,
	 * cancels it. Releasing while the engine runs asks for confirmation before XH_fuction.
	 */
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
				// Arming happens only here, so with the engine already running a long press does
				// nothing; the stop path is the dialog on ACTION_UP.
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
	public boolean mEngineStartStype = false;
	public long longDown = 1000;
	public String toil_string = "";
	public String voice_string = "";
	public String anquandaizt = "";
	public boolean ACC_State = false;
	public boolean taiya_state = false;
	public String defense_str = "";
	public String Fangxiang_str = "";
	private CustomDialog_addDevice.Builder builder = null;
	public boolean isPause = false;

	public boolean mAvoider = false;
}
