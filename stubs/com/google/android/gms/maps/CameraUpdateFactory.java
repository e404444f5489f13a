// Stand-in for CameraUpdateFactory of the Google Maps Android API v2 of the old Play-services
// library, which is not served at a version that holds these classes.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(target, zoom);
    }
}
