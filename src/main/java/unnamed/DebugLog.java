package unnamed;

/** Diagnostic lines of the player screen's parts (ambient glow, ...), written to the log. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log(String message) {
        android.util.Log.d("Player", message);
    }
}
