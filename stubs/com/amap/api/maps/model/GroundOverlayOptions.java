// Stand-in for AMap's GroundOverlayOptions (3dmap SDK, whose native libraries cannot load under
// Robolectric): an image laid on the ground at a point, its size in metres.
package com.amap.api.maps.model;

public class GroundOverlayOptions {
    private float anchorU = 0.5f;
    private float anchorV = 0.5f;
    private float transparency;
    private BitmapDescriptor image;
    private LatLng position;
    private float width;
    private float height;
    private boolean visible = true;

    public GroundOverlayOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public GroundOverlayOptions transparency(float transparency) {
        this.transparency = transparency;
        return this;
    }

    public GroundOverlayOptions image(BitmapDescriptor image) {
        this.image = image;
        return this;
    }

    public GroundOverlayOptions position(LatLng position, float width, float height) {
        this.position = position;
        this.width = width;
        this.height = height;
        return this;
    }

    public GroundOverlayOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public float getTransparency() {
        return transparency;
    }

    public BitmapDescriptor getImage() {
        return image;
    }

    public LatLng getLocation() {
        return position;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public boolean isVisible() {
        return visible;
    }
}
