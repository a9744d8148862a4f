// Stand-in for androidx.emoji2's FontRequestEmojiCompatConfig (the emoji config built for a font
// provider), used under this renamed name.
package unnamed;

/** The emoji configuration found for a font provider: the loader that fetches its font. */
public class FontRequestResult {
    public final EmojiFontLoader fontLoader;

    public FontRequestResult(EmojiFontLoader fontLoader) {
        this.fontLoader = fontLoader;
    }
}
