// Stand-in for AndroidX EditTextPreference (androidx.preference.EditTextPreference): a free text
// setting stored as a string and edited in a dialog.
package androidx.preference;

import android.content.Context;

public class EditTextPreference extends DialogPreference {
    private String text;

    public EditTextPreference(Context context) {
        super(context);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        boolean changed = text == null ? this.text != null : !text.equals(this.text);
        this.text = text;
        persistString(text);
        if (changed) {
            notifyChanged();
        }
    }

    /** Short name for setText. */
    public void C(String text) {
        setText(text);
    }

    @Override
    protected void onSetInitialValue(Object defaultValue) {
        setText(getPersistedString(defaultValue == null ? null : defaultValue.toString()));
    }
}
