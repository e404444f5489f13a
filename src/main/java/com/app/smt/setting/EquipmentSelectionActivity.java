/*
 * Lists the user's vehicles so one can be chosen as the current control target. initValues copies
 * the app object's car list into parallel name, id, serial, user-id and MAC arrays, and feeds the
 * names to a single-selection list preselected at Constants.ITEM_POSITION. Picking a row writes
 * the choice into Constants, the app object and ConfigTools preferences. If the device MAC
 * changes, it also disconnects Bluetooth on a background thread. The car is recorded in a
 * persisted list of previously chosen cars, and the screen closes with RESULT_OK. onPause also
 * saves six reminder settings from Constants.
 */
package com.app.smt.setting;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.app.smt.adapter.SingleSelectionAdapter;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.forg.R;
import com.app.smt.generations4g.BaseActivity;
import com.app.smt.model.CarItem;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EquipmentSelectionActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	
	private ListView listView;
	private String beans[] = { "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11",
	        "12", "13" };
	/**
	 * Cars chosen so far; initView loads them from ConfigTools, and onItemClick adds each new
	 * device id once.
	 */
	List<CarItem> mDailyForecastList = new ArrayList<CarItem>();
	private SingleSelectionAdapter adapter;

	/**
	 * Parallel arrays filled by setSPData: the same index in each array refers to the same car and
	 * matches the list row position.
	 */
	private String[] carNameArray;
	private String[] carCodeArray;
	private String[] carSNArray;
	
	private String[] bleMacArray;       //蓝牙MAC数组
	private String[] bleUserIdArray;   //蓝牙id
	
	public HashMap<Integer, Boolean> states = new HashMap<Integer, Boolean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.equ_selection_activity_layout);
		initView();
		initValues();
	}

	public void initView() {
		// ConfigTools.getSharedPreferences runs with this activity before any ConfigTools read in
		// this class.
		ConfigTools.getSharedPreferences(this);
		// A null stored list leaves the empty ArrayList in place, so later size and add calls
		// still have a list to act on.
		if (ConfigTools.getDailyForecast() != null) {
			mDailyForecastList = ConfigTools.getDailyForecast();
		}
		
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		btnTitleLeft.setVisibility(View.VISIBLE);
		btnTitleLeft.setOnClickListener(this);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		listView = (ListView) findViewById(R.id.dev_listView);
	}

	public void initValues() {
		// The arrays must be filled before the adapter check below; a null car list leaves them
		// null, and no adapter is set.
		setSPData(app.getCarList());
		ConfigTools.getSharedPreferences(this);

		tvTitleText.setText(getString(R.string.equ_select_str));

		if (carNameArray != null && carNameArray.length != 0) {
			// 实例化数据源和适配器
			adapter = new SingleSelectionAdapter(EquipmentSelectionActivity.this, carNameArray);
			listView.setAdapter(adapter);
			listView.setOnItemClickListener(this);
			
			// Highlights the row saved by the last selection, which is kept as global state in
			// Constants.
			adapter.select(Constants.ITEM_POSITION);
		}

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.btnTitleLeft:
			EquipmentSelectionActivity.this.finish();
			break;

		default:
			break;
		}

	}

	public void setSPData(List<CarItem> list) {
		
		// A null list leaves every array untouched; an empty list gives zero-length arrays, which
		// initValues treats as no cars.
		if (list != null) {
			int num = list.size();
			carNameArray = new String[num];
			carCodeArray = new String[num];
			carSNArray = new String[num];
			bleUserIdArray=new String[num];
			bleMacArray = new String[num];
			if (num > 0) {
				carNameArray[0] = this.getResources().getString(R.string.select_car);
			}
			for (int i = 0; i < num; i++) {
				carNameArray[i] = list.get(i).getDev_car_number();
				carCodeArray[i] = list.get(i).getDev_id();
				carSNArray[i] = list.get(i).getDev_SN(); 
				bleUserIdArray[i] = list.get(i).getUser_id();  //蓝牙ID
				
				bleMacArray[i] = list.get(i).getMac();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		// Six reminder flags are written from Constants to preferences every time the screen
		// pauses.
		ConfigTools.setConfigValue("vibration_alarm", Constants.vibration_alarm);
		ConfigTools.setConfigValue("door_not_closed_remind", Constants.door_not_closed_remind);
		ConfigTools.setConfigValue("car_not_lock_remind", Constants.car_not_lock_remind);
		ConfigTools.setConfigValue("not_start_remind", Constants.not_start_remind);
		ConfigTools.setConfigValue("speed_add_remind", Constants.speed_add_remind);
		ConfigTools.setConfigValue("speed_subtract_remind", Constants.speed_subtract_remind);
			
		super.onPause();
	}

	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		adapter.select(position);
		
		boolean stype;
		// This first pass sets globals from the arrays built at startup; lines further down
		// overwrite them from the CarItem at the same position.
		app.setControlTarget(carCodeArray[position]);
		Constants.CAR_ID = carCodeArray[position];
		Constants.CAR_NUM = carNameArray[position];
		Constants.Dev_SN = carSNArray[position];
		Constants.position = position;
		Constants.ITEM_POSITION = position;

		Toast toast = Toast.makeText(
				getApplicationContext(),
				this.getResources().getString(R.string.menu_name_modify_password)
						+ carNameArray[position]
						+ this.getResources().getString(R.string.master_vehicle_suc), 0);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
		this.setResult(RESULT_OK);

		app.setControlTarget(carCodeArray[position]);
		Log.e("YANG", "CAR_ID＝" + Constants.CAR_ID);
		
		// position indexes both the arrays and app.getCarList(), so the list must keep the order
		// it had when setSPData ran.
		CarItem carItems = (CarItem)app.getCarList().get(position);
		Log.e("YANG", "Constants.UserBleId＝"+bleUserIdArray[position]+"...."+Constants.UserBleId+"====="+carSNArray[position]+"..."+app.getCarList().size());
		
		// Compares against the previous DEVBLEMAC before it is replaced below; a null previous MAC
		// or an unchanged MAC keeps the connection.
		if((Constants.DEVBLEMAC!=null)&&(!Constants.DEVBLEMAC.equals(bleMacArray[position])))                  //判断蓝牙的
	    {
			// The disconnect runs on a new thread, so the click handler does not wait for it.
			new Thread() {
	            
	            @Override
	            public void run() {
	                new AutomaticBleService().bleDisconnectS();
	            }}.start();
	    }else{
	    	Log.e("YANG", "Constants.UserBleId＝///////////");
	    }
		
		
		Constants.CAR_NUM = carItems.getDev_car_number();
		Constants.DEVBLEMAC = carItems.getMac();
		Constants.UserBleId = carItems.getUser_id(); 
		Constants.Dev_SN = carItems.getDev_SN(); 
		Constants.CAR_ID = carItems.getDev_id(); 
		Constants.mRefreshBodyState = true;
		
		// The chosen device id is saved with the username as the key, so each user keeps a
		// separate car choice.
		ConfigTools.setConfigValue(Constants.username, Constants.CAR_ID);

		Log.e("rmyzx", "Constants.username="
				+ Constants.username
				+ "---carid="
				+ Constants.CAR_ID
				+ "set--+"
				+ ConfigTools.getConfigValue(
						Constants.username, ""));

		ConfigTools.setConfigValue("postion",
				position);
		ConfigTools.setConfigValue(Constants.car_number,
				carItems.getDev_car_number());
		ConfigTools.setConfigValue(
				Constants.Ble_default_Dev,
				carItems.getDev_id());
		ConfigTools.setConfigValue("DEV_SN",
				carItems.getDev_SN());

		//判断列表中是否已有该设备ID
		stype = returnList(mDailyForecastList,carItems.getDev_id());
		if(stype)
		{
			mDailyForecastList.add(carItems);
			Log.e("mDailyForecastList", "mDailyForecastList:"+mDailyForecastList.size());
			ConfigTools.saveDailyForecast(this,mDailyForecastList);
		}
		
		Log.e("mDailyForecastList", "ConfigTools:"+ConfigTools.getDailyForecast().size()+"..."+stype+"..."+Constants.DEVBLEMAC);


		// Selection ends here, and the caller receives the RESULT_OK set above.
		EquipmentSelectionActivity.this.finish();
		
		
	}
	
	/**
	 * 比较
	 * @param cList
	 * @param Dev_id
	 * @return
	 */
	public boolean returnList(List<CarItem> cList, String Dev_id) {
		// Starts as true and becomes false at the first matching device id; an empty list returns
		// true.
		boolean stype = true;
		for (int i = 0; i < cList.size(); i++) {
			if (cList.get(i).getDev_id().equals(Dev_id)) {
				stype = false;
				break;
			}
		}

		return stype;
	}

	
	/**
     * 去除集合中的重复数据
     */
    public static  List<CarItem> removeDuplicate(List<CarItem> list) {
        
        // Removes later duplicates in place and keeps each first occurrence; j walks down from the
        // end, so a removal never shifts an index still to be checked. For ids A,B,A,C,B, i=0
        // removes index 2 to give A,B,C,B, then i=1 removes index 3 to give A,B,C.
        for  ( int  i  =   0 ; i  <  list.size()  -   1 ; i ++ )  {
            for  ( int  j  =  list.size()  -   1 ; j  >  i; j -- )  {
                if  (list.get(j).getDev_id().equals(list.get(i).getDev_id()))  {
                    list.remove(j);
                }
            }
        }
        
        // Returns the same list instance that was passed in.
        return list;
    }

}
