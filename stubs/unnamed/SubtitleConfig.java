// Stand-in for media3's MediaItem.SubtitleConfiguration, which the code makes under this renamed
// name: a subtitle file played alongside the media.
package unnamed;

import android.net.Uri;

/** A side-loaded subtitle track. */
public final class SubtitleConfig {
    public final Uri uri;
    public final String id;
    public final String mimeType;
    public final String language;
    public final int roleFlags;
    public final String label;
    public final int selectionFlags;

    public SubtitleConfig(SubtitleConfigBuilder builder) {
        this.uri = builder.uri;
        this.id = builder.uriString;
        this.mimeType = builder.mimeType;
        this.language = builder.language;
        this.roleFlags = builder.roleFlags;
        this.label = builder.label;
        this.selectionFlags = builder.selectionFlags;
    }
}
