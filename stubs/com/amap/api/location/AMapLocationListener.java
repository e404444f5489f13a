// Stand-in for AMap's AMapLocationListener (location SDK): the served location 4.0.0 jar needs
// native libraries that cannot load under Robolectric.
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
