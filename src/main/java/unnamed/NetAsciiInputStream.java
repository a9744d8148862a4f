package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;

/** Turns the CRLF line ends of an ASCII transfer into this system's line separator. */
public final class NetAsciiInputStream extends PushbackInputStream {
    public static final byte[] lineSeparatorBytes = System.lineSeparator().getBytes();
    /** Whether CRLF needs converting: not when the separator is CRLF already. */
    private static final boolean convert = !"\r\n".equals(System.lineSeparator());

    public NetAsciiInputStream(InputStream in, int pushbackSize) {
        super(in, pushbackSize);
    }

    @Override
    public int read() throws IOException {
        int ch = super.read();
        if (!convert || ch != '\r') {
            return ch;
        }
        int next = super.read();
        if (next != '\n') {
            if (next != -1) {
                unread(next);
            }
            return ch;
        }
        // Push the separator back, then hand out its first byte.
        unread(lineSeparatorBytes);
        return super.read();
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) {
            return 0;
        }
        int count = 0;
        int ch = read();
        if (ch == -1) {
            return -1;
        }
        do {
            buffer[offset + count++] = (byte) ch;
        } while (count < length && available() > 0 && (ch = read()) != -1);
        return count;
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }
}
