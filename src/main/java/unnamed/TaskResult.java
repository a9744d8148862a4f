package unnamed;

import java.util.ArrayList;

/** Skip segments (TimeRange, in seconds) a source gave for an item, and the item's length there (0: unknown). */
public final class TaskResult {
    public final ArrayList segments;
    public final double duration;

    public TaskResult(ArrayList segments, double duration) {
        this.segments = segments;
        this.duration = duration;
    }
}
