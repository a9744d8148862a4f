// Stand-in for AndroidX DialogPreference (androidx.preference.DialogPreference): a preference whose
// click asks the fragment showing it to open its dialog.
package androidx.preference;

import android.content.Context;

public abstract class DialogPreference extends Preference {
    private CharSequence dialogTitle;

    public DialogPreference(Context context) {
        super(context);
    }

    public CharSequence getDialogTitle() {
        return dialogTitle != null ? dialogTitle : getTitle();
    }

    public void setDialogTitle(CharSequence title) {
        dialogTitle = title;
    }

    @Override
    protected void onClick() {
        PreferenceScreen root = parent != null ? parent.getRootScreen() : null;
        if (root != null && root.fragment != null) {
            root.fragment.onDisplayPreferenceDialog(this);
        }
    }
}
