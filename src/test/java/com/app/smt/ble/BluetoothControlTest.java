/*
 * Runs each Bluetooth control job from the program's first start. Every test gets a fresh
 * BleSession in start, and end closes it: the car's radio stops, the service is destroyed and the
 * search timer finds the car connected. The in-range tests connect, then read the car's state from
 * its frames, send commands, or turn control off again. The others make the link fail: the car
 * refuses the password, refuses the connection, or goes out of range. Results are read from the
 * server's status frame (locked, engine, trunk) and from the list of codes the car's unit
 * received.
 */
package com.app.smt.ble;

import static com.app.smt.TestSupport.text;
import static com.app.smt.ble.BleSession.showing;
import static com.app.smt.ble.BleSession.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;

import com.app.smt.TestSupport;
import com.app.smt.forg.R;
import com.app.smt.utils.ConfigTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/**
 * The Bluetooth control jobs, each from the program's start with the car's unit in range; then the
 * link failing: a connection attempt fails, the car refuses the password, the link is lost.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothControlTest {

    /**
     * Replaced before each test, so no test sees another's radio, service or screens.
     */
    private BleSession s;

    @Before
    public void start() {
        // A new session clears the registered screens, starts a fresh server and binds the car's
        // IMEI to this user.
        s = new BleSession("13800000101");
    }

    @After
    public void end() {
        // Runs after a failed test too, so the radio and the service never reach the next test.
        s.close();
    }

    @Test
    public void turningBluetoothOnConnectsToTheSelectedCar() {
        Activity home = s.home();
        s.tapSwitch(home);
        // Exactly one confirmation must be showing; a second one would mean the tap was handled
        // twice.
        List<Dialog> asks = showing(home.getString(R.string.no_device_is_available_for_connection1));
        assertEquals("one question for one tap", 1, asks.size());
        asks.get(0).findViewById(R.id.positiveButton).performClick();
        // Confirming starts the search, and its progress dialog is the latest one shown.
        ProgressDialog connecting = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(connecting.isShowing());
        // The scan runs on its own thread: once the radio has been seen, idling the main looper 3
        // s runs the scan's stop, and the connection follows.
        TestSupport.waitFor(s.radio::seen, 5000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestSupport.waitFor(() -> shown(home), 10000);
        assertTrue(s.radio.linked());
        // The progress dialog must close once the home screen shows the link.
        assertFalse(connecting.isShowing());
    }

    @Test
    public void theCarStateComesFromBluetoothFrames() throws Exception {
        Activity home = s.home();
        s.connect(home);
        // Frames arrive after the connection, so this waits on the voltage; the other fields come
        // from the same frame and are read at once.
        TestSupport.waitFor(() -> text(home, R.id.tvPowertextId).equals("12.6 V"), 5000);
        assertEquals("12345" + home.getString(R.string.Km), text(home, R.id.tvMileageId));
        assertEquals("45.0L", text(home, R.id.tvRemainingFuelId));
        assertEquals("540" + home.getString(R.string.Km), text(home, R.id.tvFurtherMileageId));
        // another phone starts the engine over the network; the screen asks the server nothing now
        BleSession.network("05");
        // Code 05 is the one the unit records for a long press on engine start, so the screen
        // shows the running engine's voltage.
        TestSupport.waitFor(() -> text(home, R.id.tvPowertextId).equals("14.2 V"), 5000);
    }

    @Test
    public void commandsGoToTheCarOverBluetooth() {
        Activity home = s.home();
        s.connect(home);
        home.findViewById(R.id.unlock_image).performClick();
        // locked reads a bit of the server's status frame, which the unit updates on each command
        // it gets.
        TestSupport.waitFor(() -> !s.locked(), 5000);
        home.findViewById(R.id.lock_image).performClick();
        TestSupport.waitFor(s::locked, 5000);
        // A long click starts the engine; a plain click on the same image stops it after a
        // confirmation.
        home.findViewById(R.id.engine_start_image).performLongClick();
        TestSupport.waitFor(() -> text(home, R.id.tvPowertextId).equals("14.2 V"), 5000);
        assertTrue(s.engine());
        home.findViewById(R.id.engine_start_image).performClick();
        showing(home.getString(R.string.Turn_off_engine)).get(0).findViewById(R.id.positiveButton).performClick();
        TestSupport.waitFor(() -> !s.engine(), 5000);
        home.findViewById(R.id.open_trunk_image).performClick();
        showing(home.getString(R.string.Turn_open_trunk)).get(0).findViewById(R.id.positiveButton).performClick();
        TestSupport.waitFor(s::trunk, 5000);
        home.findViewById(R.id.looking_for_car_image).performClick();
        // Find car changes no state to wait on, so this waits for its code, the sixth: unlock 02,
        // lock 01, start 05, stop 06, trunk 04, find 03.
        TestSupport.waitFor(() -> s.unit.commands().size() == 6, 5000);
        assertEquals(Arrays.asList("02", "01", "05", "06", "04", "03"), s.unit.commands());
    }

    @Test
    public void turningBluetoothOffSendsCommandsOverTheNetworkAgain() {
        Activity home = s.home();
        s.connect(home);
        // A second tap turns Bluetooth control off.
        s.tapSwitch(home);
        assertFalse(shown(home));
        home.findViewById(R.id.unlock_image).performClick();
        TestSupport.waitFor(() -> !s.locked(), 5000);
        // The unit got no code, so the unlock went over the network.
        assertTrue(s.unit.commands().isEmpty());
    }

    @Test
    public void offlineBluetoothModeFromTheStartDialog() {
        // A normal start first, so the car list is saved before the server stops.
        s.home();
        Activity home = s.restartOffline();
        assertEquals("A-10101", text(home, R.id.tvTitleText));
        s.connect(home);
        // The server is stopped, so the mileage can only come from a Bluetooth frame.
        TestSupport.waitFor(() -> text(home, R.id.tvMileageId).equals("12345" + home.getString(R.string.Km)), 5000);
        home.findViewById(R.id.unlock_image).performClick();
        TestSupport.waitFor(() -> s.unit.commands().contains("02"), 5000);
    }

    @Test
    public void aScanEndingAfterTheUserLeftIsDropped() {
        s.home();
        // The screens are closed while the service is still running.
        TestSupport.closeScreens();
        // the service outlives the screen a moment: with the car's id gone its scan tells the home
        // screen that no car is there, and the gone screen must not take it
        s.service.get().scanningBle();
        // The test asserts nothing: it passes when handling the scan's result after the screen is
        // gone throws nothing.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aRefusedPasswordEndsTheConnection() {
        s.home();
        // Saved before leaving; the unbinding below needs the old owner's token.
        String token = ConfigTools.getConfigValue("token", "");
        s.leave();
        // the car changes hands while the phone is away: its unit takes the new owner's id, the
        // phone still has the old one in its saved car list
        TestSupport.api(token, "unBinding_device", "IMEI", BleSession.IMEI);
        TestSupport.bind(TestSupport.account("13800000104", "secret2"), BleSession.IMEI);
        // The restart uses the saved car list, which still has the old owner's id.
        Activity home = s.restartOffline();
        s.search(home);
        String failed = home.getString(R.string.bluetooth_connection_failed);
        TestSupport.waitFor(() -> ShadowToast.showedToast(failed), 10000);
        assertFalse(s.radio.linked());
        // The progress dialog must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown(home));
    }

    @Test
    public void aFailedConnectionAttemptClosesItsHandle() {
        Activity home = s.home();
        // The car's radio now refuses every connection attempt.
        s.radio.refuseConnections();
        s.search(home);
        // The radio records each handle the phone opened; the first one must end up closed.
        TestSupport.waitFor(() -> !s.radio.opened.isEmpty() && shadowOf(s.radio.opened.get(0)).isClosed(), 5000);
        assertFalse(shown(home));
    }

    @Test
    public void aLostLinkSendsCommandsOverTheNetworkAgain() {
        Activity home = s.home();
        s.connect(home);
        // Taking the car out of range while linked drops the link.
        s.radio.outOfRange(true);
        String failed = home.getString(R.string.bluetooth_connection_failed);
        TestSupport.waitFor(() -> ShadowToast.showedToast(failed), 5000);
        assertFalse(shown(home));
        home.findViewById(R.id.unlock_image).performClick();
        TestSupport.waitFor(() -> !s.locked(), 5000);
        // No code reached the unit, so the unlock went over the network again.
        assertTrue(s.unit.commands().isEmpty());
    }
}
