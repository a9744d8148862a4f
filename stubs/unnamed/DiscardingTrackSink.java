// Stand-in for media3's DiscardingTrackOutput, used under this renamed name.
package unnamed;

/** A track output that takes and drops everything. */
public class DiscardingTrackSink implements TrackSink {
    @Override
    public int sampleData(byte[] data, int offset, int length) {
        return length;
    }

    @Override
    public void sampleMetadata(long timeUs, int flags, int size, int offset) {
    }
}
