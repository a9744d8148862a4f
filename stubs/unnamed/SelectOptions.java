// Stand-in for okio's Options, which the code uses under this renamed name: byte strings a source
// can select among.
package unnamed;

/** The byte strings to choose from. */
public final class SelectOptions {
    public final byte[][] options;

    public SelectOptions(byte[]... options) {
        this.options = options;
    }
}
