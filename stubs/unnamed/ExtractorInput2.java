// Stand-in for media3's DataReader (androidx.media3.common.DataReader), which the code calls under
// this renamed name: the source that sample data is read from.
package unnamed;

/** Reads bytes from a source. */
public interface ExtractorInput2 {
    /**
     * Reads up to {@code length} bytes into {@code buffer} at {@code offset}. Returns the number
     * read, or -1 at the end of the input.
     */
    int read(byte[] buffer, int offset, int length);
}
