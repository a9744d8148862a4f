// Stand-in for media3's Buffer (androidx.media3.decoder.Buffer), which the code uses under this
// renamed name: a buffer whose flags are reset before it is used again.
package unnamed;

/** A reusable buffer with C.BUFFER_FLAG_* flags. */
public abstract class ClearableBuffer {
    /** C.BUFFER_FLAG_* bits: end of stream, key frame, ... */
    public int flags;

    /** Resets the buffer to its empty state. */
    public void clear() {
        flags = 0;
    }
}
