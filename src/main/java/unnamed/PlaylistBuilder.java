package unnamed;

import java.util.ArrayList;

/**
 * The neighbour playlist a background task builds around the current item: entries sorting before
 * it and after it. It counts as cancelled once the building thread was interrupted, so a result
 * that arrives after a newer search started is dropped.
 */
public final class PlaylistBuilder {
    public final byte kind;
    public final ArrayList before = new ArrayList();
    public final ArrayList after = new ArrayList();
    private final Thread builder = Thread.currentThread();

    public PlaylistBuilder(byte kind) {
        this.kind = kind;
    }

    public boolean isEmpty() {
        return before.isEmpty() && after.isEmpty();
    }

    public boolean isCancelled() {
        return builder.isInterrupted();
    }
}
