package com.app.smt.location;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.GridView;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.R;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.Setting;
import com.app.smt.utils.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/** What the location tests share: the way to the map tab and the settings grid, dialogs, the server's days. */
final class MapScreens {
    /** Car 101 (online, with today's route) and car 103 (offline since yesterday). */
    static final String CAR = "860000000000101", CAR_SN = "8600101", OTHER = "860000000000103";
    private static final TimeZone SERVER_ZONE = TimeZone.getTimeZone("GMT+8");
    /** Fixes (WGS-84) and where the maps show them (GCJ-02), worked out beforehand: lat, lng, lat, lng. */
    private static final double[][] ON_MAP = { { 22.5431, 114.0679, 22.5403984, 114.0730235 },
            { 22.5440, 114.0700, 22.5413012, 114.0751250 }, { 22.5450, 114.0720, 22.5423037, 114.0771262 },
            { 22.5402, 114.0412, 22.5374480, 114.0462888 }, { 22.5452, 114.0745, 22.5425065, 114.0796274 },
            { 22.5431, 114.0566, 22.5403805, 114.0617124 }, { 22.5580, 114.1180, 22.5553116, 114.1231015 },
            { 22.5300, 114.0500, 22.5272669, 114.0551026 } };
    static String token;

    private MapScreens() {
    }

    /** A new account binds the devices and logs in on the login screen; the main screen once its cars are loaded. */
    static ForgAppActivity login(String... imeis) {
        TestSupport.freshServer();
        token = TestSupport.account("13800000001", "secret1");
        for (String imei : imeis) {
            TestSupport.bind(token, imei);
        }
        LoginActivity login = build(LoginActivity.class, null);
        TestSupport.logIn(login, "13800000001", "secret1");
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        ForgAppActivity main = build(ForgAppActivity.class, shadowOf(login).getNextStartedActivity());
        TjbApp app = (TjbApp) main.getApplication();
        TestSupport.waitFor(() -> app.getCarList() != null && app.getCarList().size() == imeis.length, 10000);
        // the login on the screen gave the account a new token
        token = Constants.token_string;
        return main;
    }

    /** Taps the location tab; the map fragment it shows. */
    static <T extends Fragment> T mapTab(ForgAppActivity main, Class<T> cls) {
        main.findViewById(R.id.llLocationLayoutId).performClick();
        TestSupport.waitFor(() -> fragment(main, cls) != null && fragment(main, cls).getView() != null, 5000);
        return fragment(main, cls);
    }

    private static <T extends Fragment> T fragment(ForgAppActivity main, Class<T> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** Rows of the open car list. */
    static int choices() {
        return ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSingleSelectionId)).getAdapter().getCount();
    }

    /** Taps a row of the open car list. */
    static void pick(int row) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSingleSelectionId);
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Sets the open date picker to the server's day at the offset from today and confirms. */
    static void pickDate(int offset) {
        Dialog open = ShadowDialog.getLatestDialog();
        Calendar c = Calendar.getInstance(SERVER_ZONE);
        c.add(Calendar.DAY_OF_MONTH, offset);
        ((DatePickerDialog) open).updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        ((DatePickerDialog) open).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Car 101 drove yesterday from A (11:00), stood at B from 11:40 to 12:20 (across noon) and at C
     * from 12:40 to 13:00, then fast to D (13:01).
     */
    static void yesterdaysTrip() {
        for (double[] p : new double[][] { { 11, 0, 22.5402, 114.0412 }, { 11, 40, 22.5431, 114.0566 },
                { 12, 20, 22.5431, 114.0566 }, { 12, 40, 22.5452, 114.0625 }, { 13, 0, 22.5452, 114.0625 },
                { 13, 1, 22.5452, 114.0745 } }) {
            Calendar c = Calendar.getInstance(SERVER_ZONE);
            c.add(Calendar.DAY_OF_MONTH, -1);
            c.set(Calendar.HOUR_OF_DAY, (int) p[0]);
            c.set(Calendar.MINUTE, (int) p[1]);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            TestSupport.server().fix(CAR_SN, c.getTimeInMillis(), p[2], p[3], 0);
        }
    }

    /** The account logs out on another phone: the token the program holds is rejected from now on. */
    static void logoutElsewhere() {
        TestSupport.api(token, "user_logout");
    }

    /** Settings tab, then its "more features" grid (Setting). */
    static Activity settingsGrid(ForgAppActivity main) {
        main.findViewById(R.id.llSettingLayoutId).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.rlMoreFeaturesLayoutId) != null, 5000);
        main.findViewById(R.id.rlMoreFeaturesLayoutId).performClick();
        return next(main, Setting.class);
    }

    /** Taps an item of the grid; the screen it opens. */
    static <T extends Activity> T gridItem(Activity grid, int position, Class<T> cls) {
        GridView items = (GridView) grid.findViewById(R.id.gvSetting);
        items.performItemClick(items.getAdapter().getView(position, null, items), position, position);
        return next(grid, cls);
    }

    private static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent;
        do {
            intent = shadowOf(from).getNextStartedActivity();
        } while (!intent.getComponent().getClassName().equals(cls.getName()));
        return build(cls, intent);
    }

    private static <T extends Activity> T build(Class<T> cls, Intent intent) {
        return TestSupport.show(Robolectric.buildActivity(cls, intent));
    }

    /** Ends every screen a test opened, newest first, as leaving the app would. */
    static void close() {
        // what is still on its way (an address lookup, a reply) reaches the screens before they go
        TestSupport.pause(500);
        TestSupport.closeScreens();
    }

    /** Whether a point of a map is where the map shows the fix (lat, lng), to about a tenth of a metre. */
    static boolean shows(double lat, double lng, double mapLat, double mapLng) {
        for (double[] p : ON_MAP) {
            if (p[0] == lat && p[1] == lng) {
                return Math.abs(mapLat - p[2]) < 1e-6 && Math.abs(mapLng - p[3]) < 1e-6;
            }
        }
        throw new AssertionError("no map position worked out for " + lat + "," + lng);
    }

    /** Km the car drove today by the server's track, as the mileage screen writes them. */
    static String todaysKm(String id) {
        JsonArray points = TestSupport.api(token, "query_paging_history_trace", "dev_id", id,
                "startime", TestSupport.day(0), "endtime", TestSupport.day(1)).getAsJsonArray("data");
        float[] d = new float[1];
        double m = 0;
        for (int i = 1; i < points.size(); i++) {
            JsonObject a = points.get(i - 1).getAsJsonObject(), b = points.get(i).getAsJsonObject();
            Location.distanceBetween(a.get("gps_lat").getAsDouble(), a.get("gps_lng").getAsDouble(),
                    b.get("gps_lat").getAsDouble(), b.get("gps_lng").getAsDouble(), d);
            m += d[0];
        }
        return String.format(Locale.US, "%.2f", m / 1000);
    }
}
