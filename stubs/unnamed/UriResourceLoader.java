// Stand-in for glide's StringLoader, used under this renamed name: loads a string model by
// parsing it as a Uri and passing it to the Uri loader.
package unnamed;

import android.net.Uri;

import java.io.File;

/** Loads strings through a Uri loader. */
public class UriResourceLoader implements ResourceLoader {
    public final ResourceLoader uriLoader;

    public UriResourceLoader(ResourceLoader uriLoader, byte kind) {
        this.uriLoader = uriLoader;
    }

    /** A string as a Uri: an absolute path becomes a file Uri; an empty string gives null. */
    public static Uri toUri(String model) {
        if (model == null || model.isEmpty()) {
            return null;
        }
        if (model.charAt(0) == '/') {
            return Uri.fromFile(new File(model));
        }
        Uri uri = Uri.parse(model);
        return uri.getScheme() == null ? Uri.fromFile(new File(model)) : uri;
    }

    @Override
    public boolean handles(Object model) {
        Uri uri = model instanceof String ? toUri((String) model) : null;
        return uri != null && uriLoader.handles(uri);
    }
}
