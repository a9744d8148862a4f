// Stand-in for media3-ui's TimeBar.OnScrubListener under the name the code calls it by: what a time
// bar reports while the user drags it.
package unnamed;

/** Scrub events of a time bar, positions in ms. */
public interface PlaybackCallback {

    void onScrubStart(long position);

    void onScrubMove(long position);

    /** The drag ended at position; canceled when it should not seek. */
    void onScrubStop(long position, boolean canceled);
}
