// Stand-in for CameraPosition of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes: where the camera looks and at which
// zoom.
package com.google.android.gms.maps.model;

public class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
