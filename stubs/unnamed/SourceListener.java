// Stand-in for media3's RtspClient.PlaybackEventListener (RTSP session events), used under this
// renamed name.
package unnamed;

/** Told when the RTSP session has set up its tracks. */
public interface SourceListener {
    void onStart();
}
