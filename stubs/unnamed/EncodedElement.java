// Stand-in for asn-one's ASN1Object under the name the code uses: one ASN.1 element, known by its
// tag (header).
package unnamed;

/** An ASN.1 element. */
public abstract class EncodedElement {
    public final ElementTag header;

    protected EncodedElement(ElementTag header) {
        this.header = header;
    }
}
