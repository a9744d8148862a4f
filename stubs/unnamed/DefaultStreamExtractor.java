// Stand-in for media3's MatroskaExtractor (androidx.media3.extractor.mkv.MatroskaExtractor) as the
// default extractors factory makes it, under this renamed name: the real extractor behind the
// code's Extractor interface.
package unnamed;

import androidx.media3.extractor.mkv.MatroskaExtractor;

/** The plain Matroska extractor of the default set. */
public class DefaultStreamExtractor extends Media3Extractor {
    public DefaultStreamExtractor(MatroskaExtractor extractor) {
        super(extractor);
    }
}
