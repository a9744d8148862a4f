/*
 * Serves several unrelated roles chosen by kind, and all of them share the bits and source fields.
 * With kind 3 it parses EBML values from an InputStream and counts the consumed bytes in bits.
 * With kind 0 it is a growable bit set: each instance holds one 64-bit word and chains further
 * bits through source as another EbmlReader. Other kinds pass calls to a wrapped ExtractorInput or
 * ExtractorOutput, with positions shifted back by bits, or answer seek queries from a ChunkIndex.
 * Most methods cast source to the type they expect, so callers must use only the methods that
 * match the kind.
 */
package unnamed;

import androidx.media3.common.C;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class EbmlReader implements SeekableInput, ExtractorInput, ExtractorOutput {
    // selects the role of this instance: 0 is a chained bit set, 3 reads EBML from a stream
    public final byte kind;
    // bit flags, a count of bytes read or an offset, depending on kind
    public long bits;
    /**
     * Holds the InputStream, the wrapped input or output, a ChunkIndex, a DataHolder, or the next
     * link of a bit chain, depending on kind. In a bit chain, null means all higher bits are zero.
     */
    public Object source;

    /**
     * Wraps an input so that getPosition, getPeekPosition and getLength report values minus the
     * starting offset bits.
     */
    public EbmlReader(ExtractorInput source, long bits) {
        kind = 6;
        this.source = source;
        Assertions.m(source.getPosition() >= bits);
        this.bits = bits;
    }

    public EbmlReader(InputStream source) {
        kind = 3;
        this.source = source;
        bits = 0;
    }

    /**
     * Returns the next byte as 0 to 255, or -1 at end of stream. Only bytes actually read are
     * added to bits.
     */
    public int readByte() throws IOException {
        var value = ((InputStream) source).read();
        if (value != -1) {
            ++bits;
        }
        return value;
    }

    /**
     * Reads exactly count bytes as UTF-8 and strips trailing NUL characters, so the bytes
     * 'e','n','g',0 give "eng". Sizes outside 0 to 65536 are rejected before any allocation. A
     * short read still adds the consumed bytes to bits, then returns null.
     */
    public String readString(long count) throws IOException {
        if (count < 0 || count > 65536) {
            EmptyMarker.fail(TextJoiner.join(count, "Bad string size "));
            return null;
        }
        var size = (int) count;
        var bytes = new byte[size];
        int total = 0;
        // InputStream.read may return fewer bytes than asked for, so the loop keeps reading until
        // the buffer is full or the stream ends.
        for (int read; total < count && (read = ((InputStream) source).read(bytes, total, size - total)) != -1;) {
            total += read;
        }
        bits += total;
        if (total < count) {
            Logger2.endOfInput();
            return null;
        }
        var value = new String(bytes, 0, total, StandardCharsets.UTF_8);
        total = value.length();
        while (total > 0 && value.charAt(total - 1) == '\0') {
            --total;
        }
        return value.substring(0, total);
    }

    /**
     * Reads count bytes big-endian, so 0x01 0x02 gives 258, and count 0 gives 0. With more than 8
     * bytes, the earliest bytes shift out of the long.
     */
    public long readUnsignedInt(long count) throws IOException {
        long value = 0;
        for (var i = 0; i < count; ++i) {
            var element = readByte();
            if (element == -1) {
                Logger2.endOfInput();
                return 0;
            }
            value = (value << Byte.SIZE) | ((long) element & 0xFF);
        }
        return value;
    }

    /**
     * Reads an element id whose length is one plus the number of leading zero bits in the first
     * byte, and keeps those marker bits in the result. For example, 0x1A has three leading zeros,
     * so 0x1A 0x45 0xDF 0xA3 gives 0x1A45DFA3. A first byte with its top four bits clear is
     * rejected, which limits ids to 4 bytes.
     */
    public long readEbmlId() throws IOException {
        var value = readByte();
        if (value == -1) {
            Logger2.endOfInput();
            return 0;
        }
        var bytes = 1;
        for (var bits = 7; ((value >> bits) & 1) == 0;) {
            if (--bits < Byte.SIZE / 2) {
                EmptyMarker.fail("Invalid EBML id");
                return 0;
            }
            ++bytes;
        }
        long id = value & 0xFF;
        for (var i = 1; i < bytes; ++i) {
            var element = readByte();
            if (element == -1) {
                Logger2.endOfInput();
                return 0;
            }
            id = (id << Byte.SIZE) | ((long) element & 0xFF);
        }
        return id;
    }

    /**
     * Reads a variable-length integer. The first set bit of the first byte gives the length, 1 to
     * 8 bytes, and that bit is masked off the value. For example, 0x82 gives 2, and 0x40 0x02 also
     * gives 2. A zero first byte is rejected.
     */
    public long readVint() throws IOException {
        var value = readByte();
        if (value == -1) {
            Logger2.endOfInput();
            return 0;
        }
        var bytes = 1;
        var headBit = (byte) 0x80;
        for (; (value & headBit) == 0;) {
            if (++bytes > Byte.SIZE) {
                EmptyMarker.fail("Invalid EBML vint");
                return 0;
            }
            // The shift is signed, so headBit fills with ones. The higher bits were already found
            // clear, so the test still checks only the next bit, and headBit - 1 clears exactly
            // the marker bit.
            headBit = (byte) (headBit >> 1);
        }
        long vint = value & (headBit - 1);
        for (var i = 0; i < bytes - 1; ++i) {
            var element = readByte();
            if (element == -1) {
                Logger2.endOfInput();
                return 0;
            }
            vint = (vint << Byte.SIZE) | ((long) element & 0xFF);
        }
        return vint;
    }

    /**
     * Skips up to count bytes and adds the number actually skipped to bits. It stops early at end
     * of stream or on an IOException instead of throwing.
     */
    public void skipBytes(long count) {
        var input = (InputStream) source;
        long skipped = 0;
        while (skipped < count) {
            try {
                long step = input.skip(count - skipped);
                if (step <= 0) {
                    // skip made no progress, fall back to reading a single byte
                    if (input.read() < 0) {
                        break;
                    }
                    step = 1;
                }
                skipped += step;
                continue;
            } catch (IOException ignored) {
            }
            break;
        }
        bits += skipped;
    }

    @Override
    public boolean isSeekable() {
        return true;
    }

    @Override
    public long getDurationUs() {
        return 0;
    }

    /**
     * Uses timeUs as an array index, not as a time, and builds the result from the ChunkIndex
     * entries at that index.
     */
    @Override
    public qy1 getSeekPoints(long timeUs) {
        var sampleNumber = (int) timeUs;
        var s = (ChunkIndex) source;
        return new qy1(s.c[sampleNumber], s.b[sampleNumber], null);
    }

    @Override
    public long getTimeUsForPosition(long oldPosition, long newPosition) {
        return 0;
    }

    public EbmlReader(Object source, long bits, byte kind) {
        this.kind = kind;
        this.source = source;
        this.bits = bits;
    }

    /**
     * Creates an empty link of a bit chain with no next link.
     */
    public EbmlReader() {
        kind = 0;
        bits = 0;
    }

    public EbmlReader(DataHolder source) {
        kind = 2;
        this.source = source;
        bits = 262144L;
    }

    @Override
    public void skipFully(int count) {
        var s = (ExtractorInput) source;
        s.skipFully(count);
    }

    @Override
    public int peek(int count, byte[] bytes, int offset) {
        return ((ExtractorInput) source).peek(count, bytes, offset);
    }

    @Override
    public long getTimeUs(long vpt) {
        return ((ChunkIndex) source).a;
    }

    /**
     * Like getPosition and getPeekPosition, subtracts the offset given at construction, so the
     * wrapped input appears to start at zero.
     */
    @Override
    public long getLength() {
        return ((ExtractorInput) source).getLength() - bits;
    }

    @Override
    public long getTimeUsAt(long position, long timeUs) {
        return ((ChunkIndex) source).a;
    }

    @Override
    public void endTracks() {
        ((ExtractorOutput) source).endTracks();
    }

    @Override
    public long getPosition() {
        return ((ExtractorInput) source).getPosition() - bits;
    }

    @Override
    public void peekFully(int count, byte[] bytes, int offset) {
        ((ExtractorInput) source).peekFully(count, bytes, offset);
    }

    @Override
    public void resetPeekPosition() {
        ((ExtractorInput) source).resetPeekPosition();
    }

    @Override
    public void advancePeekPosition(int count) {
        ((ExtractorInput) source).advancePeekPosition(count);
    }

    /**
     * Shifts the stored offset at index position back by bits. This matches findSeekIndex, which
     * adds bits before it searches.
     */
    @Override
    public long getSampleOffset(long position) {
        return ((ChunkIndex) source).e[(int) position] - bits;
    }

    @Override
    public int skip(int limit) {
        return ((ExtractorInput) source).skip(limit);
    }

    @Override
    public long findSeekIndex(long vpt, long size) {
        return Arrays2.findIndex(((ChunkIndex) source).e, vpt + bits, true);
    }

    @Override
    public boolean peekFullyOrEnd(byte[] bytes, int offset, int limit, boolean limitIsAvailable) {
        return ((ExtractorInput) source).peekFullyOrEnd(bytes, offset, limit, limitIsAvailable);
    }

    @Override
    public boolean readFullyOrEnd(byte[] bytes, int offset, int length, boolean allowEndOfInput) {
        return ((ExtractorInput) source).readFullyOrEnd(bytes, offset, length, allowEndOfInput);
    }

    @Override
    public boolean advancePeek(int byteCount, boolean sign) {
        return ((ExtractorInput) source).advancePeek(byteCount, sign);
    }

    @Override
    public long getSampleDuration(long bitArrayIndex, long longBitArrayIndex) {
        return ((ChunkIndex) source).d[(int) bitArrayIndex];
    }

    @Override
    public int read(byte[] target, int offset, int length) {
        return ((ExtractorInput) source).read(target, offset, length);
    }

    @Override
    public long getPeekPosition() {
        return ((ExtractorInput) source).getPeekPosition() - bits;
    }

    @Override
    public long getTimeUsForOffset(long maxTs, long index) {
        return C.TIME_UNSET;
    }

    /**
     * Wraps the listener in a ForwardingOutput that also holds this instance, then hands it to the
     * wrapped output.
     */
    @Override
    public void seekMap(SeekMapListener listener) {
        ((ExtractorOutput) source).seekMap(new ForwardingOutput(this, listener, listener));
    }

    @Override
    public void readFully(byte[] buffer, int offset, int length) {
        ((ExtractorInput) source).readFully(buffer, offset, length);
    }

    @Override
    public TrackOutput track(int id, int type) {
        return ((ExtractorOutput) source).track(id, type);
    }

    @Override
    public String toString() {
        switch (kind) {
            // For a bit chain, prints the higher links first, then "xx", then this link's word in
            // binary without leading zeros.
            case 0: return source == null ? Long.toBinaryString(bits) : source.toString() + "xx" + Long.toBinaryString(bits);
            default: return super.toString();
        }
    }

    public EbmlReader(long bits, Object source, byte kind) {
        this.kind = kind;
        this.bits = bits;
        this.source = source;
    }

    /**
     * Indices of 64 and above go down the chain with 64 subtracted, so index 70 reads bit 6 of the
     * second link. A read past the end creates an empty link.
     */
    public boolean getBit(int byteAtIndex) {
        if (byteAtIndex >= Long.SIZE) {
            ensureChild();
            return ((EbmlReader) source).getBit(byteAtIndex - Long.SIZE);
        } else {
            return (bits & (1L << byteAtIndex)) != 0;
        }
    }

    /**
     * Unlike setBit, this never creates links, because a missing link already reads as all zeros.
     */
    public void clearBit(int byteAtIndex) {
        if (byteAtIndex >= Long.SIZE) {
            if (source != null) {
                ((EbmlReader) source).clearBit(byteAtIndex - Long.SIZE);
            }
            return;
        }
        bits &= ~(1L << byteAtIndex);
    }

    public void clearAll() {
        bits = 0;
        if (source != null) {
            ((EbmlReader) source).clearAll();
        }
    }

    /**
     * Counts the set bits below the index. For example, bits 0b1011 with index 2 count bits 0 and
     * 1, giving 2. Without a next link, any index of 64 or more counts the whole word.
     */
    public int countSetBits(int byteAtIndex) {
        if (source == null) {
            if (byteAtIndex >= Long.SIZE) {
                return Long.bitCount(bits);
            }
            return Long.bitCount(bits & ((1L << byteAtIndex) - 1));
        } else if (byteAtIndex >= Long.SIZE) {
            return Long.bitCount(bits) + ((EbmlReader) source).countSetBits(byteAtIndex - Long.SIZE);
        } else {
            return Long.bitCount(bits & ((1L << byteAtIndex) - 1));
        }
    }

    public void ensureChild() {
        if (source == null) {
            source = new EbmlReader();
        }
    }

    /**
     * Inserts a bit at the index and moves that bit and all higher bits up by one. For example,
     * bits 0b101 with insertBit(1, false) give 0b1001. The bit pushed out of position 63 becomes
     * bit 0 of the next link, which is created only if that bit is set or a link already exists.
     */
    public void insertBit(int byteAtIndex, boolean currentLongIsOdd) {
        if (byteAtIndex >= Long.SIZE) {
            ensureChild();
            ((EbmlReader) source).insertBit(byteAtIndex - Long.SIZE, currentLongIsOdd);
            return;
        }
        // Bit 63 is recorded before the shift discards it.
        var shift = bits < 0;
        bits = ((bits & ~((1L << byteAtIndex) - 1)) << 1) | (bits & ((1L << byteAtIndex) - 1));
        if (currentLongIsOdd) {
            setBit(byteAtIndex);
        } else {
            clearBit(byteAtIndex);
        }
        if (!shift && source == null) {
            return;
        }
        ensureChild();
        ((EbmlReader) source).insertBit(0, shift);
    }

    public void setBit(int byteAtIndex) {
        if (byteAtIndex >= Long.SIZE) {
            ensureChild();
            ((EbmlReader) source).setBit(byteAtIndex - Long.SIZE);
            return;
        }
        bits |= (1L << byteAtIndex);
    }

    /**
     * Removes the bit at the index, returns its old value and moves the higher bits down by one.
     * For example, bits 0b1101 with removeBit(2) return true and leave 0b101. Bit 0 of the next
     * link moves into bit 63, and that link shifts down in turn.
     */
    public boolean removeBit(int byteAtIndex) {
        if (byteAtIndex >= Long.SIZE) {
            ensureChild();
            return ((EbmlReader) source).removeBit(byteAtIndex - Long.SIZE);
        }
        var value = (bits & (1L << byteAtIndex)) != 0;
        bits &= ~(1L << byteAtIndex);
        // The bit at the index was cleared just above, so the rotation brings a zero into bit 63
        // and no set bit wraps around.
        bits = (bits & ((1L << byteAtIndex) - 1)) | (Long.rotateRight((bits & ~((1L << byteAtIndex) - 1)), 1));
        if (source != null) {
            if (((EbmlReader) source).getBit(0)) {
                setBit(Long.SIZE - 1);
            }
            ((EbmlReader) source).removeBit(0);
        }
        return value;
    }
}
