// Stand-in for media3's LoadEventInfo (androidx.media3.exoplayer.source.LoadEventInfo), which the
// code uses under this renamed name; the code reads its shared load id counter.
package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/** Information about a load. */
public final class LoadInfo {
    /** Source of unique load ids. */
    public static final AtomicLong idCounter = new AtomicLong();

    private LoadInfo() {
    }
}
