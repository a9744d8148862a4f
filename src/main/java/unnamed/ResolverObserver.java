/*
 * ContentObserver whose notifications arrive on the Handler given to the constructor; each one is
 * passed to the owner's onContentChanged, whatever the selfChange value.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class ResolverObserver extends ContentObserver {
    public final ProfileHost owner;
    public final ContentResolver resolver;
    public final Uri uri;

    public ResolverObserver(ProfileHost owner, Handler handler, ContentResolver resolver, Uri uri) { super(handler); this.owner = owner; this.resolver = resolver; this.uri = uri; }

    @Override
    public final void onChange(boolean selfChange) {
        this.owner.onContentChanged();
    }
}
