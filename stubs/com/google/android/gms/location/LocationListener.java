// Stand-in for the LocationListener of the old Play-services location API (LocationClient, which is
// not served at a version that holds it).
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

    void onLocationChanged(Location location);
}
