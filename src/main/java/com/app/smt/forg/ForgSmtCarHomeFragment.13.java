package com.app.smt.forg;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import com.android.volley.Response;
import com.app.smt.adapter.VehicleInformationAdapter;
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
import com.app.smt.mode.SUVTrunkIsClosedAndLightsAreOn;
import com.app.smt.mode.SUVTrunkIsOnLightsAreOff;
import com.app.smt.mode.SUVTrunkTurnLightsOpen;
import com.app.smt.mode.SUVVehicleLightsOffAndTrunkClosed;
import com.app.smt.mode.VehicleInformationMode;
import com.app.smt.utils.Constants;
import com.app.smt.view.ScrollDisabledListView;
import com.app.smt.view.SlideButton;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment
		implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {

	/**
	 * Shared by every instance; the dialog's close button replaces it with a new empty list.
	 */
	public static List<String> bleStringList = new ArrayList<String>();

	private ImageView flipper;// 车辆状态图片显示
	public ImageView lock_image;
	public ImageView unlock_image;
	ImageView ani_image1;
	public ScrollDisabledListView mVehicleInformationList;
	public VehicleInformationAdapter adapter;

	public String jiaoshazt = "";
	public String shoushazt = "";
	public String anquandaizt = "";
	/**
	 * Index into the current background list; see maxNum for its bound.
	 */
	public int mIndexHelpPic = 0;
	String mBgPath = "";
	public String[] mCommBgList = null;
	public int[] mBgList1 = null;
	public int[] mBgList = null;
	/**
	 * Saved copy that carVehicleStatus restores into mCommBodyBgList for logo numbers above 2;
	 * mBgList1 does the same for mBgList.
	 */
	public String[] mCommBodyBgList1 = null;
	public String[] mCommBodyBgList = null;
	public AnimationDrawable M_animaition = null;
	/**
	 * Length of the background list last shown by carVehicleStatus.
	 */
	public int maxNum = 0;

	public void carVehicleStatus() {
		// Sliding stays off unless the fully idle branch at the end turns it back on.
		Constants.mCarVehicleSliding = false;

		try {
			// This runs before any visibility change below, so each row's driving state reflects
			// ani_image1 as the previous call left it, not the state this call is about to set.
			setVehicleInformationAdapter();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Logo numbers 0 to 2 use resource-id arrays and anything above 2 uses image file paths,
		// so only the list family matching the current logo is restored from its saved copy here.
		if (Constants.mUILogoNumber > 2) {
			mCommBodyBgList = mCommBodyBgList1;
		} else {
			mBgList = mBgList1;
		}
		// The start animation replaces the static picture whenever the engine is on and the car is
		// not moving; the trunk and light branches below may undo this.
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
				// Frames are file names built from mBgPath, e.g. mBgPath "body" gives
				// "body_state_qdl1.png" to "body_state_qdl3.png" for the left side.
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
		// Exactly one of these four trunk/light branches runs, and with the engine on each first
		// falls back to the static picture before drawing its state.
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
			// With lights on and trunk closed, the start animation comes back only if the car is
			// stationary and every window and door is closed; otherwise the static picture chosen
			// above stays.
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
				// Any open window or door hides the animation that the engine branch may have
				// shown.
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
		// Fully idle means engine off, lights off, trunk, windows and doors all closed; only then
		// is sliding allowed and the background list reset for the current logo.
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
			// mIndexHelpPic must be below maxNum for the chosen list, or the lookup throws
			// ArrayIndexOutOfBoundsException.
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
		// The created object is not stored; only its construction is relied on.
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
			// For logo numbers above 2 the trunk-open, lights-off state uses CommonBodyState.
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

		// Only index 0 (power) and 1 (lock) are read; other entries are ignored and an empty array
		// changes nothing.
		for (int i = 0; i < carstate_arry.length; i++) {
			switch (i) {
			// 电源状态
			case 0:
				// Power off stops and drops the door animation so it cannot keep running behind
				// the static picture.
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
				// True means locked: the lock button shows its background state and the unlock
				// button becomes the active one.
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
		// A null handler means no message is sent and no error is raised.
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

	/**
	 * Always returns eight rows in this fixed order, each pairing two statuses; the last row
	 * leaves its right column empty.
	 */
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

		// PopupWindow on older Android dismisses on outside touch only when it has a background
		// drawable.
		popupWindowText.setBackgroundDrawable(new BitmapDrawable());
		btnButId.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The close button also empties the shared log; tapping the text only dismisses.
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
		// Every entry, including the last, ends with a newline, e.g. ["a", "b"] gives "a\nb\n".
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
		// The popup is centered on the screen with a 10,10 offset.
		popupWindowText.showAtLocation(rootiew, Gravity.CENTER, 10, 10);
	}

	// 车门弹出框
	public PopupWindow popupWindowText = null;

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

		// middleDoorStype true starts with the switch on and loads the closing animation; false
		// loads the opening one.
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
						// The cast holds only while the image resource set above is an
						// animation-list; keeping it in M_animaition lets update_car_ui stop it on
						// power off.
						M_animaition = (AnimationDrawable) imgMiddleDoorAnimationId
								.getDrawable();
						M_animaition.setOneShot(true);
						M_animaition.start();
						// Dismissal is scheduled before the door command is sent, so both start
						// from the same toggle.
						getAnimationEnds(M_animaition);

						// leftRightString must not be null, and any value other than "left"
						// selects the right door.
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
		// Only the GPS provider decides the result; network location does not count.
		if (gps) {
			return true;
		}
		return false;
	}

	// 动画播放完后关闭车门弹出框
	public void getAnimationEnds(AnimationDrawable animationDrawable) {
		// The delay is the sum of all frame durations, e.g. three frames of 100 ms give 300 ms.
		int duration = 0;
		for (int i = 0; i < animationDrawable.getNumberOfFrames(); i++) {
			duration += animationDrawable.getDuration(i);
		}
		// The Handler binds to the calling thread's Looper, so this must be called from a thread
		// that has one, such as the UI thread.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// This dismisses whichever popup the field holds when the delay ends, then clears
				// the field.
				if (popupWindowText != null) {
					popupWindowText.dismiss();
					popupWindowText = null;
				}

			}
		}, duration);
	}
}
