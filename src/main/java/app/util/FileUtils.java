/*
 * File and app helpers: parsing paths and names, opening a file in another app through a
 * FileProvider URI, zipping files, checking assets, starting an email and reporting version and
 * device details. getFileName feeds getExtension, which feeds the MIME lookup in openFile, and
 * zipFiles reuses AssetCopier.copy for the bytes.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FileUtils {

    /**
     * Path of an app file relative to the private folder.
     */
    public static String resolvePath(String path) {
        // Strips every leading slash: "//docs/a.html" becomes "docs/a.html".
        return path.replaceFirst("^/+", "");
    }

    /**
     * Opens the file in a viewer of its MIME type, through this app's FileProvider.
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path).toLowerCase());
        // The authority is the package name plus .fileprovider. getUriForFile throws
        // IllegalArgumentException when the file lies outside the provider's configured paths.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime != null ? mime : "*/*");
        // The read grant lets the viewer open the content URI, and NEW_TASK lets a context that is
        // not an activity start it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void refreshFiles(Context context, String[] paths) {
        MediaScannerConnection.scanFile(context, paths, null, null);
    }

    /**
     * Packs the files into out_zip, each under its file name.
     */
    public static boolean zipFiles(Context context, ArrayList<String> files, String out_zip) {
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out_zip))) {
            for (String path : files) {
                // Entries use only the file name, so two paths ending in the same name make
                // putNextEntry throw a ZipException, and the method returns false.
                zos.putNextEntry(new ZipEntry(getFileName(path)));
                try (InputStream in = new FileInputStream(path)) {
                    AssetCopier.copy(in, zos);
                }
                zos.closeEntry();
            }
            return true;
        } catch (IOException e) {
            Log.e("workshop", "zip " + out_zip + ": " + e.getMessage());
            return false;
        }
    }

    public static String getFileName(String path) {
        // Without a slash, lastIndexOf returns -1, so the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The text after the last dot of the file name, or "" when it has none.
     */
    public static String getExtension(String path) {
        String name = getFileName(path);
        // The dot is searched for in the file name only: "dir.v2/file" gives "" and "a.tar.gz"
        // gives "gz".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * True when the asset is in the app.
     */
    public static boolean exists(Context context, String asset) {
        // Opening the asset is the test, and the try closes the stream at once.
        try (InputStream in = context.getAssets().open(asset)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void sendEmail(Context context, String[] to, String text, String subject) {
        // The mailto: data limits the chooser to email apps; startActivity throws
        // ActivityNotFoundException when none is installed.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(intent);
    }

    /**
     * This app's version name, or "" when the package manager doesn't know the package.
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceInfo(Context context) {
        // Three lines, each ending in a newline.
        return "Model: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "Android: " + Build.VERSION.RELEASE + "\n"
                + "App version: " + getVersionName(context) + "\n";
    }
}
