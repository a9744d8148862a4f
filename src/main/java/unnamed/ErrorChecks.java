package unnamed;

/** Checks on failures and their causes. */
public final class ErrorChecks {
    private ErrorChecks() {
    }

    /**
     * Whether the error or one of its causes is of the type. The walk stops at a throwable that
     * is its own cause.
     */
    public static boolean hasCause(Throwable error, Class type) {
        for (Throwable cause = error; cause != null; cause = cause.getCause() == cause ? null : cause.getCause()) {
            if (type.isInstance(cause)) {
                return true;
            }
        }
        return false;
    }
}
