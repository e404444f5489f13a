// Stand-in for MapsInitializer of the Google Maps Android API v2 of the old Play-services library,
// which is not served at a version that holds these classes. The real one readies the factories for
// the map renderer; the stand-in map has none.
package com.google.android.gms.maps;

import android.content.Context;

public class MapsInitializer {

    public static void initialize(Context context) {
    }
}
