/*
 * Robolectric tests of the settings tab's car screens: the "more features" grid and its
 * speed-limit, mileage, alarm-log and alarm-switch screens, tyre-sensor positions, reminder and
 * function switches, the settings database, and the developer flags screen. Each test starts from
 * SettingsPath.settingsTab or SettingsPath.open, drives the screens with clicks, and checks the
 * outcome in views, toasts, values stored by ConfigTools, or the server's view of the device
 * through TestSupport.api. The helpers grid, status and command wrap those steps. The default time
 * zone is saved per instance and restored after every test, because one test changes it for the
 * whole JVM.
 */
package com.app.smt.settings;

import static com.app.smt.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.control.DatabaseSQL;
import com.app.smt.db.SettingTable;
import com.app.smt.forg.AlvinTextActivity;
import com.app.smt.forg.R;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.TimeZone;

/**
 * Settings tab, the car's settings: tyre sensors, reminder and function switches, the device's
 * "more features" (its settings fetched, then speed limit, mileage, alarm log, alarm switches,
 * geofence), and the test-flags screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CarSettingsTest {

    /**
     * This is captured when JUnit builds the instance, before the test body can change the zone.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void deviceSettingsFetchedThenSpeedLimitAndAlarmSwitchesSaved() {
        Activity main = SettingsPath.settingsTab();
        // The server is set to a 60 km/h limit before the screen opens, so the fetch that raises
        // Update_suc brings back 60.
        command("SetDevLimitSpeed", "speed", "60");
        Activity more = SettingsPath.open(main, R.id.rlMoreFeaturesLayoutId);
        TestSupport.toasted(more.getString(R.string.Update_suc));
        // speed limit: starts from the fetched value
        Activity speed = grid(more, 0);
        assertEquals("60", text(speed, R.id.sudu_set));
        // One tap takes 60 to 70, so each tap adds 10; saving then sends 70 to the device.
        speed.findViewById(R.id.sudu_jia_set).performClick();
        speed.findViewById(R.id.btnTitleRight).performClick();
        TestSupport.toasted(speed.getString(R.string.setting_success));
        // The value is read back from the server, not from the screen, so this proves the save
        // reached the device's settings.
        assertEquals("70", status("devLimitSpeedValue"));
        // alarm switches
        Activity alarms = grid(more, 3);
        assertFalse(((CheckBox) alarms.findViewById(R.id.tingche_alarm_checkbox)).isChecked());
        alarms.findViewById(R.id.tingche_alarm_checkbox).performClick();
        alarms.findViewById(R.id.btnTitleRight).performClick();
        TestSupport.toasted(alarms.getString(R.string.setting_success));
        assertEquals("1", status("devStopCarAlarmStatus"));
        // A new alarm-switch screen shows the saved state, so the checkbox reflects the server's
        // value rather than the last screen.
        assertTrue(grid(more, 3).<CheckBox>findViewById(R.id.tingche_alarm_checkbox).isChecked());
        // geofence (its own tests are the location's)
        assertTrue(grid(more, 4).getClass().getSimpleName().startsWith("WeiLan"));
    }

    @Test
    public void mileageAndAlarmLogWithItsHandledDialog() {
        // the phone keeps the vendor's time, so its "today" is the server's
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
        Activity more = SettingsPath.open(SettingsPath.settingsTab(), R.id.rlMoreFeaturesLayoutId);
        Activity mileage = grid(more, 1);
        TestSupport.waitFor(() -> text(mileage, R.id.txt_distance).length() > 0, 5000);
        // The text's first space-separated token is parsed as a number, so "12.3 km" gives 12.3.
        // The full text is the failure message.
        assertTrue(text(mileage, R.id.txt_distance), Double.parseDouble(text(mileage, R.id.txt_distance).split(" ")[0]) > 1);
        Activity log = grid(more, 2);
        // With no alarm raised yet, the query screen shows the no-information toast.
        TestSupport.toasted(SettingsPath.open(log, R.id.alarm_query_button).getString(R.string.Did_not_information));
        TestSupport.server().raiseAlarm(SettingsPath.CAR_SN, 8);
        Activity result = SettingsPath.open(log, R.id.alarm_query_button);
        ListView alarms = result.findViewById(R.id.alarm_list);
        // After the server raises one alarm for CAR_SN, the new query lists exactly one row.
        TestSupport.waitFor(() -> alarms.getChildCount() == 1, 5000);
        assertEquals(result.getString(R.string.Overspeedalarm), text(alarms.getChildAt(0), R.id.tvAlarmMessage));
        assertEquals(result.getString(R.string.Untreated), text(alarms.getChildAt(0), R.id.tvStatus));
        alarms.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        // The tap on the status opens a dialog, and its positive button marks the alarm as
        // handled.
        TestSupport.dialog().findViewById(R.id.positiveButton).performClick();
        // The row is re-read until its status text no longer says Untreated, since the list
        // refreshes after the handling request.
        TestSupport.waitFor(() -> alarms.getChildCount() == 1
                && !result.getString(R.string.Untreated).equals(text(alarms.getChildAt(0), R.id.tvStatus)), 5000);
        // a handled alarm offers nothing more
        alarms.getChildAt(0).findViewById(R.id.tvStatus).performClick();
        // The handled row's status has no click listener, so the second tap above opens nothing.
        assertFalse(alarms.getChildAt(0).findViewById(R.id.tvStatus).hasOnClickListeners());
    }

    @Test
    public void speedLimitTheDeviceRefusesIsNotKept() {
        Activity more = SettingsPath.open(SettingsPath.settingsTab(), R.id.rlMoreFeaturesLayoutId);
        TestSupport.toasted(more.getString(R.string.Update_suc));
        Activity speed = grid(more, 0);
        // Starting from 0 on a fresh server, 26 taps of 10 give 260, the value the device refuses.
        for (int i = 0; i < 26; i++) {
            speed.findViewById(R.id.sudu_jia_set).performClick();
        }
        assertEquals("260", text(speed, R.id.sudu_set));
        speed.findViewById(R.id.btnTitleRight).performClick();
        TestSupport.toasted(speed.getString(R.string.fail_str));
        // Neither the server nor the local config keeps the refused value; both stay empty.
        assertEquals("", status("devLimitSpeedValue"));
        assertEquals("", ConfigTools.getConfigValue("devLimitSpeedValue", ""));
    }

    @Test
    public void swappedTyreSensorsAreKeptAndReadByHome() {
        Activity main = SettingsPath.settingsTab();
        Activity monitor = SettingsPath.open(main, R.id.rlTaiYaSettingLayoutId);
        Activity tyres = SettingsPath.open(monitor, R.id.img_taiya_setting);
        assertEquals("1", text(tyres, R.id.tvfront_leftId));
        // Tapping front-left and then front-right swaps the two sensors; after the save,
        // front-left shows 2 and front-right 1.
        tyres.findViewById(R.id.rl_luntai_front_leftId).performClick();
        tyres.findViewById(R.id.rl_luntai_front_rightId).performClick();
        tyres.findViewById(R.id.tvTaiYaSaveId).performClick();
        assertTrue(ShadowToast.showedToast(tyres.getString(R.string.setting_success)));
        // The screen is finished so that the next open builds a new instance that reads the saved
        // positions.
        tyres.finish();
        tyres = SettingsPath.open(monitor, R.id.img_taiya_setting);
        assertEquals("2", text(tyres, R.id.tvfront_leftId));
        assertEquals("1", text(tyres, R.id.tvfront_rightId));
        // the home tab reads the next tyre frame through the new positions
        main.findViewById(R.id.llHomeLayoutId).performClick();
        TestSupport.waitFor(() -> {
            // Each check advances the main looper by 5 s of clock time, so the home tab's repeated
            // work runs until the position string matches.
            Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            return "5,1,9,13".equals(TjbApp.taiyaModel.getTaiYaPosition());
        }, 10000);
    }

    @Test
    public void theSettingsStoreReadsPastOneCursorWindowAndKeepsNoPartOfAFailedBatch() {
        DatabaseSQL store = new DatabaseSQL("content://com.app.smt.forg.database/SettingTable",
                RuntimeEnvironment.getApplication());
        // This builds a string of 200000 'x' characters: a char array starts as '\0', and each one
        // is replaced.
        String wide = new String(new char[200000]).replace('\0', 'x');
        ContentValues row = new ContentValues();
        row.put(SettingTable.USERNAME, "wide");
        row.put(SettingTable.PASSWORD, wide);
        // 15 rows of 200 KB do not fit one 2 MB cursor window
        for (int i = 0; i < 15; i++) {
            store.insert(row);
        }
        Cursor rows = store.queryCursor(null, SettingTable.USERNAME + "=?", new String[] { "wide" }, null);
        // Reaching and reading the last row shows the cursor goes past its first window without
        // losing data.
        assertTrue(rows.moveToLast());
        assertEquals(wide, rows.getString(rows.getColumnIndex(SettingTable.PASSWORD)));
        rows.close();

        try {
            // The first statement is valid and the second names a missing table, so the batch
            // fails partway through.
            store.insert_(Arrays.asList("insert into SettingTable (UserName) values ('half')",
                    "insert into NoSuchTable values (1)"));
            fail("a failed batch is reported");
        } catch (SQLException expected) {
        }
        // No 'half' row remains, so the batch's first insert was not kept after the second failed.
        assertEquals(0, store.query(null, SettingTable.USERNAME + "=?", new String[] { "half" }, null).size());
    }

    @Test
    public void reminderSwitchedOnIsGivenByHome() {
        Activity main = SettingsPath.settingsTab();
        Activity switches = SettingsPath.open(main, R.id.rlStateSwitchId);
        switches.findViewById(R.id.car_not_lock_remind_switch).performClick();
        switches.findViewById(R.id.btnTitleLeft).performClick();
        main.findViewById(R.id.llHomeLayoutId).performClick();
        main.findViewById(R.id.unlock_image).performClick();
        // The home tab's unlock image gives the reminder as the two strings joined, only because
        // the switch was turned on.
        TestSupport.toasted(main.getString(R.string.remind_string) + main.getString(R.string.Vehicle_not_locked_string));
    }

    @Test
    public void switchesAreKeptWhenTheScreensOpenAgain() {
        Activity main = SettingsPath.settingsTab();
        Activity switches = SettingsPath.open(main, R.id.rlStateSwitchId);
        switches.findViewById(R.id.speed_jia_remind_switch).performClick();
        switches.finish();
        Activity functions = SettingsPath.open(main, R.id.RlCarFuctionId);
        functions.findViewById(R.id.fuction_setting_trunk_switch).performClick();
        functions.finish();
        // Each open builds a new screen that reads the stored state. The untouched car-not-locked
        // switch stays off, so one tap changes only its own switch.
        assertTrue(((CheckBox) SettingsPath.open(main, R.id.rlStateSwitchId).findViewById(R.id.speed_jia_remind_switch)).isChecked());
        assertFalse(((CheckBox) SettingsPath.open(main, R.id.rlStateSwitchId).findViewById(R.id.car_not_lock_remind_switch)).isChecked());
        assertTrue(((CheckBox) SettingsPath.open(main, R.id.RlCarFuctionId).findViewById(R.id.fuction_setting_trunk_switch)).isChecked());
        // The trunk switch is also saved under auto_trunk_state in the config.
        assertTrue(ConfigTools.getConfigValue("auto_trunk_state", false));
    }

    @Test
    public void testFlagsScreenSetsTheCarPictureFlags() {
        // nothing in the program opens this developer screen; it is declared, so it can be started
        Activity flags = Robolectric.buildActivity(AlvinTextActivity.class).setup().get();
        ((CheckBox) flags.findViewById(R.id.tvtrunk_StateId)).setChecked(true);
        ((CheckBox) flags.findViewById(R.id.tvLeftFDoorId)).setChecked(true);
        // setChecked alone, with no save, already writes the static flags, so each checkbox
        // listener updates Constants directly.
        assertTrue(Constants.trunk_State);
        assertTrue(Constants.left_f_door);
        ((CheckBox) flags.findViewById(R.id.tvLeftFDoorId)).setChecked(false);
        assertFalse(Constants.left_f_door);
        flags.findViewById(R.id.btnTitleLeft).performClick();
        // The title's left button finishes the screen.
        assertTrue(flags.isFinishing());
        Activity again = Robolectric.buildActivity(AlvinTextActivity.class).setup().get();
        // A new instance sets its checkboxes from the static flags: trunk still on, left front
        // door off.
        assertTrue(((CheckBox) again.findViewById(R.id.tvtrunk_StateId)).isChecked());
        assertFalse(((CheckBox) again.findViewById(R.id.tvLeftFDoorId)).isChecked());
        ((CheckBox) again.findViewById(R.id.tvtrunk_StateId)).setChecked(false);
        assertFalse(Constants.trunk_State);
    }

    /** Taps the grid's cell and opens the screen it starts. */
    private static Activity grid(Activity more, int cell) {
        GridView g = more.findViewById(R.id.gvSetting);
        // The clicked view, its position and its id are all the cell index. getChildAt(cell) is
        // null if the grid has not laid out that cell.
        g.performItemClick(g.getChildAt(cell), cell, cell);
        // The reset comes after the click, so toasts the click itself raised are forgotten too.
        ShadowToast.reset();
        return TestSupport.next(more);
    }

    /** A setting of the car's device as the server keeps it. */
    private static String status(String field) {
        // This uses the token stored at login and the current Constants.CAR_ID, and returns the
        // field of the first device in the reply's data array. It throws if the array is empty or
        // the field is missing.
        return TestSupport.api(ConfigTools.getConfigValue("token", ""), "query_dev_status", "dev_id", Constants.CAR_ID)
                .getAsJsonArray("data").get(0).getAsJsonObject().get(field).getAsString();
    }

    /** A device command sent as the program sends it, taken by the (online) device. */
    private static void command(String func, String key, String value) {
        String token = ConfigTools.getConfigValue("token", "");
        // The command reply gives a cmd_index, and it is passed on unchanged to the result query.
        String index = TestSupport.api(token, func, "dev_id", Constants.CAR_ID, key, value).get("cmd_index").getAsString();
        // Querying the operator result is what lets the online device take the command. The reply
        // is not checked here.
        TestSupport.api(token, "query_operator_result", "cmd_index", index);
    }
}
