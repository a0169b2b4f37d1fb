/*
 * Copies bytes from app assets or any stream into files, and moves text lines between files and
 * lists as UTF-8. copyAsset and copyStream share copy for the byte loop. Every method logs an
 * IOException under the tag workshop, and the copy methods return false instead of throwing.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;

/**
 * Copies assets and streams into files, and reads and writes text files line by line.
 */
public class AssetCopier {

    public static boolean copyAsset(Context context, String asset, String out) {
        try {
            return copyStream(context.getAssets().open(asset), out);
        } catch (IOException e) {
            Log.e("workshop", "copyAsset " + asset + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Writes the stream into the file at out, making its folder first, and closes the stream.
     */
    public static boolean copyStream(InputStream in, String out) {
        File file = new File(out);
        File parent = file.getParentFile();
        // A bare file name has no parent. A false result from mkdirs, which also happens when the
        // folder already exists, is ignored.
        if (parent != null) parent.mkdirs();
        // Declaring in as a resource makes the try close the caller's stream too.
        try (InputStream is = in; OutputStream os = new FileOutputStream(file)) {
            copy(is, os);
            return true;
        } catch (IOException e) {
            Log.e("workshop", "copy to " + out + ": " + e.getMessage());
            return false;
        }
    }

    /**
     * Copies what is left of in into out, and closes neither.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buf = new byte[8192];
        int n;
        // read returns -1 at the end of the stream, which ends the loop.
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
    }

    /**
     * Appends to lines without clearing it first; on a read error, the lines read so far stay in
     * the list.
     */
    public static void readLinesFromFile(Context context, ArrayList lines, String path) {
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } catch (IOException e) {
            Log.e("workshop", "read " + path + ": " + e.getMessage());
        }
    }

    /**
     * Overwrites the file and ends every line with a newline, the last one included. Each element
     * is written through its string form.
     */
    public static void writeLinesToFile(Context context, ArrayList lines, String path) {
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(path), "UTF-8")) {
            for (Object line : lines) {
                writer.write(line + "\n");
            }
        } catch (IOException e) {
            Log.e("workshop", "write " + path + ": " + e.getMessage());
        }
    }
}
