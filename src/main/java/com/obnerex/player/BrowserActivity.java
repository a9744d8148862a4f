package com.obnerex.player;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.navigationrail.NavigationRailView;
import com.justplus.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.BrowseEntry;
import unnamed.BrowseWalker;
import unnamed.ConnectionGate;
import unnamed.FileRef;
import unnamed.LayoutUtils;
import unnamed.MediaItemInfo;
import unnamed.MediaSource2;
import unnamed.SortChangeListener;

/**
 * The main screen: browses local folders. It starts at the folder its intent's data names (a
 * file URI or a path), otherwise at external storage. Folders open in place, back goes up, and a
 * media file opens in PlayerActivity. Entries are sorted by the "browseSort" and "browseSortDesc"
 * options; with "browseFlat" the top level lists every media file under the roots instead.
 */
public class BrowserActivity extends Activity {
    /**
     * Folders, relative to a storage root, that hold other apps' data and are never listed or
     * walked.
     */
    public static final Set sharedSet = new HashSet(Arrays.asList("Android/data", "Android/obb"));
    public static final Set KEY_SET = sharedSet;
    public static final Set selectedPaths = sharedSet;

    /**
     * The contextual overlay (selection bar) over the list; option sheets hide it while shown, and
     * a listing that arrives while it shows is dropped. Hidden until entries are selected.
     */
    public android.view.View contextOverlay;
    /** The entries shown, in order. */
    public final ArrayList entries = new ArrayList();
    /** The folders opened from the top level; the last one is shown. Empty at the top level. */
    public final ArrayList folderStack = new ArrayList();
    /** The roots the top level lists and the walker walks. */
    public final ArrayList roots = new ArrayList();
    /** Key of the folder last asked for and of the one shown: its URI, "" for the top level. */
    public String requestedFolder;
    public String loadedFolder;
    public boolean loading;
    public String browseSort;
    public boolean browseSortDesc;
    public boolean flatBrowse;
    /** Lists and sorts folders off the UI thread, one job at a time. */
    public final ExecutorService executor = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "browse-list");
        thread.setDaemon(true);
        return thread;
    });
    /** Folders the walker enters even where the path rule would skip them: the roots given. */
    public final HashMap knownFolders = new HashMap();
    /** Sizes and change times of the files the walker found, by URI. */
    public final ConcurrentHashMap fileSizes = new ConcurrentHashMap();
    public final ConcurrentHashMap fileTimes = new ConcurrentHashMap();
    /** Known durations in milliseconds by URI, for the duration sort. */
    public final HashMap durations = new HashMap();
    /** The same durations under the name the detail loader (SwitchRunnable kind 1) stores them. */
    public final HashMap durationCache = durations;
    /** Durations as shown (h:mm:ss), "" when unknown, and video sizes {width, height}, by URI. */
    public final ConcurrentHashMap durationTextCache = new ConcurrentHashMap();
    public final ConcurrentHashMap videoSizes = new ConcurrentHashMap();
    public BrowseWalker mediaScanner;
    /** Finds SMB and WebDAV servers on the local network; they join the top level as found. */
    public final ConnectionGate discovery = new ConnectionGate(this::addDiscovered);
    public final SortChangeListener sortListener = new SortChangeListener(this);
    /** The UI thread's handler, for delayed work such as the debounced re-sort. */
    public final android.os.Handler handler = new android.os.Handler(android.os.Looper.getMainLooper());
    /** The listed rows as media sources (each BrowseEntry is one): the same list as entries. */
    public final ArrayList<unnamed.MediaSource> mediaSources = this.entries;
    /** Re-sorts by duration when durations arrived (BrowserTask kind 0); DeferredTask debounces it by 600 ms. */
    public final Runnable sortRunnable = new unnamed.BrowserTask(this, (byte) 0);

    /** How entries show: "rows", "columns" (rows side by side) or "tiles"; setting "browseView". */
    public String viewMode;
    /** The tab shown: 0 or 2 the folders, 1 the favorites, 3 the saved network places. */
    public int browseMode;
    /** The text entries are filtered by, or null when no filter is set. */
    public String filterText;
    /** Formats the change dates shown under entries. */
    public java.text.DateFormat dateFormat;
    /** Per local folder key {media files, their bytes, media files with subfolders}; null until counted. */
    public HashMap folderStats;
    public boolean folderStatsLoading;
    /** Per local folder key, the path of the media file shown as its picture. */
    public final HashMap folderThumbnails = new HashMap();
    /** Pictures of entries by entry URI: image URLs from the server, and local thumbnail files. */
    public final HashMap thumbnailUrls = new HashMap();
    public final HashMap thumbnailUris = new HashMap();
    /** Saved playback positions in milliseconds by URI, as the player stores them ("positions:" settings), for the rows listed. */
    public java.util.Map positions = new HashMap();
    /** The positions the rows were last refreshed with, by URI; a reload refreshes only rows whose position changed. */
    public final HashMap shownPositions = new HashMap();
    /** Whether the row of the item last played ("mediaUri" setting) was brought into view; done once. */
    public boolean selectionRestored;
    /** Whether the screen lists subtitle files to pick one; an empty folder then says it has none. Nothing sets it yet. */
    public boolean pickSubtitles;
    /** Reads file details (durations) off the UI thread. */
    public final ExecutorService detailLoader = Executors.newSingleThreadExecutor(job -> {
        Thread thread = new Thread(job, "browse-details");
        thread.setDaemon(true);
        return thread;
    });
    public android.widget.ProgressBar progressView;
    /** Taller rows with larger thumbnails; setting "browseLargeRows". */
    public boolean largeRows;
    /** Placeholder rows shown, pulsing, while a listing loads (BrowserTask fills them). */
    public LinearLayout skeleton;
    public android.animation.ObjectAnimator skeletonAnimator;
    /** Whether file details are being read and the list will be shown again when they are. */
    public boolean metadataPending;
    /** Whether this runs on a television (leanback UI mode), where hints show larger. */
    public boolean isTv;
    /** Below the message: its action button, then hints the caller adds. */
    public LinearLayout hintContainer;
    public android.widget.Button messageAction;

    public HorizontalScrollView pathScroll;
    public TextView pathBar;
    public FadingRecyclerView listView;
    public TextView messageView;
    /** The area holding the list, padded above the navigation bar. */
    public View listContainer;
    /** The bar under the list (id R.id.browse_bar), or null when there is none. */
    public View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        browseSort = PreferenceManager.getDefaultSharedPreferences(this).getString("browseSort", "name");
        browseSortDesc = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("browseSortDesc", false);
        flatBrowse = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("browseFlat", false);
        viewMode = PreferenceManager.getDefaultSharedPreferences(this).getString("browseView", "rows");
        largeRows = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("browseLargeRows", false);
        isTv = (getResources().getConfiguration().uiMode & android.content.res.Configuration.UI_MODE_TYPE_MASK) == android.content.res.Configuration.UI_MODE_TYPE_TELEVISION;
        dateFormat = android.text.format.DateFormat.getDateFormat(this);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        pathScroll = new HorizontalScrollView(this);
        pathScroll.setHorizontalScrollBarEnabled(false);
        pathBar = new TextView(this);
        pathBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        pathBar.setSingleLine(true);
        int pad = dp(12);
        pathBar.setPadding(pad, pad, pad, pad);
        pathScroll.addView(pathBar);
        root.addView(pathScroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout content = new FrameLayout(this);
        listContainer = content;
        listView = new FadingRecyclerView(this, null);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setAdapter(new unnamed.BrowseAdapter(this));
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        skeleton = new LinearLayout(this);
        skeleton.setOrientation(LinearLayout.VERTICAL);
        skeleton.setVisibility(View.GONE);
        content.addView(skeleton, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The message, centred, with its action button, a spinner and hints under it.
        LinearLayout messagePanel = new LinearLayout(this);
        messagePanel.setOrientation(LinearLayout.VERTICAL);
        messagePanel.setGravity(Gravity.CENTER_HORIZONTAL);
        messageView = new TextView(this);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(pad, pad, pad, pad);
        messageView.setVisibility(View.GONE);
        messagePanel.addView(messageView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        messageAction = new android.widget.Button(this);
        messageAction.setVisibility(View.GONE);
        messagePanel.addView(messageAction, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        progressView = new android.widget.ProgressBar(this);
        progressView.setVisibility(View.GONE);
        messagePanel.addView(progressView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        hintContainer = new LinearLayout(this);
        hintContainer.setOrientation(LinearLayout.VERTICAL);
        hintContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        hintContainer.setVisibility(View.GONE);
        messagePanel.addView(hintContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        content.addView(messagePanel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        LinearLayout selectionBar = new LinearLayout(this);
        selectionBar.setVisibility(View.GONE);
        contextOverlay = selectionBar;
        content.addView(selectionBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        // The navigation rail at the side: folders, favorites and the saved network places.
        LinearLayout frame = new LinearLayout(this);
        NavigationRailView rail = new NavigationRailView(this);
        rail.getMenu().add(android.view.Menu.NONE, R.id.dest_folders, 0, R.string.browse_dest_folders).setIcon(R.drawable.ic_folder_open_24dp).setCheckable(true).setChecked(true);
        rail.getMenu().add(android.view.Menu.NONE, R.id.dest_favorites, 1, R.string.browse_dest_favorites).setIcon(R.drawable.ic_star_24dp).setCheckable(true);
        rail.getMenu().add(android.view.Menu.NONE, R.id.dest_network, 2, R.string.browse_dest_network).setIcon(R.drawable.ic_dns_24dp).setCheckable(true);
        rail.listener = new unnamed.BrowserNavListener(this);
        frame.addView(rail, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frame.addView(root, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        setContentView(frame);

        // The intent's data names the folder to start in; without it, external storage.
        Uri data = getIntent().getData();
        MediaSource2 start = data != null ? MediaSource2.fromUri(this, data) : null;
        if (start == null) {
            start = MediaSource2.fromFile(Environment.getExternalStorageDirectory());
        } else {
            knownFolders.put(pathOf(start), start);
        }
        BrowseEntry startEntry = new BrowseEntry(start.getName(), start, true, true);
        roots.add(startEntry);
        // Flat browsing starts at the top level, which then lists every media file under it.
        if (!flatBrowse) {
            folderStack.add(startEntry);
            discovery.start(this);
        }
        loadFolder(null);
    }

    /** Adds the servers discovery has found to the roots, each once, and shows them at the top level. */
    public final void addDiscovered() {
        for (Object item : discovery.found) {
            Uri uri = ((MediaItemInfo) item).toUri();
            boolean known = false;
            for (Object root : roots) {
                known |= ((BrowseEntry) root).source.getUri().equals(uri);
            }
            if (!known) {
                roots.add(new BrowseEntry(((MediaItemInfo) item).name, MediaSource2.fromUri(this, uri), true, true));
            }
        }
        if (folderStack.isEmpty()) {
            loadFolder(null);
        }
    }

    /** Back from another screen (Settings): a sort changed there is applied. */
    @Override
    protected void onRestart() {
        super.onRestart();
        String sort = PreferenceManager.getDefaultSharedPreferences(this).getString("browseSort", "name");
        boolean desc = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("browseSortDesc", false);
        if (!sort.equals(browseSort) || desc != browseSortDesc) {
            sortListener.onSortChanged(sort, desc);
        }
    }

    @Override
    protected void onDestroy() {
        if (mediaScanner != null) {
            mediaScanner.thread.interrupt();
        }
        executor.shutdownNow();
        detailLoader.shutdownNow();
        discovery.close();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Up one folder; at the top level, back leaves.
        if (folderStack.isEmpty()) {
            super.onBackPressed();
            return;
        }
        BrowseEntry left = (BrowseEntry) folderStack.remove(folderStack.size() - 1);
        loadFolder(left);
    }

    /** The view options, settings and watch-together entries of the options menu. */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu) {
        menu.add(android.view.Menu.NONE, R.id.menu_browse_options, android.view.Menu.NONE, R.string.browse_options);
        menu.add(android.view.Menu.NONE, R.id.menu_settings, android.view.Menu.NONE, R.string.pref_title);
        menu.add(android.view.Menu.NONE, R.id.menu_together, android.view.Menu.NONE, R.string.together_title);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(android.view.MenuItem item) {
        if (item.getItemId() == R.id.menu_browse_options) {
            new unnamed.BrowseOptionsDialog(this, new unnamed.LayoutScale(this, LayoutUtils.isLandscape(this)), viewMode, true, true, true, sortListener).dialog.show();
            return true;
        }
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_together) {
            // The watch-together sheet: find the public rooms (BrowserTask 5) or enter a room's code (6).
            ArrayList<unnamed.MenuItem2> rows = new ArrayList<>();
            rows.add(new unnamed.MenuItem2(R.drawable.ic_search_24dp, null, getString(R.string.together_find), null, false, new unnamed.BrowserTask(this, (byte) 5)));
            rows.add(new unnamed.MenuItem2(R.drawable.ic_link_24dp, null, getString(R.string.together_enter_code), null, false, new unnamed.BrowserTask(this, (byte) 6)));
            unnamed.DialogUtils.showDefaultOptionsSheet(this, new unnamed.LayoutScale(this, LayoutUtils.isLandscape(this)), null, getString(R.string.together_title), rows);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /** The roots, as entries: the folder the screen was started on, or external storage. */
    public final ArrayList getRoots() {
        return roots;
    }

    /**
     * Lists the last folder of folderStack, or the top level when it is empty, off the UI
     * thread, with the saved positions and lengths of its entries; a BrowseResultTask shows the
     * result. preferredItem, when listed, is scrolled into view. With "browseFlat" the top level
     * lists nothing itself: the result starts the walker, which finds every media file under the
     * roots.
     */
    public final void loadFolder(BrowseEntry preferredItem) {
        final BrowseEntry folder = folderStack.isEmpty() ? null : (BrowseEntry) folderStack.get(folderStack.size() - 1);
        final String key = folder == null ? "" : folder.source.getUri().toString();
        requestedFolder = key;
        pathBar.setText(folder == null ? getString(R.string.browse_title) : pathOf(folder.source));
        pathScroll.post(() -> pathScroll.fullScroll(View.FOCUS_RIGHT));
        if (mediaScanner != null) {
            mediaScanner.thread.interrupt();
            mediaScanner = null;
        }
        final boolean scan = folder == null && flatBrowse && browseMode != 1 && browseMode != 3;
        final ArrayList shownRoots = new ArrayList(roots);
        loading = true;
        progressView.setVisibility(View.GONE);
        messageAction.setVisibility(View.GONE);
        hintContainer.setVisibility(View.GONE);
        executor.execute(() -> {
            ArrayList listed = new ArrayList();
            Throwable error = null;
            if (folder == null) {
                if (browseMode == 1) {
                    listed.addAll(favoriteEntries());
                } else if (browseMode == 3) {
                    listed.addAll(placeEntries());
                } else if (!scan) {
                    listed.addAll(shownRoots);
                }
            } else {
                try {
                    listed.addAll(collectEntries(folder.source, true));
                } catch (RuntimeException e) {
                    // A server's failure reaches BrowseResultTask as the server's own error.
                    error = e instanceof java.io.UncheckedIOException ? e.getCause() : e;
                }
            }
            android.content.SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            HashMap savedPositions = new HashMap();
            HashMap savedLengths = new HashMap();
            HashMap pictures = new HashMap();
            HashMap storedPictures = new HashMap();
            for (Object entry : listed) {
                String uri = ((BrowseEntry) entry).source.getUri().toString();
                // Pictures known before any is read: a torrent's poster, and a picture kept beside
                // a local file under its name (name.jpg for name.mp4).
                MediaSource2 source = ((BrowseEntry) entry).source;
                if (source instanceof TorrFiles.Entry && ((TorrFiles.Entry) source).poster != null) {
                    pictures.put(uri, ((TorrFiles.Entry) source).poster);
                } else if (source instanceof FileRef && !((BrowseEntry) entry).isDirectory) {
                    File file = ((FileRef) source).file;
                    File picture = new File(file.getParentFile(), file.getName().replaceFirst("\\.[^.]*$", "") + ".jpg");
                    if (picture.isFile()) {
                        storedPictures.put(uri, Uri.fromFile(picture));
                    }
                }
                long position = prefs.getLong("positions:" + uri, 0L);
                if (position > 0) {
                    savedPositions.put(uri, position);
                }
                long length = prefs.getLong("lengths:" + uri, 0L);
                if (length > 0) {
                    savedLengths.put(uri, length);
                }
            }
            runOnUiThread(() -> {
                thumbnailUrls.putAll(pictures);
                thumbnailUris.putAll(storedPictures);
            });
            runOnUiThread(new BrowseResultTask(this, key, savedPositions, savedLengths, listed, error, preferredItem, scan, null, null, false));
        });
    }

    /** The favorites as entries, in the order saved (AppHelper.loadFavorites); a folder when not a video. */
    public final ArrayList favoriteEntries() {
        ArrayList listed = new ArrayList();
        for (unnamed.FavoriteItem favorite : unnamed.AppHelper.loadFavorites(this)) {
            MediaSource2 source = MediaSource2.fromUri(this, favorite.uri);
            if (source != null) {
                listed.add(new BrowseEntry(favorite.title, source, !favorite.isVideo, false));
            }
        }
        return listed;
    }

    /** The saved network places (PlaceStore) as entries, in the order saved. */
    public final ArrayList placeEntries() {
        ArrayList listed = new ArrayList();
        for (Object item : unnamed.PlaceStore.all(this)) {
            MediaItemInfo place = (MediaItemInfo) item;
            MediaSource2 source = MediaSource2.fromUri(this, place.toUri());
            if (source != null) {
                listed.add(new BrowseEntry(place.name, source, true, true));
            }
        }
        return listed;
    }

    /** Listings read from storage, by folder key; cleared when stored entries change. */
    public final java.util.HashMap itemCache = new java.util.HashMap();

    /**
     * The folder's media files and folders as BrowseEntry items, skipping what listings skip; sorted
     * by the browser's sort order when asked. Runs off the UI thread.
     */
    public final ArrayList collectEntries(MediaSource2 folder, boolean sorted) {
        boolean ignoreNoMedia = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("ignoreNoMedia", false);
        ArrayList listed = new ArrayList();
        for (MediaSource2 child : folder.getChildren()) {
            String name = child.getName();
            if (isSkippedName(name, false)) {
                continue;
            }
            if (child.isDirectory()) {
                if (!isSkippedPath(pathOf(child), ignoreNoMedia)) {
                    listed.add(new BrowseEntry(name, child, true, false));
                }
            } else if (LayoutUtils.isMediaName(name)) {
                listed.add(new BrowseEntry(name, child, false, false));
            }
        }
        if (sorted) {
            Collections.sort(listed, comparatorFor(browseSort, browseSortDesc));
        }
        return listed;
    }

    /** The listing has arrived: the placeholder rows stop pulsing and go. */
    public final void stopLoading() {
        loading = false;
        if (skeletonAnimator != null) {
            skeletonAnimator.cancel();
            skeletonAnimator = null;
        }
        skeleton.setVisibility(View.GONE);
        skeleton.removeAllViews();
    }

    /** Whether the entries can be sorted again by the durations read so far: no listing is on its way. */
    public final boolean canSortByDuration() {
        return canRefresh();
    }

    /** Whether the entries shown can be sorted again now, that is no listing is on its way. */
    public final boolean canRefresh() {
        return !loading;
    }

    /** Shows the entries again after they changed; the message shows instead of an empty list. */
    public final void refreshList() {
        listView.getAdapter().notifyDataSetChanged();
        if (entries.isEmpty()) {
            showMessage(R.string.browse_empty);
        } else {
            messageView.setVisibility(View.GONE);
            progressView.setVisibility(View.GONE);
            messageAction.setVisibility(View.GONE);
            hintContainer.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    public final void showMessage(int textRes) {
        showMessage(textRes, false);
    }

    /** Shows the message instead of the list; with progress, a spinner under it says work goes on. */
    public final void showMessage(int textRes, boolean progress) {
        messageView.setText(textRes);
        messageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
        progressView.setVisibility(progress ? View.VISIBLE : View.GONE);
        messageAction.setVisibility(View.GONE);
        hintContainer.setVisibility(View.GONE);
    }

    /** Shows the message with a button labelled actionRes under it, which runs action. */
    public final void showMessageWithAction(int textRes, int actionRes, Runnable action) {
        showMessage(textRes, false);
        messageAction.setText(actionRes);
        messageAction.setOnClickListener(v -> action.run());
        messageAction.setVisibility(View.VISIBLE);
    }

    /** Lists the folder shown again, keeping the entry at the top in view. */
    public final void refresh() {
        loadFolder(null);
    }

    /** Shows a tab (1 favorites, 2 folders, 3 network, 4 IPTV) from its top level. */
    public final void showDestination(int destination) {
        browseMode = destination;
        folderStack.clear();
        loadFolder(null);
    }

    /** Whether a field ("thumbnail", "extension", "path", "size", "date", "duration", "progress", "total") shows; setting "browseHiddenFields". */
    public final boolean isFieldShown(String field) {
        return !PreferenceManager.getDefaultSharedPreferences(this).getStringSet("browseHiddenFields", Collections.emptySet()).contains(field);
    }

    /** Whether the filter applies to the folder shown only, rather than to everything under the roots. */
    public final boolean isFolderFilter() {
        return !folderStack.isEmpty();
    }

    /** Whether entries come from several folders (the flat top level), so each shows its folder. */
    public final boolean showsPaths() {
        return flatBrowse && folderStack.isEmpty();
    }

    /** Entries side by side: 1 for rows, else as many 180dp tiles or 360dp columns as fit, at least 2. */
    public final int columnCount() {
        if ("rows".equals(viewMode)) {
            return 1;
        }
        int widthDp = getResources().getConfiguration().screenWidthDp;
        return Math.max(2, widthDp / ("tiles".equals(viewMode) ? 180 : 360));
    }

    /** A media file's duration in milliseconds as its metadata gives it, 0 when unknown. Blocks. */
    public final long readDuration(Uri uri) {
        android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
        try {
            retriever.setDataSource(this, uri);
            String value = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_DURATION);
            return value == null ? 0 : Long.parseLong(value);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Reads the durations not yet known of the local files shown, off the UI thread (BrowserTask
     * kind 4); they are kept for the duration sort and shown once the list is bound again.
     */
    public final void loadMetadata() {
        metadataPending = true;
        final HashMap found = new HashMap();
        final ArrayList shown = new ArrayList();
        final HashSet known = new HashSet();
        java.util.concurrent.FutureTask<Void> copy = new java.util.concurrent.FutureTask<>(() -> {
            shown.addAll(entries);
            known.addAll(durations.keySet());
        }, null);
        runOnUiThread(copy);
        try {
            copy.get();
        } catch (Exception e) {
            return;
        }
        for (Object entry : shown) {
            BrowseEntry item = (BrowseEntry) entry;
            String key = item.source.getUri().toString();
            if (!item.isDirectory && !known.contains(key) && !RemoteSources.isRemote(item.source.getUri())) {
                found.put(key, readDuration(item.source.getUri()));
            }
        }
        runOnUiThread(() -> durations.putAll(found));
    }

    /**
     * Reads a file's duration and video size off the UI thread when not yet read (SwitchRunnable
     * kind 1), then shows them on the holder and, sorting by duration, sorts again.
     */
    public final void loadDetails(final BrowseEntry item, final unnamed.BrowserHolder holder) {
        final String key = item.source.getUri().toString();
        if (durationTextCache.containsKey(key) || RemoteSources.isRemote(item.source.getUri())) {
            return;
        }
        detailLoader.execute(new unnamed.SwitchRunnable(this, item, key, holder, (byte) 1));
    }

    /** Keeps a video's size in pixels as its metadata gives it (0 when unknown). */
    public final void storeVideoSize(String uri, int width, int height) {
        videoSizes.put(uri, new int[] {width, height});
    }

    /** Lists the folder shown again, after a saved place changed; keeps preferredItem in view. */
    public final void reload(BrowseEntry preferredItem) {
        loadFolder(preferredItem);
    }

    /** Adds a batch of media files found by the walker to the flat list, in sort order. */
    public final void addScanResults(ArrayList batch) {
        if (mediaScanner == null) {
            return;
        }
        addSources(loadedFolder, collectScanResults(batch));
    }

    /** The media files the walker found that are not listed yet, each once, in the order found. */
    public final ArrayList collectScanResults(ArrayList found) {
        HashSet listed = new HashSet();
        for (Object entry : entries) {
            listed.add(((BrowseEntry) entry).source.getUri().toString());
        }
        ArrayList added = new ArrayList();
        for (Object entry : found) {
            if (listed.add(((BrowseEntry) entry).source.getUri().toString())) {
                added.add(entry);
            }
        }
        return added;
    }

    /** Adds rows found later for folder, in sort order, while that folder is still listed. */
    public final void addSources(String folder, java.util.List added) {
        if (added.isEmpty() || folder == null || !folder.equals(loadedFolder)) {
            return;
        }
        entries.addAll(added);
        Collections.sort(entries, comparatorFor(browseSort, browseSortDesc));
        refreshList();
    }

    /** The video size (width, height) the metadata gave for the file key, or null when not known. */
    public final int[] lookup(String key) {
        return (int[]) videoSizes.get(key);
    }

    /** Opens an entry: a folder in place, a file in the player. */
    public final void openEntry(BrowseEntry entry) {
        if (entry.isDirectory) {
            folderStack.add(entry);
            loadFolder(null);
        } else {
            new unnamed.BrowserCallbacks(this).openInPlayer(entry.source.getUri(), entry.title);
        }
    }

    /**
     * The order of items as the sort options say ("browseSort", "browseSortDesc"): each item's
     * place in it, compared by SortComparator (kind 2). Only items of the list may be compared.
     */
    public final Comparator comparatorFor(java.util.List items) {
        ArrayList order = new ArrayList(items);
        Collections.sort(order, comparatorFor(browseSort, browseSortDesc));
        HashMap places = new HashMap();
        for (int i = 0; i < order.size(); i++) {
            places.put(order.get(i), i);
        }
        return new unnamed.SortComparator(places, (byte) 2);
    }

    /**
     * The order for a sort key ("name", "duration", "date" or "size"): folders first, then by the
     * key, ties by name A to Z. Descending reverses the key, not the folders-first rule.
     */
    public final Comparator comparatorFor(final String sort, final boolean desc) {
        return (a, b) -> {
            BrowseEntry x = (BrowseEntry) a;
            BrowseEntry y = (BrowseEntry) b;
            if (x.isDirectory != y.isDirectory) {
                return x.isDirectory ? -1 : 1;
            }
            int order;
            if ("date".equals(sort)) {
                order = Long.compare(x.source.lastModified(), y.source.lastModified());
            } else if ("size".equals(sort)) {
                // Folders have no size of their own: they keep name order.
                order = x.isDirectory ? 0 : Long.compare(x.source.length(), y.source.length());
            } else if ("duration".equals(sort)) {
                order = Long.compare(durationOf(x), durationOf(y));
            } else {
                // By name: the name is the key, so the order applies to it.
                order = x.title.compareToIgnoreCase(y.title);
                return desc ? -order : order;
            }
            if (order != 0) {
                return desc ? -order : order;
            }
            return x.title.compareToIgnoreCase(y.title);
        };
    }

    private long durationOf(BrowseEntry entry) {
        Long duration = (Long) durations.get(entry.source.getUri().toString());
        return duration == null ? 0 : duration;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The local path of a source: the file's path, or the URI's path for other sources. */
    public static String pathOf(MediaSource2 source) {
        return source instanceof FileRef ? ((FileRef) source).file.getPath() : source.getUri().getPath();
    }

    /** The path shown under an entry: the folder it is in. */
    public static String displayPath(BrowseEntry entry) {
        String path = pathOf(entry.source);
        String parent = path == null ? null : new File(path).getParent();
        return parent == null ? path : parent;
    }

    /** The key a folder's counts and thumbnail are kept under. */
    public static String folderKey(MediaSource2 folder) {
        return pathOf(folder);
    }

    /** Hidden names (a leading dot) are skipped unless showHidden. */
    public static boolean isSkippedName(String name, boolean showHidden) {
        return !showHidden && name.startsWith(".");
    }

    /**
     * Folders skipped in listings and walks: other apps' data (sharedSet), and unless
     * ignoreNoMedia, folders holding a ".nomedia" file.
     */
    public static boolean isSkippedPath(String path, boolean ignoreNoMedia) {
        for (Object skipped : sharedSet) {
            if (path.endsWith("/" + skipped)) {
                return true;
            }
        }
        return !ignoreNoMedia && new File(path, ".nomedia").exists();
    }

    /**
     * Joins the watch-together room code (with its password, empty for none): the player screen
     * opens, joins the room and plays what the room plays.
     */
    public void joinTogether(String code, String password) {
        startActivity(new Intent(this, PlayerActivity.class).putExtra("together_room", code)
                .putExtra("together_password", password == null ? "" : password));
    }
}
