// Stand-in for a library callbacks interface that EmptyCallbacks implements with nothing; it
// declares no members because no caller calls any.
package unnamed;

/** A set of callbacks; implementers supply what they handle. */
public interface Callbacks {
}
