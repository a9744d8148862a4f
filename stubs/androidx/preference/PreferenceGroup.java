// Stand-in for AndroidX PreferenceGroup (androidx.preference.PreferenceGroup): an ordered list of
// preferences, searched by key through nested groups.
package androidx.preference;

import android.content.Context;

import java.util.ArrayList;

public abstract class PreferenceGroup extends Preference {
    private final ArrayList<Preference> children = new ArrayList<>();

    public PreferenceGroup(Context context) {
        super(context);
    }

    public boolean addPreference(Preference preference) {
        children.add(preference);
        preference.parent = this;
        preference.onSetInitialValue(preference.getDefaultValue());
        onStructureChanged();
        return true;
    }

    public boolean removePreference(Preference preference) {
        boolean removed = children.remove(preference);
        if (removed) {
            preference.parent = null;
            onStructureChanged();
        }
        return removed;
    }

    public void removeAll() {
        for (Preference p : children) {
            p.parent = null;
        }
        children.clear();
        onStructureChanged();
    }

    public int getPreferenceCount() {
        return children.size();
    }

    public Preference getPreference(int index) {
        return children.get(index);
    }

    /** The preference with this key, here or in a nested group, or null. */
    @SuppressWarnings("unchecked")
    public <T extends Preference> T findPreference(CharSequence key) {
        if (key == null) {
            return null;
        }
        for (Preference p : children) {
            if (key.toString().equals(p.getKey())) {
                return (T) p;
            }
            if (p instanceof PreferenceGroup) {
                Preference found = ((PreferenceGroup) p).findPreference(key);
                if (found != null) {
                    return (T) found;
                }
            }
        }
        return null;
    }

    /** A child's row must be bound again. */
    void onChildChanged(Preference child) {
        if (parent != null) {
            parent.onChildChanged(child);
        }
    }

    /** Preferences were added, removed, shown or hidden. */
    void onStructureChanged() {
        if (parent != null) {
            parent.onStructureChanged();
        }
    }

    /** The screen this group belongs to, or null while detached. */
    PreferenceScreen getRootScreen() {
        PreferenceGroup g = this;
        while (g.parent != null) {
            g = g.parent;
        }
        return g instanceof PreferenceScreen ? (PreferenceScreen) g : null;
    }
}
