// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompatImpl, under the name the code
// uses: the builder for platforms before API 31, filled in field by field.
package unnamed;

import android.content.ClipData;
import android.view.ContentInfo;

public final class LegacyClipBuilder implements ClipBuilder {
    public ClipData clipData;
    /** Where the content comes from, as ContentInfo's SOURCE_ values (3: drag and drop). */
    public int flags;

    @Override
    public ContentInfo build() {
        return new ContentInfo.Builder(clipData, flags).build();
    }
}
