// Stand-in for the media3 Player the analytics collector reads (position, window, timeline), used
// under this renamed name.
package unnamed;

import java.util.ArrayList;
import java.util.List;

/** The player state the analytics collector reads. */
public class RendererHolder implements PlaybackInfo {
    public final kh0 player;

    public RendererHolder(kh0 player) {
        this.player = player;
    }

    public int currentWindowIndex() {
        return player.getCurrentWindow();
    }

    public long currentPositionMs() {
        return player.currentPositionMs();
    }

    /** The items of the player's playlist, one window each. */
    public List getTimeline() {
        return new ArrayList(player.items);
    }
}
