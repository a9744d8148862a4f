// Stand-in for a font request callback that the code calls under the renamed name xz0: J is told
// the typeface once it has been retrieved.
package unnamed;

import android.graphics.Typeface;

public interface xz0 {
    void J(Typeface typeface);
}
