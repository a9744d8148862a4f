// Stand-in for androidx.preference.Preference.OnPreferenceChangeListener under the short name the
// code uses: asked before a preference stores a new value; false keeps the old one.
package unnamed;

import androidx.preference.Preference;

public interface v21 {
    boolean a(Preference preference, Object newValue);
}
