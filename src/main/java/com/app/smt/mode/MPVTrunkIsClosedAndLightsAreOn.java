/*
 * Picks which pair of car-status drawables a fragment's image view shows, based on the static
 * light and door flags in Constants, for the state where the trunk is closed and the lights are
 * on. The constructor runs init, which walks a long chain of independent if-blocks. Every matching
 * block replaces the pending two-element array in mBgListS, so the last match wins, and the later,
 * more specific combinations override earlier ones. Those come from the four side helpers, then
 * threeCombinationStates and fouCombinationStates. The no-argument setFlipperImageList then copies
 * that array into the fragment's mBgList and maxNum and shows the entry picked by
 * Constants.mLeftRightFState.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

//后背门关闭 灯光开
public class MPVTrunkIsClosedAndLightsAreOn {
	/**
	 * Target view; only the no-argument setFlipperImageList writes an image into it, so nothing
	 * changes on screen while init is still choosing.
	 */
	private ImageView mFlipper;
	/**
	 * Host fragment whose public fields mIndexHelpPic, mBgList and maxNum this class writes
	 * directly; it also supplies the Activity used as the context in addImageByID.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
	/**
	 * Pending drawable list chosen by init; null until the first setter call, and every array init
	 * builds has exactly two entries.
	 */
	int[] mBgListS = null;
	/**
	 * Order matters: init must run first so mBgListS is non-null when setFlipperImageList
	 * publishes it, otherwise the fragment's existing mBgList would be shown unchanged. The
	 * Constants flags are read only here, so a later change has no effect until init and
	 * setFlipperImageList run again or a new instance is built.
	 */
	public MPVTrunkIsClosedAndLightsAreOn(ImageView mFlipper,
			ForgSmtCarHomeFragment forgSmtCarHomeFragment) {
		super();
		this.mFlipper = mFlipper;
		this.mForgSmtCarHomeFragment = forgSmtCarHomeFragment;
		init();
		setFlipperImageList();
	}

	/**
	 * Builds a standalone ImageView in the fragment's Activity for a drawable resource id;
	 * setAdjustViewBounds(true) lets the view resize to keep the drawable's aspect ratio. The view
	 * is returned without being attached to any parent.
	 */
	private View addImageByID(int parame) {
		ImageView imgView = new ImageView(mForgSmtCarHomeFragment.getActivity());
		imgView.setImageResource(parame);
		imgView.setAdjustViewBounds(true);
		return imgView;
	}

	/**
	 * Records a list without displaying it and sets the fragment's index to 0; the change becomes
	 * visible only when the no-argument setFlipperImageList runs. Each call overwrites the
	 * previous list, which is how init lets its last matching block win.
	 */
	public void setFlipperImageList(int[] bgList) {
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		this.mBgListS = bgList;
	}

	/**
	 * Same as setFlipperImageList(int[]) except that the fragment index becomes 1; in init, slot 1
	 * is the entry that carries the right-side drawable.
	 */
	public void setFlipperImageListRight(int[] bgList) {
		this.mBgListS = bgList;
		mForgSmtCarHomeFragment.mIndexHelpPic = 1;
	}

	/**
	 * Publishes the pending list: copies the reference into the fragment, sets maxNum to its
	 * length and shows one entry in mFlipper.
	 */
	public void setFlipperImageList() {
		// The shared sliding flag in Constants is raised on every call, whether or not a list is
		// pending.
		Constants.mCarVehicleSliding = true;
		// When nothing was chosen, the fragment keeps its current mBgList and maxNum; after init
		// this branch is always taken because init stores a default list unconditionally before
		// any test.
		if (mBgListS != null) {
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// The shown index comes from Constants.mLeftRightFState and replaces whatever index init
		// or the setters left in mIndexHelpPic. With init's two-entry arrays this value must be 0
		// or 1, or the lookup below throws ArrayIndexOutOfBoundsException.
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Example: with mLeftRightFState 1 and mBgList {mpv_light_state_trunk,
		// mpv_light_state_right_f_state_open}, the right front light drawable is displayed.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
	}
	/**
	 * Priority chain: each block tests flags in Constants and, on a match, stores a new two-entry
	 * array, and no block returns early. Single-light and single-door blocks come first, then
	 * same-side pairs, the four side helpers, cross-side door pairs, and finally the three- and
	 * four-way combinations. A block inserted earlier can be overridden by later matches; a block
	 * appended at the end beats everything before it.
	 */
	public void init() {

		// Starts from index 0, matching the default list stored next.
		mForgSmtCarHomeFragment.mIndexHelpPic = 0;

		//关闭后背门
		int mpv_light_state_S[] = { R.drawable.mpv_light_state_trunk,
				R.drawable.mpv_light_state_trunk_1 };
		// Default pair when no flag matches, stored unconditionally so mBgListS is never null
		// after init; with every flag false the final result is exactly this pair.
		setFlipperImageList(mpv_light_state_S);
		/** 后背门关闭灯光开;绘制灯光状态 */
		if (Constants.right_f_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			int mpv_light_state_right_f_state_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageListRight(mpv_light_state_right_f_state_S);
		} 		// 右前灯光开
		// Right rear light alone; if the right front light is also on, this replaces the previous
		// block's list until the two-light block further down combines them.
		if (Constants.right_b_state) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			int mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageListRight(mpv_light_state_right_b_state_S);
		} 		// 右后灯光开
		// These single-light blocks do not test the matching door; a door block further down
		// overrides them when that door is open.
		if (Constants.left_b_state) {
			int mpv_light_state_left_b_state_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_left_b_state_S);
		} // 左后灯光开
		if (Constants.left_f_state) {
			int mpv_light_state_left_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_left_f_state_open_S);
		}// 左前灯光开

		/** 门状态;绘制门状态 */
		if (Constants.right_b_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			int mpv_light_state_right_b_door_open_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageListRight(mpv_light_state_right_b_door_open_S);
		} // 后右车门open
		if (Constants.left_b_door) {
			int mpv_light_left_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_left_b_door_open_S);
		} // 后左车门open
		// Right front door open; like the other single-door blocks, it ignores the right front
		// light flag.
		if (Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			int mpv_light_state_right_f_door_open_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageListRight(mpv_light_state_right_f_door_open_S);
		} // 前右车门open
		if (Constants.left_f_door) {
			int mpv_light_state_left_f_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_left_f_door_open_S);
		} 		// 前左车门open
		// Both left lights on requires both left doors closed; without that test this later block
		// would hide an open-door image chosen just above.
		if (Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door) {
			int mpv_light_state_left_b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_S);
		} 		// 左前左后灯光开
		// Right-side counterpart: both right lights on and both right doors closed, with the
		// combined image placed in slot 1.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door) {
			mForgSmtCarHomeFragment.mIndexHelpPic = 1;
			int mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageListRight(mpv_light_state_right__b_f_state_open_S);
		} 		// 右前右后灯光开
		// The side helpers run after the single and pair blocks and before the cross-side door
		// pairs, so their matches override everything above.
		leftFState();// 左前路画
		leftBState();// 左后路画

		rightFState();// 右前路画

		rightBState();// 右后路画
		// Left rear door open with the right front light on and its door closed; the right slot
		// shows the lit front window.
		if (Constants.left_b_door && Constants.right_f_state
				&& !Constants.right_f_door) {
			// Slot 0 uses the combined left rear door and left front window drawable when the left
			// front light is also on with its door closed, otherwise the plain left rear door
			// image. Example: left_b_door, left_f_state and right_f_state true with both front
			// doors closed ends init as {left_rear_door_left_front_window, right_f_state_open},
			// since no later block matches.
			int mpv_light_state_left_b_door_open_trun_right_f_state_open_S[] = {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.mpv_light_state_left_rear_door_left_front_window : R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_door_open_trun_right_f_state_open_S);
		}
		// Cross-side door pairs show an open-door drawable in each slot and ignore all light
		// flags, so they override any light pairing chosen by the side helpers.
		if (Constants.right_f_door && Constants.left_f_door) {
			int mpv_light_state_left_f_door_open_and_mpv_light_state_right_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_state_left_f_door_open_and_mpv_light_state_right_door_open_S);
		}
		if (Constants.right_b_door && Constants.left_f_door) {
			int mpv_light_left_f_door_open_right_back_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_left_f_door_open_right_back_door_open_S);
		}
		if (Constants.right_b_door && Constants.left_b_door) {
			int mpv_light_back_door_open_right_back_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_back_door_open_right_back_door_open_S);
		}
		if (Constants.right_f_door && Constants.left_b_door) {
			int mpv_light_left_b_door_open_and_mpv_light_state_right_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_left_b_door_open_and_mpv_light_state_right_door_open_S);
		}
		// Both left doors open shows the combined left-doors drawable, with trunk_1 in slot 1.
		if (Constants.left_f_door && Constants.left_b_door) {
			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_trunk_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_trunk_S);
		}
		// Both right doors open shows the combined right-doors drawable, with the trunk drawable
		// in slot 0.
		if (Constants.right_f_door && Constants.right_b_door) {
			int mpv_light_state_trunk_and_mpv_light_state_right_f_b_door_open_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_trunk_and_mpv_light_state_right_f_b_door_open_S);
		}

		// The three- and four-way checks run last so the most specific combinations override every
		// earlier choice; threeCombinationStates must stay before fouCombinationStates.
		threeCombinationStates();
		fouCombinationStates();

	}

	/**
	 * 打开灯光后三门是否同时打开
	 */
	public void threeCombinationStates() {
		// Each block combines three corner conditions and counts a light only when its own door is
		// closed; the last match in this method wins unless fouCombinationStates matches
		// afterwards. Example: the left rear, right front and right rear lights on with those
		// doors closed gives {left_b_state_open, right__b_f_state_open}.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 左后与右前右后灯光开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right__b_f_state_open_S);
		}
		// Both left lights and the right front light on, all three doors closed.
		if (Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door
				&& Constants.right_f_state && !Constants.right_f_door) {// 左前左后与右前灯光开
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_state_open_S);
		}
		// Right front light with both left doors open uses the combined left-doors drawable in
		// slot 0.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_door && Constants.left_b_door) {// 右前灯光开 与左前左后门开
			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_f_state_open_S);
		}
		// Slot 1 shows both right doors open; slot 0 shows the left rear light.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_f_door && Constants.right_b_door) {// 左后灯光开
																	// 与右前右后门开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_b_door_open_S);
		}
		// Both right lights plus the left front light, each with its door closed.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_f_state && !Constants.left_f_door) {// 左前与右前右后灯光开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right__b_f_state_open_S);
		}
		// Left front light with both right doors open.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_f_door && Constants.right_b_door) {// 左前灯光开
																	// 与右前右后门开
			int mpv_light_state_left_f_state_open_and_trunko_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_trunko_S);

		}
		// Both left lights plus the right rear light, each with its door closed.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door) {// 左前左后灯光与右后
																	// 灯光
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_state_open_S);
		}
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_door) {// 右后灯光开
																	// 与左前左后门开
			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_f_state_open_S);
		}

		// Right front light with the right rear door open uses one combined right drawable for
		// that pair; the left front door fills slot 0.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_f_door) {// 右前灯光开 与右后车门
																	// 左前车门打开
			int mpv_light_state_left_f_door_open_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_left_f_door_open_and_mpv_light_state_right_f_state_b_door_open_S);
		}
		// Same right-side image with the left front light in slot 0 instead of its open door.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_f_state
				&& !Constants.left_f_door) {// 右前与左前灯光开 与右后门开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right_f_state_b_door_open_S);
		}
		// Same right-side image with the left rear light in slot 0.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_b_state
				&& !Constants.left_b_door) {// 右前与左后灯光开 与右后门开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_state_b_door_open_S);
		}

		// The left_rear_door_left_front_window drawable covers an open left rear door together
		// with a lit left front window in one image.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.left_b_door && Constants.right_f_door) {// 左前灯光开与左后门开
																		// ;右前车门开
			int mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_right_f_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_door_left_front_window,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_right_f_door_open_S);
		}

		// Same left image paired with the open right rear door.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.left_b_door && Constants.right_b_door) {// 左前灯光开与左后门开
																		// ;右后车门开
			int mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_right_back_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_door_left_front_window,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_right_back_door_open_S);
		}

		// Three open doors: a combined two-door drawable on one side and a single open door on the
		// other; these blocks ignore lights entirely.
		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_f_door) {// 左前车门打开
			int mpv_light_state_left_f_door_open_and_mpv_light_state_right_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_f_door_open_and_mpv_light_state_right_b_door_open_S);
		}

		// Both right doors and the left rear door open.
		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_b_door) {// 左后车门打开
			int mpv_light_state_left_b_door_open_and_mpv_light_state_right_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_door_open_and_mpv_light_state_right_b_door_open_S);
		}
		// Both left doors and the right front door open.
		if (Constants.left_f_door && Constants.left_b_door
				&& Constants.right_f_door) {// 左前左后与右前车门打开
			int mpv_light_state_left_f_b_door_open_and_mpv_light_right_f_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_right_f_door_open_S);
		}
		// Both left doors and the right rear door open.
		if (Constants.left_f_door && Constants.left_b_door
				&& Constants.right_b_door) {// 左前左后与右后车门打开
			int mpv_light_state_left_f_b_door_open_and_mpv_light_right_back_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_right_back_door_open_S);
		}

		// The left_rear_window_left_front_door drawable covers a lit left rear window with the
		// left front door open.
		if (Constants.right_f_door && Constants.left_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 左后灯光开
																		// 与左前门开
																		// 与右前车门开
			int mpv_light_state_lef_rear_window_right_front_window_and_mpv_light_right_f_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_state_lef_rear_window_right_front_window_and_mpv_light_right_f_door_open_S);
		}
		// right_b_state_door_open combines the right rear light with the open right front door in
		// one right-side image.
		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_b_door) {// 右后灯光开与右前门开
																		// ;左后门开
			int mpv_light_state_left_b_door_open_and_mpv_light_state_right_b_state_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_left_b_door_open_and_mpv_light_state_right_b_state_door_open_S);
		}
		// Lit left rear window with open left front door, paired with the open right rear door.
		if (Constants.right_b_door && Constants.left_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 左后灯光开与左前门开
																		// ;右后门开
			int mpv_light_lef_rear_window_right_front_window_right_back_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_lef_rear_window_right_front_window_right_back_door_open_S);
		}
		// Open left front door in slot 0 with the combined right rear light and right front door
		// image.
		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_door) {
			int mpv_light_state_lef_f_door_open_and_mpv_light_state_right_b_state_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_lef_f_door_open_and_mpv_light_state_right_b_state_door_open_S);
		}

		// Left rear light with both right doors open.
		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 左后灯光开
																		// 右后门打开
																		// ；右前门开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_b_door_open_S);
		}
		// Slot 0 switches to the combined left drawable when the left rear door is open as well,
		// so this block also covers that four-corner case.
		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_f_state && !Constants.left_f_door) {// 左前灯光开
																		// 右后门打开
																		// ；右前门开
			int mpv_light_paramer_and_mpv_light_paramer_S[] = {
					Constants.left_b_door ? R.drawable.mpv_light_state_left_rear_door_left_front_window : R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_paramer_and_mpv_light_paramer_S);
		}
		// Right rear light with both left doors open.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_door) {
			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_b_state_S);
		}
		// Both right lights on with doors closed, and the left front door open.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_f_door) {
			int mpv_light_state_left_f_door_open_and_mpv_light_state_right__b_f_state_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_door_open_and_mpv_light_state_right__b_f_state_S);
		}
		// Both right lights on with doors closed, and the left rear door open.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_door) {
			int mpv_light_state_left_b_door_open_and_mpv_light_state_right__b_f_state_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_door_open_and_mpv_light_state_right__b_f_state_S);
		}
		// Right front light with both left doors open, giving the same pair as the earlier block
		// with this condition.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_door && Constants.left_b_door) {
			int mpv_light_state_left_f_b_door_open_trunk_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_trunk_S);
		}
		
	}

	/**
	 * 打开灯光后四门是否同时打开
	 */
	public void fouCombinationStates() {
		// Runs last in init, so any match here decides the final list; each block fixes all four
		// corners as a lit window or an open door. Example: with all four doors open only the
		// final block in this method matches, giving {left_f_b_door_open, right_f_b_door_open}.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.left_f_door && Constants.right_f_door
				&& Constants.right_b_door) {
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_b_door_open_S);
		}
		// Right front light with the other three doors open.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_f_door
				&& Constants.left_b_door) {
			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_f_state_b_door_open_S);
		}
		// Right rear light with the other three doors open.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.right_f_door && Constants.left_f_door
				&& Constants.left_b_door) {
			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_b_state_door_open_D[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_right_b_state_door_open_D);
		}
		// All four lights on with every door closed.
		if (Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door
				&& Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door) {
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right__b_f_state_open_S);
		}
		// Both front lights on and both rear doors open.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_f_state
				&& !Constants.left_f_door && Constants.left_b_door) {
			int mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_door_left_front_window,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_state_right_f_state_b_door_open_S);
		}
		// Left front and right rear lights on, with the left rear and right front doors open.
		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_state
				&& !Constants.left_f_door && Constants.left_b_door) {
			int mpv_light_state_left_rear_door_left_front_window_and_mpv_light_state_right_b_state_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_door_left_front_window,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_left_rear_door_left_front_window_and_mpv_light_state_right_b_state_door_open_S);
		}
		// Both rear lights on, with both front doors open.
		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 车窗灯状态
			int mpv_light_state_left_rear_window_right_front_window_right_back_window_S[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_left_rear_window_right_front_window_right_back_window_S);
		}
		// Three lights on and only the left front door open.
		if (Constants.right_f_state && Constants.right_b_state
				&& !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_state
				&& !Constants.left_b_door) {
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right__b_f_state_open_S1[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right__b_f_state_open_S1);
		}
		// Three lights on and only the right rear door open.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_state_b_door_open_S);

		}
		// Three lights on and only the right front door open.
		if (Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_b_state_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_b_state_door_open_S);
		}
		// Three lights on and only the left rear door open.
		if (Constants.right_f_state && Constants.right_b_state
				&& !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_state && !Constants.left_f_door
				&& Constants.left_b_door) {
			int mpv_light_state_left_rear_door_left_front_window_and_mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_rear_door_left_front_window,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_rear_door_left_front_window_and_mpv_light_state_right__b_f_state_open_S);
		}
		// Right front and left rear lights on, with the other two doors open.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door && Constants.left_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			int mpv_light_state_left_rear_window_left_front_door_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_state_left_rear_window_left_front_door_and_mpv_light_state_right_f_state_b_door_open_S);
		}
		// Both left lights on and both right doors open.
		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_f_state && Constants.left_b_state
				&& !Constants.left_f_door && !Constants.left_b_door) {
			int mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_b_door_open_S[] = {
					R.drawable.mpv_light_state_left_b_f_state_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_state_left_b_f_state_open_and_mpv_light_state_right_f_b_door_open_S);
		}
		// Both right lights on and both left doors open.
		if (Constants.right_f_state && Constants.right_b_state
				&& !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_door) {

			int mpv_light_state_left_f_b_door_open_and_mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_b_door_open_and_mpv_light_state_right__b_f_state_open_S);
		}
		// All four doors open; this is the last block in the whole chain, so it wins whenever it
		// matches.
		if (Constants.right_f_door && Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_door) {
			int mpv_light_left_f_b_door_open_paramerh_S[] = {
					R.drawable.mpv_light_state_left_f_b_door_open,
					R.drawable.mpv_light_state_right_f_b_door_open };
			setFlipperImageList(mpv_light_left_f_b_door_open_paramerh_S);
		}

	}

	/**
	 * 左前灯光路况
	 */
	public void leftFState() {
		// Pairs the left front light, with its door closed, against one right-side condition;
		// leftBState, rightFState and rightBState run afterwards and can override these matches.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_f_state && !Constants.right_f_door) {// 左侧灯前灯光与右侧;灯光
																		// 开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right_f_state_open_S);
		}
		// Left front light with the right rear light, both doors closed.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_b_state && !Constants.right_b_door) {// 左侧灯前灯光与后侧;灯光
																		// 开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right_b_state_S);
		}
		// Open left rear door with a lit left front window keeps trunk_1 in slot 1; a later block
		// in this helper supplies a right-side image when one applies.
		if (Constants.left_b_door && Constants.left_f_state
				&& !Constants.left_f_door) {// 左后侧门与前灯;灯光 开
			int mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_state_trunk_S[] = {
					R.drawable.mpv_light_state_left_rear_door_left_front_window,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_lef_rear_door_right_front_window_and_mpv_light_state_trunk_S);
		}
		// Left front light with the right front door open.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_f_door) {// 前置方向灯与右前门灯开
			int mpv_light_state_left_f_state_open_and_mpv_light_right_f_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_right_f_door_open_S);
		}
		// Left front light with the right rear door open.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_b_door) {// 前置方向灯与右后门灯开
			int mpv_light_state_left_f_state_open_and_mpv_light_right_back_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_right_back_door_open_S);
		}

	}

	/**
	 * 左后灯光路况
	 */
	public void leftBState() {
		// Pairs the left rear light, with its door closed, against right-side conditions; the
		// later helpers can still override these matches.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_f_state && !Constants.right_f_door) {// 左后与右前路况
																		// 开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_state_open_S);
		}
		// Left rear and right rear lights, both doors closed.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_b_state && !Constants.right_b_door) {// 右后与左后路况
																		// 开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_b_state_S);
		}
		// Left rear light plus both right lights, all doors closed.
		if (Constants.right_b_state && Constants.right_f_state
				&& !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 左后与右前右后路况
																		// 开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right__b_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right__b_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right__b_f_state_open_S);
		}
		// Lit left rear window with open left front door; trunk_1 stays in slot 1.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.left_f_door) {// 左后灯灯光 开 左前门开
			int mpv_light_state_left_rear_window_left_front_door_and_mpv_light_state_trunk_S[] = {
					R.drawable.mpv_light_state_left_rear_window_left_front_door,
					R.drawable.mpv_light_state_trunk_1 };
			setFlipperImageList(mpv_light_state_left_rear_window_left_front_door_and_mpv_light_state_trunk_S);
		}
		// Slot 0 widens to the both-left-lights drawable when the left front light is also on with
		// its door closed.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_f_door) {// 左后灯灯光 开 右前门开
			int mpv_light_state_left_b_state_open_and_mpv_light_right_f_door_open_S[] = {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.mpv_light_state_left_b_f_state_open : R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_right_f_door_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_right_f_door_open_S);
		}
		// Same slot 0 choice, paired with the open right rear door.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_b_door) {// 左后灯灯光 开 右后门开
			int mpv_light_state_left_b_state_open_and_mpv_light_right_back_door_open_S[] = {
					Constants.left_f_state && !Constants.left_f_door ? R.drawable.mpv_light_state_left_b_f_state_open : R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_right_back_door_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_right_back_door_open_S);
		}

	}

	/**
	 * 右前灯光路况
	 */
	public void rightFState() {
		// These blocks restate pairs already tested in the left helpers; running them here
		// reapplies those pairs after any later matches in leftBState.
		if (Constants.left_b_state && !Constants.left_b_door
				&& Constants.right_f_state && !Constants.right_f_door) {// 左后灯光路况 开 右前灯光路况
																		// 开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_f_state_open_S);
		}
		// Both front lights on with their doors closed.
		if (Constants.left_f_state && !Constants.left_f_door
				&& Constants.right_f_state && !Constants.right_f_door) {// 左前灯光路况 开 右前灯光路况
																		// 开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right_f_state_open_S);
		}
		// Right front light with the left front door open.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_door) {// 右前灯光 开左前门开
			int mpv_light_state_state_left_f_door_open_and_mpv_light_state_right_f_state_open_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_state_left_f_door_open_and_mpv_light_state_right_f_state_open_S);
		}
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.left_f_door) {// 右前灯光 开左前门开
			int mpv_light_state_left_f_door_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right_f_state_open };
			setFlipperImageList(mpv_light_state_left_f_door_open_and_mpv_light_state_right_b_state_S);
		}
		// Slot 0 keeps the trunk drawable; the right slot shows the lit front window with the rear
		// door open.
		if (Constants.right_f_state && !Constants.right_f_door
				&& Constants.right_b_door) {// 右前灯状态 灯光 开 右 后门路况
			int mpv_light_trunk_and_mpv_light_state_right_f_state_b_door_open_S[] = {
					R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_state_right_f_state_b_door_open };
			setFlipperImageList(mpv_light_trunk_and_mpv_light_state_right_f_state_b_door_open_S);
		}
	}

	/**
	 * 右后灯光路况
	 */
	public void rightBState() {
		// Last of the side helpers; its matches stand unless a cross-side door block or a three-
		// or four-way block in init matches afterwards.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_state && !Constants.left_f_door) {// 右后灯光路况
																		// 开
																		// 左前灯光开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right_b_state_S);
		}
		// Right rear and left rear lights, both doors closed.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_b_state && !Constants.left_b_door) {// 右后灯光路况
																		// 开
																		// 左后灯光开
			int mpv_light_state_left_b_state_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_b_state_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_b_state_open_and_mpv_light_state_right_b_state_S);
		}
		// Right rear light with the left front door open.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_f_door) {// 右后灯光路况 开 左前门开
			int mpv_light_state_left_f_door_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_f_door_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_f_door_open_and_mpv_light_state_right_b_state_S);
		}
		// Right rear light with the left rear door open.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.left_b_door) {// 右后灯光路况 开 左后门开
			int mpv_light_state_left_b_door_open_and_mpv_light_state_right_b_state_S[] = {
					R.drawable.mpv_light_state_left_b_door_open,
					R.drawable.mpv_light_state_right_b_state };
			setFlipperImageList(mpv_light_state_left_b_door_open_and_mpv_light_state_right_b_state_S);
		}

		// Slot 0 shows the left rear light when it is on with its door closed, and the trunk
		// drawable otherwise.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.right_f_door) {// 右后灯光路况 开 右前门开
			int mpv_light_state_trunk_and_mpv_light_state_right_b_state_door_open_and_D[] = {
					Constants.left_b_state && !Constants.left_b_door ? R.drawable.mpv_light_state_left_b_state_open : R.drawable.mpv_light_state_trunk,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_trunk_and_mpv_light_state_right_b_state_door_open_and_D);
		}
		// Placed after the previous block so that, when the left front light is also on, its image
		// replaces the trunk or left rear image in slot 0.
		if (Constants.right_b_state && !Constants.right_b_door
				&& Constants.right_f_door && Constants.left_f_state
				&& !Constants.left_f_door) {// 右后灯光路况 开 右前门开 左前灯光开
			int mpv_light_state_left_f_state_open_and_mpv_light_state_right_b_state_door_open_S[] = {
					R.drawable.mpv_light_state_left_f_state_open,
					R.drawable.mpv_light_state_right_b_state_door_open };
			setFlipperImageList(mpv_light_state_left_f_state_open_and_mpv_light_state_right_b_state_door_open_S);
		}
	}

}
