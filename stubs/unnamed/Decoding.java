// Stand-in for asn-one's ASN1InputStream under the name the code uses: decodes all the elements of
// some encoded bytes into a constructed element of the universal tag number given as kind.
package unnamed;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

/** Decodes a run of encoded elements. */
public final class Decoding {
    public final DecodeOptions options;
    public final byte kind;

    public Decoding(DecodeOptions options, byte kind) {
        this.options = options;
        this.kind = kind;
    }

    /** The elements encoded in bytes, read with decoder, as one EncodedSequence. */
    public EncodedElement decode(ElementDecoder decoder, byte[] bytes) {
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        List<EncodedElement> parts = new ArrayList<>();
        while (in.available() > 0) {
            parts.add(decoder.read(in));
        }
        return new EncodedSequence(new ElementTag(0, kind, TagForm.CONSTRUCTED), parts);
    }
}
