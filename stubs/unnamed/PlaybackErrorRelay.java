// Stand-in for the part of media3's ExoPlayer internals that hands a detected error back to the
// player, under the name the code calls it by.
package unnamed;

/** Hands errors to player. */
public abstract class PlaybackErrorRelay {
    public final Player player;

    protected PlaybackErrorRelay(Player player) {
        this.player = player;
    }
}
