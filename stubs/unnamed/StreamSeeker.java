// Stand-in for media3's OggSeeker, used under this renamed name.
package unnamed;

/** Seeks in a stream that has no index: reads positions and hands out its seek map. */
public interface StreamSeeker {
    /** The position to read next, or -1 when no seek is pending. */
    long readPosition(InputSource input);

    SeekMapping createSeekMapping();

    void startSeek(long timeUs);
}
