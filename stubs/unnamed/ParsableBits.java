// Stand-in for media3's ParsableBitArray (androidx.media3.common.util) under this renamed name:
// reads values of any bit width, most significant bit first.
package unnamed;

/** A bit reader over the first limit bytes of an array. */
public final class ParsableBits {
    public byte[] data = new byte[0];
    public int limit;
    /** The position in bits from the start. */
    public int bitPosition;

    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.bitPosition = 0;
    }

    public void skipBits(int count) {
        bitPosition += count;
    }

    /** Reads count bits (at most 32) as an int; the first bit read is the highest. */
    public int readBits(int count) {
        int value = 0;
        for (int i = 0; i < count; i++) {
            int bit = (data[bitPosition >> 3] >> (7 - (bitPosition & 7))) & 1;
            value = (value << 1) | bit;
            bitPosition++;
        }
        return value;
    }
}
