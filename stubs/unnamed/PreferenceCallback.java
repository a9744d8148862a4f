// Stand-in for androidx.preference.Preference.OnPreferenceClickListener under the name the code
// uses: told when the user clicks a preference.
package unnamed;

import androidx.preference.Preference;

public interface PreferenceCallback {
    void onPreferenceAction(Preference preference);
}
