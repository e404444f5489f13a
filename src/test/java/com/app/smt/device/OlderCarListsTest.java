/*
 * Tests the two older car list screens, Carlist from the side menu and CarKeyAddDeviceActivity,
 * under Robolectric. addCar goes through a screen's add dialog and the CarModelSelectionActivity
 * info screen that follows it, then pauses and resumes the list. details taps a row and reads the
 * IMEI from the CarDetail handed to the info screen. The tests add, open and delete rows, check
 * what the account still owns through Devices.owned, and end by checking that destroying the
 * screen removes exactly one client from MessageManager's list.
 */
package com.app.smt.device;

import static com.app.smt.TestSupport.text;
import static com.app.smt.TestSupport.toasted;
import static com.app.smt.device.Devices.awaitStart;
import static com.app.smt.device.Devices.loggedIn;
import static com.app.smt.device.Devices.owned;
import static com.app.smt.device.Devices.row;
import static com.app.smt.device.Devices.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.forg.CarKeyAddDeviceActivity;
import com.app.smt.forg.CarModelSelectionActivity;
import com.app.smt.forg.R;
import com.app.smt.generations4g.Carlist;
import com.app.smt.generations4g.StartUpMain;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.model.CarDetail;
import com.app.smt.utils.Constants;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The older car lists: Carlist (the side menu's first entry) and CarKeyAddDeviceActivity. */
@RunWith(RobolectricTestRunner.class)
public class OlderCarListsTest {

    /** Adds the device through the screen's add dialog; the car's information opens, is saved and left. */
    private static void addCar(ActivityController<? extends Activity> list, String imei, String plate) {
        // Works on either list screen, since both have the same add button and dialog and start
        // the same info screen.
        Activity a = list.get();
        a.findViewById(R.id.main_image_add_dv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.ed_imei, imei);
        // The add dialog's negative button confirms the IMEI.
        add.findViewById(R.id.negativeButton).performClick();
        awaitStart(a);
        ActivityController<CarModelSelectionActivity> info = Robolectric.buildActivity(CarModelSelectionActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().visible();
        type(info.get(), R.id.et_car_num, plate);
        info.get().findViewById(R.id.main_image_edit).performClick();
        toasted(a.getString(R.string.vehicle_save_suc));
        info.get().findViewById(R.id.main_image_back).performClick();
        // The info screen is destroyed before the list resumes, so it leaves no client or callback
        // behind.
        info.pause().stop().destroy();
        // Pausing and resuming puts the list through onResume again, as when the user comes back
        // from the info screen.
        list.pause().resume();
    }

    /** Taps the row; returns the device whose information opens. */
    private static String details(Activity a, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        awaitStart(a);
        Intent info = shadowOf(a).getNextStartedActivity();
        // The car_detail extra is a serialized CarDetail; its IMEI names the device whose
        // information opened.
        return ((CarDetail) info.getSerializableExtra("car_detail")).getIMEI();
    }

    @Test
    public void carListFromTheSideMenu() {
        String token = loggedIn();
        StartUpMain main = Robolectric.buildActivity(StartUpMain.class).setup().visible().get();
        // The first side menu entry starts Carlist.
        shadowOf((ListView) main.findViewById(R.id.id_listview_categories)).performItemClick(0);
        ActivityController<Carlist> screen = Robolectric.buildActivity(Carlist.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        Carlist carlist = screen.get();
        ListView cars = (ListView) carlist.findViewById(R.id.lvCarList);

        // loggedIn binds no devices here, so the added car becomes row 0.
        addCar(screen, "860000000000103", "C-303");
        assertEquals("C-303", text(row(cars, 0), R.id.tvCarNum));
        assertEquals("8600103", details(carlist, cars, 0));
        row(cars, 0).findViewById(R.id.delete).performClick();
        toasted(carlist.getString(R.string.delete_suc));
        // After the last delete, the list may have no adapter at all or an empty one, so the wait
        // accepts either.
        TestSupport.waitFor(() -> cars.getAdapter() == null || cars.getCount() == 0, 5000);
        // owned gives an empty string once the account has no devices.
        assertEquals("", owned(token));
        int clients = MessageManager.getClientList().size();
        screen.pause().stop().destroy();
        // Destroying the screen takes exactly one client off MessageManager's list, the one this
        // screen added.
        assertEquals(clients - 1, MessageManager.getClientList().size());
    }

    @Test
    public void carAndKeyListAddsOpensAndDeletes() throws Exception {
        // The account starts with car 101 and key 201, so the car tab lists the existing car
        // before the added one.
        String token = loggedIn("8600101", "8600201");
        ActivityController<CarKeyAddDeviceActivity> screen =
                Robolectric.buildActivity(CarKeyAddDeviceActivity.class).setup().visible();
        CarKeyAddDeviceActivity devices = screen.get();
        ListView list = (ListView) devices.findViewById(R.id.lvCarList);
        // Selects the car tab before adding, so the list shows cars.
        devices.findViewById(R.id.btnCarListId).performClick();

        addCar(screen, "860000000000103", "C-303");
        TestSupport.waitFor(() -> list.getCount() == 2, 5000);
        assertEquals("A-10101", text(row(list, 0), R.id.tvCarNum));
        assertEquals("C-303", text(row(list, 1), R.id.tvCarNum));
        // The key tab reuses the same ListView, which now holds only key 8600201.
        devices.findViewById(R.id.tvKeyListId).performClick();
        TestSupport.waitFor(() -> list.getCount() == 1, 5000);
        assertEquals("8600201", text(row(list, 0), R.id.tvCarSN));
        // a key row is the key's: it has no car information to open
        shadowOf(list).performItemClick(0);
        toasted(devices.getString(R.string.vehicle_failure));
        // a pairing's progress dialog closes with the reply
        row(list, 0).findViewById(R.id.carisbangdingclick).performClick();
        ListView picks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lvSingleSelectionId);
        shadowOf(Looper.getMainLooper()).idle();
        // Picks the first offered car; the dialog shown after the pick is the progress dialog the
        // reply has to close.
        shadowOf(picks).performItemClick(0);
        Dialog waiting = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !waiting.isShowing(), 5000);
        assertFalse(waiting.isShowing());

        devices.findViewById(R.id.btnCarListId).performClick();
        // Back on the car tab, row 1 is the car added above.
        assertEquals("8600103", details(devices, list, 1));
        row(list, 1).findViewById(R.id.delete).performClick();
        toasted(devices.getString(R.string.delete_suc));
        TestSupport.waitFor(() -> list.getCount() == 1, 5000);
        // Only the added car is gone; owned lists the remaining IMEIs separated by commas.
        assertEquals("8600101,8600201", owned(token));

        // a refresh on the key tab keeps a car, not a key, selected
        devices.findViewById(R.id.tvKeyListId).performClick();
        // Deletes the key row, which empties the key tab; Constants.CAR_ID still names car 101.
        row(list, 0).findViewById(R.id.delete).performClick();
        TestSupport.waitFor(() -> list.getCount() == 0, 5000);
        assertEquals("101", Constants.CAR_ID);
        // An empty query_Additional reply, passed straight to the screen's handler, gives the
        // query failure toast.
        devices.onResponse(new JSONObject("{\"status_code\":0,\"func\":\"query_Additional\",\"data\":[]}"));
        toasted(devices.getString(R.string.Query_vehicle_failure));
        int clients = MessageManager.getClientList().size();
        screen.pause().stop().destroy();
        // Destroying this screen also takes exactly one client off MessageManager's list.
        assertEquals(clients - 1, MessageManager.getClientList().size());
    }
}
