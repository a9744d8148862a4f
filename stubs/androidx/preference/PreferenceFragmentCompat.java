// Stand-in for AndroidX PreferenceFragmentCompat (androidx.preference.PreferenceFragmentCompat):
// a fragment that builds a PreferenceScreen in onCreatePreferences and lists it in a RecyclerView.
// Clicking a dialog preference calls onDisplayPreferenceDialog, a nested screen onNavigateToScreen.
package androidx.preference;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PreferenceListAdapter;
import unnamed.ln0;

public abstract class PreferenceFragmentCompat extends ln0 {
    private PreferenceScreen screen;
    private RecyclerView list;
    private PreferenceListAdapter adapter;

    /** Builds the screen; rootKey names a nested screen to show, or is null. */
    public abstract void onCreatePreferences(Bundle savedState, String rootKey);

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        onCreatePreferences(savedState, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        Context context = inflater.getContext();
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (screen != null) {
            adapter = new PreferenceListAdapter(screen);
            list.setAdapter(adapter);
        }
        return list;
    }

    public final RecyclerView getListView() {
        return list;
    }

    public final PreferenceScreen getPreferenceScreen() {
        return screen;
    }

    public final void setPreferenceScreen(PreferenceScreen screen) {
        if (this.screen != null) {
            this.screen.fragment = null;
        }
        this.screen = screen;
        if (screen != null) {
            screen.fragment = this;
        }
        if (list != null) {
            adapter = screen == null ? null : new PreferenceListAdapter(screen);
            list.setAdapter(adapter);
        }
    }

    /** A new, empty screen for this fragment's context. */
    public final PreferenceScreen createPreferenceScreen(Context context) {
        return new PreferenceScreen(context);
    }

    public final <T extends Preference> T findPreference(CharSequence key) {
        return screen == null ? null : screen.findPreference(key);
    }

    void onPreferenceChanged(Preference preference) {
        if (adapter != null) {
            adapter.onPreferenceChanged(preference);
        }
    }

    void onPreferencesChanged() {
        if (adapter != null) {
            adapter.rebuild();
        }
    }

    /** Shows a nested screen in place of the current one. */
    public void onNavigateToScreen(PreferenceScreen nested) {
        setPreferenceScreen(nested);
    }

    /** Opens the dialog of a list or text preference; the choice is stored if the listener agrees. */
    public void onDisplayPreferenceDialog(Preference preference) {
        Context context = requireHostContext();
        if (preference instanceof ListPreference) {
            ListPreference list = (ListPreference) preference;
            new AlertDialog.Builder(context)
                    .setTitle(list.getDialogTitle())
                    .setSingleChoiceItems(list.getEntries(), list.findIndexOfValue(list.getValue()), (dialog, which) -> {
                        String value = list.getEntryValues()[which].toString();
                        if (list.callChangeListener(value)) {
                            list.setValue(value);
                        }
                        dialog.dismiss();
                    })
                    .show();
        } else if (preference instanceof EditTextPreference) {
            EditTextPreference text = (EditTextPreference) preference;
            EditText edit = new EditText(context);
            edit.setText(text.getText());
            new AlertDialog.Builder(context)
                    .setTitle(text.getDialogTitle())
                    .setView(edit)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        String value = edit.getText().toString();
                        if (text.callChangeListener(value)) {
                            text.setText(value);
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
