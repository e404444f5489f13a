/*
 * Picks a pair of car body images, one for the left side and one for the right, from the door and
 * lock flags held in Constants, then shows one of them in an ImageView through Glide. The
 * constructor stores the view and the home fragment and runs init. init tests flag combinations in
 * a fixed order, and each matching test replaces the chosen two-element list, so the last match
 * wins. setFlipperImageList() then copies that list and its length into the fragment, sets the
 * fragment's index from Constants.mLeftRightFState and loads that file.
 * Constants.mCarVehicleSliding is false while init is choosing and true once loading starts.
 */
package com.app.smt.mode;

import android.net.Uri;
import android.widget.ImageView;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 根据车门与车锁状态选择车身左右两侧的图片
 */
public class CommonBodyTrunkTurnLightsOpen {
    /**
     * Target view. Its current drawable is also the placeholder during each load, so the old
     * picture stays on screen until the new file is decoded.
     */
    private ImageView mFlipper;
    /**
     * Most recent list chosen by init: two file paths, the left image at index 0 and the right at
     * index 1. On a new object it stays null when no test in init matches.
     */
    String[] mBgListS=null;
    /**
     * Field initializers run before the constructor body, so both config reads happen once per
     * instance. The key joins a fixed prefix, Constants.mUILogoNumber and the configured username,
     * so each logo number and user get their own folder setting.
     */
    String mCommonFilePath=  ConfigTools.getConfigValue("commBodymPath" + Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""),"");
    /**
     * Uses the same key pattern as the folder and gives the file name prefix shared by every
     * image.
     */
    String mCommonFile=  ConfigTools.getConfigValue("mCommonFile"+ Constants.mUILogoNumber + ConfigTools.getConfigValue("username", ""),"");
    /**
     * Every image path is this value plus a suffix such as "_state_9_left.png". For example,
     * folder "/a" and prefix "car" give "/a/car_state_9_left.png". A later config change does not
     * update an existing instance.
     */
    String mBgPath=mCommonFilePath+ "/" + mCommonFile;
    /**
     * Shared with the fragment: this class writes mCommBodyBgList, maxNum and mIndexHelpPic on it
     * directly.
     */
    private ForgSmtCarHomeFragment mForgSmtCarHomeFragment;
    /**
     * Building the object evaluates the flags and starts an image load at once, so Constants must
     * already hold the current states when this runs.
     */
    public CommonBodyTrunkTurnLightsOpen(ImageView mFlipper, ForgSmtCarHomeFragment context){
        this.mFlipper=mFlipper;
        mForgSmtCarHomeFragment=context;
        // Runs the whole selection and the load, so the caller gets a displayed image with no
        // further call.
        init();
    }

    /**
     * Final step of init. It publishes the chosen list to the fragment and loads one entry of it.
     */
    public void setFlipperImageList(){
        // Marks that selection is over and loading has begun, pairing with the false written at
        // the start of init.
        Constants.mCarVehicleSliding=true;
        // With no match, the fragment keeps the list and maxNum it already had, and the load below
        // uses that older list. Running init again on the same instance reuses the previous
        // mBgListS if nothing matches now.
        if (mBgListS!=null){
            mForgSmtCarHomeFragment.mCommBodyBgList=mBgListS;
            // Always 2 for the lists built in this class.
            mForgSmtCarHomeFragment.maxNum=mBgListS.length;
        }
        // The index written by the list setters is replaced here, so Constants.mLeftRightFState
        // alone decides which image appears. It must be 0 for left or 1 for right, because every
        // list built here has exactly two entries.
        mForgSmtCarHomeFragment.mIndexHelpPic=Constants.mLeftRightFState;
        //列表里有左右两张图, 按当前左右索引显示

        Glide.with(TjbApp.instance).load(Uri.fromFile(new File(mForgSmtCarHomeFragment.mCommBodyBgList[mForgSmtCarHomeFragment.mIndexHelpPic])))
                .dontAnimate().placeholder(mFlipper.getDrawable())
                .into(mFlipper);
    }

    /**
     * Used by tests that change only the right side. It records the list and points the fragment
     * at index 1, the right image.
     */
    public void setFlipperImageListRight(String[] bgListS){
        mForgSmtCarHomeFragment.mIndexHelpPic=1;
            mBgListS=bgListS;

    }
    /**
     * Records the list and points the fragment at index 0, the left image. The combination tests
     * that change both sides also call it.
     */
    public void setFlipperImageList(String[] bgListS){
        mBgListS=bgListS;
        mForgSmtCarHomeFragment.mIndexHelpPic=0;

    }
    /**
     * Can be called again to re-evaluate after flags change, and each call ends with a load. The
     * tests run top to bottom with no else branches, so a later match overwrites an earlier one,
     * and moving a block changes which image wins when several tests match. Example: with only
     * Constants.left_f_door set, the left-front-door block picks "_state_2057.png" with
     * "_state_9_right.png". Every later test needs some other flag, so that pair is what gets
     * loaded.
     */
    public void init() {
        // Cleared first, so the flag reads false until setFlipperImageList() sets it again at the
        // end.
        Constants.mCarVehicleSliding=false;

        //后面命中的组合会覆盖前面设置的图片列表
        if (Constants.light_state && Constants.trunk_State){
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_9_right.png"};
            setFlipperImageList(bgList);
        }
        //右前
        if (Constants.right_f_state){
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_73.png"};

            mForgSmtCarHomeFragment.mIndexHelpPic=1;
            setFlipperImageListRight(bgList);

        }
        //右后
        if (Constants.right_b_state) {
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_25.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=1;
            setFlipperImageListRight(bgList);

        }
        //左后
        if (Constants.left_b_state) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_9_right.png"};

            mForgSmtCarHomeFragment.mIndexHelpPic=0;
            setFlipperImageList(bgList);

        }
        //左前
        if (Constants.left_f_state) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_9_right.png"};

            mForgSmtCarHomeFragment.mIndexHelpPic=0;
            setFlipperImageList(bgList);

        }
        //右后门打开
        if (Constants.right_b_door) {
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_265.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=1;
            setFlipperImageListRight(bgList);
        }
        //左后门打开
        if (Constants.left_b_door) {
            // Left rear door open uses "_state_521.png" on the left, with the right kept at its
            // base image.
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_9_right.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=0;
            setFlipperImageList(bgList);
        }
        //右前门打开
        if (Constants.right_f_door) {
            // Right front door open uses "_state_1033.png" on the right, with the left kept at its
            // base image.
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_1033.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=1;
            setFlipperImageListRight(bgList);
        }
        //左前门打开
        if (Constants.left_f_door) {
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_9_right.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=0;
            setFlipperImageList(bgList);
        }

        // Combined right-side case: both right state flags set and neither right door open. It
        // replaces the single right-state pairs chosen above, using "_state_89.png" on the right.
        if (Constants.right_b_state && Constants.right_f_state && !Constants.right_b_door && !Constants.right_f_door) {
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_89.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=1;
                setFlipperImageListRight(bgList);
        }
        // Mixes a left door with a right state flag, so both images change in one list.
        if (Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            //左后车门
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_73.png"};
            mForgSmtCarHomeFragment.mIndexHelpPic=0;
                setFlipperImageList(bgList);

        }
        // Left counterpart of the combined right-side case, giving "_state_169.png" on the left.
        // This block sets no index itself and relies on setFlipperImageList for that.
        if (Constants.left_b_state && Constants.left_f_state && !Constants.left_b_door && !Constants.left_f_door) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_9_right.png"};
                setFlipperImageList(bgList);
        }
        //左前门打开状态
        leftFState();
        //左后门打开状态
        leftBState();
        //右前门打开状态
        rightFState();
        //右后门打开状态
        rightBState();
        //循环两个门打开状态
        if (Constants.right_f_door && Constants.left_f_door) {
            // Two-door pairs start here, after the four helper calls, so they can replace whatever
            // the helpers chose. Each uses the open-door image of each named door.
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);

        }
        //循环两个门打开状态
        if (Constants.right_b_door && Constants.left_f_door) {
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }
        //循环两个门打开状态
        if (Constants.right_b_door && Constants.left_b_door) {
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }

        //循环两个门打开状态
        if (Constants.right_f_door && Constants.left_b_door) {
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);
        }
        //循环两个门打开状态
        if (Constants.left_f_door && Constants.left_b_door) {
            // Both left doors open share one combined left image, "_state_2569.png", in place of
            // two separate door images.
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_9_right.png"};
                setFlipperImageList(bgList);
        }
        //循环两个门打开状态
        if (Constants.right_f_door && Constants.right_b_door) {
            // Both right doors open likewise use the single combined right image
            // "_state_1289.png".
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);

        }
        //循环三个门打开状态
        if (Constants.right_f_door && Constants.right_b_door &&
                Constants.left_f_door) {
            // Three-door cases follow the two-door ones, so with three doors open they replace any
            // two-door pair picked above.
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);

        }
        //循环三个门打开状态
        if (Constants.right_f_door && Constants.right_b_door &&
                Constants.left_b_door) {
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_1289.png"};
            setFlipperImageList(bgList);

        }
        //循环三个门打开状态
        if (Constants.left_f_door && Constants.left_b_door &&
                Constants.right_f_door) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_1033.png"};
            setFlipperImageList(bgList);

        }
        //循环三个门打开状态
        if (Constants.left_f_door && Constants.left_b_door &&
                Constants.right_b_door) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_265.png"};
            setFlipperImageList(bgList);

        }
        // From here the tests mix closed-door state flags with open doors. Each one requires the
        // door flag to be false wherever it shows a state image for that position.
        if (Constants.right_b_state && !Constants.right_b_door ){
            if(Constants.left_f_state && Constants.left_b_state &&
                    !Constants.left_f_door && !Constants.left_b_door ){
                String[] bgList={mBgPath+"_state_169.png",
                        mBgPath+"_state_25.png"};
                    setFlipperImageList(bgList);
            }

        }
        if (Constants.right_b_state && !Constants.right_b_door ){
            if(Constants.left_f_door && Constants.left_b_door ){
                String[] bgList={mBgPath+"_state_2569.png",
                        mBgPath+"_state_25.png"};
                    setFlipperImageList(bgList);
            }

        }
        // The nested ifs act as one && test. This case needs the left front and right front doors
        // open and the right rear in its state with its door closed.
        if (Constants.left_f_door && Constants.right_b_state ){
            if(Constants.right_f_door && !Constants.right_b_door){
                String[] bgList={mBgPath+"_state_2057.png",
                        mBgPath+"_state_1049.png"};
                    setFlipperImageList(bgList);
            }

        }
        if (Constants.left_b_door && Constants.right_b_state ){
            if(Constants.right_f_door && !Constants.right_b_door){
                String[] bgList={mBgPath+"_state_521.png",
                        mBgPath+"_state_1049.png"};
                    setFlipperImageList(bgList);
            }

        }
        // Both right state flags with their doors closed, plus the left rear state: the right side
        // gets the combined "_state_89.png" and the left gets the rear-state "_state_41.png".
        if (Constants.right_b_state
                && Constants.right_f_state
                && !Constants.right_b_door
                && !Constants.right_f_door ){
            if(Constants.left_b_state
                    && !Constants.left_b_door){
                String[] bgList={mBgPath+"_state_41.png",
                        mBgPath+"_state_89.png"};
                    setFlipperImageList(bgList);
            }
        }

        if (Constants.left_b_state
                && Constants.left_f_state
                && !Constants.left_b_door
                && !Constants.left_f_door ){
            if(Constants.right_f_state
                    && !Constants.right_f_door){
                String[] bgList={mBgPath+"_state_169.png",
                        mBgPath+"_state_73.png"};
                    setFlipperImageList(bgList);
            }
        }
        // Right front in state with both left doors open: the combined left image plus the
        // right-front state image.
        if (Constants.right_f_state
                && !Constants.right_f_door && Constants.left_f_door && Constants.left_b_door) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);
        }
        // Left rear in state with both right doors open: the combined right door image
        // "_state_1289.png" goes with "_state_41.png".
        if (Constants.left_b_state
                && !Constants.left_b_door && Constants.right_f_door && Constants.right_b_door) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_b_state
                && Constants.right_f_state
                && !Constants.right_b_door
                && !Constants.right_f_door
                && Constants.left_b_state
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        // Left front in state with both right doors open: "_state_137.png" on the left, the
        // combined right image on the right.
        if (Constants.left_f_state
                && !Constants.left_f_door
                && Constants.right_f_door
                && Constants.right_b_door
        ) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_b_state && Constants.right_f_state
                && !Constants.right_b_door
                && !Constants.right_f_door
                && Constants.left_f_state
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_door && Constants.right_b_state
                && !Constants.right_b_door
                && Constants.left_f_state
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_1049.png"};
                setFlipperImageList(bgList);
        }
        // Right front in state with its door closed and the right rear door open gives
        // "_state_329.png" on the right, the same right image rightFState uses for that case.
        if (Constants.right_f_state && Constants.right_b_door
                && !Constants.right_f_door
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_door
                && !Constants.right_f_door
                && Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_state
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_b_state
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_door
                && !Constants.right_f_door
                && Constants.left_f_state
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        // "_state_649.png" is the left image when the left front is in state with its door closed
        // and the left rear door is open, as in leftFState's third test.
        if (Constants.right_f_state && !Constants.right_f_door
                && Constants.left_f_state
                && Constants.left_b_door
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_b_door && Constants.left_f_state
                && Constants.left_b_state
                && !Constants.left_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_door && Constants.left_f_state
                && Constants.left_b_state
                && !Constants.left_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_door && !Constants.left_f_door
                && Constants.left_f_state
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_b_door && !Constants.left_f_door
                && Constants.left_f_state
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }
        // "_state_2089.png" is the left image when the left front door is open and the left rear
        // is in state, matching leftBState's third test.
        if (Constants.left_f_door && Constants.left_b_state
                && Constants.right_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.left_f_door && Constants.left_b_state
                && Constants.right_b_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }
        // Combined right-state image with the left front door open. This test does not look at the
        // left rear, so when that door is also open a later test replaces the left image with
        // "_state_2569.png".
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_state
                && Constants.left_b_door
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        // All left states closed with the right front in state and the right rear door open:
        // "_state_169.png" with "_state_329.png".
        if (Constants.left_b_state
                && Constants.left_f_state
                && !Constants.left_b_door
                && !Constants.left_f_door
                && Constants.right_f_state
                && Constants.right_b_door
                && !Constants.right_f_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        // Both left doors open, the right front door open and the right rear in state:
        // "_state_2569.png" on the left and "_state_1049.png" on the right.
        if (Constants.right_b_state && Constants.right_f_door
                && Constants.left_f_door
                && Constants.left_b_door
                && !Constants.right_b_door
        ) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_1049.png"};
                setFlipperImageList(bgList);
        }
        if (!Constants.right_f_door && Constants.right_f_state
                && Constants.right_b_door
                && Constants.left_f_door
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        // Left rear in state with its door closed, and the other three doors open:
        // "_state_2089.png" with the combined right image.
        if (!Constants.left_b_door && Constants.left_b_state
                && Constants.left_f_door
                && Constants.right_f_door
                && Constants.right_b_door
        ) {
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.left_b_state
                && Constants.left_f_state
                && !Constants.left_b_door
                && !Constants.left_f_door
                && Constants.right_b_state && Constants.right_f_state
                && !Constants.right_b_door
                && !Constants.right_f_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_door && Constants.right_b_state
                && !Constants.right_b_door
                && !Constants.left_f_door && Constants.left_f_state
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_1049.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_door
                && !Constants.right_f_door
                && !Constants.left_f_door && Constants.left_f_state
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_state
                && Constants.left_b_door
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        // Combined right state with the left front door open and the left rear in state gives
        // "_state_2089.png" with "_state_89.png".
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_door
                && Constants.left_b_state
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_door
                && !Constants.right_f_door
                && !Constants.left_b_door
                && Constants.left_f_door && Constants.left_b_state
        ) {
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (!Constants.right_f_door && Constants.right_b_door
                && Constants.right_f_state
                && Constants.left_f_state
                && Constants.left_b_state
                && !Constants.left_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (!Constants.right_b_door && Constants.right_f_door
                && Constants.right_b_state
                && Constants.left_f_state
                && Constants.left_b_state
                && !Constants.left_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_1049.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_state
                && Constants.left_b_state
                && !Constants.left_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.left_f_door && Constants.left_b_door
                && Constants.right_b_door
                && Constants.right_f_state
                && !Constants.right_f_door
        ) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.left_f_door && Constants.left_b_door
                && Constants.right_f_door
                && Constants.right_b_state
                && !Constants.right_b_door
        ) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_1049.png"};
                setFlipperImageList(bgList);
        }
        // Both right doors and the left rear door open, with the left front in state:
        // "_state_649.png" with "_state_1289.png".
        if (Constants.right_f_door && Constants.right_b_door
                && Constants.left_b_door
                && Constants.left_f_state
                && !Constants.left_f_door
        ) {
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_door && Constants.right_b_door
                && Constants.left_f_door
                && Constants.left_b_state
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);
        }
        // Both right doors open and both left positions in state with their doors closed:
        // "_state_169.png" with "_state_1289.png".
        if (Constants.right_f_door && Constants.right_b_door
                && Constants.left_f_state
                && Constants.left_b_state
                && !Constants.left_f_door
                && !Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_169.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);
        }
        if (Constants.right_f_state && Constants.right_b_state
                && !Constants.right_f_door
                && !Constants.right_b_door
                && Constants.left_f_door
                && Constants.left_b_door
        ) {
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_89.png"};
                setFlipperImageList(bgList);
        }
        //四个门都打开
        if (Constants.right_f_door && Constants.right_b_door
                && Constants.left_f_door
                && Constants.left_b_door
        ) {
            // Last test before the load, so whenever all four door flags are set this pair wins
            // whatever the state flags say.
            String[] bgList={mBgPath+"_state_2569.png",
                    mBgPath+"_state_1289.png"};
                setFlipperImageList(bgList);
        }
        // Must stay last, because it publishes mBgListS and starts the load. A test placed after
        // it would not affect the image until the next init.
        setFlipperImageList();
    }

    /**
     * 左前门打开状态
     */
    public void leftFState() {
        //左前车门 右前车
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            // Helper called from init between the combined state checks and the two-door pairs.
            // Its tests overwrite the list like the inline ones, and init's later tests can
            // replace the result. This one needs the left front and right front in state with both
            // doors closed.
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);

        }
        //左前车门 右后车门
        if (Constants.left_f_state && Constants.right_b_state) {
            // This test checks no door flag, so it also matches when the left front or right rear
            // door is open. init's door tests run after the helpers and can replace this pair.
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_25.png"};
                setFlipperImageList(bgList);

        }
        //左前车门 左后车门
        if (Constants.left_f_state && !Constants.left_f_door && Constants.left_b_door) {
            // Left front in state while the left rear door is open: the left side uses the single
            // combined image "_state_649.png" and the right keeps its base.
            String[] bgList={mBgPath+"_state_649.png",
                    mBgPath+"_state_9_right.png"};
                setFlipperImageList(bgList);
        }
        //左前车门 右前
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_door) {
            // The right side shows the right-front open-door image "_state_1033.png", while the
            // left front keeps its state image.
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);
        }
        //左前车门 右后车门
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_door) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }
    }

    /**
     * 左后门打开状态
     */
    public void leftBState() {
        //左后车门 右前车门
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            // Left rear state tests. Each requires the left rear door closed, except the third,
            // which instead pairs an open left front door with the left rear state.
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);
        }
        //左后车门 右后车门
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_25.png"};
                setFlipperImageList(bgList);
        }
        //左前车门 左后
        if (Constants.left_f_door && Constants.left_b_state && !Constants.left_b_door) {
            // Left front door open with the left rear in state combines into "_state_2089.png" on
            // the left, with the right kept at its base.
            String[] bgList={mBgPath+"_state_2089.png",
                    mBgPath+"_state_9_right.png"};
                setFlipperImageList(bgList);
        }
        //左后 右前车门
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_door) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_1033.png"};
                setFlipperImageList(bgList);
        }
        //左后 右后车门
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_door) {
            // Left rear state with the right rear door open: "_state_41.png" on the left, the
            // right rear open-door image on the right.
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_265.png"};
                setFlipperImageList(bgList);
        }
    }

    /**
     * 右前门打开状态
     */
    public void rightFState() {
        //左后车门 右前车门
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);
        }
        //左前 右前
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_f_state && !Constants.right_f_door) {
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);
        }
        //右前车门 左前车门
        if (Constants.right_f_state && !Constants.right_f_door && Constants.left_f_door) {
            // Right front in state with the left front door open: the left shows the open-door
            // image and the right shows the front-state image.
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_73.png"};
                setFlipperImageList(bgList);
        }
        //右前车门 右后车门
        if (Constants.right_f_state && !Constants.right_f_door && Constants.right_b_door) {
            // Right front in state with its door closed and the right rear door open: the combined
            // right image "_state_329.png", with the left kept at its base.
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_329.png"};
                setFlipperImageList(bgList);
        }
    }

    /**
     * 右后门打开状态
     */
    public void rightBState() {
        //左前 右后
        if (Constants.left_f_state && !Constants.left_f_door && Constants.right_b_state && !Constants.right_b_door) {
            // Every test in this method requires the right rear state with its door closed, so an
            // open right rear door skips the whole method.
            String[] bgList={mBgPath+"_state_137.png",
                    mBgPath+"_state_25.png"};
                setFlipperImageList(bgList);
        }
        //左后 右后
        if (Constants.left_b_state && !Constants.left_b_door && Constants.right_b_state && !Constants.right_b_door) {
            String[] bgList={mBgPath+"_state_41.png",
                    mBgPath+"_state_25.png"};
                setFlipperImageList(bgList);
        }
        //右后车门 左前车门
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_f_door) {
            String[] bgList={mBgPath+"_state_2057.png",
                    mBgPath+"_state_25.png"};
                setFlipperImageList(bgList);
        }
        //右后车门 左后车门
        if (Constants.right_b_state && !Constants.right_b_door && Constants.left_b_door) {
            // Right rear in state with the left rear door open: "_state_521.png" on the left,
            // "_state_25.png" on the right.
            String[] bgList={mBgPath+"_state_521.png",
                    mBgPath+"_state_25.png"};
                setFlipperImageList(bgList);
        }
        //右后车门 右前车门
        if (Constants.right_b_state && !Constants.right_b_door && Constants.right_f_door) {
            // Right rear in state with the right front door open gives "_state_1049.png" on the
            // right. Tests in init after the helper calls can still replace this.
            String[] bgList={mBgPath+"_state_9_left.png",
                    mBgPath+"_state_1049.png"};
                setFlipperImageList(bgList);
        }
    }


}
