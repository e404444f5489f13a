// Stand-in for AMap's BitmapDescriptorFactory (3dmap SDK, whose native libraries cannot load under
// Robolectric).
package com.amap.api.maps.model;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }

    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(0);
    }
}
