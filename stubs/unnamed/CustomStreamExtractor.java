// Stand-in for the app's Matroska extractor as it replaces a wrapped default one (TrackSourceWrapper
// kind 0), under this renamed name: BaseExtractor's Matroska extractor with the factory's treatment.
package unnamed;

/** The code's Matroska extractor, put where a wrapped default one was. */
public final class CustomStreamExtractor extends BaseExtractor {
    public CustomStreamExtractor(CornerTreatment treatment) {
        super(treatment);
    }
}
