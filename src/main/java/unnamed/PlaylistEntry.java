package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * One entry of a playlist: the item's URI, its name, type, icon, size, date and flags, and what the
 * player uses for it (track preferences, subtitles, variants).
 */
public final class PlaylistEntry {
    public final Uri uri;
    public final String name;
    public final int type;
    public final String icon;
    public final long size;
    public final long date;
    public final int flags;
    public PlayState audioPreference;
    public PlayState subtitlePreference;
    /** Subtitles (PlaylistSubtitle) of the entry itself. */
    public List subtitles = new ArrayList();
    /** Subtitles shared by the entry's variants that have none of their own. */
    public List sharedSubtitles = new ArrayList();
    /** Other versions (PlaylistVariant) of the entry. */
    public List variants = new ArrayList();

    public PlaylistEntry(Uri uri, String name, int type, String icon, long size, long date, int flags) {
        this.uri = uri;
        this.name = name;
        this.type = type;
        this.icon = icon;
        this.size = size;
        this.date = date;
        this.flags = flags;
    }

    /** The entry's identity: its URI. */
    public String getId() {
        return this.uri.toString();
    }
}
