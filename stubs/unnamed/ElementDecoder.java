// Stand-in for asn-one's BERDecoder under the name the code uses: reads one BER element (tag,
// length, value bytes) from a stream, through asn-one's own BERDecoder.
package unnamed;

import com.hierynomus.asn1.encodingrules.ber.BERDecoder;
import com.hierynomus.asn1.types.ASN1Tag;

import java.io.InputStream;

/** Reads BER-encoded ASN.1 elements. */
public final class ElementDecoder {
    private final BERDecoder ber = new BERDecoder();

    /** An element read from a stream, its value still encoded. */
    public static final class Part extends EncodedElement {
        public final byte[] bytes;

        public Part(ElementTag header, byte[] bytes) {
            super(header);
            this.bytes = bytes;
        }
    }

    /** Reads the next element of in. */
    public Part read(InputStream in) {
        ASN1Tag tag = ber.readTag(in);
        int length = ber.readLength(in);
        byte[] value = ber.readValue(length, in);
        ElementTag header = new ElementTag(tag.getAsn1TagClass().getValue(), tag.getTag(),
                tag.isConstructed() ? TagForm.CONSTRUCTED : TagForm.PRIMITIVE);
        return new Part(header, value);
    }
}
