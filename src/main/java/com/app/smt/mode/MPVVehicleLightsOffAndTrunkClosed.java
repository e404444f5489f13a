/*
 * Picks which two-picture list the MPV car home screen uses from eight static side flags in
 * Constants, then shows one picture of it in the given ImageView. Each side has a front and rear
 * state flag and a front and rear door flag. The constructor runs init, which clears
 * Constants.mCarVehicleSliding and walks a long chain of independent if-blocks, including calls
 * into leftFState, leftBState, rightFState, rightBState and fouCombinationStates. Each matching
 * block overwrites the pending list, so the last match wins. setFlipperImageList() then copies
 * that list into the fragment's mBgList and maxNum and shows the entry indexed by
 * Constants.mLeftRightFState.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * MPV 大灯熄灭 后盖关闭状态 Mode
 * 
 */
public class MPVVehicleLightsOffAndTrunkClosed {
	/**
	 * The view whose image resource is replaced at the end of setFlipperImageList(); it is
	 * supplied by the caller, not built here.
	 */
	private ImageView mFlipper;
	/**
	 * Fragment whose public fields mIndexHelpPic, mBgList and maxNum are written by this class, so
	 * it is shared state with whatever else reads those fields.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Pending two-element list from the latest matching block. By the end of init it is never
	 * null: each of the eight flags has its own single-flag block near the top of init, and the
	 * all-false case is caught at the end of fouCombinationStates.
	 */
	private int[] mBgLists = null;

	/**
	 * Both references are stored before init runs, because init reaches the fragment through every
	 * setter. The image is resolved at once, so the Constants flags must already hold the current
	 * state when this object is built.
	 */
	public MPVVehicleLightsOffAndTrunkClosed(ImageView flipper,	ForgSmtCarHomeFragment context) {
		mFlipper = flipper;
		mForgSmtCarHomeFragment = context;
		init();
	}
	
	private View addImageByID(int id) {
		final ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}	

	/**
	 * Records a chosen list and sets the fragment's index to 0. When reached from init, that index
	 * is later replaced in setFlipperImageList() by Constants.mLeftRightFState, so there only the
	 * list affects what is shown.
	 */
	public void setFlipperImageList(final int[] bgList) {
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		mBgLists = bgList;
	}
	
	/**
	 * Same as the method above but sets the index to 1. The single-side blocks for the right side
	 * use it; their lists carry the home_0010000 picture first.
	 */
	public void setFlipperImageListRight(final int[] bgList){
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		mBgLists = bgList;
	}
	
	/**
	 * Publishes the pending list as the fragment's mBgList and sets maxNum to its length, which is
	 * 2 for every list built in this class. It also switches sliding on and reads the picture at
	 * the index from Constants.mLeftRightFState. That value must be 0 or 1 for these lists, or the
	 * array read throws.
	 */
	public void setFlipperImageList(){
		// With nothing pending, the fragment keeps its previous mBgList and maxNum, and the
		// picture is still read from that list.
		if (mBgLists != null) {
			// The array reference is handed over as is, so the fragment and this object point at
			// the same list.
			mForgSmtCarHomeFragment.mBgList = mBgLists;
			mForgSmtCarHomeFragment.maxNum = mBgLists.length;
		}
		Constants.mCarVehicleSliding = true;
		// Replaces whatever index the setters stored, so Constants.mLeftRightFState alone picks
		// which of the two pictures appears.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}
	
	/**
	 * Blocks are not exclusive: every match overwrites mBgLists, so combinations are tested after
	 * the simpler cases they contain. Example with only left_f_door and right_f_door true: the
	 * right_f_door block picks {home, right front door}. The left_f_door block then picks {left
	 * front door, home}. Finally right_f_door && left_f_door picks {left front door, right front
	 * door}. No later block or helper matches, so that pair is published.
	 */
	public void init(){
		// Set back to true by setFlipperImageList() at the end of this method, so it reads false
		// only while init is running.
		Constants.mCarVehicleSliding = false;
		// Single-flag blocks: each pairs one side's picture with a home picture for the other
		// side. A later true flag here overwrites an earlier one.
		if(Constants.right_f_state){
			int[] bgList = {R.drawable.mpv_home_0010000 ,R.drawable.mpv_right_f_state_open};
			setFlipperImageListRight(bgList);
		}
		if(Constants.right_b_state){
			int[] bgList = {R.drawable.mpv_home_0010000 ,R.drawable.mpv_right_b_state};
			setFlipperImageListRight(bgList);
		}
		if(Constants.left_b_state){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_home_0010000, R.drawable.mpv_right_b_door_open};
			setFlipperImageListRight(bgList);
		}
		if(Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_home_0010000, R.drawable.mpv_right_f_door_open};
			setFlipperImageListRight(bgList);
		}
		if(Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		// Both left state flags with neither left door open replace the single left choices above
		// with the combined left-state picture. Example: only left_b_state and left_f_state true
		// gives {left_b_f_state_open, home_0010009}, and nothing after this matches.
		if(Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		// The right-side counterpart of the block above, keeping home_0010000 on the left.
		if(Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_home_0010000, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageListRight(bgList);
		}
		// The four helpers run after the single-side choices and before the cross-side and
		// three-door blocks below, so any of those that match replace what the helpers chose.
		leftFState();
		leftBState();
		rightFState();
		rightBState();
		// From here on, cross-side and mixed door/state pairs are tested; a pair found here
		// replaces any helper result for the same flags.
		if(Constants.left_b_door && Constants.right_f_state){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_home_0010000,R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.left_f_door){
			// With right_f_state set and right_f_door clear, the right picture becomes the
			// combined right-front-state-plus-rear-door image. Example: right_b_door, left_f_door
			// and right_f_state only gives {left front door, right front state plus rear door}.
			// This replaces the {left front door, right front state} pair rightFState chose
			// before.
			int[] bgList = {R.drawable.mpv_left_f_door_open, Constants.right_f_state && !Constants.right_f_door ? R.drawable.mpv_right_f_state_b_door_open : R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, Constants.right_f_state && !Constants.right_f_door ? R.drawable.mpv_right_f_state_b_door_open : R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		// A block further down has the same condition and the same list, so it only sets this
		// choice again.
		if(Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door && Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		// A left rear state together with an open left front door uses the combined
		// left_rear_window_left_front_door picture on the left.
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state  && Constants.right_b_state  && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state  && Constants.right_b_state  && !Constants.right_f_door && !Constants.right_b_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		// Same condition as a later block that uses right_b_state_door_open for the right side;
		// that later block runs last, so its list is kept.
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		// Same condition as the next block. That one runs later, so its right_b_state_door_open
		// list is kept.
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		// Three-door combinations replace the two-door pairs above. The case with all four doors
		// open is handled in fouCombinationStates.
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_door && Constants.left_b_door && Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_door && Constants.left_b_door && Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
		// A left front state with the left rear door open uses the combined
		// left_rear_door_left_front_window picture on the left.
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		// Runs last among the choices, so its wider combinations across both sides override
		// everything above. The result is published only by the call that follows.
		fouCombinationStates();
		setFlipperImageList();
	} 
	
	/**
	 * Tests combinations spanning both sides' front and rear flags and overrides anything chosen
	 * before it. Called on its own, it only updates mBgLists and the index; nothing is shown until
	 * setFlipperImageList() runs. Example: all four state flags true with no doors gives
	 * {left_b_f_state_open, right__b_f_state_open}.
	 */
	public void fouCombinationStates(){
		if(Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_b_state && Constants.left_f_state && !Constants.left_f_door && !Constants.left_b_door && Constants.right_b_state && Constants.right_f_state && !Constants.right_f_door && !Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if (Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		// Same condition as the next block. That one runs later, so its right_f_state_b_door_open
		// list is kept.
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		// Same condition as the next block. The later block's left_rear_door_left_front_window
		// image is the one kept.
		if(Constants.right_b_door && Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_state_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		// All four doors open. It is placed after the three-door blocks so it replaces them, and
		// the final block below cannot match at the same time.
		if(Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_f_door_open, R.drawable.mpv_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		// Only when all eight flags are false. The fragment's own mBgList is passed back in, so
		// mBgLists points to that array and the index goes to 0. setFlipperImageList() then leaves
		// that list in place, with maxNum set to its length.
		if (!Constants.left_b_state && !Constants.left_f_state && !Constants.right_b_state && !Constants.right_f_state && !Constants.right_f_door && !Constants.right_b_door && !Constants.left_f_door && !Constants.left_b_door) {
			Constants.mCarVehicleSliding = true;
			setFlipperImageList(mForgSmtCarHomeFragment.mBgList);
		}
	}

	/**
	 * Pairs the left front state, with the left front door closed, with each flag of the other
	 * positions. Within this method later blocks win, and init's blocks after the helper calls win
	 * over all of them.
	 */
	public void leftFState(){
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		// A left front state with the left rear door open takes the combined
		// left_rear_door_left_front_window picture and keeps home_0010009 on the right.
		if(Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_rear_door_left_front_window, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
	}
	
	/**
	 * Same pattern as leftFState for the left rear state with the left rear door closed.
	 */
	public void leftBState() {
		if (Constants.left_b_state && Constants.right_f_state && !Constants.left_b_door && !Constants.right_f_door) {
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		// A left rear state with the left front door open takes the combined
		// left_rear_window_left_front_door picture, with home_0010009 on the right.
		if(Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_rear_window_left_front_door, R.drawable.mpv_home_0010009};
			setFlipperImageList(bgList);
		}
		if(Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_b_door_open};
			setFlipperImageList(bgList);
		}
	}
	
	/**
	 * Pairs the right front state, with the right front door closed, with other flags. Its first
	 * two blocks repeat conditions and lists already tested in leftBState and leftFState, so they
	 * only set those choices again.
	 */
	public void rightFState(){
		if(Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		// Same condition and list as the next block.
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door){
			// The left picture is chosen in order: left front state without its door, else left
			// rear state without its door, else home_0010000. Example: right_f_state, right_b_door
			// and left_b_state only gives {left_b_state_open, right_f_state_b_door_open}. This
			// replaces leftBState's earlier {left rear state, right rear door} pick, and no later
			// block matches.
			int[] bgList = {Constants.left_f_state && !Constants.left_f_door ? R.drawable.mpv_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.mpv_left_b_state_open : R.drawable.mpv_home_0010000, R.drawable.mpv_right_f_state_b_door_open};
			setFlipperImageList(bgList);
		}
	}
	
	/**
	 * Same pattern as rightFState for the right rear state with the right rear door closed.
	 */
	public void rightBState(){
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_state_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_state_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door){
			int[] bgList = {R.drawable.mpv_left_f_door_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door){
			int[] bgList = {R.drawable.mpv_left_b_door_open, R.drawable.mpv_right_b_state};
			setFlipperImageList(bgList);
		}
		// A right rear state with the right front door open uses the combined
		// right_b_state_door_open picture, with home_0010000 on the left.
		if(Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door){
			int[] bgList = {R.drawable.mpv_home_0010000, R.drawable.mpv_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
	}
}
