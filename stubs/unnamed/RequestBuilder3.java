// Stand-in for okhttp's HttpUrl.Builder (addPathSegment, addQueryParameter, build) under the name
// the code uses.
package unnamed;

import android.net.Uri;

/** Builds a URL from a base, path segments and query parameters, encoding each. */
public final class RequestBuilder3 {
    private final Uri.Builder builder;

    public RequestBuilder3(String base) {
        this.builder = Uri.parse(base).buildUpon();
    }

    /** Adds one path segment (encoded). */
    public RequestBuilder3 addPath(String segment) {
        builder.appendPath(segment);
        return this;
    }

    /** Adds a query parameter (encoded). */
    public RequestBuilder3 addQuery(String name, String value) {
        builder.appendQueryParameter(name, value);
        return this;
    }

    public String build() {
        return builder.build().toString();
    }
}
