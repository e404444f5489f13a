// Stand-in for AMap's VisibleRegion (3dmap SDK, whose native libraries cannot load under
// Robolectric): the part of the map the view shows.
package com.amap.api.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
