/*
 * Chooses which pair of trunk images a car-home fragment shows, based on the static door and state
 * flags in Constants, then puts one image of that pair on an ImageView. Construction calls init(),
 * which tests the flags in a fixed order. Each test that matches stores a two-drawable array
 * through setFlipperImageList(int[]) or setFlipperImageListRight(int[]), so a later match
 * overwrites an earlier one. The four helpers leftFState, leftBState, rightFState and rightBState
 * run from the middle of init() and write to the same pending array. init() ends with
 * setFlipperImageList(), which copies the pending array into the fragment's mBgList and maxNum,
 * takes the index from Constants.mLeftRightFState and sets the drawable.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * Keeps no flag state of its own. Every decision reads Constants at the moment init() runs, so the
 * flags must be set before an instance is constructed.
 */
public class SUVTrunkIsOnLightsAreOff {
	/**
	 * The fragment whose public mBgList, maxNum and mIndexHelpPic fields this class writes. When
	 * no pair is chosen, its existing mBgList is the list that gets shown.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * The view that finally receives the chosen drawable in setFlipperImageList().
	 */
	private ImageView mFlipper;
	/**
	 * Pending two-drawable pair. It stays null until some test in init() or a helper matches. Each
	 * setter replaces it outright, which is why the last matching test wins.
	 */
	int[] mBgListS = null;

	/**
	 * Calls init() at once, so constructing the object both picks the pair and changes the image
	 * on flipper. The flags in Constants and the fragment's fields must be ready before this
	 * point.
	 */
	public SUVTrunkIsOnLightsAreOff(ImageView flipper,
			ForgSmtCarHomeFragment mForgSmtCarHomeFragment) {
		this.mFlipper = flipper;
		this.mForgSmtCarHomeFragment = mForgSmtCarHomeFragment;
		init();
	}

	/**
	 * Builds a standalone ImageView that shows the given drawable resource, using the fragment's
	 * current activity as its context. setAdjustViewBounds(true) lets the view fit its bounds to
	 * the drawable's aspect ratio.
	 */
	@SuppressWarnings("unused")
	private View addImageByID(int mPrSucHelpImage) {
		ImageView i = new ImageView(mForgSmtCarHomeFragment.getActivity());
		i.setImageResource(mPrSucHelpImage);
		i.setAdjustViewBounds(true);
		return i;
	}

	/**
	 * Final step of init(). It installs the pending pair in the fragment and shows one entry from
	 * it on mFlipper.
	 */
	public void setFlipperImageList() {
		// Set to true on every call, whether or not a pair was chosen.
		Constants.mCarVehicleSliding = true;
		// A null value means no test matched. The fragment then keeps its previous mBgList and
		// maxNum, so that list must already be non-null.
		if (mBgListS != null) {
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			// For every pair built in this class, maxNum becomes 2.
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// The index written earlier by either setter is replaced here by
		// Constants.mLeftRightFState. With a pair from this class installed, only 0 or 1 index
		// mBgList without an out-of-bounds error.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Shows entry mIndexHelpPic of the list. Slot 0 always holds a trunk_left_* or
		// trunk_open_o2 drawable, and slot 1 holds a trunk_right_* or trunk_open drawable.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}
	/**
	 * Stores the pair and sets the fragment index to 1. It shows nothing by itself, and
	 * setFlipperImageList() later overrides the index with Constants.mLeftRightFState.
	 */
	public void setFlipperImageListRight(int[] rightAndleft) {
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		this.mBgListS = rightAndleft;
	}
	/**
	 * Same as setFlipperImageListRight except that the index becomes 0. Every combination test and
	 * every helper writes through this setter.
	 */
	public void setFlipperImageList(int[] rightAndleft) {
		this.mBgListS = rightAndleft;
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
	}

	// Checks run from simple to combined states; the last matching combination wins.
	public void init() {
		// The only test that reads trunk_State and light_state. No later test checks them, so a
		// later match replaces this pair even when trunk_State is false.
		if (Constants.trunk_State
				&& !Constants.light_state) {
			setFlipperImageList(new int[] {R.drawable.trunk_open_o2,
					R.drawable.trunk_open });
		}
		// These single-flag tests on the right side put trunk_open_o2 in slot 0 and use the Right
		// setter. The left-side tests that follow put trunk_open in slot 1 and use index 0.
		if (Constants.right_f_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] { R.drawable.trunk_open_o2,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_b_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.trunk_open_o2,
					R.drawable.trunk_right_b_state });
		}
		if (Constants.left_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_open });
		}
		if (Constants.left_f_state) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_open });
		}
		// The door tests come after the state tests. For example, with both right_b_state and
		// right_b_door true, the trunk_right_back_door_open pair from here replaces the
		// trunk_right_b_state pair.
		if (Constants.right_b_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.trunk_open_o2,
					R.drawable.trunk_right_back_door_open });
		}
		if (Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.trunk_open_o2,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_open });
		}
		if (Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_open });
		}
		// From here the tests combine flags. A *_state flag counts only while the *_door flag at
		// the same position is false, so an open door decides the drawable for that position.
		if (Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			setFlipperImageListRight(new int[] {
					R.drawable.trunk_open_o2,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.left_b_state
				&& Constants.left_f_state
				&& !Constants.left_b_door
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_open });
		}
		// The helpers run after the single-flag and same-side state tests and before the door
		// combinations. A helper's pick survives only if none of the tests from the next line
		// onward match.
		leftFState();
		leftBState();
		rightFState();
		rightBState();
		// Two-door and door-plus-state pairs start here. Each test builds both slots, so neither
		// side carries over from an earlier match.
		if (Constants.left_b_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_back_door_open });
		}
		if (Constants.right_b_door
				&& Constants.left_b_door) {
			// Example: right_b_door, left_b_door and left_f_state are true and left_f_door is
			// false. Slot 0 becomes trunk_left_rear_door_left_front_window. Without left_f_state,
			// slot 0 is trunk_left_b_door_open.
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.trunk_left_rear_door_left_front_window : R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_back_door_open });
		}
		if (Constants.right_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_b_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.trunk_left_rear_door_left_front_window : R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_f_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_open_o2,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.left_f_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_f_door_open });
		}

		// Three-door tests follow the two-door ones. When three door flags are set, these tests
		// replace any two-door pair chosen above.
		if (Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_back_door_open });
		}
		// These tests mix state and door flags across both sides. Their order matters because
		// several of them can match at once, and the last one decides.
		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_b_state
				&& Constants.left_f_state
				&& !Constants.left_b_door
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_b_state });
		}// trunk left front,back two windows open,right back window open;
		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.left_b_state
				&& Constants.left_f_state
				&& !Constants.left_b_door
				&& !Constants.left_f_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.right_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.right_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_f_state
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_f_state
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_f_door
				&& Constants.left_f_state
				&& Constants.left_b_state
				&& !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.right_b_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_back_door_open });
		}// right_b_door & left_f_state & left_b_state & !left_f_door &
			// !left_b_door
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_state
				&& Constants.left_b_door
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_door_left_front_window,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_f_state_open });
		}

		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_state
				&& Constants.left_b_door
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_door_left_front_window,
					R.drawable.trunk_right_b_state });
		}
		if (Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_b_state
				&& Constants.right_f_state
				&& !Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_b_door
				&& Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		if (Constants.right_b_door
				&& Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_b_state });
		}
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_back_door_open });
		}
		if (Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_b_state });
		}
		// The slot 0 choice depends on left_b_door. If it is true, the combined rear-door and
		// front-window drawable is used. If it is false, trunk_left_f_state_open is used.
		if (Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_state
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					Constants.left_b_door ? R.drawable.trunk_left_rear_door_left_front_window : R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_b_state
				&& Constants.right_f_door
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_b_state_door_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		if (Constants.left_b_state
				&& Constants.left_f_door
				&& !Constants.left_b_door
				&& Constants.right_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_f_door
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& !Constants.left_f_door
				&& Constants.left_f_state
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_door_left_front_window,
					R.drawable.trunk_right_b_state_door_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& !Constants.left_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_b_state_door_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_door
				&& !Constants.right_f_door
				&& !Constants.left_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		if (Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_b_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_door
				&& !Constants.right_f_door
				&& !Constants.left_f_door
				&& Constants.left_f_state
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_door_left_front_window,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		// This pair needs all four state flags and no door flags: both slots show the combined
		// state drawables.
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_f_door
				&& !Constants.right_b_door
				&& Constants.left_f_state
				&& Constants.left_b_state
				&& !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_door
				&& !Constants.right_f_door
				&& Constants.left_f_state
				&& Constants.left_b_state
				&& !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_f_state_b_door_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_state
				&& Constants.left_b_state
				&& !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_b_state_door_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_f_door
				&& !Constants.right_b_door
				&& Constants.left_f_state
				&& Constants.left_b_door
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_door_left_front_window,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_f_door
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_right__b_f_state_open });
		}
		if (Constants.left_f_door
				&& Constants.left_b_door
				&& Constants.right_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_b_state_door_open });
		}

		if (Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_state
				&& Constants.left_b_state
				&& !Constants.left_f_door
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_f_state_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_f_state
				&& Constants.right_b_state
				&& !Constants.right_f_door
				&& !Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right__b_f_state_open });
		}
		// When all four door flags are true, this test and the next are the last to match. The
		// result is always [left_f_b_door_open, right_f_b_door_open], whatever the state flags
		// say.
		if (Constants.left_b_door
				&& Constants.left_f_door
				&& Constants.right_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		if (Constants.right_f_door
				&& Constants.right_b_door
				&& Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_b_door_open,
					R.drawable.trunk_right_f_b_door_open });
		}
		// Runs even when nothing matched. In that case the fragment's previous list is shown at
		// index Constants.mLeftRightFState.
		setFlipperImageList();
	}

	/**
	 * Pairs left_f_state, counted only while left_f_door is false, with one other flag. It writes
	 * only through setFlipperImageList(int[]), so calling it alone changes the pending pair but
	 * not the image on screen.
	 */
	public void leftFState() {
		if (Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.right_b_state
				&& !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_b_state });
		}
		// Only the left side is affected here, so slot 1 stays trunk_open.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_door_left_front_window,
					R.drawable.trunk_open });
		}
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_back_door_open });
		}
	}

	/**
	 * Mirror of leftFState for left_b_state, which counts only while left_b_door is false. Later
	 * tests inside this method override earlier ones.
	 */
	public void leftBState() {
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.right_b_state
				&& !Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_b_state });
		}
		// Rear state with front door open selects the combined
		// trunk_left_rear_window_left_front_door drawable and leaves slot 1 as trunk_open.
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_rear_window_left_front_door,
					R.drawable.trunk_open });
		}
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_f_door_open });
		}
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_back_door_open });
		}
	}

	/**
	 * Pairs right_f_state, counted only while right_f_door is false, with a left-side flag or
	 * right_b_door. The last block here fills slot 0 from the left-side flags.
	 */
	public void rightFState() {
		if (Constants.left_b_state
				&& !Constants.left_b_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.left_f_state
				&& !Constants.left_f_door
				&& Constants.right_f_state
				&& !Constants.right_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_f_state_open });
		}
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_f_state_open });
		}

		// Nested choice for slot 0. If left_f_state is true and left_f_door is false, it uses
		// trunk_left_f_state_open. Otherwise, if left_b_state is true and left_b_door is false, it
		// uses trunk_left_b_state_open. Failing both, it uses trunk_open_o2. Example: left_f_state
		// false, left_b_state true and left_b_door false give trunk_left_b_state_open.
		if (Constants.right_f_state
				&& !Constants.right_f_door
				&& Constants.right_b_door) {
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.trunk_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.trunk_left_b_state_open : R.drawable.trunk_open_o2,
					R.drawable.trunk_right_f_state_b_door_open });
		}
	}

	/**
	 * Pairs right_b_state, counted only while right_b_door is false, with a left-side flag or
	 * right_f_door. This mirrors rightFState.
	 */
	public void rightBState() {
		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_f_state
				&& !Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_state_open,
					R.drawable.trunk_right_b_state });
		}
		if (Constants.right_b_state
				&& !Constants.right_b_door
				&& Constants.left_b_state
				&& !Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_state_open,
					R.drawable.trunk_right_b_state });
		}
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_f_door_open,
					R.drawable.trunk_right_b_state });
		}
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_b_door) {
			setFlipperImageList(new int[] {
					R.drawable.trunk_left_b_door_open,
					R.drawable.trunk_right_b_state });
		}
		// Uses the same nested slot 0 rule as rightFState: front state first, then rear state,
		// then trunk_open_o2. Slot 1 is trunk_right_b_state_door_open.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.right_f_door) {
			setFlipperImageList(new int[] {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.trunk_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.trunk_left_b_state_open : R.drawable.trunk_open_o2,
					R.drawable.trunk_right_b_state_door_open });
		}
	}
}
