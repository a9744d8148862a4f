// Stand-in for a growable byte buffer builder (guava's ByteArrayDataOutput style), used under this
// renamed name.
package unnamed;

import java.util.Arrays;

/** A byte buffer that grows as bytes are written, starting at a set capacity. */
public class BufferBuilder implements BufferHandle {
    private byte[] bytes = new byte[0];
    private int size;

    public void setCapacity(int capacity) {
        if (capacity > bytes.length) {
            bytes = Arrays.copyOf(bytes, capacity);
        }
    }

    public int capacity() {
        return bytes.length;
    }

    @Override
    public void write(byte[] src, int offset, int length) {
        if (size + length > bytes.length) {
            bytes = Arrays.copyOf(bytes, Math.max(bytes.length * 2, size + length));
        }
        System.arraycopy(src, offset, bytes, size, length);
        size += length;
    }

    @Override
    public byte[] toByteArray() {
        return Arrays.copyOf(bytes, size);
    }
}
