/*
 * One class stands in for many small callbacks: it keeps a kind byte and three untyped slots, and
 * each interface method casts the slots to the types it expects. Most methods ignore kind. apply,
 * g and removeTorrent switch on it, taking one branch for a single kind value (4, 7 or 0) and the
 * other for every other value. The callbacks cover player analytics and load events, settings
 * preference changes, controller calls posted to the application handler, error-reporting session,
 * scope and transaction hooks, torrent add and remove requests, and a cache of DRM session
 * managers. All fields are final, so any state that changes lives in the objects passed in through
 * the slots.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.Util;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.obnerex.player.SettingsActivity;
import com.obnerex.player.TorrentUtils;
import com.justplus.player.R;

import io.sentry.android.core.ActivityLifecycleIntegration;

import java.util.concurrent.ConcurrentHashMap;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public final class SwitchableCallback implements v21, ListenerEvent, AsyncStep, Consumer, io.sentry.p3, db0, MultiChoiceListener, TrackInfoFactory, io.sentry.l3, io.sentry.y5, io.sentry.m3 {

    // Selects which of the merged callbacks this instance runs.
    public final byte kind;
    /**
     * What each slot holds depends on kind and on the method called; a slot of the wrong type
     * fails with ClassCastException at the cast.
     */
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * Fixes kind to 2 and keeps only the load info, media load data and error, which invoke reads
     * back in that order.
     */
    public SwitchableCallback(PlaybackSession eventTime, LoadEventInfo loadEventInfo, MediaLoadInfo mediaLoadData, IOException error, boolean wasCanceled) {
        this.kind = 2;
        this.arg1 = loadEventInfo;
        this.arg2 = mediaLoadData;
        this.arg3 = error;
    }

    /**
     * Slots are stored in the order given, so the caller must pick a kind and slot order that
     * match the method that will run.
     */
    public SwitchableCallback(Object arg1, Object arg2, Object arg3, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * The String goes to arg3 and the Serializable to arg2, the reverse of parameter order;
     * createTrackInfos relies on this and reads arg3 as the group id and arg2 as the group name.
     */
    public SwitchableCallback(Object arg1, String arg3, Serializable arg2, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    /**
     * Forwards a load error to the listener using the three slots of the load-error constructor,
     * without checking kind.
     */
    @Override
    public void invoke(Object eventListener) {
        ((AnalyticsEventListener) eventListener).onLoadError((LoadEventInfo) arg1, (MediaLoadInfo) arg2, (IOException) arg3);
    }

    /**
     * arg1 must be a w8, whose m field becomes the first argument, followed by arg2 as the media
     * period id and arg3 as the load data.
     */
    @Override
    public void accept(Object spatialAudioSessionManagerCallback) {
        ((SourceEventListener) spatialAudioSessionManagerCallback).onLoadEvent(((w8) arg1).m, (MediaPeriodId) arg2, (MediaLoadInfo) arg3);
    }

    /**
     * Returning true tells the preference framework to keep newValue after the fragment has
     * handled the change.
     */
    @Override
    public boolean a(Preference preference, Object newValue) {
        ((SettingsActivity.SettingsFragment) arg1).onListValueChanged((ListPreference) arg2, (String) newValue, (SwitchPreferenceCompat) arg3);
        return true;
    }

    /**
     * Both branches build a task for the controller, wrap it with a fresh future and result
     * holder, and hand all three to a DispatchTask on the host's application handler.
     */
    @Override
    public ResultFuture apply(Object throwableList) {
        switch (kind) {
            // Kind 4 expects the input to be a ReleaseTask and arg3 a ResultHandler.
            case 4:
                CallbackHost callbackHost4 = (CallbackHost) arg1;
                ControllerKey controller4 = (ControllerKey) arg2;
                ResultHandler session = (ResultHandler) arg3;
                ReleaseTask newItemIds = (ReleaseTask) throwableList;
                Handler handler3 = callbackHost4.applicationHandler();
                ActionRunnable2 runnable = new ActionRunnable2(callbackHost4, session, newItemIds, (byte) 18);
                z7 task = new z7(callbackHost4, controller4, runnable);
                uc2 result = new uc2(0);
                TransformFuture future = new TransformFuture();
                // Util.postOrRun runs the task at once when already on the handler's thread and
                // posts it otherwise, so the returned future may still be pending.
                Util.postOrRun(handler3, new DispatchTask(future, task, result, (byte) 16));
                return future;
            // Every other kind expects the input to be a List of media items and arg3 a
            // FormatConsumer.
            default:
                CallbackHost callbackHost = (CallbackHost) arg1;
                ControllerKey controller1 = (ControllerKey) arg2;
                FormatConsumer items = (FormatConsumer) arg3;
                List mediaItems = (List) throwableList;
                Handler handler4 = callbackHost.applicationHandler();
                SwitchRunnable runnable1 = new SwitchRunnable(callbackHost, items, controller1, mediaItems, (byte) 5);
                z7 task1 = new z7(callbackHost, controller1, runnable1);
                uc2 result1 = new uc2(0);
                TransformFuture future1 = new TransformFuture();
                Util.postOrRun(handler4, new DispatchTask(future1, task1, result1, (byte) 16));
                return future1;
        }
    }

    /**
     * Derives a status, a user agent, an error flag and an abnormal mechanism from the event and
     * hint in the slots, then passes them to the given session.
     */
    @Override
    public void c(io.sentry.v5 session) {
        io.sentry.b4 scope = (io.sentry.b4) this.arg1;
        io.sentry.m4 event = (io.sentry.m4) this.arg2;
        io.sentry.h0 hint = (io.sentry.h0) this.arg3;
        String abnormalMechanism = null;
        boolean crashedOrErrored = false;

        if (session != null) {
            io.sentry.protocol.s exceptionInfo = event.c();
            // Exception info on the event is what marks the session Crashed; without it the status
            // starts as null.
            io.sentry.u5 status = exceptionInfo != null ? io.sentry.u5.Crashed : null;
            // The flag is also set when event.d() is true, even if no exception info is present.
            if (io.sentry.u5.Crashed == status || event.d()) {
                crashedOrErrored = true;
            }
            io.sentry.protocol.n request = event.o;
            ConcurrentHashMap headers;
            // The user agent is read only when the event has a request whose header map contains
            // "user-agent"; otherwise it stays null.
            String str = request != null && (headers = request.q) != null && headers.containsKey("user-agent") ? (String) event.o.q.get("user-agent") : null;
            Object hintObject = io.sentry.config.a.s(hint);
            // An abnormal hint overrides the status with Abnormal and supplies the mechanism, but
            // it does not clear the flag already computed.
            if (hintObject instanceof io.sentry.hints.a) {
                abnormalMechanism = ((io.sentry.hints.a) hintObject).e();
                status = io.sentry.u5.Abnormal;
            }
            // session.b runs only when session.c returns true and the session's r field is not Ok
            // afterwards.
            if (session.c(status, str, crashedOrErrored, abnormalMechanism) && session.r != io.sentry.u5.Ok) {
                session.b(io.sentry.config.a.m());
            }
        } else {
            // With no session, the event only causes an INFO log line and nothing is updated.
            scope.b.getLogger().e(io.sentry.s4.INFO, "Session is null on scope.withSession");
        }
    }

    /**
     * Configures the scope and reports the playback exception through the activity; kind 7 tags
     * the report with an outcome string, and every other kind tags it as a codec fallback.
     */
    @Override
    public void g(io.sentry.v0 scope) {
        switch (kind) {
            case 7:
                PlayerActivity playerActivity7 = (PlayerActivity) arg1;
                PlaybackException playbackException7 = (PlaybackException) arg2;
                String outcome = (String) arg3;
                LoudnessEnhancer enhancer7 = PlayerActivity.loudnessEnhancer;
                // The list holds the literal "outcome" followed by the outcome string, so two
                // reports with different outcomes pass different lists.
                scope.i(Arrays.asList("outcome", outcome));
                scope.l(io.sentry.s4.INFO);
                playerActivity7.reportIssue(playbackException7, scope);
                return;
            default:
                PlayerActivity playerActivity2 = (PlayerActivity) arg1;
                PlaybackException playbackException2 = (PlaybackException) arg2;
                FormatInfo formatInfo = (FormatInfo) arg3;
                LoudnessEnhancer enhancer2 = PlayerActivity.loudnessEnhancer;
                scope.i(Collections.singletonList("dv-hevc-fallback"));
                scope.l(io.sentry.s4.INFO);
                playerActivity2.reportIssue(playbackException2, scope);
                // The codecs value is set after reportIssue has run; String.valueOf turns a null
                // codecs field into "null".
                scope.g("media.video_codecs", String.valueOf(formatInfo.codecs));
                return;
        }
    }

    /**
     * Binds the transaction from arg3 to the scope only when no transaction is current; otherwise
     * the scope is left as it is and a DEBUG message names the skipped transaction.
     */
    @Override
    public void d(io.sentry.g1 current) {
        io.sentry.android.core.internal.gestures.f tracker = (io.sentry.android.core.internal.gestures.f) this.arg1;
        io.sentry.v0 scope = (io.sentry.v0) this.arg2;
        io.sentry.g1 transaction = (io.sentry.g1) this.arg3;
        if (current == null) {
            scope.z(transaction);
        } else {
            tracker.n.getLogger().e(io.sentry.s4.DEBUG, "Transaction '%s' won't be bound to the Scope since there's one already in there.", new Object[]{transaction.getName()});
        }
    }

    /**
     * When a transaction finishes, runs the caller's own callback first, then records frame counts
     * for the tracked activity, and last stores the tracer's measurements in the shared reference.
     */
    @Override
    public void e(io.sentry.w5 transaction) {
        io.sentry.t5 tracer = (io.sentry.t5) this.arg1;
        io.sentry.y5 finishedCallback = (io.sentry.y5) this.arg2;
        AtomicReference atomicReference = (AtomicReference) this.arg3;
        if (finishedCallback != null) {
            finishedCallback.e(transaction);
        }
        io.sentry.android.core.f frameTracking = tracer.r.u;
        if (frameTracking != null) {
            ActivityLifecycleIntegration activityLifecycleIntegration = (ActivityLifecycleIntegration) frameTracking.l;
            // The activity is held weakly, so it may already be gone; that case only logs a
            // warning.
            Activity activity = (Activity) ((WeakReference) frameTracking.m).get();
            String str = (String) frameTracking.n;
            if (activity != null) {
                io.sentry.android.core.d frameMetrics = activityLifecycleIntegration.B;
                io.sentry.protocol.t transactionId = tracer.a;
                // The token taken here is closed on both the normal path and the exception path.
                io.sentry.s token = frameMetrics.f.a();
                try {
                    if (frameMetrics.c()) {
                        frameMetrics.d(new io.sentry.android.core.b(frameMetrics, activity, (byte) 1), null);
                        // Removing the start counts ensures each activity's frames are measured
                        // only once per start entry.
                        io.sentry.android.core.c startFrames = (io.sentry.android.core.c) frameMetrics.d_2.remove(activity);
                        io.sentry.android.core.c frameDiff = null;
                        if (startFrames != null) {
                            io.sentry.android.core.c endFrames = frameMetrics.b();
                            if (endFrames != null) {
                                // The difference is end minus start for each counter; for example
                                // start (100, 3, 1) and end (160, 5, 1) give (60, 2, 0).
                                frameDiff = new io.sentry.android.core.c(endFrames.a - startFrames.a, endFrames.b - startFrames.b, endFrames.c - startFrames.c);
                            }
                        }
                        if (frameDiff != null) {
                            int frozenFrames = frameDiff.c;
                            int slowFrames = frameDiff.b;
                            int totalFrames = frameDiff.a;
                            // An all-zero difference is dropped, so no frame entry is stored for
                            // that transaction id.
                            if (!(totalFrames == 0 && slowFrames == 0 && frozenFrames == 0)) {
                                io.sentry.protocol.j total = new io.sentry.protocol.j(Integer.valueOf(totalFrames), "none");
                                io.sentry.protocol.j slow = new io.sentry.protocol.j(Integer.valueOf(slowFrames), "none");
                                io.sentry.protocol.j frozen = new io.sentry.protocol.j(Integer.valueOf(frozenFrames), "none");
                                HashMap hashMap = new HashMap();
                                hashMap.put("frames_total", total);
                                hashMap.put("frames_slow", slow);
                                hashMap.put("frames_frozen", frozen);
                                frameMetrics.c.put(transactionId, hashMap);
                            }
                        }
                    }
                } catch (Throwable th) {
                    // Closing the token before rethrowing keeps the resource released, and any
                    // failure while closing is attached as suppressed so the original error is the
                    // one thrown.
                    try {
                        token.close();
                    } catch (Throwable th2) {
                        th.addSuppressed(th2);
                    }
                    throw th;
                }
                token.close();
            } else {
                io.sentry.m5 options = activityLifecycleIntegration.o;
                if (options != null) {
                    options.getLogger().e(io.sentry.s4.WARNING, "Unable to track activity frames as the Activity %s has been destroyed.", new Object[]{str});
                }
            }
        }
        io.sentry.m measurements = tracer.q;
        if (measurements != null) {
            // The reference is left unchanged when the tracer has no measurements object.
            atomicReference.set(measurements.e(tracer));
        }
    }

    /**
     * Saves the chosen translators, refreshes the preference summary and deletes the cached files
     * matched by the filter, so later subtitles are rebuilt with the new backends.
     */
    @Override
    public void onChosen(ArrayList translators) {
        ln0 fragment = (SettingsActivity.SettingsFragment) arg1;
        Preference preference = (Preference) this.arg2;
        LinkedHashMap values = (LinkedHashMap) this.arg3;
        // The names are joined with commas in list order, for example ["a", "b"] gives "a,b"; an
        // empty list gives an empty string.
        String translatorList = TextUtils.join(",", translators);
        Context context2 = fragment.I();
        boolean settingsInitialized = PlayerSettings.optionEnabled;
        PreferenceManager.getDefaultSharedPreferences(context2).edit().putString("subtitleTranslateBackends", translatorList).apply();
        SettingsActivity.SettingsFragment.updateSummary(preference, values, translatorList, R.string.pref_subtitle_translate_backends_none);
        File cacheDir = fragment.I().getCacheDir();
        // listFiles returns null when the directory cannot be listed, which the check below treats
        // as nothing to delete.
        File[] subtitleFiles = cacheDir.listFiles(new SwitchableFileFilter((byte) 0));
        if (subtitleFiles != null) {
            for (File subtitleFile : subtitleFiles) {
                subtitleFile.delete();
            }
        }
    }

    /**
     * Builds one a60 per track in the group, all sharing the renderer index, context, group id and
     * group name.
     */
    @Override
    public FloatMatrixList createTrackInfos(int rendererIndex, TrackGroupInfo trackGroupInfo, int[] audioFormatCapabilities) {
        y50 playbackContext20 = (y50) this.arg1;
        String groupId20 = (String) this.arg3;
        String groupName20 = (String) this.arg2;
        ListBuilder builder20 = ListFactory.builder();
        for (int trackIndex = 0; trackIndex < trackGroupInfo.length; trackIndex++) {
            // audioFormatCapabilities must have at least trackGroupInfo.length entries, or the
            // lookup throws ArrayIndexOutOfBoundsException.
            a60 intTrack = new a60(rendererIndex, trackGroupInfo, trackIndex, playbackContext20, audioFormatCapabilities[trackIndex], groupId20, groupName20);
            builder20.add(intTrack);
        }
        return builder20.build();
    }

    /**
     * Kind 0 posts an add request for the link in arg3; every other kind posts a remove request
     * for the hash in arg3 and then prunes favorites that point to it.
     */
    public void removeTorrent() throws IOException {
        switch (kind) {
            case 0:
                BrowserActivity browserActivity = (BrowserActivity) arg1;
                Uri uri = (Uri) arg2;
                String link = (String) arg3;
                Set sharedSet = BrowserActivity.sharedSet;
                HttpClientHolder JSON = TorrentUtils.JSON;
                try {
                    // The add request targets the server given by arg2 and asks it to save the
                    // torrent to its database.
                    TorrentUtils.postJson(browserActivity, uri, "/torrents", new JSONObject().put("action", "add").put("link", link).put("save_to_db", true));
                    return;
                } catch (JSONException e) {
                    // A JSON building error is rethrown as IOException, so callers handle a single
                    // checked exception type.
                    throw new IOException(e);
                }
            default:
                BrowserActivity browserActivity1 = (BrowserActivity) arg1;
                MediaSource currentMediaItem = (MediaSource) arg2;
                String arg31 = (String) arg3;
                Set sharedSet1 = BrowserActivity.sharedSet;
                MediaSource2 mediaSource = currentMediaItem.file;
                Uri removeUri = mediaSource.getUri();
                HttpClientHolder JSON2 = TorrentUtils.JSON;
                try {
                    // The remove request goes to the server of the current item's file uri and
                    // names the torrent by its hash.
                    TorrentUtils.postJson(browserActivity1, removeUri, "/torrents", new JSONObject().put("action", "rem").put("hash", arg31));
                } catch (JSONException e) {
                    throw new IOException(e);
                }
                removeUri = mediaSource.getUri();
                // An empty hash skips pruning, so favorites without an "h" parameter are never
                // matched against an empty value.
                if (!arg31.isEmpty()) {
                    ArrayList copy3 = AppHelper.loadFavorites(browserActivity1);
                    boolean update = false;
                    // Walking from the end lets an index be removed without shifting the entries
                    // still to be checked; for three favorites where indices 2 and 0 match, both
                    // are removed and index 1 is kept.
                    for (int k2 = copy3.size() - 1; k2 >= 0; k2--) {
                        Uri favoriteUri = ((FavoriteItem) copy3.get(k2)).uri;
                        // A favorite matches only when its "h" parameter equals the hash and its
                        // authority equals that of the current server, so the same hash on another
                        // server is kept.
                        if (arg31.equals(favoriteUri.getQueryParameter("h")) && removeUri.getAuthority() != null && removeUri.getAuthority().equals(favoriteUri.getAuthority())) {
                            copy3.remove(k2);
                            update = true;
                        }
                    }
                    // Favorites are written back only if at least one entry was removed.
                    if (update) {
                        AppHelper.saveFavorites(browserActivity1, copy3);
                    }
                }
                return;
        }
    }

    /**
     * Returns a DRM session manager for the item, reusing one from the map when host, license URI
     * and scheme all match and creating and storing it otherwise.
     */
    @Override
    public MediaSourceFacade k(v91 mediaItemRecord) {
        HashMap<String, DrmSessionManager> drmPreProvisioningManagers = (HashMap) arg1;
        Chain okHttpClient = (Chain) arg2;
        ConnectionFactory dataSourceFactory = (ConnectionFactory) arg3;
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        q91 drmConfiguration = mediaItemRecord.b;
        // An item without DRM configuration uses Uri.EMPTY, so the host and both query parameters
        // are read from an empty uri.
        Uri uri = drmConfiguration != null ? drmConfiguration.a : Uri.EMPTY;
        String str = DrmSessionManager.getQueryParameter(uri.toString(), "drm_license_uri");
        String str2 = DrmSessionManager.getQueryParameter(uri.toString(), "drm_scheme");
        // The key joins host, license URI and scheme with spaces, and Java string joining writes a
        // missing value as "null"; host "h", license "L" and scheme "widevine" give "h L
        // widevine".
        String str3 = uri.getHost() + " " + str + " " + str2;
        DrmSessionManager drmCallback = drmPreProvisioningManagers.get(str3);
        if (drmCallback == null) {
            String userAgent = uri.getHost();
            UUID uuid;
            // With no scheme given, a license URI selects MediaConstants.WIDEVINE_UUID; with neither, the UUID is null.
            if (str2 == null) {
                uuid = str != null ? MediaConstants.WIDEVINE_UUID : null;
            } else if ("widevine".equalsIgnoreCase(str2)) {
                uuid = MediaConstants.WIDEVINE_UUID;
            } else {
                // Only the Widevine UUID is kept as given; any other scheme maps to the fallback.
                try {
                    uuid = MediaConstants.WIDEVINE_UUID;
                    if (!uuid.equals(UUID.fromString(str2))) {
                        uuid = MediaConstants.CLEARKEY_UUID;
                    }
                } catch (IllegalArgumentException unused) {
                    // A scheme that is not a UUID also falls back to MediaConstants.CLEARKEY_UUID.
                    uuid = MediaConstants.CLEARKEY_UUID;
                }
            }
            // The host is passed in the position named userAgent, and the UUID may be null when
            // the uri has neither a scheme nor a license URI.
            drmCallback = new DrmSessionManager(okHttpClient, dataSourceFactory, userAgent, str, uuid);
            // Storing under the same key makes later items with identical host, license and scheme
            // share this manager.
            drmPreProvisioningManagers.put(str3, drmCallback);
        }
        return drmCallback;
    }
}
