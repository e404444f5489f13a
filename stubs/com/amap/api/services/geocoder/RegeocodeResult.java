// Stand-in for AMap's RegeocodeResult (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric).
package com.amap.api.services.geocoder;

public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
