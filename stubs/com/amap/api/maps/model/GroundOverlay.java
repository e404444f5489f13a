// Stand-in for AMap's GroundOverlay (3dmap SDK, whose native libraries cannot load under
// Robolectric): an image laid on the map, which the stand-in map does not draw.
package com.amap.api.maps.model;

public class GroundOverlay {
}
