package unnamed;

import java.util.ArrayList;

/** Two lists handed back together: the skip ranges and the ad ranges. */
public final class Pair {
    public final ArrayList first;
    public final ArrayList second;

    public Pair(ArrayList first, ArrayList second) {
        this.first = first;
        this.second = second;
    }
}
