// Stand-in for media3's JpegExtractor (androidx.media3.extractor.jpeg.JpegExtractor) in the
// renamed Extractor form the code uses.
package unnamed;

/** Extracts JPEG images, including motion photos. */
public final class JpegExtractor extends Media3Extractor {
    public JpegExtractor() {
        super(new androidx.media3.extractor.jpeg.JpegExtractor());
    }
}
