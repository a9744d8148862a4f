// Stand-in for media3's ChunkIndex (androidx.media3.extractor.ChunkIndex), which the code reads
// under this renamed name with shortened field names.
package unnamed;

/** Index of the chunks (segments) of a stream, all arrays indexed by chunk number. */
public final class ChunkIndex {
    /** Number of chunks. */
    public final long a;
    /** Chunk sizes in bytes. */
    public final long[] b;
    /** Chunk start offsets in bytes. */
    public final long[] c;
    /** Chunk durations in microseconds. */
    public final long[] d;
    /** Chunk start times in microseconds. */
    public final long[] e;

    public ChunkIndex(long[] sizes, long[] offsets, long[] durationsUs, long[] timesUs) {
        this.a = sizes.length;
        this.b = sizes;
        this.c = offsets;
        this.d = durationsUs;
        this.e = timesUs;
    }
}
