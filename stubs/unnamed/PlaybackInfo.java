// Stand-in for media3's Player as the analytics collector and its listeners see it, used under this
// renamed name in the unnamed package.
package unnamed;

/** The player an analytics event came from: where it is playing. */
public interface PlaybackInfo {
    int currentWindowIndex();

    long currentPositionMs();
}
