// Stand-in for media3's Util constants holder (androidx.media3.common.util.Util), which the code
// reads under this renamed name; reading a constant makes sure the class is initialised.
package unnamed;

/** Shared constants. */
public final class ConstantsHolder {
    /** Read only to initialise this class before a read. */
    public static final String INIT_TOKEN = "media3";

    private ConstantsHolder() {
    }

    /** Runs the task now when on the handler's thread, else posts it; false if the post failed. */
    public static boolean runAsync(android.os.Handler handler, Runnable task) {
        if (!handler.getLooper().getThread().isAlive()) {
            return false;
        }
        if (handler.getLooper() == android.os.Looper.myLooper()) {
            task.run();
            return true;
        }
        return handler.post(task);
    }
}
