// Stand-in for MapView of the Google Maps Android API v2 of the old Play-services library, which is
// not served at a version that holds these classes. This view draws nothing; its GoogleMap records
// what is put on the map. getMap() is never null (the real one's is null while Play services are
// missing). Inflated from layouts, so it has the XML constructor.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private GoogleMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One map per view, made on first use. */
    public GoogleMap getMap() {
        if (map == null) {
            map = new GoogleMap(this);
        }
        return map;
    }

    // Lifecycle calls: there is no renderer to create, pause, save or free.
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onDestroy() {
    }
}
