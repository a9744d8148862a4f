// Stand-in for androidx.emoji2's EmojiCompat.Config (font request config), used under this renamed
// name.
package unnamed;

import android.content.Context;

/** Settings for loading the emoji font: the context to resolve the font provider in. */
public class EmojiCompatConfig {
    public final Context context;

    public EmojiCompatConfig(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
