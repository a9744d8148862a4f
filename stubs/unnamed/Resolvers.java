// Stand-in for the shared resolvers of the library that defines Resolver, used under this renamed
// name.
package unnamed;

/** Shared resolvers. */
public final class Resolvers {
    /** Knows no key. */
    public static final Resolver NONE = key -> null;

    private Resolvers() {
    }
}
