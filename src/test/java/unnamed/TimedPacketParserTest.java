package unnamed;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class TimedPacketParserTest {
    @Test
    public void spliceScheduleKeepsItsEvents() {
        byte[] section = {
            (byte) 0xFC, 0x30, 0x1F, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, (byte) 0xFF, (byte) 0xF0, 0x12, 0x04,
            // Two events: one program splice at a UTC time, then a cancelled one.
            0x02,
            0x00, 0x00, 0x00, 0x01, 0x7F, (byte) 0xC0, 0x5F, 0x00, 0x00, 0x00, 0x00, 0x01, 0x00, 0x00,
            0x00, 0x00, 0x00, 0x02, (byte) 0xFF,
        };
        MetadataList list = new TimedPacketParser().decode(new DecoderInput(ByteBuffer.wrap(section), 0L, 0L));
        assertEquals(2, ((ScheduleCommand) list.get(0)).events.size());
    }
}
