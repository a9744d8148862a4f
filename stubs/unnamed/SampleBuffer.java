// Stand-in for media3's ParsableByteArray (androidx.media3.common.util.ParsableByteArray), which
// the code calls under this renamed name: a byte array read from a position up to a limit.
package unnamed;

/** Bytes in {@code data} from {@code position} up to {@code limit}, read forwards. */
public final class SampleBuffer {
    public byte[] data;
    public int position;
    public int limit;

    public SampleBuffer() {
        this.data = new byte[0];
    }

    /** Uses {@code data} as the backing array, readable from 0 up to {@code limit}. */
    public void reset(byte[] data, int limit) {
        this.data = data;
        this.limit = limit;
        this.position = 0;
    }

    public void setPosition(int position) {
        if (position < 0 || position > limit) {
            throw new IllegalArgumentException("position " + position + " outside 0.." + limit);
        }
        this.position = position;
    }

    /** Throws unless at least {@code length} bytes are left before the limit. */
    public void checkAvailable(int length) {
        if (length < 0 || limit - position < length) {
            throw new IndexOutOfBoundsException("need " + length + " bytes, " + (limit - position) + " left");
        }
    }

    /** Copies the next {@code length} bytes into {@code target} at {@code offset}. */
    public void readBytes(int offset, byte[] target, int length) {
        checkAvailable(length);
        System.arraycopy(data, position, target, offset, length);
        position += length;
    }
}
