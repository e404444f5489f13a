// Stand-in for AMap's AMapLocationClient (location SDK): Maven Central serves location 4.0.0, but
// it needs native libraries that cannot load under Robolectric. This client takes its fixes from
// Android's LocationManager (GPS and network, the high-accuracy mode) and hands them on, on the main
// thread, as AMapLocation with the SDK's error codes (12 no permission, 15 mock fix refused).
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Locale;

public class AMapLocationClient {
    private final LocationManager locationManager;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public AMapLocationClient(Context context) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    /** Starting again restarts with the current option. */
    public void startLocation() {
        locationManager.removeUpdates(fixes);
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, option.getInterval(), 0, fixes,
                            Looper.getMainLooper());
                }
            }
        } catch (SecurityException e) {
            report(error(12, "No location permission"));
        }
    }

    public void stopLocation() {
        locationManager.removeUpdates(fixes);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void deliver(Location fix) {
        if (option.isOnceLocation()) {
            stopLocation();
        }
        if (!option.isMockEnable() && fix.isFromMockProvider()) {
            report(error(15, "Mock location refused"));
            return;
        }
        AMapLocation location = new AMapLocation(fix);
        if (option.isNeedAddress()) {
            // The address is written from the coordinates (no address service here), without a comma:
            // the location screen puts it into a comma list.
            Bundle extras = location.getExtras() != null ? location.getExtras() : new Bundle();
            extras.putString("desc", String.format(Locale.US, "%.6f°%s %.6f°%s",
                    Math.abs(fix.getLatitude()), fix.getLatitude() < 0 ? "S" : "N",
                    Math.abs(fix.getLongitude()), fix.getLongitude() < 0 ? "W" : "E"));
            location.setExtras(extras);
        }
        report(location);
    }

    private AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("lbs");
        location.setError(code, info);
        return location;
    }

    private void report(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }
}
