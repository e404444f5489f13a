/*
 * Drives the device management screen: the car and key tabs, adding a device by scan or typed
 * IMEI, deleting cars and keys, a row's swipe, a stale token, and editing a car's information.
 * Most tests call Devices.loggedIn first (fresh server, account with the given devices, token in
 * the config, camera granted, current-device values cleared) and then build the screen directly
 * with open. One test reaches it through login, home and the settings tab. Changes are checked on
 * the server through owned and detail, and on screen through shownList and row, which wait because
 * the lists fill after server replies.
 */
package com.app.smt.device;

import static com.app.smt.TestSupport.next;
import static com.app.smt.TestSupport.text;
import static com.app.smt.TestSupport.toasted;
import static com.app.smt.device.Devices.awaitStart;
import static com.app.smt.device.Devices.bindKey;
import static com.app.smt.device.Devices.click;
import static com.app.smt.device.Devices.detail;
import static com.app.smt.device.Devices.loggedIn;
import static com.app.smt.device.Devices.owned;
import static com.app.smt.device.Devices.row;
import static com.app.smt.device.Devices.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.forg.EquipmentmanagementFragment;
import com.app.smt.forg.R;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.google.gson.JsonObject;
import com.mining.app.zxing.MipcaActivityCapture;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device management: the car and key lists, adding a device, deleting cars and keys, a car's information. */
@RunWith(RobolectricTestRunner.class)
public class DeviceManagementTest {

    private static EquipmentmanagementFragment open() {
        // Made visible so its views are shown and laid out; the text search, the row sizes and the
        // touch test need that.
        return Robolectric.buildActivity(EquipmentmanagementFragment.class).setup().visible().get();
    }

    /** The list of the tab shown (car or key list). */
    static ListView shownList(EquipmentmanagementFragment a) {
        // Idles first, so a tab switch's fragment transaction has run before the hidden states are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the list of the first fragment that is not hidden; the lists of both tabs have
        // the id lvKeyListId.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden()) {
                return (ListView) f.getView().findViewById(R.id.lvKeyListId);
            }
        }
        // Reached when every fragment is hidden or there are none.
        throw new AssertionError("no list shown");
    }

    /**
     * The add button opens a dialog, which is then the latest dialog.
     */
    private static Dialog addDialog(Activity a) {
        a.findViewById(R.id.main_image_add_dv).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsCarsAndKeysFromTheSettingsTab() {
        loggedIn("860000000000101", "860000000000201");
        // Goes through the real login, so the path from home to device management is tested.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.logIn(login, "13800138000", "secret1");
        awaitStart(login);
        Activity home = next(login);
        // Opens the settings tab; idling lets it show before the management entry is clicked.
        home.findViewById(R.id.llSettingLayoutId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.rlEquipmentManagementId).performClick();
        EquipmentmanagementFragment devices = next(home);

        // The car with IMEI 860000000000101 is listed with its plate and the SN 8600101.
        View car = row(shownList(devices), 0);
        assertEquals("A-10101", text(car, R.id.tvCarNum));
        assertEquals("8600101", text(car, R.id.tvCarSN));
        // The key tab shows the key with the text for "not bound".
        devices.findViewById(R.id.tvKeyListId).performClick();
        View key = row(shownList(devices), 0);
        assertEquals("8600201", text(key, R.id.tvCarNum));
        assertEquals(devices.getString(R.string.bangdingno), text(key, R.id.carisbangding));
        // Back to the car tab: the car list is shown again.
        devices.findViewById(R.id.btnCarListId).performClick();
        assertEquals("A-10101", text(row(shownList(devices), 0), R.id.tvCarNum));
    }

    @Test
    public void addsAScannedCarAndOpensItsInformation() {
        // An account with no devices.
        loggedIn();
        EquipmentmanagementFragment devices = open();
        Dialog add = addDialog(devices);
        add.findViewById(R.id.image_erweima).performClick();
        MipcaActivityCapture scanner = next(devices);
        // The code is typed into the scanner's field in place of a camera read.
        type(scanner, R.id.capture_code, "860000000000102");
        scanner.findViewById(R.id.capture_ok).performClick();
        // The scanner's result is handed back to the device screen as Android would return it.
        shadowOf(devices).receiveResult(shadowOf(devices).getNextStartedActivityForResult().intent,
                shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("860000000000102", text(add, R.id.ed_imei));

        // The dialog's negative button adds the device.
        add.findViewById(R.id.negativeButton).performClick();
        awaitStart(devices);
        // After a successful add the car's information screen opens.
        Activity info = next(devices);
        assertTrue(ShadowToast.showedToast(devices.getString(R.string.add_suc)));
        assertEquals("A-10202", text(info, R.id.et_car_num));
        assertEquals("14400000102", text(info, R.id.et_dev_simnum));
        // opened to be filled in: the button saves
        assertEquals(info.getString(R.string.save_info), text(info, R.id.main_image_edit));
    }

    @Test
    public void refusesANonNumericScanAndAnUnknownDevice() {
        String token = loggedIn();
        EquipmentmanagementFragment devices = open();
        Dialog add = addDialog(devices);
        add.findViewById(R.id.image_erweima).performClick();
        // A scan whose content is not a plain number.
        Intent scanned = new Intent().putExtra("codedContent", "http://example/8600101");
        shadowOf(devices).receiveResult(shadowOf(devices).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, scanned);
        // The scan is refused with a toast and the IMEI field stays empty.
        assertTrue(ShadowToast.showedToast(devices.getString(R.string.inputfail)));
        assertEquals("", text(add, R.id.ed_imei));

        // A well-formed IMEI the server doesn't know.
        type(add, R.id.ed_imei, "860000000000999");
        add.findViewById(R.id.negativeButton).performClick();
        toasted(devices.getString(R.string.add_fail));
        // The account still owns nothing.
        assertEquals("", owned(token));
    }

    @Test
    public void deletesACarOnlyWithoutABoundKey() {
        String token = loggedIn("8600101", "8600103", "8600201");
        // Binds key 8600201 to car 8600101 on the server.
        bindKey(token, "8600101", "8600201");
        EquipmentmanagementFragment devices = open();
        ListView cars = shownList(devices);
        // Two rows: the car list holds only the two cars, not the key.
        TestSupport.waitFor(() -> cars.getCount() == 2, 5000);
        // The first car's row shows the key bound to it.
        assertEquals("8600201", text(row(cars, 0), R.id.bangdingcarimei));

        // Deleting a car with a bound key is refused in an alert dialog.
        row(cars, 0).findViewById(R.id.delete).performClick();
        assertEquals(devices.getString(R.string.delete_error),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The second car, 8600103, has no key and is deleted.
        row(cars, 1).findViewById(R.id.delete).performClick();
        toasted(devices.getString(R.string.delete_suc));
        TestSupport.waitFor(() -> cars.getCount() == 1, 5000);
        assertEquals("8600101", text(row(cars, 0), R.id.tvCarSN));
        // The server keeps the bound car and its key.
        assertEquals("8600101,8600201", owned(token));
    }

    @Test
    public void deletesAKeyOnlyWhenUnbound() {
        String token = loggedIn("8600101", "8600201", "8600202");
        bindKey(token, "8600101", "8600201");
        EquipmentmanagementFragment devices = open();
        devices.findViewById(R.id.tvKeyListId).performClick();
        ListView keys = shownList(devices);
        TestSupport.waitFor(() -> keys.getCount() == 2, 5000);
        // The first key is the bound one.
        assertEquals(devices.getString(R.string.bangdingyes), text(row(keys, 0), R.id.carisbangding));

        // The key list refuses in its own dialog (message in tvMessage), not in an alert dialog as
        // the car list does.
        row(keys, 0).findViewById(R.id.delete).performClick();
        assertEquals(devices.getString(R.string.delete_error),
                text(ShadowDialog.getLatestDialog(), R.id.tvMessage));
        // The second key, 8600202, is unbound and is deleted.
        row(keys, 1).findViewById(R.id.delete).performClick();
        toasted(devices.getString(R.string.delete_suc));
        TestSupport.waitFor(() -> keys.getCount() == 1, 5000);
        assertEquals("8600201", text(row(keys, 0), R.id.tvCarNum));
        assertEquals("8600101,8600201", owned(token));
    }

    @Test
    public void aRowSlidesLeftToShowItsDelete() {
        loggedIn("8600101");
        EquipmentmanagementFragment devices = open();
        ListView cars = shownList(devices);
        View car = row(cars, 0);
        View delete = car.findViewById(R.id.delete);
        // laid out beyond the row's visible width until the row slides
        assertEquals(car.getWidth(), delete.getLeft());

        // A swipe left from x 300 through 250 to 150, released there: 150 px in all, with the same
        // down time for every event.
        long t = SystemClock.uptimeMillis();
        float y = car.getTop() + car.getHeight() / 2f;
        cars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        cars.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 250, y, 0));
        cars.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 150, y, 0));
        cars.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 150, y, 0));
        // After release the row has scrolled by exactly the delete button's width, so it snapped
        // fully open.
        assertEquals(delete.getWidth(), car.getScrollX());
        // Guards the check above against a button and a scroll both of width 0.
        assertTrue(delete.getWidth() > 0);
    }

    @Test
    public void aRejectedTokenLeadsToTheLogin() {
        loggedIn("8600101");
        // A token the server doesn't accept.
        ConfigTools.setConfigValue("token", "stale");
        EquipmentmanagementFragment devices = open();
        awaitStart(devices);
        // The screen sends the user to the login, closes itself and says why.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(devices).getNextStartedActivity().getComponent().getClassName());
        assertTrue(devices.isFinishing());
        assertTrue(ShadowToast.showedToast(devices.getString(R.string.token_failure)));
    }

    private static Activity openInformation(EquipmentmanagementFragment devices) {
        ListView cars = shownList(devices);
        // Waits until the list has a first row before the click on it.
        row(cars, 0);
        shadowOf(cars).performItemClick(0);
        // The click opens the information screen once the server's detail has arrived.
        awaitStart(devices);
        return next(devices);
    }

    @Test
    public void editsACarsInformationAndReadsItBack() {
        String token = loggedIn("8600101");
        EquipmentmanagementFragment devices = open();
        Activity info = openInformation(devices);
        // The root view is used to read fields by id.
        View form = info.getWindow().getDecorView();
        assertEquals("A-10101", text(form, R.id.et_car_num));
        // opened to read: the pickers wait for Edit
        assertFalse(info.findViewById(R.id.sp_car_brands).isEnabled());

        // Edit enables the pickers and the fields.
        info.findViewById(R.id.main_image_edit).performClick();
        info.findViewById(R.id.sp_car_brands).performClick();
        // Brand, model and year are picked in turn; each click waits for its option to be shown.
        click(info, "Borealis");
        click(info, "Borealis Glide");
        click(info, "1.8L luxury");
        // The root view is read again after the pickers have closed.
        form = info.getWindow().getDecorView();
        assertEquals("Borealis", text(form, R.id.sp_car_brands));
        assertEquals("Borealis Glide", text(form, R.id.sp_car_models));
        assertEquals("1.8L luxury", text(form, R.id.sp_car_years));
        type(form, R.id.et_car_ownerPhone, "13912345678");
        type(form, R.id.et_car_num, "B-20250");
        type(form, R.id.et_dev_simnum, "14400009999");
        // The same button now saves.
        info.findViewById(R.id.main_image_edit).performClick();
        toasted(info.getString(R.string.vehicle_save_suc));

        // The saved values are read back from the server for device 101.
        JsonObject saved = detail(token, "101");
        assertEquals("Borealis", saved.get("car_brands").getAsString());
        assertEquals("Borealis Glide", saved.get("car_models").getAsString());
        assertEquals("13912345678", saved.get("car_ownerPhone").getAsString());
        assertEquals("14400009999", saved.get("dev_simnum").getAsString());
        // the current car's plate is kept for the home screen
        assertEquals("8600101", Constants.Dev_SN);
        assertEquals("B-20250", ConfigTools.getConfigValue(Constants.car_number, ""));

        // Back to the list and in again: the form is filled from the server this time.
        info.findViewById(R.id.main_image_back).performClick();
        Activity again = openInformation(devices);
        View read = again.getWindow().getDecorView();
        assertEquals("B-20250", text(read, R.id.et_car_num));
        assertEquals("Borealis", text(read, R.id.sp_car_brands));
        assertEquals("Borealis Glide", text(read, R.id.sp_car_models));
        assertEquals("1.8L luxury", text(read, R.id.sp_car_years));
        assertEquals("13912345678", text(read, R.id.et_car_ownerPhone));
        assertEquals("14400009999", text(read, R.id.et_dev_simnum));
    }
}
