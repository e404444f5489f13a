// Stand-in for Polyline of the Google Maps Android API v2 of the old Play-services library, which
// is not served at a version that holds these classes: a line on the recording map, with a copy of
// the points its options held when it was added.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public class Polyline {
    private final List<LatLng> points;
    private final int color;

    public Polyline(PolylineOptions options) {
        points = new ArrayList<LatLng>(options.getPoints());
        color = options.getColor();
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public int getColor() {
        return color;
    }
}
