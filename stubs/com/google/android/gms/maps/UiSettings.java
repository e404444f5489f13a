// Stand-in for UiSettings of the Google Maps Android API v2 of the old Play-services library, which
// is not served at a version that holds these classes: the map's own controls, which the stand-in
// map does not draw.
package com.google.android.gms.maps;

public class UiSettings {

    public void setCompassEnabled(boolean enabled) {
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
    }
}
