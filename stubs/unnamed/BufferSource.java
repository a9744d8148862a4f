// Stand-in for a chained source of buffers (each source hands on to the next one once read),
// used under this renamed name; it also takes messages and a release like a renderer.
package unnamed;

/** A source of buffers in a chain. */
public interface BufferSource {
    /** The next source in the chain, or null at the end. */
    BufferSource nextSource();

    void handleMessage(int what, Object payload);

    void release();
}
