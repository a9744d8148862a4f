/*
 * An immutable pairing of a millisecond time with a text.
 */
package unnamed;

public final class TimedText {

    public final long timeMs;
    public final String text;

    public TimedText(long timeMs, String text) {
        this.text = text;
        this.timeMs = timeMs;
    }
}
