package database;

import android.content.Context;
import android.database.Cursor;

import com.norritec.act_resource.ttlcmos.TTLData;

import java.io.File;

/**
 * The TTL 74 series chips in ttl.db, copied from res/raw/ttl. Its rows read as TTLData, and so do
 * those of cmos.db, which has the same table.
 */
public class TtlDataLoader {
    public static final String DB_NAME = "ttl.db";
    /** part_number, description and pdf_name of every chip, with the rowid as _id. */
    public static final String QUERY = "SELECT rowid AS _id, part_number, description, pdf_name FROM chips ORDER BY part_number";
    static File dbFile;

    public static void init(Context context) {
        dbFile = context.getDatabasePath(DB_NAME);
    }

    public static boolean needsCopy(Context context) {
        return !dbFile.exists();
    }

    public static TTLData fromCursor(Context context, Cursor cursor) {
        TTLData data = new TTLData();
        data.partNumber = cursor.getString(cursor.getColumnIndexOrThrow("part_number"));
        data.description = cursor.getString(cursor.getColumnIndexOrThrow("description"));
        data.pdfName = cursor.getString(cursor.getColumnIndexOrThrow("pdf_name"));
        return data;
    }
}
