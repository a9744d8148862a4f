// Stand-in for media3's UriUtil (getUriIndices, resolveToUri), used under this renamed name.
package unnamed;

import android.net.Uri;

/** Splits and resolves URI references. */
public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Indices in a URI reference: [0] the scheme's colon or -1 when there is no scheme, [1] the
     * path start, [2] the query start, [3] the fragment start (length when absent).
     */
    public static int[] uriIndices(String uri) {
        int[] indices = new int[4];
        int length = uri.length();
        int fragment = uri.indexOf('#');
        if (fragment == -1) {
            fragment = length;
        }
        int query = uri.indexOf('?');
        if (query == -1 || query > fragment) {
            query = fragment;
        }
        int slash = uri.indexOf('/');
        if (slash == -1 || slash > query) {
            slash = query;
        }
        int colon = uri.indexOf(':');
        if (colon > slash) {
            colon = -1;
        }
        boolean authority = colon + 2 < query && uri.charAt(colon + 1) == '/' && uri.charAt(colon + 2) == '/';
        int path;
        if (authority) {
            path = uri.indexOf('/', colon + 3);
            if (path == -1 || path > query) {
                path = query;
            }
        } else {
            path = colon + 1;
        }
        indices[0] = colon;
        indices[1] = path;
        indices[2] = query;
        indices[3] = fragment;
        return indices;
    }

    /** The reference resolved against the base. */
    public static Uri resolve(String base, String reference) {
        return Uri.parse(java.net.URI.create(base).resolve(reference).toString());
    }
}
