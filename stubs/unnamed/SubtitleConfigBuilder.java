// Stand-in for media3's MediaItem.SubtitleConfiguration.Builder, which the code fills under this
// renamed name (as fields) before making a SubtitleConfig.
package unnamed;

import android.net.Uri;

/** The parts of a side-loaded subtitle track. */
public final class SubtitleConfigBuilder {
    public final Uri uri;
    /** The id of the track; the code uses the URI as text. */
    public String uriString;
    public String mimeType;
    public String language;
    /** C.ROLE_FLAG_* bits; 128 is subtitle. */
    public int roleFlags;
    public String label;
    /** C.SELECTION_FLAG_* bits; 1 is default. */
    public int selectionFlags;

    public SubtitleConfigBuilder(Uri uri) {
        this.uri = uri;
    }
}
