/*
 * Robolectric tests that open the main activity for an account bound to a car, then check what the
 * home screen shows as that car's state changes on the test server. The checks cover readings,
 * online and ACC icons, the car picture, alarm icons, spoken and played prompts, and a rejected
 * token. Each test runs between Home.fresh() and Home.close(), and stores the activity it opens in
 * the shared main field that the view, picture and tap helpers read. Changes that arrive later are
 * polled with TestSupport.until or waitFor, which are given a timeout in milliseconds.
 */
package com.app.smt.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.forg.ForgAppActivity;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.forg.TirePressureMonitoringActivity;
import com.app.smt.generations4g.Car_Fuction_Setting_Activity;
import com.app.smt.generations4g.LoginActivity;
import com.app.smt.generations4g.StartUpMain;
import com.app.smt.services.TJBService;
import com.app.smt.utils.ConfigTools;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


/**
 * What the home screen shows of the car, its alarms and prompts, the ends of a session,
 * and the older main screen's car data panel.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * CAR is the id the screen is opened with, and SN is the id that server-side changes are made
     * for; the tests expect a change sent for SN to show on the screen opened with CAR.
     */
    private static final String CAR = "860000000000101";
    private static final String SN = "8600101";

    /**
     * Each test assigns this before calling any helper below, since they all dereference it; a
     * helper called before Home.open or Home.login would throw a NullPointerException.
     */
    private ForgAppActivity main;

    @Before
    public void start() {
        Home.fresh();
    }

    @After
    public void leave() {
        Home.close();
    }

    private View view(int id) {
        return main.findViewById(id);
    }

    /**
     * Returns the resource id of the drawable an ImageView currently shows, as Home.res reports
     * it; a view that is not an ImageView throws ClassCastException.
     */
    private int picture(int id) {
        return Home.res(((ImageView) view(id)).getDrawable());
    }

    private void tap(int id) {
        Home.tap(main, id);
    }

    @Test
    public void liveState_showsTheCarsDataOnlineStateAndPicture() {
        // The readings below are asserted without any wait, so they must already be on screen when
        // Home.open returns.
        main = Home.open("13700000001", CAR);
        assertEquals("12345 km", TestSupport.text(main, R.id.tvMileageId));
        assertEquals("12.6 V", TestSupport.text(main, R.id.tvPowertextId));
        assertEquals("45.0L", TestSupport.text(main, R.id.tvRemainingFuelId));
        assertEquals("540 km", TestSupport.text(main, R.id.tvFurtherMileageId));
        // Online and ACC are read from background drawables: main_car_online means on for both
        // icons, and home_no_online means off.
        assertEquals(R.drawable.main_car_online, Home.res(view(R.id.imgIsOnlineId).getBackground()));
        assertEquals(R.drawable.home_no_online, Home.res(view(R.id.imgIsAccId).getBackground()));
        // the sedan at rest, once its opening animation has played
        TestSupport.until(() -> picture(R.id.ViewFlipper01) == R.drawable.c_home_0010000, 10000);
        // driven: ACC on and the car in motion
        TestSupport.server().drive(SN, 40);
        // Once the car drives, the still picture gives way to the ani_1 view; the test waits for
        // ani_1 to become visible and then expects ViewFlipper01 to be GONE, not just hidden.
        TestSupport.until(() -> view(R.id.ani_1).getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, view(R.id.ViewFlipper01).getVisibility());
        assertEquals(R.drawable.main_car_online, Home.res(view(R.id.imgIsAccId).getBackground()));
    }

    @Test
    public void picture_leavesTheOpeningAnimationWhenTheCarCameFirst() {
        // CAR is bound to the account before login, so the first home request already has a car to
        // report.
        TestSupport.bind(TestSupport.account("13700000009", Home.PASSWORD), CAR);
        main = Home.login("13700000009", Home.PASSWORD);
        // the car's position and state show before the opening animation starts, a second on
        TestSupport.waitFor(() -> ForgSmtCarHomeFragment.locationList != null, 10000);
        // the animation plays once, then the sedan at rest shows again (before the next state poll)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(R.drawable.c_home_0010000, picture(R.id.ViewFlipper01));
    }

    @Test
    public void offlineCar_showsOfflineAndRefusesCommands() {
        // A second car id, which the assertions below expect to be reported offline.
        main = Home.open("13700000002", "860000000000103");
        assertEquals(R.drawable.home_no_online, Home.res(view(R.id.imgIsOnlineId).getBackground()));
        // The unlock tap must be refused inside the app: the not_online toast shows and
        // Home.sent() reports that no command went out.
        tap(R.id.unlock_image);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.not_online)));
        assertFalse(Home.sent());
    }

    @Test
    public void obdFault_iconShowsItsMessage() {
        main = Home.open("13700000003", CAR);
        // INVISIBLE, not GONE, is the icon's resting state; clicking it shows the message dialog
        // and returns the icon to INVISIBLE.
        assertEquals(View.INVISIBLE, view(R.id.obd_baojing_image).getVisibility());
        // a door opened while the car is locked
        TestSupport.server().door(SN, true);
        TestSupport.until(() -> view(R.id.obd_baojing_image).getVisibility() == View.VISIBLE, 10000);
        view(R.id.obd_baojing_image).performClick();
        assertEquals(main.getString(R.string.obd_baojing), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        assertEquals(View.INVISIBLE, view(R.id.obd_baojing_image).getVisibility());
    }

    @Test
    public void panels_switchBetweenRemoteControlAndVehicleInformation() {
        main = Home.open("13700000004", CAR);
        view(R.id.online_follow_image).performClick();
        assertEquals(View.GONE, view(R.id.llRemotelyLayoutId).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.llInformationLayoutId).getVisibility());
        // The information list has eight rows; row 0 is built with getView and no recycled view,
        // and its right-hand text must read mLocked.
        ListView list = (ListView) view(R.id.mVehicleInformationListId);
        assertEquals(8, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals(main.getString(R.string.mLocked), TestSupport.text(first, R.id.tvVehicleInformDataRightId));
        view(R.id.online_monitor_image).performClick();
        assertEquals(View.VISIBLE, view(R.id.llRemotelyLayoutId).getVisibility());
        assertEquals(View.GONE, view(R.id.llInformationLayoutId).getVisibility());
    }

    @Test
    public void picture_turnsWhenDragged() {
        main = Home.open("13700000005", CAR);
        TestSupport.until(() -> picture(R.id.ViewFlipper01) == R.drawable.c_home_0010000, 10000);
        View flipper = view(R.id.ViewFlipper01);
        // A rightward drag of 100 px, made as five 20 px ACTION_MOVE steps that all carry event
        // time t; the test only checks that the picture left the resting frame, not which frame it
        // turned to.
        long t = SystemClock.uptimeMillis();
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int x = 120; x <= 200; x += 20) {
            flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 100, 0));
        }
        flipper.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 100, 0));
        assertNotEquals(R.drawable.c_home_0010000, picture(R.id.ViewFlipper01));
    }

    @Test
    public void tyres_areReadFromTheCarsState() throws Exception {
        main = Home.open("13700000006", CAR);
        // the car reports no alarm thresholds: the home screen asks it for them
        TestSupport.until(() -> TjbApp.taiyaModel.getFrontLowPressure() != 0, 10000);
        // The pressure thresholds are doubles and are compared within 0.001; the temperature is
        // compared exactly.
        assertEquals(1.8, TjbApp.taiyaModel.getFrontLowPressure(), 0.001);
        assertEquals(3.0, TjbApp.taiyaModel.getFrontHighPressure(), 0.001);
        assertEquals(75, TjbApp.taiyaModel.getHighTemperature());
        // the tyre-pressure screen of the settings tab shows the readings
        TirePressureMonitoringActivity tyres = Home.show(TirePressureMonitoringActivity.class);
        assertEquals("2.5 bar", TestSupport.text(tyres, R.id.taiya_front_left_P));
    }

    @Test
    public void oldMainScreen_showsTheCarDataAndItsMenu() {
        main = Home.open("13700000007", CAR);
        // nothing in the program opens the older main screen: it is opened here as a screen would
        StartUpMain old = Home.show(StartUpMain.class);
        // The older screen fills in its mileage text later, so the test waits for any text before
        // it checks the value.
        TestSupport.until(() -> TestSupport.text(old, R.id.licheng_text).length() > 0, 10000);
        // Here mileage is the bare number followed by the Km string resource, not the "12345 km"
        // text of the newer home screen.
        assertEquals("12345" + old.getString(R.string.Km), TestSupport.text(old, R.id.licheng_text));
        assertEquals("45.0L", TestSupport.text(old, R.id.shenyuyouliangzt));
        ListView menu = old.findViewById(R.id.id_listview_categories);
        // Index 2 is the third menu row; getNextStartedActivity returns the intent that the shadow
        // recorded, and Robolectric does not launch that activity.
        shadowOf(menu).performItemClick(2);
        assertEquals(Car_Fuction_Setting_Activity.class.getName(),
                shadowOf(old).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void alarm_showsItsIconAndSoundAndIsReportedHandled() {
        main = Home.open("13600000001", CAR);
        // the alarm service the home screen started
        Intent service;
        // Started-service intents are taken in order until TJBService's turns up; if it was never
        // started, getNextStartedService returns null and the loop throws a NullPointerException
        // instead of spinning.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!service.getComponent().getClassName().equals(TJBService.class.getName()));
        // Robolectric records started services but does not run them, so the service is built from
        // the captured intent and driven through onCreate and onStartCommand with flags 0 and
        // start id 1.
        Robolectric.buildService(TJBService.class, service).create().startCommand(0, 1);
        View icon = main.findViewById(R.id.baojing_image);
        TestSupport.server().raiseAlarm(SN, 9);
        TestSupport.until(() -> icon.getVisibility() == View.VISIBLE, 20000);
        assertTrue(shadowOf(Home.sounds(main)).wasResourcePlayed(R.raw.baoj));
        icon.performClick();
        assertEquals(main.getString(R.string.Vibration_alarm), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        assertEquals(View.INVISIBLE, icon.getVisibility());
        // handled at the server: no alarm is left to show
        String token = ConfigTools.getConfigValue("token", "");
        TestSupport.until(() -> TestSupport.api(token, "query_alarm_lasttime").getAsJsonArray("data").size() == 0, 10000);
    }

    @Test
    public void prompts_followTheVoiceAndSoundSettings() {
        main = Home.open("13600000003", CAR);
        // The shadow keeps the onInit listener without calling it, so the test reports SUCCESS by
        // hand before the first prompt is spoken.
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        tap(R.id.unlock_image);
        TestSupport.toasted(main.getString(R.string.door_lock_no));
        assertEquals(main.getString(R.string.door_lock_no), shadowOf(tts).getLastSpokenText());
        assertTrue(shadowOf(Home.sounds(main)).wasResourcePlayed(R.raw.lock));
        // The record of played sounds is cleared so that the later lock-sound check only sees
        // sounds played after the settings change.
        shadowOf(Home.sounds(main)).clearPlayed();
        // personal tab, voice settings: speech and sounds off
        tap(R.id.llPersonalCenterLayoutId);
        tap(R.id.voice_layout);
        Activity voice = TestSupport.next(main);
        ((CheckBox) voice.findViewById(R.id.cbVoiceStateId)).setChecked(false);
        ((CheckBox) voice.findViewById(R.id.cbSoundSwitchId)).setChecked(false);
        // There is no save step: unchecking the boxes and finishing the voice screen must be
        // enough for the change to take effect.
        voice.finish();
        tap(R.id.llHomeLayoutId);
        tap(R.id.lock_image);
        TestSupport.toasted(main.getString(R.string.door_lock_yes));
        // With speech off, the last spoken text is still the earlier door_lock_no, which shows
        // that the lock prompt was not spoken.
        assertEquals(main.getString(R.string.door_lock_no), shadowOf(tts).getLastSpokenText());
        assertFalse(shadowOf(Home.sounds(main)).wasResourcePlayed(R.raw.lock));
    }

    @Test
    public void rejectedToken_leadsBackToLogin() {
        main = Home.open("13600000004", CAR);
        // the same account logs in elsewhere: this login's token is no longer taken
        TestSupport.api("", "user_login", "user_name", "13600000004", "password", Home.PASSWORD);
        // isFinishing turning true shows that the activity closed itself; the LoginActivity intent
        // it started is checked after that.
        TestSupport.until(main::isFinishing, 10000);
        assertTrue(ShadowToast.showedToast(main.getString(R.string.token_failure)));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
