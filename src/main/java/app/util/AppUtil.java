package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppUtil {
    static final String KEY_RATE_COUNT = "RATE_COUNT";
    /** The rate question comes on this start; answered OK, it never comes back. */
    static final int RATE_AFTER_STARTS = 10;

    /**
     * Counts the starts in the "pref" preferences and is true on the start the question is due.
     */
    public static boolean shouldShowRateDialog(Context context) {
        SharedPreferences pref = PrefsHelper.prefs(context);
        int count = pref.getInt(KEY_RATE_COUNT, 0) + 1;
        pref.edit().putInt(KEY_RATE_COUNT, count).commit();
        return count == RATE_AFTER_STARTS;
    }

    /**
     * Puts the question off for another round of starts.
     */
    public static void onRateDialogCancelled(Context context) {
        PrefsHelper.prefs(context).edit().putInt(KEY_RATE_COUNT, 0).commit();
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
