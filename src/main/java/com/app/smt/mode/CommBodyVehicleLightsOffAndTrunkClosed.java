/*
 * Chooses which pair of car-body picture files to show for the current door and light flags, then
 * loads one of them into an ImageView. init builds a base path from configuration and walks a long
 * chain of checks on static boolean flags in Constants. Each matching check replaces the stored
 * two-item list, so the last match wins. Item 0 of every list is a left-side picture and item 1 a
 * right-side picture. The no-argument setFlipperImageList then writes the list into the fragment's
 * mCommBodyBgList and maxNum and loads the item chosen by Constants.mLeftRightFState through
 * Glide.
 */
package com.app.smt.mode;

import android.net.Uri;
import android.widget.ImageView;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 车身以外模型切换车照灯熄灭，后备箱关闭
 */
public class CommBodyVehicleLightsOffAndTrunkClosed {

	/**
	 * Target view for the chosen picture; its current drawable also serves as the placeholder
	 * while the next file loads.
	 */
	private ImageView mFlipper;
	/**
	 * Fragment whose public fields mIndexHelpPic, mCommBodyBgList and maxNum this class writes
	 * directly.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Base path without suffix; every picture path is this plus a suffix such as "_01.png" or
	 * "_state_64.png".
	 */
	String mBgPath;
	/**
	 * Read once per instance as a field initializer, before the constructor body runs. The key is
	 * "commBodymPath" + Constants.mUILogoNumber + the stored "username" value, so a later change
	 * to those values does not affect an existing instance.
	 */
	String mCommonFilePath = ConfigTools.getConfigValue("commBodymPath" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), "");
	/**
	 * Uses the same key scheme with the "mCommonFile" prefix and supplies the file-name part of
	 * mBgPath.
	 */
	String mCommonFile = ConfigTools.getConfigValue("mCommonFile" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), "");
	/**
	 * Latest list chosen by init; only the reference is kept. It stays null until one of the
	 * setters runs.
	 */
	String[] mBgLists = null;


	/**
	 * Builds mBgPath and then runs init, so creating an instance immediately selects and loads a
	 * picture from the current flags.
	 */
	public CommBodyVehicleLightsOffAndTrunkClosed(ImageView Flipper,ForgSmtCarHomeFragment ForgSmtCarHomeFragment) {
		mFlipper  = Flipper;
		mForgSmtCarHomeFragment = ForgSmtCarHomeFragment;
		// Depends on the two config fields above; Java runs field initializers before the
		// constructor body, so they are already set here.
		mBgPath = (mCommonFilePath + "/" + mCommonFile);
		init();
	}

	
	/**
	 * 设置状态车身 轮图片地址
	 */
	public void setFlipperImageList(String[] bgList) {
		// Stores a list whose changed picture is the left item and marks index 0. Nothing is
		// published or loaded until the no-argument overload runs.
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		mBgLists  = bgList;
	}
	
	/**
	 * 设置状态车身 轮图片地址
	 */
	public void setFlipperImageListRight(String[] bgList) {
		// Same as the left variant, but marks index 1 for lists whose changed picture is the right
		// item.
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		mBgLists  = bgList;
	}
	
	/**
	 * 显示状态车身 轮图片地址
	 */
	public void setFlipperImageList() {
		// Publishes and shows the selected list. It sets the sliding flag that init cleared at its
		// start.
		Constants.mCarVehicleSliding = true;
		// When no list was chosen, the fragment keeps its previous mCommBodyBgList, and that array
		// is what gets loaded below.
		if(mBgLists!=null){
			mForgSmtCarHomeFragment.mCommBodyBgList = mBgLists;
			mForgSmtCarHomeFragment.maxNum = mBgLists.length;
		}
		// The shown item comes from Constants.mLeftRightFState and replaces the index the setters
		// stored. With two-item lists it must be 0 or 1; any other value makes the array access
		// below throw ArrayIndexOutOfBoundsException.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Loads the local file by URI. dontAnimate skips the transition, and the old drawable
		// stays as placeholder so the view does not go blank while the file decodes.
		Glide.with(TjbApp.instance)
		.load(Uri.fromFile(new File(mForgSmtCarHomeFragment.mCommBodyBgList[mForgSmtCarHomeFragment.mIndexHelpPic])))
		.dontAnimate().placeholder(mFlipper.getDrawable())
		.into( mFlipper);
		
	}
	
	public void init() {
		// Cleared before the selection runs; the final setFlipperImageList call at the end of this
		// method sets it again.
		Constants.mCarVehicleSliding = false;
		// Default pair when no flag is set: "_01" in the left slot and "_09" in the right slot.
		// Every check below that matches overwrites the list, so the order of checks decides the
		// result. A broader case must stay before any narrower case meant to refine it.
		String[] bgList = {mBgPath + "_01.png",mBgPath + "_09.png"};
    	//车照灯熄灭，后备箱关闭
		setFlipperImageList(bgList);
		//右方向指示灯闪动
		if(Constants.right_f_state){
	    	// The single-flag checks each map one flag to one suffix on its own side. On the
	    	// right: right_f_state 64, right_b_state 16, right_b_door 256, right_f_door 1024. On
	    	// the left: left_b_state 32, left_f_state 128, left_b_door 512, left_f_door 2048. A
	    	// right-side change keeps "_01" on the left.
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_64.png"};
			setFlipperImageListRight(bgList2);
		}
		//右刹车灯闪动
		if(Constants.right_b_state){
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_16.png"};
			setFlipperImageListRight(bgList2);
		}
		//左刹车灯闪动
		if(Constants.left_b_state){
	    	// Left-side checks replace item 0 and put "_09" back on the right. Because they run
	    	// after the right-side checks, a set right flag is dropped here until a combined check
	    	// below restores it. Example: with right_f_state and left_b_state set, the list goes
	    	// {_01,_state_64}, then {_state_32,_09}, and leftBState later makes it
	    	// {_state_32,_state_64}.
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//左方向指示灯闪动
		if(Constants.left_f_state){
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//右边后车门打开
		if(Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_256.png"};
			setFlipperImageListRight(bgList2);
		}
		//左边后车门打开
		if(Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//右边前车门打开
		if(Constants.right_f_door){
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_1024.png"};
			setFlipperImageListRight(bgList2);
		}
		//左边前车门打开
		if(Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//车灯闪烁
		if(Constants.left_b_state&&Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door){
			String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//车灯闪烁
		if(Constants.right_b_state&&Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door){
	    	// Right brake 16 plus right turn 64 gives "_state_80", kept on item 1. It requires
	    	// both right doors closed.
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_80.png"};
			setFlipperImageListRight(bgList2);
		}
		//单独左亮
		leftFState();
		//单独左亭
		leftBState();
		//单独右亮
		rightFState();
		//单独右亭
		rightBState();
		//车灯闪烁&左车门开
		if(Constants.left_b_door&&Constants.right_f_state){
	    	// The four pair helpers called just above handle two flags on opposite sides. The
	    	// checks from here on combine more flags, so they override those results. This one
	    	// puts left_b_door's 512 on the left and right_f_state's 64 on the right.
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//左前车门开&左后车门开
		if(Constants.left_f_door&&Constants.left_b_door){
			// Trace with only both left doors open: the list becomes {_state_512,_09}, then
			// {_state_2048,_09}, and ends here as {_state_2560,_09}, since 512 + 2048 = 2560.
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右后车门开
		if(Constants.right_f_door&&Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_1280.png"};
			// Both right doors open: 256 + 1024 = 1280 in item 1, with "_01" on the left.
			setFlipperImageList(bgList2);
		}
		//右前车门开&左前车门开
		if(Constants.right_f_door&&Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&左前车门开
		if(Constants.right_b_door&&Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&左后车门开
		if(Constants.right_b_door&&Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}//右前车门开&左后车门开
		if(Constants.right_f_door&&Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//右照灯闪动&左刹车灯闪动
		if(Constants.right_b_state && Constants.right_f_state&&!Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state&&!Constants.left_b_door){
	    	// Needs both right lights with both right doors closed, plus the left brake with the
	    	// left rear door closed: 32 on the left and 80 on the right.
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//左照灯闪动&右照灯闪动
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door  && !Constants.left_f_door&& Constants.right_f_state&&!Constants.right_f_door){
	    	String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//左车门开&右照灯闪动
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door&&Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//右照灯闪动&右刹车灯闪动&左方向指示灯闪动
		if(Constants.right_b_state && Constants.right_f_state&&!Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state&&!Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左方向指示灯闪动
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door&&Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//右照灯闪动&右刹车灯闪动&左刹车灯闪动
		if(Constants.right_b_state && Constants.right_f_state&&!Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state&&!Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左刹车灯闪动
		if(Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door&&Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//左照灯闪动&右刹车灯闪动
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state&&Constants.left_f_state&& !Constants.left_b_door  && !Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//左车门开&右刹车灯闪动
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door&&Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//左前车门开&左刹车灯闪动&右方向指示灯闪动
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
	    	// "_state_2080" is 32 + 2048, the left front door open together with the left brake,
	    	// paired here with the right turn picture 64.
	    	String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//左前车门开&左刹车灯闪动&右刹车灯闪动
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//右车灯闪烁&左前车门开
		if(Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//右车灯闪烁&左后车门开
		if(Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左刹车灯闪动
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door){
	    	// "_state_1040" is 16 + 1024, the right front door open together with the right brake,
	    	// paired with the left brake 32.
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左方向指示灯闪动
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左后车门开
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左前车门开
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door){
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左前车门开
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_f_door){
	    	// Both right doors plus the left front door: the door pictures 2048 and 1280 replace
	    	// any light pictures chosen earlier for these sides.
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左后车门开
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//左车门开&右前车门开
		if(Constants.left_f_door && Constants.left_b_door && Constants.right_f_door){
	    	String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//左车门开&右后车门开
		if(Constants.left_f_door && Constants.left_b_door && Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&左车灯闪烁
		if(Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
	    	// Left lights both set and both left doors closed give 160 on the left; the open right
	    	// front door gives 1024 on the right.
	    	String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&左前车门开&左刹车灯闪动
		if(Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&左前车门开&左刹车灯闪动
		if(Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&左车灯闪烁
		if(Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
		//右方向指示灯闪动&左方向指示灯闪动&左后车门开
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			// "_state_640" is 128 + 512, the left turn signal with the left rear door open; the
			// right side shows the turn picture 64.
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//右刹车灯闪动&左方向指示灯闪动&左后车门开
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&左方向指示灯闪动&左后车门开
		if(Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&左方向指示灯闪动&左后车门开
		if(Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&右方向指示灯闪动&左方向指示灯闪动
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door){
			// "_state_320" is 64 + 256, the right turn signal with the right rear door open; the
			// left side shows the left turn picture 128.
			String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&右方向指示灯闪动&左刹车灯闪动
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&右方向指示灯闪动&左前车门开
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door){
			String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&右方向指示灯闪动&左后车门开
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		
		// Combinations of four or more flags run last, so they override every pair and triple
		// chosen above.
		fouCombinationStates();
		
		// Publishes and loads whatever list the last matching check left. It is never null here,
		// because init always sets the default pair first.
		setFlipperImageList();
	}
	
	/**
	 *  四种状态组合成一张图判断
	 */
	public void fouCombinationStates(){
		//左前车门开&左刹车灯闪动&右车灯闪烁
		if(Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door){
			// Each check in this method fixes both items at once. A later match in this method
			// still overrides an earlier one. Here: left front door with left brake (2080) and
			// both right lights (80).
			String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		
		//右前车门开&右刹车灯闪动&左车灯闪烁
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		
		//右后车门开&右方向指示灯闪动&左车灯闪烁
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		
		//左车灯闪烁&右车灯闪烁
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_f_door&&!Constants.left_b_door&&Constants.right_b_state&&Constants.right_f_state&&!Constants.right_f_door&&!Constants.right_b_door){
			// Every light flag set and every door closed: 160 on the left and 80 on the right.
			String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		
		//右前车门开&右刹车灯闪动&左车门开
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door){
			// Right front door with right brake gives 1040; both left doors open give 2560.
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		
		//左前车门开&左刹车灯闪动&右车门开
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door){
			String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		
		//右后车门开&右方向指示灯闪动&左车门开
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		
		//右后车门开&右方向指示灯闪动&左前车门开&左刹车灯闪动
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左方向指示灯闪动&左后车门开
		if(Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
			// Both right doors give 1280; the left turn signal with the left rear door open gives
			// 640.
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&右方向指示灯闪动&左车门开
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		//右车灯闪烁&左方向指示灯闪动&左后车门开
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
			// Both right lights with the right doors closed give 80; the left turn signal with the
			// left rear door gives 640.
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左车门开
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左前车门开&左刹车灯闪动
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右前车门开&右刹车灯闪动&左方向指示灯闪动&左后车门开
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
		//右后车门开&右方向指示灯闪动&左方向指示灯闪动&左后车门开
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
			// Right rear door with the right turn signal gives 320, and left rear door with the
			// left turn signal gives 640, as long as both front doors are closed.
			String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左前车门开&左刹车灯闪动
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//右车门开&左车灯闪烁
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_160.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		//右车灯闪烁&左车门开
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_80.png"};
			setFlipperImageList(bgList2);
		}
		//左右车门全开
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
			// This check runs last before publishing, so the all-doors-open pictures 2560 and 1280
			// win over every light combination. For example, with every flag set the result is
			// {_state_2560,_state_1280}.
			String[] bgList2 = {mBgPath + "_state_2560.png",mBgPath + "_state_1280.png"};
			setFlipperImageList(bgList2);
		}
		
	}
	
	/**
	 * 单独左亮
	 */
	public void leftFState(){
		//左前方向灯&右前方向灯
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door){
	    	// Pairs left_f_state with one other flag. Each check requires the left front door
	    	// closed, so an open-door picture chosen earlier is not replaced by the turn-signal
	    	// one.
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//左前方向灯&右刹车灯闪动&
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_b_state&&!Constants.right_b_door){
	    	// Left turn 128 on the left and right brake 16 on the right, with the matching doors
	    	// closed.
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//左前方向灯&左车门开&
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
	    	// Left turn with the left rear door open puts both on item 0 (128 + 512 = 640) and
	    	// resets the right side to "_09".
	    	String[] bgList2 = {mBgPath + "_state_640.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//左前方向灯&右前车门开&
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_door){
	    	// Left turn 128 on the left; the open right front door gives 1024 on the right.
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//左前方向灯&右后车门开&
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
	}
	/**
	 * 单独左亭
	 */
	public void leftBState(){
		//左刹车灯&右前方向灯闪动&
		if(Constants.left_b_state&&Constants.right_f_state&&!Constants.left_b_door  && !Constants.right_f_door){
	    	// Pairs left_b_state with one other flag. The left rear door must be closed, otherwise
	    	// the door picture 512 stays.
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//左刹车灯&右刹车灯闪动&
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_state&&!Constants.right_b_door){
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//左刹车灯&左前车门开&
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.left_f_door){
	    	// Left brake with the left front door open: both on item 0 (32 + 2048 = 2080), with
	    	// "_09" on the right.
	    	String[] bgList2 = {mBgPath + "_state_2080.png",mBgPath + "_09.png"};
			setFlipperImageList(bgList2);
		}
		//左刹车灯&右前车门开&
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_door){
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_1024.png"};
			setFlipperImageList(bgList2);
		}
		//左刹车灯&右后车门开&
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_door){
	    	// Left brake 32 on the left; the open right rear door gives 256 on the right.
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_256.png"};
			setFlipperImageList(bgList2);
		}
	}
	/**
	 * 单独右亮
	 */
	public void rightFState(){
		//左刹车灯&右前方向灯闪动&
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door){
	    	// Pairs right_f_state with one other flag and runs after leftBState, so a match here
	    	// overrides that helper's result.
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//左前方向灯&右前方向灯闪动&
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door){
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//右前方向灯闪动&左前车门开
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door){
	    	// Right turn 64 on the right; the open left front door gives 2048 on the left.
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_64.png"};
			setFlipperImageList(bgList2);
		}
		//右前方向灯&右后车门开&
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door){
	    	// Right turn with the right rear door open: both on item 1 (64 + 256 = 320), with
	    	// "_01" on the left.
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_320.png"};
			setFlipperImageList(bgList2);
		}
	}
	/**
	 * 单独右亭
	 */
	public void rightBState(){
		//右刹车灯&左前方向灯
		if(Constants.right_b_state&&!Constants.right_b_door  && Constants.left_f_state&&!Constants.left_f_door){
	    	// Pairs right_b_state with one other flag. This is the last of the four pair helpers,
	    	// so its matches win over theirs when several pairs apply.
	    	String[] bgList2 = {mBgPath + "_state_128.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//右刹车灯&左刹车灯
		if(Constants.right_b_state&&!Constants.right_b_door  && Constants.left_b_state&&!Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_32.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//右刹车灯&左前车门开
		if(Constants.right_b_state&&!Constants.right_b_door  && Constants.left_f_door){
	    	// Right brake 16 on the right; the open left front door gives 2048 on the left.
	    	String[] bgList2 = {mBgPath + "_state_2048.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//右刹车灯&左后车门开
		if(Constants.right_b_state&&!Constants.right_b_door  && Constants.left_b_door){
	    	String[] bgList2 = {mBgPath + "_state_512.png",mBgPath + "_state_16.png"};
			setFlipperImageList(bgList2);
		}
		//右刹车灯&右前车门开
		if(Constants.right_b_state&&!Constants.right_b_door  && Constants.right_f_door){
	    	// Right brake with the right front door open: both on item 1 (16 + 1024 = 1040), with
	    	// "_01" on the left.
	    	String[] bgList2 = {mBgPath + "_01.png",mBgPath + "_state_1040.png"};
			setFlipperImageList(bgList2);
		}
	}
	
}
