// Stand-in for a lookup of named resolvers (the JSch/okhttp style "resolver for this name" hook),
// used under this renamed name.
package unnamed;

/** Gives the resolver for a name. */
public interface ResolverProvider {
    Resolver resolve(String name);
}
