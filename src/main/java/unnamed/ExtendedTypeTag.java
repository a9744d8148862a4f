/*
 * TypedItem subtype that only passes its three constructor values to the superclass.
 */
package unnamed;

public final class ExtendedTypeTag extends TypedItem {
    public ExtendedTypeTag(String cc, int dtsx, int eac3) {
        super(cc, dtsx, eac3);
    }
}
