package com.app.smt.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * One id for this install: a random UUID made on first use and kept in its own preferences file.
 */
public class UniversalID {

    private static final String PREFS_NAME = "universal_id";
    private static final String KEY_ID = "id";

    public static synchronized String getUniversalID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_ID, id).commit();
        }
        return id;
    }
}
