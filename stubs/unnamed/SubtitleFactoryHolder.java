// Stand-in for media3's DefaultMediaSourceFactory in the role where it makes the extractors of a
// side-loaded subtitle file, used under this renamed name: it holds the subtitle parser factory.
package unnamed;

/** Holds the SubtitleParserFactory the side-loaded subtitle extractors are made with. */
public final class SubtitleFactoryHolder {
    public final Object parserFactory;

    public SubtitleFactoryHolder(SubtitleParserFactory parserFactory) {
        this.parserFactory = parserFactory;
    }
}
