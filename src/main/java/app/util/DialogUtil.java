/*
 * Shows a title and message in an alert whose single OK button only closes it.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;

import com.norritec.pico_workshop_arduino2.R;

public class DialogUtil {

    public static void showMessage(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.OK, null)
                .show();
    }
}
