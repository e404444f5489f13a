/*
 * Turns Bluetooth control on when the phone can't reach the car. Each test starts a fresh session,
 * breaks one condition before the start (Bluetooth off, location off, car out of range), then taps
 * the switch. It checks which dialog or toast the program shows, and that no scan was started or
 * the home screen shows no link.
 */
package com.app.smt.ble;

import static com.app.smt.ble.BleSession.showing;
import static com.app.smt.ble.BleSession.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.location.LocationManager;
import android.provider.Settings;

import com.app.smt.TestSupport;
import com.app.smt.forg.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Turning Bluetooth control on when the phone can't reach the car: Bluetooth off, location off,
 * the car out of range. (No test here finds the car: a device once found stays "connectable" for
 * the rest of the process, which changes how "not found" is reported.)
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothUnreachableTest {

    /**
     * Replaced before each test; end closes it even when the test fails.
     */
    private BleSession s;

    @Before
    public void start() {
        s = new BleSession("13800000102");
    }

    @After
    public void end() {
        s.close();
    }

    @Test
    public void bluetoothOffSendsTheUserToTheBluetoothSettings() {
        // The session turned the adapter on; turning it off before the start means the program
        // finds it off.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        Activity home = s.home();
        s.tapSwitch(home);
        Dialog d = showing(home.getString(R.string.Bluetooth_is_not_on_please_turn_on_it_in_the_menu)).get(0);
        d.findViewById(R.id.positiveButton).performClick();
        // Confirming the dialog opens the Bluetooth settings.
        assertEquals("android.settings.BLUETOOTH_SETTINGS", shadowOf(home).getNextStartedActivity().getAction());
        // No LE scan callback was registered, so no scan ran.
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        assertFalse(shown(home));
    }

    @Test
    public void locationOffSendsTheUserToTheLocationSettings() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // With the GPS provider off the switch stops at the location check.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity home = s.home();
        s.tapSwitch(home);
        Dialog d = showing(home.getString(
                R.string.the_positioning_function_is_not_turned_on_please_turn_on_the_positioning_function)).get(0);
        d.findViewById(R.id.positiveButton).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
    }

    @Test
    public void aCarOutOfRangeIsReportedNotFound() {
        // Out of range before the start, so search waits for the scan callback, not for the radio
        // being seen.
        s.radio.outOfRange(true);
        Activity home = s.home();
        s.search(home);
        String none = home.getString(R.string.no_device_is_available_for_connection);
        TestSupport.waitFor(() -> ShadowToast.showedToast(none), 5000);
        // The progress dialog must be closed once "not found" is reported.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown(home));
    }
}
