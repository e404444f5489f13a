// Stand-in for AMap's GroundOverlayOptions (3dmap SDK, whose native libraries cannot load under
// Robolectric): an image laid on the ground at a point, its size in metres. The stand-in map draws
// no overlay, so nothing is kept.
package com.amap.api.maps.model;

public class GroundOverlayOptions {

    public GroundOverlayOptions anchor(float u, float v) {
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        return this;
    }

    public GroundOverlayOptions position(LatLng position, float width, float height) {
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        return this;
    }
}
