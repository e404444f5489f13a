// Stand-in for AMap's LocationSource (3dmap SDK, whose native libraries cannot load under
// Robolectric): what feeds the map's my-location layer.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {

    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
