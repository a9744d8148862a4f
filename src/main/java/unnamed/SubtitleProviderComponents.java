/*
 * Builds and holds a set of collaborating components for a player. The constructor stores host,
 * config and clock, creates a TrackSelectionState and a handler on the host's looper through the
 * clock, and creates five helper objects that each receive this instance. It registers the
 * listener on the host last, once every field is assigned.
 */
package unnamed;

public final class SubtitleProviderComponents {

    public final Player host;
    public final EventListener config;
    public final ClockSource repository;
    public final TrackSelectionState state;
    public final HandlerHolder loader;
    public final SessionHandler sessionHandler;
    public final StuckPlayerWatchdog requestHandler;
    public final StuckPlayerWatchdog2 responseHandler;
    public final CacheHandler cacheHandler;
    public final ComponentListener listener;

    public SubtitleProviderComponents(Player host, EventListener config, PlaybackClock clock, int timeoutMs, int pollIntervalMs) {
        this.host = host;
        this.config = config;
        this.repository = clock;
        this.state = new TrackSelectionState();
        this.loader = clock.createHandler(host.looper, new CallbackAdapter(this, (byte) 1));
        this.sessionHandler = new SessionHandler(this);
        this.requestHandler = new StuckPlayerWatchdog(this, timeoutMs);
        this.responseHandler = new StuckPlayerWatchdog2(this, pollIntervalMs);
        this.cacheHandler = new CacheHandler(this);
        this.listener = new ComponentListener(this);
        host.listeners.add(listener);
    }
}
