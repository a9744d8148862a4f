/*
 * An encoded element that can be iterated over its parts. A constructed value is decoded from its
 * bytes into a sequence whose elements are yielded; any other form yields only itself.
 */
package unnamed;

import java.util.Collections;
import java.util.Iterator;

public abstract class EncodedValue extends EncodedElement implements Iterable {
    public final byte[] bytes;

    public EncodedValue(ElementTag header, byte[] bytes) {
        super(header);
        this.bytes = bytes;
    }

    @Override
    public final Iterator iterator() {
        // a constructed value holds its parts, still encoded, in its bytes
        if (header.form == TagForm.CONSTRUCTED) {
            ElementDecoder dec = ElementTag.decoder;
            DecodeOptions options = new DecodeOptions((byte) 11);
            // Each call decodes the bytes again instead of reusing an earlier result.
            return ((EncodedSequence) new Decoding(options, (byte) 0x07).decode(dec, bytes)).iterator();
        } else {
            return Collections.singletonList(this).iterator();
        }
    }
}
