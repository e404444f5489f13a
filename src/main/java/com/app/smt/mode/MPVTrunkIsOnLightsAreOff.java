/*
 * Picks a two-image set for a car model view from static door and window flags in Constants, hands
 * it to the fragment and shows one image of it in an ImageView. The constructor stores the view
 * and fragment and calls init, which tests a long run of flag combinations. Each match builds a
 * new two-element array and stores it through one of two setters, so the last matching block wins.
 * Element 0 holds a drawable named for the left side and element 1 one named for the right side.
 * At the end the no-argument setFlipperImageList copies the stored array into the fragment's
 * mBgList and maxNum, takes the index from Constants.mLeftRightFState and sets that drawable on
 * the view.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

// mpv 后备箱三级图片处理

public class MPVTrunkIsOnLightsAreOff {

	/**
	 * The single view shown to the user; only the no-argument setFlipperImageList writes to it, so
	 * the image changes once per init run.
	 */
	private ImageView mFlipper;
	/**
	 * Receives the chosen list through its mBgList, maxNum and mIndexHelpPic fields, and supplies
	 * the Activity that addImageByID uses as a context.
	 */
	private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;

	/**
	 * Construction does all the work: init runs here, so the Constants flags are read once, at
	 * this moment, and the view is updated before the constructor returns. To redraw after the
	 * flags change, call init again or build a new instance; a second init keeps the mBgListS from
	 * the earlier run when none of its blocks match.
	 */
	public MPVTrunkIsOnLightsAreOff(ImageView flipper, ForgSmtCarHomeFragment mForgSmtCarHomeFragment) {
		this.mFlipper = flipper;
		this.mForgSmtCarHomeFragment = mForgSmtCarHomeFragment;
		init();
	}

	/**
	 * Wraps one drawable id in a new ImageView with adjustViewBounds on, so the view keeps the
	 * drawable's aspect ratio when resized; getActivity only gives a context while the fragment is
	 * attached.
	 */
	private View addImageByID(int id) {
		ImageView img = new ImageView(mForgSmtCarHomeFragment.getActivity());
		img.setImageResource(id);
		img.setAdjustViewBounds(true);
		return img;
	}

	/**
	 * Last list chosen by init. Field initializers run before the constructor body, so this is
	 * still null when the constructor calls init, and it stays null if no block there matches.
	 */
	int[] mBgListS = null; // 当前车模图形图 集合

	/**
	 * Stores the list and sets the fragment's index to 0. Only the array reference is kept, so it
	 * is shared, not copied; the no-argument overload later replaces this index with
	 * Constants.mLeftRightFState before the view is set.
	 */
	public void setFlipperImageList(int[] bgListS) { // 传进来的背景图集合
		this.mForgSmtCarHomeFragment.mIndexHelpPic = 0;
		mBgListS = bgListS;
	}

	/**
	 * Same as the one-argument setFlipperImageList except that the index becomes 1; which setter a
	 * block calls does not decide the final index, since the no-argument overload overwrites it.
	 */
	public void setFlipperImageListRight(int[] bgListS) { // 传进来的背景图集合。右边的车辆
		this.mForgSmtCarHomeFragment.mIndexHelpPic = 1;
		mBgListS = bgListS;
	}

	/**
	 * Applies the result of init: hands the list to the fragment and shows one element. It has to
	 * run after the selection blocks, because it reads mBgListS as they left it.
	 */
	public void setFlipperImageList() {
		// Set on every call, whether or not a list was chosen.
		Constants.mCarVehicleSliding = true;
		// With no list chosen, the fragment's existing mBgList and maxNum are left as they were
		// and the image is taken from them.
		if (mBgListS != null) {
			mForgSmtCarHomeFragment.mBgList = mBgListS;
			// Every array built in this class has two elements, so maxNum becomes 2 whenever a
			// list was chosen.
			mForgSmtCarHomeFragment.maxNum = mBgListS.length;
		}
		// 根据左右状态选择显示的图片
		mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
		// Constants.mLeftRightFState must be a valid index into mBgList: with the two-element
		// lists here, 0 shows the left-named drawable and 1 the right-named one.
		mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);

	}

	/**
	 * No block returns early, and every block whose flags match overwrites mBgListS, so order
	 * decides the result. Blocks go from single parts to pairs, then the four window helpers, then
	 * three- and four-part combinations, so a fuller match later replaces a partial one. When one
	 * side has nothing open, that side's slot holds mpv_trunk_open_o2 (element 0) or
	 * mpv_trunk_open (element 1).
	 */
	public void init() {
		// 后备箱开启且灯关闭
		if (Constants.trunk_State && !Constants.light_state) {
			// Baseline pair: neither side shows an open part.
			int[] openTheHood01 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood01);
		}
		// 右前车窗开启
		if (Constants.right_f_state) {
			// Single right-side parts keep mpv_trunk_open_o2 in element 0 and put the right
			// drawable in element 1.
			int[] openTheHood02 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageListRight(openTheHood02);
		}
		// 右后车窗开启
		if (Constants.right_b_state) {
			int[] openTheHood02 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageListRight(openTheHood02);
		}
		// 左后车窗开启
		if (Constants.left_b_state) {
			// Single left-side parts put the left drawable in element 0 and keep mpv_trunk_open in
			// element 1.
			int[] openTheHood02 = { R.drawable.mpv_trunk_left_b_state_open, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood02);
		}
		// 左前车窗开启
		if (Constants.left_f_state) {
			int[] openTheHood02 = { R.drawable.mpv_trunk_left_f_state_open, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood02);
		}
		// 右后车门开启
		if (Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageListRight(openTheHood08);
		}
		// 右前车门开启
		if (Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageListRight(openTheHood08);
		}
		// 左后车门开启
		if (Constants.left_b_door) {
			int[] openTheHood03 = { R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood03);
		}
		// 左前车门开启
		if (Constants.left_f_door) {
			int[] openTheHood04 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood04);

		}

		// 右前 + 右后车窗开启
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door) {
			// Window tests here and below require the same position's door to be closed. So when a
			// door and its window are both open, only door blocks match, and the door drawable is
			// what shows for that position.
			int[] openTheHood08 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageListRight(openTheHood08);
		}

		// 左前 + 左后车窗开启
		if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood08);
		}

		// ① 左前车窗状态

		leftFState();

		// ② 左后车窗状态

		leftBState();

		// ③ 右前车窗状态

		rightFState();

		// ④ 右后车窗状态

		rightBState();

		// 左后车门 + 右前车窗
		if (Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
			// Runs after the four window helpers, so it replaces whatever they chose. With right
			// front window, right back door and left back door open, it sets
			// {mpv_trunk_left_b_door_open, mpv_trunk_right_f_state_open}. The three-part block for
			// that same set, further down, then restores the combined right drawable.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车门(单个) + 左前车门(单个)
		if (Constants.right_b_door && Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车门(单个) + 左后车门(单个)
		if (Constants.right_b_door && (Constants.left_b_door)) {
			// Element 0 becomes the combined left rear door plus left front window drawable when
			// that window is open and its door is closed; otherwise it is the plain left back door
			// drawable.
			int[] openTheHood08 = { Constants.left_f_state && !Constants.left_f_door ? R.drawable.mpv_trunk_left_rear_door_left_front_window : R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右副驾驶位车门 + 左后车门 （单个车门）
		if (Constants.right_f_door && (Constants.left_b_door)) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 左后车门 + 右副驾驶位车门 （单个车门）
		if (Constants.left_b_door && (Constants.right_f_door)) {
			int[] openTheHood08 = { Constants.left_f_state && !Constants.left_f_door ? R.drawable.mpv_trunk_left_rear_door_left_front_window : R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// Example: only the left front and right front doors open. The single blocks leave
		// {mpv_trunk_left_f_door_open, mpv_trunk_open}, because the left front door block runs
		// after the right front one. No helper matches, since no window is open. This block then
		// sets {mpv_trunk_left_f_door_open, mpv_trunk_right_f_door_open}, which no later block
		// changes.
		if (Constants.left_f_door && (Constants.right_f_door)) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 左车前车门 + 左车后车门
		if (Constants.left_b_door && Constants.left_f_door) {
			// Both left doors map to one combined left drawable, with the right slot showing
			// nothing open.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood08);
		}
		// 右车前车门 + 右车后车门
		if (Constants.right_f_door && Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_open_o2, R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 左前车门 + 右前车门
		if (Constants.left_f_door && (Constants.right_f_door)) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// ③ 右前车门 + 右后车门 + 左前车门
		if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door) {
			// Three-door blocks follow the two-door ones so they win. With right front, right back
			// and left front doors open, earlier blocks leave a two-door list such as
			// {mpv_trunk_left_f_door_open, mpv_trunk_right_f_door_open}. This block replaces it
			// with the combined right door drawable, so all three doors show.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// ④ 右前车门 + 右后车门 + 左后车门
		if (Constants.right_f_door && Constants.right_b_door && (Constants.left_b_door)) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// ⑤ 左前车门 + 左后车门 + 右前车门
		if (Constants.left_f_door && Constants.left_b_door && (Constants.right_f_door)) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// ⑥ 左前车门 + 左后车门 + 右后车门
		if (Constants.left_f_door && Constants.left_b_door && (Constants.right_b_door)) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车窗 + 左前车窗 + 左后车窗
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && Constants.left_f_state
				&& !Constants.left_b_door && !Constants.left_f_door) {
			// A right window joins a left window pair here; as elsewhere, each window counts only
			// while its own door is closed.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 右后车窗 + 左前车门 + 左后车门
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗 + 右后车窗 + 左后车窗
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 左前车窗 + 左后车窗 + 右前车窗
		if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door
				&& Constants.right_f_state && !Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open,
					R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗 + 左前车门 + 左后车门
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗 + 右后车窗 + 左后车窗
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 左后车窗 + 右前车门 + 右后车门
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 左前车窗 + 右前车门 + 右后车门
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗 + 右后车窗 + 左前车窗
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_f_state && !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗 + 右后车窗 + 左前车窗
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_f_state && !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗 + 右后车窗 + 左后车窗
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车门开启 + 左前车窗开启 + 左后车窗开启
		if (Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车门开启+ 左前车窗开启 + 左后车窗开启
		if (Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open,
					R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗开启 + 左前车窗开启 + 左后车门开启
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_door
				&& !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_door_left_front_window,
					R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state
				&& !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 7.右后车窗开启 + 左前车窗开启 + 左后车门开启
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_door
				&& !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_door_left_front_window,
					R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 8.右后 + 右前车窗开启 + 左前车门开启
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后 + 右前车窗开启 + 左后车门开启
		if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door
				&& Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 10.右后车门开启 + 右前车窗开启 + 左前车门开启
		if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
			// A right back door with the right front window open uses the combined right drawable
			// mpv_trunk_right_f_state_b_door_open, so both right parts show instead of only one.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 10.右后车门开启 + 右前车窗开启 + 左后车门开启
		if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_door_open,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 11.右后车窗开启 + 左前车门开启 + 左后车门开启
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 11.右前车窗开启 + 左前车门开启 + 左后车门开启
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车门开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车门开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车窗开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state
				&& !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车门开启 + 左前车窗开启
		if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
			// Element 0 becomes the combined left rear door and left front window drawable when
			// the left back door is also open, so this block covers both cases for the left side.
			int[] openTheHood08 = { Constants.left_b_door ? R.drawable.mpv_trunk_left_rear_door_left_front_window : R.drawable.mpv_trunk_left_f_state_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车门开启 + 左后车窗开启
		if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右后车窗开启 + 右前车门开启 + 左前 + 左后车门开启
		if (Constants.right_b_state && Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door
				&& Constants.left_b_door) {
			// mpv_trunk_right_b_state_door_open is the combined right drawable for right back
			// window plus right front door.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_b_state_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗开启 + 右后车门开启 + 左前 + 左后车门开启
		if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_door
				&& Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 左后车窗开启 + 左前车门开启 + 右前 + 右后车门开启
		if (Constants.left_b_state && Constants.left_f_door && !Constants.left_b_door && Constants.right_f_door
				&& Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车窗开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车门开启 + 右后车窗开启 + 左前车窗开启 + 左后车门开启
		if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_f_door
				&& Constants.left_f_state && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_door_left_front_window,
					R.drawable.mpv_trunk_right_b_state_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车门开启 + 右后车窗开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_b_door
				&& Constants.left_f_door && Constants.left_b_state) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_b_state_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗开启 + 右后车门开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_b_door
				&& Constants.left_f_door && Constants.left_b_state) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 3.左前 + 左后 + 右后车门开启 + 右前车窗开启
		if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door && Constants.right_f_state
				&& !Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗开启 + 右后车门开启 + 左前车窗开启 + 左后车门开启
		if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_f_door
				&& Constants.left_f_state && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_door_left_front_window,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 4.右前 + 右后车窗开启 + 左前 + 左后车车窗开启
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door
				&& !Constants.left_b_door) {
			// All four windows open and all doors closed: both combined window drawables.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车窗开启 + 右后车门开启 + 左前 + 左后车窗开启
		if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前车门开启 + 右后车窗开启 + 左前 + 左后车窗开启
		if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state
				&& Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open,
					R.drawable.mpv_trunk_right_b_state_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车窗开启 + 左前车窗开启 + 左后车门开启
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_door_left_front_window,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车窗开启 + 左前车门开启 + 左后车窗开启
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 左前 + 左后 + 右前车门开启 + 右后车窗开启
		if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door && Constants.right_b_state
				&& !Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_b_state_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车门开启 + 左前 + 左后车窗开启
		if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && Constants.left_b_state
				&& !Constants.left_f_door && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_f_state_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后车窗开启 + 左前 + 左后车门开启
		if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
				&& Constants.left_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right__b_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// 左前 + 左后 + 右前 + 右后车门开启
		if (Constants.left_b_door && Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
			// All four doors open: both combined door drawables. No later block assigns a
			// different list for these flags, so this pair is final.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// 右前 + 右后 + 左前 + 左后车门开启
		if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_b_door_open,
					R.drawable.mpv_trunk_right_f_b_door_open };
			setFlipperImageList(openTheHood08);
		}

		// Hands over whichever list the last matching block stored and updates the view; without
		// this call the blocks above only change mBgListS and the fragment's index.
		setFlipperImageList();
	}

	/**
	 * Pairs an open left front window, with its door closed, with one other part. init calls it
	 * after the pair blocks, so the combination blocks that follow can replace its lists.
	 */
	public void leftFState() { // @左前车窗状态
		// ① 右前车窗状态：
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// ② 右后车窗状态：
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// ③ 左后车门状态：
		if (Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
			// The combined left drawable covers both left parts, so the right slot keeps
			// mpv_trunk_open.
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_door_left_front_window, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood08);
		}

		// ④ 右前车门状态：
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// ⑤ 右后车门状态：
		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open,
					R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}
	}

	/**
	 * Same pattern as leftFState, for the left back window; every block here requires the left
	 * back door closed.
	 */
	public void leftBState() { // @左后车车窗状态

		// ① 右前车窗状态：
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// ② 右后车窗状态：

		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// ③ 左前车门状态：
		if (Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_rear_window_left_front_door, R.drawable.mpv_trunk_open };
			setFlipperImageList(openTheHood08);
		}

		// ④ 右前车门状态：
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open, R.drawable.mpv_trunk_right_f_door_open };
			setFlipperImageList(openTheHood08);
		}

		// ⑤ 右后车门状态：

		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open,
					R.drawable.mpv_trunk_right_back_door_open };
			setFlipperImageList(openTheHood08);
		}
	}

	/**
	 * Pairs an open right front window, with its door closed, with a left part or the right back
	 * door. The first two blocks test window pairs that the left-window helpers already tested,
	 * and they build the same lists.
	 */
	public void rightFState() { // @右前车车窗状态
		// ①左后车窗状态
		if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// ②左前车窗状态：

		if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// ③左前车门状态：
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// ④左前车门状态：
		if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_f_state_open };
			setFlipperImageList(openTheHood08);
		}

		// ⑤右后车门状态：
		if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door) {
			// Both parts are on the right side, so element 0 keeps the left image already chosen.
			int[] openTheHood08 = { mBgListS != null ? mBgListS[0] : R.drawable.mpv_trunk_open_o2,
					R.drawable.mpv_trunk_right_f_state_b_door_open };
			// Example: right front window, right back door and left back door open. mBgListS[0] is
			// mpv_trunk_left_b_door_open, left there by the single left back door block, so the
			// list becomes {mpv_trunk_left_b_door_open, mpv_trunk_right_f_state_b_door_open}.
			setFlipperImageList(openTheHood08);
		}
	}

	/**
	 * Pairs an open right back window, with its door closed, with a left part or the right front
	 * door. It is the last of the four helpers, so its lists replace theirs when several match.
	 */
	public void rightBState() { // @右后车车窗状态
		// ①左前车窗状态：

		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_state_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// ②左后车窗状态：
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_state_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 左前车门状态：
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_f_door_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 左后车门状态：
		if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
			int[] openTheHood08 = { R.drawable.mpv_trunk_left_b_door_open, R.drawable.mpv_trunk_right_b_state };
			setFlipperImageList(openTheHood08);
		}

		// 右前车门状态：
		if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door) {
			// The right front door together with the right back window uses a combined right
			// drawable. Element 0 keeps the left image already chosen.
			int[] openTheHood08 = { mBgListS != null ? mBgListS[0] : R.drawable.mpv_trunk_open_o2,
					R.drawable.mpv_trunk_right_b_state_door_open };
			// Example: right back window and right front door open, left side closed. The single
			// blocks leave {mpv_trunk_open_o2, mpv_trunk_right_f_door_open}, so element 0 stays
			// mpv_trunk_open_o2 and the list becomes {mpv_trunk_open_o2,
			// mpv_trunk_right_b_state_door_open}. No later block changes it.
			setFlipperImageList(openTheHood08);
		}
	}

}
