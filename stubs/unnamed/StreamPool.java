// Stand-in for Glide's ArrayPool (LruArrayPool), used under this renamed name.
package unnamed;

import java.util.ArrayDeque;

/** Keeps byte arrays for reuse. */
public class StreamPool {
    private final ArrayDeque<byte[]> free = new ArrayDeque<>();

    /** A byte array of at least size bytes, reused when one is free. */
    public synchronized Object get(int size, Class type) {
        for (byte[] array : free) {
            if (array.length >= size) {
                free.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(Object array) {
        free.add((byte[]) array);
    }
}
