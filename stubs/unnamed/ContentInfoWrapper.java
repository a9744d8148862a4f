// Stand-in for androidx.core's InputContentInfoCompat, which the code receives under this renamed
// name: content committed by a keyboard, held through its implementation.
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** A keyboard's committed content. */
public final class ContentInfoWrapper {
    public final ContentInfoImpl impl;

    public ContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.impl = new ContentInfoImpl(new InputContentInfo(contentUri, description, linkUri));
    }
}
