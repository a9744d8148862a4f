// Stand-in for media3's AudioSink.Listener release callback (onAudioTrackReleased), used under this
// renamed name.
package unnamed;

/** Told once an audio track has been released. */
public interface AudioReleaseListener {
    void onAudioTrackReleased();
}
