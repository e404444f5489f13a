package com.app.smt.device;

import static com.app.smt.TestSupport.text;
import static com.app.smt.TestSupport.toasted;
import static com.app.smt.device.Devices.awaitStart;
import static com.app.smt.device.Devices.loggedIn;
import static com.app.smt.device.Devices.owned;
import static com.app.smt.device.Devices.row;
import static com.app.smt.device.Devices.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;

import com.app.smt.TestSupport;
import com.app.smt.forg.CarKeyAddDeviceActivity;
import com.app.smt.forg.CarModelSelectionActivity;
import com.app.smt.forg.R;
import com.app.smt.generations4g.Carlist;
import com.app.smt.generations4g.StartUpMain;
import com.app.smt.model.CarDetail;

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
        Activity a = list.get();
        a.findViewById(R.id.main_image_add_dv).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        type(add, R.id.ed_imei, imei);
        add.findViewById(R.id.negativeButton).performClick();
        awaitStart(a);
        ActivityController<CarModelSelectionActivity> info = Robolectric.buildActivity(CarModelSelectionActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().visible();
        type(info.get(), R.id.et_car_num, plate);
        info.get().findViewById(R.id.main_image_edit).performClick();
        toasted(a.getString(R.string.vehicle_save_suc));
        info.get().findViewById(R.id.main_image_back).performClick();
        info.pause().stop().destroy();
        list.pause().resume();
    }

    /** Taps the row; returns the device whose information opens. */
    private static String details(Activity a, ListView list, int position) {
        shadowOf(list).performItemClick(position);
        awaitStart(a);
        Intent info = shadowOf(a).getNextStartedActivity();
        return ((CarDetail) info.getSerializableExtra("car_detail")).getIMEI();
    }

    @Test
    public void carListFromTheSideMenu() {
        String token = loggedIn();
        StartUpMain main = Robolectric.buildActivity(StartUpMain.class).setup().visible().get();
        shadowOf((ListView) main.findViewById(R.id.id_listview_categories)).performItemClick(0);
        ActivityController<Carlist> screen = Robolectric.buildActivity(Carlist.class,
                shadowOf(main).getNextStartedActivity()).setup().visible();
        Carlist carlist = screen.get();
        ListView cars = (ListView) carlist.findViewById(R.id.lvCarList);

        addCar(screen, "860000000000103", "C-303");
        assertEquals("C-303", text(row(cars, 0), R.id.tvCarNum));
        assertEquals("8600103", details(carlist, cars, 0));
        row(cars, 0).findViewById(R.id.delete).performClick();
        toasted(carlist.getString(R.string.delete_suc));
        TestSupport.waitFor(() -> cars.getAdapter() == null || cars.getCount() == 0, 5000);
        assertEquals("", owned(token));
    }

    @Test
    public void carAndKeyListAddsOpensAndDeletes() {
        String token = loggedIn("8600101", "8600201");
        ActivityController<CarKeyAddDeviceActivity> screen =
                Robolectric.buildActivity(CarKeyAddDeviceActivity.class).setup().visible();
        CarKeyAddDeviceActivity devices = screen.get();
        ListView list = (ListView) devices.findViewById(R.id.lvCarList);
        devices.findViewById(R.id.btnCarListId).performClick();

        addCar(screen, "860000000000103", "C-303");
        TestSupport.waitFor(() -> list.getCount() == 2, 5000);
        assertEquals("A-10101", text(row(list, 0), R.id.tvCarNum));
        assertEquals("C-303", text(row(list, 1), R.id.tvCarNum));
        devices.findViewById(R.id.tvKeyListId).performClick();
        TestSupport.waitFor(() -> list.getCount() == 1, 5000);
        assertEquals("8600201", text(row(list, 0), R.id.tvCarSN));
        // a key row is the key's: it has no car information to open
        shadowOf(list).performItemClick(0);
        toasted(devices.getString(R.string.vehicle_failure));

        devices.findViewById(R.id.btnCarListId).performClick();
        assertEquals("8600103", details(devices, list, 1));
        row(list, 1).findViewById(R.id.delete).performClick();
        toasted(devices.getString(R.string.delete_suc));
        TestSupport.waitFor(() -> list.getCount() == 1, 5000);
        assertEquals("8600101,8600201", owned(token));
    }
}
