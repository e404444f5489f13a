package com.app.smt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.R;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.view.CustomDialog_toast;
import com.app.smt.view.PrivacyStatementToast;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the privacy statement on the first start, the login screen, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        Screens.server();
    }

    @Test
    public void firstStartShowsThePrivacyStatementOnceThenLoginReachesTheMainScreenWithItsCar() {
        String token = TestSupport.account("13800000101", "secret1");
        TestSupport.bind(token, "860000000000101");

        Activity first = Screens.launch();
        Dialog privacy = Screens.dialog();
        assertTrue(privacy instanceof PrivacyStatementToast);
        Screens.click(privacy, R.id.negativeButton);    // declining goes on as well
        assertTrue(Screens.next(first) instanceof LoginActivity);

        Activity login = Screens.next(Screens.launch());   // the next start: no statement
        assertTrue(login instanceof LoginActivity);
        Screens.type(login, R.id.login_user_name, "13800000101");
        Screens.type(login, R.id.login_password, "secret1");
        Screens.tap(login, R.id.login_button);
        Activity main = Screens.next(login);
        assertTrue(main instanceof ForgAppActivity);
        TestSupport.waitFor(() -> Screens.text(main, R.id.tvTitleText).equals("A-10101"), 5000);
        assertFalse(Screens.dialog() instanceof CustomDialog_toast);   // service to 2030: no reminder
    }

    @Test
    public void aCarWhoseServiceEndsWithinSevenDaysRaisesTheRechargeReminderLeadingToTheServiceList() {
        String token = TestSupport.account("13800000102", "secret1");
        TestSupport.bind(token, "860000000000102");

        Activity main = Screens.login("13800000102", "secret1");
        TestSupport.waitFor(() -> Screens.dialog() != null, 5000);
        assertEquals(main.getString(R.string.recharge_reminder), Screens.text(Screens.dialog(), R.id.tvMessage));
        Screens.click(Screens.dialog(), R.id.negativeButton);
        Activity service = Screens.next(main);
        TestSupport.waitFor(() -> service.findViewById(R.id.tv_car_service_time) != null, 5000);
        assertEquals("A-10202", Screens.text(service, R.id.tv_car));
        assertEquals("2024-01-31", Screens.text(service, R.id.tv_car_service_time));
    }
}
