// Stand-in for media3's ExoPlayerImpl player-id holder (PlayerId with its LogSessionId), used under
// this renamed name; instances are also the lock its collector is set under.
package unnamed;

/** Holds the metrics collector a session id goes to. */
public class SessionLock {
    public MetricsCollector collector;

    public SessionLock(MetricsCollector collector) {
        this.collector = collector;
    }
}
