// Stand-in for androidx.core's InputConnectionCompat.OnCommitContentListener, which the code
// implements under this renamed name: content (an image, a GIF) committed by the keyboard.
package unnamed;

import android.os.Bundle;

/** Receives content committed by an input method. */
public interface ContentCommitListener {
    /** Returns true when the content was taken. */
    boolean commitContent(ContentInfoWrapper info, int flags, Bundle extras);
}
