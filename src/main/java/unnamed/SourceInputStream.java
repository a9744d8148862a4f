/*
 * Adapts three byte sources to InputStream, chosen by kind: a PacketBuffer, a SegmentBuffer, or an
 * Allocator that owns a SegmentBuffer plus a source to refill it. Each overridden method switches
 * on kind and falls back to the base InputStream behaviour where a kind has no special handling.
 * For the Allocator, reads first check its closed flag. When its buffer is empty, they pull up to
 * 8192 more bytes from the source and treat -1 from that pull as end of stream.
 */
package unnamed;

import com.hierynomus.protocol.commons.buffer.Buffer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class SourceInputStream extends InputStream {

    // Selects the wrapped source: 0 a packet buffer, 1 a segment buffer, otherwise an allocator.
    public final byte kind;
    public final Object target;

    public SourceInputStream(Object obj, byte b) {
        super();
        this.kind = b;
        this.target = obj;
    }

    private final void noOp() {
    }

    @Override
    public final int available() {
        int read;
        switch (this.kind) {
            case 0:
                read = ((PacketBuffer) this.target).available();
                break;
            case 1:
                // Buffer sizes are long, so values beyond Integer.MAX_VALUE are reported as
                // Integer.MAX_VALUE.
                return (int) Math.min(((SegmentBuffer) this.target).size, 2147483647L);
            default:
                if (!((Allocator) this.target).closed) {
                    SegmentBuffer buffer = ((Allocator) this.target).buffer;
                    return (int) Math.min(buffer.size, 2147483647L);
                }
                EmptyMarker.fail("closed");
                read = 0;
                break;
        }
        return read;
    }

    @Override
    public void close() throws IOException {
        switch (this.kind) {
            // Closing a SegmentBuffer-backed stream leaves the buffer untouched, kind 2 closes the
            // Allocator, and kind 0 uses the base close.
            case 1:
                break;
            case 2:
                ((Allocator) this.target).close();
                break;
            default:
                super.close();
                break;
        }
    }

    @Override
    public final int read() throws IOException {
        int result = -1;
        SegmentBuffer buffer;
        switch (this.kind) {
            case 0:
                try {
                    // Masking with 255 turns the signed byte into 0..255, so a data byte is never
                    // confused with the -1 end-of-stream value.
                    result = ((PacketBuffer) this.target).readByte() & 255;
                    break;
                } catch (Buffer.BufferException e) {
                    // The buffer's checked exception is wrapped as IOException, the only checked
                    // exception read may throw.
                    throw new IOException(e);
                }
            case 1:
                buffer = (SegmentBuffer) this.target;
                // An empty SegmentBuffer leaves result at -1, the end-of-stream value.
                if (buffer.size > 0) {
                    result = buffer.readByte() & 255;
                }
                break;
            default:
                if (!((Allocator) this.target).closed) {
                    SegmentBuffer allocatorBuffer = ((Allocator) this.target).buffer;
                    // If the buffer is empty and the refill returns -1, the switch exits with
                    // result still -1.
                    if (allocatorBuffer.size != 0 || ((Allocator) this.target).source.read(allocatorBuffer, 8192) != -1) {
                        result = ((Allocator) this.target).buffer.readByte() & 255;
                        break;
                    }
                } else {
                    EmptyMarker.fail("closed");
                    result = 0;
                    break;
                }
        }
        return result;
    }

    @Override
    public long skip(long count) throws IOException {
        switch (this.kind) {
            case 0:
                ((PacketBuffer) this.target).readPosition += (int) count;
                return count;
            default:
                return super.skip(count);
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ((SegmentBuffer) this.target) + ".inputStream()";
            case 2:
                return ((Allocator) this.target) + ".inputStream()";
            default:
                return super.toString();
        }
    }

    @Override
    public long transferTo(OutputStream outputStream) throws IOException {
        int chunk;
        switch (this.kind) {
            case 2:
                // getClass() on a null stream throws NullPointerException before any data moves.
                outputStream.getClass();
                long total = 0;
                if (!((Allocator) this.target).closed) {
                    SegmentBuffer buffer = ((Allocator) this.target).buffer;
                    // Each pass writes everything currently buffered, then refills, until the
                    // source reports -1; total sums the bytes written.
                    while (buffer.size != 0 || ((Allocator) this.target).source.read(buffer, 8192) != -1) {
                        long remaining = buffer.size;
                        total += remaining;
                        Names.checkOffsetAndCount(remaining, 0, remaining);
                        BufferSegment segment = buffer.head;
                        while (remaining > 0) {
                            segment.getClass();
                            // Writes the unread part of the head segment, between pos and limit,
                            // but no more than the remaining byte count.
                            chunk = (int) Math.min(remaining, segment.limit - segment.pos);
                            outputStream.write(segment.data, segment.pos, chunk);
                            int newPos = segment.pos + chunk;
                            segment.pos = newPos;
                            buffer.size -= chunk;
                            long chunkLength = (long) chunk;
                            remaining -= chunkLength;
                            // A fully consumed segment is popped off the head and handed to
                            // SegmentRecycler.
                            if (newPos == segment.limit) {
                                BufferSegment next = segment.pop();
                                buffer.head = next;
                                SegmentRecycler.recycle(segment);
                                segment = next;
                            }
                        }
                    }
                    return total;
                }
                EmptyMarker.fail("closed");
                return total;
            default:
                return super.transferTo(outputStream);
        }
    }

    @Override
    public int read(byte[] bytes) throws IOException {
        switch (this.kind) {
            case 0:
                try {
                    ((PacketBuffer) this.target).readRawBytes(bytes, bytes.length);
                    return bytes.length;
                } catch (Buffer.BufferException e) {
                    throw new IOException(e);
                }
            default:
                return super.read(bytes);
        }
    }

    @Override
    public int read(byte[] bytes, int offset, int length) throws IOException {
        int result;
        switch (this.kind) {
            case 1:
                bytes.getClass();
                return ((SegmentBuffer) this.target).read(bytes, offset, length);
            case 2:
                bytes.getClass();
                int closedResult = 0;
                if (!((Allocator) this.target).closed) {
                    // Offset and length are validated against the array before any refill.
                    Names.checkOffsetAndCount((long) bytes.length, offset, (long) length);
                    SegmentBuffer buffer = ((Allocator) this.target).buffer;
                    if (buffer.size != 0 || ((Allocator) this.target).source.read(buffer, 8192) != -1) {
                        result = ((Allocator) this.target).buffer.read(bytes, offset, length);
                    } else {
                        result = -1;
                    }
                    return result;
                }
                EmptyMarker.fail("closed");
                return closedResult;
            default:
                return super.read(bytes, offset, length);
        }
    }
}
