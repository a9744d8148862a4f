package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A DASH SegmentList with an explicit timeline: which segment a seek lands on, and its times. */
@RunWith(RobolectricTestRunner.class)
public class SegmentListTest {
    @Test
    public void seekPicksTheSegmentThatHoldsTheTime() {
        List<SegmentUri> urls = List.of(new SegmentUri("s1.m4s", 0, -1), new SegmentUri("s2.m4s", 0, -1), new SegmentUri("s3.m4s", 0, -1));
        // Timescale 1000, presentation offset 500: segments at 0 s, 2 s and 4 s, the last 1 s long.
        List<SegmentEntry> timeline = List.of(new SegmentEntry(500, 2000), new SegmentEntry(2500, 2000), new SegmentEntry(4500, 1000));
        SegmentListRepresentation index = new SegmentListRepresentation(new SegmentUri("init.mp4", 0, 800), 1000, 500, 1, 0,
                timeline, 0, urls, -9223372036854775807L, 0);

        long periodUs = 5000000L;
        assertEquals(3, index.getSegmentCount(periodUs));
        assertEquals(2, index.findSegmentNum(3000000L, periodUs));
        assertEquals(2, index.findSegmentNum(2000000L, periodUs));
        assertEquals(1, index.findSegmentNum(-1L, periodUs));
        assertEquals(3, index.findSegmentNum(9000000L, periodUs));
        assertEquals(2000000L, index.getSegmentTimeUs(2));
        assertEquals(1000000L, index.getSegmentDurationUs(3, periodUs));
        assertEquals("s2.m4s", index.getSegmentUrl(new MediaRequest(), 2).referenceUri);
        assertEquals(3, index.getSegmentNumber(periodUs, 0));

        // Numbers outside the list fail.
        assertThrows(IndexOutOfBoundsException.class, () -> index.getSegmentUrl(new MediaRequest(), 4));
    }
}
