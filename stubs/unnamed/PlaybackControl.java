// Stand-in for media3's Util.handlePlayButtonAction under the name the code uses: what the play
// button does to a player.
package unnamed;

/** The play button's action. */
public final class PlaybackControl {
    private PlaybackControl() {
    }

    /** Starts player: an idle player is prepared again, an ended one starts over, then it plays. */
    public static void start(kh0 player) {
        if (player == null) {
            return;
        }
        if (player.C() == 1) {
            player.prepare();
        } else if (player.C() == 4) {
            player.seekTo(0L);
        }
        player.k(true);
    }
}
