package unnamed;

import java.util.ArrayList;

/** The items the player plays in order (PlaylistEntry), with the preferences that apply to all of them. */
public final class Playlist {
    public final String title;
    public final ArrayList entries = new ArrayList();
    /** Whether a saved position is offered each time (true) or always used (false). */
    public boolean askEvery;
    public PlayState audioPreference = PlayState.DEFAULT;
    public PlayState subtitlePreference = PlayState.DEFAULT;

    public Playlist(String title) {
        this.title = title;
    }
}
