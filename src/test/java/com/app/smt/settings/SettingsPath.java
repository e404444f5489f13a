package com.app.smt.settings;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.app.smt.TestSupport;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.FirstActivity;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.generations4g.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The way a new user reaches the settings tab: the first start (privacy statement), the login
 * screen, the main screen (its home tab reads the car's state), then the settings tab; and from
 * there a control opens the next screen as the program starts it.
 */
final class SettingsPath {

    static final String USER = "13800000001";
    static final String PASSWORD = "secret1";
    /** The car of the stand-in's data file the account binds: SN 8600101, online, tyre sensors. */
    static final String CAR = "860000000000101";
    static final String CAR_SN = "8600101";

    private SettingsPath() {
    }

    /** A new account with the car bound, logged in from the first start; the settings tab shown. */
    static Activity settingsTab() {
        TestSupport.freshServer();
        TestSupport.bind(TestSupport.account(USER, PASSWORD), CAR);
        Activity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        ActivityController<LoginActivity> controller =
                Robolectric.buildActivity(LoginActivity.class, shadowOf(first).getNextStartedActivity()).setup();
        Activity login = controller.get();
        TestSupport.logIn(login, USER, PASSWORD);
        TestSupport.waitFor(login::isFinishing, 5000);
        Activity main = TestSupport.next(login);
        controller.destroy();
        // the home tab has the car list and has heard from the car
        TestSupport.waitFor(() -> ((TjbApp) main.getApplication()).getCarList() != null
                && "1".equals(ForgSmtCarHomeFragment.Online_state), 8000);
        main.findViewById(R.id.llSettingLayoutId).performClick();
        TestSupport.waitFor(() -> true, 50);
        // what the home tab started (its permission requests) is not the tab's business
        while (shadowOf(main).getNextStartedActivity() != null) {
            continue;
        }
        ShadowToast.reset();
        return main;
    }

    /** Clicks the control and opens the screen it starts; toasts shown before it are forgotten. */
    static <T extends Activity> T open(Activity from, int control) {
        from.findViewById(control).performClick();
        ShadowToast.reset();
        return TestSupport.next(from);
    }
}
