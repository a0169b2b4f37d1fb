package database;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.util.AssetCopier;

/**
 * Copies database files into the app's databases folder.
 */
public class DbFileHelper {
    public static final int RESTORE_OK = 0;
    public static final int RESTORE_NO_FILE = 1;
    public static final int RESTORE_COPY_FAILED = 2;

    public static boolean copyFromRaw(Context context, int rawId, String dbName) {
        return AssetCopier.copyStream(context.getResources().openRawResource(rawId),
                context.getDatabasePath(dbName).getPath());
    }

    /**
     * Copies the database file at path into the databases folder under its file name.
     */
    public static int restoreFrom(Context context, String path) {
        File src = new File(path);
        if (!src.isFile()) return RESTORE_NO_FILE;
        try {
            boolean done = AssetCopier.copyStream(new FileInputStream(src), context.getDatabasePath(src.getName()).getPath());
            return done ? RESTORE_OK : RESTORE_COPY_FAILED;
        } catch (FileNotFoundException e) {
            return RESTORE_NO_FILE;
        }
    }
}
