/*
 * Shows an alert titled with the app name and the given message. Its Settings button opens this
 * app's details page in the system settings, and Cancel only closes the alert.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.norritec.pico_workshop_arduino2.R;

/**
 * Tells why a permission is needed and offers this app's system settings page.
 */
public class AppSettingsDialog {

    public static void show(Context context, final Activity activity, int messageRes) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(messageRes)
                .setPositiveButton(R.string.SETTINGS, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI built from the activity's package name selects this
                        // app's details page rather than the general settings list.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.CANCEL, null)
                .show();
    }
}
