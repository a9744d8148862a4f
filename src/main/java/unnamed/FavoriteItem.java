package unnamed;

import android.net.Uri;

/**
 * A favorite of the browser: its title, its URI, whether it is a video, the folder it lies in,
 * and its size and modification time. Stored by AppHelper.saveFavorites.
 */
public final class FavoriteItem {
    public final String title;
    public final Uri uri;
    public final boolean isVideo;
    public final String folderPath;
    public final long size;
    public final long lastModified;

    public FavoriteItem(String title, Uri uri, boolean isVideo, String folderPath, long size, long lastModified) {
        this.title = title;
        this.uri = uri;
        this.isVideo = isVideo;
        this.folderPath = folderPath;
        this.size = size;
        this.lastModified = lastModified;
    }
}
