package unnamed;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.RemoteSources;

import java.io.File;
import java.util.HashMap;

/** Background work for the browser, by kind (4: count the media in the local folders). */
public final class ActivityTask implements Runnable {
    public final BrowserActivity activity;
    public final byte kind;

    public ActivityTask(BrowserActivity activity, byte kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 4: walks the local roots once and keeps, by folder key, {media files in the
        // folder, their bytes, media files in it and all its subfolders}, and the first media
        // file found there as the folder's picture; then shows the counts.
        HashMap stats = new HashMap();
        HashMap thumbnails = new HashMap();
        boolean ignoreNoMedia = android.preference.PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("ignoreNoMedia", false);
        for (Object root : activity.getRoots()) {
            MediaSource2 source = ((BrowseEntry) root).source;
            if (!RemoteSources.isRemote(source.getUri())) {
                count(new File(BrowserActivity.pathOf(source)), stats, thumbnails, ignoreNoMedia);
            }
        }
        activity.runOnUiThread(() -> {
            activity.folderThumbnails.putAll(thumbnails);
            activity.folderStats = stats;
            activity.folderStatsLoading = false;
            activity.refreshList();
        });
    }

    /** Counts one folder and, first, its subfolders; gives its total of media files. */
    private long count(File folder, HashMap stats, HashMap thumbnails, boolean ignoreNoMedia) {
        File[] children = folder.listFiles();
        if (children == null) {
            return 0;
        }
        long files = 0;
        long bytes = 0;
        long total = 0;
        String first = null;
        for (File child : children) {
            if (BrowserActivity.isSkippedName(child.getName(), false)) {
                continue;
            }
            if (child.isDirectory()) {
                if (!BrowserActivity.isSkippedPath(child.getPath(), ignoreNoMedia)) {
                    total += count(child, stats, thumbnails, ignoreNoMedia);
                }
            } else if (LayoutUtils.isMediaName(child.getName())) {
                files++;
                bytes += child.length();
                if (first == null || child.getName().compareToIgnoreCase(new File(first).getName()) < 0) {
                    first = child.getPath();
                }
            }
        }
        total += files;
        String key = BrowserActivity.folderKey(MediaSource2.fromFile(folder));
        stats.put(key, new long[]{files, bytes, total});
        if (first != null) {
            thumbnails.put(key, first);
        }
        return total;
    }
}
