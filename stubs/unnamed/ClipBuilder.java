// Stand-in for androidx.core.view.ContentInfoCompat.BuilderCompat, under the name the code uses:
// builds the description of content (a clip and where it came from) handed to a view to receive.
package unnamed;

import android.view.ContentInfo;

public interface ClipBuilder {
    ContentInfo build();
}
