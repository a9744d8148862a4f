// Stand-in for glide's CustomTarget, which the code extends under this renamed name: receives a
// loaded resource or the news that it was cleared.
package unnamed;

import android.graphics.drawable.Drawable;

/** Where a loaded image goes. */
public abstract class ImageTarget {
    public abstract void onResourceReady(Object resource);

    public abstract void onLoadCleared(Drawable placeholder);
}
