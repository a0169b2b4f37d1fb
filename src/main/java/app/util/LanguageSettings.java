/*
 * Switches the JVM default locale and the activity's resource configuration to the given language
 * and country, so later string lookups use them.
 */
package app.util;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Applies a language to the app's default locale and to the activity's resources.
 */
public class LanguageSettings {
    Activity activity;

    public LanguageSettings(Activity activity) {
        this.activity = activity;
    }

    public void applyLocale(String lang, String country) {
        Locale locale = new Locale(lang, country);
        Locale.setDefault(locale);
        Resources res = activity.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        // Text already set on views stays as it is until it is set again.
        res.updateConfiguration(config, res.getDisplayMetrics());
    }
}
