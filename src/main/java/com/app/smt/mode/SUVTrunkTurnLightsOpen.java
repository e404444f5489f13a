/*
 * Chooses which pair of car-status drawables the home fragment's image view shows, based on the
 * static window, door, light and trunk flags held in Constants. The constructor stores the view
 * and the fragment, then runs init. init tests flag combinations in a fixed order, and each match
 * builds a two-image list and stages it through one of the one-argument setters, so the last
 * matching test decides the pair. The helpers leftFState, leftBState, rightFState and rightBState
 * run the same kind of tests from the middle of init. At its end, init calls the no-argument
 * setFlipperImageList, which copies the staged list into the fragment's mBgList and maxNum and
 * shows the entry picked by Constants.mLeftRightFState.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * Keeps no flag state of its own; the flags are read only while init runs, so the shown image
 * reflects them as they were when init last ran.
 */
public class SUVTrunkTurnLightsOpen {

	/**
	 * View whose image resource is replaced only at init's final commit step; all earlier steps
	 * only stage a list.
	 */
	private ImageView mFlipper;

	/**
	 * The fragment supplies both the Activity used to create views and the public fields this
	 * class writes; it must be assigned before init runs, because init dereferences it.
	 */
	public SUVTrunkTurnLightsOpen(ImageView flipper, ForgSmtCarHomeFragment context ) {
		mFlipper = flipper;
		mForgSmtCarHomeFragment = context;

		// Running init here means constructing the object immediately updates the fragment's
		// fields and the view, so the flags in Constants must already hold their current values.
		init();
	}
	/**
	 * List staged by the latest one-argument setter call; it is null until a setter runs, and
	 * because it is an instance field, a later init call starts from whatever an earlier call left
	 * here.
	 */
	int [] mBgListS =null;
	/**
	 * Fragment whose public fields act as this class's output: mBgList holds the images, maxNum
	 * their count and mIndexHelpPic the position to show.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	private View addImageByID(int id) {
		
		ImageView image = new ImageView(mForgSmtCarHomeFragment.getActivity());
		image.setImageResource(id);
		image.setAdjustViewBounds(true);
		return image;
	}
	/**
	 * Stages a list for the default position: index 0 goes to the fragment at once, while the list
	 * waits in mBgListS until the no-argument overload copies it. Calling it again replaces the
	 * staged list, which is how later branches of init override earlier ones.
	 */
	public void setFlipperImageList(int[] bgList){
		mForgSmtCarHomeFragment.mIndexHelpPic =0;
		mBgListS = bgList;
	};

	/**
	 * Same as the default setter but writes index 1; the no-argument overload later replaces the
	 * index with Constants.mLeftRightFState, so this 1 lasts only until init's final step.
	 */
	public void setFlipperImageListRight(int[] bgList){
		mForgSmtCarHomeFragment.mIndexHelpPic =1;
		mBgListS = bgList;
	};
	
	/**
	 * Commits the staged choice and updates the view; it needs either a staged list or a fragment
	 * that already has a non-null mBgList.
	 */
	public void setFlipperImageList(){
		// Set unconditionally, so it is true after every commit, whatever init cleared it to
		// earlier.
		Constants.mCarVehicleSliding =true;
		// With nothing staged, the fragment keeps its current mBgList and maxNum, and that older
		// list is the one shown.
		if(mBgListS !=null){
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// Overrides whatever index the setters wrote; for the two-entry lists built in this class,
		// Constants.mLeftRightFState must be 0 or 1, or the array access below throws
		// ArrayIndexOutOfBoundsException.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Example: after the all-four-doors branch the list holds
		// car_lights_trunk_left_f_b_door_open and car_lights_trunk_right_f_b_door_open; with
		// mLeftRightFState at 1, the view gets the second of these.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
		
	};

	
	/**
	 * Tests run roughly from single openings toward combinations of three and four, and each match
	 * overwrites the staged list, so the last true condition wins. A new combination must
	 * therefore go after every test it should override, and before the all-closed check and the
	 * closing commit call.
	 */
	public void init(){
		// Cleared while the tests run; the closing call to the no-argument setter sets it true
		// again on every path, and the all-closed branch sets it as well.
		Constants.mCarVehicleSliding =false;
		int [] bgList;

		// The light and trunk flags are consulted only here; any later match on a window or door
		// replaces this list.
		if (Constants.light_state && Constants.trunk_State) {
			bgList =new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_open}; 
			setFlipperImageList(bgList);
		}
		
		// Single-opening cases follow, each reacting to one window or door flag alone; the
		// combined cases further down override them when more flags are true.
		if(Constants.right_f_state){
			// Writes the same index that the right-side setter writes on the next call.
			mForgSmtCarHomeFragment.mIndexHelpPic =1;
			bgList =new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_f_state_open}; 
			setFlipperImageListRight(bgList);
		}
		if(Constants.right_b_state){
			mForgSmtCarHomeFragment.mIndexHelpPic =1;
			bgList =new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_b_state}; 
			setFlipperImageListRight(bgList);
		}
		if(Constants.left_b_state){
			bgList =new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_open}; 
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_state){
			bgList =new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_open}; 
			setFlipperImageList(bgList);
		}
	if(Constants.right_b_door){
			mForgSmtCarHomeFragment.mIndexHelpPic =1;
		bgList =new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_back_door_open}; 
		setFlipperImageListRight(bgList);
		}
		if(Constants.left_b_door){
			bgList =new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_open}; 
			setFlipperImageList(bgList);
			}
		
		if(Constants.right_f_door){
			mForgSmtCarHomeFragment.mIndexHelpPic =1;
			bgList =new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_f_door_open}; 
			setFlipperImageListRight(bgList);
		}
			if(Constants.left_f_door){
				bgList =new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_open}; 
				setFlipperImageList(bgList);
			}

			// Both right windows down with both right doors closed; the right-side setter stages
			// index 1 until the final commit replaces it.
			if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door){
				mForgSmtCarHomeFragment.mIndexHelpPic =1;
				bgList = new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right__b_f_state_open};
				setFlipperImageListRight(bgList);
			}
			// The right front door must be closed here, so an open right front door falls through
			// to the door-based pairs below instead of this window-based one.
			if(Constants.left_b_door&&Constants.right_f_state&&!Constants.right_f_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_f_state_open};
				setFlipperImageList(bgList);
			}
			//左后窗、左前窗同时开
			if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_open};
				setFlipperImageList(bgList);
			}
			// The four helpers run at this point, so their pair lists override the single cases
			// above and are in turn overridden by every combination tested below.
			leftFState(); 
			leftBState();
			rightFState();
			rightBState();
			//右前门、左前门同时开
			if(Constants.right_f_door&&Constants.left_f_door){
				// Example: with only left_f_door and right_f_door true, the single-door branches
				// above stage their own lists, this branch stages the two-door pair, and no later
				// test matches, since each remaining one also needs a back door or a window. This
				// pair is therefore what gets committed.
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_f_door_open};
				setFlipperImageList(bgList);
			}
			//右后门、左前门同时开
			if(Constants.right_b_door&&Constants.left_f_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_back_door_open};
				setFlipperImageList(bgList);
			}
			//右后门、左后门同时开
			if(Constants.right_b_door&&Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_back_door_open};
				setFlipperImageList(bgList);
			}
			// 右前门、左后门同时开
			if(Constants.right_f_door&&Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_f_door_open};
				setFlipperImageList(bgList);
			}
			
			if(Constants.left_f_door&&Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_open};
				setFlipperImageList(bgList);
			}
			if(Constants.right_f_door&&Constants.right_b_door){
				
				bgList = new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_f_b_door_open};
				setFlipperImageList(bgList);
			}
			// Three-door cases follow the two-door pairs, so a third open door replaces the pair
			// staged just above.
			if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_f_b_door_open};
				setFlipperImageList(bgList);
			}
			if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_f_b_door_open};
				setFlipperImageList(bgList);
			}
			if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_f_door_open};
				setFlipperImageList(bgList);
			}
			if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_back_door_open};
				setFlipperImageList(bgList);
			}
			
			// This test requires the right back window down with its door closed; an open right
			// back door is drawn by a door image from other branches instead.
			if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_b_state};
				setFlipperImageList(bgList);
			}
			if(Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_b_state};
				setFlipperImageList(bgList);
			}

			//左前窗门、右后窗、右前窗门同时开
			if(Constants.left_f_door&&Constants.right_b_state&&Constants.right_f_door&&!Constants.right_b_door){
				// The right side uses one image combining the right front door with the right back
				// window, because both are open while the right back door stays closed.
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_b_state_door_open};
				setFlipperImageList(bgList);
			}
			
			// 左后窗门、右前窗门、右后窗同时开
			if(Constants.left_b_door&&Constants.right_b_state&&Constants.right_f_door&&!Constants.right_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_b_state_door_open};
				setFlipperImageList(bgList);
			}
		
			

			if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
				setFlipperImageList(bgList);
			}
			if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_f_state_open};
				setFlipperImageList(bgList);
			}
			
			if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_f_state_open};
				setFlipperImageList(bgList);
			}
			if(Constants.left_b_state&&!Constants.left_b_door&&Constants.right_f_door&&Constants.right_b_door){
				bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_f_b_door_open};
				setFlipperImageList(bgList);
			}
		
		
		// Repeats an earlier test exactly; being later, it restores that list if any branch in
		// between also matched, since only the last match counts.
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		
		//左前窗、右前窗门、右后窗门同时开
		if(Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_door&&Constants.right_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		
		if(Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door ){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		//右前窗、左后窗门、
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		// 右后窗、右前窗、左后窗、同时开
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_b_state&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		// 右前窗、右后窗门、左前窗同时开
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&Constants.left_f_state&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&!Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_door&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right_f_state_open};
			setFlipperImageList(bgList);
		}
		// Both left windows down with both left doors closed, paired with an open right back door
		// on the other side.
		if(Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_back_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_f_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right_f_door_open};
			setFlipperImageList(bgList);
		}
		

		if(Constants.right_b_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right_back_door_open};
			setFlipperImageList(bgList);
		}
		//左前窗门、左后窗、右前窗门同时开
		if(Constants.left_f_door&&Constants.left_b_state&&Constants.right_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right_f_door_open};
			setFlipperImageList(bgList);
		}
		//左前窗门、左后窗、右后窗门同时开
		if(Constants.left_f_door&&Constants.left_b_state&&Constants.right_b_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right_back_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_door&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_b_state&&Constants.right_f_door&&Constants.left_f_door&&Constants.left_b_door&&!Constants.right_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		
//		右门加玻璃。
		if(!Constants.right_f_door&&Constants.right_f_state&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		
		// 左后窗、右后门同时开
		if (!Constants.left_b_door && Constants.left_b_state
				 && Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
			// The left back window is down with its door closed while the other three doors are
			// open, so the left side uses the combined front-door-and-back-window image.
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right_f_b_door_open};
			setFlipperImageList(bgList);
		}

		// All four windows down and all four doors closed; the same test appears again further
		// down, after more mixed cases.
		if(Constants.left_b_state&&Constants.left_f_state&&!Constants.left_b_door&&!Constants.left_f_door&&Constants.right_b_state&&Constants.right_f_state&&!Constants.right_b_door&&!Constants.right_f_door ){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		
		if(Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&!Constants.left_f_door&&Constants.left_f_state&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_door&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_state&&Constants.right_b_door&&!Constants.right_f_door&&!Constants.left_b_door&&Constants.left_f_door&&Constants.left_b_state){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}

		if(!Constants.right_f_door&&Constants.right_f_state&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		if(!Constants.right_b_door&&Constants.right_f_door&&Constants.right_b_state&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		

		// Last test of the four-windows case; with every door closed, no later test can match this
		// flag set, so this pair is the final choice.
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		
		
		if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_b_door&&Constants.right_f_state&&!Constants.right_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.left_f_door&&Constants.left_b_door&&Constants.right_f_door&&Constants.right_b_state&&!Constants.right_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_b_state_door_open};
			setFlipperImageList(bgList);
		}
		
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_b_door&&Constants.left_f_state&&!Constants.left_f_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_state&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_right_f_b_door_open};
			setFlipperImageList(bgList);
		}		
		
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_state&&Constants.left_b_state&&!Constants.left_f_door&&!Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_b_f_state_open,R.drawable.car_lights_trunk_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		// 左前窗门、左后窗门、右前窗同时开
		if(Constants.right_f_state&&Constants.right_b_state&&!Constants.right_f_door&&!Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right__b_f_state_open};
			setFlipperImageList(bgList);
		}
		
		// All four doors open: placed after every other combination, so whatever the window flags
		// are, this pair is committed whenever every door flag is true.
		if(Constants.right_f_door&&Constants.right_b_door&&Constants.left_f_door&&Constants.left_b_door){
			bgList = new int[]{R.drawable.car_lights_trunk_left_f_b_door_open,R.drawable.car_lights_trunk_right_f_b_door_open};
			setFlipperImageList(bgList);
		}
		
		
		
		
//		左、右玻璃不动
		if (!Constants.left_b_state && !Constants.left_f_state && !Constants.right_b_state && !Constants.right_f_state
			&&!Constants.right_f_door &&!Constants.right_b_door&&!Constants.left_f_door&&!Constants.left_b_door) {
			// Nothing is open: the slide flag is set and index 0 is staged. The list is whatever
			// mBgListS already holds (the light-and-trunk pair when that branch matched),
			// otherwise the fragment's current list, which must then be non-null for the commit
			// that follows.
			Constants.mCarVehicleSliding =true;
			// Passing the fragment's own list when nothing is staged makes the commit refresh
			// maxNum from that list's length.
			setFlipperImageList(mBgListS != null ? mBgListS : mForgSmtCarHomeFragment.mBgList);
		}
		/**
		 * 不要写到下面
		 */
		setFlipperImageList();
	}

	
	
	/**
	 * Pairs the left front window with another opening. Within this method the last matching test
	 * stages the list, and in init the result beats the earlier single cases but loses to any
	 * later combination.
	 */
	public void leftFState(){
		// 左前窗、右前窗、左右前门不开时 共同开并显示
				if (Constants.left_f_state&&!Constants.left_f_door&&Constants.right_f_state&&!Constants.right_f_door) {
					// Example: with just the two front windows down, init stages single-window
					// lists, then this pair; rightFState stages the same pair again, and no later
					// test in init matches, so this pair is committed.
					int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_f_state_open};
					setFlipperImageList(bgList);
				}
				
				// Unlike the other tests in this method, this one checks neither door flag, so it
				// also matches with the left front or right back door open; later door tests in
				// init then decide.
				if (Constants.left_f_state&&Constants.right_b_state) {
					int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_b_state};
					setFlipperImageList(bgList);
				}
				// The left-side image combines the left front window and the left back door, while
				// the right side keeps car_lights_trunk_open.
				if (Constants.left_f_state&&!Constants.left_f_door&&Constants.left_b_door) {
					int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_door_open,R.drawable.car_lights_trunk_open};
					setFlipperImageList(bgList);
				}
				if (Constants.left_f_state&&!Constants.left_f_door&& Constants.right_f_door) {
					int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_f_door_open};
					setFlipperImageList(bgList);
				}
				if (Constants.left_f_state&&!Constants.left_f_door&& Constants.right_b_door) {
					int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_back_door_open};
					setFlipperImageList(bgList);
				}
	}
	/**
	 * Pairs the left back window, with its door closed, against each right-side opening and
	 * against the open left front door; as in the other helpers, the last matching test stages the
	 * list.
	 */
	public void leftBState(){
		if (Constants.left_b_state&&!Constants.left_b_door&& Constants.right_f_state&&!Constants.right_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_f_state_open};
			setFlipperImageList(bgList);
		}       
		
		if (Constants.left_b_state&&!Constants.left_b_door&& Constants.right_b_state&&!Constants.right_b_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_b_state};
			setFlipperImageList(bgList);
		}
		// 左前窗门，左后窗
		if (Constants.left_f_door && Constants.left_b_state&&!Constants.left_b_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f__door_state_open,R.drawable.car_lights_trunk_open};
			setFlipperImageList(bgList);
		}	
		//左后窗，右前窗门
		if (Constants.left_b_state&&!Constants.left_b_door&& Constants.right_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_f_door_open};
			setFlipperImageList(bgList);
		}	
		//左后窗，右后窗门
		if (Constants.left_b_state&&!Constants.left_b_door&& Constants.right_b_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_back_door_open};
			setFlipperImageList(bgList);
		}	

	}

	/**
	 * Its first two tests repeat ones from leftBState and leftFState; running after leftBState,
	 * they put those window pairs back over anything staged in between.
	 */
	public void rightFState(){
		if (Constants.left_b_state&&!Constants.left_b_door&& Constants.right_f_state&&!Constants.right_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_f_state_open};
			setFlipperImageList(bgList);
		}       
		if (Constants.left_f_state&&!Constants.left_f_door&& Constants.right_f_state&&!Constants.right_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_f_state_open};
			setFlipperImageList(bgList);
		}
		//右前窗、左前窗门
		if (Constants.right_f_state&&!Constants.right_f_door&& Constants.left_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_f_state_open};
			setFlipperImageList(bgList);
		}
		//右前窗 右后门
		if (Constants.right_f_state&&!Constants.right_f_door&& Constants.right_b_door) {
			// The left side gets the closed image here; later tests in init supply a left-side
			// opening when one is also set.
			int [] bgList = new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_back_state_door_open};
			setFlipperImageList(bgList);
		}	
	}
	/**
	 * Last helper to run: it matches the right back window, with its door closed, against each
	 * left-side opening and the open right front door, so for those pairs its list is what the
	 * remaining init tests start from.
	 */
	public void rightBState(){
		if (Constants.left_f_state&&!Constants.left_f_door&& Constants.right_b_state&&!Constants.right_b_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_state_open,R.drawable.car_lights_trunk_right_b_state};
			setFlipperImageList(bgList);
		}       
		if (Constants.left_b_state&&!Constants.left_b_door&& Constants.right_b_state&&!Constants.right_b_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_state_open,R.drawable.car_lights_trunk_right_b_state};
			setFlipperImageList(bgList);
		}
		if (Constants.right_b_state&&!Constants.right_b_door&& Constants.left_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_f_door_open,R.drawable.car_lights_trunk_right_b_state};
			setFlipperImageList(bgList);
		}
		if (Constants.right_b_state&&!Constants.right_b_door&& Constants.left_b_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_left_b_door_open,R.drawable.car_lights_trunk_right_b_state};
			setFlipperImageList(bgList);
		}	
		if (Constants.right_b_state&&!Constants.right_b_door&& Constants.right_f_door) {
			int [] bgList = new int[]{R.drawable.car_lights_trunk_open_left_colse,R.drawable.car_lights_trunk_right_b_state_door_open};
			setFlipperImageList(bgList);
		}	
	}
}
