package unnamed;

import android.text.Editable;

/** Kind 2: typing in the subtitle sync panel's search field lists the cues again. */
public final class TextWatcherAdapter extends TextWatcherAdapter2 {
    public final Object target;
    public final byte kind;

    public TextWatcherAdapter(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void afterTextChanged(Editable text) {
        ((SubtitleSyncPanel) target).populateList(false);
    }
}
