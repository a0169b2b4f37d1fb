/*
 * Thin file helpers over java.io.File and Environment; scanMediaFile hands its one path to
 * FileUtils.refreshFiles.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

    public static boolean fileExists(String path) {
        return new File(path).exists();
    }

    public static boolean createFolder(String path) {
        // mkdirs returns false when the folder already exists, so false does not mean the folder
        // is missing.
        return new File(path).mkdirs();
    }

    public static void scanMediaFile(Context context, String path) {
        FileUtils.refreshFiles(context, new String[]{path});
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Makes the folder, given relative to the external storage root.
     */
    public static boolean createExternalFolder(String folder) {
        return new File(Environment.getExternalStorageDirectory(), folder).mkdirs();
    }
}
