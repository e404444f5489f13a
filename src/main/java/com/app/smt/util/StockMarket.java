package com.app.smt.util;

import com.app.smt.model.CarItem;

import java.util.Comparator;

/**
 * Orders cars by device id, smallest first, so the first bound car leads and becomes the default
 * one. Numeric ids compare as numbers: "9" comes before "10".
 */
public class StockMarket implements Comparator<CarItem> {

    @Override
    public int compare(CarItem car1, CarItem car2) {
        String id1 = car1.getDev_id();
        String id2 = car2.getDev_id();
        if (id1.length() != id2.length()) {
            return id1.length() - id2.length();
        }
        return id1.compareTo(id2);
    }
}
