// Stand-in for a factory of growable buffers (okio/netty-style allocator), used under this renamed
// name.
package unnamed;

/** Makes buffers of a requested size. */
public interface BufferFactory {
    BufferHandle createBuffer(int size);
}
