// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl (the pre-API-31 builder), which
// the code fills under this renamed name; here it makes the platform ContentInfo as well.
package unnamed;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Keeps the parts of the content until it is built. */
public final class LegacyPayloadBuilder implements PayloadBuilder {
    public ClipData clip;
    /** ContentInfo.SOURCE_*: 2 is the keyboard. */
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri linkUri) {
        this.linkUri = linkUri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    @Override
    public ContentInfo build() {
        return new ContentInfo.Builder(clip, source).setLinkUri(linkUri).setExtras(extras).build();
    }
}
