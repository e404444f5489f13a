// Stand-in for BitmapDescriptor of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes: names a marker's image by its
// drawable resource id.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    // For checks; the map draws nothing. Resource id 0: a bitmap or the default marker.
    public int getResourceId() {
        return resourceId;
    }
}
