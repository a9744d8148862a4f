// Stand-in for media3's ParsableBitArray (androidx.media3.common.util.ParsableBitArray), which the
// code calls under this renamed name: reads bits of a byte array, most significant first.
package unnamed;

/** Reads a byte array bit by bit. */
public final class BitReader {
    public final byte[] data;
    private final int limitBits;
    private int positionBits;

    public BitReader(byte[] data) {
        this(data, data.length);
    }

    public BitReader(byte[] data, int limit) {
        this.data = data;
        this.limitBits = limit * 8;
    }

    public int bitsAvailable() {
        return limitBits - positionBits;
    }

    /** The next bit, as a flag. */
    public boolean readFlag() {
        return readBits(1) == 1;
    }

    /** The next numBits bits (0 to 32) as an int. */
    public int readBits(int numBits) {
        if (numBits > bitsAvailable()) {
            throw new IllegalStateException("need " + numBits + " bits, " + bitsAvailable() + " left");
        }
        int value = 0;
        for (int i = 0; i < numBits; i++) {
            int bit = (data[positionBits >> 3] >> (7 - (positionBits & 7))) & 1;
            value = (value << 1) | bit;
            positionBits++;
        }
        return value;
    }

    public void skipBit() {
        skipBits(1);
    }

    public void skipBits(int numBits) {
        if (numBits > bitsAvailable()) {
            throw new IllegalStateException("need " + numBits + " bits, " + bitsAvailable() + " left");
        }
        positionBits += numBits;
    }
}
