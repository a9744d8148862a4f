/*
 * Media chunk that adds a label and a timestamp; every other argument goes unchanged to
 * MediaChunk.
 */
package unnamed;

import android.net.Uri;

import com.obnerex.player.PlaybackInfo;

public final class TaggedChunk extends MediaChunk {
    public final String label;
    public final long timestamp;

    public TaggedChunk(MediaSource2 source, Uri uri, String name, boolean enabled, long start, long end, PlaybackInfo info, String label, long timestamp) {
        super(source, uri, name, enabled, start, end, info);
        this.label = label;
        this.timestamp = timestamp;
    }
}
