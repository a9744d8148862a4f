// Stand-in for media3's ParsingLoadable.Parser (parses a loaded manifest), used under this renamed
// name.
package unnamed;

import android.net.Uri;

import java.io.IOException;

/** Parses what was loaded from a URI. */
public interface Reader {
    Object parseManifest(Uri uri, SourceInputStream inputStream) throws IOException;
}
