/*
 * Wraps a Matroska extractor for files whose first SeekHead lists no Cues but points to a second
 * SeekHead. On the first read it peeks up to 16 KiB and walks the EBML header into the Segment's
 * first SeekHead. If that SeekHead references a second one, it returns 1 with seekPosition set
 * there. On the next read it parses that SeekHead, writes the Cues position into the target's
 * cuesContentPosition field by reflection, and returns 1 with position 0. All other reads go
 * straight to the delegate.
 */
package unnamed;

import androidx.media3.extractor.PositionHolder;
import androidx.media3.extractor.mkv.MatroskaExtractor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;

public final class MkvCuesExtractor extends ForwardingExtractor {
    /**
     * Null when the field cannot be found or made accessible; the Cues position is then still
     * parsed but never stored.
     */
    public static final Field cuesContentPositionField;
    static {
        Field field;
        try {
            field = MatroskaExtractor.class.getDeclaredField("cuesContentPosition");
            field.setAccessible(true);
        } catch (Throwable t) {
            LayoutUtils.log("mkv cues link: unavailable, " + t);
            field = null;
        }
        cuesContentPositionField = field;
    }

    public final MatroskaExtractor target;
    // 0: header not inspected yet, 1: seeking to a second SeekHead, 2: done
    public byte cuesState = 0;
    /**
     * Set from the reader's bits position right after the Segment's ID and size, and added to Seek
     * positions to turn them into input offsets.
     */
    public long segmentOffset = -1;

    public MkvCuesExtractor(Extractor delegate, MatroskaExtractor target) {
        super(delegate);
        this.target = target;
    }

    // Peeks up to the first 16 KiB of the input, then resets the peek position.
    public static byte[] readAllBytes(ExtractorInput input) {
        final int cap = 16 * 1024;
        byte[] buf = new byte[cap];
        int total = 0;
        while (total < cap) {
            // A peek may return fewer bytes than requested, so the loop repeats until the buffer
            // is full or the input ends.
            int read = input.peek(total, buf, cap - total);
            if (read == -1) break;
            total += read;
        }
        input.resetPeekPosition();
        // A shorter input is trimmed so the parser sees only peeked bytes; a 10000-byte file
        // yields a 10000-byte array.
        if (total == cap) return buf;
        return Arrays.copyOf(buf, total);
    }

    // Scans the Seek entries of a SeekHead; [0] is the Cues position, [1] that of another SeekHead, -1 if absent.
    public static long[] findCuesOffsets(EbmlReader reader, long size) throws IOException {
        long[] out = {-1, -1};
        long end = reader.bits + size;
        while (reader.bits < end) {
            long id = reader.readEbmlId();
            long s = reader.readVint();
            if (id != 0x4DBBL) { reader.skipBytes(s); continue; }
            long seekEnd = reader.bits + s;
            long type = -1, offset = -1;
            while (reader.bits < seekEnd) {
                long sid = reader.readEbmlId();
                long ssize = reader.readVint();
                if (sid == 0x53AB) type = reader.readUnsignedInt(ssize);
                else if (sid == 0x53AC) offset = reader.readUnsignedInt(ssize);
                else reader.skipBytes(ssize);
            }
            // A Seek entry without a position is ignored. When several entries share a type, the
            // last one wins.
            if (offset == -1) continue;
            if (type == 0x1C53BB6BL) out[0] = offset;
            else if (type == 0x114D9B74L) out[1] = offset;
        }
        return out;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws IOException {
        if (cuesState == 0) {
            // With an unknown length the state stays 0, so every such read re-checks this and
            // delegates.
            if (input.getLength() == -1) return delegate.read(input, seekPosition);
            byte[] bytes = readAllBytes(input);
            long resolvedPos = -1;
            // Any parse failure, such as an element running past the peeked bytes, is swallowed
            // and leaves resolvedPos at -1, so the input goes to the delegate unchanged.
            try {
                EbmlReader r = new EbmlReader(new ByteArrayInputStream(bytes));
                if (r.readEbmlId() == 0x1A45DFA3L) {
                    r.skipBytes(r.readVint());
                    while (true) {
                        long id = r.readEbmlId();
                        long size = r.readVint();
                        if (id == 0x18538067L) {
                            segmentOffset = r.bits;
                            while (true) {
                                long childId = r.readEbmlId();
                                long childSize = r.readVint();
                                if (childId == 0x114D9B74L) {
                                    long[] offs = findCuesOffsets(r, childSize);
                                    // No Cues in the first SeekHead: follow the second one
                                    if (offs[0] == -1 && offs[1] != -1) resolvedPos = segmentOffset + offs[1];
                                    break;
                                }
                                r.skipBytes(childSize);
                            }
                            break;
                        }
                        r.skipBytes(size);
                    }
                }
            } catch (Exception ignored) {
            }
            // Marked done before the check, so a failed or unneeded lookup is never retried.
            cuesState = 2;
            if (resolvedPos != -1) {
                cuesState = 1;
                seekPosition.position = resolvedPos;
                return 1;
            }
        } else if (cuesState == 1) {
            // Assumes the input now stands at the requested second SeekHead. For example, with the
            // Segment body at 52 and that SeekHead at 4000, the seek went to 4052. If it lists
            // Cues at 9000, then 9052 is stored.
            byte[] bytes = readAllBytes(input);
            long resolvedPos = -1;
            try {
                EbmlReader r = new EbmlReader(new ByteArrayInputStream(bytes));
                if (r.readEbmlId() == 0x114D9B74L) {
                    long[] offs = findCuesOffsets(r, r.readVint());
                    if (offs[0] != -1) resolvedPos = segmentOffset + offs[0];
                }
            } catch (Exception ignored) { }
            cuesState = 2;
            if (resolvedPos != -1 && cuesContentPositionField != null) {
                try {
                    cuesContentPositionField.setLong(target, resolvedPos);
                } catch (IllegalAccessException e) {
                    LayoutUtils.log("mkv cues link: " + e);
                }
            }
            // Seeks back to the start so the delegate reads the input from its beginning after the
            // field has been set.
            seekPosition.position = 0;
            return 1;
        }
        return delegate.read(input, seekPosition);
    }
}
