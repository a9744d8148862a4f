// Stand-in for the resolver a ResolverProvider hands out, used under this renamed name.
package unnamed;

/** Maps a key to a value, or to null when it knows none. */
public interface Resolver {
    String lookup(String key);
}
