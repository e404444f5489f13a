/*
 * Stand-in for the address service behind Android's Geocoder, which the host lacks: a Robolectric
 * shadow that answers an address written from the point (the Google map screen's address lookup).
 */
package com.app.smt.location;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

@Implements(Geocoder.class)
public class ShadowCoordinateGeocoder {

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.US);
        a.setAddressLine(0, String.format(Locale.US, "%.4f %.4f", latitude, longitude));
        return Collections.singletonList(a);
    }
}
