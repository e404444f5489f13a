/*
 * Chooses which pair of car drawables the fragment's image view shows, based on the global door
 * and state flags in Constants, and displays one entry of that pair. The constructor runs init(),
 * which clears Constants.mCarVehicleSliding and then walks a long, fixed sequence of flag checks.
 * Each matching check stages a two-entry resource array in mBgListS through
 * setFlipperImageList(int[]) or setFlipperImageListRight, so the last match decides. The
 * leftFState, leftBState, rightFState and rightBState helpers are steps within that sequence. The
 * no-argument setFlipperImageList() then applies the staged array: it copies it into the
 * fragment's mBgList and maxNum, sets mIndexHelpPic from Constants.mLeftRightFState and shows that
 * entry in mFlipper.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

public class MPVTrunkTurnLightsOpen {
	/**
	 * View that the apply step writes the selected resource into; it shows one entry of the pair
	 * at a time.
	 */
	private ImageView mFlipper;
	/**
	 * Owner of the shared display state this class writes (mBgList, maxNum, mIndexHelpPic); its
	 * activity is also the context for views built by addImageByID.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Staged resource array, replaced by every staging call so only the last one counts. It stays
	 * null until the first staging call, and a null value makes the apply step leave the
	 * fragment's mBgList and maxNum as they were.
	 */
	int[] mBgListS = null;

	/**
	 * Constructing the object runs the whole selection and shows an image, so the fragment fields
	 * and Constants flags must already be set. When no flag is set, the fallback stages the
	 * fragment's mBgList, which then must be non-null for the apply step to index it.
	 */
	public MPVTrunkTurnLightsOpen(ImageView mFlipper,
			ForgSmtCarHomeFragment mForgSmtCarHomeFragment) {
		this.mFlipper = mFlipper;
		this.mForgSmtCarHomeFragment = mForgSmtCarHomeFragment;
		init();
	}

	/**
	 * Builds a standalone ImageView for one resource, using the fragment's activity as context;
	 * adjustViewBounds lets the view resize its bounds to keep the drawable's aspect ratio.
	 */
	private View addImageByID(int resId) {
		ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(resId);
		img.setAdjustViewBounds(true);
		return img;
	}

	/**
	 * Only stages the array and marks index 0; nothing is shown until setFlipperImageList() runs,
	 * and that call replaces the index with Constants.mLeftRightFState.
	 */
	public void setFlipperImageList(int[] bgList) {
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		mBgListS = bgList;
	}

	/**
	 * Same staging as setFlipperImageList(int[]) but marks index 1; the mark is likewise replaced
	 * when the staged array is applied.
	 */
	public void setFlipperImageListRight(int[] bgList) {
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		mBgListS = bgList;
	}

	/**
	 * Applies whatever is staged. If nothing has been staged and the fragment's mBgList is null,
	 * the array access at the end fails.
	 */
	public void setFlipperImageList() {
		// init() clears this flag on entry, so it reads false only while the checks run and true
		// once an image has been applied.
		Constants.mCarVehicleSliding = true;
		if (mBgListS != null) {
			// The fragment keeps a reference to the staged array; maxNum follows its length, which
			// is 2 for every array built in this class.
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// The index comes from the global mLeftRightFState, not from the staging call, so it must
		// lie within the array: with the two-entry pairs used here only 0 or 1 fit, and any other
		// value throws ArrayIndexOutOfBoundsException on the next line.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Only the single resource at the chosen index is shown; the other entry of the pair stays
		// in mBgList for the fragment to use.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}

	/**
	 * Picks the image pair for the current door/state flags. Later matching
	 * checks override earlier ones, so the most specific combination wins.
	 */
	public void init() {
		// Cleared before any check runs; the apply step at the end sets it back to true, as does
		// the fallback branch.
		Constants.mCarVehicleSliding=false;
		// light_state and trunk_State are read here and in the fallback test at the end, which
		// keeps this pair when no door or state flag is set.
		if (Constants.light_state && Constants.trunk_State) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_open });
		} 
		// Single right-side flags stage through setFlipperImageListRight and mark index 1, while
		// single left-side flags below use index 0; either mark is later replaced by
		// Constants.mLeftRightFState in the apply step.
		if (Constants.right_f_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		} 
		if (Constants.right_b_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		} 
		if (Constants.left_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_open });
		} 
		if (Constants.left_f_state) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_open });
		} 

		// Door checks come after the matching state checks, so when a door's state flag and door
		// flag are both set, the door pair replaces the state pair. Example: with only
		// left_f_state and left_f_door set, the left_f_state check above stages its pair, then the
		// left_f_door check below stages the door pair; no later check matches just those two
		// flags, so the door pair is applied.
		if (Constants.right_b_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_back_door_open });
		}
		if (Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_open });
		}
		if (Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_f_door_open

			});
		} 
		if (Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_open });
		}
		// Example: right_f_state and right_b_state with no doors open stage the right_f_state
		// pair, then the right_b_state pair, then this combined pair. No later check matches these
		// two flags alone, so this pair is shown unless a left flag is also set.
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open }); 
		}

		
		// Example: left_b_door and right_f_state alone stage the right_f_state pair (index 1),
		// then the left_b_door pair, then this mixed pair; none of the later checks matches only
		// these two flags, so this pair is applied.
		if( Constants.left_b_door &&  Constants.right_f_state && !Constants.right_f_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		}
		
		// Left_BackState And Left_FrontState open
		if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_open });
		}
	
		//left
		leftFState();
		leftBState();
		
		//right
		rightFState();
		rightBState();
		
		//Front_Door And Back_Door
		if (Constants.right_f_door && Constants.left_f_door ) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open });
		}
		if(Constants.right_b_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open});
		}
		// Left_BackDoor And Right BackDoor
		if(Constants.right_b_door && Constants.left_b_door) {
			setFlipperImageList(new int[] { 
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open});
		}
		//Left_Back And Right_Front
		if( Constants.right_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open });
		}
		//Left_F And Left_B
		if (Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_open  });
		}
		//Right_F And Right_B
		if (Constants.right_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open });
		}
		//Right_F And Right_B And Left_F
		if (Constants.right_f_door && Constants.right_b_door  && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open });
		}
		//Right_F And Right_B And Left_B
		if (Constants.right_f_door && Constants.right_b_door  && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open  });
		}
		//Left_F And Left_B And Right_F
		if (Constants.left_f_door && Constants.left_b_door  && Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open});
		}
		//Left_F And Left_B And Right_B
		if (Constants.left_f_door && Constants.left_b_door  && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open });
		}

		// Here and in each remaining check of init, a state flag is tested together with the
		// negated door flag of the same door, so an open door keeps the state-only picture from
		// being chosen for that door.
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		}
		if (Constants.right_b_state && !Constants.right_b_door  && Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state  });
		}
		if (Constants.left_f_door && Constants.right_b_state  && Constants.right_f_door && !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open });
		}
		//Left_B And Right_b And Right_f
		if (Constants.left_b_door && Constants.right_b_state  && Constants.right_f_door && !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open });
		}

		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door &&  
			Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		}
		if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		}
		
		if (Constants.right_f_state && !Constants.right_f_door  && Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open});
		}
		// only left_B and right_f_b 
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open});
		}
		if(Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && 
			!Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open});
		}
		if( Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door && Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open});
		}

	     //left_F open and right_b_f open 
		if( Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && 
			!Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open});
		}
		if( Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open});
		}
		if(Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open
			});
		}
		if(Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open
			});
		}
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		}
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {				
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		}
		if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open });
		}
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		}
		if(Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open });
		}
		if(Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open });
		}
		if(Constants.right_f_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open });
		}
		if (Constants.right_b_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open
			});
		}
	
		
		
		// An open left_f_door with left_b_state uses the combined back-state-and-door drawable for
		// the left entry; the right entry depends on which right door is open.
		if (Constants.left_f_door && Constants.left_b_state && Constants.right_f_door && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open});
		}
		if(Constants.left_f_door && Constants.left_b_state && Constants.right_b_door && !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open});
		}
		//right_f_firstState and right_b firstState
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		} 
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open});
		}
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		}
		
		if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door && Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open });
		}
		if(Constants.right_b_state && Constants.right_f_door && Constants.left_f_door && Constants.left_b_door && !Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open });
		}
		if(!Constants.right_f_door  && Constants.right_f_state && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door ){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open });
		}
		
		if(!Constants.left_b_door && Constants.left_b_state &&Constants.left_f_door && Constants.right_f_door && Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open});
		}
		// Example: all four state flags with every door closed also match many earlier checks,
		// such as the one pairing both left states with the right front state. This check and the
		// identical one further down come later, so the both-sides state pair is what gets
		// applied.
		if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door && Constants.right_b_state &&
				Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		}

		if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
			setFlipperImageList(new int[] { 	
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open });
		}
		if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open });
		}
		if (  Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door ) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });
		}

		if(Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state  && !Constants.left_b_door){
			setFlipperImageList(new int[]{
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open
			});
		}
		if(Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_b_door && Constants.left_f_door && Constants.  left_b_state){
			setFlipperImageList(new int[]{
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,	
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open
			});
		}

		if(!Constants.right_f_door && Constants.right_b_door && Constants.right_f_state && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			setFlipperImageList(new int[]{
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open	
			});
		}
		if(!Constants.right_b_door && Constants.right_f_door && Constants.right_b_state && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
			setFlipperImageList(new int[]{
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open
				});
		}

	 	if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_state  && !Constants.left_f_door&& !Constants.left_b_door) {
		
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open });

		}
	 	
	 	if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door){
	 		setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open
	 		});
	 	}
	 	
	 	if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door){
	 		setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open
	 		}); 
	 	}

	 	if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_door && Constants.left_f_state && !Constants.left_f_door){
	 		setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open
	 		});
	 	}
	 	
	 	if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door){
	 		setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open
	 		});
	 	}
	 	
	 	if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door){
	 		setFlipperImageList(new int[] { 
					R.drawable.mpv_car_lights_trunk_left_b_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open
	 		});
	 	}
	 	
	 	if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
	 		setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right__b_f_state_open
	 		});
	 	}
	 	
	 	// After this only the fallback remains, and it is skipped when any door flag is set, so
	 	// all four doors open always ends with this pair regardless of the state flags.
	 	if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door){
	 		setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_b_door_open
	 		});
	 	}
	 	
		// Nothing open: fall back to the fragment's current image list
		 if (Constants.left_b_state || Constants.left_f_state || Constants.right_b_state || Constants.right_f_state || Constants.right_f_door || Constants.right_b_door 
				 || Constants.left_f_door || Constants.left_b_door || (Constants.light_state && Constants.trunk_State)) {
		 } else {
				// Reached only when every door and state flag is false and light_state and
				// trunk_State are not both true, so no check in this run has staged anything.
				Constants.mCarVehicleSliding = true;
				// Stages the fragment's own current array, so the apply step below reassigns
				// mBgList to itself, recomputes maxNum from its length and redisplays from it.
				setFlipperImageList(mForgSmtCarHomeFragment.mBgList);  
		}

		// Runs on every path, applying the last staged pair and setting mCarVehicleSliding back to
		// true.
		setFlipperImageList();
	}

	/**
	 * Combinations that include left_f_state. Like the other helpers it only stages a pair, and
	 * because init calls it before leftBState, rightFState and rightBState, a match in those can
	 * replace its pick.
	 */
	public void leftFState(){
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		}
		// Unlike the other checks in this helper, this one does not require the doors to be
		// closed, so it also matches when left_f_door or right_b_door is set; later checks in init
		// can still replace its pick.
		if (Constants.left_f_state && Constants.right_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		}
		// The left front state together with an open left back door uses the combined
		// state-and-door drawable as the left entry, paired with mpv_car_lights_trunk_open.
		if (Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_door_open,
					R.drawable.mpv_car_lights_trunk_open });
		}
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open });
		} 	
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open });
		}
	}
	
	/**
	 * Combinations that include left_b_state. It runs after leftFState inside init, so where both
	 * helpers match the same flags, this one's pick is kept unless a later check replaces it.
	 */
	public void leftBState(){
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open});
		}
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		}
		// The condition also needs left_f_door, so it stages the left drawable for the back state
		// with the front door open rather than the plain back-state drawable.
		if (Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_door_open,
					R.drawable.mpv_car_lights_trunk_open });
		}
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_door_open });
		}	
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_back_door_open });
		}
	}
	
	public void rightFState(){
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {	
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		}
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		}
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_f_state_open });
		} 	
		// Example: right_f_state and right_b_door alone stage the right_f_state pair, then the
		// right back door pair, then this combined right state-and-door pair. No later check in
		// init matches only those two flags, so this pair is applied.
		if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_f_state_door_open });
		} 
		
	}
	/**
	 * Right back state combinations; this is the last helper init calls, so among the helpers its
	 * picks take precedence.
	 */
	public void rightBState(){
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_f_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		} 
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_left_b_state_open,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		}
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_f_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state 
			});
		} 
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
			setFlipperImageList(new int[] {	
					R.drawable.mpv_car_lights_trunk_left_b_door_open,
					R.drawable.mpv_car_lights_trunk_right_b_state });
		}
		// Right back state with the right front door open. The left entry is
		// mpv_car_lights_trunk_open_left_colse, the same left drawable the single right-side
		// checks in init stage.
		if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.mpv_car_lights_trunk_open_left_colse,
					R.drawable.mpv_car_lights_trunk_right_b_state_door_open });
		}
	}
	
}
