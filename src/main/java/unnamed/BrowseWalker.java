/*
 * Scans folder trees for media files on a background thread that the constructor starts at once.
 * run seeds a deque with the activity's roots, each folder path taken once by canonical path. It
 * takes folders from the front of the deque and pushes subfolders back onto the front, so the walk
 * goes depth-first. Each new media file becomes a BrowseEntry that is appended to items, has its
 * size and time recorded in the activity's maps, and joins a batch posted to the UI thread.
 * getItems copies items under its lock, and paused with waitWhilePaused halts the walk between
 * folders.
 */
package unnamed;

import android.net.Uri;

import com.obnerex.player.BrowserActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Walks every root's folder tree on a background thread, collecting media files as BrowseEntry
 * entries and handing them to the activity in batches.
 */
public final class BrowseWalker implements Runnable {
    public final BrowserActivity activity;
    /**
     * Guarded by its own monitor because the walker thread appends to it while getItems copies it
     * from other threads.
     */
    public final ArrayList items;
    public final HashSet excluded;
    public final boolean showHidden;
    public final boolean showSystem;
    public boolean paused;
    public final Thread thread;

    public BrowseWalker(BrowserActivity activity, HashSet excluded, boolean showHidden, boolean showSystem) {
        this.activity = activity;
        this.items = new ArrayList();
        this.excluded = excluded;
        this.showHidden = showHidden;
        this.showSystem = showSystem;
        // The thread starts only after every field is assigned, so run never sees them unset.
        Thread thread2 = new Thread(this, "browse-walk");
        this.thread = thread2;
        thread2.start();
    }

    public final ArrayList getItems() {
        ArrayList arrayList;
        synchronized (this.items) {
            arrayList = new ArrayList(this.items);
        }
        return arrayList;
    }

    /**
     * wait() returns only on a notify or a spurious wakeup, so resuming needs paused cleared and a
     * notify on this object.
     */
    public final synchronized void waitWhilePaused() throws InterruptedException {
        while (this.paused) {
            wait();
        }
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(10);
        HashMap knownFolders = this.activity.knownFolders;
        ArrayDeque arrayDeque = new ArrayDeque();
        HashSet hashSet = new HashSet();
        for (BrowseEntry item : (ArrayList<BrowseEntry>) this.activity.getRoots()) {
            File file = new File(BrowserActivity.pathOf(item.source));
            String key;
            try {
                key = file.getCanonicalPath();
            } catch (IOException e) {
                key = file.getAbsolutePath();
            }
            // Roots that resolve to the same canonical path are walked once; if canonicalising
            // fails, the absolute path is the key.
            if (hashSet.add(key)) {
                arrayDeque.add(file);
            }
        }
        // hashSet2 holds file URIs already emitted across the whole walk, and arrayList is the
        // batch not yet posted.
        HashSet hashSet2 = new HashSet();
        ArrayList arrayList = new ArrayList();
        try {
            while (!arrayDeque.isEmpty()) {
                waitWhilePaused();
                // Checked once per folder, so an interrupt ends the walk between folders;
                // interrupted() also clears the flag.
                if (Thread.interrupted()) {
                    return;
                }
                // listFiles gives null for an unreadable folder or a non-folder, which is treated
                // as an empty listing.
                File[] files = ((File) arrayDeque.poll()).listFiles();
                if (files == null) {
                    files = new File[0];
                }
                for (File file2 : files) {
                    String name = file2.getName();
                    if (!BrowserActivity.isSkippedName(name, this.showHidden)) {
                        if (file2.isDirectory()) {
                            String path = file2.getPath();
                            // A folder listed in knownFolders is walked even when isSkippedPath
                            // would reject it.
                            if ((knownFolders != null && knownFolders.containsKey(path)) || !BrowserActivity.isSkippedPath(path, this.showSystem)) {
                                String key;
                                try {
                                    key = file2.getCanonicalPath();
                                } catch (IOException e2) {
                                    key = file2.getAbsolutePath();
                                }
                                // Subfolders share the root set, so a folder reached twice,
                                // through a link or a nested root, is scanned only once, which
                                // also stops cycles.
                                if (hashSet.add(key)) {
                                    arrayDeque.push(file2);
                                }
                            }
                        } else if (LayoutUtils.isMediaName(name)) {
                            FileRef ref = MediaSource2.fromFile(file2);
                            String fileUri = Uri.fromFile(ref.file).toString();
                            // A file is dropped if its URI is excluded or was already emitted.
                            if (!this.excluded.contains(fileUri) && hashSet2.add(fileUri)) {
                                BrowseEntry item2 = new BrowseEntry(name, ref, false, false);
                                arrayList.add(item2);
                                synchronized (this.items) {
                                    this.items.add(item2);
                                }
                                // These activity maps are written from the walker thread.
                                this.activity.fileSizes.put(fileUri, file2.length());
                                this.activity.fileTimes.put(fileUri, file2.lastModified());
                            }
                        }
                    }
                }
                // The check runs only after a whole folder is listed. For example, 60 pending
                // files plus a folder of 250 media files give one batch of 310, and leftovers are
                // flushed once the deque is empty.
                if (arrayList.size() >= 100 || (arrayDeque.isEmpty() && !arrayList.isEmpty())) {
                    // The batch is copied because arrayList is cleared and reused while the UI
                    // thread reads the batch.
                    ArrayList batch = new ArrayList(arrayList);
                    arrayList.clear();
                    this.activity.runOnUiThread(new CallbackTask(this, batch, (byte) 9));
                }
            }
        } catch (InterruptedException e4) {
        }
    }
}
