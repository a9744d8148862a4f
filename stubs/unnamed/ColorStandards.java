// Stand-in for Guava's ImmutableList under another renamed name the code uses; DEFAULT is the
// empty list (ImmutableList.of()).
package unnamed;

/** An immutable list backed by an array. */
public final class ColorStandards extends lx0 {
    public static final ColorStandards DEFAULT = new ColorStandards(new Object[0]);

    public ColorStandards(Object[] items) {
        super(items);
    }
}
