/*
 * Pairs one target object with a kind byte and, when run, casts the target to the type that kind
 * expects and performs one small action on it, so one class serves as the Runnable for many
 * unrelated posts and callbacks. The larger branches load the emoji font and report to its
 * callback, and announce a session's current room over a socket. Others reset bandwidth estimation
 * on a network type change, drop idle HTTP connections, check list decorations and release video
 * surfaces. Most remaining cases forward to one method of the target. Kinds without a case,
 * including any value above 28, fall to the default, which loads catalog entries and posts them to
 * the UI thread.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageButton;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.obnerex.player.PlayerActivity;
import com.obnerex.player.SettingsActivity;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import com.justplus.player.R;

import java.lang.reflect.Method;
import java.net.Socket;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

/** Runs one of several deferred actions on {@code target}, selected by {@code kind}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Chooses the case in run; values without a case fall to default.
     */
    public final byte kind;
    /**
     * Must be of the type that kind casts to; nothing checks it before run.
     */
    public final Object target;

    public DispatchRunnable(Object target, byte kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override 
    public final void run() {
        switch (this.kind) {
            case 0: {
                // Loads the emoji font and hands the metadata, or the failure, to the callback.
                EmojiFontLoader loader = (EmojiFontLoader) this.target;
                // If no init callback is registered, the font is not fetched at all.
                synchronized (loader.lock) {
                    if (loader.initCallback == null) {
                        return;
                    }
                }
                try {
                    FontFile fontFile = loader.fetchFont();
                    int resultCode = fontFile.resultCode;
                    if (resultCode == 2) {
                        synchronized (loader.lock) {
                        }
                    }
                    // Any non-zero result code is thrown and ends in the catch below, which
                    // reports it through onFailed.
                    if (resultCode != 0) {
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    MetadataDeleter metadataRepo;
                    try {
                        Method traceMethod = TraceHelper.traceMethod;
                        // This section and the nested ones are closed in finally blocks, so begin
                        // and end calls stay paired on this thread even when typeface or metadata
                        // creation throws.
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        Context context = loader.context;
                        FontFile[] fonts = new FontFile[]{fontFile};
                        TraceUtils.beginSection("TypefaceCompat.createFromFontInfo");
                        Typeface typeface;
                        try {
                            typeface = TypefaceHelper.impl.createFromFontInfo(context, fonts, 0);
                        } finally {
                            Trace.endSection();
                        }
                        MappedByteBuffer mappedFile = FontFileCache.mapFile(loader.context, fontFile.uri);
                        // A missing mapped file or typeface is reported as a failure instead of
                        // building metadata from partial data.
                        if (mappedFile == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadataRepo = new MetadataDeleter(typeface, Metadata.read(mappedFile));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // The callback is read again under the lock because it may have been cleared
                    // while the font loaded; it is invoked while the lock is held.
                    synchronized (loader.lock) {
                        MetadataReader initCallback = loader.initCallback;
                        if (initCallback != null) {
                            // An exception thrown by onLoaded also lands in the catch, which then
                            // calls onFailed.
                            initCallback.onLoaded(metadataRepo);
                        }
                    }
                    // cleanUp runs on both the success and the failure path.
                    loader.cleanUp();
                } catch (Throwable err) {
                    synchronized (loader.lock) {
                        MetadataReader initCallback = loader.initCallback;
                        if (initCallback != null) {
                            initCallback.onFailed(err);
                        }
                    }
                    loader.cleanUp();
                }
                return;
            }
            case 1: {
                ActionHolder holder = (ActionHolder) this.target;
                holder.perform();
                return;
            }
            case 2: {
                // Dispatches to each listener in iteration order.
                EventSource libVlcMain = (EventSource) this.target;
                Iterator targets = libVlcMain.listeners.iterator();
                while (targets.hasNext()) {
                    PlayerEvent target = (PlayerEvent) targets.next();
                    target.dispatch();
                }
                return;
            }
            case 3: {
                // Sends the current room as an announcement while this session hosts it.
                ActionHolder holder = (ActionHolder) this.target;
                SocketHolder recorder = (SocketHolder) holder.payload;
                TogetherSession session = (TogetherSession) ((TrackGroupCallback) recorder.callback).session;
                JSONObject lastRoom = null;
                JSONObject room;
                // Nothing is announced unless the session has a room and this instance owns it.
                if (session.room == null || !TogetherSession.sessionTag.equals(session.owner)) {
                    room = null;
                }
                else {
                    PlayerActivity activity = session.host.activity;
                    LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                    room = activity.currentMetaJson();
                }
                // Only a room whose metadata has a non-empty url is announced.
                if (room != null && !room.optString("url", "").isEmpty()) {
                    try {
                        JSONObject roomJson = new JSONObject().put("id", session.room.roomId);
                        // Falls back to the room id when roomName is null or empty.
                        String sid = android.text.TextUtils.isEmpty(session.roomName) ? session.room.roomId : session.roomName;
                        JSONObject details = roomJson.put("name", sid).put("title", room.optString("title", "")).put("poster", room.optString("poster", "")).put("owner", session.owner);
                        // pwd is 1 when the room secret is non-empty, else 0; tmdb defaults to 0
                        // and type to "movie" when the metadata lacks them. Two member states and
                        // an empty secret give members 2 and pwd 0.
                        lastRoom = details.put("members", session.memberStates.size()).put("pwd", !session.room.secret.isEmpty() ? 1 : 0).put("tmdb", room.optInt("tmdb")).put("type", room.optString("type", "movie"));
                    }
                    catch (Exception e) {
                        // A failure while building the details drops the announcement.
                        lastRoom = null;
                    }
                }
                MediaSourceHolder sender = (MediaSourceHolder) recorder.socket;
                // Sends only when a socket sender exists and details were built; the message has
                // the form {"t":"ad","r":details}.
                if (sender != null && lastRoom != null) {
                    JSONObject message = null;
                    try {
                        message = new JSONObject().put("t", "ad").put("r", lastRoom);
                    }
                    catch (Exception e) {
                    }
                    sender.send(message);
                }
                return;
            }
            case 4: {
                PendingUpdate update = (PendingUpdate) this.target;
                update.apply();
                return;
            }
            case 5: {
                SeekPreviewView previewView = (SeekPreviewView) this.target;
                // 8 is View.GONE; the pulse animation is cancelled as well.
                previewView.setVisibility(8);
                previewView.pulseAnimator.cancel();
                com.bumptech.glide.a.d(previewView.getContext().getApplicationContext()).c(previewView.thumbnail);
                com.bumptech.glide.a.d(previewView.getContext().getApplicationContext()).b(previewView.thumbnailTarget);
                return;
            }
            case 6: {
                // Network type changed: reset the bandwidth estimate for the new type.
                NetworkChangeTask task = (NetworkChangeTask) this.target;
                // If the referenced state is no longer available, nothing is updated.
                NetworkState networkState = (NetworkState) task.listenerRef.get();
                if (networkState == null) {
                    return;
                }
                int networkType = task.monitor.getNetworkType();
                BandwidthEstimator estimator = networkState.estimator;
                // Every read and write of the estimator below happens while holding its monitor.
                synchronized (estimator) {
                    int previousType = estimator.networkType;
                    // The type is only recorded when none is known yet (0) or resetOnChange is
                    // set; otherwise the change is ignored.
                    if (previousType == 0 || estimator.resetOnChange) {
                        // The same type as before, with a country already known, leaves everything
                        // as it is.
                        if (previousType == networkType && estimator.countryCode != null) {
                            return;
                        }
                        estimator.networkType = networkType;
                        // For types 1, 0 and 8 the new type is stored but the estimate, counters
                        // and window are kept.
                        if (networkType != 1 && networkType != 0 && networkType != 8) {
                            // The country is resolved once and cached: the telephony network
                            // country if available, else the default locale's country, both
                            // uppercased.
                            if (estimator.countryCode == null) {
                                Context context = estimator.context;
                                String platformDescription = Platform.DESCRIPTION;
                                String country;
                                TelephonyManager telephonyManager;
                                String networkCountryIso;
                                if (context != null && (telephonyManager = (TelephonyManager) context.getSystemService("phone")) != null
                                        && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                    country = Strings.toUpperCase(networkCountryIso);
                                } else {
                                    country = Strings.toUpperCase(Locale.getDefault().getCountry());
                                }
                                estimator.countryCode = country;
                            }
                            // The estimate for the new type is chosen before reporting, so the
                            // segment report carries it.
                            estimator.bitrateEstimate = estimator.resolveType(networkType);
                            estimator.clock.getClass();
                            long now = SystemClock.elapsedRealtime();
                            int elapsed = 0;
                            // With no active stream the reported elapsed time is 0; otherwise it
                            // is the time since the last sample start, cast to int.
                            if (estimator.streamCount > 0) {
                                elapsed = ((int) (now - estimator.sampleStartTime));
                            }
                            // The bytes gathered so far are reported once, then the counters
                            // restart from now so earlier samples do not mix with those taken
                            // under the new type.
                            estimator.reportSegment(elapsed, estimator.sampleBytes, estimator.bitrateEstimate);
                            estimator.sampleStartTime = now;
                            estimator.sampleBytes = 0L;
                            estimator.totalBytes = 0L;
                            estimator.totalElapsed = 0L;
                            SlidingWindow window = estimator.percentile;
                            // Clearing the samples and zeroing index and weight empties the
                            // window; sortOrder goes back to -1.
                            window.samples.clear();
                            window.sortOrder = -1;
                            window.nextSampleIndex = 0;
                            window.totalWeight = 0;
                        }
                    }
                }
                return;
            }
            case 7: {
                BusyState state = (BusyState) this.target;
                // No lower bound is enforced; each run lowers the count by one.
                state.pendingCount--;
                return;
            }
            case 8: {
                // Cancels the given calls and closes idle pooled connections.
                List calls = (List) this.target;
                Iterator callIterator = calls.iterator();
                while (callIterator.hasNext()) {
                    ((HttpCall) callIterator.next()).cancel();
                }
                ConnectionPool pool = ((ConnectionPool) PlayerActivity.httpClient.connectionPool.delegate);
                // Busy connections stay in the pool; idle ones are removed through the iterator
                // and marked against new exchanges, and their sockets are closed after the
                // connection lock is released.
                Iterator connections = pool.connections.iterator();
                while (connections.hasNext()) {
                    Connection connection = ((Connection) connections.next());
                    connection.getClass();
                    Socket socket;
                    synchronized (connection) {
                        if (connection.calls.isEmpty()) {
                            connections.remove();
                            connection.noNewExchanges = true;
                            socket = connection.socket;
                        }
                        else {
                            socket = null;
                        }
                    }
                    if (socket != null) {
                        IoUtils.closeQuietly(socket);
                    }
                }
                // With no connections left, pending cleanup work is cancelled.
                if (pool.connections.isEmpty()) {
                    pool.cleanupQueue.cancelAll();
                }
                return;
            }
            case 9: {
                ((ImageButton) this.target).requestFocus();
                return;
            }
            case 10: {
                AtomicReference configRef = (AtomicReference) this.target;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                DolbyVisionConfig config = ((DolbyVisionConfig) configRef.get());
                // Without a config, nothing is recorded.
                if (config != null) {
                    config.status = "two-stream Dolby Vision, unchanged (the enhancement layer\'s RPUs did not pair with the base layer)";
                    config.shortStatus = "DV \u2192 HDR10 \u00b7 RPU not paired";
                    return;
                }
                return;
            }
            case 11: {
                PlayerActivity.loadResources(((Resources) this.target));
                return;
            }
            case 12: {
                PlayerActivity activity = ((PlayerHolder) this.target).activity;
                // Hands kind 4 of PlayerStateTask to the UI thread instead of running it here.
                activity.runOnUiThread(new PlayerStateTask(activity, (byte) 4));
                return;
            }
            case 13: {
                ((SettingsView) this.target).refresh();
                return;
            }
            case 14: {
                ProcessLifecycleOwner owner = (ProcessLifecycleOwner) this.target;
                LifecycleEventRegistry registry = owner.q;
                ProcessLifecycleOwner instance = ProcessLifecycleOwner.t;
                // Pause is dispatched before stop in the same run; stop needs l to be 0 and n to
                // be set, which may happen in this run or an earlier one.
                if (owner.m == 0) {
                    owner.n = true;
                    registry.handleLifecycleEvent(LifecycleEvent.ON_PAUSE);
                }
                if (owner.l == 0 && owner.n) {
                    registry.handleLifecycleEvent(LifecycleEvent.ON_STOP);
                    owner.o = true;
                }
                return;
            }
            case 15: {
                ((QueuedJob) this.target).execute();
                return;
            }
            case 16: {
                ((MediaSourceHolder) this.target).reset();
                return;
            }
            case 17: {
                ((HandlerThread) this.target).quit();
                return;
            }
            case 18: {
                ((TimedTask) this.target).fire();
                return;
            }
            case 19: {
                // Flags decorations that are missing, hidden or covered by another child.
                View list = ((RecyclerView) this.target);
                try {
                    // Does nothing until the list has a non-zero height.
                    if (list.getHeight() > 0) {
                        View decoFirst = list.findViewById(R.id.deco_t1);
                        View decoSecond = list.findViewById(R.id.deco_t2);
                        // Either decoration missing, not VISIBLE (0), of zero height or with alpha
                        // below 0.99 sets decorationHidden.
                        if (decoFirst == null || decoSecond == null || decoFirst.getVisibility() != 0 || decoSecond.getVisibility() != 0
                                || decoFirst.getHeight() <= 0 || decoSecond.getHeight() <= 0 || decoFirst.getAlpha() < 0.99F
                                || decoSecond.getAlpha() < 0.99F) {
                            LayoutUtils.decorationHidden = true;
                        }
                        if (decoFirst != null && decoFirst.getParent() instanceof ViewGroup) {
                            ViewGroup parent = ((ViewGroup) decoFirst.getParent());
                            Rect visibleRect = new Rect();
                            decoFirst.getGlobalVisibleRect(visibleRect);
                            // The overlap test runs only when deco_t1 has visible area; the first
                            // sibling other than the two decorations whose visible rectangle fully
                            // contains it sets decorationCovered and ends the scan.
                            if (!visibleRect.isEmpty()) {
                                for (int i = 0; i < parent.getChildCount(); i++) {
                                    View child = parent.getChildAt(i);
                                    if (child != decoFirst && child != decoSecond) {
                                        Rect childRect = new Rect();
                                        child.getGlobalVisibleRect(childRect);
                                        if (childRect.contains(visibleRect)) {
                                            LayoutUtils.decorationCovered = true;
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                catch (Throwable e) {
                }
                // Any exception ends the check, leaving both flags as already set.
                return;
            }
            case 20: {
                ((SettingsActivity) this.target).reload();
                return;
            }
            case 21: {
                SettleTask tracker = (SettleTask) this.target;
                // Cleared before deciding whether another settle step is taken.
                tracker.settling = false;
                SideSheetBehavior behavior = (SideSheetBehavior) tracker.behavior;
                DragHelper dragHelper = behavior.i;
                // While the drag helper still reports motion, settling continues toward
                // targetState; otherwise, when h is 2, r is called with targetState.
                if (dragHelper != null && dragHelper.continueSettling()) {
                    tracker.settleTo(tracker.targetState);
                } else if (behavior.h == 2) {
                    behavior.r(tracker.targetState);
                }
                return;
            }
            case 22: {
                VideoRenderer renderer = ((VideoRenderer) this.target);
                int activeCount = VideoRenderer.activeCount;
                Surface surface = renderer.surface;
                // Every listener's player is detached from the surface before the surface is
                // released.
                if (surface != null) {
                    Iterator listeners = renderer.listeners.iterator();
                    while (listeners.hasNext()) {
                        ((SurfaceListener) listeners.next()).player.setVideoSurface(null);
                    }
                }
                if (renderer.surfaceTexture != null) {
                    renderer.surfaceTexture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Both fields are nulled, so a later run skips the releases.
                renderer.surfaceTexture = null;
                renderer.surface = null;
                return;
            }
            case 23: {
                ViewUpdater updater = (ViewUpdater) this.target;
                updater.update();
                return;
            }
            case 24: {
                UriLoader loader = (UriLoader) this.target;
                Uri uri = loader.resolveUri();
                // A null URI posts nothing; otherwise the URI goes to the UI thread in an
                // ActionRunnable of kind 24.
                if (uri == null) {
                    return;
                }
                loader.activity.runOnUiThread(new ActionRunnable(loader, uri, (byte) 24));
                return;
            }
            case 25: {
                Poller poller = (Poller) this.target;
                poller.poll();
                return;
            }
            case 26: {
                SubtitleSyncPanel panel = ((SubtitleSyncPanel) this.target);
                // Keeps focus inside the panel while it has focus; once focus has left, the
                // dismiss timer is cancelled.
                if (!panel.root.hasFocus()) {
                    panel.dismissTimer.cancel();
                } else {
                    panel.focusView.requestFocus();
                }
                return;
            }
            case 27: {
                View view = ((OverlayHolder) this.target).view;
                ViewParent parent = view.getParent();
                // A view without a ViewGroup parent is left as is.
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(view);
                }
                return;
            }
            case 28: {
                TextInputLayout layout = (TextInputLayout) this.target;
                int[][] states = TextInputLayout.O0;
                layout.p.requestLayout();
                return;
            }
            default: {
                EntryLoadTask task = (EntryLoadTask) this.target;
                // Entries are loaded on the thread running this task; only the list update is
                // posted to the UI thread.
                ArrayList entries = Catalog.loadEntries();
                BaseActivity activity = task.activity;
                activity.runOnUiThread(new ListUpdateTask(activity, entries, (byte) 0));
            }
        }
    }
}
