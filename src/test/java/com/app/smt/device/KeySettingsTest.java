/*
 * Tests a key's settings screens under Robolectric: time zone, pedometer and its periods, SOS
 * numbers and SMS wake-up. Most tests set Constants.CAR_KEY_ID before building KeySettingActivity,
 * so the screen works on key 202; the first test reaches the same screen through the device list
 * instead. Each sub-screen is opened by tapping its row and building the started activity. The
 * small helpers fill dialogs, wheels and loading waits. After a save the test reads the key's
 * record back with Devices.settings, and it often reopens the screen to check that it shows what
 * was stored.
 */
package com.app.smt.device;

import static com.app.smt.TestSupport.next;
import static com.app.smt.TestSupport.text;
import static com.app.smt.TestSupport.toasted;
import static com.app.smt.device.Devices.loggedIn;
import static com.app.smt.device.Devices.row;
import static com.app.smt.device.Devices.settings;
import static com.app.smt.device.Devices.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.forg.EquipmentmanagementFragment;
import com.app.smt.forg.KeySettingActivity;
import com.app.smt.forg.R;
import com.app.smt.forg.SmsWakeupSetActivity;
import com.app.smt.utils.Constants;
import com.app.smt.widget.WheelView;
import com.google.gson.JsonObject;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A key's settings: time zone and language, pedometer, its periods, SOS numbers, SMS wake-up. */
@RunWith(RobolectricTestRunner.class)
public class KeySettingsTest {

    /** The key settings of key 202, as its row's Settings opens them. */
    private static KeySettingActivity keySettings() {
        // Set before build, so the screen's creation already sees key 202.
        Constants.CAR_KEY_ID = "202";
        return Robolectric.buildActivity(KeySettingActivity.class).setup().visible().get();
    }

    /**
     * Taps a row of the given screen and returns the activity that tap started, as built by
     * TestSupport.next.
     */
    private static Activity open(Activity settings, int row) {
        settings.findViewById(row).performClick();
        return next(settings);
    }

    /**
     * The sub-screens fetch the key's current values first; fields read before the progress view
     * hides could still hold defaults.
     */
    private static void awaitLoaded(Activity a) {
        TestSupport.waitFor(() -> a.findViewById(R.id.loadingprogress).getVisibility() != View.VISIBLE, 5000);
    }

    @Test
    public void setsTheTimeZoneAndKeepsItForTheKey() {
        String token = loggedIn("8600202");
        EquipmentmanagementFragment devices =
                Robolectric.buildActivity(EquipmentmanagementFragment.class).setup().visible().get();
        devices.findViewById(R.id.tvKeyListId).performClick();
        ListView keys = DeviceManagementTest.shownList(devices);
        // Goes through the real path, from the key tab's Settings button to the settings screen
        // and then to the zone screen.
        row(keys, 0).findViewById(R.id.tvSettingsId).performClick();
        Activity settings = next(devices);
        Activity zone = open(settings, R.id.rlKeySetLayoutId);

        ((ListView) zone.findViewById(R.id.mlist)).getChildAt(2).findViewById(R.id.zoneitemlayout).performClick();
        type(zone, R.id.zonenumber, "-5");
        zone.findViewById(R.id.editok).performClick();
        toasted(zone.getString(R.string.datezoneset) + zone.getString(R.string.suc_str));
        JsonObject key = settings(token, "202");
        // The typed hours are stored in minutes: -5 × 60 = -300. A language value is written
        // alongside the zone.
        assertEquals("-300", key.get("zone").getAsString());
        assertEquals("2", key.get("language").getAsString());

        Activity again = open(settings, R.id.rlKeySetLayoutId);
        // A new zone screen reads the stored zone back as hours, -300 / 60 = -5.
        assertEquals("-5", text(again, R.id.zonenumber));
        assertTrue(((ListView) again.findViewById(R.id.mlist)).getChildAt(2).findViewById(R.id.zoneimage).isSelected());
    }

    @Test
    public void refusesAZoneOutsideTwelveHours() {
        String token = loggedIn("8600202");
        Activity zone = open(keySettings(), R.id.rlKeySetLayoutId);
        // 13 lies beyond the twelve hours the test name allows, so the entry is refused and no
        // zone field is written.
        type(zone, R.id.zonenumber, "13");
        zone.findViewById(R.id.editok).performClick();
        assertTrue(ShadowToast.showedToast(zone.getString(R.string.pedo_input_illegality_warn)));
        assertFalse(settings(token, "202").has("zone"));
    }

    /**
     * Taps a pedometer row, types into the value dialog it opens and confirms.
     */
    private static void value(Activity steps, int row, String value) {
        steps.findViewById(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        type(d, R.id.edit_value, value);
        d.findViewById(R.id.txt_confirm).performClick();
    }

    /**
     * Only the hour wheel is set, so every picked time has minute 00, as "07:00" shows below.
     */
    private static void time(Activity periods, int field, int hour) {
        periods.findViewById(field).performClick();
        ((WheelView) periods.findViewById(R.id.hour)).setCurrentItem(hour);
        periods.findViewById(R.id.dialog_btn_ok).performClick();
    }

    @Test
    public void sendsThePedometerSettingsAndPeriodsToTheKey() {
        String token = loggedIn("8600101", "8600202");
        // The current car is set to 101 so the test can check further down that the periods went
        // only to the key.
        Constants.CAR_ID = "101";
        KeySettingActivity settings = keySettings();
        Activity steps = open(settings, R.id.rlStepSettingLayoutId);
        awaitLoaded(steps);
        // The switch turns the pedometer on, which is stored as type "1".
        steps.findViewById(R.id.img_switch).performClick();
        value(steps, R.id.layout_steps, "8000");
        value(steps, R.id.layout_distance, "70");
        value(steps, R.id.layout_weight, "65");
        steps.findViewById(R.id.btnSend).performClick();
        toasted(steps.getString(R.string.setting_success));
        JsonObject key = settings(token, "202");
        assertEquals("1", key.get("type").getAsString());
        assertEquals("8000", key.get("goal").getAsString());
        assertEquals("70", key.get("step_len").getAsString());
        assertEquals("65", key.get("weight").getAsString());

        Activity periods = open(steps, R.id.layout_period);
        time(periods, R.id.txt_start1, 7);
        time(periods, R.id.txt_end1, 9);
        time(periods, R.id.txt_start2, 18);
        time(periods, R.id.txt_end2, 20);
        // The hour index 7 is shown zero-padded as "07:00".
        assertEquals("07:00", text(periods, R.id.txt_start1));
        periods.findViewById(R.id.txt_confirm).performClick();
        // A valid confirm closes the period screen; the test waits for that before reading the
        // record.
        TestSupport.waitFor(periods::isFinishing, 5000);
        key = settings(token, "202");
        // Each period is stored as a date-time on the fixed day 2000-01-01 with the chosen hour,
        // for example 07:00 becomes "2000-01-01 07:00:00".
        assertEquals("2000-01-01 07:00:00", key.get("start01").getAsString());
        assertEquals("2000-01-01 09:00:00", key.get("end01").getAsString());
        assertEquals("2000-01-01 20:00:00", key.get("end02").getAsString());
        // Car 101's settings stay without start01, so the periods went to the key alone.
        assertFalse(settings(token, "101").has("start01"));

        // the screen opens with what the key has
        steps = open(settings, R.id.rlStepSettingLayoutId);
        awaitLoaded(steps);
        assertEquals("8000", text(steps, R.id.txt_steps));
        assertEquals("65", text(steps, R.id.txt_weight));
    }

    @Test
    public void refusesOverlappingOrBackwardPeriods() {
        String token = loggedIn("8600202");
        // Period screen reached from the pedometer screen, as in the test above.
        Activity periods = open(open(keySettings(), R.id.rlStepSettingLayoutId), R.id.layout_period);
        time(periods, R.id.txt_start1, 9);
        time(periods, R.id.txt_end1, 7);
        periods.findViewById(R.id.txt_confirm).performClick();
        // An end of 9 → 7 lies before its start and is refused with input_time_error1.
        assertTrue(ShadowToast.showedToast(periods.getString(R.string.input_time_error1)));

        time(periods, R.id.txt_start1, 7);
        time(periods, R.id.txt_end1, 10);
        time(periods, R.id.txt_start2, 9);
        // The periods 7–10 and 9–12 overlap between 9 and 10, which is refused with a different
        // message.
        time(periods, R.id.txt_end2, 12);
        // Clears the earlier toast so showedToast can only match the overlap message.
        ShadowToast.reset();
        // Advances the main looper's clock two seconds, so delayed work posted after the first
        // refusal runs before the second confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        periods.findViewById(R.id.txt_confirm).performClick();
        assertTrue(ShadowToast.showedToast(periods.getString(R.string.input_time_error9)));
        // A refused confirm leaves the screen open, and nothing reaches the key's record.
        assertFalse(periods.isFinishing());
        assertFalse(settings(token, "202").has("start01"));
    }

    @Test
    public void setsSosNumbersAndShowsThemAgain() {
        String token = loggedIn("8600202");
        KeySettingActivity settings = keySettings();
        Activity sos = open(settings, R.id.rlSosSetLayoutId);
        awaitLoaded(sos);
        // A seven-digit number is refused with the phone number notice.
        type(sos, R.id.phonenumber, "1234567");
        sos.findViewById(R.id.editok).performClick();
        assertTrue(ShadowToast.showedToast(sos.getString(R.string.phonenumbernotice)));

        // Moves the looper clock on three seconds so the first refusal's delayed work is finished
        // before the next confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        type(sos, R.id.phonenumber, "13900000001");
        type(sos, R.id.phonenumber3, "13900000003");
        sos.findViewById(R.id.editok).performClick();
        toasted(sos.getString(R.string.method_sos) + sos.getString(R.string.suc_str));
        // The three SOS fields are joined with colons after the leading "1". The empty slot
        // between the two numbers is the second field, which was left blank.
        assertEquals("1:13900000001::13900000003", settings(token, "202").get("devSOSInfo").getAsString());

        // A new SOS screen loads the stored numbers back into the first and third fields.
        Activity again = open(settings, R.id.rlSosSetLayoutId);
        awaitLoaded(again);
        assertEquals("13900000001", text(again, R.id.phonenumber));
        assertEquals("13900000003", text(again, R.id.phonenumber3));
    }

    @Test
    public void wakesTheDeviceBySmsToAFullNumber() {
        loggedIn("8600202");
        KeySettingActivity settings = keySettings();
        settings.findViewById(R.id.rlSmsWakeupLayoutId).performClick();
        // Built from the started intent and kept as a controller, so the screen can be destroyed
        // before it is opened again.
        ActivityController<SmsWakeupSetActivity> screen = Robolectric.buildActivity(SmsWakeupSetActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup();
        Activity sms = screen.get();
        type(sms, R.id.phonenumber, "1440");
        sms.findViewById(R.id.editok).performClick();
        assertTrue(ShadowToast.showedToast(sms.getString(R.string.phonenumbernotice)));
        // A four-digit number is refused and no SMS intent is started.
        assertNull(shadowOf(sms).getNextStartedActivity());

        type(sms, R.id.phonenumber, "14400000202");
        sms.findViewById(R.id.editok).performClick();
        // A full number starts an ACTION_SENDTO intent to that number, with WAKE as its text.
        Intent message = shadowOf(sms).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, message.getAction());
        assertEquals("smsto:14400000202", message.getDataString());
        assertEquals("WAKE", message.getStringExtra("sms_body"));
        // The first screen is destroyed, so the number shown on reopening has to come from what
        // was saved, not from the old instance.
        screen.pause().stop().destroy();
        Activity again = open(settings, R.id.rlSmsWakeupLayoutId);
        assertEquals("14400000202", text(again, R.id.phonenumber));
    }
}
