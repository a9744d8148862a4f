/*
 * Abstract chunk base that keeps a chunk's data spec, track type, format, selection reason and
 * data, and its start and end times in microseconds. It also wraps the given source in a
 * TrackingDataSource and gives each instance an id from a shared counter.
 */
package unnamed;

public abstract class BaseChunk implements Chunk {
    public final long chunkUid;
    public final DataSpec trackInfo;
    public final int selectionReason;
    public final FormatInfo format;
    public final Object selectionData;
    public final long startTimeUs;
    public final long endTimeUs;
    public final TrackingDataSource dataSource;
    public final byte trackType;


    public BaseChunk(Result source, DataSpec dataSpec, int type, FormatInfo format, int selectionReason, Object selectionData,
                     long startTimeUs, long endTimeUs, String label) {
        this.trackInfo = dataSpec;
        // The int type is narrowed to a byte, so values outside -128..127 wrap; for example 300
        // becomes 44.
        this.trackType = (byte) type;
        this.format = format;
        this.selectionReason = selectionReason;
        this.selectionData = selectionData;
        this.startTimeUs = startTimeUs;
        this.endTimeUs = endTimeUs;
        this.dataSource = new TrackingDataSource(source);
        // getAndIncrement gives each chunk the counter's current value and then advances it, so
        // chunks built from this counter get distinct ids.
        this.chunkUid = LoadInfo.idCounter.getAndIncrement();
    }

}
