/*
 * Reacts to a font load outcome unless cancelled: if the typeface concerned matches the FontLoader
 * held in holder.l, it calls update(false) on that loader.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends BitmapLoader {
    public final Typeface typeface;
    public final kc1 holder;
    public boolean cancelled;

    public FontLoadCallback(kc1 holder, Typeface typeface) {
        this.typeface = typeface;
        this.holder = holder;
    }

    @Override
    public final void onFailed(int reason) {
        if (this.cancelled) return;
        FontLoader fontLoader = (FontLoader) this.holder.l;
        if (fontLoader.matches(this.typeface)) {
            fontLoader.update(false);
        }
    }

    @Override
    public final void onLoaded(Typeface typeface, boolean b) {
        if (this.cancelled) return;
        FontLoader fontLoader = (FontLoader) this.holder.l;
        // Checks the typeface just delivered, whereas onFailed checks the one given to the
        // constructor.
        if (fontLoader.matches(typeface)) {
            fontLoader.update(false);
        }
    }
}
