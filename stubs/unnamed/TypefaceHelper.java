// Stand-in for androidx.core's TypefaceCompat under the name the code uses: impl makes a typeface
// from the font files a font provider gave, opening the best match for the style.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class TypefaceHelper {
    public static final Impl impl = new Impl();

    private TypefaceHelper() {
    }

    /** Makes typefaces from provider font files. */
    public static final class Impl {
        /** The typeface of the file nearest style (bit 1 bold, bit 2 italic); null when it can't be read. */
        public Typeface createFromFontInfo(Context context, FontFile[] fonts, int style) {
            FontFile font = MediaUtils2.selectFontFile(fonts, style);
            if (font == null) {
                return null;
            }
            try (ParcelFileDescriptor pfd = context.getContentResolver().openFileDescriptor(font.uri, "r", null)) {
                if (pfd == null) {
                    return null;
                }
                return new Typeface.Builder(pfd.getFileDescriptor()).setWeight(font.weight).setItalic(font.italic).build();
            } catch (IOException e) {
                return null;
            }
        }
    }
}
