// Stand-in for AMap's BitmapDescriptor (3dmap SDK, whose native libraries cannot load under
// Robolectric): names the image of a marker or overlay by its drawable resource id.
package com.amap.api.maps.model;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    /** The drawable resource id, 0 for the default marker. For checks; the map draws nothing. */
    public int getResourceId() {
        return resourceId;
    }
}
