/*
 * Maps a resource to another for a target width and height.
 */
package unnamed;

import android.content.Context;

public interface ImageTransform extends vz0 {
    w22 transform(Context context, w22 resource, int width, int height);
}
