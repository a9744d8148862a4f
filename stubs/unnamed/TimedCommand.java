// Stand-in for media3's SCTE-35 commands that carry times (PrivateCommand, SpliceInsertCommand,
// TimeSignalCommand in androidx.media3.extractor.metadata.scte35), merged under this renamed name
// and told apart by kind.
package unnamed;

import java.util.Collections;
import java.util.List;

/** A SCTE-35 command with a time: kind 0 private, 1 splice insert, 2 time signal. */
public final class TimedCommand extends SpliceCommand {
    public static final long TIME_UNSET = -9223372036854775807L;

    public final byte kind;
    /** Kind 0: the command's identifier. */
    public final long identifier;
    /** Kind 0: the section's PTS adjustment. */
    public final long ptsAdjustment;
    /** Kinds 1 and 2: the splice time as a 90 kHz PTS, or TIME_UNSET. */
    public final long ptsTime;
    /** Kinds 1 and 2: the splice time on the playback timeline, in microseconds, or TIME_UNSET. */
    public final long playbackPositionUs;
    /** Kind 1: the components the insert applies to. */
    public final List events;

    /** Kind 0 (private command) or 2 (time signal, with the PTS and its playback position). */
    public TimedCommand(byte kind, long first, long second) {
        this.kind = kind;
        this.events = Collections.EMPTY_LIST;
        if (kind == 0) {
            this.identifier = first;
            this.ptsAdjustment = second;
            this.ptsTime = TIME_UNSET;
            this.playbackPositionUs = TIME_UNSET;
        } else {
            this.identifier = 0;
            this.ptsAdjustment = 0;
            this.ptsTime = first;
            this.playbackPositionUs = second;
        }
    }

    /** Kind 1, a splice insert: its PTS, playback position and components. */
    public TimedCommand(long ptsTime, long playbackPositionUs, List events) {
        this.kind = 1;
        this.identifier = 0;
        this.ptsAdjustment = 0;
        this.ptsTime = ptsTime;
        this.playbackPositionUs = playbackPositionUs;
        this.events = Collections.unmodifiableList(events);
    }

    /**
     * Reads a splice_time(): a flag byte whose top bit says a 33-bit PTS follows (its low bit is
     * the PTS's bit 32, then four more bytes). The PTS is moved by ptsAdjustment and kept to 33
     * bits; without the flag the time is TIME_UNSET.
     */
    public static long parseTime(long ptsAdjustment, ParsableBytes bytes) {
        int first = bytes.readUnsignedByte();
        if ((first & 0x80) == 0) {
            return TIME_UNSET;
        }
        long pts = ((long) (first & 1) << 32) | bytes.readUnsignedInt();
        return (pts + ptsAdjustment) & 0x1FFFFFFFFL;
    }
}
