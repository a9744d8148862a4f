// Stand-in for media3's DefaultExtractorInput (androidx.media3.extractor.DefaultExtractorInput),
// which the code uses under this renamed name: an ExtractorInput over a data reader, with a peek
// buffer ahead of the read position.
package unnamed;

import java.io.EOFException;
import java.io.UncheckedIOException;
import java.util.Arrays;

/**
 * Reads from {@code source}, which starts at byte {@code position} of a stream of {@code length}
 * bytes (-1 if unknown). Peeked bytes are kept until they are read or skipped. Running out of input
 * where it is not allowed throws an UncheckedIOException wrapping an EOFException.
 */
public final class BufferedExtractorInput implements ExtractorInput {
    public final ExtractorInput2 source;
    public final long length;
    public long position;
    /** Bytes buffered ahead of {@link #position}. */
    public byte[] peekBuffer = new byte[8192];
    public int peekLength;
    /** Peek position, relative to {@link #position}. */
    public int peekPosition;

    public BufferedExtractorInput(ExtractorInput2 source, long position, long length) {
        this.source = source;
        this.position = position;
        this.length = length;
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        int n = readFromPeekBuffer(target, offset, length);
        if (n == 0) {
            n = source.read(target, offset, length);
            if (n == -1) {
                return -1;
            }
        }
        position += n;
        return n;
    }

    @Override
    public boolean readFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        int done = readFromPeekBuffer(target, offset, length);
        while (done < length) {
            int n = source.read(target, offset + done, length - done);
            if (n == -1) {
                if (allowEndOfInput && done == 0) {
                    return false;
                }
                throw new UncheckedIOException(new EOFException());
            }
            done += n;
        }
        position += length;
        return true;
    }

    @Override
    public void readFully(byte[] target, int offset, int length) {
        readFullyOrEnd(target, offset, length, false);
    }

    @Override
    public int skip(int length) {
        if (length == 0) {
            return 0;
        }
        int n = Math.min(peekLength, length);
        if (n > 0) {
            dropFromPeekBuffer(n);
        } else {
            byte[] scratch = new byte[Math.min(length, 4096)];
            n = source.read(scratch, 0, scratch.length);
            if (n == -1) {
                return -1;
            }
        }
        position += n;
        return n;
    }

    @Override
    public void skipFully(int length) {
        int done = 0;
        while (done < length) {
            int n = skip(length - done);
            if (n == -1) {
                throw new UncheckedIOException(new EOFException());
            }
            done += n;
        }
    }

    @Override
    public int peek(int offset, byte[] target, int length) {
        if (peekPosition == peekLength) {
            ensureCapacity(length);
            int n = source.read(peekBuffer, peekLength, length);
            if (n == -1) {
                return -1;
            }
            peekLength += n;
        }
        int n = Math.min(length, peekLength - peekPosition);
        System.arraycopy(peekBuffer, peekPosition, target, offset, n);
        peekPosition += n;
        return n;
    }

    @Override
    public boolean peekFullyOrEnd(byte[] target, int offset, int length, boolean allowEndOfInput) {
        if (!advancePeek(length, allowEndOfInput)) {
            return false;
        }
        System.arraycopy(peekBuffer, peekPosition - length, target, offset, length);
        return true;
    }

    @Override
    public void peekFully(int offset, byte[] target, int length) {
        peekFullyOrEnd(target, offset, length, false);
    }

    @Override
    public boolean advancePeek(int length, boolean allowEndOfInput) {
        ensureCapacity(length);
        int available = peekLength - peekPosition;
        while (available < length) {
            int n = source.read(peekBuffer, peekLength, length - available);
            if (n == -1) {
                // The end is allowed only where nothing of the request is there.
                if (allowEndOfInput && available == 0) {
                    return false;
                }
                throw new UncheckedIOException(new EOFException());
            }
            peekLength += n;
            available += n;
        }
        peekPosition += length;
        return true;
    }

    @Override
    public void advancePeekPosition(int length) {
        advancePeek(length, false);
    }

    @Override
    public void resetPeekPosition() {
        peekPosition = 0;
    }

    @Override
    public long getPeekPosition() {
        return position + peekPosition;
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public long getLength() {
        return length;
    }

    private void ensureCapacity(int more) {
        int needed = peekPosition + more;
        if (needed > peekBuffer.length) {
            peekBuffer = Arrays.copyOf(peekBuffer, Math.max(needed, peekBuffer.length * 2));
        }
    }

    /** Copies up to {@code length} buffered bytes and drops them from the buffer. */
    private int readFromPeekBuffer(byte[] target, int offset, int length) {
        int n = Math.min(peekLength, length);
        if (n > 0) {
            System.arraycopy(peekBuffer, 0, target, offset, n);
            dropFromPeekBuffer(n);
        }
        return n;
    }

    private void dropFromPeekBuffer(int n) {
        peekLength -= n;
        peekPosition = Math.max(0, peekPosition - n);
        System.arraycopy(peekBuffer, n, peekBuffer, 0, peekLength);
    }
}
