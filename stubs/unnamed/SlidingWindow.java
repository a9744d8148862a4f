// Stand-in for media3's SlidingPercentile under the name the code uses: the weighted bandwidth
// samples the estimate is taken from.
package unnamed;

import java.util.ArrayList;

/** Weighted samples within a maximum total weight. */
public final class SlidingWindow {
    public final ArrayList samples = new ArrayList();
    /** How samples are sorted now: -1 not yet, else by index or by value. */
    public int sortOrder = -1;
    public int nextSampleIndex;
    public int totalWeight;
}
