package unnamed;

import java.util.ArrayList;

/** The playback options the player's options button offers: a title and its rows. */
public final class PlaybackOptions {
    public final String title;
    /** The rows (OptionItem), each running its action when picked. */
    public final ArrayList items = new ArrayList();

    public PlaybackOptions(String title) {
        this.title = title;
    }
}
