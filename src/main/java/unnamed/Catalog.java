package unnamed;

import java.util.ArrayList;

/** The entries screens list, kept in memory in the order they were added. */
public final class Catalog {
    private static final ArrayList entries = new ArrayList();

    private Catalog() {
    }

    /** A copy of the entries, safe to hand to another thread. */
    public static ArrayList loadEntries() {
        synchronized (entries) {
            return new ArrayList(entries);
        }
    }
}
