package com.app.smt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.PrivacyStatementActivity;
import com.app.smt.forg.R;
import com.app.smt.forg.SplashActivity;
import com.app.smt.generations4g.BindSIMDialog;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.RegisterActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.view.Clickable;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.PrivacyStatementToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: the privacy statement of the first start, logging in by hand, the start with a saved
 * account (SplashActivity), and registering an account from the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.server();
        // Runs before any helper writes settings through ConfigTools.setConfigValue.
        ConfigTools.getSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /** The login screen of a start without a saved account, after the first. */
    private static Activity loginScreen() {
        // Marks the first start as done, so this launch skips the privacy statement that the first
        // test sees on a fresh start.
        ConfigTools.setConfigValue(Constants.firstLogin, "1");
        // With no saved account, the launcher activity starts the login screen, and next waits for
        // it and returns it.
        return Screens.next(Screens.launch());
    }

    private static RegisterActivity register(Activity login) {
        // The cast below throws ClassCastException if the tap starts anything other than
        // RegisterActivity.
        Screens.tap(login, R.id.login_register);
        return (RegisterActivity) Screens.next(login);
    }

    /** Taps Register; answers the toast the screen shows. */
    private static String refusal(Activity reg) {
        // Clears earlier toasts, so an older message cannot pass for the answer to this tap.
        ShadowToast.reset();
        Screens.tap(reg, R.id.btnRegister);
        return ShadowToast.getTextOfLatestToast();
    }

    private static void fill(Activity reg, String name, String password, String again) {
        // An empty string clears a field; the register test uses this for the empty password case.
        Screens.type(reg, R.id.etUserName_text, name);
        Screens.type(reg, R.id.etPsw_text, password);
        Screens.type(reg, R.id.et_agin_Psw_text, again);
    }

    /** The start with the account a login stored. */
    private static Activity saved(String name, String password) {
        ConfigTools.setConfigValue(Constants.firstLogin, "1");
        // The name and password as a login stores them; with them the launcher goes to
        // SplashActivity instead of the login screen, which the assertion checks.
        ConfigTools.setConfigValue("username", name);
        ConfigTools.setConfigValue("password", password);
        Activity splash = Screens.next(Screens.launch());
        assertTrue(splash instanceof SplashActivity);
        return splash;
    }

    @Test
    public void firstStartShowsThePrivacyStatementOnceThenLoginReachesTheMainScreenWithItsCar() {
        // The account and the bound device give the main screen a car; the title checked at the
        // end comes from this binding.
        String token = TestSupport.account("13800000101", "secret1");
        TestSupport.bind(token, "860000000000101");

        // No firstLogin value is set, so this first launch shows the privacy statement dialog.
        Activity first = Screens.launch();
        Dialog privacy = TestSupport.dialog();
        assertTrue(privacy instanceof PrivacyStatementToast);
        Screens.click(privacy, R.id.negativeButton);    // declining goes on as well
        assertTrue(Screens.next(first) instanceof LoginActivity);

        // A second launch in the same test shows no statement, which proves the first start
        // recorded itself.
        Activity login = Screens.next(Screens.launch());   // the next start: no statement
        assertTrue(login instanceof LoginActivity);
        TestSupport.logIn(login, "13800000101", "secret1");
        Activity main = Screens.next(login);
        assertTrue(main instanceof ForgAppActivity);
        // The title arrives from the server after the screen opens, so it is polled rather than
        // read once.
        TestSupport.waitFor(() -> TestSupport.text(main, R.id.tvTitleText).equals("A-10101"), 5000);
        assertFalse(TestSupport.dialog() instanceof CustomDialog_toast);   // service to 2030: no reminder
    }

    @Test
    public void aWrongPasswordAndAnEmptyFieldAreRefused() {
        TestSupport.account("13800000201", "secret1");
        Activity login = loginScreen();
        // Only the name is filled, so the refusal is about the empty password field, shown as a
        // toast without asking the server.
        Screens.type(login, R.id.login_user_name, "13800000201");
        Screens.tap(login, R.id.login_button);
        assertEquals(login.getString(R.string.enter_username), ShadowToast.getTextOfLatestToast());

        // The account's password is secret1, so secret2 is refused by the server; its answer comes
        // as a dialog, which is waited for below.
        Screens.type(login, R.id.login_password, "secret2");
        Screens.tap(login, R.id.login_button);
        TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().findViewById(android.R.id.message) != null, 5000);
        assertEquals(login.getString(R.string.Login_toast1), TestSupport.text(TestSupport.dialog(), android.R.id.message));
        assertFalse(login.isFinishing());
    }

    @Test
    public void aSavedMainAccountAndAShareAccountWithinItsPeriodReachTheMainScreen() {
        String token = TestSupport.account("13800000202", "secret1");
        TestSupport.bind(token, "860000000000101");
        // The share runs from one minute ago (-60000 ms) to 24 hours ahead (86400000 ms), so it
        // holds now.
        Screens.share(token, "guest202", -60000, 86400000);
        Activity main = Screens.next(saved("13800000202", "secret1"));
        assertTrue(main instanceof ForgAppActivity);
        TestSupport.waitFor(() -> TestSupport.text(main, R.id.tvTitleText).equals("A-10101"), 5000);
        // The owner's account sets mMajorSemicolon; the share account logged in next clears it.
        assertTrue(Constants.mMajorSemicolon);

        // guest12 is the share password that Screens.share always sets.
        Activity shared = Screens.next(saved("guest202", "guest12"));
        assertTrue(shared instanceof ForgAppActivity);
        TestSupport.waitFor(() -> TestSupport.text(shared, R.id.tvTitleText).equals("A-10101"), 5000);
        assertFalse(Constants.mMajorSemicolon);
    }

    @Test
    public void anExpiredShareAccountDoesNotGetThrough() throws InterruptedException {
        String token = TestSupport.account("13800000203", "secret1");
        TestSupport.bind(token, "860000000000101");
        // The period ends 1500 ms from now; the 2000 ms sleep leaves it 500 ms past, so the server
        // refuses the login.
        Screens.share(token, "guest203", -60000, 1500);
        Thread.sleep(2000);
        // the server refuses it
        assertTrue(Screens.next(saved("guest203", "guest12")) instanceof LoginActivity);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Login_toast3), ShadowToast.getTextOfLatestToast());

        // the period stored at its last login has passed: the main screen turns it away
        TestSupport.api(token, "delete_share");     // the owner shares again, under another name
        Screens.share(token, "guest204", -60000, 86400000);
        // A stored expiration already past: the server accepts this share, but the main screen
        // checks the stored period and closes.
        ConfigTools.setConfigValue("ExpirationTime", "2024-01-01 00:00:00");
        Activity main = Screens.next(saved("guest204", "guest12"));
        assertTrue(ShadowToast.showedToast(main.getString(R.string.account_usage_time_expires)));
        TestSupport.waitFor(main::isFinishing, 5000);
    }

    /** The start while nothing answers at the server's address; it then offers its choices. */
    private static Activity offline(String name, String server) {
        // Nothing listens on port 1 at the loopback address, so the splash's login fails with a
        // network error. The address is restored right after the launch so only this start meets
        // it.
        Constants.EN_SERVER_URI = "http://127.0.0.1:1/en/api";
        Activity splash = saved(name, "secret1");
        Constants.EN_SERVER_URI = server;
        TestSupport.waitFor(() -> TestSupport.dialog() != null, 5000);
        return splash;
    }

    @Test
    public void aNetworkFailureOffersTheRetryBluetoothAndCancel() {
        TestSupport.account("13800000204", "secret1");
        // The choice dialog is offered only to a main account; the last block of this test clears
        // the flag and expects the login screen instead.
        ConfigTools.setConfigValue("MajorSemicolon", true);    // a main account logged in before
        String server = Constants.EN_SERVER_URI;

        Activity splash = offline("13800000204", server);
        assertEquals(splash.getString(R.string.network_signal_is_not_strong), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        Constants.NEW_SERVER_URI = server;            // the network is back: log in again
        Screens.click(TestSupport.dialog(), R.id.positiveButton);
        assertTrue(Screens.next(splash) instanceof ForgAppActivity);

        // Each button leaves the splash, so every choice needs a fresh failed start.
        splash = offline("13800000204", server);
        Screens.click(TestSupport.dialog(), R.id.negativeButton);   // Bluetooth: the main screen, offline
        assertTrue(Screens.next(splash) instanceof ForgAppActivity);
        // Choosing Bluetooth opens the main screen in offline mode, which this flag records.
        assertTrue(Constants.mNoNetworkBluetooth);

        splash = offline("13800000204", server);
        Screens.click(TestSupport.dialog(), R.id.btnReLogin);       // cancel
        assertTrue(Screens.next(splash) instanceof LoginActivity);

        ConfigTools.setConfigValue("MajorSemicolon", false);    // a share account: no choices, the login
        // The same dead address as in offline(), written out here because no dialog comes to wait
        // for.
        Constants.EN_SERVER_URI = "http://127.0.0.1:1/en/api";
        splash = saved("13800000204", "secret1");
        Constants.EN_SERVER_URI = server;
        assertTrue(Screens.next(splash) instanceof LoginActivity);
    }

    @Test
    @Config(qualifiers = "b+zh+Hant+TW")
    public void taiwanIsServedFromOutsideChina() {
        // Taiwan's locale must still pick the outside-China server, read back as LOCALE_LANGUAGE
        // "EN".
        TestSupport.account("13800000205", "secret1");
        assertTrue(Screens.next(saved("13800000205", "secret1")) instanceof ForgAppActivity);
        assertEquals("EN", Constants.LOCALE_LANGUAGE);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void anAccountRegisteredWithTheSmsCodeLogsIn() {
        Activity login = loginScreen();
        RegisterActivity reg = register(login);
        fill(reg, "13900000301", "secret1", "secret1");
        // Asks for the SMS code; the activity keeps the code it received in its code field, which
        // is polled until it is filled.
        Screens.tap(reg, R.id.btn_Rigstercode);
        TestSupport.waitFor(() -> !reg.code.isEmpty(), 5000);       // the SMS the stand-in sent
        Screens.type(reg, R.id.etCode_text, reg.code);
        ((CheckBox) reg.findViewById(R.id.checkBoxId)).setChecked(true);
        Screens.tap(reg, R.id.btnRegister);
        TestSupport.waitFor(reg::isFinishing, 5000);
        assertEquals(reg.getString(R.string.register_suc_string), ShadowToast.getTextOfLatestToast());
        // Hands RegisterActivity's result code to the login screen by hand, as Android would when
        // the register screen closes; Screens passes no results between screens.
        shadowOf(login).receiveResult(new Intent(login, RegisterActivity.class), shadowOf(reg).getResultCode(), null);

        TestSupport.logIn(login, "13900000301", "secret1");
        assertTrue(Screens.next(login) instanceof ForgAppActivity);
        // the new account's first login offers to bind the SIM
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BindSIMDialog, 5000);
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void theRegisterScreenRefusesWhatItChecks() {
        // This name already exists; the test uses it at the end as the taken name.
        TestSupport.account("13900000302", "secret1");
        Activity login = loginScreen();
        RegisterActivity reg = register(login);
        // The screen checks one rule per tap, in this order: agreement, name, empty password,
        // short password, mismatch, missing code, wrong code. Each refusal below needs the earlier
        // rules satisfied.
        assertEquals(reg.getString(R.string.Please_agree_to_the_privacy_policy_first), refusal(reg));
        ((CheckBox) reg.findViewById(R.id.checkBoxId)).setChecked(true);
        assertEquals(reg.getString(R.string.forgetpwd_tost1_string), refusal(reg));
        fill(reg, "13900000303", "", "");
        assertEquals(reg.getString(R.string.forgetpwd_tost2_string), refusal(reg));
        fill(reg, "13900000303", "short", "short");
        assertEquals(reg.getString(R.string.forgetpwd_tost3_string), refusal(reg));
        fill(reg, "13900000303", "secret1", "secret2");
        assertEquals(reg.getString(R.string.forgetpwd_tost4_string), refusal(reg));
        fill(reg, "13900000303", "secret1", "secret1");
        assertEquals(reg.getString(R.string.forgetpwd_tost5_string), refusal(reg));
        // A code typed when none has been sent is refused as wrong.
        Screens.type(reg, R.id.etCode_text, "000000");
        assertEquals(reg.getString(R.string.forgetpwd_tost8_string), refusal(reg));

        // the code is asked for a valid phone number only, and holds for 5 minutes
        Screens.type(reg, R.id.etUserName_text, "12345");
        // 12345 is not a valid phone number, so no code is requested.
        Screens.tap(reg, R.id.btn_Rigstercode);
        assertEquals(reg.getString(R.string.forgetpwd_tost9_string), ShadowToast.getTextOfLatestToast());
        Screens.type(reg, R.id.etUserName_text, "13900000303");
        Screens.tap(reg, R.id.btn_Rigstercode);
        TestSupport.waitFor(() -> !reg.code.isEmpty(), 5000);
        Screens.type(reg, R.id.etCode_text, reg.code);
        // The screen keeps the send time under the code as key; an old time puts the code outside
        // its 5 minutes, so it is refused as expired.
        ConfigTools.setConfigValue(reg.code, "2016-01-10 12:12:12");    // sent long ago
        assertEquals(reg.getString(R.string.forgetpwd_tost7_string), refusal(reg));

        // a name taken already: said when the name field is left, and the server refuses it
        View name = reg.findViewById(R.id.etUserName_text);
        Screens.type(reg, R.id.etUserName_text, "13900000302");
        // Calls the focus listener directly with false, as leaving the field would; the check of
        // the name runs against the server.
        name.getOnFocusChangeListener().onFocusChange(name, false);
        TestSupport.waitFor(() -> reg.getString(R.string.register_toast1_string).equals(ShadowToast.getTextOfLatestToast()), 5000);
        String before = reg.code;
        Screens.tap(reg, R.id.btn_Rigstercode);
        // Waits for a code different from the expired one above, so the old code cannot be typed
        // by mistake.
        TestSupport.waitFor(() -> !reg.code.equals(before), 5000);
        Screens.type(reg, R.id.etCode_text, reg.code);
        Screens.tap(reg, R.id.btnRegister);
        TestSupport.waitFor(() -> reg.getString(R.string.register_fail_string).equals(ShadowToast.getTextOfLatestToast()), 5000);
        // The server refuses the taken name, and the register screen stays open.
        assertFalse(reg.isFinishing());
    }

    @Test
    public void outsideChinaAnEmailAddressIsAskedInsteadOfTheCode() {
        Activity login = loginScreen();
        RegisterActivity reg = register(login);
        // Without a zh-rCN locale the code fields are hidden and an email field takes their place.
        assertEquals(View.GONE, reg.findViewById(R.id.code_layout).getVisibility());
        ((CheckBox) reg.findViewById(R.id.checkBoxId)).setChecked(true);
        // The password mismatch is still checked outside China.
        fill(reg, "alice", "secret1", "secret2");
        assertEquals(reg.getString(R.string.forgetpwd_tost4_string), refusal(reg));
        fill(reg, "alice", "secret1", "secret1");
        // An address with nothing after the @ is refused.
        Screens.type(reg, R.id.email_text, "alice@");
        assertEquals(reg.getString(R.string.regist_email_toast_1), refusal(reg));
        Screens.type(reg, R.id.email_text, "alice@example.org");
        Screens.tap(reg, R.id.btnRegister);
        TestSupport.waitFor(reg::isFinishing, 5000);
        assertEquals(reg.getString(R.string.register_suc_string), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePrivacyPolicyAndUserAgreementOpen() {
        Activity login = loginScreen();
        RegisterActivity reg = register(login);
        // A tap on the text itself opens PrivacyStatementActivity.
        Screens.tap(reg, R.id.tvYingSiId);
        assertEquals(PrivacyStatementActivity.class.getName(),
                shadowOf(reg).getNextStartedActivity().getComponent().getClassName());
        TextView text = reg.findViewById(R.id.tvYingSiId);
        // The policy and agreement links are the Clickable spans inside the same text; the test
        // expects exactly two.
        Clickable[] links = ((Spanned) text.getText()).getSpans(0, text.length(), Clickable.class);
        assertEquals(2, links.length);
        for (Clickable link : links) {
            link.onClick(text);
            // getNextStartedActivity consumes each intent, so the next iteration reads the one its
            // own link started.
            Intent browser = shadowOf(reg).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertTrue(browser.getDataString().startsWith("http"));
        }
    }
}
