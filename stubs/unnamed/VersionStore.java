// Stand-in for media3's VersionTable (androidx.media3.database.VersionTable), which the code calls
// under this renamed name; it passes the call to the real table.
package unnamed;

import android.database.sqlite.SQLiteDatabase;

import androidx.media3.database.DatabaseIOException;
import androidx.media3.database.VersionTable;

/** The versions of the tables media3 features keep per instance. */
public final class VersionStore {
    private VersionStore() {
    }

    /** Forgets the version of a feature's table for one instance (VersionTable.FEATURE_*). */
    public static void removeVersion(SQLiteDatabase database, int feature, String instanceUid) throws DatabaseIOException {
        VersionTable.removeVersion(database, feature, instanceUid);
    }
}
