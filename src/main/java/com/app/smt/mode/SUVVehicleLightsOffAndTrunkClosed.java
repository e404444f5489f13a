/*
 * Chooses a pair of drawables from the eight static door and state flags in Constants, one named
 * for the left side and one for the right, and shows one entry of that pair in the given
 * ImageView. The constructor runs init(), which tests the flags in a long fixed sequence of if
 * statements. Each match replaces the pending two-entry list, so the last matching branch wins,
 * and combinations tested later override the simpler cases tested before them. leftFState,
 * leftBState, rightFState, rightBState and fouCombinationStates are further blocks of that
 * sequence, which init calls at fixed points. At the end setFlipperImageList() copies the winning
 * list into shared fields of ForgSmtCarHomeFragment, picks the entry given by
 * Constants.mLeftRightFState and shows it; Constants.mCarVehicleSliding is false while the
 * branches run and true once the image is applied.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * All work happens inside the constructor, so the image matches the Constants flags as they stood
 * at construction; calling init() again recomputes it from the current flags.
 */
public class SUVVehicleLightsOffAndTrunkClosed {
	/**
	 * Fragment whose public fields mBgList, maxNum and mIndexHelpPic are written here; its
	 * activity also supplies the context for addImageByID.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Target view for the chosen drawable; this class only ever updates it through
	 * setImageResource.
	 */
	private ImageView mFlipper;
	/**
	 * Pending list set by the latest setter call; it stays null until some branch matches, and
	 * setFlipperImageList() copies it to the fragment only when it is non-null.
	 */
	private int[] mBgLists = null;
	/**
	 * Selection runs right away, so both arguments must be ready at construction: init() ends by
	 * reading the fragment's mBgList and updating the ImageView.
	 */
	public SUVVehicleLightsOffAndTrunkClosed(ImageView flipper,ForgSmtCarHomeFragment forg) {
		this.mFlipper = flipper;
		mForgSmtCarHomeFragment = forg;
		init();
	}

	/**
	 * Builds a standalone ImageView for one drawable, using the fragment's activity as context;
	 * setAdjustViewBounds(true) lets the view fit its bounds to the drawable's aspect ratio. The
	 * view is returned without being attached to any parent.
	 */
	private View addImageByID(int displayedId) {
		ImageView iv = null;
		iv = new ImageView(mForgSmtCarHomeFragment.getActivity());
		iv.setImageResource(displayedId);
		iv.setAdjustViewBounds(true);
		return iv;
	}
	
	
	/**
	 * 定义viewFlipper需要显示的背景图片列表
	 * 
	 * @param bgLists
	 */
	public void setFlipperImageList(int[] bgLists) {
		// Only records the list; nothing is shown until setFlipperImageList() runs, and the index
		// 0 written here is replaced there by Constants.mLeftRightFState. Calls in this class pass
		// a left_* drawable, or home_0010000 in one case, first and a right_* drawable or
		// home_0010009 second.
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		this.mBgLists = bgLists;
	}
	/**
	 * 定义viewFlipper需要显示的背景图片列表
	 * 
	 * @param bgLists
	 */
	public void setFlipperImageListRight(int[] bgLists) {
		// Same as the left-side setter except that it writes index 1, which is replaced the same
		// way later; every call here passes home_0010000 first and a right_* drawable second.
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		this.mBgLists = bgLists;
	}

	/**
	 * Applies the selection: it sets the sliding flag, publishes the pending list and its length
	 * to the fragment, then shows one entry of the fragment's list.
	 */
	public void setFlipperImageList() {
		Constants.mCarVehicleSliding = true;
		// When nothing was selected, mBgList and maxNum keep the fragment's earlier values, and
		// the lookup below uses that older list.
		if(this.mBgLists != null) {
			mForgSmtCarHomeFragment.mBgList = this.mBgLists;
			mForgSmtCarHomeFragment.maxNum = mBgLists.length;
		}
		// The index comes from Constants.mLeftRightFState, not from the 0 or 1 stored by the
		// setters. It must lie within mBgList, so 0 or 1 for the two-entry lists built in init.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Example: with the list {left_f_door_open, right_f_door_open} and mLeftRightFState at 1,
		// right_f_door_open is shown.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}
	/**
	 * Branches only ever overwrite the pending list, so a combination must be tested after every
	 * simpler case it is meant to override; moving a block earlier changes which image wins. The
	 * sliding flag is cleared first and set again by setFlipperImageList() at the end.
	 */
	public void init() {
		Constants.mCarVehicleSliding = false;
		
		// Single-flag cases come first, one for each of the eight flags, so any single true flag
		// yields a list; the combination checks below replace it when more flags are set.
		if (Constants.right_f_state) {
			setFlipperImageListRight(new int[] {
					R.drawable.home_0010000,
					R.drawable.right_f_state_open });
		}

		if (Constants.right_b_state) {
			setFlipperImageListRight(new int[] {
					R.drawable.home_0010000,
					R.drawable.right_b_state });
		}

		if (Constants.left_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_state_open,
					R.drawable.home_0010009 });
		}

		if (Constants.left_f_state) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_state_open,
					R.drawable.home_0010009 });
		}

		if (Constants.right_b_door) {
			setFlipperImageListRight(new int[] {
					R.drawable.home_0010000,
					R.drawable.right_b_door_open });
		}
		if (Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.home_0010009 });
		}
		if (Constants.right_f_door) {
			setFlipperImageListRight(new int[] {
					R.drawable.home_0010000,
					R.drawable.right_f_door_open });
		}
		if (Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					R.drawable.home_0010009 });
		}

		// Both states on one side set with that side's doors clear gives the combined image, which
		// replaces the single-state lists above.
		if (Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_state_open,
					R.drawable.home_0010009 });
		}

		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door) {
			setFlipperImageListRight(new int[] {
					R.drawable.home_0010000,
					R.drawable.right__b_f_state_open });
		}

		// These blocks pair one state, with its door clear, with another flag. They run after the
		// same-side cases above and before the door combinations below, so those later
		// combinations take precedence over them.
		leftFState();
		leftBState();

		rightFState();
		rightBState();

		if (Constants.left_b_door && Constants.right_f_state) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.right_f_state_open });
		}

		if (Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_door_open,
					R.drawable.home_0010009 });
		}

		if (Constants.right_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.home_0010000,
					R.drawable.right_f_b_door_open });
		}

		// Worked example: with left_f_door and right_f_door true and every other flag false, the
		// right_f_door branch, the left_f_door branch and this one match in that order and nothing
		// later matches, so the list ends as {left_f_door_open, right_f_door_open}.
		if (Constants.right_f_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					R.drawable.right_f_door_open });
		}

		// The right image depends on right_f_state: when it is set and right_f_door is clear, the
		// combined right_f_state_b_door_open is used, otherwise right_b_door_open.
		if (Constants.right_b_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					Constants.right_f_state && !Constants.right_f_door ? R.drawable.right_f_state_b_door_open : R.drawable.right_b_door_open });
		}


		if (Constants.right_b_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					Constants.right_f_state && !Constants.right_f_door ? R.drawable.right_f_state_b_door_open : R.drawable.right_b_door_open });
		}


		if (Constants.right_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.right_f_door_open });
		}

		// From here on every branch needs at least three true flags spread over both sides, so
		// these lists override the two-flag pairings chosen above.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_state_open,
					R.drawable.right__b_f_state_open });
		}

		if (Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door
				&& Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_state_open,
					R.drawable.right_f_state_open });
		}

		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_door_open,
					R.drawable.right_f_state_open });
		}


		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_f_state && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_state_open,
					R.drawable.right__b_f_state_open });
		}

		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_state_open,
					R.drawable.right_f_b_door_open });
		}

		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_state_open,
					R.drawable.right__b_f_state_open });
		}

		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_state_open,
					R.drawable.right_f_b_door_open });
		}

		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_state_open,
					R.drawable.right_b_state });
		}

		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_door_open,
					R.drawable.right_b_state });
		}


		// left_rear_window_left_front_door pairs the left front door with the left rear state; the
		// !left_b_door guard leaves the case where both left doors are set to the
		// left_b_f_door_open branches.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_door && Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_rear_window_left_front_door,
					R.drawable.right_f_state_open });
		}

		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_rear_window_left_front_door,
					R.drawable.right_b_state });
		}

		if (Constants.right_f_state && Constants.right_b_state
				&& !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					R.drawable.right__b_f_state_open });
		}

		if (Constants.right_f_state && Constants.right_b_state
				&& !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.right__b_f_state_open });
		}

		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_state_open,
					R.drawable.right_b_state_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_state
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_state_open,
					R.drawable.right_b_state_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.right_f_state_b_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					R.drawable.right_f_state_b_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					R.drawable.right_b_state_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.right_b_state_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_f_door_open,
					R.drawable.right_f_b_door_open });
		}

		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_door_open,
					R.drawable.right_f_b_door_open });
		}
		if (Constants.left_f_door && Constants.left_b_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_door_open,
					R.drawable.right_f_door_open });
		}

		if (Constants.left_f_door && Constants.left_b_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_door_open,
					R.drawable.right_b_door_open });
		}

		if (Constants.right_f_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_state_open,
					R.drawable.right_f_door_open });
		}

		if (Constants.right_f_door && Constants.left_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_rear_window_left_front_door,
					R.drawable.right_f_door_open });
		}

		if (Constants.right_b_door && Constants.left_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_rear_window_left_front_door,
					R.drawable.right_b_door_open });
		}

		if (Constants.right_b_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_b_f_state_open,
					R.drawable.right_b_door_open });
		}

		// left_rear_door_left_front_window is the reverse case: left rear door set and left front
		// state set with its door clear.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_state && !Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_rear_door_left_front_window,
					R.drawable.right_f_state_open });
		}

		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_state && !Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.left_rear_door_left_front_window,
					R.drawable.right_b_state });
		}

		if(Constants.right_b_door && Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right_b_door_open});
		}
		if(Constants.right_f_door && Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right_f_door_open});
		}
		/** 四个开关混合状态     *** ***/
		fouCombinationStates();
		// Runs last, after fouCombinationStates, so the list it publishes is whatever the final
		// matching branch left behind.
		setFlipperImageList();
	}
	
	/**四个开关混合状态*/
	public void fouCombinationStates(){
		// Runs after all of init's own branches, so any match here has the final word. Each branch
		// but the last needs exactly four true flags across both sides.
		if(Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_window_left_front_door,R.drawable.right__b_f_state_open});
		}
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_state_open,R.drawable.right_b_state_door_open});
		}
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_state_open,R.drawable.right_f_state_b_door_open});
		}
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_f_door&&!Constants.left_b_door&&Constants.right_b_state&&Constants.right_f_state&&!Constants.right_f_door&&!Constants.right_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_state_open,R.drawable.right__b_f_state_open});
		}
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_door_open,R.drawable.right_b_state_door_open});
		}
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_state_open,R.drawable.right_f_b_door_open});
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_door_open,R.drawable.right_f_state_b_door_open});
		}
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_window_left_front_door,R.drawable.right_f_state_b_door_open});
		}
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_window_left_front_door,R.drawable.right_f_state_b_door_open});
		}
		if(Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right_f_b_door_open});
		}
		if(Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right_f_b_door_open});
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_door_open,R.drawable.right_f_state_b_door_open});
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right__b_f_state_open});
		}
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_door_open,R.drawable.right_b_state_door_open});
		}
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_window_left_front_door,R.drawable.right_b_state_door_open});
		}
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right_b_state_door_open});
		}
		if(Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_door_left_front_window,R.drawable.right_f_state_b_door_open});
		}
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_rear_window_left_front_door,R.drawable.right_f_b_door_open});
		}
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_state_open,R.drawable.right_f_b_door_open});
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_door_open,R.drawable.right__b_f_state_open});
		}
		// With all four door flags set this list is final whatever the state flags hold, because
		// only the all-clear case follows and it cannot match then.
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[]{R.drawable.left_b_f_door_open,R.drawable.right_f_b_door_open});
		}
		// With every flag false no earlier branch matches, so the fragment's current mBgList is
		// reused as the pending list. The image is then refreshed from that existing list, with
		// the index taken from mLeftRightFState.
		if(!Constants.left_b_state&&!Constants.left_f_state&&!Constants.right_b_state&&!Constants.right_f_state&&!Constants.right_f_door&&!Constants.right_b_door&&!Constants.left_f_door&&!Constants.left_b_door){
			   Constants.mCarVehicleSliding = true;
			   setFlipperImageList(mForgSmtCarHomeFragment.mBgList);
			}
		
		}
		/**左前门状态**/
		public void leftFState(){
			// Pairs the left front state, with its door clear, with one other flag. init calls
			// this before leftBState, rightFState and rightBState, so a later match in those
			// methods replaces these lists.
			if (Constants.left_f_state && !Constants.left_f_door
					&& Constants.right_f_state && !Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_state_open,
						R.drawable.right_f_state_open });
			}

			if (Constants.left_f_state && !Constants.left_f_door
					&& Constants.right_b_state && !Constants.right_b_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_state_open,
						R.drawable.right_b_state });
			}
			// Same-side case: left rear door with left front state gives the combined left image,
			// with home_0010009 as the second entry.
			if (Constants.left_f_state && !Constants.left_f_door
					&& Constants.left_b_door ) {
				setFlipperImageList(new int[] {
						R.drawable.left_rear_door_left_front_window,
						R.drawable.home_0010009 });
			}

			if (Constants.left_f_state && !Constants.left_f_door
					&& Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_state_open,
						R.drawable.right_f_door_open });
			}

			if (Constants.left_f_state && !Constants.left_f_door
					&& Constants.right_b_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_state_open,
						R.drawable.right_b_door_open });
			}
		}
		
		public void leftBState(){
			// Does for the left rear state what leftFState does for the left front; when both
			// methods match, the list from this one is kept because it runs later.
			if (Constants.left_b_state && Constants.right_f_state
					&& !Constants.left_b_door && !Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_state_open,
						R.drawable.right_f_state_open });
			}

			if (Constants.left_b_state && !Constants.left_b_door
					&& Constants.right_b_state && !Constants.right_b_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_state_open,
						R.drawable.right_b_state });
			}
			// Same-side case: left front door with left rear state gives
			// left_rear_window_left_front_door, with home_0010009 as the second entry.
			if (Constants.left_b_state && !Constants.left_b_door
					&& Constants.left_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_rear_window_left_front_door,
						R.drawable.home_0010009 });
			}

			if (Constants.left_b_state && !Constants.left_b_door
					&& Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_state_open,
						R.drawable.right_f_door_open });
			}

			if (Constants.left_b_state && !Constants.left_b_door
					&& Constants.right_b_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_state_open,
						R.drawable.right_b_door_open });
			}
		}
		
		public void rightFState(){
			// Pairs the right front state, with its door clear, with one other flag. Its first two
			// branches test the same pairings as leftBState and leftFState, so those lists are set
			// again after leftBState has run.
			if (Constants.left_b_state && !Constants.left_b_door
					&& Constants.right_f_state && !Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_state_open,
						R.drawable.right_f_state_open });
			}

			if (Constants.left_f_state && !Constants.left_f_door
					&& Constants.right_f_state && !Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_state_open,
						R.drawable.right_f_state_open });
			}
			if (Constants.right_f_state && !Constants.right_f_door
					&& Constants.left_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_door_open,
						R.drawable.right_f_state_open });
			}
			if (Constants.right_f_state && !Constants.right_f_door
					&& Constants.left_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_door_open,
						R.drawable.right_f_state_open });
			}
			// The left entry is chosen by a nested conditional. With left_f_state false,
			// left_b_state true and left_b_door false it is left_b_state_open; with neither left
			// state set it falls back to home_0010000.
			if (Constants.right_f_state && !Constants.right_f_door
					&& Constants.right_b_door) {
				setFlipperImageList(new int[] {
						Constants.left_f_state && !Constants.left_f_door ? R.drawable.left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.left_b_state_open : R.drawable.home_0010000,
						R.drawable.right_f_state_b_door_open });
			}
		}
		
		public void rightBState(){
			// Pairs the right rear state, with its door clear, with one other flag; as the last of
			// the four helper blocks, its matches replace lists from the three before it.
			if (Constants.right_b_state && !Constants.right_b_door
					&& Constants.left_f_state && !Constants.left_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_state_open,
						R.drawable.right_b_state });
			}

			if (Constants.right_b_state && !Constants.right_b_door
					&& Constants.left_b_state && !Constants.left_b_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_state_open,
						R.drawable.right_b_state });
			}

			if (Constants.right_b_state && !Constants.right_b_door
					&& Constants.left_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_f_door_open,
						R.drawable.right_b_state });
			}

			if (Constants.right_b_state && !Constants.right_b_door
					&& Constants.left_b_door) {
				setFlipperImageList(new int[] {
						R.drawable.left_b_door_open,
						R.drawable.right_b_state });
			}

			// Same-side case: right front door with right rear state uses the combined
			// right_b_state_door_open image, with home_0010000 as the first entry.
			if (Constants.right_b_state && !Constants.right_b_door
					&& Constants.right_f_door) {
				setFlipperImageList(new int[] {
						R.drawable.home_0010000,
						R.drawable.right_b_state_door_open });
			}
		}
}
