// Stand-in for AMap's UiSettings (3dmap SDK, whose native libraries cannot load under
// Robolectric): the map's own controls, recorded only since the stand-in map draws none.
package com.amap.api.maps;

public class UiSettings {
    private boolean scaleControlsEnabled;
    private boolean zoomControlsEnabled = true;

    public void setScaleControlsEnabled(boolean enabled) {
        scaleControlsEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isScaleControlsEnabled() {
        return scaleControlsEnabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
