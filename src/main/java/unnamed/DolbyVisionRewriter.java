/*
 * Sits between an extractor and the next TrackOutput and rewrites Dolby Vision HEVC samples. For
 * profile 7 it converts each frame's RPU through RpuConverter and relabels the codec string as
 * profile 8; for profile 8 it strips matching SEI messages. format decides once whether rewriting
 * is on. sampleData and appendSampleData buffer each sample and log the order its parts arrived
 * in, and sampleMetadata rewrites the whole frame and forwards it. A frame that cannot be
 * rewritten is replayed unchanged by flushPending, and fallBack then turns rewriting off for the
 * rest of the stream and writes a status into the shared config.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.Arrays;

public final class DolbyVisionRewriter implements TrackOutput {
    public final TrackOutput next;
    public final DolbyVisionConfig options;
    /**
     * Reusable wrapper used to hand byte ranges of sampleData or elementaryBuffer to the next
     * output.
     */
    public final SampleBuffer tmpBuffer;
    /**
     * Direct buffer holding the part-0 bytes of the sample being built; reserve grows it up to 32
     * MiB, and sampleMetadata reuses it for the rewritten output.
     */
    public ByteBuffer buffer;
    /**
     * segmentKinds and segmentLengths record, run by run, the order in which parts arrived, so
     * flushPending can replay them in that order.
     */
    public int[] segmentKinds;
    public int[] segmentLengths;
    public int segmentCount;
    public byte[] sampleData;
    public byte[] pendingData;
    public int pendingLength;
    /**
     * Holds the bytes of non-zero parts back to back; bufferedSize is how many of them are in use.
     */
    public byte[] elementaryBuffer;
    public int bufferedSize;
    public boolean configured;
    /**
     * True while frames are buffered and rewritten; false means every call passes straight through
     * to next.
     */
    public boolean rewriting;
    /**
     * Set once sampleMetadata has copied the frame into sampleData, so flushPending takes the
     * original bytes from there instead of from the reused buffer.
     */
    public boolean hasPendingFrame;
    public boolean isProfile8;
    public boolean fromEnhancementLayer;
    /**
     * Set by the first emitted profile 7 conversion, or by the first profile 8 frame that lost
     * bytes; it keeps the status from being overwritten and makes format relabel later profile 7
     * formats.
     */
    public boolean converted;
    public FormatInfo format;
    public RpuConverter rpuConverter;

    public DolbyVisionRewriter(TrackOutput next, DolbyVisionConfig options) {
        this.tmpBuffer = new SampleBuffer();
        this.elementaryBuffer = new byte[0];
        this.segmentKinds = new int[4];
        this.segmentLengths = new int[4];
        this.sampleData = new byte[0];
        this.pendingData = new byte[0];
        this.next = next;
        this.options = options;
    }

    @Override
    public final int sampleDataFromInput(ExtractorInput2 input, int length, boolean allowEndOfInput) {
        return this.sampleData(input, length, allowEndOfInput);
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, SampleMetadata encryptionData) {
        // The pending length is read and cleared first so it is zero on every return path.
        int pendingLen = this.pendingLength;
        this.pendingLength = 0;
        if (!this.rewriting) {
            this.next.sampleMetadata(timeUs, flags, size, offset, encryptionData);
            return;
        }
        int pos = this.buffer == null ? 0 : this.buffer.position();
        // Rewriting needs unencrypted data, a zero offset, some part-0 bytes, and a declared size
        // equal to the buffered part-0 plus other-part bytes. Anything else is replayed unchanged,
        // and flushPending must run before fallBack because fallBack discards the segments.
        if (encryptionData != null || offset != 0 || pos == 0 || pos + this.bufferedSize != size) {
            this.flushPending();
            this.fallBack("sample framing not rewritable");
            this.next.sampleMetadata(timeUs, flags, size, offset, encryptionData);
            return;
        }
        if (this.fromEnhancementLayer && pendingLen == 0) {
            this.flushPending();
            this.fallBack("enhancement layer missing on a frame");
            this.next.sampleMetadata(timeUs, flags, size, offset, encryptionData);
            return;
        }
        if (pendingLen > 0) {
            if (!this.reserve(0, pendingLen)) {
                this.flushPending();
                this.fallBack("sample larger than this can rewrite");
                this.next.sampleMetadata(timeUs, flags, size, offset, encryptionData);
                return;
            }
            this.buffer.put(this.pendingData, 0, pendingLen);
        }
        // The whole frame is copied into sampleData, then the buffer is cleared to receive the
        // filtered output.
        ByteBuffer view = this.buffer;
        int length = view.position();
        view.position(0);
        this.readInto(length);
        this.hasPendingFrame = true;
        view.clear();
        int copied = -1;
        byte[] sample = this.sampleData;
        boolean walkable = this.isProfile8;
        boolean sawRpu = false;
        // The walk runs only when nextStartCode from offset 0 returns 0. Otherwise copied stays -1
        // and the frame falls back.
        int pos2 = DolbyVisionConfig.nextStartCode(0, sample, length);
        if (pos2 == 0) {
            copied = 0;
            // Copies the NAL units back, leaving out type 63 units and, for profile 8, HDR10+ SEI messages.
            while (pos2 < length) {
                // A third byte of 1 means a three-byte 00 00 01 start code; otherwise a four-byte
                // code is assumed.
                int prefix = sample[pos2 + 2] == 1 ? 3 : 4;
                int nalStart = pos2 + prefix;
                // A start code with no NAL byte after it is copied as is and ends the walk.
                if (nalStart >= length) {
                    int rest = length - pos2;
                    view.put(sample, pos2, rest);
                    copied += rest;
                    break;
                }
                int nalEnd = DolbyVisionConfig.nextStartCode(nalStart, sample, length);
                // The HEVC NAL unit type is bits 1 to 6 of the first header byte; a header byte
                // 0x7C gives (0x7C >> 1) & 0x3F = 62.
                int type = (sample[nalStart] >> 1) & 0x3F;
                if (type != 63) {
                    // Only on profile 8: a type 39 unit matching this byte pattern is skipped
                    // without being copied. The nalStart + 9 < nalEnd test keeps every indexed
                    // read inside the unit.
                    if (walkable && nalStart + 9 < nalEnd && type == 39 && sample[nalStart + 2] == 4 && sample[nalStart + 3] != -1 && sample[nalStart + 4] == -75 && sample[nalStart + 5] == 0 && sample[nalStart + 6] == 60 && sample[nalStart + 7] == 0 && sample[nalStart + 8] == 1 && sample[nalStart + 9] == 4) {
                        pos2 = nalEnd;
                        continue;
                    }
                    int cp = nalEnd - pos2;
                    view.put(sample, pos2, cp);
                    copied += cp;
                    // Only units that were kept mark sawRpu, so a frame whose only type 62 units
                    // were skipped would not count.
                    if (type == 62) {
                        sawRpu = true;
                    }
                }
                pos2 = nalEnd;
            }
            // Without a type 62 unit, a profile 7 frame has nothing to convert, so it is marked
            // unwalkable.
            if (!sawRpu && !walkable) {
                copied = -1;
            }
        }
        if (copied < 0) {
            this.flushPending();
            this.fallBack(this.isProfile8 ? "sample framing not walkable" : "no Dolby Vision RPU in the stream");
            this.next.sampleMetadata(timeUs, flags, size, offset, encryptionData);
            return;
        }
        int rewritten;
        if (this.isProfile8) {
            rewritten = copied;
        } else {
            try {
                // The converter sees only the copied bytes. The limit is restored afterwards, and
                // a result outside 1..capacity is treated as a refusal.
                view.limit(copied).position(0);
                rewritten = this.rpuConverter.convert(view, copied);
                view.limit(view.capacity());
                if (rewritten <= 0 || rewritten > view.capacity()) {
                    throw new IllegalStateException("dolby vision rewrite returned " + rewritten);
                }
            } catch (RuntimeException | LinkageError e) {
                view.limit(view.capacity());
                this.flushPending();
                this.fallBack("the Dolby Vision rewrite refused the frame");
                this.next.sampleMetadata(timeUs, flags, size, offset, encryptionData);
                return;
            }
        }
        // On the first converted profile 7 frame, characters 5 and 6 of the codec string are
        // replaced with "08", so "dvhe.07.06" becomes "dvhe.08.06". The status notes the dropped
        // enhancement layer when filtering shrank the frame (length > copied).
        if (!this.converted && !this.isProfile8) {
            this.converted = true;
            if (this.format != null && DolbyVisionConfig.isProfile7(this.format)) {
                TrackOutput trackOutput = this.next;
                FormatBuilder builder = this.format.toBuilder();
                String codecs = this.format.codecs;
                StringBuilder sb = new StringBuilder(codecs.substring(0, 5));
                sb.append("08");
                sb.append(codecs.substring(7));
                builder.codecs = sb.toString();
                FormatDispatcher.dispatch(builder, trackOutput);
            }
            DolbyVisionConfig config = this.options;
            StringBuilder sb2 = new StringBuilder("profile 7 \u2192 8.1 (");
            sb2.append(this.fromEnhancementLayer ? "RPU from the enhancement layer" : "in-band RPU");
            config.status = LayoutFactory.finishConcat(sb2, length > copied ? ", enhancement layer dropped" : "", ")");
            StringBuilder sb3 = new StringBuilder("DV 7 \u2192 8.1 \u00b7 ");
            sb3.append(this.fromEnhancementLayer ? "RPU from EL" : "in-band RPU");
            config.shortStatus = sb3.toString();
        }
        // The output is copied into sampleData and sent as a single part-0 sample. Its size
        // becomes rewritten, the offset 0, there is no encryption data, and the 0x10000000 flag
        // bit is cleared.
        view.position(0);
        this.readInto(rewritten);
        this.tmpBuffer.reset(this.sampleData, rewritten);
        this.next.appendSampleData(this.tmpBuffer, rewritten, 0);
        this.next.sampleMetadata(timeUs, flags & 0xefffffff, rewritten, 0, null);
        this.clearPending();
        // Profile 8 decides on its first frame. If nothing was stripped (rewritten == length),
        // rewriting stops and the buffers are released, so later frames pass straight through.
        // Otherwise converted is set and stripping continues.
        if (!this.isProfile8 || this.converted) {
            return;
        }
        if (rewritten == length) {
            this.rewriting = false;
            this.rpuConverter = null;
            this.buffer = null;
            this.elementaryBuffer = new byte[0];
            return;
        }
        this.converted = true;
        this.options.status = "profile 8, HDR10+ dropped";
    }

    @Override
    public final void appendSampleData(SampleBuffer input, int length, int offset) {
        TrackOutput next = this.next;
        if (!this.rewriting) {
            next.appendSampleData(input, length, offset);
            return;
        }
        // reserve runs before any bytes are stored. On failure the earlier parts are replayed and
        // this part goes straight to next, keeping the original order.
        if (!this.reserve(offset, length)) {
            this.flushPending();
            this.fallBack("sample larger than this can rewrite");
            next.appendSampleData(input, length, offset);
            return;
        }
        // Part-0 bytes go into the direct buffer. Other parts are appended to elementaryBuffer at
        // bufferedSize, which reserve has already grown.
        if (offset == 0) {
            ByteBuffer out = this.buffer;
            input.checkAvailable(length);
            out.put(input.data, input.position, length);
            input.position += length;
        } else {
            byte[] out2 = this.elementaryBuffer;
            input.readBytes(this.bufferedSize, out2, length);
            this.bufferedSize += length;
        }
        this.addSegment(offset, length);
    }

    @Override
    public final void appendSampleDataAt(int length, SampleBuffer input) {
        SampleSupport.writeSampleData(this, input, length);
    }

    @Override
    public final void format(FormatInfo format) {
        // Only the first format call decides on rewriting; configured is never cleared, so after
        // fallBack rewriting stays off.
        if (!this.configured) {
            boolean enable = true;
            this.configured = true;
            this.options.status = null;
            this.options.shortStatus = null;
            this.isProfile8 = this.options.handleProfile8 && DolbyVisionConfig.isProfile8(format);
            boolean isProfile7 = this.options.convertProfile7 && DolbyVisionConfig.isProfile7(format);
            // DRM-protected formats are never rewritten. Otherwise rewriting needs profile 8
            // handling enabled for a profile 8 format, or profile 7 conversion enabled with a
            // rewrite available.
            if (format.drmInitData != null || (!this.isProfile8 && (!isProfile7 || !DolbyVisionConfig.isRewriteAvailable()))) {
                enable = false;
            }
            boolean canRewrite = enable;
            this.rewriting = canRewrite;
            RpuConverter converter = null;
            if (canRewrite && !this.isProfile8) {
                boolean discard = this.options.discard;
                try {
                    // Building the converter can throw LinkageError, which leaves converter null
                    // and so turns rewriting off.
                    TransformStrategy rpuMode = new TransformStrategy(discard ? RpuMode.DISCARD : RpuMode.KEEP);
                    converter = new RpuConverter(rpuMode);
                } catch (LinkageError le) {
                    // The native rewrite library could not be loaded.
                }
                this.rpuConverter = converter;
                this.rewriting = this.rpuConverter != null;
            }
            if (isProfile7 && !this.rewriting) {
                this.options.status = "profile 7, unchanged (no profile 8 decoder or no libdovi here)";
                this.options.shortStatus = "DV 7 \u2192 HDR10 \u00b7 no P8 decoder";
            }
        }
        this.format = format;
        TrackOutput next = this.next;
        // Once a conversion has been emitted, later profile 7 formats are relabeled the same way,
        // so next keeps seeing a profile 8 codec string.
        if (this.converted && DolbyVisionConfig.isProfile7(format)) {
            FormatBuilder builder = format.toBuilder();
            String codecs = format.codecs;
            StringBuilder sb = new StringBuilder(codecs.substring(0, 5));
            sb.append("08");
            sb.append(codecs.substring(7));
            builder.codecs = sb.toString();
            next.format(new FormatInfo(builder));
            return;
        }
        next.format(format);
    }

    @Override
    public final void setSampleOffsetUs(long offsetUs) {
        this.next.setSampleOffsetUs(offsetUs);
    }

    @Override
    public final int sampleData(ExtractorInput2 input, int length, boolean allowEndOfInput) {
        TrackOutput next = this.next;
        if (!this.rewriting) {
            return next.sampleData(input, length, allowEndOfInput);
        }
        // The length is reserved before reading, and sampleData serves as scratch for the read
        // before the bytes are copied into buffer.
        if (!this.reserve(0, length)) {
            this.flushPending();
            this.fallBack("sample larger than this can rewrite");
            return next.sampleData(input, length, allowEndOfInput);
        }
        if (this.sampleData.length < length) {
            this.sampleData = new byte[length];
        }
        int read = input.read(this.sampleData, 0, length);
        // End of input returns -1 only when allowed; otherwise it is logged and 0 bytes are
        // reported.
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            }
            Logger2.onUnexpectedEnd();
            return 0;
        }
        this.buffer.put(this.sampleData, 0, read);
        this.addSegment(0, read);
        return read;
    }

    /**
     * Merges consecutive runs of the same kind. Part 0 of 100 bytes, then part 0 of 50, then part
     * 1 of 20 gives kinds [0, 1] and lengths [150, 20]. Both arrays double when full.
     */
    public final void addSegment(int kind, int length) {
        if (length <= 0) {
            return;
        }
        if (this.segmentCount > 0 && this.segmentKinds[this.segmentCount - 1] == kind) {
            this.segmentLengths[this.segmentCount - 1] += length;
        } else {
            if (this.segmentCount == this.segmentKinds.length) {
                int grown = this.segmentCount * 2;
                this.segmentKinds = Arrays.copyOf(this.segmentKinds, grown);
                this.segmentLengths = Arrays.copyOf(this.segmentLengths, this.segmentCount * 2);
            }
            this.segmentKinds[this.segmentCount] = kind;
            this.segmentLengths[this.segmentCount] = length;
            this.segmentCount++;
        }
    }

    /**
     * Limits: a negative length fails; once 64 segments exist, only a run of the same kind as the
     * last (which merges) is allowed; other parts may total at most 8 MiB and part 0 at most 32
     * MiB. A false result makes the caller fall back.
     */
    public final boolean reserve(int kind, int length) {
        if (length < 0) {
            return false;
        }
        if (this.segmentCount >= 64) {
            if (this.segmentKinds[this.segmentCount - 1] != kind) {
                return false;
            }
        }
        if (kind != 0) {
            if ((long) this.bufferedSize + length <= 8388608L) {
                if (this.elementaryBuffer.length < this.bufferedSize + length) {
                    int required = this.bufferedSize + length;
                    this.elementaryBuffer = Arrays.copyOf(this.elementaryBuffer, Math.max(required, 1024));
                }
                return true;
            }
        } else {
            int used = this.buffer == null ? 0 : this.buffer.position();
            if ((long) used + length <= 33554432L) {
                if (this.buffer == null || this.buffer.capacity() < used + length) {
                    // The new capacity is at least 512 KiB, with 64 KiB of headroom: used 0 and
                    // length 1000 give 524288. Old contents are copied first, so the new buffer's
                    // position equals used.
                    int grow = Math.max(used + 65536 + length, 524288);
                    ByteBuffer allocateDirect = ByteBuffer.allocateDirect(grow);
                    if (this.buffer != null) {
                        this.buffer.position(0).limit(used);
                        allocateDirect.put(this.buffer);
                    }
                    this.buffer = allocateDirect;
                }
                ByteBuffer byteBuffer = this.buffer;
                // The limit is reset to capacity because the previous read or filter pass may have
                // lowered it.
                byteBuffer.limit(byteBuffer.capacity());
                return true;
            }
        }
        return false;
    }

    /**
     * Reads from the buffer's current position, so callers set that position first.
     */
    public final void readInto(int length) {
        if (this.sampleData.length < length) {
            this.sampleData = new byte[length];
        }
        this.buffer.get(this.sampleData, 0, length);
    }

    /**
     * Drops all buffered state. The status is left alone once a conversion was emitted, and only
     * the profile 7 case also sets a short status.
     */
    public final void fallBack(String reason) {
        this.rewriting = false;
        this.rpuConverter = null;
        this.buffer = null;
        this.elementaryBuffer = new byte[0];
        this.bufferedSize = 0;
        this.segmentCount = 0;
        if (this.converted) {
            return;
        }
        if (this.isProfile8) {
            this.options.status = LayoutFactory.concat("profile 8, untouched (", reason, ")");
            return;
        }
        this.options.status = LayoutFactory.concat("profile 7, unchanged (", reason, ")");
        this.options.shortStatus = "DV 7 \u2192 HDR10 \u00b7 rewrite refused";
    }

    public final void flushPending() {
        if (this.segmentCount == 0) {
            this.clearPending();
            return;
        }
        // Unless sampleMetadata already copied the frame, the buffered part-0 bytes are first
        // copied into sampleData.
        int carried = (this.hasPendingFrame || this.buffer == null) ? 0 : this.buffer.position();
        if (carried > 0) {
            ByteBuffer view = this.buffer;
            view.limit(view.capacity()).position(0);
            this.readInto(carried);
        }
        int sampleOffset = 0;
        int elementaryOffset = 0;
        int i = 0;
        // Replays segments in arrival order, slicing part-0 runs in turn from sampleData and other
        // runs from elementaryBuffer. Segments [0:150, 1:20] send sampleData[0..150), then
        // elementaryBuffer[0..20).
        while (i < this.segmentCount) {
            int length = this.segmentLengths[i];
            int kind = this.segmentKinds[i];
            if (kind == 0) {
                byte[] out = this.sampleData;
                int elementaryOffset2 = sampleOffset + length;
                this.tmpBuffer.reset(out, elementaryOffset2);
                this.tmpBuffer.setPosition(sampleOffset);
                sampleOffset = elementaryOffset2;
            } else {
                byte[] out2 = this.elementaryBuffer;
                int elementaryOffset2 = elementaryOffset + length;
                this.tmpBuffer.reset(out2, elementaryOffset2);
                this.tmpBuffer.setPosition(elementaryOffset);
                elementaryOffset = elementaryOffset2;
            }
            this.next.appendSampleData(this.tmpBuffer, length, kind);
            i++;
        }
        this.clearPending();
    }

    /**
     * Resets for the next sample while keeping the allocated arrays and buffer.
     */
    public final void clearPending() {
        if (this.buffer != null) {
            this.buffer.clear();
        }
        this.bufferedSize = 0;
        this.segmentCount = 0;
        this.hasPendingFrame = false;
    }
}
