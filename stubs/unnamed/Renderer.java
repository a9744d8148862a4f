// Stand-in for Glide's Encoder (writes a resource's data to a cache file), used under this
// renamed name.
package unnamed;

import java.io.File;

/** Writes data to a file; true when it was written. */
public interface Renderer {
    boolean encodeToFile(Object data, File file, EncodeOptions options);
}
