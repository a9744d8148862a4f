// Stand-in for Kotlin's ArraysKt.copyInto$default, which the code calls under this renamed name:
// the defaults mask says which of destinationOffset (2) and startIndex (4) take their default 0;
// the call passes no endIndex, so it is always the source length.
package unnamed;

/** Array copying with Kotlin's default arguments. */
public final class ArraysCompat {
    private ArraysCompat() {
    }

    /** Copies source[startIndex, endIndex) into destination at destinationOffset. */
    public static Object[] copyInto(int destinationOffset, int startIndex, int defaults,
                                    Object[] source, Object[] destination) {
        if ((defaults & 2) != 0) {
            destinationOffset = 0;
        }
        if ((defaults & 4) != 0) {
            startIndex = 0;
        }
        int endIndex = source.length;
        System.arraycopy(source, startIndex, destination, destinationOffset, endIndex - startIndex);
        return destination;
    }
}
