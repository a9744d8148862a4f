// Stand-in for the lambda media3 session's default onSetMediaItems applies to the added items
// (MediaItemsWithStartPosition), used under this renamed name.
package unnamed;

import java.util.List;
import java.util.function.Function;

/** Pairs a list of items with the start index and position. */
public class ItemsStart implements Function {
    /** Items with where playback starts. */
    public static class Items {
        public final List items;
        public final int startIndex;
        public final long startPositionMs;

        public Items(List items, int startIndex, long startPositionMs) {
            this.items = items;
            this.startIndex = startIndex;
            this.startPositionMs = startPositionMs;
        }
    }

    public final long startPositionMs;
    public final int startIndex;

    public ItemsStart(long startPositionMs, int startIndex) {
        this.startPositionMs = startPositionMs;
        this.startIndex = startIndex;
    }

    @Override
    public Object apply(Object items) {
        return new Items((List) items, startIndex, startPositionMs);
    }
}
