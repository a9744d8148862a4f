// Stand-in for media3's AnalyticsListener.Events / EventTime record, which the code passes under
// this renamed name to analytics listeners.
package unnamed;

/** One player event: its type and when it happened. */
public final class EventRecord {
    /** AnalyticsListener.EVENT_* type. */
    public final int type;
    /** SystemClock.elapsedRealtime() when the event happened. */
    public final long realtimeMs;

    public EventRecord(int type, long realtimeMs) {
        this.type = type;
        this.realtimeMs = realtimeMs;
    }
}
