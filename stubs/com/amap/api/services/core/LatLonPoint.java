// Stand-in for AMap's LatLonPoint (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric): a point given to the search services.
package com.amap.api.services.core;

public class LatLonPoint {
    private final double latitude;
    private final double longitude;

    public LatLonPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
