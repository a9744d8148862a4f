package unnamed;

import android.net.Uri;

import java.util.List;

/** Another version of a playlist entry (another quality or source), with its own subtitles (PlaylistSubtitle) or null. */
public final class PlaylistVariant {
    public final Uri uri;
    public final String label;
    public final List subtitles;

    public PlaylistVariant(Uri uri, String label, List subtitles) {
        this.uri = uri;
        this.label = label;
        this.subtitles = subtitles;
    }
}
