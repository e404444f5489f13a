package com.app.smt.forg;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.app.smt.MethodQueune.MethodManager;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.DatabaseSQL;
import com.app.smt.db.RecorderContentProvider;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageClient;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.mode.OrderMode;
import com.app.smt.utils.AppUtil;
import com.app.smt.utils.BaiduSpeechUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.Util;
import com.app.smt.utils.Utils;
import com.google.gson.Gson;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimerTask;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>,
		Response.ErrorListener, View.OnClickListener {
		public Update_Handler Update_Handler_2;
		
	    private NotificationManager NotifiManager;
	    public static Activity Rconext;
	    
	    private TextView tvMileage,tvFurtherMileage,tvPowertext;
	    private TextView tvRemainingFuel;
	    private ProgressDialog progressDialog;
	    public Vibrator vibrator;
	    public String TAG = "ForgSmtCarHomeFragment";
	    
	    /** 轮询车辆状态的Handler */
		public Handler handler1 = new Handler();
		public final Intent Back_intent = new Intent();
		public static String Online_state = "";
		
		// 车辆名称
		private String[] carNameArray;
		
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
	    	int commandID = command.getCommandId();
	        int processAgreementTimes = 0;
	        switch (commandID) {
	        // The car list query runs on a new thread. This returns 1 for command 1000 and 0 for
	        // every other command.
	        case 1000:
	        	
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
	    private SharedPreferences installPrefs = null;
	  	// 是否显示注册对话框
		private boolean showDialog = false;
		private BaiduSpeechUtil speechUtil = null;
	    /**初始化对象*/
		private void initValues() {
			// Initialisation is all-or-nothing only up to the first exception. Anything assigned
			// after the failing step, such as Update_Handler_2, stays null.
			try{
			String showregistdialog = getActivity().getIntent().getStringExtra("showregistdialog");
			if (!StringUtil.isEmpty(showregistdialog)) {
				showDialog = true;
			}
	
			Rconext = getActivity();
			mContext = getActivity();
			instance = getActivity();
			try{
				// This pattern gives 12 characters, for example 240131235959. It is a static field
				// shared by all instances.
				format = new SimpleDateFormat("yyMMddHHmmss");
			    // Speech is created only when the permission flag is "0". Otherwise speechUtil
			    // stays null and nothing is spoken.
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
			
			// The username must be loaded first, because the car id is stored under the username
			// as its key.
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
			
			// logId is sent with a trailing comma after the id.
			HttpBody.put("logId",mresult + ",");
			
			Gson gson = new Gson();
			gson.toJson(HttpBody);
		}
		
		/** 请求队列 */
		public RequestQueue mQueue;
		private MainMessageClient messageClient;

		private OrderMode ordermode;
		public static TjbApp app;
		private MethodManager methodManager;
		public static Context mContext;
		public static Handler hander;

		public static Activity instance = null;
		/**
		 * 查询指令执行结果
		 */

		private void query_operator_result(String cmd_index) {
			
			HashMap<String, Object> HttpBody = new HashMap<String, Object>();
			HttpBody.put("func","query_operator_result");
			HttpBody.put("token",ConfigTools.getConfigValue("token", "0"));
		
			HttpBody.put("cmd_index",cmd_index);
			JSONObject HttpBodyJson = new JSONObject(HttpBody);
			doJsonObjectRequest(Constants.NEW_SERVER_URI2, HttpBodyJson);
		}

		public static SimpleDateFormat format;

		/**
		 * 开始轮询
		 */

		private boolean initrunnable = false;
		public void Start_getState_runnable() {
			// The flag and removeCallbacks together keep a single pending copy of
			// getState_runnable. Calling this twice does not start a second chain.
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
				// Clearing the flag lets a later Start_getState_runnable post the runnable again.
				initrunnable = false;
				/** 停止轮询请求车辆状态 */

				handler1.removeCallbacks(getState_runnable);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		/** 获取车辆状态请求体封装 */
		 public void getCarState() {
		    	// Nothing is sent until a car id is loaded. The token falls back to "0" when none
		    	// is stored.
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
		public String Fangxiang_str = "";
		private Locale curLocale;
		float scaledDensity = 0.0F;
		private void initLocalData() {
			Back_intent.setAction("OBD.IO.BackStates_Service");
			
			curLocale = getResources().getConfiguration().locale;
			
			app = (TjbApp) getActivity().getApplication();
			TjbApp.getInstance().addActivity(getActivity());
			installPrefs =  getActivity().getSharedPreferences("installprefs",  getActivity().MODE_PRIVATE);
			
			// CN servers are chosen only for a zh configuration whose default locale is not zh_HK,
			// zh_TW or zh_MO. Every other locale gets EN servers. The URIs are stored before
			// InitURL runs.
			if ("zh".equals(curLocale.getLanguage())&&
					!"zh_HK".equals(Locale.getDefault().toString())&&
					!"zh_TW".equals(Locale.getDefault().toString())&&
					!"zh_MO".equals(Locale.getDefault().toString())) {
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
			// The device id is generated once and persisted, so later launches reuse it.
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
		
		public void queryCarList() {
	    	 HashMap<String, Object> HttpBody = new HashMap<String, Object>();
	    	 HttpBody.put("func","query_car_list");
			 HttpBody.put("token",ConfigTools.getConfigValue("token", "0"));
	    	 JSONObject HttpBodyJson = new JSONObject(HttpBody);
	    	 Log.e("发送 query_car_list", "" + HttpBodyJson.optString("func"));
	    	 doJsonObjectRequest(Constants.NEW_SERVER_URI, HttpBodyJson);
			
		}
		private void doJsonObjectRequest(String serverUrl,JSONObject HttpBodyJson) {
			boolean mUrlStype = true;
			// Unless MajorSemicolon is set, a non-empty ExpirationTime is required. Requests are
			// blocked when it is empty or when timeCompare returns 1.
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
			// When requests are blocked for expiry, the account toast is shown and the activity
			// finishes. In no-network or BLE mode the request is dropped without notice.
			if (!Constants.mNoNetworkBluetooth&&mUrlStype) {
				if(!Constants.BLESTYPE){
				// mQueue is the shared TjbApp.requestQueue, so this clears the cache for every
				// caller of that queue, not just this fragment.
				mQueue.getCache().clear();
				Log.e(TAG, "==========doJsonObjectRequest:" + HttpBodyJson.optString("func"));
		        //将请求加入全局队列中 
				JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST,serverUrl,HttpBodyJson,this,this);
				// Uses a 20 s timeout with zero retries, so Volley never resends the POST on its
				// own.
				jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(20000,0,1.0f));
				// This tag lets all requests from this fragment be cancelled together.
				jsonObjectRequest.setTag("ForgSmtCarHomeFragment"); 
				mQueue.add(jsonObjectRequest);   
				}
			}else {
				if (!mUrlStype) {
					DialogUtil.toast(getActivity(), getActivity().getResources()
							.getString(R.string.account_usage_time_expires));
					getActivity().finish();
				}
	              
			}
		}
		public void closeTimeTask(){
			// Nulling the field after cancel lets a later call see that no task is pending.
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
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
		
		/**当前的时间*/
		public long obdtime = 0;
		/**车辆当前的电压*/
		public double Voltage = 0.0;
		/**车辆当前的平均油耗*/
		public double consumption = 0.0;
		//公里数计算关系数据
		public int mileage_data4 = 0;
		public int mileage_data5 = 0;
		public int ZXLC_COUNT = 20;
		public int obd_bj = 0;
		public int obd_fd = 0;
		public int FDJZS_data4 = 0;
	    public int FDJZS_data5 = 0;
	    //行驶公里数据
		public int Mileage_data0 = 0;
		public int Mileage_data1 = 0;
		public int Mileage_data2 = 0;
		public int Mileage = 0;
		
		/** 发动机温度 */

		public int WENDU_data0 = 0;
		public int WENDU_data1 = 0;
		public int Wendu_count = 0;

	public TimerTask taskTimingout = null;

	
	public String[] Ascii;
	public byte[] b;
	public int bit1,bit2;
			
			public void dataParsing(long long_time,String String_date) {
				this.obdtime = long_time;
				// The switch below reads Ascii[a] with the same index as b. Ascii must therefore
				// hold one two-character hex string per byte of String_date before the loop runs.
				String_SZ(String_date);
				b = new byte[30];
				b = AppUtil.hexStringToBytes(String_date);
				
				// Only bits 1 and 2 of byte 1 are kept. 00 gives 0, bit 1 alone gives 1, bit 2
				// alone gives 2. With both bits set, obd_bj keeps its previous value.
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
				// For every byte this posts eight messages, high bit first, before that byte's
				// switch case runs. A 30-byte frame posts 240 messages, so Update_Handler_2 must
				// already exist.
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
					if (bit2 == 0 && bit1 == 0){
						obd_fd = 0;
					}else if (bit2 == 0 && bit1 == 1){
						// Reminders fire only on the change into state 1. Repeated frames in the
						// same state stay silent until obd_fd has moved to another value.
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
					
					// This is sent on every frame, even when obd_fd did not change.
					send_Fragment_Msg(hander,obd_fd,14);
					break;
				case 2:
					//车辆的平均油耗
					consumption =  ((double)Integer.parseInt(Ascii[a],16))/10;
					break;
				case 3:
					
					// b[a] is a signed Java byte, so raw values 0x80..0xFF compare as negative and
					// set speed to false. The same signed value is passed on.
					if (b[a] > 0){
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
					// Mileage is three bytes with the low byte first. For example, bytes 8..10 of
					// "10","27","00" give 16 + 39*256 + 0 = 10000 km.
					Mileage = Mileage_data2 + Mileage_data1 + Mileage_data0;
					tvMileage.setText(Mileage + getResources().getString(R.string.Km));	
					break;
				case 11:
					//电压
					try{
						double vol = (double)Integer.parseInt(Ascii[a],16);
						// Value is in tenths of a volt. For example, "7E" gives 126 / 10 = 12.6 V.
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
					// Case 14 has no branch, so this reads the low byte at index 14 directly. The
					// pair is low byte first, in tenths: "F4","01" gives (244 + 256) / 10 = 50.0
					// L.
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
					// Raw value is offset by 1000 and in tenths, using integer division. For
					// example, "E8","04" gives (232 + 1024 - 1000) / 10 = 25, with the fraction
					// dropped.
					Wendu_count = (WENDU_data0+WENDU_data1-1000)/10;
					break;
				case 20:
					//续航里程
					mileage_data4 =  Integer.parseInt(Ascii[a],16);
					break;
				case 21:
					//续航里程
					mileage_data5 =  Integer.parseInt(Ascii[a],16)*256;
					
					// ZXLC_COUNT starts at 20, so the text is updated unless something lowers it.
					// The range is the low byte plus the high byte times 256.
					if (ZXLC_COUNT >= 20){
					tvFurtherMileage.setText(String.valueOf(mileage_data5 + mileage_data4)+  getResources().getString(R.string.Km));
					}
					break;

				case 23:
					// Unlike the other pairs, this joins bytes 22 and 23 with the earlier byte
					// high. For example, "01" + "2C" parses as 0x012C = 300.
					String dd = Ascii[a-1] + Ascii[a];
					int Sumfa = Integer.parseInt(dd,16);
					break;
				default:
					break;
				}
				}
				}
				public static String getDate_self() {
			        // The pattern ends with a space, so every stored date carries a trailing
			        // blank.
			        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
			        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
			        String date = formatter.format(curDate);
			        return date;
			    }
				
				public void synthetizeInSilence(String text) {
					String source = null;
					if (text != null) {
						source = text;
					}
					// Speech needs both conditions, but the window record below is written whether
					// or not anything was spoken.
					if(!Constants.onCreateOronResume){
			        	 if (Constants.voice_state) {
			        	 
						if (speechUtil != null&&!TextUtils.isEmpty(source)) {
							speechUtil.speak(source);
						}
			        	 }
			         }

			         // Window_close is tested first, so text containing both phrases is recorded
			         // as a close.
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
				
				public String voice_string = "";
				
				public void Voice_prompt(){
					DialogUtil.toast(mContext, voice_string + "  " + getResources().getString(R.string.response_send_success));
		       	 	// The toast is shown even when voice_string is empty. Clearing it afterwards
		       	 	// means each prompt is spoken only once.
		       	 	if (!voice_string.equals("")){		       	 		
		       	 		synthetizeInSilence(voice_string + getResources().getString(R.string.response_send_success));
		       	 		voice_string = "";
		       	 	}
				}
}
