// Stand-in for AMap's LatLngBounds (3dmap SDK, whose native libraries cannot load under
// Robolectric): the box between a south-west and a north-east corner.
package com.amap.api.maps.model;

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
