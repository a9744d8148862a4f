// Stand-in for media3's SubtitleParser.Factory, used under this renamed name.
package unnamed;

/** Makes subtitle parsers for the formats it supports. */
public interface SubtitleParserFactory {
    boolean supportsFormat(FormatInfo format);

    int cueReplacementBehavior(FormatInfo format);

    SubtitleParser createParser(FormatInfo format);
}
