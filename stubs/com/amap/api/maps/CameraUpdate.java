// Stand-in for AMap's CameraUpdate (3dmap SDK, whose native libraries cannot load under
// Robolectric): a camera change that AMap.moveCamera/animateCamera apply to the current camera.
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class CameraUpdate {
    private final LatLng target;
    private final float zoom;
    private final float zoomBy;

    CameraUpdate(LatLng target, float zoom, float zoomBy) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
    }

    /** A null target keeps the current one; zoomBy steps from the current zoom. */
    CameraPosition applyTo(CameraPosition current) {
        if (target == null) {
            return new CameraPosition(current.target, current.zoom + zoomBy);
        }
        return new CameraPosition(target, zoom);
    }
}
