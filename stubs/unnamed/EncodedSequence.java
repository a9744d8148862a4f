// Stand-in for asn-one's ASN1Sequence under the name the code uses: a constructed element holding
// its parts in order.
package unnamed;

import java.util.Iterator;
import java.util.List;

/** A constructed ASN.1 element and its parts. */
public final class EncodedSequence extends EncodedElement implements Iterable<EncodedElement> {
    public final List<EncodedElement> parts;

    public EncodedSequence(ElementTag header, List<EncodedElement> parts) {
        super(header);
        this.parts = parts;
    }

    @Override
    public Iterator<EncodedElement> iterator() {
        return parts.iterator();
    }
}
