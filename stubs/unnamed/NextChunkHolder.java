// Stand-in for media3's ChunkHolder (androidx.media3.exoplayer.source.chunk.ChunkHolder), which a
// ChunkSource fills under this renamed name.
package unnamed;

/** Receives the next chunk to load, or the end of the stream. */
public final class NextChunkHolder {
    public BaseChunk chunk;
    public boolean endOfStream;

    public void clear() {
        chunk = null;
        endOfStream = false;
    }
}
