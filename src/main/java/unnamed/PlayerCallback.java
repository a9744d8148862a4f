package unnamed;

import android.net.Uri;

/** Opens a URI in the player. */
public interface PlayerCallback {
    void openInPlayer(Uri uri);
}
