// Stand-in for AMap's GroundOverlay (3dmap SDK, whose native libraries cannot load under
// Robolectric): an image the recording map holds, as its options gave it.
package com.amap.api.maps.model;

public class GroundOverlay {
    private final GroundOverlayOptions options;

    public GroundOverlay(GroundOverlayOptions options) {
        this.options = options;
    }

    /** What the overlay was added with. For checks; the map draws nothing. */
    public GroundOverlayOptions getOptions() {
        return options;
    }
}
