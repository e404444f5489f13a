package com.app.smt.forg;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.android.volley.Response;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.model.CarItem;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.StringUtil;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>,
		Response.ErrorListener, View.OnClickListener {
	public String TAG = "ForgSmtCarHomeFragment";
	
	
	public static Handler mHandler;
	public static TjbApp app;
	public static Context mContext;
	
	public static Handler hander;
	
	private static String locationTitle;
	public static Intent mService;
	private static String[] time_obd_types;
	/**
	 * Static, so the no-device count survives when the fragment is recreated.
	 */
	public static int mNoConnectionDev = 0;
	
	View view = null;
	
	public WifiManager.MulticastLock lock;
	public MyBroadcastReceiver mBroadcastReceiver;
	public boolean Main_onCreate = false;
	
	private AlphaAnimation alphaAnimation3;
	ImageView ani_image1;
	ImageView ble_fd_image;
	private ImageView flipper;
	ImageView imgBgConnectBg;
	ImageView obd_baojing_image;
	
	/** 车 */
	public  double  Voltage=0;
	public  int mileage_data4=0;
	public  int mileage_data5=0;
	public  int FDJZS_data4=0;
	public  int FDJZS_data5=0;
	
	public int Mileage_data0=0;
	public int Mileage_data1=0;
	public int Mileage_data2=0;
	public int Mileage=0;
	
	/** Obtain the bluetooth transmission string */
	public static List<String> bleStringList = new ArrayList<String>(); 
	
	public boolean[] CAR_fragment1_State;
	
	public boolean  blewriteStype=false; 
	private TextView tvMileage,tvFurtherMileage,tvPowertext,tvRemainingFuel;
	
	private int msyyl_str14 = 0;
	private boolean mBleStype = false;
	public boolean bleshowDialogStype = false;
	public AnimationDrawable M_animaition = null;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is inflated and the multicast lock created only once. Later calls return the
		// same view, but they still run requestForAccess and initView again.
		if(view == null){
			
			lock = ((WifiManager) getActivity().getSystemService(Context.WIFI_SERVICE)).createMulticastLock("test wifi");
			Constants.onCreateOronResume = true;
			Main_onCreate = true;
			view = inflater.inflate(R.layout.home_layout, container, false);
			
		}
	
	requestForAccess();
	initView();
		
		return view;
	}
	
	/***
	 *2.初始化一些View，包括侧边栏的一些子项
	 *
	 */
	public void initView() {
		Constants.InitURL();
		mService = new Intent(getActivity(),AutomaticBleService.class);
		getActivity().startService(mService);
		init();               //主页面初始化
	}
	
	public void init() {
		ConfigTools.getSharedPreferences(getActivity());
		mContext = getActivity();
		// First-run data is loaded once, and then the static flag is cleared for the rest of the
		// process.
		if(Constants.ISFIRSTINIT == true){      //软件刚刚安装后的第一次运行
			
			initLocalData();
			Constants.ISFIRSTINIT = false;
		}

		
		  hander = new Handler() {
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 0:
						update_car_ui(CAR_fragment1_State);
						break;
					case 8:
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
							// Status 2 plays the alarm and starts blinking only if the icon is not
							// already visible, so repeated 2s do not replay the sound. Status 0
							// and 1 both hide it.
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
						// Here only 1 shows the alarm. Any other value hides it.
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
			
		initValues();
		initViewBgCommbody();
		initViews();    //初始化车俩信息显示
		initSoundPool();
		setCarBgList(true);
		initSlideView();    //初始化
		setListeners();     // 类中所有的控件初始化完 侦听做这个
		time_obd_types = getResources().getStringArray(R.array.starttime_code);
		
		registerReceiver();
		
		mBroadcastReceiver = new MyBroadcastReceiver();
		// One receiver handles all four actions. Each action is registered with its own filter.
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("connect_action"));
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("alarm_car_action"));
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("alarm_id_action"));
		//去掉故障警讯
		mContext.registerReceiver(mBroadcastReceiver, new IntentFilter("deal_alarm_car_action"));
		Constants.BLE_STYPE=true;
		mHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				int bitindex = 0, bitdata = 0;
				switch (msg.what) {
				case 0:
					int bitindex1 = msg.arg1;
					String bitstring = msg.obj.toString();
					bitdata = 0;
					String get2ByteToString = get2ByteToString(bitstring);
					// Each character of the converted string becomes one message: what is the
					// target case taken from arg1, arg1 is the character's position, and arg2 is
					// its value minus 48 ('0'), so '1' gives 1. These messages are queued, so they
					// are handled after this one, in order.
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
					// The speed is hex. Any value above zero counts as moving. The value is then
					// sent on as what 8 to the other handler, which reads Constants.speed and
					// Constants.Engine_state rather than the value.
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
				     FDJZS_data4 = Integer.parseInt(lkps, 16)*1;
					break;
				case 7:
					String lkps1 = (String) msg.obj;
				     // FDJZS is split the same way: the low byte comes from case 6 and the high
				     // byte is scaled by 256 here. Both are only stored.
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
						 // Combines the three bytes with the lowest first. Case 10 must set data0
						 // and case 11 must set data1 before this runs, or old values are used.
						 // For example, "01", "02" and "03" give 1 + 2*256 + 3*65536 = 197121 km.
						 Mileage = Mileage_data2+Mileage_data1+Mileage_data0;
						 tvMileage.setText(Mileage+getResources().getString(R.string.Km));
					}
					break;
				case 13:
					/***蓄电池电压******/
					if(msg.obj!=null){
						 String str13 = msg.obj.toString();
						 int voltage=Integer.parseInt(str13, 16);
						 // The battery voltage comes in tenths of a volt. For example, "7E" is
						 // 126, which shows as 12.6 V.
						 Voltage=(double)voltage/10;
						 tvPowertext.setText(String.valueOf(Voltage)+" V");
					}
					break;
				case 14:
					if(msg.obj!=null){
						 String str14 = msg.obj.toString();
						 // Raw fuel bytes are appended to the static list on every message and are
						 // never removed here.
						 bleStringList.add("bitindex14:"+str14);
						 msyyl_str14=Integer.parseInt(str14, 16);
					}
				
					break;
				case 15:
					if(msg.obj!=null){
						 String str15 = msg.obj.toString();
						 bleStringList.add("bitindex15:"+str15);
						 double syyl_str=0.0; 
						 int msyyl= Integer.parseInt(str15, 16);
						 msyyl=msyyl*256;
						 // Fuel is a 16-bit value in tenths of a litre, using the low byte saved
						 // by case 14. For example, "10" then "02" gives (16 + 512) / 10 = 52.8 L.
						 // If case 14 has not run yet, the previous low byte, or 0, is used.
						 syyl_str=(msyyl_str14+msyyl)/10.0; 
						 tvRemainingFuel.setText(String.valueOf(syyl_str)+"L");	
					}
					
						break;
				case 16:
				if(msg.obj!=null){
					 String str16 = msg.obj.toString();
					 mileage_data4 = Integer.parseInt(str16, 16)*1;
				}
					break;
				case 17:
					if(msg.obj!=null){
						 String str17 = msg.obj.toString();
						 mileage_data5 = Integer.parseInt(str17, 16)*256;
						 // The remaining range is low byte (case 16) plus high byte times 256. It
						 // is only shown here, so case 16 must arrive first. For example, "2C"
						 // then "01" gives 44 + 256 = 300 km.
						 tvFurtherMileage.setText(String.valueOf(mileage_data5+mileage_data4)+getResources().getString(R.string.Km));
						}
						 
					break;
				case 30:		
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
					if(blewriteStype){
						Voice_prompt();
					}else{
						Voice_prompt_failure();
					}
					
					closeProgressDialog();
					break;
				case 32:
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
					closeProgressDialog();
					Constants.mVehicleStatusStype = false;
					if(msg.obj!=null){
						final String obj = msg.obj.toString();
					    // setCarStatus runs off the UI thread. The text is captured in a final
					    // local, so later messages cannot change it.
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
					// This counter is static and is never reset here, so the toast appears only on
					// the first no-device event in the process.
					mNoConnectionDev++;
					if(mNoConnectionDev==1){
					Toast.makeText(getActivity(), getResources().getString(R.string.no_device_is_available_for_connection)+"======3=="+Constants.DEVBLEMAC, 8).show();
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
					// This check runs before the increment, so the "===2===" toast shows only when
					// exactly one earlier no-device event happened.
					if(!Constants.mConnectableDeviceStype&&mNoConnectionDev==1){
						Toast.makeText(getActivity(), getResources().getString(R.string.no_device_is_available_for_connection)+"===2===", 8).show();
					}
					mNoConnectionDev++;
					if(mNoConnectionDev==1){
						Toast.makeText(getActivity(), getResources().getString(R.string.no_device_is_available_for_connection)+"===1==", 8).show();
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
		if(Constants.mNoNetworkBluetooth){
			Log.e(TAG,"===========ConfigTools.getDailyForecast()==========="+ConfigTools.getDailyForecast().size());
			if(ConfigTools.getDailyForecast()!=null && ConfigTools.getDailyForecast().size()>0){
				setInitView(ConfigTools.getDailyForecast());
				startCustomService(ConfigTools.getDailyForecast());
				
				for(int i=0; i<ConfigTools.getDailyForecast().size(); i++){
					// Takes the car number of the saved default device. If none matches, the first
					// car in the list is used.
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
				// With saved cars, the rest of setup is skipped once command 104 is posted and the
				// views are set.
				return;
			}
			
			
		}
		
	}
	
}
