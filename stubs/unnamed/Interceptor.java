// Stand-in for glide's Key constants (Key.CHARSET), which the code reads under this renamed name.
package unnamed;

import java.nio.charset.Charset;

/** Cache key constants. */
public interface Interceptor {
    /** The charset of cache key strings. */
    Charset CHARSET = com.bumptech.glide.load.Key.CHARSET;
}
