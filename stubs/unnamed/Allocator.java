// Stand-in for okio's RealBufferedSource, which the code uses under this renamed name: a source
// read through a buffer, with line, string and selection reads.
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Buffers reads from source. */
public class Allocator implements ChannelSource {
    public final SegmentBuffer buffer = new DataBuffer();
    public final StreamOwner source;
    public boolean closed;

    public Allocator(StreamOwner source) {
        this.source = source;
    }

    @Override
    public DataBuffer buffer() {
        return (DataBuffer) buffer;
    }

    @Override
    public long read(SegmentBuffer sink, long byteCount) throws IOException {
        // A negative byteCount is not rejected here, while okio's read throws
        // IllegalArgumentException for it.
        if (closed) {
            throw new IllegalStateException("closed");
        }
        if (buffer.size == 0 && source.read(buffer, BufferSegment.SIZE) == -1) {
            return -1;
        }
        return buffer.moveTo(sink, Math.min(byteCount, buffer.size));
    }

    @Override
    public boolean request(long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // An IOException from the source comes out as UncheckedIOException here, where okio's
        // request throws the IOException itself.
        try {
            while (buffer.size < byteCount) {
                if (source.read(buffer, BufferSegment.SIZE) == -1) {
                    return false;
                }
            }
            return true;
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Override
    public String readString(Charset charset) {
        request(Long.MAX_VALUE);
        return new String(buffer.readByteArray(), charset);
    }

    /** The next line without its \n or \r\n, or null at the end of input. */
    @Override
    public String readUtf8Line() {
        long index = 0;
        while (true) {
            while (index < buffer.size) {
                if (buffer.getByte(index) == '\n') {
                    byte[] line = new byte[(int) index];
                    buffer.read(line, 0, line.length);
                    buffer.skip(1);
                    int length = line.length > 0 && line[line.length - 1] == '\r' ? line.length - 1 : line.length;
                    return new String(line, 0, length, StandardCharsets.UTF_8);
                }
                index++;
            }
            if (!request(buffer.size + 1)) {
                return buffer.size == 0 ? null : buffer.readUtf8();
            }
        }
    }

    /** The index of the first option the next bytes start with, which is then read; -1 if none. */
    @Override
    public int select(SelectOptions options) {
        for (int i = 0; i < options.options.length; i++) {
            byte[] option = options.options[i];
            if (!request(option.length)) {
                continue;
            }
            boolean match = true;
            for (int j = 0; j < option.length && match; j++) {
                match = buffer.getByte(j) == option[j];
            }
            if (match) {
                buffer.skip(option.length);
                return i;
            }
        }
        return -1;
    }

    /** A source that reads ahead of this one without consuming its bytes. */
    @Override
    public Allocator peek() {
        final Allocator parent = this;
        // Unlike okio's peek source, this one does not check that the parent was left unread; once
        // the parent consumes bytes, offset points into different data.
        return new Allocator(new StreamOwner() {
            long offset;

            @Override
            public long read(SegmentBuffer sink, long byteCount) {
                if (!parent.request(offset + 1)) {
                    return -1;
                }
                long n = Math.min(byteCount, parent.buffer.size - offset);
                for (long i = 0; i < n; i++) {
                    sink.writeByte(parent.buffer.getByte(offset + i));
                }
                offset += n;
                return n;
            }

            @Override
            public void close() {
            }
        });
    }

    @Override
    public InputStream inputStream() {
        return new InputStream() {
            @Override
            public int read() {
                return request(1) ? buffer.readByte() & 255 : -1;
            }

            @Override
            public int read(byte[] b, int off, int len) {
                if (len == 0) {
                    return 0;
                }
                return request(1) ? buffer.read(b, off, len) : -1;
            }

            @Override
            public int available() {
                return (int) Math.min(buffer.size, Integer.MAX_VALUE);
            }

            @Override
            public void close() {
                Allocator.this.close();
            }
        };
    }

    @Override
    public int read(ByteBuffer target) {
        if (!request(1)) {
            return -1;
        }
        byte[] chunk = new byte[(int) Math.min(target.remaining(), buffer.size)];
        int n = buffer.read(chunk, 0, chunk.length);
        target.put(chunk, 0, n);
        return n;
    }

    @Override
    public boolean isOpen() {
        return !closed;
    }

    @Override
    public void close() {
        if (!closed) {
            closed = true;
            source.close();
            buffer.clear();
        }
    }
}
