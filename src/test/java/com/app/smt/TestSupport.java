package com.app.smt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.stub.StubServer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: the stand-in server, started once per JVM on free ports that the program is
 * pointed at (smt.server.*), fresh state per test class, fixtures made through the server's own API,
 * a bounded wait that runs the main looper while Volley works, and the screens a test shows.
 */
public final class TestSupport {

    /** The screens shown through next() and show(), oldest first, until closeScreens() ends them. */
    public static final List<ActivityController<? extends Activity>> SHOWN = new ArrayList<>();

    private static StubServer server;
    private static int http;
    private static int udp;

    private TestSupport() {
    }

    /** The running stand-in server, started on first use. */
    public static synchronized StubServer server() {
        if (server == null) {
            try {
                try (ServerSocket s = new ServerSocket(0); DatagramSocket d = new DatagramSocket(0)) {
                    http = s.getLocalPort();
                    udp = d.getLocalPort();
                }
                System.setProperty("smt.server.host", "127.0.0.1");
                System.setProperty("smt.server.port", String.valueOf(http));
                System.setProperty("smt.udp.port", String.valueOf(udp));
                server = StubServer.start(http, udp);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** A stand-in server with no accounts and every device unbound, on the same ports. */
    public static synchronized StubServer freshServer() {
        if (server != null) {
            server.stop();
            try {
                server = StubServer.start(http, udp);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server();
    }

    /** Runs the main looper until the condition holds; fails after the given time. */
    public static void waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + millis + " ms");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper until the condition holds, its clock passing for the timers. */
    public static void until(BooleanSupplier condition, long millis) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        }, millis);
    }

    /** Runs the main looper for about this long, as the user waits. */
    public static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until a toast with this text was shown (since the last ShadowToast.reset()). */
    public static void toasted(String text) {
        until(() -> ShadowToast.showedToast(text), 10000);
    }

    /** The dialog shown last, if it still shows. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The view of a screen, a dialog, or the view itself. */
    public static View view(Object in) {
        return in instanceof Activity ? ((Activity) in).getWindow().getDecorView()
                : in instanceof Dialog ? ((Dialog) in).getWindow().getDecorView() : (View) in;
    }

    /** The text of the view with this id in a screen, dialog or view. */
    public static String text(Object in, int id) {
        return ((TextView) view(in).findViewById(id)).getText().toString();
    }

    /** A GET to the stand-in server; returns the body. */
    public static String get(String path) {
        return call("GET", path, null);
    }

    /** A JSON POST to the stand-in server's API; returns the reply. */
    public static JsonObject post(JsonObject body) {
        return JsonParser.parseString(call("POST", "/cn/api", body.toString())).getAsJsonObject();
    }

    /** Registers an account through the SMS code the server hands out; returns its login token. */
    public static String account(String name, String password) {
        JsonObject sms = JsonParser.parseString(get("/api/send?phone=" + name + "&platform=1")).getAsJsonObject();
        JsonObject user = new JsonObject();
        user.addProperty("userName", name);
        user.addProperty("password", password);
        user.addProperty("sms_code", sms.get("mes_code").getAsString());
        com.google.gson.JsonArray data = new com.google.gson.JsonArray();
        data.add(user);
        JsonObject reg = new JsonObject();
        reg.addProperty("func", "register");
        reg.add("data", data);
        post(reg);
        JsonObject login = new JsonObject();
        login.addProperty("func", "user_login");
        login.addProperty("user_name", name);
        login.addProperty("password", password);
        return post(login).get("token").getAsString();
    }

    /** Binds a device of the stand-in's data file (by IMEI or SN) to the account of the token. */
    public static JsonObject bind(String token, String imei) {
        return api(token, "binding_device", "IMEI", imei);
    }

    /** A call to the stand-in server's API with the token and key/value pairs. */
    public static JsonObject api(String token, String func, String... keyValues) {
        JsonObject req = new JsonObject();
        req.addProperty("func", func);
        req.addProperty("token", token);
        for (int i = 0; i < keyValues.length; i += 2) {
            req.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return post(req);
    }

    /** The server's day (GMT+8, the days it keeps tracks by) at the offset from today, yyyy-MM-dd. */
    public static String day(int offset) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return f.format(System.currentTimeMillis() + offset * 86400000L);
    }

    /** Types the account into the login screen and taps its login button. */
    public static void logIn(Activity login, String name, String password) {
        ((EditText) login.findViewById(R.id.login_user_name)).setText(name);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
    }

    /** The screen the intent the program started names, built as Android would (not created yet). */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> started(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The screen the activity started last, created and shown as Android would; requests that name
     * no screen (permissions) are passed over.
     */
    public static <T extends Activity> T next(Activity from) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        return show(TestSupport.<T>started(intent));
    }

    /** Creates and shows the screen, and lets the main looper run what it posted. */
    public static <T extends Activity> T show(ActivityController<T> screen) {
        SHOWN.add(screen.setup().visible());
        shadowOf(Looper.getMainLooper()).idle();
        return screen.get();
    }

    /** Ends every screen shown, newest first, as leaving the program would. */
    public static void closeScreens() {
        for (int i = SHOWN.size() - 1; i >= 0; i--) {
            try {
                SHOWN.remove(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already gone
            }
        }
    }

    private static String call(String method, String path, String body) {
        server();
        try {
            HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + http + path).openConnection();
            c.setRequestMethod(method);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
