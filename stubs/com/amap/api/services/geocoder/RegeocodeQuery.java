// Stand-in for AMap's RegeocodeQuery (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric): a reverse-geocoding question about one point.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    private final LatLonPoint point;

    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }
}
