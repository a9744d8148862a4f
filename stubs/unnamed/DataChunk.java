// Stand-in for media3's DataChunk (androidx.media3.exoplayer.source.chunk.DataChunk), which the
// code handles under this renamed name: a chunk whose whole data is loaded into memory.
package unnamed;

/** A chunk loaded as one block of data. */
public abstract class DataChunk extends BaseChunk {
    public DataChunk(Result source, DataSpec dataSpec, int type, FormatInfo format, int selectionReason, Object selectionData) {
        super(source, dataSpec, type, format, selectionReason, selectionData, -9223372036854775807L, -9223372036854775807L, null);
    }
}
