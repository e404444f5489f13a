package com.app.smt.utils;

import android.net.Uri;

import com.app.smt.db.OBD_URL;

/**
 * Static values shared by every screen: server addresses, the current account and car, the
 * car-state flags the status frames set, the BLE state and the command codes.
 */
public class Constants {

	// ---------------- 服务器地址 ----------------
	/**
	 * Every address the program calls is built from this one host (default: this machine). The
	 * properties are read once, when the class is loaded.
	 */
	public static String SERVER_HOST = System.getProperty("smt.server.host", "127.0.0.1");
	public static int SERVER_PORT = Integer.parseInt(System.getProperty("smt.server.port", "8090"));
	public static String SERVER_ROOT = "http://" + SERVER_HOST + ":" + SERVER_PORT;

	/** JSON API (main and device-command) for a Chinese locale, and for all other locales. */
	public static String CN_SERVER_URI = SERVER_ROOT + "/cn/api";
	public static String CN_SERVER_URI2 = SERVER_ROOT + "/cn/api2";
	public static String EN_SERVER_URI = SERVER_ROOT + "/en/api";
	public static String EN_SERVER_URI2 = SERVER_ROOT + "/en/api2";

	/** The pair in use; InitURL copies what FirstActivity/SplashActivity stored. */
	public static String NEW_SERVER_URI = CN_SERVER_URI;
	public static String NEW_SERVER_URI2 = CN_SERVER_URI2;

	/** UDP command channel: "@@SN,time,code". */
	public static String UDP_SERVER_HOST = SERVER_HOST;
	public static int UDP_SERVER_PORT = Integer.parseInt(System.getProperty("smt.udp.port", "8160"));

	/** SMS code; the caller appends "phone=..&platform=1". */
	public static String SMS_CODE_URL = SERVER_ROOT + "/api/send?";
	/** App update list (ForgAppActivity) and the About screen's version file (+ Vison_str). */
	public static String APP_VERSION_URL = SERVER_ROOT + "/newApp/app/version.txt";
	public static String ABOUT_VERSION_URL = SERVER_ROOT + "/newApp/linklife/version.txt";
	/** Privacy policy and user agreement, opened in the browser (register and About screens). */
	public static String PRIVACY_POLICY_URL = SERVER_ROOT + "/PrivateRule_vivo.html";
	public static String USER_AGREEMENT_URL = SERVER_ROOT + "/userprotocol.html";
	/** Car-body models: the caller appends USERID + "&timestamp=..", or USERID. */
	public static String BODY_MODEL_LIST_URL = SERVER_ROOT + "/api/file/all?id=";
	public static String BODY_MODEL_INFO_URL = SERVER_ROOT + "/api/file/info/";
	/** Car brand / type / style; type and style get the parent id appended. */
	public static String CAR_BRAND_URL = SERVER_ROOT + "/car/brand?appkey=YOUR_APP_KEY";
	public static String CAR_TYPE_URL = SERVER_ROOT + "/car/type?appkey=YOUR_JISU_APPKEY&parentid=";
	public static String CAR_STYLE_URL = SERVER_ROOT + "/car/car?appkey=YOUR_JISU_APPKEY&parentid=";

	/** 读取保存的服务器地址（未保存时用中国的） */
	public static void InitURL() {
		NEW_SERVER_URI = ConfigTools.getConfigValue("NEW_SERVER_URI", CN_SERVER_URI);
		NEW_SERVER_URI2 = ConfigTools.getConfigValue("NEW_SERVER_URI2", CN_SERVER_URI2);
	}

	// ---------------- 版本 ----------------
	public static String APK_DOWNLOAD_URL = "";
	public static String Vison_str = "";
	public static String version_str = "";
	public static int updata_dialog = 0;

	// ---------------- 账号 ----------------
	public static String LOCALE_LANGUAGE = "CN";
	public static String USERID = "";
	public static String username = "";
	public static String token_string = "";
	/** true 主账号, false 分享账号 */
	public static boolean mMajorSemicolon = false;
	public static String deviceId;
	public static String User_id = "";
	public static String nick_string;
	/** config keys */
	public static String firstLogin = "firstLogin";
	public static String FIRST_WELCOMEGUIDE = "FIRST_WELCOMEGUIDE";
	public static String car_number = "car_number";
	public static String Ble_default_Dev = "Ble_default_Dev";
	/** 充值提醒只显示一次 */
	public static boolean MCAR_RECHARGE_REMINDER = true;
	public static boolean mPurchaseModel = false;
	/** 软件刚刚安装后的第一次运行 */
	public static boolean ISFIRSTINIT = true;

	// ---------------- 当前车辆 ----------------
	public static String CAR_ID = "";
	public static String CAR_NUM = "";
	public static String Dev_SN = "";
	public static String Dev_MAC;
	public static String DEVBLEMAC;
	public static String UserBleId;
	public static int ITEM_POSITION = 0;
	public static int position = 0;
	public static String CAR_KEY_ID = "";
	/** 0 = device not online */
	public static int CAR_ISONLINE = 1;
	/** dev_type of cars and of keys */
	public static String[] carNumber = { "17", "18" };
	public static String[] keyNumber = { "7", "14" };
	/** 钥匙设置 (devId, zone, language) */
	public static Uri settingsUri = Uri.parse("content://" + OBD_URL.AUTHORITY + "/KeySettingTable");

	// ---------------- 车辆状态 ----------------
	public static boolean left_f_door = false;
	public static boolean left_b_door = false;
	public static boolean right_f_door = false;
	public static boolean right_b_door = false;
	public static boolean left_f_state = false;
	public static boolean left_b_state = false;
	public static boolean right_f_state = false;
	public static boolean right_b_state = false;
	public static boolean light_state = false;
	public static boolean trunk_State = false;
	public static boolean Engine_state = false;
	public static boolean Door_lock = false;
	public static boolean speed = false;
	public static boolean gps_fd_state = false;
	public static boolean ble_fd_state = false;
	public static boolean auto_trunk_state = false;
	public static boolean start_time_state = false;
	public static boolean StartSwitchStype = false;
	public static boolean RemoteFlag = false;
	public static boolean mVehicleDrivingStype = false;
	public static boolean mCarVehicleSliding = false;
	public static boolean mRefreshBodyState = false;
	public static boolean onCreateOronResume = false;
	public static boolean LoadingMap = false;
	public static boolean mLocationStype = false;
	/** 0/1: which side, an index into the body image list */
	public static int mLeftRightFState = 0;
	/** 车身模型 0 CAR, 1 SUV, 2 MPV, >2 downloaded body */
	public static int mUILogoNumber = 0;
	public static String Control_State_front = "";
	/** 30 bytes, all clear: the state shown for an offline car */
	public static String ReductionStr = "000000000000000000000000000000000000000000000000000000000000";
	public static String Statusinfo;
	/** 1 location, 2 track, 3 trail; 0 none */
	public static int LOCTION_MODE = 0;
	/** polls (every 2 s) before a command counts as timed out */
	public static int QURY_TIME = 10;

	// ---------------- 提醒 ----------------
	public static boolean vibration_alarm = false;
	public static boolean door_not_closed_remind = false;
	public static boolean car_not_lock_remind = false;
	public static boolean not_start_remind = false;
	public static boolean speed_add_remind = false;
	public static boolean speed_subtract_remind = false;
	public static boolean car_alerm_door_remind = false;
	public static boolean car_alerm_wx_remind = false;
	public static boolean sf_success_xd_remind = false;
	public static boolean sf_success_wx_remind = false;
	public static boolean sf_success_door_remind = false;
	public static boolean voice_state = true;
	public static boolean sound_switch = true;
	public static String speaker;

	// ---------------- 蓝牙 ----------------
	public static boolean BLESTYPE = false;
	public static boolean BLE_STYPE = false;
	public static boolean mBleSwitch = false;
	/** nothing sets it true; false stops connect() */
	public static boolean mBleConnect = true;
	public static boolean mBleSendDataStype = false;
	public static boolean mBluetoothDialogStype = false;
	public static boolean mConnectableDeviceStype = false;
	public static boolean mConnectedToTheDeviceStype = false;
	public static boolean mDisconnectBle = false;
	/** true 是验证 */
	public static boolean mVerificationStype = false;
	/** true 为主界面 */
	public static boolean mMainInterface = false;
	public static boolean mVehicleStatusStype = false;
	/** 无网络蓝牙控车 */
	public static boolean mNoNetworkBluetooth = false;
	public static String mVehicleStatus;
	public static String mAesKey = "";
	public static int mKeyCheck = 0;

	/** 指令 (hex): UDP "@@SN,time,code", over BLE + 2 counter bytes, AES */
	public static String data1_lock = "01";
	public static String data1_unlock = "02";
	public static String data1_find_car = "03";
	public static String data1_open_trunk = "04";
	public static String data1_engine_start = "05";
	public static String data1_engine_stop = "06";
	public static String data1_Avoider_power_supply = "07";
	public static String data1_left_open_middle_door = "08";
	public static String data1_left_close_middle_door = "09";
	public static String data1_right_open_middle_door = "0A";
	public static String data1_right_close_middle_door = "0B";
	public static String data2_bm;
	/** 胎压阈值请求 */
	public static String data3_c1 = "C1";

	// ---------------- 权限 / 车辆详情 ----------------
	/** "0" allowed, "1" refused, "2" refused for good */
	public static String mReadAndWriteFilesPermissions = "0";
	public static String mCameraPermissions;
	public static boolean mCarDetailStype = false;
	public static int medit = 0;
	public static boolean meditSaveStype = false;
}
