package util;

import android.content.Context;
import android.util.Log;

import app.util.CodeResult;

/**
 * The app's integrity check: asks the package manager which installer put this copy on the
 * device. A copy that the store did not install is flagged with an error code.
 */
public class CodeProvider {
    static final String STORE_INSTALLER = "com.android.vending";
    /** No installer is recorded: the package was side-loaded. */
    public static final int ERR_NO_INSTALLER = 101;
    /** Another installer than the store's put the package on the device. */
    public static final int ERR_OTHER_INSTALLER = 102;

    public CodeResult generateCode(Context context, boolean log) {
        String installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        if (log) Log.d("workshop", "installer = " + installer);
        if (installer == null) return new CodeResult(true, ERR_NO_INSTALLER);
        if (!installer.equals(STORE_INSTALLER)) return new CodeResult(true, ERR_OTHER_INSTALLER);
        return new CodeResult(false, 0);
    }
}
