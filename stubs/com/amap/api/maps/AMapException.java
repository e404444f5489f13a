// Stand-in for AMap's AMapException (3dmap SDK, whose native libraries cannot load under
// Robolectric): thrown when the AMap app is missing for navigation.
package com.amap.api.maps;

public class AMapException extends Exception {

    public AMapException(String message) {
        super(message);
    }
}
