// Stand-in for media3's SimpleMetadataDecoder (androidx.media3.extractor.metadata) under this
// renamed name: a metadata decoder that decodes each input buffer's bytes on their own.
package unnamed;

import java.nio.ByteBuffer;

/** Decodes one input buffer's bytes into metadata. */
public abstract class MetadataDecoderBase {
    /** Decodes the bytes of buffer (its array up to its limit), which input carries. */
    public abstract MetadataList parseChunk(DecoderInput input, ByteBuffer buffer);

    /** Decodes the input's data. */
    public MetadataList decode(DecoderInput input) {
        return parseChunk(input, input.data);
    }
}
