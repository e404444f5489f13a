/*
 * Shows a test screen of twelve checkboxes, each tied to one static boolean in Constants: four
 * door flags, four state flags, and the lock, engine, light and trunk flags. onCreate inflates the
 * layout and calls init. init binds the views, attaches this activity as their listener, then sets
 * every box and its on/off background from its flag. After that, onCheckedChanged writes each
 * toggle back to the matching flag and swaps the background, so the flags outlive this activity.
 * The left title button finishes the activity.
 */
package com.app.smt.forg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.smt.generations4g.BaseActivity;
import com.app.smt.utils.Constants;

/**
 * Handles both the checkboxes' state changes and the title button's clicks, and dispatches each
 * one by view ID.
 */
public class AlvinTextActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Set by init; null until onCreate has run.
	 */
	public TextView tvTitleText;
	Button btnTitleLeft;
	/**
	 * Door boxes; each maps to the Constants flag with the same position in its name, for example
	 * tvLeftFDoorId to left_f_door.
	 */
	private CheckBox tvLeftFDoorId, tvLeftBDoorId, tvRightBDoorId, tvRightFDoorId;
	/**
	 * Map to Constants.left_f_state, left_b_state, right_b_state and right_f_state, in that order.
	 */
	private CheckBox tvLeft_f_stateId, tvLeft_b_stateId,tvRight_b_stateId, tvRight_f_stateId;
	/**
	 * Map to Constants.Door_lock, Engine_state, light_state and trunk_State, in that order.
	 */
	private CheckBox tvDoor_lock_Id, tvEngine_stateId, tvlight_stateId, tvtrunk_StateId;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before init, because every findViewById there reads views from
		// it.
		setContentView(R.layout.alvin_text_);
		
		// init runs on every creation and re-reads each flag from Constants.
		init();
	}
	
	public void init() {
		// Every ID looked up here must exist in alvin_text_; a missing one yields null, and the
		// listener call that follows then throws.
		btnTitleLeft = (Button) findViewById(R.id.btnTitleLeft);
		tvTitleText = (TextView) findViewById(R.id.tvTitleText);
		tvTitleText.setText("测试");
		// Clicks on the left title button reach onClick, which closes the screen.
		btnTitleLeft.setOnClickListener(this);
		
		
		tvLeftFDoorId = (CheckBox) findViewById(R.id.tvLeftFDoorId);//左前门
		tvLeftBDoorId = (CheckBox) findViewById(R.id.tvLeftBDoorId);
		tvRightBDoorId = (CheckBox) findViewById(R.id.tvRightBDoorId);
		tvRightFDoorId = (CheckBox) findViewById(R.id.tvRightFDoorId);//右前门
		// Listeners are attached before the state is restored below, so each restore that changes
		// a box also runs onCheckedChanged, which writes the same value back to its flag.
		tvLeftFDoorId.setOnCheckedChangeListener(this);
		tvLeftBDoorId.setOnCheckedChangeListener(this);
		tvRightBDoorId.setOnCheckedChangeListener(this);
		tvRightFDoorId.setOnCheckedChangeListener(this);
		//各胎压状态
		tvLeft_f_stateId = (CheckBox) findViewById(R.id.tvLeft_f_stateId);//左前胎
		tvLeft_b_stateId = (CheckBox) findViewById(R.id.tvLeft_b_stateId);
		tvRight_b_stateId = (CheckBox) findViewById(R.id.tvRight_b_stateId);
		tvRight_f_stateId = (CheckBox) findViewById(R.id.tvRight_f_stateId);//右前胎
		tvLeft_f_stateId.setOnCheckedChangeListener(this);
		tvLeft_b_stateId.setOnCheckedChangeListener(this);
		tvRight_b_stateId.setOnCheckedChangeListener(this);
		tvRight_f_stateId.setOnCheckedChangeListener(this);
		//门锁，引擎盖状态
		tvDoor_lock_Id = (CheckBox) findViewById(R.id.tvDoor_lock_Id);//门锁
		tvEngine_stateId = (CheckBox) findViewById(R.id.tvEngine_stateId);//引擎盖
		tvEngine_stateId.setOnCheckedChangeListener(this);
		tvDoor_lock_Id.setOnCheckedChangeListener(this);
		//车灯和后备箱
		tvlight_stateId = (CheckBox) findViewById(R.id.tvlight_stateId);//车灯
		tvtrunk_StateId = (CheckBox) findViewById(R.id.tvtrunk_StateId);//后备箱
		tvlight_stateId.setOnCheckedChangeListener(this);
		tvtrunk_StateId.setOnCheckedChangeListener(this);
		
		// Restores each box from its Constants flag and sets checkbox_on or checkbox_off as its
		// background directly, so the look follows the flag even when setChecked leaves the state
		// unchanged and fires no listener.
		if(Constants.light_state){
			tvlight_stateId.setChecked(true);
			tvlight_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvlight_stateId.setChecked(false);
			tvlight_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.trunk_State){
			tvtrunk_StateId.setChecked(true);
			tvtrunk_StateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvtrunk_StateId.setChecked(false);
			tvtrunk_StateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		// The lock and engine flags follow the same pattern; a true flag on a box that starts
		// unchecked fires onCheckedChanged once with isChecked true.
		if(Constants.Door_lock) {
			tvDoor_lock_Id.setChecked(true);
			tvDoor_lock_Id.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvDoor_lock_Id.setChecked(false);
			tvDoor_lock_Id.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.Engine_state){
			tvEngine_stateId.setChecked(true);
			tvEngine_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvEngine_stateId.setChecked(false);
			tvEngine_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		// The four state flags follow the same rule, in a different order from their binding
		// above; the order has no effect.
		if(Constants.left_f_state){
			tvLeft_f_stateId.setChecked(true);
			tvLeft_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvLeft_f_stateId.setChecked(false);
			tvLeft_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.left_b_state){
			tvLeft_b_stateId.setChecked(true);
			tvLeft_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvLeft_b_stateId.setChecked(false);
			tvLeft_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.right_f_state){
			tvRight_f_stateId.setChecked(true);
			tvRight_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvRight_f_stateId.setChecked(false);
			tvRight_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.right_b_state){
			tvRight_b_stateId.setChecked(true);
			tvRight_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvRight_b_stateId.setChecked(false);
			tvRight_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		// Door flags come last; after this every box's checked state and background match
		// Constants.
		if(Constants.left_f_door){
			tvLeftFDoorId.setChecked(true);
			tvLeftFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvLeftFDoorId.setChecked(false);
			tvLeftFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.left_b_door){
			tvLeftBDoorId.setChecked(true);
			tvLeftBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvLeftBDoorId.setChecked(false);
			tvLeftBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.right_b_door){
			tvRightBDoorId.setChecked(true);
			tvRightBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvRightBDoorId.setChecked(false);
			tvRightBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
		if(Constants.right_f_door){
			tvRightFDoorId.setChecked(true);
			tvRightFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
		}else{
			tvRightFDoorId.setChecked(false);
			tvRightFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
		}
	}

	/**
	 * Called for user toggles and for any state change made through setChecked, including those in
	 * init.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// IDs without a case pass through the switch with no effect.
		switch (buttonView.getId()) {
		case R.id.tvLeftFDoorId://左前门
			if(isChecked){
				// The box already holds isChecked when this runs, so setChecked returns without
				// firing the listener again and no recursion occurs.
				tvLeftFDoorId.setChecked(true);
				// init reads this static flag the next time the screen opens: ticking this box
				// sets left_f_door true, and reopening the screen shows it ticked with
				// checkbox_on.
				Constants.left_f_door =true;
				tvLeftFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvLeftFDoorId.setChecked(false);
				Constants.left_f_door =false;
				tvLeftFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		// Each case below repeats the same three steps for its own box and flag.
		case R.id.tvLeftBDoorId://左后门
			if(isChecked){
				tvLeftBDoorId.setChecked(true);
				Constants.left_b_door =true;
				tvLeftBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvLeftBDoorId.setChecked(false);
				Constants.left_b_door =false;
				tvLeftBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvRightBDoorId://右后门
			if(isChecked){
				tvRightBDoorId.setChecked(true);
				Constants.right_b_door =true;
				tvRightBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvRightBDoorId.setChecked(false);
				Constants.right_b_door =false;
				tvRightBDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvRightFDoorId://右前门
			if(isChecked){
				tvRightFDoorId.setChecked(true);
				Constants.right_f_door =true;
				tvRightFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvRightFDoorId.setChecked(false);
				Constants.right_f_door =false;
				tvRightFDoorId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		// From here the cases handle the four state flags, then the lock, engine, light and trunk
		// flags.
		case R.id.tvLeft_f_stateId://左前胎
			if(isChecked){
				tvLeft_f_stateId.setChecked(true);
				Constants.left_f_state =true;
				tvLeft_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvLeft_f_stateId.setChecked(false);
				Constants.left_f_state =false;
				tvLeft_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvLeft_b_stateId://左后胎
			if(isChecked){
				tvLeft_b_stateId.setChecked(true);
				Constants.left_b_state =true;
				tvLeft_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvLeft_b_stateId.setChecked(false);
				Constants.left_b_state =false;
				tvLeft_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvRight_b_stateId://右后胎
			if(isChecked){
				tvRight_b_stateId.setChecked(true);
				Constants.right_b_state =true;
				tvRight_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvRight_b_stateId.setChecked(false);
				Constants.right_b_state =false;
				tvRight_b_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvRight_f_stateId://右前胎
			if(isChecked){
				tvRight_f_stateId.setChecked(true);
				Constants.right_f_state =true;
				tvRight_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvRight_f_stateId.setChecked(false);
				Constants.right_f_state =false;
				tvRight_f_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvDoor_lock_Id://门锁状态
			if(isChecked){
				tvDoor_lock_Id.setChecked(true);
				Constants.Door_lock =true;
				tvDoor_lock_Id.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvDoor_lock_Id.setChecked(false);
				Constants.Door_lock =false;
				tvDoor_lock_Id.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvEngine_stateId://引擎盖状态
			if(isChecked){
				// Here the flag is written before setChecked; because setChecked makes no change,
				// the order does not matter.
				Constants.Engine_state =true;
				tvEngine_stateId.setChecked(true);
				tvEngine_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvEngine_stateId.setChecked(false);
				Constants.Engine_state =false;
				tvEngine_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvlight_stateId://车灯
			if(isChecked){
				Constants.light_state =true;
				tvlight_stateId.setChecked(true);
				tvlight_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvlight_stateId.setChecked(false);
				Constants.light_state =false;
				tvlight_stateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;
		case R.id.tvtrunk_StateId://后备箱
			if(isChecked){
				Constants.trunk_State =true;
				tvtrunk_StateId.setChecked(true);
				tvtrunk_StateId.setBackground(getResources().getDrawable(R.drawable.checkbox_on));
			}else{
				tvtrunk_StateId.setChecked(false);
				Constants.trunk_State =false;
				tvtrunk_StateId.setBackground(getResources().getDrawable(R.drawable.checkbox_off));
			}
			break;

		}
		
	}

	/**
	 * Only btnTitleLeft is given this click listener in init; finish() ends this activity, and the
	 * Constants flags it set keep their values.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnTitleLeft:
			finish();
			break;
		}
		
	}
}
