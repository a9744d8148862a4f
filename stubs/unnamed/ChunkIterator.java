// Stand-in for media3's MediaChunkIterator (androidx.media3.exoplayer.source.chunk
// .MediaChunkIterator), handed to track selections under this renamed name; the code's selections
// read no member of it.
package unnamed;

/** Iterates over the upcoming chunks of one track. */
public interface ChunkIterator {
}
