package unnamed;

import androidx.media3.common.C;

import j$.util.DesugarCollections;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Decodes one SCTE-35 splice info section per buffer into a list of zero or one metadata entries.
 */
public final class TimedPacketParser extends MetadataDecoderBase {

    public TimeAdjuster timeline;
    public final ParsableBytes byteReader;
    public final ParsableBits bitReader;

    public TimedPacketParser() {
        this.byteReader = new ParsableBytes();
        this.bitReader = new ParsableBits();
    }

    @Override
    public final MetadataList parseChunk(DecoderInput input, ByteBuffer byteBuffer) {
        TimeAdjuster adjuster = timeline;
        // The adjuster is created on the first chunk and rebuilt whenever the input's start time
        // differs from its current offset.
        if (adjuster == null || input.startTime != adjuster.getOffsetUs()) {
            long timeUs = input.timeUs;
            timeline = new TimeAdjuster(timeUs);
            timeline.setOffsetUs(input.timeUs - input.startTime);
        }
        byte[] array = byteBuffer.array();
        int limit = byteBuffer.limit();
        ParsableBytes bytes = this.byteReader;
        // Both readers share the same array: the bit reader handles the header fields, the byte
        // reader the command body.
        bytes.reset(array, limit);
        ParsableBits bits = this.bitReader;
        bits.reset(array, limit);
        // 39 bits is table id 8, three flag bits, section length 12, protocol version 8, encrypted
        // flag 1 and algorithm 6.
        bits.skipBits(39);
        // The 33-bit value is read as 1 + 32 bits because one readBits call returns at most 32
        // bits; the cast to long comes before the shift so the top bit is not lost.
        long ptsAdjustment = (long) bits.readBits(1) << 32 | (bits.readBits(32) & 0xFFFFFFFFL);
        // The 20 bits skipped are the 8-bit cw index and the 12-bit tier.
        bits.skipBits(20);
        int sectionLength = bits.readBits(12);
        int commandType = bits.readBits(8);
        // 39 + 33 + 20 + 12 + 8 bits is 112 bits, or 14 bytes, which moves the byte reader to the
        // start of the command body.
        bytes.skipBytes(14);
        SpliceCommand command;
        switch (commandType) {
            case 0: {
                command = new EmptyCommand();
                break;
            }
            case 255: {
                long identifier = bytes.readUnsignedInt();
                // The length read from the header includes the 4-byte identifier, so only length -
                // 4 payload bytes follow; a length below 4 makes the array size negative.
                int length = sectionLength - 4;
                bytes.readBytes(0, new byte[length], length);
                command = new TimedCommand((byte) 0, identifier, ptsAdjustment);
                break;
            }
            case 4: {
                int count = bytes.readUnsignedByte();
                ArrayList events = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    bytes.readUnsignedInt();
                    // The top bit of this byte is the cancel flag; a cancelled event carries no
                    // further fields.
                    boolean cancelled = (bytes.readUnsignedByte() & 0x80) != 0;
                    ArrayList components = new ArrayList<>();
                    if (!cancelled) {
                        int flags = bytes.readUnsignedByte();
                        boolean programSplice = (flags & 0x40) != 0;
                        boolean hasDuration = (flags & 0x20) != 0;
                        if (programSplice) {
                            bytes.readUnsignedInt();
                        }
                        if (!programSplice) {
                            int componentCount = bytes.readUnsignedByte();
                            components = new ArrayList<>(componentCount);
                            for (int j = 0; j < componentCount; j++) {
                                bytes.readUnsignedByte();
                                bytes.readUnsignedInt();
                                components.add(new TagDispatcher((byte) 19));
                            }
                        }
                        if (hasDuration) {
                            bytes.readUnsignedByte();
                            bytes.readUnsignedInt();
                        }
                        // Every event that is not cancelled ends with four trailing bytes, which
                        // are read only to move the reader forward.
                        bytes.readUnsignedShort();
                        bytes.readUnsignedByte();
                        bytes.readUnsignedByte();
                    }
                    NoOpUpdater event = new NoOpUpdater((byte) 20);
                    DesugarCollections.unmodifiableList(components);
                    events.add(event);
                }
                command = new ScheduleCommand(DesugarCollections.unmodifiableList(events));
                break;
            }
            case 5: {
                TimeAdjuster insertAdjuster = timeline;
                bytes.readUnsignedInt();
                boolean cancelled = (bytes.readUnsignedByte() & 0x80) != 0;
                List events = Collections.EMPTY_LIST;
                long time;
                if (!cancelled) {
                    int flags = bytes.readUnsignedByte();
                    boolean programSplice = (flags & 0x40) != 0;
                    boolean hasDuration = (flags & 0x20) != 0;
                    boolean immediate = (flags & 0x10) != 0;
                    // A splice time is read only for a program splice that is not immediate;
                    // otherwise Long.MIN_VALUE + 1 stands for no time.
                    time = programSplice && !immediate ? TimedCommand.parseTime(ptsAdjustment, bytes) : C.TIME_UNSET;
                    if (!programSplice) {
                        int componentCount = bytes.readUnsignedByte();
                        ArrayList components = new ArrayList<>(componentCount);
                        for (int i = 0; i < componentCount; i++) {
                            bytes.readUnsignedByte();
                            // Each component has its own time unless the splice is immediate.
                            insertAdjuster.adjust(!immediate ? TimedCommand.parseTime(ptsAdjustment, bytes) : C.TIME_UNSET);
                            components.add(new NoOpUpdater((byte) 19));
                        }
                        events = components;
                    }
                    if (hasDuration) {
                        bytes.readUnsignedByte();
                        bytes.readUnsignedInt();
                    }
                    bytes.readUnsignedShort();
                    bytes.readUnsignedByte();
                    bytes.readUnsignedByte();
                } else {
                    time = C.TIME_UNSET;
                }
                long adjusted = insertAdjuster.adjust(time);
                command = new TimedCommand(time, adjusted, events);
                break;
            }
            case 6: {
                TimeAdjuster signalAdjuster = timeline;
                long time = TimedCommand.parseTime(ptsAdjustment, bytes);
                long adjusted = signalAdjuster.adjust(time);
                command = new TimedCommand((byte) 2, time, adjusted);
                break;
            }
            // Unknown command types yield an empty list rather than an error.
            default: {
                command = null;
                break;
            }
        }
        if (command == null) {
            return new MetadataList(new MetadataEntry[0]);
        }
        return new MetadataList(new MetadataEntry[] { command });
    }
}
