// Stand-in for media3's MatroskaExtractor (androidx.media3.extractor.mkv.MatroskaExtractor) as it
// sits directly in a factory's list, under this renamed name (TrackSourceWrapper swaps it for the
// code's own Matroska extractor).
package unnamed;

import androidx.media3.extractor.mkv.MatroskaExtractor;

/** The default Matroska extractor, listed unwrapped. */
public final class ContainerParser extends DefaultStreamExtractor {
    public ContainerParser(MatroskaExtractor extractor) {
        super(extractor);
    }
}
