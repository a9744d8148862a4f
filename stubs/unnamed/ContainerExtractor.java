// Stand-in for media3's Extractor (androidx.media3.extractor.Extractor) as an ExtractorsFactory
// hands it out, under this renamed name; the code's Extractor is the same type and extends it.
package unnamed;

/** An extractor in a factory's list. */
public interface ContainerExtractor {
    /** The extractor doing the work: the wrapped one for a wrapper, else this one. */
    Extractor getUnderlying();
}
