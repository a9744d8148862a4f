// Stand-in for the buffer a BufferFactory hands out, used under this renamed name.
package unnamed;

/** A buffer that can be filled and read back. */
public interface BufferHandle {
    void write(byte[] bytes, int offset, int length);

    byte[] toByteArray();
}
