// Stand-in for AMap's AMapUtils (3dmap SDK, whose native libraries cannot load under Robolectric):
// navigation is handed to the AMap app by its URI scheme, as the SDK does; without that app it throws.
package com.amap.api.maps;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.NaviPara;

public class AMapUtils {
    private static final String AMAP_PACKAGE = "com.autonavi.minimap";

    /** dev=0: the target is already in the map's (GCJ-02) coordinates. */
    public static void openAMapNavi(NaviPara para, Context context) throws AMapException {
        LatLng target = para.getTargetPoint();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("androidamap://navi?sourceApplication="
                + context.getPackageName() + "&lat=" + target.latitude + "&lon=" + target.longitude
                + "&dev=0&style=" + para.getNaviStyle()));
        intent.setPackage(AMAP_PACKAGE);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            throw new AMapException("The AMap app is not installed");
        }
        context.startActivity(intent);
    }

    /** Opens the AMap app's page in the app store. */
    public static void getLatestAMapApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + AMAP_PACKAGE));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
