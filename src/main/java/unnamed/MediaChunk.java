package unnamed;

import android.net.Uri;

import com.obnerex.player.PlaybackInfo;

/**
 * A playlist entry: the source it came from (null when it was made from a URI alone), the URI
 * played, its name, whether it is enabled, its start and end (0 for whole), and its task.
 */
public class MediaChunk {
    public final MediaSource2 source;
    public final Uri uri;
    public final String name;
    public final boolean enabled;
    public final long start;
    public final long end;
    public final PlaybackInfo info;

    public MediaChunk(MediaSource2 source, Uri uri, String name, boolean enabled, long start, long end, PlaybackInfo info) {
        this.source = source;
        this.uri = uri;
        this.name = name;
        this.enabled = enabled;
        this.start = start;
        this.end = end;
        this.info = info;
    }
}
