// Stand-in for media3's HeifExtractor (androidx.media3.extractor.heif.HeifExtractor) in the
// renamed Extractor form the code uses.
package unnamed;

/** Extracts HEIF images, including motion photos. */
public final class HeifExtractor extends Media3Extractor {
    public HeifExtractor() {
        super(new androidx.media3.extractor.heif.HeifExtractor());
    }
}
