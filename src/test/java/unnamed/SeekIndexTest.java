package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Arrays;

import org.junit.Test;

public class SeekIndexTest {
    /** A segment matches inside its range except its last second, and no longer once armed (skipped). */
    @Test
    public void findsUnarmedSegmentContainingTheTime() {
        SeekIndex index = new SeekIndex();
        PendingSeek intro = new PendingSeek(10.0, 40.0, 1);
        index.keyframeSegments = Arrays.asList(intro);
        assertSame(intro, index.findSegmentAt(12.0));
        assertNull(index.findSegmentAt(39.5));
        intro.armed = true;
        assertNull(index.findSegmentAt(12.0));
    }
}
