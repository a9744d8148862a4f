// Stand-in for glide's BitmapTransformation as the code's transforms extend it under this renamed
// name: a cache key (glide's Key) for a transformation.
package unnamed;

import com.bumptech.glide.load.Key;

/** The base of transformation keys. */
public abstract class CacheKeyBase implements Key {
}
