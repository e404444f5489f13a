/*
 * Exercises the personal page of the main screen and the screens reached from it. Each test
 * registers its own account with car 101 through personal(). Effects on the server are checked
 * through its API, using the token the program stored in ConfigTools. Robolectric shadows record
 * toasts, the process kill, started intents and package data. The last test sets the app's
 * signature and the downloaded archive's signature in the shadow package manager, then runs
 * DownloadService by hand to follow the install step.
 */
package com.app.smt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.charge.CompanyProfile_;
import com.app.smt.charge.VersionIntroduce;
import com.app.smt.forg.CompanyPhone;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.R;
import com.app.smt.generations4g.DescriptionActivity;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.pay.RechargeActivity;
import com.app.smt.services.DownloadService;
import com.app.smt.setting.FeedbackActivity;
import com.app.smt.setting.ServiceNetworkActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The personal page: service and recharge, log out and exit, cancel the account, About, feedback. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * Kept as a field so the waitFor lambdas and the test bodies can use the screen personal()
     * opened.
     */
    private Activity main;

    @Before
    public void setUp() {
        Screens.server();
    }

    /** The personal page of a new account with car 101. */
    private Activity personal(String name) {
        // The bind reply is ignored. The title check below shows whether the car arrived.
        TestSupport.bind(TestSupport.account(name, "secret1"), "860000000000101");
        main = Screens.login(name, "secret1");
        TestSupport.waitFor(() -> TestSupport.text(main, R.id.tvTitleText).equals("A-10101"), 5000);
        Screens.tap(main, R.id.llPersonalCenterLayoutId);
        return main;
    }

    /**
     * Uses the token the program saved at login, or an empty one if none is stored.
     */
    private static JsonObject post(String func) {
        return TestSupport.api(ConfigTools.getConfigValue("token", ""), func);
    }

    @Test
    public void theServiceListLeadsToRechargeWhosePaymentStandInAddsNoTime() {
        personal("13800000501");
        Screens.tap(main, R.id.recharge_layout);
        Activity service = Screens.next(main);
        TestSupport.waitFor(() -> service.findViewById(R.id.ib_chong_zhi) != null, 5000);
        // The service time is the one the server data holds for car 101.
        assertEquals("2030-06-30", TestSupport.text(service, R.id.tv_car_service_time));
        Screens.tap(service, R.id.ib_chong_zhi);
        Activity recharge = Screens.next(service);
        assertTrue(recharge instanceof RechargeActivity);
        // Exactly one car comes preselected on the recharge screen.
        assertEquals(1, ((ListView) recharge.findViewById(R.id.recharge_car_list)).getCheckedItemCount());
        Screens.tap(recharge, R.id.rb_fuwu1);
        Screens.tap(recharge, R.id.txt_recharge);
        // The toast is checked right after the tap, with no wait, so the failure must be reported
        // on the main looper straight away.
        assertTrue(ShadowToast.showedToast(recharge.getString(R.string.recharge_pay_fail)));
    }

    @Test
    public void logOutEndsTheLoginAndExitEndsTheProgram() {
        personal("13800000502");
        // The token is kept because logging out clears the stored login. Putting it back
        // afterwards lets post() ask the server whether that old token still works.
        String token = ConfigTools.getConfigValue("token", "");
        Screens.tap(main, R.id.btnExitLoginId);
        Screens.click(TestSupport.dialog(), R.id.allowButton);
        assertTrue(Screens.next(main) instanceof LoginActivity);
        assertEquals("", ConfigTools.getConfigValue("password", "?"));
        ConfigTools.setConfigValue("token", token);
        // A status_code of 2 for the old token is taken as proof that logging out ended it on the
        // server.
        assertEquals(2, post("query_car_list").get("status_code").getAsInt());

        Activity again = Screens.login("13800000502", "secret1");
        Screens.tap(again, R.id.llPersonalCenterLayoutId);
        Screens.tap(again, R.id.btnExitLoginId);
        Screens.click(TestSupport.dialog(), R.id.notAllowButton);
        // The notAllowButton of the same dialog exits the program. ShadowProcess only records the
        // kill, so the test JVM keeps running.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void aRejectedTokenSendsTheUserToTheLoginScreen() {
        personal("13800000503");
        TestSupport.account("13800000503", "secret1");     // logged in elsewhere: this login ends
        // The log-out request still carries the older token, and its rejection routes to the login
        // screen with the token_failure toast.
        Screens.tap(main, R.id.btnExitLoginId);
        Screens.click(TestSupport.dialog(), R.id.allowButton);
        assertTrue(Screens.next(main) instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.token_failure)));
    }

    @Test
    public void aCancelledAccountIsGone() {
        personal("13800000504");
        Screens.tap(main, R.id.id_cancel_layout);
        Screens.click(TestSupport.dialog(), R.id.positiveButton);
        Activity login = Screens.next(main);
        assertTrue(login instanceof LoginActivity);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.accountlogoutsucceeded)));
        // Cancelling also clears the stored user name.
        assertEquals("", ConfigTools.getConfigValue("username", ""));

        TestSupport.logIn(login, "13800000504", "secret1");
        // The refusal dialog appears only after the server replies, and it must have a message
        // view before its text can be read.
        TestSupport.waitFor(() -> TestSupport.dialog() != null && TestSupport.dialog().findViewById(android.R.id.message) != null, 5000);
        assertEquals(main.getString(R.string.Login_toast1), TestSupport.text(TestSupport.dialog(), android.R.id.message));
    }

    @Test
    public void aboutShowsTheVersionAndLeadsToItsPages() {
        personal("13800000505");
        Screens.tap(main, R.id.id_About_us_layout);
        Activity about = Screens.next(main);
        assertEquals(about.getString(R.string.versionName), TestSupport.text(about, R.id.text_versionName));
        // Pairs of a row's view id and the class it must open. Screens.back has to return to the
        // About screen itself, so each row is tapped on the same screen.
        Object[][] rows = { { R.id.company_introduction_layout, CompanyProfile_.class },
                { R.id.function_description_layout, DescriptionActivity.class },
                { R.id.function_introduction_layout, VersionIntroduce.class },
                { R.id.contactUsId, CompanyPhone.class },
                { R.id.service_network_layout, ServiceNetworkActivity.class } };
        for (Object[] row : rows) {
            Screens.tap(about, (Integer) row[0]);
            assertEquals(row[1], Screens.next(about).getClass());
            assertEquals(about, Screens.back());
        }
        // The two links open ACTION_VIEW intents rather than screens, so they are read from the
        // shadow's started activities. Their paths are then fetched from the server directly to
        // show the page exists.
        for (int link : new int[] { R.id.privacyPolicyId, R.id.userAgreementId }) {
            Screens.tap(about, link);
            Intent browser = shadowOf(about).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            // a page on the program's server
            assertTrue(browser.getDataString().startsWith(Constants.SERVER_ROOT + "/"));
            assertTrue(TestSupport.get(browser.getData().getPath()).contains("</h1>"));
        }
    }

    @Test
    public void feedbackIsSent() {
        personal("13800000506");
        Screens.tap(main, R.id.id_About_us_layout);
        Activity about = Screens.next(main);
        Screens.tap(about, R.id.feedback_layout);
        Activity feedback = Screens.next(about);
        assertTrue(feedback instanceof FeedbackActivity);
        // Sending an empty message only raises the feedback_string prompt. The filled-in send
        // waits for Submission_suc as the latest toast, because that comes after the server's
        // reply.
        Screens.tap(feedback, R.id.btnSend);
        assertTrue(ShadowToast.showedToast(feedback.getString(R.string.feedback_string)));
        Screens.type(feedback, R.id.feed_edit_text, "The lock works well.");
        Screens.tap(feedback, R.id.btnSend);
        TestSupport.waitFor(() -> feedback.getString(R.string.Submission_suc).equals(ShadowToast.getTextOfLatestToast()), 5000);
    }

    /** About's update check downloads a newer build; only one signed like the program goes on to install. */
    @Test
    public void anUpdateIsInstalledOnlyIfSignedLikeTheProgram() {
        // Set before login so the main screen's own update offer also appears. That offer is
        // dismissed further down if it shows.
        TestSupport.server().release(2);
        personal("13800000507");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The installed app is given this one signature. The loop below tries an archive signed
        // differently, then one signed the same.
        shadowOf(pm).getInternalMutablePackageInfo(main.getPackageName()).signatures = new Signature[] { new Signature("0a0b0c") };
        if (TestSupport.dialog() != null) {
            Screens.click(TestSupport.dialog(), R.id.negativeButton);    // the main screen's offer: later
        }
        Screens.tap(main, R.id.id_About_us_layout);
        Activity about = Screens.next(main);
        // About's version line switches to the new-version text once its own update check returns.
        TestSupport.waitFor(() -> TestSupport.text(about, R.id.text_versionName).equals(about.getString(R.string.new_version_string) + "IL.1.0.1"), 5000);

        for (String signer : new String[] { "0d0e0f", "0a0b0c" }) {
            PackageInfo apk = new PackageInfo();
            apk.packageName = main.getPackageName();
            apk.signatures = new Signature[] { new Signature(signer) };
            // The archive info is registered at the path the downloaded file is expected at. It is
            // only found if the names match.
            shadowOf(pm).setPackageArchiveInfo(TjbApp.savePath + "/caralarm_2_.apk", apk);
            Screens.tap(about, R.id.version_update_layout);
            TestSupport.waitFor(() -> TestSupport.dialog() != null, 5000);
            Screens.click(TestSupport.dialog(), R.id.positiveButton);
            // Clearing recorded broadcasts first makes the size check wait for the one this
            // download sends.
            shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
            // Screens.download() supplies the intent the program started. Robolectric does not run
            // started services itself, so the service is created and started by hand.
            Robolectric.buildService(DownloadService.class, Screens.download()).create().startCommand(0, 1);
            TestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().size() > 0, 5000);
            shadowOf(Looper.getMainLooper()).idle();     // ForgAppActivity receives "installApk"
            IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            // Other started-for-result intents are skipped until the unknown-sources settings
            // request. next is null if none was started.
            while (next != null && !Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(next.intent.getAction())) {
                next = shadowOf(main).getNextStartedActivityForResult();    // (the home screen's permission requests)
            }
            if (signer.equals("0d0e0f")) {
                assertNull(next);                         // refused: not signed like the program
            } else {                                      // on to the install: its permission first
                assertEquals(10086, next.requestCode);
            }
        }
    }
}
