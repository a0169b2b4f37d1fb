package app.util;

import android.content.Context;

/**
 * Booleans in the "pref" preferences.
 */
public class PrefsHelper {
    static final String PREF_NAME = "pref";

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).getBoolean(key, defValue);
    }

    public static void putBoolean2(Context context, String key, boolean value) {
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }
}
