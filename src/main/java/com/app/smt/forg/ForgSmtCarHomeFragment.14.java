package com.app.smt.forg;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import com.android.volley.Response;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageClient;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.model.CarItem;
import com.app.smt.utils.BaiduSpeechUtil;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.PermissionUtils;
import com.app.smt.view.CustomDialog_addDevice;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.util.List;

import org.json.JSONObject;

public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener,
		View.OnClickListener {

	public static TjbApp app;
	public String TAG = "ForgSmtCarHomeFragment";
	private ForgAppActivity mActivity;

	public static Handler mHandler;

	private BaiduSpeechUtil speechUtil = null;
	private Dialog addDialog;

	public boolean mTimingout = false;
	public boolean mTimingoutStype = false;
	public static String CarFD = "CF";

	public String udp_data0 = "0000000000";
	public boolean TIME_DH = false;

	public String voice_string = "";

	public String udp_code_str = "";

	private String[] carNameArray;
	private String[] carSNArray;
	private String[] carCodeArray;
	private String[] carBleMacArray;
	private String[] carUserIdArray;

	public static int mNoConnectionDev = 0;
	public boolean Thread_start = false;

	public String toil_string = "";

	public WifiManager.MulticastLock lock;

	public Update_Handler Update_Handler_2;

	private boolean isThreshold = false;
	private int c1Count = 0;

	String mBgPath = "";
	public String[] mCommBgList = null;

	private CustomDialog_addDevice.Builder builder = null;
	protected void showAddDeviceDialog() {
		builder = new CustomDialog_addDevice.Builder(getActivity());
		builder.setTitle(getResources().getString(R.string.car_start_time));
		builder.setViewStype(true);
		builder.setNegativeButton(getResources().getString(R.string.str_send), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Log.e(TAG, "Imei:" + builder.getText());
				dialog.dismiss();
				ves(builder.getText());
			}
		});
		addDialog = builder.create();
		addDialog.show();
	}

	private boolean requestForAccess() {

		//请求权限
		boolean stype = false;
		for (int i = 0; i < PermissionUtils.readAndWriteFilesPermissions.length; i++) {
			if (ContextCompat.checkSelfPermission(getActivity(), PermissionUtils.readAndWriteFilesPermissions[i]) != PackageManager.PERMISSION_GRANTED) {
				stype = true;
			}
		}
		if(stype) {
			ForgAppActivity.mTherPermission = "1";
			ActivityCompat.requestPermissions(getActivity(), PermissionUtils.readAndWriteFilesPermissions, 1);
			return false;
		}else{
			Constants.mReadAndWriteFilesPermissions = "0";
			return true;
		}

	}

	public void initSeechUtil() {
		if (speechUtil == null) {
			speechUtil = new BaiduSpeechUtil(getActivity());
		}
	}



	public class Client implements Runnable {
		@Override
		public void run() {
			for (; Thread_start;) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					InetAddress serverAddr = InetAddress
							.getByName("203.0.113.10");
					DatagramSocket socket = new DatagramSocket();
					socket.setSoTimeout(20000);
					String str = "@@" + Constants.Dev_SN + ","
							+ udp_data0 + "," + udp_code_str;
					byte[] buf = str.getBytes();
					DatagramPacket packet = new DatagramPacket(buf, buf.length,
							serverAddr, 8160);
					updatetrack(2, "");
					socket.send(packet);
					updatetrack(7, "");
					try {
						byte[] message = new byte[4000];
						DatagramPacket datagramPacket = new DatagramPacket(
								message, message.length);
						lock.acquire();
						socket.receive(datagramPacket);
						String strMsg = new String(datagramPacket.getData())
								.trim();
						lock.release();
						if (strMsg.contains(",") && strMsg.length() > 40) {
							updatetrack(4, strMsg);
						} else {
							if (strMsg.equals("01") && mTimingoutStype) {
								Message msg = new Message();
								msg.what = 5000;
								mTimingout = true;
								mTimingoutStype = false;
								Update_Handler_2
										.sendMessage(msg);
							} else {
								mTimingout = true;
								updatetrack(1, "");
							}
						}
					} catch (SocketTimeoutException e) {
						TIME_DH = false;
					}
				} catch (Exception e) {
					TIME_DH = false;
					updatetrack(3, "");
				}
				Thread_start = false;
			}
		}
	}
	public class Client1 implements Runnable {

		private String udp_data01;
		private String udp_code_str1;
		public Client1(String udpadata, String udp_code_str2) {
			this.udp_data01 = udpadata;
			this.udp_code_str1 = udp_code_str2;
		}

		@Override
		public void run() {
			for (; isThreshold;) {
				try {
					Thread.sleep(500);
				} catch (InterruptedException e1) {
					e1.printStackTrace();
				}
				try {
					c1Count = c1Count + 1;
					InetAddress serverAddr = InetAddress
							.getByName("203.0.113.10");
					DatagramSocket socket = new DatagramSocket();
					socket.setSoTimeout(20000);
					String str = "@@" + Constants.Dev_SN + ","
							+ udp_data01 + "," + udp_code_str1;
					byte[] buf = str.getBytes();
					DatagramPacket packet = new DatagramPacket(buf, buf.length,
							serverAddr, 8160);
					socket.send(packet);

					try {
						byte[] message = new byte[4000];
						DatagramPacket datagramPacket = new DatagramPacket(
								message, message.length);
						lock.acquire();
						socket.receive(datagramPacket);
						String strMsg = new String(datagramPacket.getData())
								.trim();
						Log.e(TAG, "OBD_receive:" + strMsg);
						lock.release();
						loadResult(strMsg);
					} catch (SocketTimeoutException localSocketTimeoutException) {

					}

				} catch (Exception localException) {

				}
				isThreshold = false;

			}
		}

	}

	private class MainMessageClient extends MessageClient {

		public MainMessageClient(int thread) {
			super(thread);
		}

		@Override
		public int postMessage(Command cmd) {
			boolean handle = true;
			switch (cmd.getCommandId()) {
				case 1000:
					new Thread(new Runnable() {
						@Override
						public void run() {
							queryCarList();
						}
					}).start();
					break;

				default:
					handle = false;
					break;
			}

			if (handle)
				return 1;
			else
				return 0;

		}

	}

	public class MsgReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equalsIgnoreCase("action.update.device.list")) {
				// nothing to do for a device list update

			} else if (intent.getAction().equalsIgnoreCase("action.stop.connect")) {
				mNoConnectionDev = 0;
				Constants.mConnectedToTheDeviceStype = false;
				if(mHandler != null){
					Message msgNew = mHandler.obtainMessage();
					msgNew.what = 37;
					mHandler.sendMessage(msgNew);
				}
			} else if (intent.getAction().equalsIgnoreCase(
					"action.receive.message")) {
				String mess = intent.getStringExtra("message");
				if(mHandler != null){
					Message msgNew = mHandler.obtainMessage();
					msgNew.what = 34;
					msgNew.obj = mess;
					mHandler.sendMessage(msgNew);
				}
			}else if (intent.getAction().equalsIgnoreCase("action.connected.one.device")) {
				mNoConnectionDev = 0;
				if(mHandler != null){
					Message msgNew = mHandler.obtainMessage();
					msgNew.what = 30;
					mHandler.sendMessage(msgNew);
				}
			} else if (intent.getAction().equalsIgnoreCase("action.complete.connect")) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						connect(null);
					}
				}).start();
			}else if("action.model.switching".equalsIgnoreCase(intent.getAction())){
				if(Constants.mRefreshBodyState){
					Constants.mRefreshBodyState = false;
					  initViewBgCommbody();
			    	  setCarBgList(false);
			    	  setInitView(app.getCarList());
				}
			}

		}
	}

	public void setInitView(List<CarItem> carlist) {

		if (carlist != null && carlist.size() > 0) {

			if(!Constants.mNoNetworkBluetooth) {
				startCustomService(carlist);
			}

			Command cmd = new Command() ;
			cmd.setCommandId(104);
			MessageManager.postMessage(cmd);

			setSPData(carlist);

			setinitview();

			if(Constants.CAR_ID.equals("") ){
				Constants.CAR_ID = carCodeArray[0];
				Constants.CAR_NUM = carNameArray[0];
				Constants.Dev_SN = carSNArray[0];
				Constants.Dev_MAC = carBleMacArray[0];
				Constants.User_id = carUserIdArray[0];
				Constants.ITEM_POSITION=0;

				Constants.DEVBLEMAC = carBleMacArray[0];
				Constants.UserBleId = carUserIdArray[0];

				ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
				ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
				queryCarDetail(Constants.CAR_ID);
				ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
				ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
				ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);
				app.setControlTarget(carCodeArray[0]);

				if(mActivity.tvTitleText!=null &&  mActivity.mTabId == 0){
					mActivity.tvTitleText.setText(Constants.CAR_NUM);
				}

			}else{

				if(isHave(carCodeArray, Constants.CAR_ID)){  // 已经绑定了
					int D_p = isHaveId(carCodeArray, Constants.CAR_ID);

					Constants.CAR_ID = carCodeArray[D_p];
					Constants.CAR_NUM = carNameArray[D_p];
					Constants.Dev_SN = carSNArray[D_p];
					Constants.Dev_MAC = carBleMacArray[D_p];
					Constants.User_id = carUserIdArray[D_p];
					Constants.DEVBLEMAC = carBleMacArray[D_p];
					Constants.UserBleId = carUserIdArray[D_p];

					Constants.ITEM_POSITION = D_p;
					ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
					ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
					ConfigTools.setConfigValue(Constants.car_number, carNameArray[D_p]);
					ConfigTools.setConfigValue("DEV_SN", carSNArray[D_p]);
					ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
					app.setControlTarget(Constants.CAR_ID);

					if(mActivity.tvTitleText!=null &&  mActivity.mTabId == 0){
						mActivity.tvTitleText.setText(Constants.CAR_NUM);
					}

				}else{
					Constants.CAR_ID = carCodeArray[0];
					Constants.CAR_NUM = carNameArray[0];
					Constants.Dev_SN = carSNArray[0];
					Constants.Dev_MAC = carBleMacArray[0];
					Constants.User_id = carUserIdArray[0];

					Constants.DEVBLEMAC = carBleMacArray[0];
					Constants.UserBleId = carUserIdArray[0];
					Constants.ITEM_POSITION=0;
					ConfigTools.setConfigValue(Constants.Ble_default_Dev, Constants.DEVBLEMAC);
					ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
					ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
					ConfigTools.setConfigValue(Constants.car_number, carNameArray[0]);
					ConfigTools.setConfigValue("DEV_SN", carSNArray[0]);

					if(mActivity.tvTitleText!=null &&  mActivity.mTabId == 0){
						mActivity.tvTitleText.setText(Constants.CAR_NUM);
					}

					app.setControlTarget(carCodeArray[0]);

				}

			}
			getLoction();

		} else {	
			Constants.CAR_ID = "";
			Constants.CAR_NUM = "";
			Constants.Dev_SN = "";
			Constants.ITEM_POSITION=0;
			ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);
			ConfigTools.setConfigValue("postion", Constants.ITEM_POSITION);
			ConfigTools.setConfigValue(Constants.car_number, Constants.CAR_NUM);
			ConfigTools.setConfigValue("DEV_SN", Constants.Dev_SN);
			app.setCarList(null);
			check_add_Car();
		}
	}

	public void ves(String date) {
		Constants.onCreateOronResume = false;
		playSound(2, 0);
        if(Constants.gps_fd_state){
        	  toil_string = getResources().getString(R.string.car_cf);
        	if(!CarFD.equals("CF")){
        	  setDefense("F2");
        	}
        }
		voice_string = getResources().getString(R.string.instructions_tost);
		SendCarState(getDate(), date);
	}

	public void  initViewBgCommbody() {

		String mCommonFilePath = ConfigTools.getConfigValue("commBodymPath"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""), "");
		String mCommonFile = ConfigTools.getConfigValue("mCommonFile"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""), "");
		mBgPath = mCommonFilePath+"/"+mCommonFile;

		String[] do_model_list = {
				mBgPath+"_01.png",
				mBgPath+"_02.png",
				mBgPath+"_03.png",
				mBgPath+"_04.png",
				mBgPath+"_05.png",
				mBgPath+"_06.png",
				mBgPath+"_07.png",
				mBgPath+"_08.png",

				mBgPath+"_09.png",
				mBgPath+"_10.png",
				mBgPath+"_11.png",
				mBgPath+"_12.png",
				mBgPath+"_13.png",
				mBgPath+"_14.png",
				mBgPath+"_15.png",
				mBgPath+"_16.png",
				mBgPath+"_17.png",
				mBgPath+"_18.png",

		};
		  mCommBgList = do_model_list;
	}


}
