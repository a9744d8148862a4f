// Stand-in for AndroidX PreferenceScreen (androidx.preference.PreferenceScreen): the root of a
// settings page. Shown by a PreferenceFragmentCompat; nested in another screen it is a row that
// opens it as its own page.
package androidx.preference;

import android.content.Context;

public class PreferenceScreen extends PreferenceGroup {
    /** The fragment showing this screen, or null. */
    PreferenceFragmentCompat fragment;

    public PreferenceScreen(Context context) {
        super(context);
    }

    @Override
    void onChildChanged(Preference child) {
        if (fragment != null) {
            fragment.onPreferenceChanged(child);
        } else {
            super.onChildChanged(child);
        }
    }

    @Override
    void onStructureChanged() {
        if (fragment != null) {
            fragment.onPreferencesChanged();
        } else {
            super.onStructureChanged();
        }
    }

    @Override
    protected void onClick() {
        PreferenceScreen root = parent != null ? parent.getRootScreen() : null;
        if (root != null && root.fragment != null) {
            root.fragment.onNavigateToScreen(this);
        }
    }
}
