package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.ListIterator;
import java.util.Map;

/**
 * The audio tracks chosen before: per item key, the language and label of the track ({language,
 * label}). The map is kept in access order, so a lookup makes an entry the most recent, and only
 * the LIMIT most recent keys are kept.
 */
public final class AudioMemory {
    public static final int LIMIT = 500;

    /** Item key to {language, label}, least recently used first. */
    public final LinkedHashMap entries = new LinkedHashMap(16, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry eldest) {
            return size() > LIMIT;
        }
    };

    /** The remembered {language, label} pairs, the most recent first. */
    public ArrayList recentEntries() {
        ArrayList recent = new ArrayList<>();
        ListIterator it = new ArrayList<>(entries.values()).listIterator(entries.size());
        while (it.hasPrevious()) {
            recent.add(it.previous());
        }
        return recent;
    }

    /** Remembers language and label under key, or under fallbackKey when key is null. */
    public void remember(String key, String fallbackKey, String language, String label) {
        entries.put(key != null ? key : fallbackKey, new String[]{language, label == null ? "" : label});
    }
}
