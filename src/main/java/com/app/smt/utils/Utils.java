package com.app.smt.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.app.smt.listener.MyListCallBack;
import com.app.smt.model.CarBrandBean;
import com.app.smt.model.Contact;
import com.app.smt.util.EventID;
import com.app.smt.view.ContactComparator;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class Utils {

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Groups the brands by their initial, A to Z, with other initials last. Each group is a
     * header row whose name is its letter, then the group's brands in the order given. The
     * letters go to the callback as the second list.
     */
    public static void handleContact(List<CarBrandBean.ResultBean> list, MyListCallBack callBack) {
        List<HashMap<String, String>> brands = new ArrayList<>();
        for (CarBrandBean.ResultBean bean : list) {
            HashMap<String, String> brand = new HashMap<>();
            brand.put("name", bean.getInitial());
            brand.put("brand", bean.getName());
            brand.put("logo", bean.getLogo());
            brand.put("id", bean.getId());
            brands.add(brand);
        }
        Collections.sort(brands, new ContactComparator());

        List<Contact> contacts = new ArrayList<>();
        List<String> characters = new ArrayList<>();
        for (HashMap<String, String> brand : brands) {
            String character = String.valueOf(brand.get("name").charAt(0)).toUpperCase();
            if (!characters.contains(character)) {
                characters.add(character);
                contacts.add(new Contact(character, "", EventID.ITEM_TYPE.ITEM_TYPE_CHARACTER.ordinal()));
            }
            contacts.add(new Contact(brand.get("brand"), brand.get("logo"),
                    EventID.ITEM_TYPE.ITEM_TYPE_CONTACT.ordinal(), brand.get("id")));
        }
        callBack.onResponseList(contacts, characters);
    }

    /**
     * The fixed hot brands shown above the list, each with its brand id and the logo the brand
     * service keeps for it.
     */
    public static List<Contact> getHotBrandsList() {
        String[][] hotBrands = {{"Aster", "1"}, {"Borealis", "2"}, {"Cygnus", "3"}};
        List<Contact> list = new ArrayList<>();
        for (String[] brand : hotBrands) {
            list.add(new Contact(brand[0], Constants.SERVER_ROOT + "/img/brand_" + brand[1] + ".png",
                    EventID.ITEM_TYPE.ITEM_TYPE_HOT_BRANDS.ordinal(), brand[1]));
        }
        return list;
    }

    /**
     * This install's id without "-" and spaces.
     */
    public static String getDevID(Context context) {
        return UniversalID.getUniversalID(context).replaceAll("-", "").replaceAll(" ", "");
    }

    /**
     * Whether the status last received over Bluetooth (config bleDataTime) is newer than the
     * server's receive time ("yyyy-MM-dd HH:mm:ss"). False when either is missing.
     */
    public static boolean getRececeTime(String recvTime) {
        if (recvTime == null) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return format.parse(ConfigTools.getConfigValue("bleDataTime", "")).after(format.parse(recvTime));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * Hex text to bytes, two digits a byte, either case: "0aFF" gives {0x0A, 0xFF}. A null or
     * empty text gives null; an odd last digit is dropped.
     */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null || hex.length() == 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) (Character.digit(hex.charAt(i * 2), 16) << 4
                    | Character.digit(hex.charAt(i * 2 + 1), 16));
        }
        return bytes;
    }

    /**
     * The text whose bytes the hex spells, one char a byte.
     */
    public static String hexStringToString(String hex) {
        byte[] bytes = hexString2Bytes(hex);
        return bytes == null ? "" : new String(bytes, StandardCharsets.ISO_8859_1);
    }

    /**
     * Upper-case hex tokens separated by single spaces: {0x0A, 0xFF} gives "0A FF".
     */
    public static String bytesToStringByte(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * Upper-case hex without separators: {0x0A, 0xFF} gives "0AFF".
     */
    public static String bytesToString(byte[] data) {
        return bytesToStringByte(data).replaceAll(" ", "");
    }

    /**
     * Swaps each even-placed token with the odd one after it: "01 02 03 04 05" gives
     * "02 01 04 03 05". The key frame from the car's Bluetooth device is read back this way.
     */
    public static String arrayParityConversion(String data) {
        String[] tokens = data.trim().split(" +");
        for (int i = 0; i + 1 < tokens.length; i += 2) {
            String even = tokens[i];
            tokens[i] = tokens[i + 1];
            tokens[i + 1] = even;
        }
        return TextUtils.join(" ", tokens);
    }

    /**
     * The frame written to the car's Bluetooth device for an encrypted command: "$CMD," then
     * the cipher text as hex.
     */
    public static String encryptedInstructions(String data) {
        return "$CMD," + data;
    }
}
