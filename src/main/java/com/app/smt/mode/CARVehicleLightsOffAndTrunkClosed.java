/*
 * Picks a two-picture background for the car home screen from eight static boolean flags in
 * Constants (left_f_state, left_b_state, right_f_state, right_b_state and the four matching door
 * flags) and pushes it into the fragment. Construction runs init(), which walks a long chain of
 * independent if-tests. Each match calls a one-argument setter that replaces the stored pair, so
 * the last matching test wins. The tests run from single flags, through leftFState, leftBState,
 * rightFState and rightBState, to pairs and triples, and end with the larger cases in
 * fouCombinationStates. Finally setFlipperImageList() copies the winning pair into the fragment's
 * mBgList and maxNum and draws the entry picked by Constants.mLeftRightFState on the ImageView.
 */
package com.app.smt.mode;

import android.view.View;
import android.widget.ImageView;

import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

//车灯关闭后后备箱关闭
public class CARVehicleLightsOffAndTrunkClosed {
    //背景图片集合
    private int[] mBgLists = null;
    //附属控件-图片控件
    private ImageView mFlipper = null;
    /**
     * Fragment whose fields mBgList, maxNum and mIndexHelpPic this class writes directly; its
     * activity is also the context for views built in addImageByID.
     */
    private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;

    //构造函数
    public CARVehicleLightsOffAndTrunkClosed(ImageView flipper, ForgSmtCarHomeFragment f) {
        // Both references are stored before init() runs, because the setters dereference
        // mForgSmtCarHomeFragment and the final step draws into mFlipper, so neither may be null.
        this.mFlipper = flipper;
        this.mForgSmtCarHomeFragment = f;
        // Selection runs once here; after the Constants flags change, init() has to be called
        // again to pick and show a new pair.
        init();
    }

    /**
     * Builds a standalone ImageView for a drawable resource id, using the fragment's activity as
     * context; adjustViewBounds lets the view resize to keep the drawable's aspect ratio. The view
     * is returned without being attached to a parent.
     */
    private View addImageByID(int id) {
        ImageView iv = new ImageView(mForgSmtCarHomeFragment.getActivity());
        iv.setImageResource(id);
        iv.setAdjustViewBounds(true);
        return iv;
    }

    /**
     * Stores a pair whose changing picture sits at index 0 and sets the fragment's index to 0.
     * Only mBgLists changes here; nothing reaches the fragment's list or the ImageView until
     * setFlipperImageList() runs, and that step overwrites this index with
     * Constants.mLeftRightFState.
     */
    public void setFlipperImageList(int[] imageList) {
        mBgLists = imageList;
        mForgSmtCarHomeFragment.mIndexHelpPic = 0;
    }

    /**
     * Same as the setter above but sets index 1; the right-only tests in init() use it with
     * c_home_0010000 at index 0 and the right-side picture at index 1.
     */
    public void setFlipperImageListRight(int[] imageList) {
        mBgLists = imageList;
        mForgSmtCarHomeFragment.mIndexHelpPic = 1;
    }

    public void setFlipperImageList() {
        // Raised unconditionally, so after init() finishes the flag is true even though init()
        // cleared it at its start.
        Constants.mCarVehicleSliding = true;
        // mBgLists stays null only when no setter has run; the fragment then keeps its current
        // mBgList and maxNum. Each array literal built in this class has two entries, so maxNum
        // becomes 2 for them; in the all-flags-false case the fragment's own list is written back
        // with its own length.
        if (mBgLists != null) {
            mForgSmtCarHomeFragment.mBgList = mBgLists;
            mForgSmtCarHomeFragment.maxNum = mBgLists.length;
        }
        // The shown image is picked by Constants.mLeftRightFState, not by the 0 or 1 the setters
        // stored. That value must be a valid index into mBgList (0 or 1 for the two-entry pairs),
        // or the access below throws ArrayIndexOutOfBoundsException. Example: with the pair
        // {c_left_f_door_open, c_home_0010011} and mLeftRightFState 0, c_left_f_door_open is
        // drawn.
        mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
        // Reads the fragment's list rather than mBgLists, so when mBgLists is null the fragment's
        // earlier list is used, and a null fragment list would throw here.
        mFlipper.setImageResource(mForgSmtCarHomeFragment.mBgList[mForgSmtCarHomeFragment.mIndexHelpPic]);
    }

    public void init() {
        // Cleared while the chain runs; fouCombinationStates sets it for the all-false case and
        // setFlipperImageList() sets it again at the end.
        Constants.mCarVehicleSliding = false;

        // Single-flag tests: each of the eight flags has one here, so whenever any flag is true at
        // least one pair is stored before the combination tests. Left-side cases use the index-0
        // setter with c_home_0010011 at index 1; right-side cases use the index-1 setter with
        // c_home_0010000 at index 0. Because every test is a plain if, a later match replaces an
        // earlier pair; a door test, for example, replaces the state test at the same position.
        if (Constants.right_f_state) {
            setFlipperImageListRight(new int[]{R.drawable.c_home_0010000, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_b_state) {
            setFlipperImageListRight(new int[]{R.drawable.c_home_0010000, R.drawable.c_right_b_state});
        }
        if (Constants.left_b_state) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_home_0010011});
        }
        if (Constants.left_f_state) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_home_0010011});
        }
        if (Constants.right_b_door) {
            setFlipperImageListRight(new int[]{R.drawable.c_home_0010000, R.drawable.c_right_b_door_open});
        }
        if (Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_home_0010011});
        }
        if (Constants.right_f_door) {
            setFlipperImageListRight(new int[]{R.drawable.c_home_0010000, R.drawable.c_right_f_door_open});
        }
        if (Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_home_0010011});
        }
        // Both left state flags with neither left door flag: the single left tests above store
        // their own pictures first, and this test leaves {c_left_b_f_state_open, c_home_0010011}.
        // With only these two flags true, no later test matches, so that pair is shown.
        if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_home_0010011});
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door) {
            setFlipperImageListRight(new int[]{R.drawable.c_home_0010000, R.drawable.c_right__b_f_state_open});
        }

        // The four helpers run here, after the single-flag tests and before the pair tests below,
        // so any later matching test replaces what they chose; among themselves, rightBState runs
        // last and so wins over the other three.
        leftFState();
        leftBState();
        rightFState();
        rightBState();

        // Two-position cases across both sides: each stores a left picture at index 0 and a right
        // picture at index 1 through the index-0 setter.
        if (Constants.left_b_door && Constants.right_f_state) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_f_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_f_door_open});
        }
        if (Constants.right_b_door && Constants.left_f_door) {
            // The right picture depends on right_f_state without right_f_door: then the combined
            // c_right_f_state_b_door_open is used, otherwise c_right_b_door_open. Example:
            // right_b_door, left_f_door and right_f_state true with right_f_door false store
            // {c_left_f_door_open, c_right_f_state_b_door_open}.
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, Constants.right_f_state && !Constants.right_f_door ? R.drawable.c_right_f_state_b_door_open : R.drawable.c_right_b_door_open});
        }
        if (Constants.right_b_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, Constants.right_f_state && !Constants.right_f_door ? R.drawable.c_right_f_state_b_door_open : R.drawable.c_right_b_door_open});
        }
        if (Constants.right_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right_f_door_open});
        }
        // Both left door flags: replaces the single left door pictures with c_left_b_f_door_open;
        // the right half stays c_home_0010011 unless a later test with a right flag matches.
        if (Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_home_0010011});
        }
        if (Constants.right_f_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_home_0010000, R.drawable.c_right_f_b_door_open});
        }
        // From here on tests combine three or more flags; state flags are tested together with the
        // negated door flag at the same position, so they only match where that door flag is
        // false.
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_b_state});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_b_state});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_b_state});
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_f_state_b_door_open});
        }
        // This test has the same condition as the one above and runs after it, so of the two, this
        // pair is the one stored.
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right_b_state_door_open});
        }
        // Both right door flags plus one left door flag: the combined right door picture is paired
        // with that single left door picture.
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_f_door_open});
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_b_door_open});
        }
        if (Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_f_door_open});
        }
        if (Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_f_door_open});
        }
        if (Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_b_door_open});
        }
        if (Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_b_door_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_b_state});
        }
        if (Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_b_door_open});
        }
        if (Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_f_door_open});
        }

        // The larger combinations run last so their pairs replace any pair chosen above; the
        // all-false fallback also lives there.
        fouCombinationStates();

        // Only here does the chosen pair reach the fragment and the ImageView.
        setFlipperImageList();
    }

    /**
     * Tests involving three or four positions, each storing a left and right picture through the
     * index-0 setter, followed by the all-false fallback. It is public, but called alone it only
     * updates mBgLists; setFlipperImageList() is still needed to show the result.
     */
    public void fouCombinationStates() {
        // Example: right_b_state, right_f_door, left_f_state and left_b_state true with the other
        // four false store {c_left_b_f_state_open, c_right_b_state_door_open}; none of the later
        // tests in this method match that set, so this pair is shown.
        if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.left_b_state && Constants.left_f_state && !Constants.left_f_door && !Constants.left_b_door && Constants.right_b_state && Constants.right_f_state && !Constants.right_f_door && !Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.right_b_door && Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_b_door && Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right__b_f_state_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_b_state_door_open});
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_right_f_state_b_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_state_open, R.drawable.c_right_f_b_door_open});
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right__b_f_state_open});
        }
        // All four door flags: as the last pair test, it replaces any earlier pair whenever all
        // four door flags are true.
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_f_door_open, R.drawable.c_right_f_b_door_open});
        }


        // With all eight flags false no earlier test can match, so mBgLists could still hold a
        // pair from an earlier init() run. Storing the fragment's own mBgList resets it, so
        // setFlipperImageList() writes that list back unchanged and sets maxNum to its length. On
        // a first run with all flags false, the fragment's mBgList must already be non-null for
        // the final image lookup.
        if (!Constants.left_b_state && !Constants.left_f_state && !Constants.right_b_state && !Constants.right_f_state && !Constants.right_f_door && !Constants.right_b_door && !Constants.left_f_door && !Constants.left_b_door) {
            Constants.mCarVehicleSliding = true;
            // Uses the index-0 setter; the displayed entry is still chosen by
            // Constants.mLeftRightFState in setFlipperImageList().
            setFlipperImageList(mForgSmtCarHomeFragment.mBgList);
        }
    }

    /**
     * Pairs where left_f_state holds without left_f_door, combined with one other flag. It runs
     * first of the four helpers, so the other three can replace its result; left_f_state with
     * right_b_state, for example, matches here and again in rightBState, which stores the same
     * pair.
     */
    public void leftFState() {
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_b_state});
        }
        // Left front state with the left rear door flag; the right half stays c_home_0010011.
        if (Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_door_left_front_window, R.drawable.c_home_0010011});
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_f_door_open});
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_b_door_open});
        }
    }

    /**
     * Same pattern for left_b_state without left_b_door. Example: left_b_state and right_f_door
     * true, others false, store {c_left_b_state_open, c_right_f_door_open}, and no later test in
     * init() or fouCombinationStates matches that set.
     */
    public void leftBState() {
        if (Constants.left_b_state && Constants.right_f_state && !Constants.left_b_door && !Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_b_state});
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_rear_window_left_front_door, R.drawable.c_home_0010011});
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_f_door_open});
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_b_door_open});
        }
    }

    public void rightFState() {
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_f_state_open});
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door) {
            // The left picture comes from a nested conditional: c_left_f_state_open if
            // left_f_state holds without left_f_door, else c_left_b_state_open if left_b_state
            // holds without left_b_door, else c_home_0010000. Example: right_f_state, right_b_door
            // and left_b_state true, others false: leftBState stores two pairs for this case, this
            // test replaces them with {c_left_b_state_open, c_right_f_state_b_door_open}, and no
            // later test matches.
            setFlipperImageList(new int[]{Constants.left_f_state && !Constants.left_f_door ? R.drawable.c_left_f_state_open : Constants.left_b_state && !Constants.left_b_door ? R.drawable.c_left_b_state_open : R.drawable.c_home_0010000, R.drawable.c_right_f_state_b_door_open});
        }
    }

    /**
     * Runs last of the four helpers, so for right_b_state without right_b_door its pair wins over
     * the first three helpers' pairs, until a later test in init() or fouCombinationStates
     * matches.
     */
    public void rightBState() {
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_state_open, R.drawable.c_right_b_state});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_state_open, R.drawable.c_right_b_state});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_f_door_open, R.drawable.c_right_b_state});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
            setFlipperImageList(new int[]{R.drawable.c_left_b_door_open, R.drawable.c_right_b_state});
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door) {
            // With right_f_door also true, the combined right picture is stored through the
            // index-0 setter with c_home_0010000 on the left, unlike the single right tests in
            // init(), which use the index-1 setter; either way the displayed index comes from
            // Constants.mLeftRightFState.
            setFlipperImageList(new int[]{R.drawable.c_home_0010000, R.drawable.c_right_b_state_door_open});
        }
    }
}
