package com.app.smt.forg;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import com.android.volley.Response;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import java.sql.Timestamp;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements
		Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
	public static Handler hander;
	public ImageView lock_image, engine_start_image, unlock_image;
	public String[] Ascii;
	public static String sn_Date_str = "", CarFD = "CF";

	public Update_Handler Update_Handler_2;
	public int bit1, bit2;

	/**
	 * Returns true only when con equals one whole comma-separated token of source. For example,
	 * "1,12,3" with "12" gives true, but with "123" gives false. An empty source splits to one
	 * empty token, so only an empty con matches. A null source throws.
	 */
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

	public static Context mContext;
	public int ZXLC_COUNT = 20;
	
	/**
	 * Does nothing but show a toast when Dev_SN is empty.
	 */
	public void SendCarState(String data0, String data1) {
		if (!Constants.Dev_SN.equals("")) {
			// The fields are written before uThread.start(), and Thread.start guarantees the new
			// thread sees them.
			udp_data0 = data0;
			udp_code_str = data1;
			// The earlier dialog is dismissed first so that repeated sends never stack dialogs.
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

	public String udp_data0 = "0000000000", udp_code_str = "";
	private ProgressDialog progressDialog;
	public boolean Thread_start = false;
	public Thread uThread;

	/**
	 * Update_Handler_2 must be set before this is called. The receiver reads the keys
	 * "UDP_Message" and "UDP_BACK_STR".
	 */
	public void updatetrack(int msgType, String backStr) {
		Message msg = new Message();
		Bundle bundle = new Bundle();
		bundle.putInt("UDP_Message", msgType);
		bundle.putString("UDP_BACK_STR", backStr);
		msg.setData(bundle);
		Update_Handler_2.sendMessage(msg);
	}

	/**
	 * Splits the string into two-character pieces. An odd trailing character is dropped, so
	 * "A1B2C" gives ["A1","B2"].
	 */
	public void String_SZ(String ascii) {
		int lenth = ascii.length() / 2;
		Ascii = new String[lenth];
		for (int i = 0; i < lenth; i++) {
			Ascii[i] = ascii.substring(i * 2, i * 2 + 2);
		}
	}

	// 获取当前时间戳
	public static String getDate() {
		String sn_Date = "";
		Timestamp timestamp = new Timestamp(System.currentTimeMillis());
		sn_Date = String.valueOf(timestamp.getTime());
		sn_Date_str = sn_Date;
		return sn_Date;
	}

	public String toil_string = "";
	public boolean ACC_State = false;

	/**
	 * Each door, engine, lock, light and trunk case reacts to edges only: speech, log entry and
	 * toast run when the bit differs from the stored Constants flag, and the flag is then set
	 * whatever happened. A repeated bit stays silent.
	 */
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
					// ZXLC_COUNT starts at 20 and goes back to 0 only on an off-to-on engine edge.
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
					// When mUILogoNumber is 2, the middle-door strings replace the OBD door
					// strings.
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
					// Right doors set mLeftRightFState to 1 and left doors set it to 0.
					Constants.mLeftRightFState = 1;
					InsertContent(Constants.CAR_ID, getResources().getString(
							R.string.state_text), getResources().getString(
							R.string.Door_open), getDate_self());
					// The reminder depends on obd_bj as last set by Data1, so in one frame it sees
					// the new value only if Data1 ran first.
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
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Each update posts message 50 from a short-lived thread. The static hander
					// must be assigned before any bit is processed.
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
			// This sits outside the bit test, so it fires on every left-front update, open or
			// closed, while the reminder is on and obd_bj is 1.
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

	// 车门非法开启标记

	public static int whatIllegalOpening = 0;
	public int obd_bj = 0;
	public String jiaoshazt = "", shoushazt = "";

	/**
	 * Handles one bit of the second status byte. Bit 4 and bits outside 0 to 7 are ignored.
	 */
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
			if (Constants.BLESTYPE) {
				bit1 = bit;
			}
			break;
		case 2:
			// bit2 与 bit1 组合得出 obd_bj
			if (Constants.BLESTYPE) {
				bit2 = bit;
				// The pair (bit2, bit1) maps 00 to 0, 01 to 1 and 10 to 2. With 11 obd_bj keeps
				// its old value. bit1 comes from case 1, so case 1 must arrive before case 2 in
				// the same frame, or a stale bit1 is combined.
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
					// The trunk reminder is gated by car_alerm_wx_remind, but the message to
					// hander below is gated by car_alerm_door_remind.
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
						// This is the mirror of the unlock branch: "F1" is sent only when CarFD is
						// not "SF".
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

}
