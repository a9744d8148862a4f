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

    /** Appends the entries (PlaylistEntry) whose URI is not in the playlist yet. */
    public void addAll(java.util.Collection items) {
        for (Object item : items) {
            android.net.Uri uri = ((PlaylistEntry) item).uri;
            boolean present = false;
            for (Object entry : this.entries) {
                present |= ((PlaylistEntry) entry).uri.equals(uri);
            }
            if (!present) {
                this.entries.add(item);
            }
        }
    }
}
