// Stand-in for media3's AnalyticsCollector (androidx.media3.exoplayer.analytics.AnalyticsCollector),
// which the code passes under this renamed name when it builds listener events.
package unnamed;

/** Collects the player's events for analytics listeners. */
public interface EventCollector {
}
