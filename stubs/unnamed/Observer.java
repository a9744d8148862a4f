// Stand-in for media3's video graph listener (VideoGraph.Listener) in the form the code implements
// it under this renamed name, with the cancel and release calls of the same objects.
package unnamed;

/** Told about the video graph's events, and when its work is cancelled or released. */
public interface Observer {
    void onDisconnected();

    void onStopped();

    void onEvent(VideoEvent event);

    void onCancel();

    void release();
}
