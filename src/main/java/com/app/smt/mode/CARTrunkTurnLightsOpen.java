/*
 * Picks which two-frame picture pair the car home fragment shows for the trunk-and-lights view,
 * based on the static window and door flags in Constants. The constructor runs init, which stages
 * a default pair and then goes through a long chain of independent if-tests. Each matching test
 * replaces the staged list, so the last matching test wins. Staging only records the array in
 * mBgListS. The no-argument setFlipperImageList then copies it into the fragment's mBgList and
 * maxNum and draws one frame on the ImageView. The fragment's public fields and the Constants
 * flags are shared state that this class both reads and writes.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * Each instance does its work at construction; calling init again re-reads the Constants flags and
 * redraws.
 */
public class CARTrunkTurnLightsOpen {

	/**
	 * ImageView that receives the chosen frame; it is written only in the no-argument
	 * setFlipperImageList.
	 */
	private ImageView mFlipper;
	/**
	 * Fragment whose mBgList, maxNum and mIndexHelpPic fields are overwritten here and whose
	 * activity gives the context for new views.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Pair staged by the last matching test; null until the first staging call, which init makes
	 * before any test, so after init it is never null.
	 */
	int[] mBgListS = null;
	public CARTrunkTurnLightsOpen(ImageView mFlipper,
			ForgSmtCarHomeFragment sForgSmtCarHomeFragment) {

		this.mFlipper = mFlipper;
		this.mForgSmtCarHomeFragment = sForgSmtCarHomeFragment;
		// Running init here means a new instance draws at once from the current Constants flags,
		// so those flags must be set before construction.
		init();
	}

	/**
	 * Builds an ImageView for a drawable, using the fragment's activity as context, so the
	 * fragment must be attached when this runs; adjustViewBounds lets the view resize to keep the
	 * drawable's aspect ratio.
	 */
	private View addImageByID(int id) {
		ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}

	/**
	 * Applies the staged pair: copying mBgListS into the fragment makes maxNum match the pair
	 * length, which is 2 for every list staged in this class, and then one frame is shown. It also
	 * sets the sliding flag to true, so after init the flag is true whichever branch matched.
	 */
	public void setFlipperImageList() {

		
		Constants.mCarVehicleSliding = true;
		
		// With nothing staged, the fragment keeps its current list, which must then be non-null
		// for the read below.
		if (mBgListS != null) {
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		
		
		
			// The frame index comes from Constants.mLeftRightFState and replaces the 0 or 1
			// written by the staging methods. It must be a valid index, 0 or 1 for the two-frame
			// lists here, or the array read below throws ArrayIndexOutOfBoundsException.
			mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
			
		
		// This is the only line in the class that changes what the ImageView shows; the staging
		// methods never draw.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);

	}

	/**
	 * Stages a pair with index 1 and records the list; nothing is drawn until the no-argument
	 * setFlipperImageList runs.
	 */
	public void setFlipperImageListRight(int[] bgListS) {
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		mBgListS = bgListS;
		
	}

	/**
	 * Overload that stages a pair with index 0; most tests in init use it, including ones whose
	 * pair changes only the right-side frame.
	 */
	public void setFlipperImageList(int[] bgListS) {

		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		mBgListS = bgListS;

	}

	/**
	 * Chooses the pair by order. The default is staged first, then single-opening tests run, then
	 * the four side helpers, then multi-opening combinations, so a more specific test placed later
	 * overrides a broader one that also matched. Only the final call draws.
	 */
	public void init() {

		// Cleared here and set again by the no-argument setFlipperImageList at the end, so it
		// reads false only while init is running.
		Constants.mCarVehicleSliding = false;

		
		// Default pair, kept when none of the tests below match.
		setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
				R.drawable.c_car_lights_trunk_open });
		//右前窗开启
		if (Constants.right_f_state) {
			// This index write is overwritten by setFlipperImageListRight on the next line, and
			// both are replaced again when the pair is applied.
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_f_state_open });

		}
		//右后窗开启
		if (Constants.right_b_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		//左后窗开启
		if (Constants.left_b_state) {
			// Left-side tests come after right-side ones. With a left and a right window both
			// open, the left pair staged here drops the right frame until a combined test or
			// helper below restages both.
			mForgSmtCarHomeFragment.mIndexHelpPic = 0;
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_open});

		}
		//左前窗开启
		if (Constants.left_f_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 0;
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_open });

		}

		// Single-door tests follow the single-window tests, so among these single tests the last
		// true one wins.
		if (Constants.right_b_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_back_door_open });

		}
		if (Constants.left_b_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 0;
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_open});

		}
		// Example: with only left_f_state and right_f_door set, this replaces the left front
		// window pair staged above, and leftFState later replaces it again with a pair showing
		// both the left front window and the right front door.
		if (Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_f_door_open });

		}
		if (Constants.left_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 0;
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_open});

		}
		//右后窗开启 右前窗开启没有开启车门
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door)
		{
			// Both right windows are open with neither right door, so one combined right frame
			// replaces the separate single-window pairs staged above.
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right__b_f_state_open });
		 
		} 
	
		//左后车门开启 右前窗开启无开启车门
		if(Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door)
		{
			mForgSmtCarHomeFragment.mIndexHelpPic = 0;
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		 
		} 
			
		//左后窗开启 左前窗开启 没有开车门
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door)
		{
			// Unlike its neighbours, this block writes no index; the staging call sets 0 itself.
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
					R.drawable.c_car_lights_trunk_open });
		}
		
		// The side helpers run after the single and paired tests but before the larger
		// combinations, so any combination below that also matches overrides what they stage.
		leftFState();
		leftBState();
		rightFState();
		rightBState();
		
		
	
		
	
		//右前车门开启 左前车门开启
		if(Constants.right_f_door&&Constants.left_f_door)
		{
			// With only both front doors open, the single-door tests leave the left front door
			// pair staged, and this test replaces it with a pair showing both doors. Every later
			// test needs another flag, so this pair is final in that case.
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_f_door_open });
		 
		} 
		//右后车门开启 左前车门开启
		if(Constants.right_b_door&&Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_back_door_open });
		 
		} 
	//左后车门  右后车门
		if(Constants.right_b_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_back_door_open });
		 
		} 
	//左后车门  右前车门
		if(Constants.right_f_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_f_door_open });
		} 
	//左前 、左后 车门开启
		if(Constants.left_f_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
					R.drawable.c_car_lights_trunk_open });
		} 
		
		//右前 、右后 车门开启
		if(Constants.right_f_door&&Constants.right_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_f_b_door_open });
		}
		
		//右前 、右后 、左前车门开启
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door)
		{
			// Three-door tests follow the two-door ones so they override them. With both right
			// doors and the left front door open, the two-door tests above also match, but this
			// one runs later and wins.
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_f_b_door_open });
		} 
		//右前 、右后 、左后车门开启
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_f_b_door_open });
		} 
	
		//左前 、左后 、右前车门开启
		if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
					R.drawable.c_car_lights_trunk_right_f_door_open });
		} 	
			//左前 、左后 、右后车门开启
		if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door)
			{
				setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
						R.drawable.c_car_lights_trunk_right_back_door_open });
			} 	

		// From here on, tests mix open windows with open doors; the negated door flags keep a
		// window-only frame from being chosen for a side whose door is also open.
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		} 	
		
		// Right rear window with both left doors open; the right rear door must be closed,
		// otherwise the door tests decide the right frame.
		if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		} 	
		if(Constants.left_f_door&&Constants.right_b_state&&Constants.right_f_door&&!Constants.right_b_door)
		{
			
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_b_state_door_open });
		} 	
		if(Constants.left_b_door&&Constants.right_b_state&&Constants.right_f_door&&!Constants.right_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_b_state_door_open });
		} 	
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right__b_f_state_open });
		}
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		
		if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_door&&Constants.right_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_f_b_door_open });
		}
		
		// Same test and pair as an earlier block, so a match here restages an identical list.
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right__b_f_state_open });
		}
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_f_b_door_open });
		}
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right__b_f_state_open });
		}
	 	//10. 右前车门开启   左前视窗开启
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_b_state_door_open });
		}
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_f_state_door_open });
		}
	 	//11. 右前窗开启  右后车门开启   左前车门开启
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_f_state_door_open });
		}
		
		//开启右前窗 右后窗
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right__b_f_state_open });
		}
		
		//右前 右后窗开启   左后窗开启
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_b_state&&!Constants.left_b_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right__b_f_state_open });
		}
	 
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_f_state_door_open });
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_door&&!Constants.left_f_door)
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
	if(Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
	{
		setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
				R.drawable.c_car_lights_trunk_right_back_door_open });
	}
	if(Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
	{
		setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
				R.drawable.c_car_lights_trunk_right_f_door_open });
	}
// Left front window plus left rear door uses the combined left window-and-door frame, here paired
// with the right front door frame.
if(Constants.right_f_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_door_open });
}
if(Constants.right_b_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right_back_door_open });
}
if(Constants.left_f_door&&Constants.left_b_state&&Constants.right_f_door&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_door_open });
}

if(Constants.left_f_door&&Constants.left_b_state&&Constants.right_b_door&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
			R.drawable.c_car_lights_trunk_right_back_door_open });
}
if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}

if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}


if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_door&&!Constants.left_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}
if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
			R.drawable.c_car_lights_trunk_right_f_state_door_open });
}

if(Constants.right_b_state&&Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door&&!Constants.right_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
			R.drawable.c_car_lights_trunk_right_b_state_door_open });
}
if(!Constants.right_f_door&&Constants.right_f_state&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
			R.drawable.c_car_lights_trunk_right_f_state_door_open });
}


if(!Constants.left_b_door&&Constants.left_b_state&&Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_b_door_open });
}

//右前右后窗开启 左前左后窗开启
if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}
if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right_b_state_door_open });
}

if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_state_door_open });
}



// Same test and pair as an earlier block, so a match here restages an identical list.
if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_door&&!Constants.left_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}


if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}

if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&!Constants.left_b_door&&Constants.left_f_door&&Constants.left_b_state)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_state_door_open });
}

if(!Constants.right_f_door&&Constants.right_f_state&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
			R.drawable.c_car_lights_trunk_right_f_state_door_open });
}


if(!Constants.right_b_door&&Constants.right_f_door&&Constants.right_b_state&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
			R.drawable.c_car_lights_trunk_right_b_state_door_open });
}

//右前右后窗开启 左前左后窗开启
if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
{
	// Same test and pair as the all-windows block above, so the result is unchanged when it
	// matches.
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}

if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
			R.drawable.c_car_lights_trunk_right_f_state_door_open });
}

if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
			R.drawable.c_car_lights_trunk_right_b_state_door_open });
}

if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_door&&Constants.left_f_state&&!Constants.left_f_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_b_door_open });
}

if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
			R.drawable.c_car_lights_trunk_right_f_b_door_open });
}
if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_f_state_open,
			R.drawable.c_car_lights_trunk_right_f_b_door_open });
}



if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
			R.drawable.c_car_lights_trunk_right__b_f_state_open });
}

// Last door test. The only test after it needs every flag false, so this pair is final whenever
// all four doors are open, whatever the window flags say.
if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door)
{
	setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_b_door_open,
			R.drawable.c_car_lights_trunk_right_f_b_door_open });
}

		
		
		
	 	//无开启车窗和车门
		if (!Constants.left_b_state&&!Constants.left_f_state&&!Constants.right_b_state&&!Constants.right_f_state&&!Constants.right_f_door&&!Constants.right_b_door&&!Constants.left_f_door&&!Constants.left_b_door) 
		{
			
			Constants.mCarVehicleSliding = true;
			
			// This keeps the trunk-and-lights pair staged above. Only when nothing was staged does
			// it re-stage the fragment's own current list, so the picture stays on the existing list.
			setFlipperImageList(mBgListS != null ? mBgListS : mForgSmtCarHomeFragment.mBgList);
		}
		// The only draw in init: it applies whichever pair was staged last, with the index from
		// Constants.mLeftRightFState.
		setFlipperImageList();

	}


	/**
	 * Pairs for the left front window combined with another opening. Within the method the last
	 * true test wins, and any combination in init after the call overrides them all.
	 */
	public void leftFState()
	{
		
		if (Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		
		// This test has no door checks, so it can match even when a door beside either window is
		// open; later tests here or in init may replace it.
		if (Constants.left_f_state&&Constants.right_b_state) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		
		// Left front window with the left rear door open uses a combined left-side frame and the
		// plain open trunk on the right.
		if (Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_door_open,
					R.drawable.c_car_lights_trunk_open });
		}
		
		if (Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_f_door_open });
		}
		if (Constants.left_f_state&&!Constants.left_f_door&&Constants.right_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_back_door_open });
		}
	
	}
	
	
	/**
	 * Same pattern for the left rear window. Its tests overlap the other helpers, and the helper
	 * called later in init takes priority when both match.
	 */
	public void leftBState()
	{
		if (Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		if (Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_state&&!Constants.right_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		
		// The left front door combined with the left rear window gives one merged left frame; the
		// right side keeps the plain trunk frame.
		if (Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_door_open,
					R.drawable.c_car_lights_trunk_open });
		}
		if (Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_f_door_open });
		}
		if (Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_back_door_open });
		}
	}
	/**
	 * The first two tests repeat ones in leftBState and leftFState with the same pairs, so when
	 * they match they restage identical lists.
	 */
	public void rightFState()
	{
		if (Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		if (Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		if (Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_f_state_open });
		}
		// With the right rear door open, the right frame combines the front window and the door,
		// and the left side keeps the default left frame.
		if (Constants.right_f_state&&!Constants.right_f_door&&Constants.right_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_f_state_door_open });
		}
		
	}
	
	/**
	 * Runs last of the four helpers, so its matches take priority over theirs; its second test
	 * repeats one from leftBState with the same pair.
	 */
	public void rightBState()
	{
		if (Constants.left_f_state&&!Constants.left_f_door&&Constants.right_b_state&&!Constants.right_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_state_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		if (Constants.left_b_state&&!Constants.left_b_door&&Constants.right_b_state&&!Constants.right_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_state_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		if (Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_f_door_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		if (Constants.right_b_state&&!Constants.right_b_door&&Constants.left_b_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_left_b_door_open,
					R.drawable.c_car_lights_trunk_right_b_state });
		}
		
		// Mirror of the right front window case: right rear window plus right front door gives a
		// combined right frame, and the left side stays default.
		if (Constants.right_b_state&&!Constants.right_b_door&&Constants.right_f_door) 
		{
			setFlipperImageList(new int[]{ R.drawable.c_car_lights_trunk_open_left_colse,
					R.drawable.c_car_lights_trunk_right_b_state_door_open });
		}
		
	}
}
