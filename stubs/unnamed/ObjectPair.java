// Stand-in for androidx.core's Pair (two values held together), under the name the code uses.
package unnamed;

/** Two values held together. */
public final class ObjectPair {
    public final Object first;
    public final Object second;

    public ObjectPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
