// Stand-in for AMap's NaviPara (3dmap SDK, whose native libraries cannot load under Robolectric):
// the target and style handed to the navigation app by AMapUtils.openAMapNavi.
package com.amap.api.maps.model;

public class NaviPara {
    private LatLng targetPoint;
    private int naviStyle;

    public void setTargetPoint(LatLng targetPoint) {
        this.targetPoint = targetPoint;
    }

    public void setNaviStyle(int naviStyle) {
        this.naviStyle = naviStyle;
    }

    public LatLng getTargetPoint() {
        return targetPoint;
    }

    public int getNaviStyle() {
        return naviStyle;
    }
}
