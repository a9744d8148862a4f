package unnamed;

import android.net.Uri;

import androidx.media3.extractor.DefaultExtractorsFactory;
import androidx.media3.extractor.mkv.MatroskaExtractor;

import java.util.Map;

/**
 * An extractors factory that takes its list from another one and may change it (TrackSourceWrapper).
 * Without a delegate it gives media3's default extractors, with each Matroska extractor listed as a
 * ContainerParser.
 */
public class DelegatingFactory implements ExtractorProvider {
    public final DelegatingFactory delegate;

    public DelegatingFactory(DelegatingFactory delegate) {
        this.delegate = delegate;
    }

    @Override
    public ContainerExtractor[] createExtractors(Uri uri, Map headers) {
        if (delegate != null) {
            return delegate.createExtractors(uri, headers);
        }
        androidx.media3.extractor.Extractor[] defaults = new DefaultExtractorsFactory().createExtractors(uri, headers);
        ContainerExtractor[] extractors = new ContainerExtractor[defaults.length];
        for (int i = 0; i < defaults.length; i++) {
            extractors[i] = defaults[i] instanceof MatroskaExtractor
                    ? new ContainerParser((MatroskaExtractor) defaults[i]) : new Media3Extractor(defaults[i]);
        }
        return extractors;
    }
}
