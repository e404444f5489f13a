package com.app.smt.forg;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.volley.Response;
import com.app.smt.model.CarLocationItem;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.utils.DialogUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Fragment that shows the vehicle's alarm and online state. It also receives Volley responses and
 * clicks, and turns device updates sent to Update_Handler into UI changes.
 */
public class ForgSmtCarHomeFragment extends Fragment implements Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
	public boolean Main_onCreate = false;
	private ForgAppActivity mActivity;
	
	private AlphaAnimation alphaAnimation2;// 透明度
	public Handler handler1 = new Handler();
	public boolean mTimingout = false;
	public String[] UDP_back_data;
	public Update_Handler Update_Handler_2;
	public String alerm;
	public String alermInfo;
	public byte[] b;
	public int query_count = 0;
	public boolean TIME_DH = false;
	public String voice_string = "";
	public String Control_State = ""; // 设备中控状态
	public int count_send = 0;
	public long obdtime = 0;
	private Gson gson = new Gson();
	public String statu_front = "";
	private int c1Count = 0;
	public String toil_string = "";
	public Timer timerTimingout = null;
	public TimerTask taskTimingout = null;
	/**
	 * Static, so every instance shares it; it holds whatever the last Update_online message
	 * deserialized.
	 */
	public static ArrayList<CarLocationItem> locationList; // 当前位置的数据
	public static String CarFD = "CF";
	
	
	ImageView baojing_image, imgIsOnline; // 车辆状态位于主界面，该imgIsOnline对应主界面在线、离线小圆点。
	private TextView tvOnlineState; // 车辆状态位于主界面，该tvOnlineState对应主界面：在线、离线汉字
	public static String Online_state = "";
	
	/**
	 * Handles three actions: alarm_car_action stores the alarm text, alarm_id_action shows an
	 * alarm, and deal_alarm_car_action hides it again.
	 */
	class MyBroadcastReceiver extends BroadcastReceiver { 
		
        @Override 
        public void onReceive(Context context, Intent intent) {      
	 		String action = intent.getAction();	 			 		
            if (action.equals("alarm_car_action")) {
            	Bundle b = intent.getExtras();
            	alerm = b.getString("ALARM_STRING");
            }
            else if(action.equals("alarm_id_action"))
            {
            	StringBuffer cString = new StringBuffer();
            	Bundle b = intent.getExtras();
            	int a = b.getInt("ALARM_STATE");
            	String alarmId = b.getString("ALARM_ID");
            	baojing_image.setTag(alarmId);
            // Negative states are ignored. States above 12 hit the default branch, which keeps the
            // old icon and leaves cString empty, so alermInfo becomes an empty string.
            if(a>=0)
            {
            	switch (a) {	
				case 0: // 断电
					baojing_image.setImageResource(R.drawable.baojing_diaodian);
					cString.append(getResources().getString(R.string.Poweroffalarm)); // 报警界面
					break;
				case 1: // 停车
					baojing_image.setImageResource(R.drawable.baojing_tingche);
					cString.append(getResources().getString(R.string.Parkingalarm)); // 报警界面
					break;
				case 2: // 非法入室
					baojing_image.setImageResource(R.drawable.baojing_feifashiru);
					cString.append(getResources().getString(R.string.Illegal_into)); // 报警界面
					break;
				case 3: // 位移
					baojing_image.setImageResource(R.drawable.baojing_weiyi);
					cString.append(getResources().getString(R.string.Displacement_alarm)); // 报警界面
					break;
				case 4: // 防盗器 
					baojing_image.setImageResource(R.drawable.baojing_fangdaoqi);
					cString.append(getResources().getString(R.string.Burglar_alarm)); // 报警界面
					break;
				case 5: // 禁入围栏			
					baojing_image.setImageResource(R.drawable.baojing_shiruwl);
					cString.append(getResources().getString(R.string.Prohibition_entering_the_fence)); // 报警界面
					break;
				case 6: // 禁出围栏
					baojing_image.setImageResource(R.drawable.baojing_shichuwl);
					cString.append(getResources().getString(R.string.No_exit_fence_alarm)); // 报警界面
					break;
				case 7: // 紧急报警   
					baojing_image.setImageResource(R.drawable.baojing_jinji);	
					cString.append(getResources().getString(R.string.Emergency_alarm)); // 报警界面
					break;
				case 8: // 超速报警
					baojing_image.setImageResource(R.drawable.baojing_chaosu);
					cString.append(getResources().getString(R.string.Overspeedalarm)); // 报警界面
					break;
				case 9: // 震动报警				
					baojing_image.setImageResource(R.drawable.baojing_zd);
					cString.append(getResources().getString(R.string.Vibration_alarm)); // 报警界面
					break;
				case 10:// 进线路报警
					baojing_image.setImageResource(R.drawable.baojing_jinxianlu);
					cString.append(getResources().getString(R.string.Into_line_alarm)); // 报警界面
					break;
				case 11:// 出线路报警
					baojing_image.setImageResource(R.drawable.baojing_chuxianlu);
					cString.append(getResources().getString(R.string.Alarm_circuit)); // 报警界面
					break;
				case 12: // 设备拆除
					baojing_image.setImageResource(R.drawable.baojing_fc);
					cString.append(getResources().getString(R.string.Alarm_remove)); // 报警界面
					break;
				default:
					break;
				}
            	
				// 报警开始时，主界面显示报警
            	if(baojing_image.getVisibility() != View.VISIBLE)
            	{
        			// Cancelled first so the fade always restarts from its beginning.
        			alphaAnimation2.cancel();
        			playSound(3,2);
        			baojing_image.setVisibility(View.VISIBLE);
        			baojing_image.setAnimation(alphaAnimation2);
        			alphaAnimation2.start();
        			InsertContent(Constants.CAR_ID,mActivity.getString(R.string.alarm_str),cString.toString(),getDate_self());
            	}
            	alermInfo = cString.toString();
            }
            }
            else if(action.equals("deal_alarm_car_action"))
            {
            	// 报警处理结束后，主界面隐藏报警
            	alphaAnimation2.cancel();
            	// Clearing the animation and hiding the icon makes the next alarm pass the
            	// visibility check, so it plays sound and is recorded again.
            	baojing_image.clearAnimation();
            	baojing_image.setVisibility(View.INVISIBLE);
            }
         }
     }
	/**
	 * Dispatches on Bundle contents in a fixed order: UDP_Message 1/7/3/4, what 5000,
	 * Update_car_action, Update_online, Index, ODB_result, Fail_Message. Only the first match
	 * runs. A missing int key reads as 0, so it matches none of the UDP_Message branches.
	 */
	class Update_Handler extends Handler {
		
		private Activity context;

		public Update_Handler() {
		}

		public Update_Handler(Activity context) {
			this.context = context;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String str_index = "";
			// Index is only logged here; the branch that acts on it comes later.
			if (b.getString("Index") != null) {
				str_index = b.getString("Index");
				Log.d("fyy", "Index =" + str_index);
			}
			if (b.getInt("UDP_Message") == 1)
			{
				DialogUtil.toast_m(getActivity(), getResources().getString(R.string.response_device_fail)); // 设备响应超时，操作失败
				closeProgressDialog();
				Voice_prompt();
			}else if (b.getInt("UDP_Message") == 7) // 30s后仍未超时取消时发送超时消息
			{
				closeProgressDialog();
				Voice_prompt();
				// TIME_DH is a one-shot flag, cleared before scheduling so one timeout message
				// arms at most one 30 s timer.
				if (TIME_DH) {
					TIME_DH = false;
					closeTimeTask();			//取消上一个任务				
					timerTimingout = new Timer();
					taskTimingout = new TimerTask() {
						@Override
						public void run() {
							// mTimingout is read when the timer fires, not when it is scheduled,
							// so setting it within the 30 s suppresses the message.
							if (!mTimingout) {
								Message message = new Message();
								message.what = 3;
								Update_Handler_2.sendMessage(message);
							}
						}
					};
					// 30 * 1000 = 30000 ms.
					timerTimingout.schedule(taskTimingout, 30 * 1000);
				}
			}else if (b.getInt("UDP_Message") == 3)
			{
				closeProgressDialog();
				DialogUtil.toast(getActivity(), voice_string + getResources().getString(R.string.response_send_fail)); // 发送失败,请重发
			}	
			else if (b.getInt("UDP_Message") == 4) // 解析UDP返回的数据
			{
				Log.d("fyy","UDP_Message4 ="+b.getInt("UDP_Message"));
				// Expects "time,state". A non-numeric time or a missing second field is caught
				// below, and the message is dropped.
				UDP_back_data = b.getString("UDP_BACK_STR").split(",");
				try
				{
					
					dataParsing(Long.parseLong(UDP_back_data[0]),UDP_back_data[1]);
				}catch(Exception e)
				{
					e.printStackTrace();
				}
			}
			else if (msg.what==5000)// 请求远程启动
			{
				SendCarState(getDate(), Constants.data1_engine_start);
				closeProgressDialog();
				Voice_prompt();
			}
			else if (b.getString("Update_car_action") != null) // 收到设备中控状态
			{
				// Same "time,state" layout. A state of the literal text "null" is treated as
				// empty, and an offline car forces ReductionStr.
				String[] obd_string = b.getString("Update_car_action").toString().split(",");
				Control_State = obd_string[1];
				count_send++;
				if(Control_State.equals("null"))
				{
					Control_State = "";
				}
				if(Online_state.equals("2"))
				{
					Control_State =Constants.ReductionStr;
				}
				// Only a state that differs from the last one seen is parsed, so repeats cause no
				// UI work.
				if(!Constants.Control_State_front.equals(Control_State))
				{
					if(!Control_State.equals(""))
					{
						if (Control_State.equals("")) {	
							dataParsing(obdtime,Constants.ReductionStr);
						}
						else
						{
							dataParsing(Long.parseLong(obd_string[0]), Control_State);
						}						
					}
				}
				// Stored even when empty, so the next comparison is against this value.
				Constants.Control_State_front = Control_State;
			} 
			else if (b.getString("Update_online") != null) 
			{
				String str1 = b.getString("Update_online");
				if (!str1.equals("")) {
					// TypeToken keeps the generic element type, which Gson needs to build
					// CarLocationItem objects instead of maps.
					Type type1 = new TypeToken<ArrayList<CarLocationItem>>() {}.getType(); // 获取类型
					locationList = gson.fromJson(str1, type1); // 反序列化(从字符串变成对象)
					CarLocationItem item1 = locationList.get(0); // 正常情况下，返回的数据只有一条，所以取第0个元素
					Constants.Statusinfo = item1.getGps_status();
					String statu = item1.getGps_online(Constants.CAR_ID, item1.getGps_datetime(),item1.getGps_recvdatetime(),item1.getGps_effcetSign());
					// The receive time is saved under the key Constants.User_id.
					ConfigTools.setConfigValue(Constants.User_id, item1.getGps_recvdatetime());
					
					if(statu.equals("2"))   //离线
					{   
						{
							Online_state = "2";
							if(String.valueOf(Online_state).equals("2"))
							{
								imgIsOnline.setBackgroundResource(R.drawable.home_no_online);
								tvOnlineState.setTextColor(getResources().getColor(R.color.gray));
							}
							else
							{
								imgIsOnline.setBackgroundResource(R.drawable.main_car_online);
								tvOnlineState.setTextColor(getResources().getColor(R.color.lightyellows));
							}
							// Going offline also resets the control state display to ReductionStr.
							dataParsing(obdtime,Constants.ReductionStr);  
							statu_front = statu;
						}
					}
					else        //在线
					{
						if(Online_state == "2")
						{
							c1Count = 0;
						}
						Online_state = "1";
						if(String.valueOf(Online_state).equals("2"))
						{
							imgIsOnline.setBackgroundResource(R.drawable.home_no_online);
							tvOnlineState.setTextColor(getResources().getColor(R.color.gray));
						}
						else
						{
							imgIsOnline.setBackgroundResource(R.drawable.main_car_online);
							tvOnlineState.setTextColor(getResources().getColor(R.color.lightyellows));
						}

					}

					// A status of the literal text "null" stops here, before CarFD is evaluated.
					if (item1.getGps_status().equals("null")) {
						return;
					}
					// Main_onCreate makes this run only for the first location update after it is
					// set. CarFD becomes "SF" when getLocationStatu(status, "0") is true and "CF"
					// otherwise.
					if(Main_onCreate)
					{
						Main_onCreate = false;
						getLocationStatu(item1.getGps_status(), "1");
						if(getLocationStatu(item1.getGps_status(), "0"))
						{
							CarFD = "SF";
						}
						else
						{
							CarFD = "CF";
						}
					}
					
					}
			}
			else if (b.getString("Index") != null) {
				
				// Parse errors here are not caught. When BLESTYPE is set, the bits are parsed but
				// ignored. Only indices 0, 1, 6, 7, 12 and 24 are handled.
				int index = Integer.parseInt(b.getString("Index"));
				int bitindex = Integer.parseInt(b.getString("BitIndex"));
				int bit = Integer.parseInt(b.getString("Bit"));
				if(Constants.BLESTYPE)
				{
				}
				else
				{
				switch (index) {	
				case 0:
					Data0(bitindex, bit);
					break;
				case 1:
					Data1(bitindex, bit);
					break;
				case 6:
					Data6(bitindex, bit);
					break;
				case 7:
					Data7(bitindex, bit);
					break;	
				case 12:
					Data12(bitindex, bit);
					break;
				case 24:
					Data24(bitindex, bit);
					break;
				default:
					break;
				}
				}
			} else if (b.getString("ODB_result") != null) {
				getCarResult(b.getString("ODB_result"));
			} else if (b.getInt("Fail_Message") == 1) {
				query_count = 0;
				closeProgressDialog();
				// Stops the repeating command query so no further attempts follow the failure.
				handler1.removeCallbacks(cmd_index_runnable);
				if(toil_string.equals(getActivity().getResources().getString(R.string.ConnectOil_str)) || toil_string.equals(getActivity().getResources().getString(R.string.CutOil_str)))
				{
					// Only the connect-oil and cut-oil commands get a spoken timeout; every
					// command gets the toast.
					synthetizeInSilence(toil_string+getResources().getString(R.string.time_out_str));
				}
				DialogUtil.toast(context, toil_string+getResources().getString(R.string.time_out_str)); // 操作超时，请检测设备
			}
		}
	}


}
