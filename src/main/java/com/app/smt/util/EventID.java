package com.app.smt.util;

public class EventID {

    /**
     * Row types of the brand list; the ordinal is the RecyclerView view type.
     */
    public enum ITEM_TYPE {
        /** a letter header */
        ITEM_TYPE_CHARACTER,
        /** the hot brands block */
        ITEM_TYPE_HOT_BRANDS,
        /** one brand */
        ITEM_TYPE_CONTACT
    }
}
