// Stand-in for media3's SeekMap, used under this renamed name.
package unnamed;

/** Tells whether a stream can seek and how long it is. */
public interface SeekMapping {
    boolean isSeekable();

    long getDurationUs();
}
