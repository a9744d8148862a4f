// Stand-in for okio's Buffer, which the code uses under this renamed name: bytes held in a chain
// of segments, written at the tail and read from the head.
package unnamed;

import java.nio.charset.StandardCharsets;
import java.util.NoSuchElementException;

/** A growable byte queue made of segments. */
public class SegmentBuffer {
    /** The first segment with unread bytes, or null when empty. */
    public BufferSegment head;
    /** The number of unread bytes. */
    public long size;

    private BufferSegment writable() {
        if (head == null) {
            head = SegmentRecycler.take();
            return head;
        }
        BufferSegment tail = head;
        while (tail.next != null) {
            tail = tail.next;
        }
        if (tail.limit == BufferSegment.SIZE) {
            tail.next = SegmentRecycler.take();
            tail = tail.next;
        }
        return tail;
    }

    public SegmentBuffer writeByte(int b) {
        BufferSegment tail = writable();
        tail.data[tail.limit++] = (byte) b;
        size++;
        return this;
    }

    public SegmentBuffer write(byte[] source, int offset, int count) {
        while (count > 0) {
            BufferSegment tail = writable();
            int n = Math.min(count, BufferSegment.SIZE - tail.limit);
            System.arraycopy(source, offset, tail.data, tail.limit, n);
            tail.limit += n;
            offset += n;
            count -= n;
            size += n;
        }
        return this;
    }

    public SegmentBuffer writeUtf8(String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        return write(bytes, 0, bytes.length);
    }

    public byte readByte() {
        if (size == 0) {
            throw new NoSuchElementException("size == 0");
        }
        BufferSegment segment = head;
        byte b = segment.data[segment.pos++];
        size--;
        if (segment.pos == segment.limit) {
            head = segment.pop();
            SegmentRecycler.recycle(segment);
        }
        return b;
    }

    /** Moves up to count bytes into target; returns how many, or -1 when this buffer is empty. */
    public int read(byte[] target, int offset, int count) {
        if (size == 0) {
            return -1;
        }
        int done = 0;
        while (done < count && head != null) {
            BufferSegment segment = head;
            int n = Math.min(count - done, segment.limit - segment.pos);
            System.arraycopy(segment.data, segment.pos, target, offset + done, n);
            segment.pos += n;
            done += n;
            size -= n;
            if (segment.pos == segment.limit) {
                head = segment.pop();
                SegmentRecycler.recycle(segment);
            }
        }
        return done;
    }

    /** Moves up to count bytes to the tail of target; returns how many were moved. */
    public long moveTo(SegmentBuffer target, long count) {
        long moved = 0;
        byte[] chunk = new byte[BufferSegment.SIZE];
        while (moved < count && size > 0) {
            int n = read(chunk, 0, (int) Math.min(chunk.length, count - moved));
            target.write(chunk, 0, n);
            moved += n;
        }
        return moved;
    }

    /** The byte at index (0 is the head), without reading it. */
    public byte getByte(long index) {
        BufferSegment segment = head;
        while (index >= segment.limit - segment.pos) {
            index -= segment.limit - segment.pos;
            segment = segment.next;
        }
        return segment.data[segment.pos + (int) index];
    }

    public byte[] readByteArray() {
        byte[] result = new byte[(int) size];
        read(result, 0, result.length);
        return result;
    }

    public String readUtf8() {
        return new String(readByteArray(), StandardCharsets.UTF_8);
    }

    public void skip(long count) {
        while (count > 0 && head != null) {
            BufferSegment segment = head;
            int n = (int) Math.min(count, segment.limit - segment.pos);
            segment.pos += n;
            size -= n;
            count -= n;
            if (segment.pos == segment.limit) {
                head = segment.pop();
                SegmentRecycler.recycle(segment);
            }
        }
    }

    /** Drops every unread byte. */
    public void clear() {
        skip(size);
    }

    @Override
    public String toString() {
        return "[size=" + size + "]";
    }
}
