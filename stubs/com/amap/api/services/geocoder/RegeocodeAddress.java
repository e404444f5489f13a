// Stand-in for AMap's RegeocodeAddress (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric): the answer to a reverse-geocoding query.
package com.amap.api.services.geocoder;

public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
