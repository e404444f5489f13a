package com.app.smt.utils;

import android.hardware.Camera;

public class CameraCanUseUtils {

    /**
     * Whether the camera can be opened now; false when it is missing, refused or in use.
     */
    public static boolean isCameraCanUse() {
        boolean canUse = true;
        Camera camera = null;
        try {
            camera = Camera.open();
            camera.setParameters(camera.getParameters());
        } catch (Exception e) {
            canUse = false;
        }
        if (camera != null) {
            camera.release();
        }
        return canUse;
    }
}
