// Stand-in for media3's StandaloneDatabaseProvider (androidx.media3.database), which the code makes
// under this renamed name: the database that holds the media cache's index.
package unnamed;

import android.content.Context;

import androidx.media3.database.StandaloneDatabaseProvider;

/** The app's media3 database. */
public final class CacheDatabase extends StandaloneDatabaseProvider {
    public CacheDatabase(Context context) {
        super(context);
    }
}
