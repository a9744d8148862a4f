// Stand-in for the Guava collection whose elements the code prints under this renamed name
// (ImmutableCollection); only its identity is used.
package unnamed;

/** A collection, told apart from its elements when printed. */
public interface CollectionSource {
}
