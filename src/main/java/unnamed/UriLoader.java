package unnamed;

import android.net.Uri;

import com.obnerex.player.PlayerActivity;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Finds where a link given to the player really points, off the main thread: an http(s) address
 * that redirects is followed to its last location; any other URI is taken as it is. The result is
 * then opened in activity.
 */
public final class UriLoader {
    public final PlayerActivity activity;
    public final Uri uri;

    public UriLoader(PlayerActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    /** The URI to open, or null when the address cannot be reached. */
    public Uri resolveUri() {
        String scheme = uri.getScheme();
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            return uri;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
            connection.setInstanceFollowRedirects(true);
            connection.setRequestMethod("HEAD");
            connection.getResponseCode();
            String finalUrl = connection.getURL().toString();
            connection.disconnect();
            return Uri.parse(finalUrl);
        } catch (Exception e) {
            return null;
        }
    }
}
