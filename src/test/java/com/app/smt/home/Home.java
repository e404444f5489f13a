package com.app.smt.home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.media.SoundPool;
import android.os.Looper;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.utils.Constants;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/** The home screen as a new user reaches it: an account, its cars bound, a login, the main screen. */
final class Home {

    static final String PASSWORD = "secret1";
    private static final Map<Field, Object> STATICS = new HashMap<>();

    private Home() {
    }

    /**
     * A new start of the program for each test: the stand-in server without accounts, and the
     * statics of the home screen's holders as the first test of the class found them.
     */
    static void fresh() {
        TestSupport.freshServer();
        MessageManager.getClientList().clear();
        try {
            for (Class<?> c : new Class<?>[] { Constants.class, ForgSmtCarHomeFragment.class }) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())) {
                        f.setAccessible(true);
                        if (STATICS.containsKey(f)) {
                            f.set(null, STATICS.get(f));
                        } else {
                            STATICS.put(f, f.get(null));
                        }
                    }
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Registers the account, binds the devices, logs in on the login screen and opens the main screen. */
    static ForgAppActivity open(String user, String... imeis) {
        String token = TestSupport.account(user, PASSWORD);
        for (String imei : imeis) {
            TestSupport.bind(token, imei);
        }
        ForgAppActivity main = login(user, PASSWORD);
        // the car's state shows once its position told whether it is online (offline: all clear)
        TestSupport.until(() -> imeis.length == 0 || ForgSmtCarHomeFragment.locationList != null
                && !Constants.Control_State_front.isEmpty() && ("2".equals(ForgSmtCarHomeFragment.Online_state)
                        || !Constants.Control_State_front.equals(Constants.ReductionStr)), 10000);
        return main;
    }

    /** Logs in on the login screen; the main screen it opens. */
    static ForgAppActivity login(String user, String password) {
        LoginActivity login = show(LoginActivity.class);
        TestSupport.logIn(login, user, password);
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        return TestSupport.next(login);
    }

    /** A screen opened without an intent of the program. */
    static <T extends Activity> T show(Class<T> screen) {
        return TestSupport.show(Robolectric.buildActivity(screen));
    }

    /** The user leaves: the screens of the test are closed, so nothing of them runs on into the next. */
    static void close() {
        // a command on its way is answered first
        for (ActivityController<?> c : TestSupport.SHOWN) {
            if (c.get() instanceof ForgAppActivity && ((ForgAppActivity) c.get()).mHomeFg != null
                    && ((ForgAppActivity) c.get()).mHomeFg.uThread != null) {
                try {
                    ((ForgAppActivity) c.get()).mHomeFg.uThread.join(25000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        TestSupport.closeScreens();
    }

    /** Taps a view of the screen, its toasts and dialogs counted from here. */
    static void tap(Activity a, int id) {
        ShadowToast.reset();
        ShadowDialog.reset();
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Whether a command went out since the last tap (its "sending" dialog was shown). */
    static boolean sent() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog) {
                return true;
            }
        }
        return false;
    }

    /** Taps a button of the dialog that shows. */
    static void press(int buttonId) {
        TestSupport.dialog().findViewById(buttonId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The home screen's sound pool. */
    static SoundPool sounds(ForgAppActivity main) {
        try {
            Field f = ForgSmtCarHomeFragment.class.getDeclaredField("sp");
            f.setAccessible(true);
            return (SoundPool) f.get(main.mHomeFg);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The resource a drawable was made from. */
    static int res(Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }
}
