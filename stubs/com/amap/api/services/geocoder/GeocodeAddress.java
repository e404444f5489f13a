// Stand-in for AMap's GeocodeAddress (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric): a place found by a forward search, which the program never makes.
package com.amap.api.services.geocoder;

public class GeocodeAddress {
}
