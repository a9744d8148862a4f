// Stand-in for Guava's ImmutableList static factory (ImmutableList.builder()), which the code
// calls under this renamed name.
package unnamed;

/** Makes immutable list builders. */
public final class ListFactory {
    private ListFactory() {
    }

    public static ListBuilder builder() {
        return new ListBuilder();
    }
}
