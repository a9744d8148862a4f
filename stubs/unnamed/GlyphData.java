// Stand-in for emoji2's TypefaceEmojiRasterizer (the glyph data of one emoji), which the code
// names under this renamed name in its emoji processing callback (TextCandidateFilter).
package unnamed;

/** The glyph data of one emoji match. */
public final class GlyphData {
}
