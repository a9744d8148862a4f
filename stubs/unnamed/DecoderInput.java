// Stand-in for media3's MetadataInputBuffer (androidx.media3.extractor.metadata) under this renamed
// name: one buffer of metadata bytes with its sample time.
package unnamed;

import java.nio.ByteBuffer;

/** A metadata sample: its bytes and times. */
public final class DecoderInput {
    public ByteBuffer data;
    /** The sample's time, in microseconds. */
    public long timeUs;
    /** The offset of the stream's sample times, in microseconds (subsampleOffsetUs). */
    public long startTime;

    public DecoderInput(ByteBuffer data, long timeUs, long startTime) {
        this.data = data;
        this.timeUs = timeUs;
        this.startTime = startTime;
    }
}
