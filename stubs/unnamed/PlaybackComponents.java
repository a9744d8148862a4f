// Stand-in for media3's DefaultAnalyticsCollector, used under this renamed name: the current event
// time, the queue of media periods, and listeners told about analytics events.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** Collects analytics events and hands them to its listeners. */
public class PlaybackComponents {
    /** Metrics services registered with the collector. */
    public static class MetricsRegistry {
        public final List<MediaMetricsService> services = new ArrayList<>();

        public void register(MediaMetricsService service) {
            services.add(service);
        }
    }

    /** An event as sent: its session, code and the callback that reports it. */
    public static class SentEvent {
        public final PlaybackSession session;
        public final int eventFlag;
        public final Object callback;

        SentEvent(PlaybackSession session, int eventFlag, Object callback) {
            this.session = session;
            this.eventFlag = eventFlag;
            this.callback = callback;
        }
    }

    public final MetricsRegistry metricsRegistry = new MetricsRegistry();
    public final HttpRequestCall periodTracker = new HttpRequestCall();
    public final RendererHolder rendererHolder;
    /** Event times by event flag, as the last event of each kind was sent. */
    public final android.util.SparseArray eventTimes = new android.util.SparseArray();
    public final List<SentEvent> sent = new ArrayList<>();
    public final List<java.util.function.Consumer<SentEvent>> listeners = new ArrayList<>();

    public PlaybackComponents(RendererHolder rendererHolder) {
        this.rendererHolder = rendererHolder;
    }

    /** The event time for now, in the window the player is in. */
    public PlaybackSession currentSession() {
        return new PlaybackSession(rendererHolder.currentWindowIndex(), rendererHolder.currentPositionMs());
    }

    public void sendEvent(PlaybackSession session, int eventFlag, Object callback) {
        eventTimes.put(eventFlag, session);
        SentEvent event = new SentEvent(session, eventFlag, callback);
        sent.add(event);
        for (java.util.function.Consumer<SentEvent> l : listeners) {
            l.accept(event);
        }
    }
}
