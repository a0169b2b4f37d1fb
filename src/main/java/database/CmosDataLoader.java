package database;

import android.content.Context;

import java.io.File;

/**
 * The CMOS 4000 series chips in cmos.db, copied from res/raw/cmos_4000; rows read with
 * TtlDataLoader.fromCursor.
 */
public class CmosDataLoader {
    public static final String DB_NAME = "cmos.db";
    static File dbFile;

    public static void init(Context context) {
        dbFile = context.getDatabasePath(DB_NAME);
    }

    public static boolean needsCopy(Context context) {
        return !dbFile.exists();
    }
}
