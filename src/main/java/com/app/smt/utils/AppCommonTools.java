/*
 * Joins the device ids of the selected cars into one comma-separated string, and logs that string.
 */
package com.app.smt.utils;

import com.app.smt.model.CarItem;

import java.util.List;

public class AppCommonTools {

    private static final String TAG = "AppCommonTools";

    /**
     * 获得所选汽车ID，以逗号分隔
     */
    public static String getSelectedCarCodes(List<CarItem> selectedCars) {
        StringBuilder temStr = new StringBuilder();

        try {
            if (selectedCars.size() != 0) {

                for (CarItem carItem : selectedCars) {
                    // A comma goes before every id but the first, so ids 5 and 9 give "5,9"; an
                    // empty or null list gives "".
                    if (temStr.length() > 0) {
                        temStr.append(",").append(carItem.getDev_id());
                    } else {
                        temStr.append(carItem.getDev_id());
                    }
                }
            }
        } catch (Exception e) {
        }
        LogUtil.logD(TAG, "getSelectedCarCodes` temStr is :" + temStr);
        return temStr.toString();
    }
}
