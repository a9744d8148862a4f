package unnamed;

/** How often PlayerActivity runs its periodic update while playing; 0 or less stops it. */
public final class RepeatSchedule {
    public final long intervalMs;

    public RepeatSchedule(long intervalMs) {
        this.intervalMs = intervalMs;
    }
}
