/*
 * Callback contract that tests a text range together with its glyph data and exposes a result
 * through getResult.
 */
package unnamed;

public interface TextCandidateFilter {
    boolean filter(CharSequence text, int start, int end, GlyphData glyph);

    Object getResult();
}
