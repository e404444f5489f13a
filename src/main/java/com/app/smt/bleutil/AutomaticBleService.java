/*
 * Android service that keeps a Bluetooth LE link to one stored vehicle device and passes its
 * messages on as broadcasts. onStart picks the device MAC and user id from the stored car list,
 * builds the handler and gives it to the BluetoothController singleton, whose messages drive the
 * handler's cases. A scan result whose address matches the stored MAC stops the scan. A connection
 * message starts a repeating timer that writes an authentication instruction while verification is
 * pending. Replies are matched by hex prefixes, and state is shared through static fields here, in
 * Constants and in the home fragment.
 */
package com.app.smt.bleutil;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.model.CarItem;
import com.app.smt.utils.AESUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.StringUtil;
import com.app.smt.utils.Util;
import com.app.smt.utils.Utils;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class AutomaticBleService extends Service {
	public static BluetoothController bleCtrl;
	/**
	 * Filled by the scan-result case with the matching device and cleared by scanning(); static,
	 * so every instance shares it.
	 */
	public static ArrayList<EntityDevice> bleList = new ArrayList<EntityDevice>();
	private int TIME = 3 * 1000;
	public Handler handler;
	public static boolean mConnectioStype = true;
	/**
	 * Set false when the wanted device is found or the service is destroyed, and back to true by
	 * both disconnect paths.
	 */
	public boolean mStopCcanning = true;
	private static final int WM_STOP_SCAN = 1; 
	public static final int READ_BLE_MESSAGE = 4;// 发送指令返回数据
	public static final int WM_STOP_CONNECT = 5;//停止连接
	public static final int WM_BLE_CONNECTED = 6;//车辆是否连接上
	public static int mConnectio = 0;
	/**
	 * Counts WM_STOP_CONNECT messages; nothing in this class resets it.
	 */
	public static int mBleGrandTotal = 0;
	public Timer timer = null;
	public TimerTask timerTask = null;
	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	@Override
	public void onDestroy() {
		Log.e("AutomaticBleService","onDestroy");
		// The task is cancelled before its timer, and the timer is purged and nulled, so no write
		// runs after the link is dropped.
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
		if (timer != null) {
			timer.cancel();
			timer.purge();
			timer = null;
		}
		mStopCcanning = false;
		if (bleCtrl!=null)
			bleCtrl.bleDisconnect();
	}
	
	/**
	 * Acts only once onStart has created the controller; it sets verification back to pending so
	 * the next connection's timer sends authentication again.
	 */
	public void bleDisconnectS() {
		Log.e("ConstantUtils","bleCtrl:"+bleCtrl);
		if (bleCtrl!=null) {
			bleCtrl.bleDisconnect();
			mConnectioStype = true;
			ForgSmtCarHomeFragment.setMhoyr();
			Constants.mVerificationStype = true;
			Constants.BLESTYPE = false;
			Log.e("ConstantUtils","断开连接或未连接成功");
			mStopCcanning = true;
		}
	}
	
	/**
	 * Unlike bleDisconnectS it does not call the controller; it marks the link as down and calls
	 * scanningBle, which replaces the timer task so writes keep being retried.
	 */
	public void duankaiDisconnect() {
		mConnectioStype = true;
		Constants.BLESTYPE = false;
		Log.e("ConstantUtils","断开连接或未连接成功");
		mStopCcanning = true;
		scanningBle();
	}

	public void init() {
		// Created with the no-argument Handler constructor, so it binds to the looper of the
		// thread that calls init, which is the one running onStart.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case WM_STOP_SCAN://停止扫描
					Log.e("ConstantUtils","停止");
					// bleStype true means the scan-result case already stopped scanning on a
					// match, so it is not stopped twice; the flag is then cleared for the next
					// scan.
					if (!bleStype) {
						bleCtrl.stopScanBLE();
					}
					bleStype = false;
					Intent intent = new Intent("action.complete.connect");
					sendBroadcast(intent);
					break;
				case 2: // 更新蓝牙列表
					// Scan results are ignored while a device is marked as connected.
					if (!Constants.BLESTYPE) {
						BluetoothDevice device = (BluetoothDevice) msg.obj;
						Log.e("ConstantUtils","更新蓝牙列表广播:" + Constants.DEVBLEMAC+"...."+device.getAddress());
						if (Constants.DEVBLEMAC != null) {
							String nameble = Util.getMacaddres(Constants.DEVBLEMAC);
							Log.e("ConstantUtils","nameble:"+nameble+"  device:"+device.getAddress());
							// The address from Util.getMacaddres and the scanned address are both
							// lower-cased, so "AA:BB" and "aa:bb" count as equal.
							if (nameble.toLowerCase().equals(device.getAddress().toLowerCase())) {
								Log.e("ConstantUtils","nameble:========true======");
								String blename = device.getName();
								String bleaddress = device.getAddress();
								EntityDevice temp = new EntityDevice();
								temp.setName(blename);
								temp.setAddress(bleaddress);
								bleList.add(temp);
								//更新蓝牙扫描标识
								Constants.mConnectableDeviceStype = true;
								
								bleStype = true;
								
								mStopCcanning = false;
								
								Constants.mBluetoothDialogStype = false;
								
								bleCtrl.stopScanBLE();
							}
						}
					}
					break;
					
				case READ_BLE_MESSAGE:// 消息接收
					String mes = (String) msg.obj;
					Log.e("ConstantUtils","msg.obj 数据========:" + msg.obj);

					if (ForgSmtCarHomeFragment.bleStringList!=null) {
						ForgSmtCarHomeFragment.bleStringList.add("接受到蓝牙发送的消息:"+msg.obj.toString());
					}
					// Spaces are removed so that the prefix checks below compare unbroken hex.
					String carData = mes.replaceAll(" ", "");
					
					String obdDataTitle = "244F42442C";
					String bianliang = "24415554482C312C412A3738";
					// A verification reply sets the flag false, which stops writeBle from sending,
					// cancels the timer, and broadcasts the address and name saved by
					// WM_BLE_CONNECTED.
					if (Constants.mVerificationStype) {//true 是验证
						/**
						 * 处理绑定传过来的数据
						 */

						if(carData.toUpperCase().startsWith(bianliang.toUpperCase())){
							Log.e("carData", "===========================校验成功:");
							Constants.mVerificationStype = false;
							cancelTimerTask();
							//通知状态，ui页面更新数据
							Bundle bundle = new Bundle();
							bundle.putString("address", mAddress);
							bundle.putString("name", mName);
							Intent intentDevice = new Intent("action.connected.one.device");
							intentDevice.putExtras(bundle);
							sendBroadcast(intentDevice);
						}
					} 
					
					//AES秘钥
					String aesKey = "244B45592C";
					// The text decoded from the hex must contain a comma, because the part after
					// the first comma is decoded again. The last two characters of the result are
					// read as base 16: a key ending in "3A" gives a check value of 58.
					if (carData.toUpperCase().startsWith(aesKey.toUpperCase())) {
						String keyData = Utils.hexStringToString(carData);
						String mdat = Utils.bytesToStringByte(Utils.hexString2Bytes(keyData.split(",")[1]));
						String secretKey = Utils.arrayParityConversion(mdat).replaceAll(" ", "");
						String strh = secretKey.substring(secretKey.length() - 2, secretKey.length());
						int keyCheck = Integer.valueOf(strh, 16);
						Constants.mAesKey = secretKey;
						Constants.mKeyCheck = keyCheck;
					}
					
					/**
					 * 处理车辆状态类型同步
					 */
					if (!Constants.mMainInterface) {//true 为主界面
						Constants.mVehicleStatusStype = true;
						Constants.mVehicleStatus = mes;
					}
					
					/**
					 * 处理obd传过来的数据
					 */
					if (carData.toUpperCase().startsWith(obdDataTitle.toUpperCase())) {
						String obdData = Utils.hexStringToString(carData);
						byte[] by = Utils.hexString2Bytes(obdData.split(",")[1]);
						if (by!= null) {
							String mdat = Utils.bytesToStringByte(by);
							Log.e("OBDmdat", "mdat=========" +mdat);
							//通知状态，ui页面更新数据
							Intent mesDevice = new Intent("action.receive.message");
							mesDevice.putExtra("message", mdat);
							sendBroadcast(mesDevice);
						}
					}
					
					break;
					
				case WM_STOP_CONNECT:
					Log.e("ConstantUtils","WM_STOP_CONNECT=====3==停止");
					Intent stopConnect = new Intent("action.stop.connect");
					sendBroadcast(stopConnect);
					mBleGrandTotal++;
					break;
				// The Bundle's address and name are kept for the later verification broadcast, and
				// scanningBle then starts the write timer.
				case WM_BLE_CONNECTED:
					Bundle bundle = (Bundle) msg.obj;
					mAddress = bundle.getString("address");
					mName = bundle.getString("name");
					Log.e("ConstantUtils","连接上某个设备的消息:" + mAddress+"..."+Constants.UserBleId);
					Constants.BLESTYPE = true;
					Constants.mDisconnectBle = false;
					Constants.mConnectableDeviceStype = true;
					Constants.mConnectedToTheDeviceStype = true;
					//扫描蓝牙
					scanningBle();
					break;
				default:
					break;
				}
			};
		};
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		Log.e("AutomaticBleService","onStart");
		Log.e("AutomaticBleService","addd--------size-----------d:"+(ConfigTools.getDailyForecast() != null ? ConfigTools.getDailyForecast().size() : 0));
		// With a stored default device id, the first car whose dev_id matches wins. If no car
		// matches, DEVBLEMAC and UserBleId keep their earlier values. With no default set, the
		// first car is used.
		if (ConfigTools.getDailyForecast()!= null && ConfigTools.getDailyForecast().size()>0) {
			if (!StringUtil.isEmpty(ConfigTools.getConfigValue(Constants.Ble_default_Dev, ""))) {
				for (int i = 0; i < ConfigTools.getDailyForecast().size(); i++) {
					if (ConfigTools.getConfigValue(Constants.Ble_default_Dev, "").equals(((CarItem) ConfigTools.getDailyForecast().get(i)).getDev_id())) {
						Constants.DEVBLEMAC = ((CarItem) ConfigTools.getDailyForecast().get(i)).getMac();
						Constants.UserBleId = ((CarItem) ConfigTools.getDailyForecast().get(i)).getUser_id();
						break;
					}
				}
			}else {
				Constants.DEVBLEMAC = ((CarItem) ConfigTools.getDailyForecast().get(0)).getMac();
				Constants.UserBleId = ((CarItem) ConfigTools.getDailyForecast().get(0)).getUser_id();
			}
			Log.e("AutomaticBleService","addd-----------d:"+Constants.DEVBLEMAC+"...."+ConfigTools.getDailyForecast().size());
		}

		// init has to run before setServiceHandler so that the controller gets the handler for
		// this start; each start builds a new one.
		init();
		bleCtrl = BluetoothController.getInstance();
		bleCtrl.setServiceHandler(handler);
		bleCtrl.initBLE();
	}
	
	
	
	/**
	 * Returns true when either the GPS or the network location provider is enabled.
	 */
	public static boolean isLocServiceEnable(Context context) {
	    LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	    boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	    boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	    return (gps || network);
	}
	/**
	 * Because the checks are nested, initBLE runs only when location is on, and isBleOpen only
	 * when init succeeds.
	 */
	public boolean getBleStype() {
		boolean bleStype = false;
		if (isLocServiceEnable(TjbApp.getInstance())) {
			if (BluetoothController.getInstance().initBLE()) {
				if (BluetoothController.getInstance().isBleOpen()) {
					bleStype = true;
				}
			}
		}
		return bleStype;
	}
	

	String mAddress = "";
	String mName = "";
	boolean bleStype = false;
	/**
	 * 扫描蓝牙
	 */
	public synchronized void scanningBle() {
		ForgSmtCarHomeFragment.bleStringList.add( "scanningBle-----------:" );
		Log.e("AutomaticBleService","addd-------------------d:"+Constants.DEVBLEMAC+".........."+Constants.UserBleId);
		ForgSmtCarHomeFragment.bleStringList.add( "scanningBle-----DEVBLEMAC------:" + Constants.DEVBLEMAC);
		// Without a stored MAC the fragment is told through setMhoyrFlse and no timer is
		// scheduled.
		if (TextUtils.isEmpty(Constants.DEVBLEMAC)) {
			ForgSmtCarHomeFragment.setMhoyrFlse();
		}else {
			// A new Timer is made after cancelTimerTask has nulled the old one, since a cancelled
			// java.util.Timer cannot schedule again.
			if (timer == null) {
	            timer = new Timer();
	        }
			// Any earlier task is cancelled first, so the Timer carries one active write task.
			if (timer!=null && timerTask!=null) {
            	timerTask.cancel();
			}
			timerTask = new TimerTask() {
				@Override
				public void run() {
					try {
						if (!StringUtil.isEmpty(Constants.DEVBLEMAC)) {
							writeBle();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				
			};
			// The first write runs after 1000 ms and then repeats every 5000 ms until cancelled.
			timer.schedule(timerTask, 1000,5000);
		}
	}
	
	/**
	 * Its background step only logs and returns null, and onPostExecute adds nothing beyond the
	 * superclass call.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, String[]> {

		@Override
		protected String[] doInBackground(Void... params) {
			Log.e("AutomaticBleService","开始扫描");
			return null;
		}

		protected void onPostExecute(String[] result) {
			super.onPostExecute(result);
			
		}
	}
	
	/**
	 * Acts only when both are set, and nulls them so that scanningBle later creates a fresh Timer.
	 */
	public synchronized void cancelTimerTask(){
		if (timer != null && timerTask != null) {
			timerTask.cancel();
			timer.cancel();
			timer = null;
			timerTask = null;
		}
	}
	/**
	 * Runs off the timer thread. The controller's getRetuesStype result is copied into Constants,
	 * and a false result hands over to duankaiDisconnect, which reschedules.
	 */
	public void writeBle(){
			if (Constants.mVerificationStype) {//true 是验证
				new Thread(new Runnable() {
					@Override
					public void run() {
						boolean styoe = bleCtrl.getRetuesStype();
						Constants.mBleSendDataStype = styoe;
						if (styoe)
						{
							boolean mstype = bleCtrl.write(AESUtil.passwordAuthenticationInstruction(Constants.UserBleId));
							Log.e("connectedDevice", "mstype:"+mstype);
							
						}else {
							duankaiDisconnect();
						}
					}
				}).start();
				
			}
	}

	/**
	 * The list is cleared before the controller starts scanning on a new thread, so results from
	 * an earlier scan do not linger.
	 */
	public void scanning() {
		bleList.clear();
		new Thread(new Runnable() {
			@Override
			public void run() {
				BluetoothController.getInstance().startScanBLE();
			}
		}).start();
	}
}
