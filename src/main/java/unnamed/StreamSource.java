/*
 * Exposes a cached stream as a response body. Its length is durationText parsed as a number, and
 * its media type is parsed from url. Its source is a buffered ClosingStream over the second entry
 * of the snapshot's sources.
 */
package unnamed;

public final class StreamSource extends ResponseBody {
    public final CacheSnapshot source;
    public final String url;
    public final String durationText;
    public final BufferedStream loader;

    public StreamSource(CacheSnapshot source, String url, String durationText) {
        this.source = source;
        this.url = url;
        this.durationText = durationText;
        StreamOwner owner = (StreamOwner) source.sources.get(1);
        this.loader = new BufferedStream(new ClosingStream(owner, this));
    }

    @Override
    public final long contentLength() {
        if (this.durationText == null) {
            // A missing value and a non-numeric value both give -1.
            return -1;
        }
        byte[] shared = ByteArrays.shared;
        long durationMs = -1;
        try {
            durationMs = Long.parseLong(this.durationText);
        } catch (NumberFormatException exception) {
        }
        return durationMs;
    }

    @Override
    public final HttpClientHolder contentType() {
        String url2 = this.url;
        if (url2 == null) {
            // A missing url or one parseMediaType rejects gives no media type.
            return null;
        }
        HttpClientHolderCompanion companion = HttpClientHolder.companion;
        try {
            return ParseUtils.parseMediaType(url2);
        } catch (IllegalArgumentException exception) {
            return null;
        }
    }

    @Override
    public final ChannelSource source() {
        return this.loader;
    }
}
