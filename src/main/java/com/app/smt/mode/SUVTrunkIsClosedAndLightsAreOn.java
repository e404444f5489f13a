/*
 * Builds a two-image pair from the static door and window flags in Constants and shows one image
 * of that pair in an ImageView on the car home fragment. init, called from the constructor, tests
 * flag combinations in a fixed order: single openings, same-side pairs, the four per-position
 * helpers, cross-side pairs, then three- and four-opening combinations. Each match replaces the
 * pending array, so the last matching check decides the pair. The no-argument setFlipperImageList
 * then copies that array into the fragment's mBgList and maxNum. It sets the fragment's shared
 * mIndexHelpPic from Constants.mLeftRightFState and loads that entry into the view.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * Every array passed in here has two entries. Position 0 holds a left_* drawable or
 * light_state_trunk, and position 1 holds a right_* drawable or light_state_trunk_1, so one entry
 * of the pair can change without the other.
 */
public class SUVTrunkIsClosedAndLightsAreOn {

	/**
	 * Target view whose image resource is replaced when the pending array is committed.
	 */
	private ImageView mFlipper;
	/**
	 * Fragment whose fields mBgList, maxNum and mIndexHelpPic are read and written directly, so
	 * this class and the fragment share that state.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;

	/**
	 * The Constants flags must already be set before construction, because init reads them at once
	 * and writes the resulting image into the view.
	 */
	public SUVTrunkIsClosedAndLightsAreOn(ImageView flipper, ForgSmtCarHomeFragment mForgSmtCarHomeFragment) {
		mFlipper =flipper;
		this.mForgSmtCarHomeFragment = mForgSmtCarHomeFragment;
		init();
	}


	/**
	 * Builds a standalone ImageView on the fragment's activity and sets a drawable on it;
	 * adjustViewBounds lets the view resize to keep the drawable's aspect ratio.
	 */
	private View addImageByID(int id) {
		ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}

	/**
	 * Pending image pair, held until the no-argument setFlipperImageList copies it to the
	 * fragment; each call of either setter overwrites it, so only the latest array survives.
	 */
	int[] mBgListS = null;

	/**
	 * Stores the array as pending and sets the fragment index to 0. Nothing is shown until the
	 * no-argument overload runs.
	 */
	public void setFlipperImageList(int[] arrays) {
		mBgListS = arrays;
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
	}

	/**
	 * Same as the other setter, but it sets the fragment index to 1.
	 */
	public void setFlipperImageListRight(int[] arrays) {
		mBgListS = arrays;
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
	}
	
	

	/**
	 * Commits the pending pair and shows one image. It must run after a setter, or after mBgList
	 * already holds an array, or the image lookup has no array to read.
	 */
	public void setFlipperImageList() {
		Constants.mCarVehicleSliding = true;
		// A null pending array leaves the fragment's previous mBgList and maxNum in place. After
		// init this is never null, because init always stores an array first.
		if (mBgListS != null) {
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// The index written by the setters is replaced here by Constants.mLeftRightFState, so that
		// value must fall within the committed array. With the two-entry arrays used here that
		// means 0 or 1; anything else throws ArrayIndexOutOfBoundsException on the next line.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}

	/**
	 * Checks run from the simplest case to the most specific, and every match overwrites the
	 * pending pair. A broad check early on is therefore overruled by any later, narrower check
	 * that also matches. Reordering these blocks changes which image pair wins.
	 */
	public void init() {
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		// Default pair for when no flag is set: light_state_trunk on the left and
		// light_state_trunk_1 on the right.
		setFlipperImageList(new int[] { R.drawable.light_state_trunk, R.drawable.light_state_trunk_1 });
		
		
		
		// Single right-side openings keep light_state_trunk at position 0 and swap only position
		// 1.
		if(Constants.right_f_state){
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {R.drawable.light_state_trunk, R.drawable.light_state_right_f_state_open});
		}
		
		if(Constants.right_b_state){
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {R.drawable.light_state_trunk, R.drawable.light_state_right_b_state});
		}
		
		// Single left-side openings swap only position 0 and keep light_state_trunk_1 at position
		// 1.
		if(Constants.left_b_state){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_trunk_1});
		}
		
		if(Constants.left_f_state){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_trunk_1});
		}
		
		
		// A door check comes after the window check for the same position, so an open door
		// overrides an open window there.
		if(Constants.right_b_door){
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {R.drawable.light_state_trunk, R.drawable.light_right_back_door_open});
		}
		
		if(Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_state_trunk_1});
		}
		
		
		if(Constants.right_f_door){
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {R.drawable.light_state_trunk, R.drawable.light_right_f_door_open});
		}
		
		if(Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_trunk_1});
		}
		
		
		
		//左前后窗打开
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door){
		    // The door flags must be false because an open door on that side is drawn by a
		    // different image.
		    setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_trunk_1});	
		}
		
		
		
		//右前后窗打开
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door){
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		    setFlipperImageListRight(new int[] {R.drawable.light_state_trunk, R.drawable.light_state_right__b_f_state_open});	
		}
		
		
		
		// The four helpers combine one window at a time with another opening. They run before the
		// cross-side door pairs below, which may overwrite their result.
		leftFState();
		leftBState();
		rightFState();
		rightBState();
		
		
		
		// The ternary shows the combined left rear door and left front window image when the left
		// front window is also open. Otherwise it shows the plain left rear door image.
		if(Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door){
		    setFlipperImageList(new int[] {Constants.left_f_state && !Constants.left_f_door ? R.drawable.light_state_left_rear_door_left_front_window : R.drawable.light_state_left_b_door_open, R.drawable.light_state_right_f_state_open});	
		}
		
		
		// Cross-side door pairs: each puts a left door image at 0 and a right door image at 1,
		// replacing any single-side pair chosen earlier.
		if(Constants.right_f_door&&Constants.left_f_door){
		    setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_right_f_door_open});	
		}
		
		
		
		if(Constants.right_b_door&&Constants.left_f_door){
		    setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_right_back_door_open});	
		}
		if(Constants.right_b_door&&Constants.left_b_door){
		    setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_right_back_door_open});	
		}
		if(Constants.right_f_door&&Constants.left_b_door){
		    setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_right_f_door_open});	
		}
		// Both doors on one side use a single image for that side, and the opposite slot keeps the
		// trunk default.
		if(Constants.left_f_door&&Constants.left_b_door){
		    setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_trunk_1});	
		}
		
		if(Constants.right_f_door&&Constants.right_b_door){
		    setFlipperImageList(new int[] {R.drawable.light_state_trunk, R.drawable.light_state_right_f_b_door_open});	
		}
		
		
		
		
		
		threeCombinationStates();
		
		fouCombinationStates();
		
		
		// Only this call changes the view; all the calls before it only update the pending array.
		setFlipperImageList();
		
	}

	/**
	 * Covers three open positions. Window conditions always pair a state flag with the negated
	 * door flag at the same position, because an open door there takes a door image instead.
	 */
	public void threeCombinationStates(){
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right__b_f_state_open});	
		}
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_right_f_state_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_f_state_open});	
		}
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_f_b_door_open});	
		}
		
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right__b_f_state_open});	
		}
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_f_b_door_open});	
		}
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_right_b_state});	
		}
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_f_state_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right_f_state_b_door_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_f_state_b_door_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_f_state_b_door_open});	
		}
		
		// Left front window with left rear door uses the combined left image. This overrides the
		// [combined, trunk_1] pair that leftFState set earlier, adding the right-door image at
		// position 1.
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_door_left_front_window, R.drawable.light_right_f_door_open});	
		}
		
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_door_left_front_window, R.drawable.light_right_back_door_open});	
		}
		
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right_f_b_door_open});	
		}
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_state_right_f_b_door_open});	
		}
		if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_right_f_door_open});	
		}
		
		if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_right_back_door_open});	
		}
		
		
		//左后车窗开+左前车门打开+右前车门打开
		if(Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door ){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_right_f_door_open});	
		}
		
		//右后车窗开+右前车门打开+左后车门打开
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_state_right_b_state_door_open});	
		}
		
		//左后车窗开+左前车门打开+右后车门打开
		if(Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door ){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_right_back_door_open});	
		}
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&& Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right_b_state_door_open});	
		}
		
		if(Constants.right_f_door&&Constants.right_b_door&& Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_f_b_door_open});	
		}
		
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			// When the left rear door is also open, the combined left image is used, so this one
			// check covers both the three- and four-opening cases.
			setFlipperImageList(new int[] {Constants.left_b_door ? R.drawable.light_state_left_rear_door_left_front_window : R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_f_b_door_open});	
		}
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_b_state});	
		}
		
		
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right__b_f_state_open});	
		}
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_state_right__b_f_state_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_f_state_open});	
		}
		
	}
	
	/**
	 * Covers four or more open positions and runs after the three-opening checks, so a matching
	 * combination here replaces their result.
	 */
	public void fouCombinationStates(){
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_state_right_f_b_door_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_f_state_b_door_open});	
		}
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_b_state_door_open});	
		}
		
		// All four windows open with every door closed shows both combined window images.
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&
				Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_right__b_f_state_open});	
		}
		
		
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_door_left_front_window, R.drawable.light_state_right_f_state_b_door_open});	
		}
		
		
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_door_left_front_window, R.drawable.light_state_right_b_state_door_open});	
		}
		
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_state_right_b_state_door_open});	
		}
		
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_state_right__b_f_state_open});	
		}
		
		//右前车窗打开+右后车门打开+左前后车窗打开
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_right_f_state_b_door_open});	
		}

		//右前车门打开+右后车窗打开+左前后车窗打开
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_right_b_state_door_open});	
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_door_left_front_window, R.drawable.light_state_right__b_f_state_open});	
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_state_right_f_state_b_door_open});	
		}
		
		//右前后门打开+左前后车窗打开
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_f_state_open, R.drawable.light_state_right_f_b_door_open});	
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right__b_f_state_open});	
		}
		// All four doors open; because this is the last check, it decides the pair whenever all
		// four door flags are true.
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_b_door_open, R.drawable.light_state_right_f_b_door_open});	
		}
		
	}
	
	
	/**
	 * Combinations that include the left front window with its door closed, pairing it with a
	 * right-side opening or the left rear door.
	 */
	public void leftFState(){
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_f_state_open});	
		}
		
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_b_state&&!Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_b_state});	
		}
		
		// Left rear door plus left front window resets position 1 to trunk_1. Later cross-side
		// checks restore a right-side image if one applies.
		if(Constants.left_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_door_left_front_window, R.drawable.light_state_trunk_1});	
		}
		
		
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_right_f_door_open});	
		}
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_right_back_door_open});	
		}
		
	}
	
	/**
	 * Combinations that include the left rear window with its door closed.
	 */
	public void leftBState(){
		
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_f_state_open});	
		}
		
		
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_state&&!Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_b_state});	
		}
		
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right__b_f_state_open});	
		}
		
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_rear_window_left_front_door, R.drawable.light_state_trunk_1});	
		}
		
		// The ternary switches to the combined left-windows image when the left front window is
		// also open and its door closed.
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_door){
			setFlipperImageList(new int[] {Constants.left_f_state && !Constants.left_f_door ? R.drawable.light_state_left_b_f_state_open : R.drawable.light_state_left_b_state_open, R.drawable.light_right_f_door_open});	
		}
		
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {Constants.left_f_state && !Constants.left_f_door ? R.drawable.light_state_left_b_f_state_open : R.drawable.light_state_left_b_state_open, R.drawable.light_right_back_door_open});	
		}
		
	}
	
	
	/**
	 * Combinations that include the right front window with its door closed.
	 */
	public void rightFState(){
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_f_state_open});	
		}
		
		
		
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_f_state_open});	
		}
		
		
		
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right_f_state_open});	
		}
		
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right_f_state_open});	
		}
		
		// Right front window with right rear door puts the combined right image at position 1 and
		// resets position 0 to light_state_trunk. The later cross-side checks replace position 0
		// when a left opening applies.
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_trunk, R.drawable.light_state_right_f_state_b_door_open});	
		}
		
	}
	
	/**
	 * Combinations that include the right rear window with its door closed.
	 */
	public void rightBState(){
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_state_open, R.drawable.light_state_right_b_state});	
		}
		
		
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_b_state&&!Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_state_open, R.drawable.light_state_right_b_state});	
		}
		
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_f_door_open, R.drawable.light_state_right_b_state});	
		}
		
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_b_door){
			setFlipperImageList(new int[] {R.drawable.light_state_left_b_door_open, R.drawable.light_state_right_b_state});	
		}
		
		// The nested ternary picks the left slot by precedence. An open left front window comes
		// first, then an open left rear window, otherwise light_state_trunk. So with both left
		// windows open, only the left front image is shown here.
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door){
			setFlipperImageList(new int[] {Constants.left_f_state && !Constants.left_f_door ? R.drawable.light_state_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.light_state_left_b_state_open : R.drawable.light_state_trunk, R.drawable.light_state_right_b_state_door_open});	
		}
		
	}
	
}
