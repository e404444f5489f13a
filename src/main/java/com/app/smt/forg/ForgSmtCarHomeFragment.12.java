package com.app.smt.forg;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.icu.util.Calendar;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import com.android.volley.Response;
import com.app.smt.MethodQueune.MethodManager;
import com.app.smt.MethodQueune.MethodModel;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.DatabaseSQL;
import com.app.smt.mode.TableMode;
import com.app.smt.mode.TaiYaMode;
import com.app.smt.model.CarItem;
import com.app.smt.model.TaiYaModel;
import com.app.smt.services.TJBService;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.MyScrollView;
import com.google.gson.Gson;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

@SuppressWarnings({ "deprecation", "deprecation" })
public class ForgSmtCarHomeFragment extends Fragment implements
		Response.Listener<JSONObject>, Response.ErrorListener, View.OnClickListener {
	public String TAG = "ForgSmtCarHomeFragment";
	public static TjbApp app;
	public static Context mContext;
	public TabHost tabHost;
	public MethodModel methodmodel;
	
	public static String Online_state = "";
	
	private ImageView flipper;
	public MyScrollView sCrollViewLayout;
	ImageView ani_image1;
	private Button online_monitor_image, online_follow_image;
	private ImageView online_monitor_XianTiaoId, online_follow_XianTiaoId;
	private LinearLayout llRemotelyLayout,llInformationLayout;

	private int startX, startY, startX1, currentX, startX2;
	private int c1Count = 0;
	private boolean isThreshold = false;

	public int mIndexHelpPic = 0;
	public int[] mBgList = null;

	public String[] mCommBodyBgList = null;
	public int[] mVehicleDrivingBgList = {
			R.anim.suv_lights_rear_window_malu,
			R.anim.suv_lights_front_window_malu };
	public AnimationDrawable[] mVehicleDrivingStringBgList = null;
	public AnimationDrawable M_animaition = null;
	private Thread mThread;
	private int scrNum = 1;
	public int maxNum = 0;
	long time = 0;
	public static int whatIllegalOpening=0;

	public void initTaiYaData(String data3) {
		try {
			// Only a frame of exactly 70 hex characters is parsed. It splits into 16 leading
			// characters, 34 characters (17 bytes) of tyre data, 16 characters (8 bytes) of
			// thresholds and a 4-character result code. Any other length is ignored without
			// notice.
			if(data3.length()==70){
				TaiYaModel model=new TaiYaModel();
				String data024=data3.substring(0, 16);
				String data026=data3.substring(16, 50);
				String data027=data3.substring(50, 66);
				String dataResult=data3.substring(66, 70);
				int[] data026Arr = new int[data026.length()/2];
				for (int i = 0; i < data026Arr.length; i++) {
					// A non-hex pair throws NumberFormatException here, which the outer catch
					// swallows, so the whole frame is dropped.
					int data=Integer.valueOf(data026.substring(i*2, i*2+2),16);
					data026Arr[i]=data;
				}
				int[] data027Arr = new int[data027.length()/2];
				for (int i = 0; i < data027Arr.length; i++) {
					int data=Integer.valueOf(data027.substring(i*2, i*2+2),16);
					data027Arr[i]=data;
				}
				// 对接收回来的数据进行解析
				model.setIsSuccess(dataResult);
				if (TextUtils.isEmpty(model.getTaiYaPosition())) {
					model.setTaiYaPosition(select(Constants.CAR_ID));
				}
				// Any result code other than "0000" overrides the stored layout with the default
				// and writes it back for this car.
				if(!"0000".equals(dataResult)){
					//如果接收回来的数据为故障码时,默认为正常安装
					model.setTaiYaPosition("1,5,9,13");
					update(Constants.CAR_ID,"1,5,9,13", getDate_self());
				}
				//1,5,9,13
				String[] position=model.getTaiYaPosition().split(",");
				
				// Each position is the index of a tyre's byte triple: volts, then pressure, then
				// temperature. An index above 14 puts the "+2" read past the 17 entries. The
				// resulting exception is caught below, and the model is then never stored.
				model.setFrontLeftVolts(getV(data026Arr[Integer.valueOf(position[0])]));//左前
				model.setFrontLeftPressure(getP(data026Arr[Integer.valueOf(position[0])+1]));
				model.setFrontLeftTemperature(getT(data026Arr[Integer.valueOf(position[0]) + 2]));

				model.setFrontRightVolts(getV(data026Arr[Integer.valueOf(position[1])]));//右前
				model.setFrontRightPressure(getP(data026Arr[Integer.valueOf(position[1]) + 1]));
				model.setFrontRightTemperature(getT(data026Arr[Integer.valueOf(position[1]) + 2]));
				
				model.setBackLeftVolts(getV(data026Arr[Integer.valueOf(position[2])]));//左后
				model.setBackLeftPressure(getP(data026Arr[Integer.valueOf(position[2]) + 1]));
				model.setBackLeftTemperature(getT(data026Arr[Integer.valueOf(position[2]) + 2]));

				model.setBackRightVolts(getV(data026Arr[Integer.valueOf(position[3])]));//右后
				model.setBackRightPressure(getP(data026Arr[Integer.valueOf(position[3]) + 1]));
				model.setBackRightTemperature(getT(data026Arr[Integer.valueOf(position[3]) + 2]));

				model.setFrontLowPressure(getP((data027Arr[0])));//前低压
				model.setBackLowPressure(getP(data027Arr[1]));//后低压
				model.setFrontHighPressure(getP(data027Arr[2]));//前高压
				model.setBackHighPressure(getP(data027Arr[3]));//后高压
				model.setHighTemperature((int)getT(data027Arr[4]));//高温报警阀值
				
				// 将解析完成后的数据保存到对象中
				TjbApp.taiyaModel = model;
				// Nothing is requested while the device serial is empty or the car list is unset.
				// A saved index beyond the list leaves the type at 0.
				if (!Constants.Dev_SN.equals("")
						&& app.getCarList() != null) {
					int whichToShow = ConfigTools.getConfigValue("postion", 0);
					int typeValue = 0;
					if (app.getCarList().size() > whichToShow) {
						typeValue = ((CarItem) app.getCarList().get(whichToShow))
								.getCar_type_value();
					}
					// The threshold command thread starts only if the car type is at most 255,
					// some threshold reads zero, the online state is not "2", fewer than 5
					// attempts were counted, and no thread is flagged yet. Raw temperature 55 also
					// yields 0, so it counts as a missing threshold.
					if (typeValue > 255
							|| (TjbApp.taiyaModel.getFrontLowPressure() != 0
									&& TjbApp.taiyaModel.getBackLowPressure() != 0
									&& TjbApp.taiyaModel.getFrontHighPressure() != 0
									&& TjbApp.taiyaModel.getBackHighPressure() != 0 && TjbApp.taiyaModel
									.getHighTemperature() != 0)
							|| Online_state.equals("2") || c1Count >= 5
							|| isThreshold) {
					} else {
						// The flag is set before the thread starts, so frames arriving while it
						// runs do not start a second one.
						isThreshold = true;
						// 启动指令线程
						mThread = new Thread(new Client1(getDate(),
								Constants.data3_c1));
						mThread.start();
					}
				}
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	// Matching is by substring, not equality, so an empty s matches any non-empty array.
	public static boolean isHave(String[] strs,String s){  
		boolean isHave = false;  
		for(int i=0;i<strs.length;i++){  
	        if(strs[i].indexOf(s)!=-1){  
	        	isHave = true;  
	        	break;  
	        }  
	    }  
		return isHave;
	}
	// Returns 0 both for a match in the first element and for no match at all. Callers cannot tell
	// these apart.
	public static int isHaveId(String[] strs,String s){  
		int id = 0;  
		for(int i=0;i<strs.length;i++){  
	        if(strs[i].indexOf(s)!=-1){  
	        	id = i;  
	        	break;  
	        }  
	    }  
		return id;
	} 
	
	private void loadResult(String strMsg) {
		try {
			if (!TextUtils.isEmpty(strMsg)) {
				// Only a trailing "01" resets the attempt counter. A one-character message throws
				// here and is caught.
				String result = strMsg.substring(strMsg.length() - 2);
				if ("01".equals(result)) {
					c1Count = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// A raw 0 means no reading and returns 0. Otherwise for example 150 gives 150*0.01+1.22 =
	// 2.72, which rounds to 2.7.
	public double getV(int rawVolts) {
		double volts = 0;
		if (rawVolts != 0) {
			volts = rawVolts*0.01+1.22;
		}
		// new BigDecimal(double) takes the exact binary value, so a result that prints as a
		// trailing 5 may round either way.
		return new BigDecimal(volts).setScale(1, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	// For example raw 80 gives 80*3.144/100 = 2.5152, which rounds to 2.5. Raw 0 returns 0.
	public double getP(int rawPressure) {
		double pressure = 0;
		if (rawPressure != 0) {
			pressure = rawPressure * 1.572 * 2 / 100;
		}
		return new BigDecimal(pressure).setScale(1, BigDecimal.ROUND_HALF_UP)
				.doubleValue();
	}

	// The raw value is offset by 55, so 80 gives 25 and values below 55 are negative. Raw 0 and
	// raw 55 both return 0.
	public double getT(int rawTemperature) {
		double temperature = 0;
		if (rawTemperature != 0) {
			temperature =  rawTemperature -55;
		}
		return new BigDecimal(temperature).setScale(0,
				BigDecimal.ROUND_HALF_UP).doubleValue();
	}

	// 数据库增加一条数据
	@SuppressWarnings("rawtypes")
	private int insert(String car_ID, String tai_Position, String date) {
		DatabaseSQL mDatabaseSQL = null;
		int InsertData = 0;
		try {
			mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/TaiYaTable",
					getActivity());
			TaiYaMode mode = new TaiYaMode();
			mode.setCar_ID(car_ID);
			mode.setTai_Position(tai_Position);
			mode.setDate(date);
			mode.UpdateAttribute();
			InsertData = (int) mDatabaseSQL.insert(mode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return InsertData;
	}

	// 更新数据，没有更新到时插入一条
	@SuppressWarnings("rawtypes")
	private int update(String car_ID, String tai_Position, String date) {
		DatabaseSQL mDatabaseSQL = null;
		int UpdateData = 0;
		try {
			mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/TaiYaTable",
					getActivity());
			TaiYaMode mode = new TaiYaMode();
			mode.setCar_ID(car_ID);
			mode.setTai_Position(tai_Position);
			mode.setDate(date);
			mode.UpdateAttribute();
			String where = "Car_ID =? ";
			String[] selectionArgs = new String[] { car_ID };
			UpdateData = mDatabaseSQL.update(mode, where, selectionArgs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (UpdateData == 0) {
			UpdateData = insert(car_ID, tai_Position, date);
		}
		return UpdateData;
	}

	// 根据车辆ID查询胎压位置
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private String select(String car_ID) {
		DatabaseSQL mDatabaseSQL = null;
		ArrayList<TableMode> mList = null;
		// This default is returned when no row is found or the query fails.
		String Tai_Position = "1,5,9,13";
		try {
			mDatabaseSQL = new DatabaseSQL("content://com.app.smt.forg.database/TaiYaTable",
					getActivity());
			String where = null;
			String[] selectionArgs = null;
			// With an empty car ID the query has no filter, and the first row of the whole table
			// is used.
			if (!TextUtils.isEmpty(car_ID)) {
				where = "Car_ID =? ";
				selectionArgs = new String[] { car_ID };
			}
			mList = mDatabaseSQL.query(null, where,
					selectionArgs, null);
			if (mList != null && mList.size() > 0) {
				Tai_Position = mList.get(0).getAttribute()[2].toString();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return Tai_Position;
	}

	public void stopCustomService() {
		Intent intent = new Intent(getActivity(), TJBService.class);
		getActivity().stopService(intent);
	}

	// 获取操作结果
	public void queryResult(String result, String requestMsg, String carName,
			String carCode) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "query_operator_result");
		// Without a stored token, "0" is sent.
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("cmd_index", result);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI2, json1);
		Calendar c = Calendar.getInstance();
		// The command index is recorded with the send time and car details in the method queue.
		methodmodel = new MethodModel(result, requestMsg, c.getTimeInMillis());
		methodmodel.setCarCode(carCode);
		methodmodel.setCarName(carName);
		MethodManager.registerClient(methodmodel);

	}

	public void changeTab(int tid) {
		// The tab is switched only when the host has at most tid+1 children.
		if (tabHost.getChildCount() > tid + 1) {
		} else {
			tabHost.setCurrentTab(tid);
		}
	}

	public void queryResultAgain(MethodModel model) {
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("PMETHOD", "SENDOPERATIONLOG");
		req.put("loginusinid", ConfigTools.getConfigValue("loginusinid", "0"));
		req.put("operationlogid", model.getOprId());
		Gson gson = new Gson();
		gson.toJson(req);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Both the button and its row switch to the same tab.
		case R.id.online_monitor_image:// 远程控制
		case R.id.rlRemotelyLayoutId:
			online_monitor_image.setTextColor(getResources().getColor(
					R.color.lightyellows));
			online_monitor_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.location_title_item_bg_downs));
			online_follow_image.setTextColor(getResources().getColor(
					R.color.gray));
			online_follow_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.graym_bg_downs));
			llRemotelyLayout.setVisibility(View.VISIBLE);
			llInformationLayout.setVisibility(View.GONE);
			break;
		case R.id.online_follow_image:// 车辆信息
		case R.id.rlInformationLayoutId:
			online_monitor_image.setTextColor(getResources().getColor(
					R.color.gray));
			online_monitor_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.graym_bg_downs));
			online_follow_image.setTextColor(getResources().getColor(
					R.color.lightyellows));
			online_follow_XianTiaoId.setBackground(getResources().getDrawable(
					R.drawable.location_title_item_bg_downs));
			llRemotelyLayout.setVisibility(View.GONE);
			// The adapter is filled before the layout is shown.
			setVehicleInformationAdapter();
			llInformationLayout.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	private View addImageByID(int id) {
		ImageView img = new ImageView(getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}

	public void initSlideView() {
		flipper.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Parent scrolling is turned off while a finger is down, so horizontal drags
					// reach the image. ACTION_UP turns it back on.
					sCrollViewLayout.setScroll(false);
					startX = (int) event.getX();
					startX1 = (int) event.getX();
					time = SystemClock.uptimeMillis(); // 手指按下的时间
					startY = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					sCrollViewLayout.setScroll(true);
					break;
				case MotionEvent.ACTION_MOVE:
					if (Constants.mCarVehicleSliding) {
						currentX = (int) event.getX();
						startX2 = (int) event.getX();
						if (Constants.mUILogoNumber > 2) {
							if (mCommBodyBgList.length > 10) {
								HuaDong(50);
							} else {
								// Sets of ten frames or fewer only swap between the first two
								// images once the drag from the touch-down point passes 20 px.
								if (startX1 - startX2 > 20) {
									flipper.setImageDrawable(Drawable
											.createFromPath(mCommBodyBgList[0]));
								} else if (startX2 - startX1 > 20) {
									flipper.setImageDrawable(Drawable
											.createFromPath(mCommBodyBgList[1]));
								}
							}
						} else {
							if (mBgList.length > 10) {
								HuaDong(50);
							} else {
								if (startX1 - startX2 > 20) {
									flipper.setImageResource(mBgList[0]);
								} else if (startX2 - startX1 > 20) {
									flipper.setImageResource(mBgList[1]);
								}
							}
						}
						// Resetting startX on every move makes HuaDong compare against the
						// previous event rather than the touch-down point.
						startX = (int) event.getX();
					}
					break;
				}
				// Consuming every event keeps the MOVE and UP events of the gesture coming to this
				// listener.
				return true;
			}
		});
		ani_image1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sCrollViewLayout.setScroll(false);
					startX = (int) event.getX();
					startX1 = (int) event.getX();
					time = SystemClock.uptimeMillis(); // 手指按下的时间
					startY = (int) event.getY();
					break;
				case MotionEvent.ACTION_UP:
					sCrollViewLayout.setScroll(true);
					break;
				case MotionEvent.ACTION_MOVE:
					if (Constants.mCarVehicleSliding) {
						currentX = (int) event.getX();
						startX2 = (int) event.getX();
						if (startX1 - startX2 > 20) {// 车灯
							if(Constants.mUILogoNumber > 2){
								ani_image1.setImageDrawable(mVehicleDrivingStringBgList[0]);
							}else{
								ani_image1.setImageResource(mVehicleDrivingBgList[0]);
							}
							// The cast requires both animation resources and drawables to be
							// AnimationDrawable. Otherwise a ClassCastException escapes the
							// listener.
							M_animaition = (AnimationDrawable) ani_image1
									.getDrawable();
							M_animaition.setOneShot(false);
							M_animaition.start();
						} else if (startX2 - startX1 > 20) {
							if(Constants.mUILogoNumber > 2){
								ani_image1.setImageDrawable(mVehicleDrivingStringBgList[1]);
							}else{
								ani_image1.setImageResource(mVehicleDrivingBgList[1]);
							}
							M_animaition = (AnimationDrawable) ani_image1
									.getDrawable();
							M_animaition.setOneShot(false);
							M_animaition.start();
						}
						startX = (int) event.getX();
					}
					break;
				}
				return true;
			}
		});
	}

	public void HuaDong(int m) {
		// Movement within 10 px of the last event changes nothing.
		if (currentX - startX > 10) {
			modifySrcL(m);
		} else if (currentX - startX < -10) {
			modifySrcR(m);
		}
	}

	private void modifySrcR(int m) {

		// scrNum is 1-based, and frame index is scrNum-1. Past maxNum it wraps back to the first
		// frame.
		if (scrNum > maxNum) {
			scrNum = 1;
		}
		Log.e(TAG, "============scrNum:" + scrNum + "=====maxNum" + maxNum);

		if (scrNum == 0) {
			scrNum = 1;
		}
		if (scrNum > 0) {
			try {
				new Thread();
				// This sleeps the calling thread, which is the UI thread during touch handling,
				// for m ms per step. That throttles how fast the frames advance.
				Thread.sleep(m);
				mIndexHelpPic = scrNum - 1;
				Constants.mCarVehicleSliding = true;
				if (Constants.mUILogoNumber > 2) {
					flipper.setImageDrawable(Drawable.createFromPath(mCommBodyBgList[mIndexHelpPic]));
				} else {
					flipper.setImageResource(mBgList[mIndexHelpPic]);
				}
				scrNum++;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	private void modifySrcL(int m) {

		// At or below zero, and above maxNum, stepping left clamps to the last frame.
		if (scrNum <= 0) {
			scrNum = maxNum;
		}

		if (scrNum > maxNum) {
			scrNum = maxNum;
		}
		Log.e(TAG, "===modifySrcL=========scrNum:" + scrNum + "=====maxNum"
				+ maxNum);

		if (scrNum <= maxNum) {
			try {
				new Thread();
				Thread.sleep(m);
				mIndexHelpPic = scrNum - 1;
				Constants.mCarVehicleSliding = true;
				if (Constants.mUILogoNumber > 2) {
					flipper.setImageDrawable(Drawable.createFromPath(mCommBodyBgList[mIndexHelpPic]));
				} else {
					flipper.setImageResource(mBgList[mIndexHelpPic]);
				}
				scrNum--;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 弹出违规开启信息提示框
	 * 
	 * @param message
	 */
	private void showInfoDialog(String message) {
		CustomDialog_toast.Builder builder = new CustomDialog_toast.Builder(
				mContext);
		builder.setMessage(message);
		builder.setTitle(getResources().getString(R.string.pedo_prompt_title));
		builder.setPositiveButton(getResources().getString(R.string.ok),
				new android.content.DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Confirming clears the static flag before the dialog closes.
						whatIllegalOpening = 0;
						dialog.dismiss();
					}
				});

		builder.create().show();
	}
	
	public void dealAlarm(String alarmID,String mark) {
		// An empty alarm ID sends nothing.
		if (TextUtils.isEmpty(alarmID)) {
			return;
		}
		HashMap<String, Object> req = new HashMap<String, Object>();
		req.put("func", "deal_alarminfo");
		req.put("alarm_id", alarmID);
		req.put("token", ConfigTools.getConfigValue("token", "0"));
		req.put("alarm_remark", mark);
		JSONObject json1 = new JSONObject(req);
		doJsonObjectRequest(Constants.NEW_SERVER_URI, json1);
	}

}
