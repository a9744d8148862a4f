/*
 * Callback through which a chunk is delivered as a ReleasableBuffer.
 */
package unnamed;

public interface ChunkHandler {
    void onChunk(ReleasableBuffer chunk);
}
