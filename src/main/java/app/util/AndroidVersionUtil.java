package app.util;

import android.content.Context;
import android.os.Build;

public class AndroidVersionUtil {

    /**
     * The Android release as a number of major and minor version: 7.0 for "7.0", 7.1 for
     * "7.1.1", 14.0 for "14".
     */
    public static double getVersion(Context context) {
        String[] parts = Build.VERSION.RELEASE.split("\\.");
        String minor = parts.length > 1 ? parts[1] : "0";
        return Double.parseDouble(parts[0] + "." + minor);
    }
}
