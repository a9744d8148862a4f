package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

/** Kind 1: the search key of the subtitle sync panel's search field lists the matching cues. */
public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final Object target;
    public final byte kind;

    public EditorActionListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        ((SubtitleSyncPanel) target).populateList(false);
        return true;
    }
}
