package com.app.smt.util;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app speaks Simplified Chinese on a mainland-Chinese system and English everywhere else (Hong
 * Kong, Taiwan and Macau included), the same rule that picks Constants.LOCALE_LANGUAGE "CN" or
 * "EN".
 */
public class MultiLanguageUtil {

    /**
     * Sets the app language on the context's resources and returns a context that uses it.
     */
    public static Context setLocal(Context context) {
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        Locale system = configuration.locale;
        Locale locale = Locale.ENGLISH;
        if ("zh".equals(system.getLanguage()) && !"HK".equals(system.getCountry())
                && !"TW".equals(system.getCountry()) && !"MO".equals(system.getCountry())) {
            locale = Locale.SIMPLIFIED_CHINESE;
        }
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context.createConfigurationContext(configuration);
    }
}
