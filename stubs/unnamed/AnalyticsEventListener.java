// Stand-in for media3's AnalyticsListener, used under this renamed name: the analytics events the
// code sends to its listeners.
package unnamed;

/** Told about analytics events of the player. */
public interface AnalyticsEventListener {
    /** The format of the data the player reads downstream changed. */
    void onDownstreamFormatChanged(PlaybackSession session, MediaLoadInfo loadInfo);

    /** A renderer's input format changed; the evaluation says whether its decoder was kept. */
    void onInputFormatChanged(FormatInfo format, DecoderReuseEvaluation evaluation);

    /** All events of one iteration were sent; events holds their flags and event times. */
    void onEvents(PlaybackInfo player, DialogHolder events);

    /** A load failed; the error is handled by the loader, so listeners only take note. */
    default void onLoadError(LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadData, java.io.IOException error) {
    }
}
