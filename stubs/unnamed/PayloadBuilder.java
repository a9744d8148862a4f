// Stand-in for androidx.core's ContentInfoCompat.BuilderCompatImpl, which the code uses under this
// renamed name: builds the content handed to a view, with its link and extras.
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds received content. */
public interface PayloadBuilder extends ClipBuilder {
    void setLinkUri(Uri linkUri);

    void setExtras(Bundle extras);
}
