/*
 * Reads the icons table of icon.db read-only, turning each row into an icon in rowid order.
 * isInstalled only checks that the file exists in the databases folder; loadIcons opens the file
 * without checking.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norritec.act_toolbox.character_lcm.CustomIconData;

import java.util.ArrayList;

/**
 * The custom LCD icons in icon.db, copied from res/raw/icon: a name and the 8 row bytes of each.
 */
public class IconDatabase {
    public static final String DB_NAME = "icon.db";

    public static boolean isInstalled(Context context) {
        return context.getDatabasePath(DB_NAME).exists();
    }

    public static ArrayList<CustomIconData> loadIcons(Context context) {
        ArrayList<CustomIconData> icons = new ArrayList<>();
        // Opening read-only does not create the file, so a missing file makes this call throw.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath(DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT name, pattern FROM icons ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                CustomIconData icon = new CustomIconData();
                icon.name = c.getString(0);
                // Replaces the default 8-byte array with the blob as stored, at whatever length
                // the row holds.
                icon.pattern = c.getBlob(1);
                icons.add(icon);
            }
        } finally {
            // Runs after the cursor is closed, including when reading a row throws.
            db.close();
        }
        return icons;
    }
}
