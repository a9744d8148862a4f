// Stand-in for androidx.emoji2's EmojiTextWatcher.processTextOnEnablingEvent under the name the code
// uses: once the emoji font has loaded (load state 1), an attached edit text lays its text out
// again, keeping the selection, so emoji typed before are drawn with the new font.
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.widget.EditText;

/** Refreshes an edit text's emoji when the emoji font becomes ready. */
public final class EmojiTextUpdater {
    /** The load state of a finished, successful load. */
    public static final int LOAD_STATE_SUCCEEDED = 1;

    private EmojiTextUpdater() {
    }

    public static void apply(EditText editText, int loadState) {
        if (loadState != LOAD_STATE_SUCCEEDED || editText == null || !editText.isAttachedToWindow()) {
            return;
        }
        Editable text = editText.getEditableText();
        int start = Selection.getSelectionStart(text);
        int end = Selection.getSelectionEnd(text);
        editText.setText(text);
        if (start >= 0 && end >= 0 && end <= editText.length()) {
            editText.setSelection(start, end);
        }
    }
}
