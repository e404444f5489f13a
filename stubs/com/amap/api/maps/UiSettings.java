// Stand-in for AMap's UiSettings (3dmap SDK, whose native libraries cannot load under
// Robolectric): the map's own controls, which the stand-in map does not draw.
package com.amap.api.maps;

public class UiSettings {

    public void setScaleControlsEnabled(boolean enabled) {
    }

    public void setZoomControlsEnabled(boolean enabled) {
    }
}
