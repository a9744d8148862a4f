// Stand-in for the Kotlin name lookup of Kotlin's ClassReference, which the code calls under this
// renamed name.
package unnamed;

/** Kotlin names of Java classes. */
public final class Names {
    private Names() {
    }

    /** The Kotlin qualified name of the Java class name ("int" gives "kotlin.Int"), or null. */
    public static String lookup(String javaName) {
        return ClassRef.classNames.get(javaName);
    }

    /** Throws ArrayIndexOutOfBoundsException unless offset and count lie within size. */
    public static void checkOffsetAndCount(long size, long offset, long count) {
        if ((offset | count) < 0 || offset > size || size - offset < count) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + count);
        }
    }
}
