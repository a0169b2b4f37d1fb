/*
 * Callback for a confirmed dialog, carrying its text and request code.
 */
package dialog;

public interface DialogListener {
    void onDialogOK(String str_data, int requestCode);
}
