// Stand-in for two library types the code reaches under this one renamed name: AndroidX's
// ContentInfoCompat.BuilderCompat31Impl (androidx.core.view.ContentInfoCompat), which builds a
// platform ContentInfo for a drop, and media3's PlayerId.LogSessionIdApi31
// (androidx.media3.exoplayer.analytics.PlayerId), which holds the platform metrics session id
// that MetricsSessionId reads.
package unnamed;

import android.content.ClipData;
import android.media.metrics.LogSessionId;
import android.view.ContentInfo;

/** Builds a ContentInfo from a clip and its source; or holds a player's LogSessionId. */
public final class MetricsCollector implements PayloadBuilder {
    private final ContentInfo.Builder builder;
    /** The metrics session id of a player; none until one is set. */
    public Object logSessionId;

    public MetricsCollector(ClipData clip, int source) {
        this.builder = new ContentInfo.Builder(clip, source);
    }

    /** The LogSessionId holder of a MetricsSessionId. */
    public MetricsCollector() {
        this.builder = null;
        this.logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
    }

    /** Sets the player's metrics session id; it can be set once. */
    public void setLogSessionId(LogSessionId id) {
        if (!LogSessionId.LOG_SESSION_ID_NONE.equals(logSessionId)) {
            throw new IllegalStateException("log session id already set");
        }
        this.logSessionId = id;
    }

    @Override
    public void setLinkUri(android.net.Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    @Override
    public void setExtras(android.os.Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public ContentInfo build() {
        return builder.build();
    }
}
