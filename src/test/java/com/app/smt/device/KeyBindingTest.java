/*
 * Drives the device list screen under Robolectric to bind a key to a car, unbind it, refuse a bind
 * to an offline car, and edit and push a key's owner data. Each test gets a token from
 * Devices.loggedIn for the car and key IMEIs it names, then opens EquipmentmanagementFragment and
 * works through its list rows, dialogs and the key detail screen. Results are checked three ways:
 * by toasts, by row text, and by the device records read back with that token through
 * Devices.detail and Devices.settings. The bind test and the offline test share pickKey, which
 * leads from a car row to the confirmation dialog.
 */
package com.app.smt.device;

import static com.app.smt.TestSupport.next;
import static com.app.smt.TestSupport.text;
import static com.app.smt.TestSupport.toasted;
import static com.app.smt.device.Devices.awaitStart;
import static com.app.smt.device.Devices.bindKey;
import static com.app.smt.device.Devices.detail;
import static com.app.smt.device.Devices.loggedIn;
import static com.app.smt.device.Devices.row;
import static com.app.smt.device.Devices.settings;
import static com.app.smt.device.Devices.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.forg.EquipmentmanagementFragment;
import com.app.smt.forg.KeyDetailActivity;
import com.app.smt.forg.R;
import com.app.smt.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding a key to a car and unbinding it; a key's details. */
@RunWith(RobolectricTestRunner.class)
public class KeyBindingTest {

    /**
     * Runs the full create, start and resume lifecycle and makes the screen visible, so its views
     * are laid out and accept clicks.
     */
    private static EquipmentmanagementFragment open() {
        return Robolectric.buildActivity(EquipmentmanagementFragment.class).setup().visible().get();
    }

    /** Taps the car's bind button, picks the only key offered; returns the dialog with both devices' state. */
    private static Dialog pickKey(EquipmentmanagementFragment devices, View car) {
        // The car row's bind button opens a single-selection dialog listing the keys that can be
        // bound.
        car.findViewById(R.id.carisbangdingclick).performClick();
        ListView keys = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSingleSelectionId);
        // Runs the main looper's pending work so the key list's adapter is filled before its count
        // is read; without this the count can still be zero.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, keys.getCount());
        // Holds the picker so the wait below can tell the next dialog apart from it.
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf(keys).performItemClick(0);
        // Waits for a dialog other than the picker that also has carlinetxt, which is the
        // confirmation showing both devices' states. Checking only that the dialog changed could
        // stop on a dialog shown in between.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != picker
                && ShadowDialog.getLatestDialog().findViewById(R.id.carlinetxt) != null, 5000);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bindsAKeyThenHoldsOffFurtherBinds() {
        String token = loggedIn("8600101", "8600201");
        EquipmentmanagementFragment devices = open();
        ListView cars = DeviceManagementTest.shownList(devices);
        Dialog both = pickKey(devices, row(cars, 0));
        // Both devices are online in this fixture, so the car's and the key's state lines must
        // read the same.
        String online = text(both, R.id.carlinetxt);
        assertEquals(online, text(both, R.id.keylinetxt));

        // In this confirmation dialog the negative button is the one that carries out the bind.
        both.findViewById(R.id.negativeButton).performClick();
        toasted(devices.getString(R.string.bangdingsuc));
        // The row label changes only after the reply comes back, so the test polls for it instead
        // of reading it at once.
        TestSupport.waitFor(() -> text(row(cars, 0), R.id.carisbangding)
                .equals(devices.getString(R.string.bangdingyes)), 5000);
        assertEquals("8600201", text(row(cars, 0), R.id.bangdingcarimei));
        // The bind shows in two places: in the row, and on the server in the car's record under id
        // 101, whose bind_imei holds the key.
        assertEquals("8600201", detail(token, "101").get("bind_imei").getAsString());

        // A second bind tap right after binding is refused with a countdown toast. Its %d is
        // turned into the alternation (10|9|8), so the check holds while the number drops by up to
        // two between the bind and this tap.
        row(cars, 0).findViewById(R.id.carisbangdingclick).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast()
                .matches(devices.getString(R.string.bind_unbind_15error1).replace("%d", "(10|9|8)")));
    }

    @Test
    public void unbindsABoundKey() {
        String token = loggedIn("8600101", "8600201");
        // The key is bound on the server before the screen opens, so the car row starts out bound.
        bindKey(token, "8600101", "8600201");
        EquipmentmanagementFragment devices = open();
        ListView cars = DeviceManagementTest.shownList(devices);
        row(cars, 0).findViewById(R.id.carisbangdingclick).performClick();
        // On a bound row, the bind button's dialog offers unbind.
        ShadowDialog.getLatestDialog().findViewById(R.id.unbangdingbutton).performClick();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.carlinetxt) != null, 5000);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        toasted(devices.getString(R.string.unbangdingsuc));
        TestSupport.waitFor(() -> text(row(cars, 0), R.id.carisbangding)
                .equals(devices.getString(R.string.bangdingno)), 5000);
        // After unbinding, the key's record under id 201 holds an empty bind_imei.
        assertEquals("", detail(token, "201").get("bind_imei").getAsString());
    }

    @Test
    public void doesNotBindToAnOfflineCar() {
        // The car 8600103 is offline in this fixture, which the test name relies on.
        String token = loggedIn("8600103", "8600201");
        EquipmentmanagementFragment devices = open();
        Dialog both = pickKey(devices, row(DeviceManagementTest.shownList(devices), 0));
        both.findViewById(R.id.negativeButton).performClick();
        // The bind is refused with a failure toast, and car 103's record keeps an empty bind_imei.
        assertTrue(ShadowToast.showedToast(devices.getString(R.string.bindfial)));
        assertEquals("", detail(token, "103").get("bind_imei").getAsString());
    }

    @Test
    public void editsAKeysOwnerDataAndPushesIt() {
        String token = loggedIn("8600101", "8600201");
        EquipmentmanagementFragment devices = open();
        // Reads the car list's first row before switching tabs.
        row(DeviceManagementTest.shownList(devices), 0);
        // The key tab reuses the same ListView, so shownList now returns the key list.
        devices.findViewById(R.id.tvKeyListId).performClick();
        ListView keys = DeviceManagementTest.shownList(devices);
        row(keys, 0);
        // Tapping a key row starts KeyDetailActivity; awaitStart waits for the start, and next
        // builds the started screen.
        shadowOf(keys).performItemClick(0);
        awaitStart(devices);
        KeyDetailActivity key = next(devices);
        View form = key.getWindow().getDecorView();
        assertEquals("8600201", text(form, R.id.car_imei));
        // A fresh key shows its own IMEI and the unbound label.
        assertEquals(key.getString(R.string.bangdingno), text(form, R.id.car_userisbangding));

        key.findViewById(R.id.main_image_edit).performClick();
        // The emoji's surrogate pair in the plate makes the save stop with the emoji warning, so
        // the fields typed next are the first to be saved.
        type(form, R.id.car_number, "K-\uD83D\uDE97");
        key.findViewById(R.id.okbutton).performClick();
        assertTrue(ShadowToast.showedToast(key.getString(R.string.emojcannotinput)));

        type(form, R.id.car_username, "Lin");
        type(form, R.id.car_number, "K-777");
        type(form, R.id.car_userfadongji, "EN42");
        key.findViewById(R.id.okbutton).performClick();
        toasted(key.getString(R.string.vehicle_save_suc));
        // The saved form lands in key 201's detail record under dev_own_name, car_num and
        // car_engine_num.
        assertEquals("Lin", detail(token, "201").get("dev_own_name").getAsString());
        assertEquals("K-777", detail(token, "201").get("car_num").getAsString());
        assertEquals("EN42", detail(token, "201").get("car_engine_num").getAsString());
        // the key's plate is not the current car's
        assertEquals("A-10101", Constants.CAR_NUM);

        // Sync pushes the data to the key's settings. The settings record uses other field names,
        // car_number and car_name, for the same values.
        key.findViewById(R.id.main_image_syc).performClick();
        toasted(key.getString(R.string.synize) + key.getString(R.string.suc_str));
        assertEquals("K-777", settings(token, "201").get("car_number").getAsString());
        assertEquals("Lin", settings(token, "201").get("car_name").getAsString());
    }
}
