package com.app.smt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.R;
import com.app.smt.forg.SplashActivity;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in by hand, and the start with a saved account (SplashActivity). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        Screens.server();
        ConfigTools.getSharedPreferences(RuntimeEnvironment.getApplication());
        ConfigTools.setConfigValue(Constants.firstLogin, "1");
    }

    /** The start with the account a login stored. */
    private static Activity saved(String name, String password) {
        ConfigTools.setConfigValue("username", name);
        ConfigTools.setConfigValue("password", password);
        Activity splash = Screens.next(Screens.launch());
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    @Test
    public void aWrongPasswordAndAnEmptyFieldAreRefused() {
        TestSupport.account("13800000201", "secret1");
        Activity login = Screens.next(Screens.launch());
        Screens.type(login, R.id.login_user_name, "13800000201");
        Screens.tap(login, R.id.login_button);
        assertEquals(login.getString(R.string.enter_username), ShadowToast.getTextOfLatestToast());

        Screens.type(login, R.id.login_password, "secret2");
        Screens.tap(login, R.id.login_button);
        TestSupport.waitFor(() -> Screens.dialog() != null && Screens.dialog().findViewById(android.R.id.message) != null, 5000);
        assertEquals(login.getString(R.string.Login_toast1), Screens.text(Screens.dialog(), android.R.id.message));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aSavedMainAccountAndAShareAccountWithinItsPeriodReachTheMainScreen() {
        String token = TestSupport.account("13800000202", "secret1");
        TestSupport.bind(token, "860000000000101");
        Screens.share(token, "guest202", -60000, 86400000);
        Activity main = Screens.next(saved("13800000202", "secret1"));
        assertTrue(main instanceof ForgAppActivity);
        TestSupport.waitFor(() -> Screens.text(main, R.id.tvTitleText).equals("A-10101"), 5000);
        assertTrue(Constants.mMajorSemicolon);

        Activity shared = Screens.next(saved("guest202", "guest12"));
        assertTrue(shared instanceof ForgAppActivity);
        TestSupport.waitFor(() -> Screens.text(shared, R.id.tvTitleText).equals("A-10101"), 5000);
        assertFalse(Constants.mMajorSemicolon);
    }

    @Test
    public void anExpiredShareAccountDoesNotGetThrough() throws InterruptedException {
        String token = TestSupport.account("13800000203", "secret1");
        TestSupport.bind(token, "860000000000101");
        Screens.share(token, "guest203", -60000, 1500);
        Thread.sleep(2000);
        // the server refuses it
        assertTrue(Screens.next(saved("guest203", "guest12")) instanceof LoginActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Login_toast3), ShadowToast.getTextOfLatestToast());

        // the period stored at its last login has passed: the main screen turns it away
        JsonObject delete = new JsonObject();     // the owner shares again, under another name
        delete.addProperty("func", "delete_share");
        delete.addProperty("token", token);
        TestSupport.post(delete);
        Screens.share(token, "guest204", -60000, 86400000);
        ConfigTools.setConfigValue("ExpirationTime", "2024-01-01 00:00:00");
        Activity main = Screens.next(saved("guest204", "guest12"));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.account_usage_time_expires)));
        TestSupport.waitFor(main::isFinishing, 5000);
    }

    /** The start while nothing answers at the server's address; it then offers its choices. */
    private static Activity offline(String name, String server) {
        Constants.EN_SERVER_URI = "http://127.0.0.1:1/en/api";
        Activity splash = saved(name, "secret1");
        Constants.EN_SERVER_URI = server;
        TestSupport.waitFor(() -> Screens.dialog() != null, 5000);
        return splash;
    }

    @Test
    public void aNetworkFailureOffersTheRetryBluetoothAndCancel() {
        TestSupport.account("13800000204", "secret1");
        ConfigTools.setConfigValue("MajorSemicolon", true);    // a main account logged in before
        String server = Constants.EN_SERVER_URI;

        Activity splash = offline("13800000204", server);
        assertEquals(splash.getString(R.string.network_signal_is_not_strong), Screens.text(Screens.dialog(), R.id.tvMessage));
        Constants.NEW_SERVER_URI = server;            // the network is back: log in again
        Screens.click(Screens.dialog(), R.id.positiveButton);
        assertTrue(Screens.next(splash) instanceof ForgAppActivity);

        splash = offline("13800000204", server);
        Screens.click(Screens.dialog(), R.id.negativeButton);   // Bluetooth: the main screen, offline
        assertTrue(Screens.next(splash) instanceof ForgAppActivity);
        assertTrue(Constants.mNoNetworkBluetooth);

        splash = offline("13800000204", server);
        Screens.click(Screens.dialog(), R.id.btnReLogin);       // cancel
        assertTrue(Screens.next(splash) instanceof LoginActivity);
    }
}
