// Stand-in for smbj's received packet data (com.hierynomus.protocol.PacketData with the byte range
// of its payload), which the code reads under this renamed name.
package unnamed;

/** A received packet: its buffer, and where its data lies in it. */
public interface PacketData {
    /** Start (inclusive) and end (exclusive) offsets in the packet buffer. */
    final class Range {
        private final int start;
        private final int end;

        public Range(int start, int end) {
            this.start = start;
            this.end = end;
        }

        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }
    }

    PacketBuffer getBuffer();

    Range getDataRange();
}
