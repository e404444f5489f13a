// Stand-in for AMap's CameraPosition (3dmap SDK, whose native libraries cannot load under
// Robolectric): where the camera looks and at which zoom.
package com.amap.api.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
