// Stand-in for okio's ByteString, used under this renamed name.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/** An immutable sequence of bytes. */
public final class ByteSeq {
    private final byte[] data;

    public ByteSeq(byte[] data) {
        this.data = data.clone();
    }

    public static ByteSeq encodeUtf8(String s) {
        return new ByteSeq(s.getBytes(StandardCharsets.UTF_8));
    }

    public int size() {
        return data.length;
    }

    public byte getByte(int i) {
        return data[i];
    }

    /**
     * Decodes the bytes anew on each call, whereas okio's ByteString keeps the first decoded
     * string and returns it afterwards.
     */
    public String utf8() {
        return new String(data, StandardCharsets.UTF_8);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteSeq && Arrays.equals(data, ((ByteSeq) o).data);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(data);
    }
}
