// Stand-in for AMap's GeocodeResult (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric): the answer to a forward search, which the program never makes.
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {
    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
