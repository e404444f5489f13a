// Stand-in for LocationClient of the old Play-services location API (LocationClient, which is not
// served at a version that holds it). connect() reports onConnected on the main thread; requested
// updates are fixes from Android's LocationManager (GPS and network for high accuracy, else
// network), stopped after the request's number of updates, on disconnect() or on
// removeLocationUpdates.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Each caller's listener is kept in requests against the platform listener that forwards to it, so
 * a repeat request replaces the old one; a posted onConnected is dropped if disconnect runs first.
 */
public class LocationClient implements GooglePlayServicesClient {
    private final LocationManager locationManager;
    private final ConnectionCallbacks callbacks;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<LocationListener, android.location.LocationListener> requests =
            new HashMap<LocationListener, android.location.LocationListener>();
    private boolean connected;

    /**
     * The failure listener is ignored in this stub; the real client reports a failed connection to
     * it.
     */
    public LocationClient(Context context, ConnectionCallbacks callbacks,
            OnConnectionFailedListener failedListener) {
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        this.callbacks = callbacks;
    }

    @Override
    public void connect() {
        if (connected) {
            return;
        }
        connected = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callbacks.onConnected(null);
                }
            }
        });
    }

    /** Ends the updates; onDisconnected is only for a connection the service drops. */
    @Override
    public void disconnect() {
        connected = false;
        for (android.location.LocationListener forward : requests.values()) {
            locationManager.removeUpdates(forward);
        }
        requests.clear();
    }

    /**
     * There is no connected check here, unlike the real client, which throws IllegalStateException
     * when not connected.
     */
    public void requestLocationUpdates(final LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(listener);
        android.location.LocationListener forward = new android.location.LocationListener() {
            private int left = request.getNumUpdates();

            @Override
            public void onLocationChanged(Location location) {
                if (--left <= 0) {
                    removeLocationUpdates(listener);
                }
                listener.onLocationChanged(location);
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
        requests.put(listener, forward);
        String[] providers = request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, request.getInterval(), 0, forward,
                        Looper.getMainLooper());
            }
        }
    }

    public void removeLocationUpdates(LocationListener listener) {
        android.location.LocationListener forward = requests.remove(listener);
        if (forward != null) {
            locationManager.removeUpdates(forward);
        }
    }
}
