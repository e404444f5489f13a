/*
 * Robolectric tests that press the home screen's remote-control buttons for a car bound to a fresh
 * account. They check each outcome through toasts, confirmation dialogs and button images, and
 * cover the cases where a command is refused before it is sent. Each test runs between
 * Home.fresh() and Home.close() and stores the opened activity in main, which the s, picture, tap
 * and unlock helpers read. A refusal is recognised by its toast together with Home.sent()
 * returning false.
 */
package com.app.smt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.smt.TestSupport;
import com.app.smt.forg.EquipmentmanagementFragment;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Remote control from the home screen over the command channel (anti-theft follows the lock), and the rules that refuse it. */
@RunWith(RobolectricTestRunner.class)
public class RemoteControlTest {

    /**
     * The screen is opened with CAR, while server-side changes are made for SN; tests that change
     * SN expect the screen opened with CAR to react.
     */
    private static final String CAR = "860000000000101";
    private static final String SN = "8600101";

    private ForgAppActivity main;

    @Before
    public void start() {
        Home.fresh();
    }

    @After
    public void leave() {
        Home.close();
    }

    /**
     * Returns main's string resource, so it only works once main is set; the toasts below are
     * compared with these strings.
     */
    private String s(int id) {
        return main.getString(id);
    }

    private int picture(int id) {
        return Home.res(((ImageView) main.findViewById(id)).getDrawable());
    }

    private void tap(int id) {
        Home.tap(main, id);
    }

    /**
     * Taps unlock and waits for the door_lock_no toast, so callers go on from a state where the
     * unlock has already taken effect.
     */
    private void unlock() {
        tap(R.id.unlock_image);
        TestSupport.toasted(s(R.string.door_lock_no));
    }

    @Test
    public void unlock_opensTheDoors() {
        main = Home.open("13900000001", CAR);
        // lock_bg on the lock button marks the locked state at open; after unlocking, the two
        // buttons switch to main_btn_lock and unlock_bg.
        assertEquals(R.drawable.lock_bg, picture(R.id.lock_image));
        unlock();
        assertEquals(R.drawable.main_btn_lock, picture(R.id.lock_image));
        assertEquals(R.drawable.unlock_bg, picture(R.id.unlock_image));
    }

    @Test
    public void lock_locksTheDoorsAndArmsTheCar() {
        main = Home.open("13900000002", CAR);
        // the car is first seen locked: it is armed; unlocked, disarmed; locked again, armed
        String armed = s(R.string.car_sf) + s(R.string.suc_str);
        TestSupport.toasted(armed);
        unlock();
        TestSupport.toasted(s(R.string.car_cf) + s(R.string.suc_str));
        tap(R.id.lock_image);
        TestSupport.toasted(s(R.string.door_lock_yes));
        TestSupport.toasted(armed);
        assertEquals(R.drawable.lock_bg, picture(R.id.lock_image));
    }

    @Test
    public void lock_isRefusedWithADoorOpen() {
        main = Home.open("13900000003", CAR);
        unlock();
        // The door is opened after unlocking, and the door toast is awaited before lock is tapped,
        // so the refusal is tested against a state the app already knows.
        TestSupport.server().door(SN, true);
        TestSupport.toasted(s(R.string.OBD_toast_door_8));
        tap(R.id.lock_image);
        assertTrue(ShadowToast.showedToast(s(R.string.door_open)));
        assertFalse(Home.sent());
    }

    @Test
    public void findCar_sendsAndSoundsTheHorn() {
        main = Home.open("13900000004", CAR);
        tap(R.id.looking_for_car_image);
        // Two spaces separate the command name from the send-success text; the horn is checked
        // through the shadow of Home.sounds.
        TestSupport.toasted(s(R.string.method_findcar) + "  " + s(R.string.response_send_success));
        assertTrue(shadowOf(Home.sounds(main)).wasResourcePlayed(R.raw.baojing_xc));
    }

    @Test
    public void trunk_opensAndClosesAfterTheConfirmation() {
        main = Home.open("13900000005", CAR);
        tap(R.id.open_trunk_image);
        // Opening and closing pass through the same confirmation dialog; the toast that follows,
        // trunk_open or trunk_close, shows which one the tap asked for.
        assertEquals(s(R.string.Turn_open_trunk), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        Home.press(R.id.positiveButton);
        TestSupport.toasted(s(R.string.trunk_open));
        assertEquals(R.drawable.c_trunk_open_o2, picture(R.id.ViewFlipper01));
        tap(R.id.open_trunk_image);
        Home.press(R.id.positiveButton);
        TestSupport.toasted(s(R.string.trunk_close));
    }

    @Test
    public void engine_startsOnALongPress() {
        main = Home.open("13900000006", CAR);
        tap(R.id.engine_start_image);
        // A short tap on a stopped engine neither starts it nor shows a dialog; the null check
        // lets the assertion pass when no dialog was ever created.
        assertFalse(TestSupport.dialog() != null && TestSupport.dialog().isShowing());
        main.findViewById(R.id.engine_start_image).performLongClick();
        TestSupport.toasted(s(R.string.engine_start));
        assertEquals(R.drawable.main_btn_engine_stop, picture(R.id.engine_start_image));
    }

    @Test
    public void timedStart_sendsTheMinutesChosenThenStarts() {
        main = Home.open("13900000007", CAR);
        // settings tab, car functions: the start timer on
        tap(R.id.llSettingLayoutId);
        tap(R.id.RlCarFuctionId);
        Activity functions = TestSupport.next(main);
        ((CheckBox) functions.findViewById(R.id.fuction_setting_starttime_switch)).setChecked(true);
        functions.finish();
        tap(R.id.llHomeLayoutId);
        main.findViewById(R.id.engine_start_image).performLongClick();
        // With the timer on, a long press shows minutes instead of starting at once: 15 at first,
        // and two presses of btnJiaId give 25, so each press adds 5.
        assertEquals("15", TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        Home.press(R.id.btnJiaId);
        Home.press(R.id.btnJiaId);
        assertEquals("25", TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        Home.press(R.id.positiveButton);
        TestSupport.toasted(s(R.string.engine_start));
    }

    @Test
    public void engine_stopsAfterTheConfirmation() {
        main = Home.open("13900000008", CAR);
        main.findViewById(R.id.engine_start_image).performLongClick();
        TestSupport.toasted(s(R.string.engine_start));
        // Once the engine runs, a short tap asks for confirmation to stop it; after confirming,
        // the button returns to main_btn_engine_start.
        tap(R.id.engine_start_image);
        assertEquals(s(R.string.Turn_off_engine), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        Home.press(R.id.positiveButton);
        TestSupport.toasted(s(R.string.engine_stop));
        assertEquals(R.drawable.main_btn_engine_start, picture(R.id.engine_start_image));
    }

    @Test
    public void avoider_powerIsCut() {
        main = Home.open("13900000009", CAR);
        // avoider_c is the image while power is on; the switch to avoider_n is awaited rather than
        // asserted, because it does not happen at once.
        assertEquals(R.drawable.avoider_c, picture(R.id.imgAvoiderId));
        tap(R.id.imgAvoiderId);
        TestSupport.until(() -> picture(R.id.imgAvoiderId) == R.drawable.avoider_n, 10000);
        // without power there is nothing more to cut
        tap(R.id.imgAvoiderId);
        assertFalse(Home.sent());
    }

    @Test
    public void middleDoors_ofAnMpvSlideOpenAndShut() {
        main = Home.open("13900000010", CAR);
        // Before the MPV body model is chosen, the middle-door button shows only a toast.
        tap(R.id.llLeftMiddleLayoutId);
        assertTrue(ShadowToast.showedToast(s(R.string.not_currently_an_MPV_model)));
        // settings tab, body model: the MPV
        tap(R.id.llSettingLayoutId);
        tap(R.id.rlUiSettingLayoutId);
        Activity models = TestSupport.next(main);
        // The model choice is looked up by the literal view id 2.
        models.findViewById(2).performClick();
        models.finish();
        tap(R.id.llHomeLayoutId);
        // The wait for the MPV picture set to replace the sedan allows up to 30 s.
        TestSupport.until(() -> picture(R.id.ViewFlipper01) == R.drawable.mpv_home_0010000, 30000);
        // popupWindowText is read straight from the fragment; it is null while no popup is open,
        // and each tap on the middle-door button sets it again.
        ForgSmtCarHomeFragment home = main.mHomeFg;
        tap(R.id.llLeftMiddleLayoutId);
        home.popupWindowText.getContentView().findViewById(R.id.mSlideButtonId).performClick();
        TestSupport.toasted(s(R.string.left_middle_door_open));
        // the popup closes when the door animation ends
        TestSupport.until(() -> home.popupWindowText == null, 5000);
        tap(R.id.llLeftMiddleLayoutId);
        home.popupWindowText.getContentView().findViewById(R.id.mSlideButtonId).performClick();
        TestSupport.toasted(s(R.string.left_middle_door_closed));
    }

    @Test
    public void rawCommand_isSentAsTyped() {
        main = Home.open("13900000011", CAR);
        tap(R.id.Ceseimage);
        ((EditText) TestSupport.dialog().findViewById(R.id.ed_imei)).setText("02");
        Home.press(R.id.negativeButton);
        TestSupport.toasted(s(R.string.door_lock_no));
    }

    @Test
    public void commands_areRefusedWhileDriving() {
        main = Home.open("13900000012", CAR);
        // on the motorway: the speed byte is above 127
        TestSupport.server().drive(SN, 130);
        // The engine_start toast is awaited first, so the driving state has reached the app before
        // unlock is tapped.
        TestSupport.toasted(s(R.string.engine_start));
        tap(R.id.unlock_image);
        assertTrue(ShadowToast.showedToast(s(R.string.vehicleDrivingStype)));
        assertFalse(Home.sent());
    }

    @Test
    public void noCar_promptLeadsToDeviceManagement() {
        // Opened with no car id; any command then prompts no_car, and the dialog's negative button
        // starts the device-management screen.
        main = Home.open("13900000013");
        tap(R.id.lock_image);
        assertEquals(s(R.string.no_car), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        Home.press(R.id.negativeButton);
        assertEquals(EquipmentmanagementFragment.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

}
