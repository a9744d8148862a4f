// Stand-in for the input of a charset detector (ICU's CharsetDetector input), under the name the
// code uses: the raw bytes of a text whose charset is unknown.
package unnamed;

/** Bytes to detect the charset of. */
public final class DetectorInput {
    public final byte[] bytes;
    public final int length;

    public DetectorInput(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}
