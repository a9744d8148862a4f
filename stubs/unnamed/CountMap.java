// Stand-in for guava's ObjectCountHashMap (a multiset's element to count table) under this renamed
// name: parallel key and count arrays, read by MultisetEntry.
package unnamed;

/** Elements with their counts, stored in slots 0..size-1. */
public class CountMap {
    public Object[] keys = new Object[4];
    public int[] counts = new int[4];
    public int size;

    /** The slot of element, or -1. */
    public int indexOf(Object element) {
        for (int i = 0; i < size; i++) {
            if (Objects2.areEqual(element, keys[i])) {
                return i;
            }
        }
        return -1;
    }
}
