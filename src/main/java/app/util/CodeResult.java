package app.util;

/**
 * The outcome of the install check: flagged with an error code when this copy did not come from
 * the store.
 */
public class CodeResult {
    final boolean flagged;
    final int code;

    public CodeResult(boolean flagged, int code) {
        this.flagged = flagged;
        this.code = code;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public int getCode() {
        return code;
    }
}
