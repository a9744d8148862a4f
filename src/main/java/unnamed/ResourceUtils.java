package unnamed;

/** Releasing handles of background work. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** Closes handle when it can be closed (a connection, a socket, a search); null is ignored. */
    public static void release(Object handle) {
        if (handle instanceof AutoCloseable) {
            try {
                ((AutoCloseable) handle).close();
            } catch (Exception e) {
                LayoutUtils.log("releasing " + handle + " failed: " + e);
            }
        }
    }
}
