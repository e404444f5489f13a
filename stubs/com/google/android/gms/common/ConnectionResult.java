// Stand-in for ConnectionResult of the old Play-services location API (LocationClient, which is not
// served at a version that holds it): why a connection failed. The stand-in client's connection
// cannot fail.
package com.google.android.gms.common;

public class ConnectionResult {
}
