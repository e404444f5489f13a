/*
 * Tests the settings screens for a share account and for closing the car's track, driving them
 * through SettingsPath and checking both the screens and the server's data. addShare fills the add
 * screen and sends it, resume() makes the share list load again, and trace() asks the server
 * directly for a day's track. Some refusals are checked right after the tap and others after a
 * wait. A test may change the default time zone, which is restored after each one.
 */
package com.app.smt.settings;

import static com.app.smt.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.app.smt.TestSupport;
import com.app.smt.forg.R;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Settings tab, what the account shares: a share account that may use the car for a period, and
 * the car's track (hidden for a range of days).
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSharingTest {

    private static final String FRIEND = "13900000002";
    /**
     * JUnit makes a new instance for each test, so this holds the zone as each test starts.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Activity share;

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void createShareWithWeChatOfferThenListHistoryAndDelete() {
        share = SettingsPath.open(SettingsPath.settingsTab(), R.id.rlShareAccountManagementLayoutId);
        // Waits until no dialog is open before the empty list is read.
        TestSupport.waitFor(() -> TestSupport.dialog() == null, 5000);
        assertEquals(0, list(R.id.lvShareAccountListId).getAdapter().getCount());
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 7);
        // Ends seven days ahead at the current time of day.
        Activity add = addShare(FRIEND, "friend1", end);
        TestSupport.toasted(add.getString(R.string.account_created_successfully));
        // offered to share by WeChat, which this phone lacks
        ShadowToast.reset();
        // Accepting the WeChat offer only shows the not-installed toast and finishes the add
        // screen.
        TestSupport.dialog().findViewById(R.id.positiveButton).performClick();
        TestSupport.toasted(add.getString(R.string.wechat_not_installed));
        assertTrue(add.isFinishing());
        String start = ((TextView) add.findViewById(R.id.etStartDateId)).getText().toString();
        // The period the list should show: start text, the "to" string, then end text, read from
        // the add screen's fields.
        String period = start + add.getString(R.string.to) + ((TextView) add.findViewById(R.id.etEndDateId)).getText();
        resume();
        assertEquals(FRIEND, text(row(R.id.lvShareAccountListId), R.id.tvAccountId));
        assertEquals("friend1", text(row(R.id.lvShareAccountListId), R.id.tvPasswordId));
        assertEquals(period, text(row(R.id.lvShareAccountListId), R.id.tvPeriodTimeId));
        // the history
        share.findViewById(R.id.main_image_edit).performClick();
        // The history holds one record with the same period.
        TestSupport.waitFor(() -> list(R.id.lvShareRecordListId).getChildCount() == 1, 5000);
        assertEquals(period, text(list(R.id.lvShareRecordListId).getChildAt(0), R.id.tvPeriodTimeId));
        // delete it
        ShadowToast.reset();
        // Deleting removes the account but keeps its record in the history.
        row(R.id.lvShareAccountListId).findViewById(R.id.delete).performClick();
        TestSupport.toasted(share.getString(R.string.semicolon_delete_suc));
        TestSupport.waitFor(() -> list(R.id.lvShareAccountListId).getAdapter().getCount() == 0, 5000);
        assertEquals(1, list(R.id.lvShareRecordListId).getAdapter().getCount());
    }

    @Test
    public void oneShareOnlyAndShownExpiredOnceItsPeriodEnds() {
        share = SettingsPath.open(SettingsPath.settingsTab(), R.id.rlShareAccountManagementLayoutId);
        Calendar end = Calendar.getInstance();
        // Ten minutes ahead, so the two-hour shift below passes it.
        end.add(Calendar.MINUTE, 10);
        Activity add = addShare(FRIEND, "friend1", end);
        TestSupport.toasted(add.getString(R.string.account_created_successfully));
        resume();
        // a second one is refused on the phone
        ShadowToast.reset();
        share.findViewById(R.id.main_image_add).performClick();
        // Checked right after the tap with no wait, and no add screen is started.
        assertTrue(ShadowToast.showedToast(share.getString(R.string.alreadyShareAccount)));
        assertNull(shadowOf(share).getNextStartedActivity());
        // the phone's clock moves on two hours (its zone changes): the period has ended
        TimeZone.setDefault(TimeZone.getTimeZone("GMT" + String.format("%+d", zone.getRawOffset() / 3600000 + 2)));
        // Rows are built again under the new clock.
        resume();
        assertEquals(share.getString(R.string.expired), text(row(R.id.lvShareAccountListId), R.id.tvPeriodTimeId));
    }

    @Test
    public void shareRefusedForShortPasswordTakenNameOrEmptyPeriod() {
        share = SettingsPath.open(SettingsPath.settingsTab(), R.id.rlShareAccountManagementLayoutId);
        Calendar end = Calendar.getInstance();
        end.add(Calendar.DAY_OF_MONTH, 1);
        // "12345" has five characters and is refused at once, before any wait.
        Activity add = addShare(FRIEND, "12345", end);
        assertTrue(ShadowToast.showedToast(add.getString(R.string.forgetpwd_tost3_string)));
        // the owner's own name
        add = addShare(SettingsPath.USER, "friend1", end);
        TestSupport.toasted(add.getString(R.string.DuplicateUsername));
        // the period left as it opens: from now to now
        add = addShare(FRIEND, "friend1", null);
        TestSupport.toasted(add.getString(R.string.CreationTimeout));
        resume();
        // None of the three attempts added an account.
        assertEquals(0, list(R.id.lvShareAccountListId).getAdapter().getCount());
    }

    @Test
    public void closingTheTrackHidesTodaysTrack() {
        Activity main = SettingsPath.settingsTab();
        String today = TestSupport.day(0);
        // Today's track exists before it is closed.
        assertFalse(trace(today).get("data").isJsonNull());
        Activity close = SettingsPath.open(main, R.id.rlClose_account_trackLayoutId);
        // The close screen opens with today as its start.
        assertEquals(today, ((TextView) close.findViewById(R.id.etStartDate)).getText().toString());
        close.findViewById(R.id.btnSend).performClick();
        TestSupport.toasted(close.getString(R.string.track_closed_successfully));
        assertTrue(close.isFinishing());
        // Once closed, the server hands out no data for today.
        assertTrue(trace(today).get("data").isJsonNull());
    }

    @Test
    public void trackRangeEndingBeforeItStartsIsRefused() {
        Activity close = SettingsPath.open(SettingsPath.settingsTab(), R.id.rlClose_account_trackLayoutId);
        close.findViewById(R.id.etStartDate).performClick();
        // a start after the end (today, the vendor's day)
        Calendar later = Calendar.getInstance();
        // Two days ahead, after the end date, which is today.
        later.add(Calendar.DAY_OF_MONTH, 2);
        DatePickerDialog picker = (DatePickerDialog) TestSupport.dialog();
        picker.updateDate(later.get(Calendar.YEAR), later.get(Calendar.MONTH), later.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.waitFor(() -> true, 50);
        // The start field shows the picked date, so the refusal below comes from the range and not
        // from an unchanged field.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(later.getTime()),
                ((TextView) close.findViewById(R.id.etStartDate)).getText().toString());
        close.findViewById(R.id.btnSend).performClick();
        TestSupport.toasted(close.getString(R.string.track_closing_failed));
        assertFalse(close.isFinishing());
        // Still refused: the screen stays open and today's track is still served.
        assertFalse(trace(TestSupport.day(0)).get("data").isJsonNull());
    }

    /** Opens the add screen, types the account, picks the end (if given) and sends. */
    private Activity addShare(String account, String password, Calendar end) {
        Activity add = SettingsPath.open(share, R.id.main_image_add);
        ((EditText) add.findViewById(R.id.tvSecondaryNumberId)).setText(account);
        ((EditText) add.findViewById(R.id.tvSecondaryNumberPsId)).setText(password);
        // A null end leaves the date fields as the screen opened them.
        if (end != null) {
            add.findViewById(R.id.etEndDateId).performClick();
            // The end picker holds a date picker and a time picker; date, hour and minute are all
            // set.
            AlertDialog picker = (AlertDialog) TestSupport.dialog();
            ((DatePicker) picker.findViewById(R.id.datepicker)).updateDate(end.get(Calendar.YEAR),
                    end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH));
            ((TimePicker) picker.findViewById(R.id.timepicker)).setHour(end.get(Calendar.HOUR_OF_DAY));
            ((TimePicker) picker.findViewById(R.id.timepicker)).setMinute(end.get(Calendar.MINUTE));
            picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            TestSupport.waitFor(() -> true, 50);
        }
        // Only toasts from this send are left for the caller to check.
        ShadowToast.reset();
        add.findViewById(R.id.btnSend).performClick();
        return add;
    }

    /** The screen shows again (back from another screen): the list is asked for anew. */
    private void resume() {
        ListView accounts = list(R.id.lvShareAccountListId);
        // Kept to tell when a new adapter replaces it.
        Object shown = accounts.getAdapter();
        // Pausing then resuming makes the screen ask for the list again.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(share);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(share);
        // Waits for a new adapter whose rows are all laid out as children, so row() can read child
        // 0.
        TestSupport.waitFor(() -> accounts.getAdapter() != shown
                && accounts.getAdapter().getCount() == accounts.getChildCount(), 5000);
    }

    private ListView list(int id) {
        return share.findViewById(id);
    }

    private android.view.View row(int listId) {
        // The first row on screen.
        return list(listId).getChildAt(0);
    }

    /** The car's track of that day as the server hands it out. */
    private static JsonObject trace(String day) {
        // Uses the token kept in config and the current car id, from the given day to tomorrow.
        return TestSupport.api(ConfigTools.getConfigValue("token", ""), "query_paging_history_trace",
                "dev_id", Constants.CAR_ID, "startime", day, "endtime", TestSupport.day(1));
    }
}
