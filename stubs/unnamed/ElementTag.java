// Stand-in for asn-one's ASN1Tag under the name the code uses: an ASN.1 element's tag class, number
// and form; decoder is the BER decoder the elements are read with.
package unnamed;

/** The tag of an ASN.1 element. */
public final class ElementTag {
    /** Reads BER-encoded elements. */
    public static final ElementDecoder decoder = new ElementDecoder();

    /** The tag class bits (0 universal, 0x40 application, 0x80 context-specific, 0xc0 private). */
    public final int tagClass;
    public final int number;
    public final TagForm form;

    public ElementTag(int tagClass, int number, TagForm form) {
        this.tagClass = tagClass;
        this.number = number;
        this.form = form;
    }

    @Override
    public String toString() {
        return "ElementTag[" + tagClass + "," + number + "," + form + "]";
    }
}
