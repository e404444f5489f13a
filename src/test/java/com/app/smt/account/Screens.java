package com.app.smt.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.app.smt.TestSupport;
import com.app.smt.forg.R;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.services.DownloadService;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Drives the screens as the program joins them, as Android would: the launcher activity, then each
 * activity a screen starts on top of it; a finished screen is destroyed and the one below resumes.
 * Call server() first.
 */
final class Screens {

    /** The screens shown, the top one last. */
    private static final List<ActivityController<? extends Activity>> stack = TestSupport.SHOWN;

    private Screens() {
    }

    /** A fresh stand-in server. */
    static void server() {
        stack.clear();                             // the screens of the test before are gone
        MessageManager.getClientList().clear();
        TestSupport.freshServer();
    }

    /** The launcher activity of the manifest, as the launcher starts it; screens still shown close first. */
    static Activity launch() {
        TestSupport.closeScreens();
        return TestSupport.show(TestSupport.started(RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())));
    }

    /** Waits for the screen the program starts next, and shows it over the others; those that finished end. */
    static Activity next(Activity from) {
        TestSupport.waitFor(() -> screen() != null, 5000);
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                stack.remove(c);
                c.pause().stop().destroy();
            } else if (c == stack.get(stack.size() - 1)) {
                c.pause().stop();
            }
        }
        return TestSupport.next(from);
    }

    /** The screen on top finished: it ends and the one below comes back. */
    static Activity back() {
        stack.remove(stack.size() - 1).pause().stop().destroy();
        ActivityController<? extends Activity> below = stack.get(stack.size() - 1);
        below.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return below.get();
    }

    /** The next screen of the program started; other requests (permissions) are passed over. */
    static Intent screen() {
        Activity any = stack.get(0).get();
        Intent i = shadowOf(any).peekNextStartedActivity();
        while (i != null && i.getComponent() == null) {
            shadowOf(any).getNextStartedActivity();
            i = shadowOf(any).peekNextStartedActivity();
        }
        return i;
    }

    /** From the start to the main screen, through the login screen. */
    static Activity login(String name, String password) {
        Activity login = launch();
        if (TestSupport.dialog() != null) {
            click(TestSupport.dialog(), R.id.positiveButton);
        }
        if (!(login instanceof LoginActivity)) {
            login = next(login);
        }
        TestSupport.logIn(login, name, password);
        return next(login);
    }

    /** The owner shares the account's cars under another name, for the period given from now (ms). */
    static void share(String ownerToken, String name, long from, long to) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        TestSupport.api(ownerToken, "share_account", "share_account", name, "share_pwd", "guest12",
                "share_start", f.format(new Date(System.currentTimeMillis() + from)),
                "share_end", f.format(new Date(System.currentTimeMillis() + to)));
    }

    /** The update download the program started last. */
    static Intent download() {
        Intent i;
        do {
            i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!i.getComponent().getClassName().equals(DownloadService.class.getName()));
        return i;
    }

    /** Taps a view of the screen and lets the main looper run what it posted. */
    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
