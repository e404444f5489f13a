// Stand-in for BitmapDescriptor of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes: names a marker's image, a drawable
// resource id or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    // For checks; the map draws nothing. Resource id 0 and no bitmap: the default marker.
    public int getResourceId() {
        return resourceId;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
