// Stand-in for AMap's GeocodeSearch (services SDK, part of the AMap SDKs whose native libraries
// cannot load under Robolectric). A reverse query is answered on the main thread, as the SDK does,
// with code 1000 and an address written from the query's own coordinates: there is no address
// service to ask here.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.Locale;

public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    LatLonPoint p = query.getPoint();
                    String address = String.format(Locale.US, "%.6f°%s %.6f°%s",
                            Math.abs(p.getLatitude()), p.getLatitude() < 0 ? "S" : "N",
                            Math.abs(p.getLongitude()), p.getLongitude() < 0 ? "W" : "E");
                    listener.onRegeocodeSearched(
                            new RegeocodeResult(new RegeocodeAddress(address)), 1000);
                }
            }
        });
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int rCode);

        void onGeocodeSearched(GeocodeResult result, int rCode);
    }
}
