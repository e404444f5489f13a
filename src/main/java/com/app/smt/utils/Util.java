package com.app.smt.utils;

public class Util {

    /** Screen size in pixels, as the home screen measured it. */
    private static int currHeight;
    private static int currWidth;

    /**
     * Ends the app's process.
     */
    public static void KillApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * A stored MAC in the "AA:BB:CC:DD:EE:FF" form BluetoothDevice.getAddress() uses, whether it
     * was stored with or without separators: "aabbccddeeff" gives "AA:BB:CC:DD:EE:FF".
     */
    public static String getMacaddres(String mac) {
        String hex = mac.replaceAll("[^0-9A-Fa-f]", "").toUpperCase();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 2 <= hex.length(); i += 2) {
            if (sb.length() > 0) {
                sb.append(':');
            }
            sb.append(hex, i, i + 2);
        }
        return sb.toString();
    }

    public static void setCurrHeight(int height) {
        currHeight = height;
    }

    public static void setCurrWidth(int width) {
        currWidth = width;
    }
}
