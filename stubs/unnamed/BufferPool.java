// Stand-in for glide's ArrayPool (LruArrayPool), which the code uses under this renamed name: a
// pool of byte arrays for stream buffering.
package unnamed;

import java.util.ArrayDeque;

/** Keeps released byte arrays for reuse. */
public final class BufferPool {
    /** In its decoder role (media3's SimpleDecoder output pool): output buffers ready for reuse. */
    public final ArrayDeque<ClearableBuffer> availableBuffers = new ArrayDeque<>();

    private final ArrayDeque<byte[]> arrays = new ArrayDeque<>();

    /** A byte array of at least size bytes, reused when one is kept. */
    public synchronized byte[] get(int size) {
        for (byte[] array : arrays) {
            if (array.length >= size) {
                arrays.remove(array);
                return array;
            }
        }
        return new byte[size];
    }

    public synchronized void put(byte[] array) {
        if (arrays.size() < 8) {
            arrays.push(array);
        }
    }
}
