// Stand-in for the library singleton whose hash code all SingletonMarker instances share.
package unnamed;

/** A single shared instance, hashed by identity. */
public final class EmptyHashSource {
    public static final EmptyHashSource INSTANCE = new EmptyHashSource();

    private EmptyHashSource() {
    }
}
