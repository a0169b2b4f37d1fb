/*
 * Reads and writes booleans in the private preferences file named pref. putBoolean uses commit,
 * which writes to disk before returning, and its result is ignored.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Booleans in the "pref" preferences.
 */
public class PrefsHelper {
    static final String PREF_NAME = "pref";

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).commit();
    }
}
