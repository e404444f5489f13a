// Stand-in for AMap's Projection (3dmap SDK, whose native libraries cannot load under Robolectric):
// the ground a view of the map's size shows around a centre at a zoom, in Web Mercator with
// 256-dp tiles, as the map would draw it.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        CameraPosition camera = map.getCameraPosition();
        return new VisibleRegion(getMapBounds(camera.target, camera.zoom));
    }

    public LatLngBounds getMapBounds(LatLng center, float zoom) {
        double worldPx = worldPx(zoom);
        double halfW = map.getWidthPx() / 2.0 / worldPx;
        double halfH = map.getHeightPx() / 2.0 / worldPx;
        double x = lngToX(center.longitude);
        double y = latToY(center.latitude);
        double west = halfW >= 0.5 ? -180 : xToLng(x - halfW);
        double east = halfW >= 0.5 ? 180 : xToLng(x + halfW);
        return new LatLngBounds(new LatLng(yToLat(Math.min(1, y + halfH)), west),
                new LatLng(yToLat(Math.max(0, y - halfH)), east));
    }

    /** Where the point is drawn in the view, in pixels from its top left. */
    public Point toScreenLocation(LatLng point) {
        CameraPosition camera = map.getCameraPosition();
        double worldPx = worldPx(camera.zoom);
        double dx = lngToX(point.longitude) - lngToX(camera.target.longitude);
        dx -= Math.rint(dx);
        double dy = latToY(point.latitude) - latToY(camera.target.latitude);
        return new Point((int) Math.round(map.getWidthPx() / 2.0 + dx * worldPx),
                (int) Math.round(map.getHeightPx() / 2.0 + dy * worldPx));
    }

    private double worldPx(float zoom) {
        return 256 * map.getDensity() * Math.pow(2, zoom);
    }

    private static double lngToX(double lng) {
        return (lng + 180) / 360;
    }

    private static double latToY(double lat) {
        double r = Math.toRadians(lat);
        return (1 - Math.log(Math.tan(r) + 1 / Math.cos(r)) / Math.PI) / 2;
    }

    private static double xToLng(double x) {
        return ((x % 1) + 1) % 1 * 360 - 180;
    }

    private static double yToLat(double y) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
    }
}
