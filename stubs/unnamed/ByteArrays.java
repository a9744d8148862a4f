// Stand-in for the shared empty byte array constants (commons-io's IOUtils / okio's empty arrays)
// that the code reaches under this renamed name.
package unnamed;

/** Shared byte array constants. */
public final class ByteArrays {
    /** An empty array; never written to. */
    public static final byte[] EMPTY = new byte[0];
    /** The same empty array, under the other name the code uses. */
    public static final byte[] shared = EMPTY;

    private ByteArrays() {
    }
}
