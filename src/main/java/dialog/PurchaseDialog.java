/*
 * Builds a dialog with buy, preview and cancel buttons. init must run before show, and setListener
 * before a button is pressed. Buy and preview both call the listener with an empty string and
 * REQUEST_PURCHASE, so the listener reads buySelected to tell them apart. Cancel only closes the
 * dialog.
 */
package dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.norritec.pico_workshop_arduino2.R;

/**
 * Offers an in-app item: preview or buy. buySelected tells the listener which was pressed.
 */
public class PurchaseDialog {
    public static final int REQUEST_PURCHASE = 1;
    /**
     * Holds the last choice made: false until buy is pressed, and set again on each press.
     */
    public boolean buySelected = false;
    DialogListener listener;
    AlertDialog.Builder builder;

    public void init(Context context, Activity activity, String title, String msg) {
        builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setPositiveButton(R.string.BUY, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        choose(true);
                    }
                })
                .setNeutralButton(R.string.PREVIEW, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        choose(false);
                    }
                })
                .setNegativeButton(R.string.CANCEL, null);
    }

    /**
     * Stores the choice before calling the listener, so the listener sees it during the callback.
     */
    void choose(boolean buy) {
        buySelected = buy;
        if (listener != null) listener.onDialogOK("", REQUEST_PURCHASE);
    }

    public void setListener(DialogListener listener) {
        this.listener = listener;
    }

    public void show() {
        builder.show();
    }
}
