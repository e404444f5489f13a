// Stand-in for VisibleRegion of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes: the part of the map the view shows.
package com.google.android.gms.maps.model;

public class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
