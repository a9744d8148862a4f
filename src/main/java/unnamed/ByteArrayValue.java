/*
 * Holds its own copy of a byte array, so later writes to the caller's array don't reach data.
 */
package unnamed;

public class ByteArrayValue implements CryptoParameters {
    public final byte[] data;

    public ByteArrayValue(byte[] value) {
        this.data = new byte[value.length];
        System.arraycopy(value, 0, this.data, 0, value.length);
    }
}
