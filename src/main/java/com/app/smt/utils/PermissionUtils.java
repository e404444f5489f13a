package com.app.smt.utils;

import android.Manifest;

/**
 * The runtime permissions each feature asks for together.
 */
public class PermissionUtils {

    public static String[] cameraPermissions = {Manifest.permission.CAMERA};

    /** Bluetooth scanning needs location. */
    public static String[] LocationPermissions = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    public static String[] readAndWriteFilesPermissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
