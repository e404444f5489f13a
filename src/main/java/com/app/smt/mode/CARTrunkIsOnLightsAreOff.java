/*
 * Picks a pair of drawable images for a trunk-open car view from the static door and `_state`
 * flags in `Constants`, hands the pair to `ForgSmtCarHomeFragment`, and shows one entry in the
 * given `ImageView`. The constructor runs `init`, which tests a long chain of flag combinations in
 * a fixed order. Each match stores a fresh two-entry array as the pending list through
 * `setFlipperImageList(int[])` or `setFlipperImageListRight`, so the last matching block wins. The
 * four helper methods are called partway through that chain, so blocks after them can replace what
 * they stored. The no-argument `setFlipperImageList` then commits the pending array to the
 * fragment and displays the entry chosen by `Constants.mLeftRightFState`. Element 0 of each array
 * holds a `left_*` variant or a plain trunk picture, and element 1 holds a `right_*` variant or a
 * plain trunk picture.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

/**
 * Apart from the pending array, the selection state this class reads and writes lives in the
 * fragment's public fields and in `Constants` statics.
 */
public class CARTrunkIsOnLightsAreOff {
    /**
     * Receives the committed list in its `mBgList`, `maxNum` and `mIndexHelpPic` fields, and
     * supplies the Activity used as Context in `addImageByID`.
     */
    private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
    /**
     * Pending array of two drawable IDs, replaced on every setter call; it reaches the fragment
     * only when the no-argument `setFlipperImageList` runs. It is null until the first setter
     * call, which `init` makes before any flag test.
     */
    int[] mBgListS = null;
    /**
     * View whose image is set once per commit to the chosen entry of the fragment's list.
     */
    private ImageView mFlipper;

    /**
     * The flags are read once, here, through `init`; later changes to `Constants` are not shown
     * unless `init` is called again.
     */
    public CARTrunkIsOnLightsAreOff(ImageView mFlipper, ForgSmtCarHomeFragment mForgSmtCarHomeFragment) {
        this.mFlipper = mFlipper;
        this.mForgSmtCarHomeFragment = mForgSmtCarHomeFragment;
        init();
    }

    /**
     * Wraps one drawable in a new `ImageView` built with the fragment's Activity as Context;
     * `setAdjustViewBounds(true)` lets the view resize to keep the drawable's aspect ratio.
     */
    private View addImageByID(int picID) {
        ImageView its = new ImageView(mForgSmtCarHomeFragment.getActivity());
        its.setImageResource(picID);
        its.setAdjustViewBounds(true);
        return its;
    }

    /**
     *
     @param bgList 动画图片数组
     */
    public void setFlipperImageList(int[] bgList) {
        // Index 0 is stored in the fragment right away, but the commit step overwrites it, so it
        // only lasts until then.
        mForgSmtCarHomeFragment.mIndexHelpPic = 0;
        mBgListS = bgList;

    }

    /**
     * Same as the one-argument `setFlipperImageList` but stores index 1; in `init` it is used for
     * pairs whose element 0 is `c_trunk_open_o2`.
     */
    public void setFlipperImageListRight(int[] bgList) {
        mForgSmtCarHomeFragment.mIndexHelpPic = 1;
        mBgListS = bgList;
    }

    /**
     * Commits the pending pair by copying it and its length into the fragment (the length is 2 for
     * every array built in this class), then shows one entry on `mFlipper`. If no setter has run,
     * the fragment's earlier list stays in place and is indexed as is.
     */
    public void setFlipperImageList() {
        // The shared flag is raised on every commit, including one with no pending array.
        Constants.mCarVehicleSliding = true;
        if (mBgListS != null) {
            mForgSmtCarHomeFragment.mBgList = mBgListS;
            mForgSmtCarHomeFragment.maxNum = mBgListS.length;
        }
        // This overwrites the 0 or 1 written by the setters, so the displayed entry depends only
        // on `Constants.mLeftRightFState`. Example: with `mLeftRightFState = 1` and pending
        // `{c_trunk_open_o2, c_trunk_right_f_door_open}`, the view shows
        // `c_trunk_right_f_door_open`.
        mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
        // Requires `mBgList` to be non-null and `mIndexHelpPic` to be inside its bounds; with the
        // two-entry arrays built here only 0 and 1 are valid, and any other value throws
        // `ArrayIndexOutOfBoundsException`.
        mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
    }

    /**
     * Every block is a separate `if` with no `else`, so several can match and each match replaces
     * the pending pair; blocks testing more flags sit further down, so they win over simpler ones.
     * Nothing is shown until the single commit at the end.
     */
    public void init() {
        // Default pair that stays pending when no flag below matches.
        int[] bgList = new int[]{
                R.drawable.c_trunk_open_o2,
                R.drawable.c_trunk_open
        };
        setFlipperImageList(bgList);

        // Single right-side blocks keep `c_trunk_open_o2` in element 0; single left-side blocks
        // further down put `c_trunk_open` in element 1 instead.
        if (Constants.right_f_state) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageListRight(bgLists);
        }

        // Placed after the right front block, so if both right `_state` flags are set this pair
        // replaces that one until the combined block further down matches.
        if (Constants.right_b_state) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageListRight(bgLists);
        }
        // Left-side single blocks run after the right-side ones and replace their pair; mixed
        // left/right cases are handled by later combined blocks.
        if (Constants.left_b_state) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_state) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }
        // Door blocks follow the `_state` blocks for the same side, so an open right rear door
        // replaces the right rear `_state` picture stored above.
        if (Constants.right_b_door) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageListRight(bgLists);
        }
        if (Constants.right_f_door) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageListRight(bgLists);
        }
        // The left door blocks come last among the single-flag blocks, so with a left door and any
        // one other flag set, the left door pair is what the helpers and later blocks start from.
        if (Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }

        // When both left doors are set, this front-door pair replaces the rear-door one until the
        // combined two-door block further down matches.
        if (Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }

        // Matches only when both right `_state` flags are set and neither right door is; if a door
        // is open, the door pair stored above stays pending.
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageListRight(bgLists);
        }
        // Left mirror of the previous block, using the combined left `_state` picture with
        // `c_trunk_open` on the right.
        if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }
        // The helpers only store pairs. They run here so that the door combinations below can
        // still override them. Example: with only `left_f_state` and `right_f_state` set,
        // `leftFState` and `rightFState` store `{c_trunk_left_f_state_open,
        // c_trunk_right_f_state_open}`, and no later block matches, so that pair is committed.
        leftFState();//左前车窗
        leftBState();//左后车窗
        rightFState();//右前车窗
        rightBState();//右后车窗
        // Example: with `left_b_door` and `right_f_state` set and `right_f_door` clear, the blocks
        // above leave `{c_trunk_left_b_door_open, c_trunk_open}` pending. This block adds the
        // right front `_state` picture as element 1.
        if (Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // Two-door pairs start here, each naming one door per side; the three- and four-door
        // blocks further down replace them when more doors are set.
        if (Constants.right_b_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Element 0 switches to the combined rear-door/front-window picture when `left_f_state` is
        // set and `left_f_door` is clear. Example: `left_b_door`, `right_b_door` and
        // `left_f_state` set stores `{c_trunk_left_rear_door_left_front_window,
        // c_trunk_right_back_door_open}`.
        if (Constants.right_b_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_trunk_left_rear_door_left_front_window : R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Pairs the left rear door with the right front door using the plain left rear door
        // picture.
        if (Constants.right_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Tests the same two doors as the block before it, so whenever that one matches this pair
        // replaces it, adding the left front `_state` case to element 0.
        if (Constants.left_b_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_trunk_left_rear_door_left_front_window : R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Front doors on both sides; the three-door blocks below that also need a rear door
        // replace this pair.
        if (Constants.left_f_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Both left doors share one combined picture in element 0, and the right entry drops back
        // to `c_trunk_open`; blocks below that also test right-side flags put a right picture
        // back.
        if (Constants.left_b_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }
        // Element 0 returns to `c_trunk_open_o2` and element 1 shows both right doors. It uses the
        // index-0 setter, unlike the single right-door blocks, but the commit resets the index, so
        // the result is the same.
        if (Constants.right_f_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }

        if (Constants.left_f_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Three-door blocks follow and outrank the two-door pairs; which door is missing decides
        // which combined picture each side gets.
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Left pair combined, right front door alone; the four-door blocks at the end replace this
        // when `right_b_door` is also set.
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }
        // From here to the end of `init`, each `_state` flag is tested together with its own
        // `_door` flag being clear. Example: with only `right_b_state`, `left_b_state` and
        // `left_f_state` set, this block stores `{c_trunk_left_b_f_state_open,
        // c_trunk_right_b_state}`, and no later block matches.
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {

            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {

            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door) {

            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);

        }
        if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {

            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);

        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // A single left rear `_state` picture next to both right doors combined.
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {

            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);

        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {

            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }

        // The left rear door open with the left front `_state` flag uses one combined picture,
        // paired here with the right front `_state` picture.
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_door_left_front_window,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_door_left_front_window,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        // Both right `_state` flags, with the left front door open, give the combined right
        // `_state` picture next to the left front door picture.
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // Mirror of the rear-door/front-window case: the left front door open with the left rear
        // `_state` flag set uses the combined `c_trunk_left_rear_window_left_front_door` picture.
        if (Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        // Element 0 depends on `left_b_door`: when it is set, the combined rear-door/front-window
        // picture is used; when it is clear, the plain left front `_state` picture is used.
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    Constants.left_b_door ? R.drawable.c_trunk_left_rear_door_left_front_window : R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        // `right_b_state` together with an open right front door uses the combined
        // `c_trunk_right_b_state_door_open` picture, here behind both left doors.
        if (Constants.right_b_state && Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_b_state_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_b_state && Constants.left_f_door && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // Mixed case on both sides: each side shows one door and one `_state` picture combined.
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_door_left_front_window,
                    R.drawable.c_trunk_right_b_state_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_b_door && Constants.left_f_door && Constants.left_b_state) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_b_state_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_b_door && Constants.left_f_door && Constants.left_b_state) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_door_left_front_window,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        // Example: with all four `_state` flags set and no door open, blocks above store several
        // partial pairs. This block then stores `{c_trunk_left_b_f_state_open,
        // c_trunk_right__b_f_state_open}`, and no later block matches, so this pair is committed.
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // Both left `_state` flags with a right front `_state` and an open right rear door; it
        // sits after the all-`_state` block, so it applies when that one does not.
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_b_state_door_open
            };
            setFlipperImageList(bgLists);
        }if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door ) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_door_left_front_window,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door ) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // Three doors and one `_state` flag; the combined right picture shows the rear `_state`
        // flag with the open front door.
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door ) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_b_state_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door ) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_f_state_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door ) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right__b_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // All four doors set: this is the final pair stored, because every later block needs the
        // same four flags.
        if (Constants.left_b_door && Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_b_door_open,
                    R.drawable.c_trunk_right_f_b_door_open
            };
            setFlipperImageList(bgLists);
        }

        // The single commit for the whole chain; until it runs, neither the fragment nor
        // `mFlipper` has changed.
        setFlipperImageList();
    }


    /**
     * Stores pairs for `left_f_state` with `left_f_door` clear, next to one other flag. When
     * several blocks match, the last one wins. Example: with `right_f_state` and `right_b_door`
     * both set, the right back door pair replaces the right front `_state` pair.
     */
    public void leftFState() {
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_door_left_front_window,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }
    }


    /**
     * Same pattern for `left_b_state` with `left_b_door` clear. It runs after `leftFState` in
     * `init`, so when both left `_state` flags match a right-side flag, its pair replaces the one
     * `leftFState` stored.
     */
    public void leftBState() {
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_rear_window_left_front_door,
                    R.drawable.c_trunk_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_f_door_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_back_door_open
            };
            setFlipperImageList(bgLists);
        }
    }


    /**
     * Pairs `right_f_state` (with `right_f_door` clear) with a left-side flag or the right rear
     * door; like the other helpers, it only stores the pending pair and does not commit it.
     */
    public void rightFState() {
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_f_state_open
            };
            setFlipperImageList(bgLists);
        }
        // Element 0 keeps a single open left window here and is otherwise reset to c_trunk_open_o2.
        // Any other left-side picture stored earlier is lost unless a later block in init puts it back.
        if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door) {
            int[] bgLists = new int[]{
                    Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_trunk_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.c_trunk_left_b_state_open : R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_f_state_b_door_open
            };
            setFlipperImageList(bgLists);
        }
    }


    /**
     * Last of the helpers called in `init`, so its matches replace theirs before the remaining
     * door combinations run.
     */
    public void rightBState() {
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_state_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_state_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_f_door_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
            int[] bgLists = new int[]{
                    R.drawable.c_trunk_left_b_door_open,
                    R.drawable.c_trunk_right_b_state
            };
            setFlipperImageList(bgLists);
        }
        // Element 0 prefers the left front `_state` picture, then the left rear one, then
        // `c_trunk_open_o2`. Example: with `right_b_state` and `right_f_door` set, `left_b_state`
        // set and `left_f_state` clear, the stored pair is `{c_trunk_left_b_state_open,
        // c_trunk_right_b_state_door_open}`.
        if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door) {
            int[] bgLists = new int[]{
                    Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_trunk_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.c_trunk_left_b_state_open : R.drawable.c_trunk_open_o2,
                    R.drawable.c_trunk_right_b_state_door_open
            };
            setFlipperImageList(bgLists);
        }
    }

}
