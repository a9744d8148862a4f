// Stand-in for okhttp's MediaType.Companion, which the code reads under this renamed name before
// parsing a media type; the parsing itself is HttpClientHolder.parse.
package unnamed;

/** The companion of HttpClientHolder. */
public final class HttpClientHolderCompanion {
}
