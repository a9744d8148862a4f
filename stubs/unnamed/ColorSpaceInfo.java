// Stand-in for Guava's RegularImmutableList, which the code reads under this renamed name as the
// type of lx0.m, the empty ImmutableList (lx0).
package unnamed;

/** An immutable list backed by an array. */
public final class ColorSpaceInfo extends lx0 {
    public ColorSpaceInfo(Object[] items) {
        super(items);
    }
}
