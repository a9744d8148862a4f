// Stand-in for media3's analytics event (the lambda an AnalyticsCollector sends its listeners when a
// video frame metadata listener is set), used under this renamed name.
package unnamed;

/** The event of a video frame listener being set: when, the listener, and the video format. */
public final class FrameListenerEvent {
    public final PlaybackSession eventTime;
    public final VideoFrameListener listener;
    public final FormatInfo format;

    public FrameListenerEvent(PlaybackSession eventTime, VideoFrameListener listener, FormatInfo format) {
        this.eventTime = eventTime;
        this.listener = listener;
        this.format = format;
    }
}
