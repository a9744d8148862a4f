// Stand-in for the event media3's video graph reports to its listeners, used under this renamed
// name.
package unnamed;

/** An event of the video graph, with the time it happened at. */
public class VideoEvent {
    public final long timeUs;

    public VideoEvent(long timeUs) {
        this.timeUs = timeUs;
    }
}
