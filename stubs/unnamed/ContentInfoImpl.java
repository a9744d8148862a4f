// Stand-in for androidx.core's InputContentInfoCompat.InputContentInfoCompatApi25Impl, which the
// code uses under this renamed name: the platform InputContentInfo behind the compat wrapper.
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Content committed by a keyboard: its URI, description and optional link. */
public final class ContentInfoImpl {
    public final InputContentInfo info;

    public ContentInfoImpl(InputContentInfo info) {
        this.info = info;
    }

    public Uri getContentUri() {
        return info.getContentUri();
    }

    public ClipDescription getDescription() {
        return info.getDescription();
    }

    public Uri getLinkUri() {
        return info.getLinkUri();
    }

    /** Asks for temporary read access to the content URI. */
    public void requestPermission() {
        info.requestPermission();
    }

    /** The platform object. */
    public Object unwrap() {
        return info;
    }
}
