// Stand-in for okio's SegmentedByteString, which the code uses under this renamed name: bytes
// kept in segments, with directory[i] the end offset of segment i.
package unnamed;

/** A byte string made of segments. */
public final class SegmentedBytes {
    public final byte[][] segments;
    /** The cumulative end offset of each segment. */
    public final int[] directory;

    public SegmentedBytes(byte[][] segments, int[] directory) {
        this.segments = segments;
        this.directory = directory;
    }
}
