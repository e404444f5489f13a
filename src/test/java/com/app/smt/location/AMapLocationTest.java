/*
 * Robolectric tests with zh-rCN resources for the location tab, which draws the car, the user's
 * own position, a base-station position and day tracks on an AMap map. They also cover the fence
 * and mileage screens reached from the settings grid. Each test logs in through MapScreens, calls
 * open() to keep the fragment and its map in tab and map, and then reads markers and polylines
 * back from that map. Markers are found by title prefix or by icon resource. Car positions are
 * compared through MapScreens.shows, and exact LatLng equality is used only where a test asserts
 * it directly.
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
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.app.smt.TestSupport;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.FourgLocationFragment;
import com.app.smt.forg.R;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.QueryDistanceActivity;
import com.app.smt.generations4g.WeiLanActivity;
import com.app.smt.utils.Constants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.TimeZone;

/** The location tab in the CN locale (AMap), and the fence and mileage screens of the settings grid. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class AMapLocationTest {

    /**
     * Set in this order: main by the test, then tab and map by open(); marker, markerWithIcon and
     * path read map, so they need open() to have run.
     */
    private ForgAppActivity main;
    private FourgLocationFragment tab;
    private AMap map;
    /**
     * chinaTime saves the default time zone here and close restores it, so later tests in the same
     * JVM get their own zone back.
     */
    private TimeZone zone;

    @Before
    public void chinaTime() {
        // a phone in China: its day is the server's day
        zone = TimeZone.getDefault();
        // Changed before any screen opens, so every date that this test or the app formats uses
        // GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+8"));
    }

    @After
    public void close() {
        MapScreens.close();
        TimeZone.setDefault(zone);
    }

    private void open() {
        // The map is taken from the tab's R.id.map MapView, so open() has to run after login and
        // before any marker lookup.
        tab = MapScreens.mapTab(main, FourgLocationFragment.class);
        map = ((MapView) tab.getView().findViewById(R.id.map)).getMap();
    }

    private void tap(int id) {
        tab.getView().findViewById(id).performClick();
    }

    /**
     * Returns the first marker whose title starts with the prefix, or null; markers with no title
     * are skipped. Car prefixes end in a comma, such as "A-10101,", so a longer name that begins
     * with the same digits does not match.
     */
    private Marker marker(String titleStart) {
        for (Marker m : map.getMarkers()) {
            if (m.getTitle() != null && m.getTitle().startsWith(titleStart)) {
                return m;
            }
        }
        return null;
    }

    /**
     * Returns the first marker with the given icon resource id, or null when there is none, as
     * after a layer is switched off; markers without an icon are skipped.
     */
    private Marker markerWithIcon(int icon) {
        for (Marker m : map.getMarkers()) {
            if (m.getIcon() != null && m.getIcon().getResourceId() == icon) {
                return m;
            }
        }
        return null;
    }

    /** Points of the newest path line. */
    private int path() {
        // Counts the points of the last polyline in the map's list, or 0 when there is none; the
        // follow test expects 1, then 2, then 3 as positions arrive.
        List<Polyline> lines = map.getPolylines();
        return lines.isEmpty() ? 0 : lines.get(lines.size() - 1).getPoints().size();
    }

    /** Whether the point is where the map shows the fix (lat, lng). */
    private static boolean at(LatLng point, double lat, double lng) {
        // The expected lat and lng come first, then the point's coordinates; MapScreens.shows
        // decides how close counts as the same place.
        return MapScreens.shows(lat, lng, point.latitude, point.longitude);
    }

    private static void assertAt(double lat, double lng, LatLng point) {
        assertTrue(point + " is not where the map shows " + lat + "," + lng, at(point, lat, lng));
    }

    @Test
    public void showsTheCarWithItsInfoWindow() {
        main = MapScreens.login(CAR);
        open();
        // The car's info window is expected to be open without any tap.
        TestSupport.waitFor(() -> marker("A-10101,") != null, 5000);
        Marker car = marker("A-10101,");
        assertAt(22.5431, 114.0679, car.getPosition());
        assertEquals(R.drawable.location_mark_on, car.getIcon().getResourceId());
        assertTrue(car.isInfoWindowShown());
        View window = map.getInfoWindowView();
        assertEquals("A-10101", ((TextView) window.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(main.getString(R.string.info_window_16_string),
                ((TextView) window.findViewById(R.id.tv_zai_xian)).getText().toString());
        assertAt(22.5431, 114.0679, map.getCameraPosition().target);
        // The camera must be centred on the car at exactly zoom 15.
        assertEquals(15f, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void followDrawsThePathAndSetsTheReportInterval() {
        main = MapScreens.login(CAR);
        open();
        TestSupport.waitFor(() -> marker("A-10101,") != null, 5000);
        // Follow mode is checked from both ends: the car's report interval setting becomes 5, and
        // each new position adds a point to the path.
        tap(R.id.online_follow_image);
        TestSupport.waitFor(() -> "5".equals(TestSupport.server().setting(CAR_SN, "interval_seconds")), 5000);
        // The first point appears without any new position; after that, each position sent for
        // CAR_SN should add exactly one point.
        TestSupport.waitFor(() -> path() == 1, 6000);
        TestSupport.server().fix(CAR_SN, System.currentTimeMillis(), 22.5440, 114.0700, 0);
        TestSupport.waitFor(() -> path() == 2, 6000);
        assertAt(22.5440, 114.0700, marker("A-10101,").getPosition());
        // The title carries the coordinates as printed numbers, so 22.5440 shows as 22.544 and
        // 114.0700 as 114.07, without trailing zeros.
        assertTrue(marker("A-10101,").getTitle().endsWith(",22.544,114.07"));
        // choosing the car again goes on following it
        tap(R.id.btn_car_location);
        MapScreens.pick(0);
        TestSupport.server().fix(CAR_SN, System.currentTimeMillis(), 22.5450, 114.0720, 0);
        TestSupport.waitFor(() -> path() == 3, 6000);
        assertAt(22.5450, 114.0720, marker("A-10101,").getPosition());
        // Going back from follow to monitor sets the interval back to 30.
        tap(R.id.online_monitor_image);
        TestSupport.waitFor(() -> "30".equals(TestSupport.server().setting(CAR_SN, "interval_seconds")), 5000);
    }

    @Test
    public void trailOfAChosenDayWithItsStops() {
        main = MapScreens.login(CAR);
        MapScreens.yesterdaysTrip();
        open();
        tap(R.id.track_image);
        TextView date = (TextView) tab.getView().findViewById(R.id.etStartDate);
        // The date field starts at today; pickDate(-1) moves it to yesterday, in the same format
        // that TestSupport.day produces.
        assertEquals(TestSupport.day(0), date.getText().toString());
        tap(R.id.etStartDate);
        MapScreens.pickDate(-1);
        assertEquals(TestSupport.day(-1), date.getText().toString());
        tap(R.id.btnSend);
        TestSupport.waitFor(() -> marker(main.getString(R.string.Starting_Point)) != null, 5000);
        assertAt(22.5402, 114.0412, marker(main.getString(R.string.Starting_Point)).getPosition());
        assertAt(22.5452, 114.0745, marker(main.getString(R.string.End_Point)).getPosition());
        // the long stop only, with its period
        Marker stop = markerWithIcon(R.drawable.mark_now);
        assertAt(22.5431, 114.0566, stop.getPosition());
        // The stop's title puts delay_time, the start time, the to string and the end time on
        // separate lines, with both times on yesterday's date.
        assertEquals(main.getString(R.string.delay_time) + "\n" + TestSupport.day(-1) + " 11:40:00\n"
                + main.getString(R.string.to) + "\n" + TestSupport.day(-1) + " 12:20:00", stop.getTitle());
        // Three markers in all: start, end and a single stop.
        assertEquals(3, map.getMarkers().size());
        // slow part green, the fast last leg blue
        List<Polyline> lines = map.getPolylines();
        // Two lines in the order drawn: the green one with four points, then the blue one, which
        // is checked for colour only.
        assertEquals(2, lines.size());
        assertEquals(main.getResources().getColor(R.color.line_green), lines.get(0).getColor());
        assertEquals(4, lines.get(0).getPoints().size());
        assertEquals(main.getResources().getColor(R.color.line_blue), lines.get(1).getColor());
        // a day without a track
        tap(R.id.etStartDate);
        // Three days back there is no track, which shows as the Did_not_information toast instead
        // of markers.
        MapScreens.pickDate(-3);
        tap(R.id.btnSend);
        TestSupport.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.Did_not_information)),
                5000);
    }

    @Test
    public void choosesTheCarShown() {
        main = MapScreens.login(CAR, OTHER);
        open();
        TestSupport.waitFor(() -> marker("A-10101,") != null, 5000);
        tap(R.id.btn_car_location);
        // Two cars give two picker entries; index 1 picks the one whose marker title begins
        // "A-10303,".
        assertEquals(2, MapScreens.choices());
        MapScreens.pick(1);
        Marker other = marker("A-10303,");
        assertAt(22.5580, 114.1180, other.getPosition());
        // Its marker uses location_mark_off where CAR's uses location_mark_on, and CAR's marker is
        // removed from the map.
        assertEquals(R.drawable.location_mark_off, other.getIcon().getResourceId());
        assertNull(marker("A-10101,"));
        assertAt(22.5580, 114.1180, map.getCameraPosition().target);
        // chosen on the track view, its track of yesterday is one point, the start and the end
        tap(R.id.track_image);
        tap(R.id.btn_car_location);
        MapScreens.pick(1);
        tap(R.id.etStartDate);
        MapScreens.pickDate(-1);
        tap(R.id.btnSend);
        TestSupport.waitFor(() -> marker(main.getString(R.string.End_Point)) != null, 5000);
        assertAt(22.5580, 114.1180, marker(main.getString(R.string.Starting_Point)).getPosition());
    }

    @Test
    public void showsMyPosition() {
        // The permissions are granted before login, so they are already held when the tab starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        main = MapScreens.login(CAR);
        open();
        TestSupport.waitFor(() -> marker("A-10101,") != null, 5000);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.5300);
        fix.setLongitude(114.0500);
        fix.setSpeed(1.5f);
        fix.setTime(System.currentTimeMillis());
        // simulateLocation hands the position to listeners registered with the shadow
        // LocationManager; idle() then runs the callbacks posted to the main looper.
        shadowOf(main.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.btn_person_location);
        Marker me = markerWithIcon(R.drawable.location_mark_person);
        assertEquals(new LatLng(22.5300, 114.0500), me.getPosition());
        assertTrue(me.getTitle().startsWith(Constants.username + ","));
        // The title ends with the speed 1.5 and then coordinates with six decimals and hemisphere
        // letters, so 22.5300 becomes 22.530000°N.
        assertTrue(me.getTitle().endsWith(",1.5,22.530000°N114.050000°E"));
        // it was off the screen: the map went there
        assertEquals(new LatLng(22.5300, 114.0500), map.getCameraPosition().target);
        // A second tap removes the own-position marker.
        tap(R.id.btn_person_location);
        assertNull(markerWithIcon(R.drawable.location_mark_person));
    }

    @Test
    public void showsTheBaseStationFixAndItsAddress() {
        main = MapScreens.login(CAR);
        // This position is sent before the tab opens, and btn_lps only becomes visible once the
        // tab has received it.
        TestSupport.server().fix(CAR_SN, System.currentTimeMillis(), 22.5480, 114.0800, 8);
        open();
        View lps = tab.getView().findViewById(R.id.btn_lps);
        TestSupport.waitFor(() -> lps.getVisibility() == View.VISIBLE, 5000);
        // the car stays at its last GPS fix
        assertAt(22.5431, 114.0679, marker("A-10101,").getPosition());
        lps.performClick();
        TextView address = (TextView) tab.getView().findViewById(R.id.keylotionjz);
        // The address line shows the coordinates with six decimals and a space between them,
        // unlike the own-position title, which has no space.
        TestSupport.waitFor(() -> "22.548000°N 114.080000°E".equals(address.getText().toString()), 5000);
        assertEquals(new LatLng(22.5480, 114.0800), markerWithIcon(R.drawable.location_mark_jz).getPosition());
        // A second click hides the address and removes the base-station marker.
        lps.performClick();
        assertEquals(View.GONE, address.getVisibility());
        assertNull(markerWithIcon(R.drawable.location_mark_jz));
    }

    @Test
    public void mapTypeTrafficAndZoom() {
        main = MapScreens.login(CAR);
        open();
        tap(R.id.btn_map_choice);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.map_choice_layout).getVisibility());
        tap(R.id.radio_btn_satellite_map);
        assertEquals(AMap.MAP_TYPE_SATELLITE, map.getMapType());
        tap(R.id.radio_btn_transit_map);
        assertEquals(AMap.MAP_TYPE_BUS, map.getMapType());
        tap(R.id.radio_btn_standard_map);
        assertEquals(AMap.MAP_TYPE_NORMAL, map.getMapType());
        tap(R.id.btn_close);
        assertEquals(View.GONE, tab.getView().findViewById(R.id.map_choice_layout).getVisibility());
        ((CheckBox) tab.getView().findViewById(R.id.btn_road)).setChecked(true);
        assertTrue(map.isTrafficEnabled());
        // Zoom moves one level per tap: starting from 15, jia gives 16 and two jian taps give 14,
        // so the end is one below the start.
        float zoom = map.getCameraPosition().zoom;
        tap(R.id.img_map_jia);
        assertEquals(zoom + 1, map.getCameraPosition().zoom, 0f);
        tap(R.id.img_map_jian);
        tap(R.id.img_map_jian);
        assertEquals(zoom - 1, map.getCameraPosition().zoom, 0f);
    }

    @Test
    public void aRejectedTokenOpensTheLoginScreen() {
        main = MapScreens.login(CAR);
        open();
        // The token is made invalid before follow is tapped, so that follow request is the first
        // one to be rejected.
        MapScreens.logoutElsewhere();
        tap(R.id.online_follow_image);
        TestSupport.waitFor(() -> ShadowToast.showedToast(main.getString(R.string.token_failure)),
                5000);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void fenceAndMileageFromTheSettingsGrid() {
        main = MapScreens.login(CAR);
        Activity grid = MapScreens.settingsGrid(main);
        // Grid index 4 opens the fence screen and index 1 the mileage screen.
        WeiLanActivity fence = MapScreens.gridItem(grid, 4, WeiLanActivity.class);
        AMap fenceMap = ((MapView) fence.findViewById(R.id.map)).getMap();
        TestSupport.waitFor(() -> !fenceMap.getMarkers().isEmpty(), 5000);
        assertAt(22.5431, 114.0679, fenceMap.getMarkers().get(0).getPosition());
        ((SeekBar) fence.findViewById(R.id.seek_weilan)).setProgress(800);
        fence.findViewById(R.id.rd_switch_out).performClick();
        fence.findViewById(R.id.btnTitleRight).performClick();
        TestSupport.waitFor(() -> ShadowToast.showedToast(fence.getString(R.string.setting_success)),
                8000);
        // The saved fence setting starts with the car's position and then the seek bar value 800.
        assertEquals("22.5431,114.0679,800,2", TestSupport.server().setting(CAR_SN, "fence"));
        QueryDistanceActivity mileage = MapScreens.gridItem(grid, 1, QueryDistanceActivity.class);
        TextView km = (TextView) mileage.findViewById(R.id.txt_distance);
        TestSupport.waitFor(() -> km.getText().length() > 0, 5000);
        // The mileage text is MapScreens.todaysKm for the car followed directly by the Km string,
        // with no space.
        assertEquals(MapScreens.todaysKm("101") + mileage.getString(R.string.Km), km.getText().toString());
    }
}
