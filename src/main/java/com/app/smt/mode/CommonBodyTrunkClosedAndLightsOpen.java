/*
 * Chooses and shows a two-image car body background from the shared door and light flags in
 * Constants, writing the chosen list into a ForgSmtCarHomeFragment. Construction builds a base
 * path from two config values, then init() runs a long, fixed sequence of independent if-blocks,
 * and each block whose flags match replaces the pending list through setFlipperImageList(String[])
 * or setFlipperImageListRight(String[]). The helper methods called from init() continue the same
 * sequence, so the list left by the last matching block is the one used. setFlipperImageList()
 * then publishes that list to the fragment's mCommBodyBgList and maxNum and loads one of its two
 * files into the ImageView with Glide, choosing the file by Constants.mLeftRightFState.
 */
package com.app.smt.mode;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.bumptech.glide.Glide;

import java.io.File;

public class CommonBodyTrunkClosedAndLightsOpen {
	/**
	 * View that receives the loaded image; its current drawable also serves as the Glide
	 * placeholder, so the old picture stays visible until the new file is decoded.
	 */
	private ImageView mFlipper;
	/**
	 * Fragment that holds the shared display state: mCommBodyBgList, maxNum and mIndexHelpPic are
	 * read and written on it directly.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Pending two-entry list set by the last matching block; it stays null when no block matches,
	 * and then setFlipperImageList() leaves the fragment's existing list in place and loads from
	 * it.
	 */
	String[] mBgListS = null;
	/**
	 * The config key is the literal prefix followed by Constants.mUILogoNumber and the stored
	 * username, so each logo number and username combination reads its own entry.
	 */
	String mCommonFilePath=ConfigTools.getConfigValue("commBodymPath"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""), "");
	String mCommonFile=ConfigTools.getConfigValue("mCommonFile"+Constants.mUILogoNumber+ConfigTools.getConfigValue("username", ""), "");
	/**
	 * Field initializers run before the constructor body, so mBgPath is ready when init() runs; it
	 * is computed once per instance, so a later config change needs a new instance. With path P
	 * and file F it is P/F, and every image name appends a suffix, for example
	 * P/F_state_8_left.png.
	 */
	String mBgPath=mCommonFilePath+"/"+mCommonFile;

	/**
	 * Order matters: init() only fills mBgListS, and nothing reaches the fragment or the screen
	 * until setFlipperImageList() runs right after it.
	 */
	public CommonBodyTrunkClosedAndLightsOpen(ImageView flipper,ForgSmtCarHomeFragment forgSmtCarHomeFragment) {
		mFlipper = flipper;
		mForgSmtCarHomeFragment = forgSmtCarHomeFragment;
		init();
		setFlipperImageList();
	}

	/**
	 * Wraps a drawable resource in a new ImageView that uses the fragment's activity as context,
	 * so the fragment must be attached; adjustViewBounds lets the view keep the image's aspect
	 * ratio.
	 */
	private View addImageByID(int id) {
		ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}
	/**
	 * Records a left-variant list and points the fragment's index at entry 0; nothing is loaded or
	 * published until setFlipperImageList() runs.
	 */
	public void setFlipperImageList(String[] bgList){
		mBgListS=bgList;
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
	}
	/**
	 * Same as the left variant but sets the index to 1; the right-side blocks in init() call this
	 * one.
	 */
	public void setFlipperImageListRight(String[] bgList){
		mBgListS=bgList;
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
	}
	/**
	 * Publishes the pending list and shows one entry. Call it after init(): with no prior match
	 * mBgListS is null, so the fragment's current mCommBodyBgList and maxNum are kept and the
	 * image comes from the list the fragment already holds.
	 */
	public void setFlipperImageList() {
		// The shared static flag is raised on every call, whether or not a new list was chosen.
		Constants.mCarVehicleSliding=true;
		if(mBgListS!=null){
			mForgSmtCarHomeFragment.mCommBodyBgList=mBgListS;
			// maxNum becomes 2 here, since every list built in this class has exactly two entries.
			mForgSmtCarHomeFragment.maxNum =mBgListS.length;
		}
		// Overwrites the 0 or 1 that init() stored, so the entry shown depends only on
		// Constants.mLeftRightFState, which must be 0 or 1 to index these two-entry lists. For
		// example, with the list {P/F_state_136.png, P/F_state_8_right.png} and a value of 1, the
		// second file is loaded.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// The path is turned into a file URI for Glide; dontAnimate() swaps the image without a
		// transition, and reusing the current drawable as the placeholder keeps the view from
		// going blank while the file loads.
		Glide.with(TjbApp.instance).load(Uri.fromFile(new File(mForgSmtCarHomeFragment.mCommBodyBgList[mForgSmtCarHomeFragment.mIndexHelpPic ]))).dontAnimate()
				.placeholder(mFlipper.getDrawable()).into(mFlipper);
	}
	// Picks the left/right body images from the door and light states; later matches override earlier ones
	public void init() {
		// The index starts at 0 and matching blocks may change it. mBgListS is not cleared here,
		// so if init() is called again and nothing matches, the previous choice is kept.
		mForgSmtCarHomeFragment.mIndexHelpPic=0;
		{
			String[] bgList={mBgPath + "_state_8_left.png", mBgPath + "_state_8_right.png"};
			// Only this first block reads light_state and trunk_State; any later match replaces
			// its list.
			if (Constants.light_state&&!Constants.trunk_State) {
				setFlipperImageList(bgList);
			}
		}
		{
			// Blocks that change only the right image use setFlipperImageListRight and keep entry
			// 0 as _state_8_left.png.
			if (Constants.right_f_state) {
				mForgSmtCarHomeFragment.mIndexHelpPic=1;
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_72.png"};
				setFlipperImageListRight(bgList);
			}
		}
		{
			if (Constants.right_b_state) {
				mForgSmtCarHomeFragment.mIndexHelpPic=1;
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_24.png"};
				setFlipperImageListRight(bgList);
			}
		}
		{
			// Single left-side matches replace only the left image and keep _state_8_right.png on
			// the right.
			if (Constants.left_b_state) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_8_right.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			// Example: with only left_f_state set, no later block in init() or its helpers
			// matches, so this list {P/F_state_136.png, P/F_state_8_right.png} is final.
			if (Constants.left_f_state) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_8_right.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			// The _door flags are tested after the _state flags for the same position, so when
			// both are set the door image wins at this stage.
			if (Constants.right_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=1;
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_264.png"};
				setFlipperImageListRight(bgList);
			}
		}
		{
			if (Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_8_right.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=1;
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_1032.png"};
				setFlipperImageListRight(bgList);
			}
		}
		{
			if (Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_8_right.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			// Here the two left _state images combine only when neither left _door flag is set;
			// otherwise the door blocks above decide.
			if (Constants.left_b_state && Constants.left_f_state&& !Constants.left_b_door&&!Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_8_right.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state && Constants.right_f_state&& !Constants.right_b_door&&!Constants.right_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=1;
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_88.png"};
				setFlipperImageListRight(bgList);
			}
		}
		// These helpers run in this fixed order after the single-position blocks, each mixing one
		// position's flags with the others; a later match in any of them replaces an earlier one.
		leftFState();
		leftBState();
		rightFState();
		rightBState();

		{
			if (Constants.left_b_door && Constants.right_f_state&& !Constants.right_f_door) {
				// The left image depends on the front flags: with left_f_state set and left_f_door
				// clear it is _state_648.png, otherwise _state_520.png, the same image the
				// left_b_door block picks alone.
				String[] bgList = {mBgPath + (Constants.left_f_state&&!Constants.left_f_door ? "_state_648.png" : "_state_520.png"), mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			// The two-door blocks run after the helpers, so for the same doors they override what
			// the helpers chose.
			if (Constants.right_f_door &&Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_1032.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_door && Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_264.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_door && Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_264.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door && Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_1032.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			// Example: with only left_f_door and left_b_door set, the single-door blocks set
			// _state_520.png and then _state_2056.png, and this block replaces both with
			// {P/F_state_2568.png, P/F_state_8_right.png}; no later block matches, so this list is
			// final.
			if (Constants.left_f_door && Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_8_right.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door && Constants.right_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_1288.png"};
				setFlipperImageList(bgList);
			}
		}
		// Three-position and then four-position combinations run last, so a match there overrides
		// every earlier result for the same flags.
		threeCombinationStates();
		fouCombinationStates();
	}
	/**
	 * The blocks here combine flags from three positions (left_f, left_b, right_f, right_b). A
	 * position counts in its _state form when its _state flag is set and its _door flag is clear.
	 * Every match goes through setFlipperImageList(String[]) with index 0.
	 */
	public void threeCombinationStates(){
		{
			if (Constants.right_b_state&& Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_b_state&& Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_72.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_b_state&&!Constants.left_b_door && Constants.right_f_door &&Constants.right_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_1288.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&Constants.right_f_state&& !Constants.right_b_door && !Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door && Constants.right_f_door&&Constants.right_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_1288.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&!Constants.right_b_door && Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_24.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_24.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state &&!Constants.right_f_door && Constants.right_b_door&&Constants.left_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_328.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.right_b_door &&Constants.left_f_state&&!Constants.left_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_328.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.right_b_door &&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_328.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door && Constants.left_b_door&&Constants.right_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_648.png", mBgPath + "_state_1032.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door && Constants.left_b_door&&Constants.right_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_648.png", mBgPath + "_state_264.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_1288.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_1288.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_1032.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door) {
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_264.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_1032.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_1048.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_264.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_1048.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_1288.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				// The left image is _state_648.png if left_b_door is also set, otherwise
				// _state_136.png.
				String[] bgList = {mBgPath + (Constants.left_b_door ? "_state_648.png" : "_state_136.png"), mBgPath + "_state_1288.png"};
				setFlipperImageList(bgList);
			}
		}

		{
			if (Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_24.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&Constants.right_f_state&& !Constants.right_b_door && !Constants.right_f_door &&Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&Constants.right_f_state&& !Constants.right_b_door && !Constants.right_f_door &&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.left_f_door&&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
	}

	/**
	 * Runs last of all, so any match here decides the final list; every block combines flags from
	 * all four positions and sets index 0.
	 */
	public void fouCombinationStates(){
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_1288.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_328.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_1048.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			// All four _state flags set with no _door flag gives {P/F_state_168.png,
			// P/F_state_88.png}, joining the left pair image and the right pair image chosen
			// separately by earlier blocks.
			if (Constants.left_b_state&& Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door&&Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_88.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_648.png", mBgPath + "_state_328.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				String[] bgList = {mBgPath + "_state_648.png", mBgPath + "_state_1048.png"};
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_1048.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_328.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_1048.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_648.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door && Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_328.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_168.png", mBgPath + "_state_1288.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			// All four _door flags set; it is checked last, so it overrides every other door
			// combination.
			if (Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_2568.png", mBgPath + "_state_1288.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
	}

	/**
	 * Pairs a left_f_state image with right-side flags. init() calls it before the two-door and
	 * combination blocks, which can still replace its result.
	 */
	public void leftFState(){
		{
			if (Constants.left_f_state&&!Constants.left_f_door&&  Constants.right_f_state&&!Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door&&  Constants.right_b_state&&!Constants.right_b_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_24.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			// The left back door together with the left front state gives a combined left image,
			// while the right stays _state_8_right.png.
			if (Constants.left_b_door&&Constants.left_f_state&&!Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_648.png", mBgPath + "_state_8_right.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door&&  Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_1032.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door&&  Constants.right_b_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_264.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
	}
	/**
	 * Pairs a left_b_state image with the other positions' flags; it runs after leftFState, so its
	 * matches replace those.
	 */
	public void leftBState(){
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&  Constants.right_f_state&&!Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&  Constants.right_b_state&&!Constants.right_b_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_24.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&& Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_88.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&  Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2088.png", mBgPath + "_state_8_right.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&  Constants.right_f_door) {
				// The left image is _state_168.png when left_f_state is also set without
				// left_f_door, else _state_40.png; the right image comes from right_f_door.
				String[] bgList = {mBgPath + (Constants.left_f_state&&!Constants.left_f_door ? "_state_168.png" : "_state_40.png"), mBgPath + "_state_1032.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&  Constants.right_b_door) {
				String[] bgList = {mBgPath + (Constants.left_f_state&&!Constants.left_f_door ? "_state_168.png" : "_state_40.png"), mBgPath + "_state_264.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
	}
	/**
	 * Combines right_f_state with the other positions; because it runs after leftFState and
	 * leftBState, its matches replace theirs.
	 */
	public void rightFState(){
		{
			if (Constants.left_b_state&&!Constants.left_b_door&&  Constants.right_f_state&&!Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.left_f_state&&!Constants.left_f_door&&  Constants.right_f_state&&!Constants.right_f_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_f_state&&!Constants.right_f_door&&  Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_72.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			// Right front state with the right back door sets the right image to _state_328.png
			// and resets the left to _state_8_left.png, even if a left flag chose another left
			// image earlier; later blocks in init() may replace this.
			if (Constants.right_f_state&&!Constants.right_f_door&&  Constants.right_b_door) {
				String[] bgList = {mBgPath + "_state_8_left.png", mBgPath + "_state_328.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
	}
	
	/**
	 * Pairs right_b_state with the other positions. It is the last of the four helpers, so its
	 * matches win among them, and the two-door blocks in init() run after it.
	 */
	public void rightBState(){
		{
			if (Constants.right_b_state&&!Constants.right_b_door&&  Constants.left_f_state&&!Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_136.png", mBgPath + "_state_24.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&!Constants.right_b_door&&  Constants.left_b_state&&!Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_40.png", mBgPath + "_state_24.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&!Constants.right_b_door&&  Constants.left_f_door) {
				String[] bgList = {mBgPath + "_state_2056.png", mBgPath + "_state_24.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&!Constants.right_b_door&&  Constants.left_b_door) {
				String[] bgList = {mBgPath + "_state_520.png", mBgPath + "_state_24.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
		{
			if (Constants.right_b_state&&!Constants.right_b_door&&  Constants.right_f_door) {
				// The left image is picked in order: _state_136.png if left_f_state is set without
				// left_f_door, else _state_40.png if left_b_state is set without left_b_door, else
				// _state_8_left.png. Example: left_f_state clear, left_b_state set and left_b_door
				// clear gives {P/F_state_40.png, P/F_state_1048.png}.
				String[] bgList = {mBgPath + (Constants.left_f_state&&!Constants.left_f_door ? "_state_136.png" : Constants.left_b_state&&!Constants.left_b_door ? "_state_40.png" : "_state_8_left.png"), mBgPath + "_state_1048.png"};
				mForgSmtCarHomeFragment.mIndexHelpPic=0;
				setFlipperImageList(bgList);
			}
		}
	}
}
