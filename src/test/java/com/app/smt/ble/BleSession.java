package com.app.smt.ble;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.app.smt.TestSupport;
import com.app.smt.bleutil.AutomaticBleService;
import com.app.smt.forg.FirstActivity;
import com.app.smt.forg.R;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.stub.CarBluetoothUnit;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The Bluetooth tests' way through the program: a new user with car 101 of the stand-in's
 * devices.json (it has a Bluetooth unit) starts the program, reads the privacy statement, logs in
 * and reaches the home screen; the car's unit is on the air (BleCarRadio). Android's part is played
 * here too: it runs the service the home screen starts, and the user grants what is asked.
 */
final class BleSession {

    static final String MAC = "C8:FD:19:00:01:01";
    static final String IMEI = "860000000000101";
    static final String PASSWORD = "secret1";

    final String user;
    final CarBluetoothUnit unit;
    final BleCarRadio radio;
    ServiceController<AutomaticBleService> service;

    /** A new user and the car's unit; the program not started yet. */
    BleSession(String user) {
        this.user = user;
        // a new process: no screen of an earlier test in this JVM is still registered
        MessageManager.getClientList().clear();
        TestSupport.freshServer();
        TestSupport.bind(TestSupport.account(user, PASSWORD), IMEI);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        unit = new CarBluetoothUnit(TestSupport.server(), MAC);
        radio = new BleCarRadio(unit);
    }

    /** The first start: privacy statement, login screen, home screen with the car list loaded. */
    Activity home() {
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        Activity login = next(first);
        TestSupport.logIn(login, user, PASSWORD);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        Activity home = next(login);
        allow(home);
        TestSupport.waitFor(() -> MAC.equals(Constants.DEVBLEMAC), 10000);
        runBleService();
        return home;
    }

    /**
     * The user leaves; the next start finds no network and the start screen offers Bluetooth
     * control, which the user takes: the home screen of the saved car list.
     */
    Activity restartOffline() {
        leave();
        TestSupport.server().stop();
        Activity splash = next(Robolectric.buildActivity(FirstActivity.class).setup().get());
        String offer = splash.getString(R.string.bluetooth_controlled_car);
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton) != null
                && offer.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton)).getText()), 10000);
        ShadowDialog.getLatestDialog().findViewById(R.id.negativeButton).performClick();
        Activity home = next(splash);
        runBleService();
        return home;
    }

    /** The activity the given one started, created as Android would; it becomes the screen. */
    Activity next(Activity from) {
        shadowOf(Looper.getMainLooper()).idle();
        return TestSupport.next(from);
    }

    /** Android runs the Bluetooth service the home screen started. */
    void runBleService() {
        Intent started;
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!started.getComponent().getClassName().equals(AutomaticBleService.class.getName()));
        service = Robolectric.buildService(AutomaticBleService.class, started).create().startCommand(0, 1);
    }

    /** Taps the Bluetooth switch of the home screen; the user allows location when asked. */
    void tapSwitch(Activity home) {
        home.findViewById(R.id.ble_fd_image).performClick();
        allow(home);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user answers "allow" to the permission request the screen has open, if any. */
    static void allow(Activity a) {
        Intent asked = shadowOf(a).peekNextStartedActivity();
        if (asked == null || !"android.content.pm.action.REQUEST_PERMISSIONS".equals(asked.getAction())) {
            return;
        }
        shadowOf(a).getNextStartedActivity();
        String[] names = asked.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[names.length]);
        shadowOf(a).receiveResult(asked, Activity.RESULT_OK, answer);
    }

    /** Switch, grant, confirm the search; the scan runs its 3 s. */
    void search(Activity home) {
        tapSwitch(home);
        showing(home.getString(R.string.no_device_is_available_for_connection1)).get(0)
                .findViewById(R.id.positiveButton).performClick();
        // the scan starts on its own thread, which then asks for the 3 s stop
        if (radio.inRange()) {
            TestSupport.waitFor(radio::seen, 5000);
        } else {
            TestSupport.waitFor(() -> !shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty(), 5000);
        }
        TestSupport.pause(50);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    /** Turns Bluetooth control on and waits until the home screen shows the connection. */
    void connect(Activity home) {
        search(home);
        TestSupport.waitFor(() -> shown(home), 10000);
    }

    /** Whether the home screen shows a Bluetooth connection. */
    static boolean shown(Activity home) {
        return home.findViewById(R.id.imgBgConnectBgId).getVisibility() == View.VISIBLE;
    }

    /** Dialogs on screen now whose message is the given text. */
    static List<Dialog> showing(String message) {
        List<Dialog> found = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView m = d.findViewById(R.id.tvMessage);
            if (d.isShowing() && m != null && message.contentEquals(m.getText())) {
                found.add(d);
            }
        }
        return found;
    }

    /** The car's status frame as the stand-in server reports it (query_OBD data1). */
    byte[] car() {
        String hex = TestSupport.api(ConfigTools.getConfigValue("token", ""), "query_OBD", "dev_id", "101")
                .get("data1").getAsString();
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return b;
    }

    boolean locked() {
        return (car()[1] & 0x40) != 0;
    }

    boolean engine() {
        return (car()[0] & 0x04) != 0;
    }

    boolean trunk() {
        return (car()[1] & 0x20) != 0;
    }

    /** Another phone sends the car a code over the network (the UDP channel). */
    static void network(String code) throws Exception {
        byte[] msg = ("@@8600101," + System.currentTimeMillis() + "," + code).getBytes(StandardCharsets.US_ASCII);
        try (DatagramSocket s = new DatagramSocket()) {
            s.setSoTimeout(5000);
            s.send(new DatagramPacket(msg, msg.length, InetAddress.getLoopbackAddress(), Integer.getInteger("smt.udp.port")));
            s.receive(new DatagramPacket(new byte[200], 200));
        }
    }

    /** The user leaves the program: the home screen goes, and with it the Bluetooth service. */
    void leave() {
        if (!TestSupport.SHOWN.isEmpty()) {
            // what the car's unit and the scan sent by now reaches the screen before it goes
            TestSupport.pause(300);
            TestSupport.closeScreens();
        }
        if (service != null) {
            service.destroy();
            service = null;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The end of a test: the car's radio off, what it sent handled, the program left. Its process
     * would end too: the 23 s search timer the home screen may have left running (it can't be
     * cancelled) must find the car connected and do nothing, not post to a later test's screen.
     */
    void close() {
        radio.close();
        TestSupport.pause(300);
        leave();
        Constants.mConnectedToTheDeviceStype = true;
    }
}
