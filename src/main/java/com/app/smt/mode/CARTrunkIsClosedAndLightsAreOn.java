/*
 * Chooses a two-image pair for the car home screen from the static door and window flags in
 * Constants, then shows one image of that pair on an ImageView. init() starts with a default pair
 * and then runs a long chain of checks: single flags, pairs, then leftFState, leftBState,
 * rightFState, rightBState, threeCombinationStates and fouCombinationStates. Every check that
 * matches replaces the pending array in mBgListS, so the last match in that order decides the
 * result. Only the closing setFlipperImageList() call copies the pending array into the fragment's
 * mBgList and maxNum, resets mIndexHelpPic from Constants.mLeftRightFState and sets the image. The
 * public check methods only change the pending array, so the view changes only after that
 * no-argument call.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

public class CARTrunkIsClosedAndLightsAreOn {
	
	/**
	 * Pending pair of drawable ids. It stays null until a setter runs; init() sets it at once, so
	 * it is filled before the first apply.
	 */
	int[] mBgListS= null;
	/**
	 * ImageView whose resource is replaced when the pending pair is applied.
	 */
	private ImageView mFlipper;
	/**
	 * Fragment whose public fields mBgList, maxNum and mIndexHelpPic this class writes directly,
	 * so the fragment must already exist when the constructor runs.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	 
	/**
	 * Builds and shows the image right away, because init() runs inside the constructor and ends
	 * by applying the chosen pair to mFlipper.
	 */
	public CARTrunkIsClosedAndLightsAreOn(ImageView mFlipper,ForgSmtCarHomeFragment mForgSmtCarHomeFragment) {
        this.mFlipper = mFlipper;
	    this.mForgSmtCarHomeFragment = mForgSmtCarHomeFragment;
	    init();
	}

	/**
	 * 通过ID动态定义View
	 */
	private View addImageByID(int id) {
		// Builds a standalone ImageView on the fragment's activity, showing the given resource
		// with adjusted bounds so its aspect ratio is kept; the view is returned but not added to
		// any parent here.
		ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}
	
	public void setFlipperImageList(int[] bgList) {
		// The left-side and combined cases use this setter and point the fragment's index at entry
		// 0, the left-hand image of the pair.
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		mBgListS = bgList;
	}
	
	/**
	 * The right-side single cases use this setter and point the index at entry 1; like the other
	 * setter, it does not touch the view.
	 */
	public void setFlipperImageListRight(int[] bgList) {
		mBgListS = bgList;
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
	}
	
	/**
	 * Applies the pending pair: sets the shared sliding flag, copies the array and its length into
	 * the fragment, then picks which entry to show.
	 */
	public void setFlipperImageList() {
		Constants.mCarVehicleSliding = true;
		// When nothing is pending, the fragment keeps its earlier list and maxNum, and only the
		// index and image are refreshed.
		if(mBgListS != null) {
			mForgSmtCarHomeFragment.mBgList = mBgListS ;
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// This replaces any index the setters chose, so the image shown always follows
		// Constants.mLeftRightFState. Every array in this class has two entries, so the value must
		// be 0 or 1, or the next line throws ArrayIndexOutOfBoundsException.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}

	public void   init() {
			
		// The indexes written during init() only last until the final apply, which resets
		// mIndexHelpPic from Constants.mLeftRightFState.
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		
		// Default pair, used when no door or window flag is set.
		setFlipperImageList(new int[] { R.drawable.c_light_state_trunk,
				R.drawable.c_light_state_trunk_1});
		
		// Single-flag checks run in a fixed order; a later match replaces an earlier one. For
		// example, with left_b_state and left_f_state both set, the left_f_state check at the next
		// left-side branch wins over left_b_state.
		if (Constants.right_f_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] { R.drawable.c_light_state_trunk,
					R.drawable.c_light_state_right_f_state_open });
		}
		if (Constants.right_b_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] { R.drawable.c_light_state_trunk,
					R.drawable.c_light_state_right_b_state });
		}
		// Left-side single flags use the plain setter, so the trunk image stays as the right-hand
		// entry.
		if (Constants.left_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_trunk_1  });
	      }
		 if (Constants.left_f_state) {
			    setFlipperImageList(new int[] {
			    		R.drawable.c_light_state_left_f_state_open,
			    		R.drawable.c_light_state_trunk_1});
		 }
		 
		 // Door flags are checked after window flags, so an open door on a side replaces that
		 // side's window image.
		 if(Constants.right_b_door){
			 mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			 setFlipperImageListRight(new int[] { R.drawable.c_light_state_trunk,
						R.drawable.c_light_right_back_door_open });
		 }
		 if(Constants.left_b_door){
			 setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_b_door_open,
						R.drawable.c_light_state_trunk_1 });
		 }
		 if(Constants.right_f_door){
			  mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			  setFlipperImageListRight(new int[] { R.drawable.c_light_state_trunk,
						R.drawable.c_light_right_f_door_open });
		 }
		 if(Constants.left_f_door){
			 setFlipperImageList(new int[] {
					 R.drawable.c_light_state_left_f_door_open,
					 R.drawable.c_light_state_trunk_1 });
		 }
	
		//左侧前后车窗都开启，车门未开
		 if (Constants.left_b_state && Constants.left_f_state &&
				 !Constants.left_b_door && !Constants.left_f_door ) {
			    // Both left windows open with both left doors closed replaces the single
			    // left-window pairs chosen above.
			    setFlipperImageList(new int[] {
			    		R.drawable.c_light_state_left_b_f_state_open,
			    		R.drawable.c_light_state_trunk_1});
		 }
		 //右侧前后车窗都开启，车门未开
		 if (Constants.right_b_state && Constants.right_f_state &&
				 !Constants.right_b_door && !Constants.right_f_door) {
			    // Both right windows open with both right doors closed; the pair keeps the trunk
			    // image on the left.
			    mForgSmtCarHomeFragment.mIndexHelpPic = 1;
				setFlipperImageListRight(new int[] { R.drawable.c_light_state_trunk,
						R.drawable.c_light_state_right__b_f_state_open });
		 }
	
         // These four calls run after the single and same-side checks, so any matching
         // left-and-right pair they set replaces a one-sided result.
         leftFState();
         leftBState();
         rightFState();
         rightBState();
        
       //现在开始一一对应了
         if(Constants.left_b_door 
        		 && Constants.right_f_state
        		 && !Constants.right_f_door){
        	 // The left image depends on the left front window: open with its door closed gives
        	 // the combined rear-door and front-window image, otherwise the plain rear-door image.
        	 setFlipperImageList(new int[] {
 					Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_light_state_left_rear_door_left_front_window : R.drawable.c_light_state_left_b_door_open,
					R.drawable.c_light_state_right_f_state_open});
         }
     
	   //两扇车门同时开启
	      if(Constants.right_f_door 
				 &&Constants.left_f_door ){
				// Pairs of open doors, one on each side, run after the one-door-plus-one-window
				// pairs and so override them.
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_f_door_open,
						R.drawable.c_light_right_f_door_open});
		 }
		 if(Constants.right_b_door
				 && Constants.left_f_door ){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_f_door_open,
						R.drawable.c_light_right_back_door_open});
		 }
		 if(Constants.right_b_door
				 && Constants.left_b_door){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_b_door_open,
						R.drawable.c_light_right_back_door_open});
		 }
		 if(Constants.right_f_door 
				 && Constants.left_b_door ){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_b_door_open,
						R.drawable.c_light_right_f_door_open});
		 }
		 if(Constants.left_f_door 
				 && Constants.left_b_door ){
				// Both left doors open gives one combined left image, with the trunk image on the
				// right.
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_f_b_door_open,
						R.drawable.c_light_state_trunk_1});
		 }
		 if(Constants.right_f_door 
				 && Constants.right_b_door ){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_trunk,
						R.drawable.c_light_state_right_f_b_door_open});
		 }
	 
		//三个门窗开启的组合
		threeCombinationStates();
		
		//四个量都是开启的时的状态的时候。即四个量都是true
    	fouCombinationStates();
        // Nothing before this line touches the view; this single apply shows the winner of the
        // whole chain.
        setFlipperImageList();
	}
	


	//有三个量为true的情况。
	public void threeCombinationStates(){
		// Three-flag combinations; each check only fills the pending pair. Because
		// fouCombinationStates runs after this in init(), a four-flag match still wins over these.
		if(Constants.right_b_state 
				 && Constants.right_f_state  
				 && !Constants.right_b_door
				 && !Constants.right_f_door
				 &&Constants.left_b_state
				 &&!Constants.left_b_door){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_b_state_open,
						R.drawable.c_light_state_right__b_f_state_open});
		}
		// Both left windows open with both left doors closed, plus the right front window open
		// with its door closed.
		if(Constants.left_b_state
				&& Constants.left_f_state
				&&!Constants.left_b_door
				&&!Constants.left_f_door
				&&Constants.right_f_state
				&&!Constants.right_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_f_state_open,
					R.drawable.c_light_state_right_f_state_open});
		}

		if(Constants.right_f_state
				&&!Constants.right_f_door
				&&Constants.left_f_door
				&& Constants.left_b_door ){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_f_state_open});
		}
		if(Constants.left_b_state
				&&!Constants.left_b_door
				&&Constants.right_f_door
				&&Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_right_f_b_door_open});
		}
		if(Constants.right_b_state 
				 && Constants.right_f_state  
				 && !Constants.right_b_door
				 && !Constants.right_f_door
				 &&Constants.left_f_state
				 &&!Constants.left_f_door){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_f_state_open,
						R.drawable.c_light_state_right__b_f_state_open });
		}
		if(Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.right_f_door
				&& Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_state_right_f_b_door_open});
		}
		if(Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_b_state
				&& Constants.left_f_state
                &&!Constants.left_b_door
                &&!Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_f_state_open,
					R.drawable.c_light_state_right_b_state });
		}
		if(Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_door 
				&& Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_f_state_open});
		}
		if(Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_door_open,
					R.drawable.c_light_state_right_f_state_b_door_open});
		}
		if(Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_state
				&& !Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_state_right_f_state_b_door_open});
		}
		if(Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_b_state
				&& !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_right_f_state_b_door_open});
		}
		if(Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_f_door ){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_door_left_front_window,
					R.drawable.c_light_right_f_door_open});
		}
		if(Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_door_left_front_window,
					R.drawable.c_light_right_back_door_open});
		}




		// Door-only triples come after the window-and-door triples above, so three open doors win
		// over any earlier triple that also matches.
		if(Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_door_open,
					R.drawable.c_light_state_right_f_b_door_open});
		}
		if(Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_door_open,
					R.drawable.c_light_state_right_f_b_door_open});
		}
		if(Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_right_f_door_open});
		}
		if(Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_right_back_door_open});
		}
		// Right front and left front doors open with the left rear window open: the combined left
		// rear-window and front-door image is paired with the right front door.
		if(Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_right_f_door_open});
		}
		if(Constants.right_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_door_open,
					R.drawable.c_light_state_right_b_state_door_open});
		}
		if(Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_right_back_door_open});
		}
		if(Constants.right_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_door_open,
					R.drawable.c_light_state_right_b_state_door_open});
		}
		if(Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_b_state
				&& !Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_right_f_b_door_open});
		}
		if(Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_state
				&& !Constants.left_f_door){
			// The left image depends on left_b_door: when it is open, the combined rear-door and
			// front-window image is used instead of the plain front-window image.
			setFlipperImageList(new int[] {
					Constants.left_b_door ? R.drawable.c_light_state_left_rear_door_left_front_window : R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_state_right_f_b_door_open});
		}
		if(Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_b_state});
		}
		if(Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_door_open,
					R.drawable.c_light_state_right__b_f_state_open});
		}
		if(Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_door_open,
					R.drawable.c_light_state_right__b_f_state_open});
		}
		if(Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_f_state_open});
		}
	}
	
	
	//有四个true的情况。
	public void fouCombinationStates(){
		// Combinations of four or more flags; this is the last group init() runs before applying,
		// so a match here is final.
		if(Constants.left_b_state
				&& !Constants.left_b_door
				&&Constants.left_f_door
				&&Constants.right_f_door
				&&Constants.right_b_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_state_right_f_b_door_open});
		}
	    if(Constants.right_f_state
	    		&& !Constants.right_f_door
	    		&& Constants.right_b_door
	    		&& Constants.left_f_door
	    		&& Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_f_state_b_door_open});
	    }
	    if(Constants.right_b_state
	    		&& !Constants.right_b_door
	    		&& Constants.right_f_door
	    		&& Constants.left_f_door
	            && Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_b_state_door_open});
	    }
	    // All four windows open with every door closed gives the two combined window images.
	    if(Constants.left_b_state
	    		&& Constants.left_f_state
	    		&& !Constants.left_b_door
	    		&& !Constants.left_f_door
	            && Constants.right_b_state
	            && Constants.right_f_state
	            && !Constants.right_b_door
	        	&& !Constants.right_f_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_f_state_open,
					R.drawable.c_light_state_right__b_f_state_open});
	     }
	    if(Constants.right_f_state
	    		&& !Constants.right_f_door
	    		&& Constants.right_b_door
	    		&& Constants.left_f_state
	    		&& !Constants.left_f_door
	            && Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_door_left_front_window,
					R.drawable.c_light_state_right_f_state_b_door_open});
	    }
	    if(Constants.right_f_door
	    		&& Constants.right_b_state
	    		&& !Constants.right_b_door
	    		&& Constants.left_f_state
	    		&& !Constants.left_f_door
	            && Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_door_left_front_window,
					R.drawable.c_light_state_right_b_state_door_open});
	    }
	
	    if(Constants.right_f_door
	    		&& Constants.right_b_state
	    		&& !Constants.right_b_door
	    		&& Constants.left_f_door
	            && Constants.left_b_state
	            && !Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_state_right_b_state_door_open});
	    }
	    if(Constants.right_f_state
	    		&& Constants.right_b_state
	    		&& !Constants.right_f_door
	    		&& !Constants.right_b_door
	            && Constants.left_f_door
	            && Constants.left_b_state
	            && !Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_state_right__b_f_state_open});
	    }
	    if(Constants.right_f_state
	    		&& !Constants.right_f_door
	    		&& Constants.right_b_door
	    		&& Constants.left_f_state
	    		&& Constants.left_b_state
	    		&& !Constants.left_f_door
	    		&& !Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_f_state_open,
					R.drawable.c_light_state_right_f_state_b_door_open});
	    }
	    if(Constants.right_f_door
	    		&& Constants.right_b_state
	    		&& !Constants.right_b_door
	    		&& Constants.left_f_state
	    		&& Constants.left_b_state
	    		&& !Constants.left_f_door
	    		&& !Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_f_state_open,
					R.drawable.c_light_state_right_b_state_door_open});
	    }
	    if(Constants.right_f_state
	    		&& Constants.right_b_state
	    		&& !Constants.right_f_door
	    		&& !Constants.right_b_door
	    		&& Constants.left_f_state
	    		&& !Constants.left_f_door
	            && Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_door_left_front_window,
					R.drawable.c_light_state_right__b_f_state_open});
	    }
	    if(Constants.right_f_state
	    		&& !Constants.right_f_door
	    		&& Constants.right_b_door
	    		&& Constants.left_f_door
	            && Constants.left_b_state
	            && !Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_state_right_f_state_b_door_open});
	    }
	    if(Constants.right_f_door
	    		&& Constants.right_b_door
	    		&& Constants.left_f_state
	    		&& Constants.left_b_state
	    		&& !Constants.left_f_door
	    		&& !Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_f_state_open,
					R.drawable.c_light_state_right_f_b_door_open});
	    }
	    if(Constants.right_f_state
	    		&& Constants.right_b_state
	    		&& !Constants.right_f_door
	    		&& !Constants.right_b_door
	    	    && Constants.left_f_door
	    	    && Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right__b_f_state_open});
	    }
	    // Checked last and based only on the four door flags, so with all doors open this pair is
	    // shown whatever the window flags are.
	    if(Constants.right_f_door
	    	&& Constants.right_b_door
	    	&& Constants.left_f_door
	        && Constants.left_b_door){
	        setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_b_door_open,
					R.drawable.c_light_state_right_f_b_door_open});
	    }
	}
	
	
	/**
	 * Cross-side pairs where the left front window is open and its door closed, matched against
	 * each right-side flag. Worked trace with left_f_state and right_f_door set: the left-front
	 * single check gives (left front window, trunk 1), the right-front-door check changes that to
	 * (trunk, right front door), then the right-front-door check here gives (left front window,
	 * right front door). No later check matches, so that pair is shown.
	 */
	public void leftFState(){
		
        //皆是在led 灯都是true的时候
		if (Constants.left_f_state && !Constants.left_f_door 
				&& Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_state_right_f_state_open });
		}
		if(Constants.left_f_state && !Constants.left_f_door 
				&& Constants.right_b_state && !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_state_right_b_state });
		}

		//左后门开启，左前窗开启
		if(Constants.left_b_door 
				&& Constants.left_f_state && !Constants.left_f_door ){
			// Left rear door open plus left front window open gives the combined left image, with
			// the trunk image on the right.
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_door_left_front_window,
					R.drawable.c_light_state_trunk_1});
	   }
	   
	    //各个门窗都只开一扇
		if(Constants.left_f_state && !Constants.left_f_door 
				&& Constants.right_f_door ){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_right_f_door_open});
	   }
		if(Constants.left_f_state && !Constants.left_f_door 
				&& Constants.right_b_door	){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_right_back_door_open});
		}
	}
	/**
	 * Cross-side pairs where the left rear window is open and its door closed; these run after
	 * leftFState and so replace its pairs when both match.
	 */
	public void leftBState(){
		
        //皆是在led 灯都是true的时候
		if (Constants.left_b_state && !Constants.left_b_door 
				&& Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_right_f_state_open });
		}
		if(Constants.left_b_state && !Constants.left_b_door 
				&& Constants.right_b_state && !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_right_b_state });
		}
		if(Constants.right_b_state 
				 && Constants.right_f_state  
				 && !Constants.right_b_door
				 && !Constants.right_f_door
				 &&Constants.left_b_state
				 &&!Constants.left_b_door){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_b_state_open,
						R.drawable.c_light_state_right__b_f_state_open});
		}

		if(Constants.left_b_state
				&& !Constants.left_b_door
				&&Constants.left_f_door	){
			// Left rear window open with the left front door open uses the combined rear-window
			// and front-door image.
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_rear_window_left_front_door,
					R.drawable.c_light_state_trunk_1});
		}
		
		// 当前车窗开启 门车门未开。同上
		if(Constants.left_b_state	&& !Constants.left_b_door 
				&& Constants.right_f_door ){
			// If the left front window is also open with its door closed, the combined left-window
			// image is used; otherwise only the rear-window image is used.
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_light_state_left_b_f_state_open : R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_right_f_door_open});
	    }
		if(Constants.left_b_state	&& !Constants.left_b_door 
				&& Constants.right_b_door	){
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_light_state_left_b_f_state_open : R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_right_back_door_open});
		}
	}
	/**
	 * Pairs where the right front window is open and its door closed, run after both left-side
	 * methods.
	 */
	public void rightFState(){
		
		
        //皆是在led 灯都是true的时候
		if(Constants.left_b_state && !Constants.left_b_door 
				&& Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_state_open,
					R.drawable.c_light_state_right_f_state_open });
		}
		if(Constants.left_f_state && !Constants.left_f_door 
				&& Constants.right_f_state && !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_state_open,
					R.drawable.c_light_state_right_f_state_open });
		}
		//门窗各开一扇
		if(Constants.right_f_state  
				 && !Constants.right_f_door
				 && Constants.left_f_door	){
				setFlipperImageList(new int[] {
						R.drawable.c_light_state_left_f_door_open,
						R.drawable.c_light_state_right_f_state_open });
		}

		if(Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door){
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_door_open,
					R.drawable.c_light_state_right_f_state_open });
		}

		if(Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.right_b_door){
			// Right front window open with the right rear door open gives one combined right
			// image, with the trunk image on the left.
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_trunk,
					R.drawable.c_light_state_right_f_state_b_door_open });
		}
	}
	/**
	 * Pairs where the right rear window is open and its door closed; these run last among the four
	 * side methods, before the three- and four-flag groups.
	 */
	public void rightBState(){
		
	      if(Constants.right_b_state && !Constants.right_b_door 
	    		  && Constants.left_f_state && !Constants.left_f_door) {
	            setFlipperImageList(new int[]{
	            		R.drawable.c_light_state_left_f_state_open, 
	            		R.drawable.c_light_state_right_b_state });
	      }
	      // Left rear window and right rear window open, both doors closed; this matches the same
	      // case in leftBState, and coming later it decides the result.
	      if(Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
	            setFlipperImageList(new int[]{
	            		R.drawable.c_light_state_left_b_state_open, 
	            		R.drawable.c_light_state_right_b_state});
	      }
		if (Constants.right_b_state && !Constants.right_b_door 
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_f_door_open, 
					R.drawable.c_light_state_right_b_state});
				
	      }

		if (Constants.right_b_state && !Constants.right_b_door 
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.c_light_state_left_b_door_open,
					R.drawable.c_light_state_right_b_state });
		}
		
		if (Constants.right_b_state
				&& !Constants.right_b_door 
				&& Constants.right_f_door) {
			// The left image is chosen in order: the left front window if open with its door
			// closed, else the left rear window if open with its door closed, else the trunk
			// image.
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_light_state_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.c_light_state_left_b_state_open : R.drawable.c_light_state_trunk,
					R.drawable.c_light_state_right_b_state_door_open });
		}
			
	      
	}
	
	
}
