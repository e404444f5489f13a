package com.app.smt.device;

import static com.app.smt.TestSupport.api;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.app.smt.TestSupport;
import com.app.smt.forg.CarKeyAddDeviceActivity;
import com.app.smt.generations4g.Carlist;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.utils.ConfigTools;
import com.app.smt.utils.Constants;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the device, key and key-settings tests share: a logged-in account, the next screen, finding views. */
final class Devices {

    private Devices() {
    }

    /**
     * A fresh stand-in server and an account holding the given devices (IMEI or SN), logged in as the
     * login screen leaves it (the token in the config); the program's current-device values cleared;
     * the camera allowed.
     */
    static String loggedIn(String... devices) {
        TestSupport.freshServer();
        String token = TestSupport.account("13800138000", "secret1");
        for (String d : devices) {
            TestSupport.bind(token, d);
        }
        ConfigTools.getSharedPreferences(RuntimeEnvironment.getApplication());
        ConfigTools.setConfigValue("token", token);
        // granted before, so device management does not ask for it
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Constants.CAR_ID = "";
        Constants.CAR_NUM = "";
        Constants.Dev_SN = "";
        Constants.CAR_KEY_ID = "";
        Constants.mCarDetailStype = false;
        Constants.meditSaveStype = false;
        Constants.medit = 0;
        Carlist.isCarinof = false;
        CarKeyAddDeviceActivity.isCarinof = false;
        ShadowToast.reset();
        // screens of an earlier test's application stay registered otherwise
        MessageManager.getClientList().clear();
        return token;
    }

    /** Binds the key to the car through the server, as the car list's bind does. */
    static void bindKey(String token, String carSn, String keySn) {
        String stamp = api(token, "device_match", "src_imei", carSn, "dst_imei", keySn).get("timestamp").getAsString();
        api(token, "query_device_bind_result", "timestamp", stamp);
    }

    /** The SNs of the account's devices, as the server lists them. */
    static String owned(String token) {
        StringBuilder sb = new StringBuilder();
        JsonElement data = api(token, "query_car_list").get("data");
        if (!data.isJsonNull()) {
            for (JsonElement d : data.getAsJsonArray()) {
                sb.append(sb.length() > 0 ? "," : "").append(d.getAsJsonObject().get("dev_SN").getAsString());
            }
        }
        return sb.toString();
    }

    /** A device's detail as query_Additional returns it. */
    static JsonObject detail(String token, String devId) {
        return api(token, "query_Additional", "dev_id", devId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** A device's settings as query_dev_status returns them. */
    static JsonObject settings(String token, String devId) {
        return api(token, "query_dev_status", "dev_id", devId).getAsJsonArray("data").get(0).getAsJsonObject();
    }

    /** Waits until the screen has asked for another one. */
    static void awaitStart(Activity from) {
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null, 5000);
    }

    /** The shown view with this text, or the nearest ancestor that takes clicks; null if none. */
    static View text(View root, String text) {
        if (root.isShown() && root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            View v = root;
            while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
                v = (View) v.getParent();
            }
            return v;
        }
        if (root.isShown() && root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the shown view with this text, waiting for it first. */
    static void click(Activity a, String text) {
        TestSupport.waitFor(() -> text(a.getWindow().getDecorView(), text) != null, 5000);
        text(a.getWindow().getDecorView(), text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's row at this position, once the list has that many rows. */
    static View row(ListView list, int position) {
        TestSupport.waitFor(() -> list.getChildCount() > position, 5000);
        return list.getChildAt(position);
    }

    static void type(Object in, int id, String text) {
        ((TextView) TestSupport.view(in).findViewById(id)).setText(text);
    }
}
