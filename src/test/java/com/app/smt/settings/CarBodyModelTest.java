/*
 * Robolectric tests of the car-body screen of the settings tab: choosing a body row, refreshing
 * the model store grid, downloading a bought model, and the home tab then drawing that model's
 * pictures, as well as refusals for models that are not bought, not uploaded or not downloaded.
 * openCarBody sets main, ui and grid, and every helper below reads them, so each test must call it
 * first. The helpers find a model's grid cell by its visible name and read its price label or its
 * download button from that cell.
 */
package com.app.smt.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.TestSupport;
import com.app.smt.forg.ForgSmtCarHomeFragment;
import com.app.smt.forg.R;
import com.app.smt.stub.Purchases;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapter;
import com.tonicartos.widget.stickygridheaders.StickyGridHeadersBaseAdapterWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Settings tab, car body: sedan, SUV or MPV, and the car-body models of the store (billing: the
 * stand-in sells nothing; the test buys).
 */
@RunWith(RobolectricTestRunner.class)
public class CarBodyModelTest {

    private Activity main;
    private Activity ui;
    private GridView grid;

    private void openCarBody() {
        main = SettingsPath.settingsTab();
        ui = SettingsPath.open(main, R.id.rlUiSettingLayoutId);
        grid = ui.findViewById(R.id.gridView1);
        // The grid fills only after the screen's list arrives, and item() returns null until then,
        // so this waits up to 5000 ms for the first cell.
        TestSupport.waitFor(() -> grid.getChildCount() > 0, 5000);
    }

    @Test
    public void boughtModelIsDownloadedChosenAndShownOnHome() {
        openCarBody();
        // Purchases.buyModel appends 101 to the comma-separated mpv list of every account named
        // USER. The list already loaded does not include it yet.
        Purchases.buyModel(TestSupport.server(), SettingsPath.USER, 101);
        // SUV
        row(1).performClick();
        // The choice is stored under a per-user key, here mUILogoNumber13800000001. It holds the
        // clicked row index (1), and the default 0 comes back when nothing was stored.
        assertEquals(1, ConfigTools.getConfigValue("mUILogoNumber" + SettingsPath.USER, 0));
        // pull the list down: it is fetched again, grouped by brand
        pull(ui.findViewById(R.id.mScrollViewId));
        TestSupport.waitFor(() -> item("AsterX5") != null, 5000);
        // The grid's adapter is the sticky-header wrapper; only the wrapped adapter reports
        // headers and their item counts.
        StickyGridHeadersBaseAdapter brands = ((StickyGridHeadersBaseAdapterWrapper) grid.getAdapter()).getWrappedAdapter();
        assertEquals(2, brands.getNumHeaders());
        assertEquals(2, brands.getCountForHeader(0));
        assertEquals("Borealis", ((TextView) brands.getHeaderView(0, null, grid).findViewById(R.id.tv_grid_item_title))
                .getText().toString());
        // download the bought model
        download("Voyager");
        TestSupport.toasted(ui.getString(R.string.DL_success));
        // Once downloaded, the model gets its own row, so the layout grows to four children and
        // the model is at index 3.
        TestSupport.waitFor(() -> ((LinearLayout) ui.findViewById(R.id.llUiSettingLayoutId)).getChildCount() == 4, 3000);
        assertEquals(ui.getString(R.string.bought), price("Voyager"));
        assertEquals("Voyager", ((TextView) row(3).findViewById(R.id.tvUiCarId)).getText().toString());
        row(3).performClick();
        assertEquals(3, ConfigTools.getConfigValue("mUILogoNumber" + SettingsPath.USER, 0));
        // back home: the car is drawn from the model's pictures
        ui.findViewById(R.id.btnTitleLeft).performClick();
        main.findViewById(R.id.llHomeLayoutId).performClick();
        TestSupport.waitFor(() -> true, 50);
        ForgSmtCarHomeFragment home = home();
        // mCommBgList[0] is a file path; the model's pictures lie in a directory named after it.
        File picture = new File(home.mCommBgList[0]);
        assertTrue(picture.getPath(), picture.isFile());
        assertEquals("Voyager", picture.getParentFile().getName());
        assertNotNull(((ImageView) home.getView().findViewById(R.id.ViewFlipper01)).getDrawable());
    }

    @Test
    public void modelNotBoughtNotUploadedOrNotDownloadedIsRefused() {
        openCarBody();
        // not bought: the store refuses the download
        download("Glide");
        TestSupport.toasted(ui.getString(R.string.Network_error_please_download_again));
        assertEquals(ui.getString(R.string.toBeDownloaded), price("Glide"));
        // The picture directory for a refused model must not exist under the app's external
        // Pictures folder.
        assertFalse(new File(ui.getExternalFilesDir("Pictures"), ".VipModel/Glide").exists());
        // not uploaded yet: nothing to download
        assertEquals(ui.getString(R.string.toBeUploaded), price("AsterX5"));
        assertEquals(View.GONE, downloadButton("AsterX5").getVisibility());
        // bought, listed once the screen shows again, but not downloaded: cannot be chosen
        Purchases.buyModel(TestSupport.server(), SettingsPath.USER, 102);
        // Pausing and then resuming the same activity makes the screen load its list again, which
        // now includes model 102.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(ui);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(ui);
        TestSupport.waitFor(() -> ((LinearLayout) ui.findViewById(R.id.llUiSettingLayoutId)).getChildCount() == 4, 5000);
        assertEquals("Glide", ((TextView) row(3).findViewById(R.id.tvUiCarId)).getText().toString());
        // Earlier toasts are dropped so that the check below sees only the one this click raises.
        ShadowToast.reset();
        row(3).performClick();
        TestSupport.toasted(ui.getString(R.string.pleaseDownloadTheModelFirst));
        // Both the in-memory value and the stored per-user value stay at 0, the value they had
        // before the refused choice.
        assertEquals(0, Constants.mUILogoNumber);
        assertEquals(0, ConfigTools.getConfigValue("mUILogoNumber" + SettingsPath.USER, 0));
    }

    private View row(int i) {
        // getChildAt returns null for an index past the last row, so callers must first wait for
        // the row count.
        return ((LinearLayout) ui.findViewById(R.id.llUiSettingLayoutId)).getChildAt(i);
    }

    private View item(String name) {
        // Only the grid's current child views are searched, so a model scrolled out of view is not
        // found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView t = grid.getChildAt(i).findViewById(R.id.textView_ItemText);
            if (t != null && t.getText().toString().equals(name)) {
                // The name's parent view is taken as the whole cell, which holds the price and the
                // download controls.
                return (View) t.getParent();
            }
        }
        return null;
    }

    private String price(String name) {
        // This throws NullPointerException when item finds no cell for the name.
        return ((TextView) item(name).findViewById(R.id.textViewPriceId)).getText().toString();
    }

    /** The adapter gives the download button the item's position as id. */
    private View downloadButton(String name) {
        // The button is the first child of the cell's fifth child.
        return ((ViewGroup) ((ViewGroup) item(name)).getChildAt(4)).getChildAt(0);
    }

    private void download(String name) {
        // The reset comes before the click, so TestSupport.toasted then checks only the toasts
        // this download raises.
        ShadowToast.reset();
        downloadButton(name).performClick();
    }

    private static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // These events make a drag from y=10 to y=900 at x=100 over 200 ms, a downward pull of 890
        // px on the scroll view.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, 900, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 900, 0));
        // Idling the main looper runs the work the pull posted before the caller's checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ForgSmtCarHomeFragment home() {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof ForgSmtCarHomeFragment) {
                return (ForgSmtCarHomeFragment) f;
            }
        }
        // Failing here stops the test when no home fragment is attached, rather than returning
        // null.
        throw new AssertionError("no home tab");
    }
}
