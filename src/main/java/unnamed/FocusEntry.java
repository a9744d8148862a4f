package unnamed;

/** A line of the subtitle sync panel's list: when the cue starts (ms, without the offset) and its text. */
public final class FocusEntry {
    public final long timeMs;
    public final String text;

    public FocusEntry(long timeMs, String text) {
        this.timeMs = timeMs;
        this.text = text;
    }
}
