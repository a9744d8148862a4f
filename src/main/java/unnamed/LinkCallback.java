package unnamed;

import android.net.Uri;

/** Receives a link the user entered or pasted, to open in the player. */
public interface LinkCallback {
    void openInPlayer(Uri uri);
}
