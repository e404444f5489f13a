/*
 * Drives the map tab of the main screen under Robolectric against the test server and checks what
 * the Google map ends up holding: markers, polylines, camera, map type and the info window. Each
 * test logs in through MapScreens, calls open(), then polls with TestSupport.waitFor while replies
 * arrive, and fires the app's timers with after(). Positions are compared through
 * MapScreens.shows, which only knows the fixes in its table of map coordinates. The default time
 * zone is switched before each test and put back once the screens are closed.
 */
package com.app.smt.location;

import static com.app.smt.location.MapScreens.CAR;
import static com.app.smt.location.MapScreens.CAR_SN;
import static com.app.smt.location.MapScreens.OTHER;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.FourgLocationGoogleFragment;
import com.app.smt.forg.R;
import com.app.smt.generations4g.WeiLanGoogleActivity;
import com.app.smt.utils.Constants;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.Predicate;

/** The location tab outside the CN locale (Google Maps), and the fence screen of the settings grid. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCoordinateGeocoder.class)
public class GoogleLocationTest {

    /**
     * Set by each test's login; tab and map stay null until open() runs, and every helper below
     * reads them.
     */
    private ForgAppActivity main;
    private FourgLocationGoogleFragment tab;
    private GoogleMap map;
    /**
     * The default zone from before the test, put back in close().
     */
    private TimeZone zone;

    @Before
    public void europeTime() {
        // a phone an hour west of Greenwich: the server's GMT+8 times are shown in its zone
        zone = TimeZone.getDefault();
        // At GMT-1 a time from the server's GMT+8 must move nine hours back, so an unconverted
        // time fails the receive-time check by far more than its one-minute margin.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT-1"));
    }

    @After
    public void close() {
        // Screens are closed before the zone is restored, so late replies and address lookups let
        // through by MapScreens.close are still handled in the test's zone.
        MapScreens.close();
        TimeZone.setDefault(zone);
    }

    private void open() {
        // mapTab waits until the fragment has a view, so getView() here is not null.
        tab = MapScreens.mapTab(main, FourgLocationGoogleFragment.class);
        map = ((MapView) tab.getView().findViewById(R.id.map)).getMap();
    }

    private void tap(int id) {
        tab.getView().findViewById(id).performClick();
    }

    /** The car's marker: the one carrying the server's answer. */
    private Marker car() {
        // Returns the first marker that has a snippet, or null while none has, so waits can poll
        // it until the first position is drawn.
        for (Marker m : map.getMarkers()) {
            if (m.getSnippet() != null) {
                return m;
            }
        }
        return null;
    }

    /**
     * Callers pass either at(...) for fixes shown converted, or LatLng::equals for points drawn at
     * the raw coordinates.
     */
    private Marker markerAt(Predicate<LatLng> place) {
        for (Marker m : map.getMarkers()) {
            if (place.test(m.getPosition())) {
                return m;
            }
        }
        return null;
    }

    private Marker titled(int title) {
        for (Marker m : map.getMarkers()) {
            // Compared against the resource text, so a marker with no title never matches.
            if (main.getString(title).equals(m.getTitle())) {
                return m;
            }
        }
        return null;
    }

    private int path() {
        List<Polyline> lines = map.getPolylines();
        // Only the newest polyline is counted, 0 when there is none; the follow test expects 1
        // point after the first fix and 2 after the next.
        return lines.isEmpty() ? 0 : lines.get(lines.size() - 1).getPoints().size();
    }

    private String window(int id) {
        return ((TextView) map.getInfoWindowView().findViewById(id)).getText().toString();
    }

    /** Whether the point is where the map shows the fix (lat, lng). */
    private static boolean at(LatLng point, double lat, double lng) {
        // Throws an AssertionError if (lat, lng) is not in MapScreens' table; otherwise the point
        // must lie within 1e-6 degrees of the listed map position.
        return MapScreens.shows(lat, lng, point.latitude, point.longitude);
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        assertTrue(point + " is not where the map shows " + lat + "," + lng, at(point, lat, lng));
    }

    private static void after(int seconds) {
        // Moves the main looper's clock forward and runs what falls due, which fires the 5 s and
        // 30 s refresh timers without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void showsTheCarWithItsInfoWindowOnItsInterval() throws Exception {
        main = MapScreens.login(CAR);
        open();
        // ShadowCoordinateGeocoder writes the point with four decimals: the fix 22.5431,114.0679
        // is shown at 22.5403984,114.0730235, so the lookup gives "22.5404 114.0730".
        TestSupport.waitFor(() -> car() != null && window(R.id.txt_window_address).endsWith("22.5404 114.0730"), 5000);
        assertAt(22.5431, 114.0679, car().getPosition());
        assertTrue(car().isInfoWindowShown());
        assertEquals("A-10101", window(R.id.txt_window_phone));
        assertEquals(main.getString(R.string.info_window_16_string), window(R.id.txt_window_online));
        assertEquals(main.getString(R.string.Direction_e), window(R.id.txt_window_direction));
        // the receive time in the phone's zone
        String received = window(R.id.txt_window_time).substring(main.getString(R.string.Receivingtime).length());
        // The format has no zone of its own and parses in the default GMT-1, so the result is
        // within a minute of now only if the app converted the server's time to the phone's zone.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(received).getTime();
        assertTrue(Math.abs(System.currentTimeMillis() - at) < 60000);
        TestSupport.waitFor(() -> "30".equals(TestSupport.server().setting(CAR_SN, "interval_seconds")), 5000);
        // 30 s later the position is asked again
        TestSupport.server().fix(CAR_SN, System.currentTimeMillis(), 22.5440, 114.0700, 0);
        // The fix is stored first, so the request made when the 30 s pass finds it.
        after(30);
        TestSupport.waitFor(() -> car() != null && at(car().getPosition(), 22.5440, 114.0700), 5000);
    }

    @Test
    public void followDrawsThePathAndSetsTheReportInterval() {
        main = MapScreens.login(CAR);
        open();
        TestSupport.waitFor(() -> car() != null, 5000);
        // Follow mode: the interval drops to 5 s and a path starts with the current position.
        tap(R.id.online_follow_image);
        TestSupport.waitFor(() -> "5".equals(TestSupport.server().setting(CAR_SN, "interval_seconds")), 5000);
        TestSupport.waitFor(() -> path() == 1, 5000);
        TestSupport.server().fix(CAR_SN, System.currentTimeMillis(), 22.5440, 114.0700, 0);
        after(5);
        // One 5 s tick adds the new fix to the path; car and camera are both expected there.
        TestSupport.waitFor(() -> path() == 2, 5000);
        assertAt(22.5440, 114.0700, car().getPosition());
        assertAt(22.5440, 114.0700, map.getCameraPosition().target);
        tap(R.id.online_monitor_image);
        TestSupport.waitFor(() -> "30".equals(TestSupport.server().setting(CAR_SN, "interval_seconds")), 5000);
    }

    @Test
    public void trailOfAChosenDayWithItsStops() {
        main = MapScreens.login(CAR);
        // Stores yesterday's fixes by the server's day; pickDate(-1) below chooses that same day.
        MapScreens.yesterdaysTrip();
        open();
        tap(R.id.track_image);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.llTrailPanel).getVisibility());
        tap(R.id.etStartDate);
        MapScreens.pickDate(-1);
        tap(R.id.btnSend);
        TestSupport.waitFor(() -> titled(R.string.Starting_Point) != null, 5000);
        assertAt(22.5402, 114.0412, titled(R.string.Starting_Point).getPosition());
        assertAt(22.5452, 114.0745, titled(R.string.End_Point).getPosition());
        // B is where the car stood from 11:40 to 12:20, so its marker's title carries both times.
        Marker stop = markerAt(p -> at(p, 22.5431, 114.0566));
        assertEquals(R.drawable.mark_now, stop.getIcon().getResourceId());
        assertEquals(main.getString(R.string.delay_time) + "\n" + TestSupport.day(-1) + " 11:40:00\n"
                + main.getString(R.string.to) + "\n" + TestSupport.day(-1) + " 12:20:00", stop.getTitle());
        // Start, end and the stop at B.
        assertEquals(3, map.getMarkers().size());
        List<Polyline> lines = map.getPolylines();
        assertEquals(2, lines.size());
        assertEquals(main.getResources().getColor(R.color.line_green), lines.get(0).getColor());
        assertEquals(main.getResources().getColor(R.color.line_blue), lines.get(1).getColor());
        tap(R.id.etStartDate);
        // Three days back the server holds no fixes, hence the no-information toast.
        MapScreens.pickDate(-3);
        tap(R.id.btnSend);
        TestSupport.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.Did_not_information)), 5000);
    }

    @Test
    public void choosesTheCarShown() {
        main = MapScreens.login(CAR, OTHER);
        String server = Constants.NEW_SERVER_URI;
        // Requests go to port 1 of the loopback host until the real address is put back below.
        Constants.NEW_SERVER_URI = "http://127.0.0.1:1/en/api";   // no position has come yet
        open();
        tap(R.id.btn_car_location);
        // Row 1 is OTHER, whose position has not been loaded, hence the toast.
        MapScreens.pick(1);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.Vehicle_not_loaded)));
        Constants.NEW_SERVER_URI = server;
        // With the address restored, the next 30 s poll loads both cars.
        after(30);
        TestSupport.waitFor(() -> car() != null, 5000);
        tap(R.id.btn_car_location);
        assertEquals(2, MapScreens.choices());
        MapScreens.pick(1);
        TestSupport.waitFor(() -> car() != null && at(car().getPosition(), 22.5580, 114.1180), 5000);
        assertEquals("A-10303", window(R.id.txt_window_phone));
        assertEquals(main.getString(R.string.info_window_18_string), window(R.id.txt_window_online));
        // chosen on the track view, its track of yesterday is one point, the start and the end
        tap(R.id.track_image);
        tap(R.id.btn_car_location);
        MapScreens.pick(1);
        tap(R.id.etStartDate);
        MapScreens.pickDate(-1);
        tap(R.id.btnSend);
        TestSupport.waitFor(() -> titled(R.string.End_Point) != null, 5000);
        // Car 103 has one point yesterday, so start sits there; the end marker was awaited above.
        assertAt(22.5580, 114.1180, titled(R.string.Starting_Point).getPosition());
        // a tap on it opens the map's own window with its title
        titled(R.string.Starting_Point).showInfoWindow();
        assertTrue(titled(R.string.Starting_Point).isInfoWindowShown());
    }

    @Test
    public void showsMyPosition() {
        // Granted before login so the screen can receive the phone's own position.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = MapScreens.login(CAR);
        open();
        TestSupport.waitFor(() -> car() != null, 5000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5300);
        fix.setLongitude(114.0500);
        fix.setTime(System.currentTimeMillis());
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap adds a marker at the phone's position and centres the camera there; the
        // second removes it.
        tap(R.id.btn_person_location);
        assertTrue(markerAt(p -> at(p, 22.5300, 114.0500)) != null);
        assertAt(22.5300, 114.0500, map.getCameraPosition().target);
        tap(R.id.btn_person_location);
        assertNull(markerAt(p -> at(p, 22.5300, 114.0500)));
    }

    @Test
    public void showsTheWifiFixAndItsAddress() {
        main = MapScreens.login(CAR);
        open();
        TestSupport.waitFor(() -> car() != null, 5000);
        // A fix with 19 as its last value; after the poll the lps button appears while the car's
        // marker keeps its old place.
        TestSupport.server().fix(CAR_SN, System.currentTimeMillis(), 22.5480, 114.0800, 19);
        after(30);
        View lps = tab.getView().findViewById(R.id.btn_lps);
        TestSupport.waitFor(() -> lps.getVisibility() == View.VISIBLE, 5000);
        assertAt(22.5431, 114.0679, car().getPosition());
        lps.performClick();
        TextView address = (TextView) tab.getView().findViewById(R.id.keylotionjz);
        assertEquals("22.5480 114.0800", address.getText().toString());
        // Marker and address use the raw 22.5480,114.0800, so exact equality is used;
        // MapScreens.shows has no entry for this point and would throw.
        assertTrue(markerAt(new LatLng(22.5480, 114.0800)::equals) != null);
        lps.performClick();
        assertEquals(View.GONE, address.getVisibility());
        assertNull(markerAt(new LatLng(22.5480, 114.0800)::equals));
    }

    @Test
    public void mapTypeAndTraffic() {
        main = MapScreens.login(CAR);
        open();
        tap(R.id.btn_map_choice);
        tap(R.id.radio_btn_satellite_map);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.getMapType());
        tap(R.id.radio_btn_transit_map);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.getMapType());
        tap(R.id.radio_btn_standard_map);
        assertEquals(GoogleMap.MAP_TYPE_NORMAL, map.getMapType());
        tap(R.id.btn_close);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.map_choice_layout).getVisibility());
        ((CheckBox) tab.getView().findViewById(R.id.btn_road)).setChecked(true);
        assertTrue(map.isTrafficEnabled());
    }

    @Test
    public void aRejectedTokenEndsTheApp() {
        main = MapScreens.login(CAR);
        open();
        // From here the server rejects the held token, so the request after the follow tap is
        // refused and the app is expected to kill its process.
        MapScreens.logoutElsewhere();
        tap(R.id.online_follow_image);
        TestSupport.waitFor(() -> ShadowProcess.wasKilled(Process.myPid()), 5000);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.token_failure)));
    }

    @Test
    public void fenceFromTheSettingsGrid() {
        main = MapScreens.login(CAR);
        Activity grid = MapScreens.settingsGrid(main);
        // Item 4 of the grid opens the fence screen with its own map.
        WeiLanGoogleActivity fence = MapScreens.gridItem(grid, 4, WeiLanGoogleActivity.class);
        GoogleMap fenceMap = ((MapView) fence.findViewById(R.id.map)).getMap();
        TestSupport.waitFor(() -> !fenceMap.getMarkers().isEmpty(), 5000);
        assertAt(22.5431, 114.0679, fenceMap.getMarkers().get(0).getPosition());
        fence.findViewById(R.id.btnTitleRight).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(fence.getString(R.string.setting_success)), 8000);
        // The stored value begins with the car's raw fix, not the shown 22.5403984,114.0730235.
        assertEquals("22.5431,114.0679,500,1", TestSupport.server().setting(CAR_SN, "fence"));
    }
}
