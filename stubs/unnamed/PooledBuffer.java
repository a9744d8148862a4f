// Stand-in for media3's SubtitleOutputBuffer (androidx.media3.extractor.text.SubtitleOutputBuffer),
// which the code uses under this renamed name: an output buffer kept in its decoder's pool.
package unnamed;

/** An output buffer that goes back to its pool once read. */
public class PooledBuffer extends ClearableBuffer implements ReleasableBuffer {
    /** Where the buffer goes back when released. */
    public final ChunkHandler owner;

    public PooledBuffer(ChunkHandler owner) {
        this.owner = owner;
    }

    /** Hands the buffer back to its owner. */
    public void release() {
        owner.onChunk(this);
    }
}
