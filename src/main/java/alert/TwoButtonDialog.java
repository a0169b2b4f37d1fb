/*
 * Builds a non-cancelable alert whose two buttons report to a DialogListener through onDialogOK,
 * passing an empty string and RESULT_FIRST_BUTTON or RESULT_SECOND_BUTTON. init must run before
 * show, which otherwise has no builder. setListener may come before or after init, because each
 * click reads the field when it happens.
 */
package alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import dialog.DialogListener;

/**
 * A message with two buttons. The listener is told which button was pressed.
 */
public class TwoButtonDialog {
    public static final int RESULT_FIRST_BUTTON = 1;
    public static final int RESULT_SECOND_BUTTON = 2;
    DialogListener listener;
    AlertDialog.Builder builder;

    public void init(Context context, Activity activity, String title, String msg, String button1, String button2, int iconRes) {
        // Not cancelable, so the back key or a touch outside does not close it and only one of the
        // two buttons ends it. With no listener set, a press just closes the alert.
        builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setIcon(iconRes)
                .setCancelable(false)
                .setPositiveButton(button1, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDialogOK("", RESULT_FIRST_BUTTON);
                    }
                })
                .setNegativeButton(button2, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) listener.onDialogOK("", RESULT_SECOND_BUTTON);
                    }
                });
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }
}
