// Stand-in for androidx.core's FontsContractCompat.FontInfo, which the code uses under this renamed
// name: one font file a font provider returned.
package unnamed;

import android.net.Uri;

/** A font file: where it is, its weight and slant, and the provider's result code (0 is OK). */
public final class FontFile {
    public final Uri uri;
    public final int ttcIndex;
    /** 100 to 900; 400 is regular, 700 bold. */
    public final int weight;
    public final boolean italic;
    public final int resultCode;

    public FontFile(Uri uri, int ttcIndex, int weight, boolean italic, int resultCode) {
        this.uri = uri;
        this.ttcIndex = ttcIndex;
        this.weight = weight;
        this.italic = italic;
        this.resultCode = resultCode;
    }
}
