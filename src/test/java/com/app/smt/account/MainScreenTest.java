/*
 * Drives the main screen under Robolectric against the StubServer. Each test registers its own
 * account through TestSupport, binds devices by IMEI and logs in through the Screens helpers.
 * Distinct phone numbers keep accounts from different tests apart. The main helper returns only
 * once the home title shows a car name beginning with "A-", so taps happen after the car list has
 * loaded. Two tests reset static fields of Constants and stored ConfigTools values to imitate a
 * new start of the program, then relaunch through Screens.launch and follow the two screens it
 * starts.
 */
package com.app.smt.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.forg.R;
import com.app.smt.setting.VoiceSettingActivity;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.app.smt.view.CustomDialog1;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/**
 * The main screen: its tabs, the current car, the voice settings it reads, the update check and the
 * recharge reminder when it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void setUp() {
        Screens.server();
    }

    /**
     * Registers the account with the fixed password secret1, binds each IMEI in order and logs in.
     * It then runs the main looper for up to 5 s until the title holds a car name, for example
     * "A-10101" for 860000000000101.
     */
    private static Activity main(String name, String... imeis) {
        String token = TestSupport.account(name, "secret1");
        for (String imei : imeis) {
            TestSupport.bind(token, imei);
        }
        Activity main = Screens.login(name, "secret1");
        TestSupport.waitFor(() -> TestSupport.text(main, R.id.tvTitleText).startsWith("A-"), 5000);
        return main;
    }

    @Test
    public void theTabsShowHomeLocationSettingsAndThePersonalPage() {
        Activity main = main("13800000401", "860000000000101");
        Screens.tap(main, R.id.llLocationLayoutId);
        assertEquals(main.getString(R.string.location), TestSupport.text(main, R.id.tvTitleText));
        Screens.tap(main, R.id.llSettingLayoutId);
        assertEquals(main.getString(R.string.setting_activity), TestSupport.text(main, R.id.tvTitleText));
        // isShown is true only when the view and every ancestor are visible and attached, so this
        // proves the settings tab's content is actually on screen.
        assertTrue(main.findViewById(R.id.rlUiSettingLayoutId).isShown());
        Screens.tap(main, R.id.llPersonalCenterLayoutId);
        assertEquals(main.getString(R.string.mycenter_string), TestSupport.text(main, R.id.tvTitleText));
        assertTrue(main.findViewById(R.id.btnExitLoginId).isShown());
        // Switching to the personal tab must hide the settings content again, not just overlay it.
        assertFalse(main.findViewById(R.id.rlUiSettingLayoutId).isShown());
        Screens.tap(main, R.id.llHomeLayoutId);
        // Coming back to the home tab restores the car name as the title, in place of the tab
        // name.
        assertEquals("A-10101", TestSupport.text(main, R.id.tvTitleText));
        assertTrue(main.findViewById(R.id.lock_image).isShown());
    }

    @Test
    public void aShareAccountGetsNoLocationSettingsOrServiceList() {
        String token = TestSupport.account("13800000402", "secret1");
        TestSupport.bind(token, "860000000000101");
        Screens.share(token, "guest402", -60000, 86400000);
        Activity main = Screens.login("guest402", "guest12");
        TestSupport.waitFor(() -> TestSupport.text(main, R.id.tvTitleText).equals("A-10101"), 5000);
        // Both restricted tabs must refuse with the same toast and leave the home tab in place.
        // Resetting ShadowToast before each tap keeps the second check from passing on the first
        // tab's toast.
        for (int tab : new int[] { R.id.llLocationLayoutId, R.id.llSettingLayoutId }) {
            ShadowToast.reset();
            Screens.tap(main, tab);
            assertTrue(ShadowToast.showedToast(main.getString(R.string.No_operation_authority)));
            assertEquals("A-10101", TestSupport.text(main, R.id.tvTitleText));
            assertTrue(main.findViewById(R.id.lock_image).isShown());
        }
        Screens.tap(main, R.id.llPersonalCenterLayoutId);
        assertTrue(main.findViewById(R.id.btnExitLoginId).isShown());
        Screens.tap(main, R.id.recharge_layout);     // nor the service list
        // A null from Screens.screen() is taken here to mean the recharge row opened no screen for
        // the share account.
        assertNull(Screens.screen());
    }

    @Test
    public void theCurrentCarIsChosenFromTheHomeTitleOrThePersonalPage() {
        // Two cars are bound, and the first one, 101, is current after login.
        Activity main = main("13800000403", "860000000000101", "860000000000103");
        assertEquals("A-10101", TestSupport.text(main, R.id.tvTitleText));
        Screens.tap(main, R.id.tvTitleText);
        Activity select = Screens.next(main);
        // Row 1 is the second bound car, 103. Picking a row finishes the select screen at once.
        shadowOf((ListView) select.findViewById(R.id.dev_listView)).performItemClick(1);
        assertTrue(select.isFinishing());
        Screens.back();
        // The choice shows both in the title and in the static Constants.CAR_ID, which other
        // screens read.
        assertEquals("A-10303", TestSupport.text(main, R.id.tvTitleText));
        assertEquals("103", Constants.CAR_ID);

        Screens.tap(main, R.id.llPersonalCenterLayoutId);
        Screens.tap(main, R.id.dev_select_layout);
        select = Screens.next(main);
        // The same select screen reached from the personal page, with row 0 switching back to car
        // 101.
        shadowOf((ListView) select.findViewById(R.id.dev_listView)).performItemClick(0);
        Screens.back();
        Screens.tap(main, R.id.llHomeLayoutId);
        assertEquals("A-10101", TestSupport.text(main, R.id.tvTitleText));
        assertEquals("101", Constants.CAR_ID);
    }

    @Test
    public void theVoiceSettingsAreReadBackByTheMainScreen() {
        Activity main = main("13800000404", "860000000000101");
        Screens.tap(main, R.id.llPersonalCenterLayoutId);
        Screens.tap(main, R.id.voice_layout);
        Activity voice = Screens.next(main);
        assertTrue(voice instanceof VoiceSettingActivity);
        // Sets the values saved on leaving: the male voice, and both the voice and the sound
        // switches off.
        Screens.tap(voice, R.id.rb_male);
        ((CheckBox) voice.findViewById(R.id.cbVoiceStateId)).setChecked(false);
        ((CheckBox) voice.findViewById(R.id.cbSoundSwitchId)).setChecked(false);
        Screens.tap(voice, R.id.btnTitleLeft);
        Screens.back();

        // These statics are set opposite to what was just saved, so the assertions after the
        // relaunch pass only if the main screen reads the saved settings back.
        Constants.speaker = "0";            // the next start of the program: nothing in memory
        Constants.voice_state = true;
        Constants.sound_switch = true;
        Screens.next(Screens.next(Screens.launch()));  // the saved account: Splash, then the main screen
        assertEquals("1", Constants.speaker);
        assertFalse(Constants.voice_state);
        assertFalse(Constants.sound_switch);
    }

    @Test
    public void theMainScreenChecksForAnUpdateWhenItOpens() {
        // The server's release value drives the update check, and with 0 further down nothing is
        // newer.
        TestSupport.server().release(2);
        Constants.updata_dialog = 0;        // once per start of the program
        main("13800000405", "860000000000101");
        TestSupport.waitFor(() -> TestSupport.dialog() instanceof CustomDialog1, 5000);
        Screens.click(TestSupport.dialog(), R.id.positiveButton);
        // The positive button of the update offer starts the download, whose intent carries the
        // apk's URL.
        Intent download = Screens.download();
        assertTrue(download.getStringExtra("url").endsWith("/newApp/app/caralarm.apk"));

        TestSupport.server().release(0);    // nothing newer: the next start offers nothing
        Constants.updata_dialog = 0;
        // smartLifeVersion is zeroed and then awaited as 1, which shows this start's check has
        // finished before the absence of the offer is asserted.
        ConfigTools.setConfigValue("smartLifeVersion", 0);
        Screens.next(Screens.next(Screens.launch()));
        TestSupport.waitFor(() -> ConfigTools.getConfigValue("smartLifeVersion", 0) == 1, 5000);
        // instanceof is false for null too, so either no dialog or a different one passes.
        assertFalse(TestSupport.dialog() instanceof CustomDialog1);
    }

    @Test
    public void aCarWhoseServiceEndsWithinSevenDaysRaisesTheRechargeReminderLeadingToTheServiceList() {
        String token = TestSupport.account("13800000102", "secret1");
        TestSupport.bind(token, "860000000000102");

        Activity main = Screens.login("13800000102", "secret1");
        // The reminder dialog appears once the car list reply arrives after login, hence the wait.
        TestSupport.waitFor(() -> TestSupport.dialog() != null, 5000);
        assertEquals(main.getString(R.string.recharge_reminder), TestSupport.text(TestSupport.dialog(), R.id.tvMessage));
        // In this dialog the negative button is the one that leads on to the service list.
        Screens.click(TestSupport.dialog(), R.id.negativeButton);
        Activity service = Screens.next(main);
        // The list is filled from a server reply, so the test waits until the service time view
        // exists.
        TestSupport.waitFor(() -> service.findViewById(R.id.tv_car_service_time) != null, 5000);
        assertEquals("A-10202", TestSupport.text(service, R.id.tv_car));
        assertEquals("2024-01-31", TestSupport.text(service, R.id.tv_car_service_time));
    }
}
