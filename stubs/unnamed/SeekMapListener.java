// Stand-in for media3's SeekMap (androidx.media3.extractor.SeekMap), which the code implements
// under this renamed name; extends the real interface so media3 code can use it as it is.
package unnamed;

import androidx.media3.extractor.SeekMap;

/** Maps seek times to byte positions of a stream. */
public interface SeekMapListener extends SeekMap {
    /** Whether any position can be seeked to, even if the map is not seekable by index. */
    default boolean isRandomSeekable() {
        return false;
    }
}
