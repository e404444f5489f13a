/*
 * Hosts CarDetailFrgment in frActivityCarDevListId, copying car_detail, dev_id and mActiontype
 * from this activity's intent into the fragment's arguments, with a missing mActiontype becoming
 * 0. The add is committed with slide animations through commitAllowingStateLoss.
 */
package com.app.smt.forg;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.app.smt.model.CarDetail;

/**
 * Vehicle information interface
 *
 */
public class CarModelSelectionActivity extends FragmentActivity {

	FragmentManager fragmentManager;
	/**
	 * Begun in init; AddFragment commits it, so it relies on init having run first.
	 */
	FragmentTransaction fragmentTransaction;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_car_info);
		init();
	}
	
	public void init(){
		fragmentManager = getSupportFragmentManager();
		fragmentTransaction = fragmentManager.beginTransaction();
		Intent intent = getIntent();
    	  
		CarDetail mCarDetail = (CarDetail) intent.getSerializableExtra("car_detail");
		String dev_id = intent.getStringExtra("dev_id");
		int mActiontype = intent.getIntExtra("mActiontype", 0);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("car_detail", mCarDetail);
		bundle.putString("dev_id", dev_id);
		bundle.putInt("mActiontype", mActiontype);
		
		CarDetailFrgment carModelSelectionFragment = new CarDetailFrgment();
		carModelSelectionFragment.setArguments(bundle);
		
		AddFragment(carModelSelectionFragment);
	}
	
	 
	 public void AddFragment(Fragment fragment) {
		  fragmentTransaction.setCustomAnimations(R.anim.push_right_in, R.anim.push_left_out,
                  R.anim.push_left_in, R.anim.push_right_out);
		  fragmentTransaction.add(R.id.frActivityCarDevListId,fragment);
		  // Allows the commit even after the activity's state has been saved; if that state is
		  // later restored, this add can be lost.
		  fragmentTransaction.commitAllowingStateLoss();
	 }
	

}
