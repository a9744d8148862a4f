/*
 * Turns a multi-choice selection into a stored comma-separated preference value. It records the
 * value, saves it through the saver with the settings host context, and refreshes the preference
 * from the entries map and index.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.obnerex.player.SettingsActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class PreferenceChangeListener implements MultiChoiceListener {
    public final com.obnerex.player.ValueConsumer saver;
    public final SettingsActivity.SettingsFragment settings;
    public final LinkedHashMap entries;
    public final int index;
    public final Preference preference;
    /**
     * Only slot 0 is used; each choice overwrites it, and the saver and updatePreference then read
     * it back.
     */
    public final String[] values;

    public PreferenceChangeListener(SettingsActivity.SettingsFragment settings, String[] values, com.obnerex.player.ValueConsumer saver, Preference preference, LinkedHashMap entries, int index) {
        this.settings = settings;
        this.values = values;
        this.saver = saver;
        this.preference = preference;
        this.entries = entries;
        this.index = index;
    }

    @Override
    public final void onChosen(ArrayList selectedValues) {
        // Selections are joined in list order, so [a, b] becomes "a,b" and an empty list gives an
        // empty string.
        String joinedValue = TextUtils.join(",", selectedValues);
        this.values[0] = joinedValue;
        com.obnerex.player.ValueConsumer saver = this.saver;
        Preference preference = this.preference;
        LinkedHashMap entries = this.entries;
        Context context = this.settings.getHostContext();
        String[] arr = this.values;
        saver.accept(context, arr[0]);
        SettingsActivity.SettingsFragment.updatePreference(preference, entries, arr[0], this.index);
    }
}
