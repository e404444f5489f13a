/*
 * Picks a vehicle body image for the car home screen from the per-corner state and door flags held
 * in Constants, then shows it in an ImageView. The constructor stores the view and the fragment
 * and at once runs init, which goes through a long chain of independent if-rules. Every matching
 * rule replaces a two-entry candidate list of left-view and right-view PNG paths, so the last
 * match wins. The closing no-argument setFlipperImageList copies that list into the fragment's
 * mCommBodyBgList and maxNum, picks the entry at Constants.mLeftRightFState and loads it with
 * Glide. A static helper separately resolves a file name in the public Pictures directory.
 */
package com.app.smt.mode;

import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.bumptech.glide.Glide;

import java.io.File;

public class CommonBodyState {

    /**
     * Read once when the instance is created, before the constructor body runs, so init already
     * sees the final base path. The config key joins the prefix, Constants.mUILogoNumber and the
     * stored username, so each logo number and user pair has its own entry.
     */
    String mCommonFilePath = ConfigTools.getConfigValue("commBodymPath" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), "");
    /**
     * File-name stem read under a key built the same way as the path key above.
     */
    String mCommonFile = ConfigTools.getConfigValue("mCommonFile" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""), "");
    /**
     * Common prefix of every image path built in init: each candidate is this string plus a suffix
     * such as _state_65 and then .png, giving for example dir/stem_state_65.png.
     */
    String mBgPath = mCommonFilePath + "/" + mCommonFile;

    /**
     * Target view for the chosen image; its current drawable also serves as the Glide placeholder
     * during each reload.
     */
    private ImageView mFlipper;
    /**
     * Fragment whose public fields mIndexHelpPic, mCommBodyBgList and maxNum this class writes;
     * the fragment then reads them as the current image list and position.
     */
    private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
    /**
     * Candidate list from the most recent matching rule. It stays null when no rule in init
     * matched, and the fragment's existing list is then shown instead.
     */
    String[] mBgListS = null;

    /**
     * Selection and image load both run inside construction, so the Constants flags must already
     * describe the vehicle at that point; a later flag change takes effect only through another
     * init call or a new instance.
     */
    public CommonBodyState(ImageView flipper, ForgSmtCarHomeFragment context) {
        mFlipper = flipper;
        mForgSmtCarHomeFragment = context;
        init();
    }

    /**
     * Builds a standalone ImageView for a drawable resource, using the fragment's activity as
     * context; adjustViewBounds lets the view keep the drawable's aspect ratio when it is sized.
     */
    private View addImageByID(int resId) {
        ImageView image = new ImageView(mForgSmtCarHomeFragment.getActivity());
        image.setImageResource(resId);
        image.setAdjustViewBounds(true);
        return image;
    }

    /**
     * Records a candidate list and sets the fragment index to 0. The no-argument overload replaces
     * that index with Constants.mLeftRightFState, so when init runs to its end the value written
     * here never decides which image is shown.
     */
    public void setFlipperImageList(final String[] ss) {
        mForgSmtCarHomeFragment.mIndexHelpPic = 0;
        mBgListS = ss;
    }

    /**
     * Same as the overload above except that it writes index 1; the list itself is stored in the
     * same way.
     */
    public void setFlipperImageListRight(final String[] ss) {
        mForgSmtCarHomeFragment.mIndexHelpPic = 1;
        mBgListS = ss;
    }

    /**
     * Publishes the outcome of init to the fragment and displays one entry of it; init calls this
     * exactly once, as its last step.
     */
    public void setFlipperImageList() {
        Constants.mCarVehicleSliding = true;
        // With no matching rule, the fragment keeps its previous mCommBodyBgList and maxNum, and
        // that earlier list is what gets indexed below.
        if (mBgListS != null) {
            mForgSmtCarHomeFragment.mCommBodyBgList = mBgListS;
            // Every list built in this class has two entries, so maxNum becomes 2 whenever a rule
            // matched.
            mForgSmtCarHomeFragment.maxNum = mBgListS.length;
        }
        // The shown side comes from this shared constant rather than from the index set by the
        // rules; it must be a valid index into the list, which means 0 or 1 for the lists built
        // here.
        mForgSmtCarHomeFragment.mIndexHelpPic = Constants.mLeftRightFState;
        // Loads the local file through the application instance. Passing the current drawable as
        // placeholder together with dontAnimate keeps the old image on screen until the new file
        // is decoded, with no crossfade.
        Glide.with(TjbApp.instance)
                .load(Uri.fromFile(new File(mForgSmtCarHomeFragment.mCommBodyBgList[mForgSmtCarHomeFragment.mIndexHelpPic])))
                .dontAnimate().placeholder(mFlipper.getDrawable()).into(mFlipper);
    }

    /**
     * Returns a file Uri for imageName inside the public Pictures directory, or null when that
     * file does not exist. Only existence is checked; no image data is read.
     */
    public static Uri getImageStreamFromExternal(String imageName) {
        Uri bitmap = null;
        File externalPubPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File picPath = new File(externalPubPath, imageName);
        if (picPath.exists()) {
            bitmap = Uri.fromFile(picPath);
        }
        return bitmap;
    }

    // Chooses the left/right body images for the current state and door flags;
    // each later matching rule overrides the earlier ones.
    public void init() {
        // With no corner flag set, this is the only rule that can match. For example, trunk_State
        // true and light_state false gives [..._state_1_left.png, ..._state_1_right.png]. If
        // trunk_State is false as well, no rule matches and mBgListS stays null.
        if (Constants.trunk_State && !Constants.light_state) {
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Single-flag rules start here. Each pairs the plain view of the other side (_state_1_left
        // or _state_1_right) with an image for one corner. Example: with only right_f_state set
        // this gives [_state_1_left, _state_65], and no later rule or helper matches, so that list
        // is final.
        if (Constants.right_f_state) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageListRight(ss);
        }
        if (Constants.right_b_state) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageListRight(ss);
        }
        // Left-side single-flag rules replace the right-side ones above when both hold, because
        // they come later and keep _state_1_right on the right.
        if (Constants.left_b_state) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_state) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            setFlipperImageListRight(ss);
        }
        // Door rules come after the state rules, so on the same corner the door wins. With
        // right_f_state and right_f_door both set, the state rule above first selects _state_65,
        // and this rule replaces it with _state_1025.
        if (Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            setFlipperImageListRight(ss);
        }
        if (Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_513" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Both right state flags with neither right door override the two single-flag rules. Trace
        // with only those two flags set: _state_65, then _state_17, then _state_81 here, and
        // nothing later matches, so _state_81 is the final right image.
        if (Constants.right_b_state && Constants.right_f_state && (!Constants.right_b_door && !Constants.right_f_door)) {
            mForgSmtCarHomeFragment.mIndexHelpPic = 1;
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageListRight(ss);
        }
        // Left counterpart of the rule above: both left state flags with neither left door give
        // _state_161 on the left and keep _state_1_right.
        if (Constants.left_b_state && Constants.left_f_state && (!Constants.left_b_door && !Constants.left_f_door)) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }

        // The helpers run in this order, so a match in rightBState overrides matches in
        // rightFState, leftBState and leftFState. Every rule after them can in turn override all
        // of those results.
        leftFState();
        leftBState();
        rightFState();
        rightBState();

        // The rules from here on test flags on both sides or on three or four corners. Each one
        // that holds replaces the list left by the helpers and by earlier rules.
        if (Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_513" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            setFlipperImageList(ss);
        }
        // The left image depends on the front-left flags: _state_641 when left_f_state is set and
        // left_f_door is clear, otherwise _state_513.
        if (Constants.right_b_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + (Constants.left_f_state && !Constants.left_f_door ? "_state_641" : "_state_513") + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + (Constants.left_f_state && !Constants.left_f_door ? "_state_641" : "_state_513") + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_door && Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Both left doors select _state_2561 on the left. The later three-door and four-door rules
        // replace this whenever their extra door flag is also set.
        if (Constants.left_b_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_1_right" + ".png",
            };
            setFlipperImageList(ss);
        }
        // Both right doors select _state_1281 on the right while the left keeps _state_1_left.
        // This can be replaced by the three-door rules below and by later rules that also test
        // left flags.
        if (Constants.right_f_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_1_left" + ".png",
                    mBgPath + "_state_1281" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_1281" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_513" + ".png",
                    mBgPath + "_state_1281" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Right-back state without its door, plus both left state flags without either left door,
        // pairs _state_161 with _state_17.
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && Constants.left_f_state && (!Constants.left_b_door && !Constants.left_f_door)) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        // This needs both left doors with neither left state flag set, plus right_b_state without
        // its door.
        if (Constants.right_b_state && (!Constants.right_b_door && (!Constants.left_b_state && !Constants.left_f_state) && Constants.left_f_door && Constants.left_b_door)) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        // The same condition and list appear again at two later rules. A match here is therefore
        // written again after any rule in between, so the last copy fixes where [_state_33,
        // _state_81] stands in the chain.
        if (Constants.right_b_state && Constants.right_f_state && (!Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && (!Constants.left_b_door))) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_81" + ".png",
            };
            setFlipperImageList(ss);
        }
        if ((Constants.left_b_state && Constants.left_f_state) && (!Constants.left_b_door && !Constants.left_f_door && Constants.right_f_state && (!Constants.right_f_door))) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_65" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && !Constants.right_f_door && (Constants.left_f_door && Constants.left_b_door)) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_65" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && Constants.right_f_state && (!Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && (!Constants.left_b_door))) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_81" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_1281" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_1281" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && Constants.right_f_state && (!Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && (!Constants.left_f_door))) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_81" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_state && (!Constants.right_b_door && !Constants.right_f_door && Constants.left_b_state && (!Constants.left_b_door))) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && (!Constants.left_f_door && !Constants.left_b_door)) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && (!Constants.left_f_door && !Constants.left_b_door)) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Front-left state without its door, combined with the back-left door, gives _state_641 on
        // the left. On the right, the front-right state without its door gives _state_65.
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_641" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_641" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }


        // Both right state flags without doors, paired with a single left door, give _state_81 on
        // the right and that door's image on the left.
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_81" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_513" + ".png",
                    mBgPath + "_state_81" + ".png",
            };
            setFlipperImageList(ss);
        }
        // The right image _state_321 is used here for the right-back door together with the
        // right-front state without its door.
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_321" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_513" + ".png",
                    mBgPath + "_state_321" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_17" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_65" + ".png",
            };
            setFlipperImageList(ss);
        }

        if (Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_257" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_1025" + ".png",
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }

        // The left image is _state_641 when left_b_door also holds, otherwise _state_129. The
        // right shows both right doors.
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + (Constants.left_b_door ? "_state_641" : "_state_129") + ".png",
                    mBgPath + "_state_1281" + ".png"
            };
            setFlipperImageList(ss);
        }

        if (Constants.right_f_door && Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_1281" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Both left doors, with the right-front door and the right-back state without its door,
        // pair _state_2561 with _state_1041.
        if (Constants.right_b_state && Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_1041" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_321" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_b_state && Constants.left_f_door && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_1281" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageList(ss);
        }

        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_641" + ".png",
                    mBgPath + "_state_1041" + ".png"
            };
            setFlipperImageList(ss);
        }

        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && !Constants.left_b_door && Constants.left_f_door && Constants.left_b_state) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_1041" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_b_door && Constants.left_f_door && Constants.left_b_state) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_321" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_door && Constants.left_b_door && Constants.right_b_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_321" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && !Constants.left_f_door && Constants.left_f_state && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_641" + ".png",
                    mBgPath + "_state_321" + ".png"
            };
            setFlipperImageList(ss);
        }
        // All four state flags with no doors. Trace: rule 296 sets [_state_129, _state_81], the
        // repeated rules set [_state_33, _state_81], and this rule ends with [_state_161,
        // _state_81], since none of the later rules can match without a door flag.
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
                && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageList(ss);
        }
        // The next rules replace the right image of the all-states case when one right door is set
        // as well: _state_321 for the back door, _state_1041 for the front door.
        if (Constants.right_f_state && Constants.right_b_door && !Constants.right_f_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_321" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_1041" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door
                && Constants.left_f_state && Constants.left_b_door && !Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_641" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageList(ss);
        }

        if (Constants.left_f_door && Constants.left_b_door && Constants.right_f_door && Constants.right_b_state && !Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_1041" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_door && Constants.right_b_door && Constants.left_f_state && Constants.left_b_state && !Constants.left_f_door && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_161" + ".png",
                    mBgPath + "_state_1281" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && Constants.right_b_state && !Constants.right_f_door && !Constants.right_b_door && Constants.left_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561" + ".png",
                    mBgPath + "_state_81" + ".png"
            };
            setFlipperImageList(ss);
        }
        // All four doors set. As the last rule it overrides every earlier match, so the final list
        // is [_state_2561, _state_1281].
        if (Constants.left_b_door && Constants.left_f_door && Constants.right_f_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2561.png",
                    mBgPath + "_state_1281.png"
            };
            setFlipperImageList(ss);
        }
        // Runs unconditionally, so the flipper is reloaded even when no rule matched, using the
        // fragment's previous list.
        setFlipperImageList();
    }

    /**
     * Rules for the right-front state without its door, combined with a left flag or the
     * right-back door. init calls this after both left helpers, so its matches override theirs.
     */
    public void rightFState() {

        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door) {
            // The left image falls back in order: _state_129 when left_f_state holds without its
            // door, else _state_33 when left_b_state holds without its door, else the plain
            // _state_1_left.
            String[] ss = new String[]{
                    mBgPath + (Constants.left_f_state && !Constants.left_f_door ? "_state_129" : Constants.left_b_state && !Constants.left_b_door ? "_state_33" : "_state_1_left") + ".png",
                    mBgPath + "_state_321" + ".png"
            };
            setFlipperImageList(ss);
        }
    }

    /**
     * Rules for the right-back state without its door. This is the last helper init calls, so
     * among the helpers its matches have the final say.
     */
    public void rightBState() {
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_state && !Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_state && !Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2049" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        // The back-left door gives _state_513 on the left, next to _state_17 for the right-back
        // state.
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_513" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        // Same left fallback as in rightFState, paired with _state_1041 for the right-front door
        // next to the right-back state.
        if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + (Constants.left_f_state && !Constants.left_f_door ? "_state_129" : Constants.left_b_state && !Constants.left_b_door ? "_state_33" : "_state_1_left") + ".png",
                    mBgPath + "_state_1041" + ".png"
            };
            setFlipperImageList(ss);
        }
    }

    /**
     * Rules for the front-left state without its door. This is the first helper init calls, so any
     * match here can be replaced by the other three helpers.
     */
    public void leftFState() {
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        // The front-left state together with the back-left door gives _state_641 on the left,
        // while the right side keeps _state_1_right.
        if (Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_641" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_129" + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            setFlipperImageList(ss);
        }
    }

    /**
     * Rules for the back-left state without its door; they run after leftFState, so they override
     * its matches.
     */
    public void leftBState() {
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_65" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_17" + ".png"
            };
            setFlipperImageList(ss);
        }
        // The back-left state together with the front-left door gives _state_2081 on the left,
        // while the right side keeps _state_1_right.
        if (Constants.left_b_state && !Constants.left_b_door && Constants.left_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_2081" + ".png",
                    mBgPath + "_state_1_right" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_1025" + ".png"
            };
            setFlipperImageList(ss);
        }
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door) {
            String[] ss = new String[]{
                    mBgPath + "_state_33" + ".png",
                    mBgPath + "_state_257" + ".png"
            };
            setFlipperImageList(ss);
        }
    }
}
