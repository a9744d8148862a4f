// Stand-in for media3's DefaultAnalyticsCollector.MediaPeriodQueueTracker, used under this renamed
// name: the queue of media periods and the playing, reading and current ones.
package unnamed;

import java.util.List;

/** Tracks the media period queue. */
public class HttpRequestCall {
    public Object periodQueue = ColorSpaces.copyOf(java.util.Collections.emptyList());
    public Object playingPeriod;
    public Object readingPeriod;
    public Object currentPeriod;
    /** The period the player reports as current, with its window. */
    public Object period;
    public List timelines;

    /**
     * The period in the queue that matches the player's current period (same uid), else the
     * playing period; null with an empty queue and no playing period.
     */
    public static MediaPeriodId findCurrentPeriod(RendererHolder player, ColorSpaces queue, MediaPeriodId playingPeriod, TrackSelectionState current) {
        if (current != null) {
            for (Object id : queue) {
                if (id instanceof MediaPeriodId && ((MediaPeriodId) id).periodUid.equals(current.uid)) {
                    return (MediaPeriodId) id;
                }
            }
        }
        if (queue.isEmpty()) {
            return playingPeriod;
        }
        return playingPeriod != null ? playingPeriod : (MediaPeriodId) queue.get(0);
    }

    /** Keeps the timeline the queue's periods are looked up in. */
    public void updateTimelines(List timeline) {
        this.timelines = timeline;
    }
}
