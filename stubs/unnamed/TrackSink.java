// Stand-in for media3's TrackOutput, used under this renamed name.
package unnamed;

/** Receives one track's sample data and sample metadata. */
public interface TrackSink {
    /** Takes up to length bytes; returns how many it took. */
    int sampleData(byte[] data, int offset, int length);

    void sampleMetadata(long timeUs, int flags, int size, int offset);
}
