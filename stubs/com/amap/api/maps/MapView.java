// Stand-in for AMap's MapView (3dmap SDK): the served 3dmap 6.0.0 jar renders through native
// libraries that cannot load under Robolectric. This view draws nothing; its AMap records what is
// put on the map. Inflated from layouts, so it has the XML constructor.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private AMap map;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** One map per view, made on first use. */
    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (map != null) {
            map.onTouch(event);
        }
        return true;
    }
}
