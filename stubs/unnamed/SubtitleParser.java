// Stand-in name for media3's SubtitleParser as the code's factories return it; it is the real
// interface, so parsers reach media3's SubtitleExtractor unchanged.
package unnamed;

/** A subtitle parser. */
public interface SubtitleParser extends androidx.media3.extractor.text.SubtitleParser {
}
