// Stand-in for media3's ExtractorsFactory (androidx.media3.extractor.ExtractorsFactory), which the
// code implements under this renamed name: makes the extractors to try for a stream.
package unnamed;

import android.net.Uri;

import java.util.Map;

/** Makes new extractor instances for a stream. */
public interface ExtractorFactory {
    /** This factory as used when text tracks are not transcoded. */
    ExtractorFactory asSelf();

    /** This factory with the given subtitle parser factory. */
    ExtractorFactory withOptions(SubtitleParserFactory parserFactory);

    /** This factory as used for the given codecs within-GOP option. */
    ExtractorFactory asFactory();

    /** New extractors for the stream at uri, whose response headers are given. */
    Extractor[] createExtractors(Uri uri, Map responseHeaders);
}
