package unnamed;

/**
 * A segment of the playing item that the player skips: type 1 a skip range (intro, recap,
 * credits), type 2 an ad. Times in seconds. armed is set once it has been skipped (a seek back
 * before it clears it, so it can trigger again).
 */
public final class PendingSeek {
    public final double start;
    public final double end;
    public final int type;
    /** For a segment made from the file's chapters: what the chapters hold; null otherwise. */
    public final ChapterType chapterType;
    /** The two further values the chapter path gives its segments (3 and 300); 0 otherwise. */
    public final int mode;
    public final int delay;
    public boolean armed;

    public PendingSeek(double start, double end, int type) {
        this(start, end, type, null, 0, 0);
    }

    public PendingSeek(double start, double end, int type, ChapterType chapterType, int mode, int delay) {
        this.start = start;
        this.end = end;
        this.type = type;
        this.chapterType = chapterType;
        this.mode = mode;
        this.delay = delay;
    }

    public long getStartTimeUs() {
        return Math.round(start * 1000000.0d);
    }
}
