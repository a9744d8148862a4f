// Stand-in for media3's ExtractorsFactory (androidx.media3.extractor.ExtractorsFactory) under this
// renamed name: makes the extractors to try on a stream.
package unnamed;

import android.net.Uri;

import java.util.Map;

/** Makes a new set of extractors for a stream. */
public interface ExtractorProvider {
    ContainerExtractor[] createExtractors(Uri uri, Map headers);
}
