// Stand-in for the object that EbmlReader's kind-2 role holds; the code calls no member of it.
package unnamed;

/** An opaque holder handed to EbmlReader. */
public final class DataHolder {
}
