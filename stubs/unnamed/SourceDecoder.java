// Stand-in for glide's ResourceDecoder as the code's ImageDecoder-based decoders implement it
// under this renamed name.
package unnamed;

import java.io.IOException;

/** Decodes a source of one type into a resource. */
public interface SourceDecoder {
    boolean handles(Object source, DecodeOptions options) throws IOException;

    DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException;
}
