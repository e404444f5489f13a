// Stand-in for CameraUpdate of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes: a camera change that
// GoogleMap.moveCamera/animateCamera apply.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class CameraUpdate {
    private final CameraPosition position;

    CameraUpdate(LatLng target, float zoom) {
        position = new CameraPosition(target, zoom);
    }

    CameraPosition getPosition() {
        return position;
    }
}
