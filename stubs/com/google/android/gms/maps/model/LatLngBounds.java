// Stand-in for LatLngBounds of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes: the box between a south-west and a
// north-east corner.
package com.google.android.gms.maps.model;

public class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public boolean contains(LatLng point) {
        boolean inLng = southwest.longitude <= northeast.longitude
                ? point.longitude >= southwest.longitude && point.longitude <= northeast.longitude
                : point.longitude >= southwest.longitude || point.longitude <= northeast.longitude;
        return inLng && point.latitude >= southwest.latitude && point.latitude <= northeast.latitude;
    }
}
