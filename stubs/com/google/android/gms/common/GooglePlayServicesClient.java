// Stand-in for GooglePlayServicesClient of the old Play-services location API (LocationClient,
// which is not served at a version that holds it).
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {

    void connect();

    void disconnect();

    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onDisconnected();
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
