// Stand-in for Projection of the Google Maps Android API v2 of the old Play-services library, which
// is not served at a version that holds these classes: the ground the view shows around the camera,
// in Web Mercator with 256-dp tiles, as the map would draw it.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        double worldPx = 256 * map.getDensity() * Math.pow(2, camera.zoom);
        double halfW = map.getWidthPx() / 2.0 / worldPx;
        double halfH = map.getHeightPx() / 2.0 / worldPx;
        double x = (camera.target.longitude + 180) / 360;
        double r = Math.toRadians(camera.target.latitude);
        double y = (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
        double west = halfW >= 0.5 ? -180 : xToLng(x - halfW);
        double east = halfW >= 0.5 ? 180 : xToLng(x + halfW);
        return new VisibleRegion(new LatLngBounds(new LatLng(yToLat(Math.min(1, y + halfH)), west),
                new LatLng(yToLat(Math.max(0, y - halfH)), east)));
    }

    private static double xToLng(double x) {
        return ((x % 1) + 1) % 1 * 360 - 180;
    }

    private static double yToLat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
