// Stand-in for media3's ExtractorInput, used under this renamed name.
package unnamed;

/** A stream an extractor reads. */
public interface InputSource {
    int read(byte[] buffer, int offset, int length) throws java.io.IOException;

    long getPosition();
}
