/*
 * Implements many small callback interfaces in one class; the kind byte chosen at construction
 * selects what each callback does. Each branch casts primary and secondary to the types it needs,
 * so callers must pair a kind with the matching interface method and field types. When a method
 * receives a kind it does not list, it runs its default branch and casts the fields to that
 * branch's types. The handlers add picked items to lists, apply preference choices, forward media
 * and analytics events, remap track overrides, set video surfaces, chain session command futures,
 * fill io.sentry scopes, apply window insets and build subtitle extractors.
 */
package unnamed;

import android.content.Context;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.view.Surface;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.PlaybackException;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.obnerex.player.PlayerEventListener;
import com.obnerex.player.SettingsActivity;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class SwitchCallback implements ItemAction, ValueConsumer, AsyncStep, ResultStep, ExtractorFactory, ChoiceCallback, InsetsCallback, ItemScorer, ListenerEvent, PreferenceCallback, SessionTask, io.sentry.p3, BackgroundTask, io.sentry.m3 {
    /**
     * Picks the branch in the multi-case methods; methods that have a single body ignore it.
     */
    public final byte kind;
    public final Object primary;
    public final Object secondary;

    public SwitchCallback(Object obj, Object obj2, byte b) {
        this.kind = b;
        this.primary = obj;
        this.secondary = obj2;
    }

    /**
     * Kind 6 lands in the default branch of invoke, which reports an input format change with this
     * format and evaluation.
     */
    public SwitchCallback(PlaybackSession playbackSession, FormatInfo formatInfo, DecoderReuseEvaluation decoderReuseEvaluation) {
        this.kind = (byte) 6;
        this.primary = formatInfo;
        this.secondary = decoderReuseEvaluation;
    }

    /**
     * Kind 8 appends the clicked string to a PlaybackState item list. Kind 23 offers the clicked
     * entry to a ListPreference. Any other kind opens an item dialog for the clicked UpdateInfo.
     */
    @Override 
    public final void onItemClick(int i) {
        byte b = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (b) {
            case 8:
                PlaybackState playbackState = (PlaybackState) obj2;
                final ArrayList arrayList2 = (ArrayList) obj;
                ArrayList items = (ArrayList) playbackState.items;
                items.add((String) arrayList2.get(i));
                // The position is size - 1 because the item was just added; for example, growing
                // from 3 to 4 items notifies an insertion at index 3.
                playbackState.notifyItemsInserted(items.size() - 1, 1);
                return;
            case 23:
                CharSequence[] charSequenceArr = (CharSequence[]) obj2;
                ListPreference preference = (ListPreference) obj;
                String charSequence = charSequenceArr[i].toString();
                // callChangeListener lets a listener veto the new value; when it returns false,
                // the preference keeps its old value.
                if (preference.callChangeListener(charSequence)) {
                    preference.setValue(charSequence);
                    return;
                }
                return;
            default:
                AppActivity activity = (AppActivity) obj2;
                final List list = (List) obj;
                ByteUtil.showItemDialog(activity, activity, (UpdateInfo) list.get(i), null, false, new ListItemAction(activity, list, (byte) 1));
                return;
        }
    }

    @Override 
    public final ResultFuture apply(Object obj) {
        CallbackHost callbackHost = (CallbackHost) this.primary;
        ControllerKey controllerKey = (ControllerKey) this.secondary;
        CommandResult result = (CommandResult) obj;
        callbackHost.onCommandResult(controllerKey, result);
        return BitmapLoader.immediateFuture(result);
    }

    @Override
    public final void accept(Object obj) {
        byte b = this.kind;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        switch (b) {
            case 12:
                PendingRequestQueue queue = (PendingRequestQueue) obj3;
                RemotePlayer player = (RemotePlayer) obj;
                OverrideMap overrides = ((TrackSelectionParams) obj2).overrides;
                // Track groups may have been replaced since the overrides were made. Each override
                // is rebuilt on the current group with the same id and keeps its track indices. If
                // that group is missing or its type changed, the override is kept unchanged.
                if (!overrides.isEmpty()) {
                    TrackParamsBuilder builder = ((TrackSelectionParams) obj2).buildUpon().clearOverrides();
                    Iterator it = overrides.valuesView().iterator();
                    while (it.hasNext()) {
                        TrackOverride next = (TrackOverride) it.next();
                        TrackGroupInfo group = next.group;
                        TrackGroupInfo current = (TrackGroupInfo) queue.trackInfo.groupsById.get(group.id);
                        if (current == null || next.group.type != current.type) {
                            builder.addOverride(next);
                        } else {
                            builder.addOverride(new TrackOverride(current, next.trackIndices));
                        }
                    }
                    obj2 = builder.build();
                }
                // With no overrides the original parameters are passed through unchanged.
                player.setTrackSelectionParameters((TrackSelectionParams) obj2);
                return;
            case 14:
                PendingRequestQueue queue2 = (PendingRequestQueue) obj3;
                Surface surface = (Surface) obj2;
                RemotePlayer player2 = (RemotePlayer) obj;
                CallbackHost callbackHost = (CallbackHost) queue2.hostRef.get();
                // Throws NullPointerException if the host reference has been cleared, before the
                // surface is touched.
                callbackHost.getClass();
                // A null surface clears both the player's surface and the stored one; otherwise
                // the same SurfaceRef is stored and set, so both refer to one object.
                if (surface == null) {
                    player2.setVideoSurface(null);
                    queue2.videoSurface = null;
                    return;
                } else {
                    SurfaceRef surfaceRef = new SurfaceRef(surface);
                    queue2.videoSurface = surfaceRef;
                    player2.setVideoSurface(surfaceRef);
                    return;
                }
            case 17:
                PendingRequestQueue queue3 = (PendingRequestQueue) obj3;
                ControllerKey controllerKey = (ControllerKey) obj2;
                RemotePlayer player3 = (RemotePlayer) obj;
                CallbackHost callbackHost2 = (CallbackHost) queue3.hostRef.get();
                // Does nothing once the host is gone or released; otherwise a ControllerCallback
                // for this controller is attached as a listener to an already completed TRUE
                // future.
                if (callbackHost2 == null || callbackHost2.isReleased()) {
                    return;
                }
                ImmediateResult future = BitmapLoader.immediateFuture(Boolean.TRUE);
                future.addListener(new FutureListener(future, new ControllerCallback(callbackHost2, controllerKey, false), (byte) 0), new ErrorHandler(callbackHost2, (byte) 0));
                return;
            case 18:
                SourceEventDispatcher dispatcher = (SourceEventDispatcher) obj3;
                ((SourceEventListener) obj).onLoadEvent(dispatcher.windowIndex, (MediaPeriodId) dispatcher.mediaPeriodId, (MediaLoadInfo) obj2);
                return;
            default:
                // The default kind turns each parsed cue group into an encoded sample and always
                // adds it to the extractor's list. It then tracks the largest known end time. The
                // sample is written right away only when no seek time is set or the end time is at
                // or after it. For example, with seekTimeUs 5000000, a cue ending at 4000000 is
                // kept but not written.
                SubtitleExtractor extractor = (SubtitleExtractor) obj3;
                AtomicLong atomicLong = (AtomicLong) obj2;
                androidx.media3.extractor.text.CuesWithTiming timedCues = (androidx.media3.extractor.text.CuesWithTiming) obj;
                EncodedCueSample sample = new EncodedCueSample(timedCues.startTimeUs, CommonHandler.encodeCues(timedCues.durationUs, timedCues.cues));
                extractor.samples.add(sample);
                long j = timedCues.endTimeUs;
                if (j != C.TIME_UNSET) {
                    long j2 = atomicLong.get();
                    // The first known end replaces the unset marker, and later ends can only raise
                    // it; for example, 3000000 followed by 2000000 leaves 3000000.
                    atomicLong.set(j2 == C.TIME_UNSET ? j : Math.max(j2, j));
                }
                long j3 = extractor.seekTimeUs;
                if (j3 == C.TIME_UNSET || j >= j3) {
                    extractor.writeSample(sample);
                    return;
                }
                return;
        }
    }

    @Override
    public final void invoke(Object obj) {
        byte b = this.kind;
        Object obj2 = this.secondary;
        Object obj3 = this.primary;
        switch (b) {
            case 5:
                PlaybackSession playbackSession = (PlaybackSession) obj3;
                MediaLoadInfo mediaLoadInfo = (MediaLoadInfo) obj2;
                ((AnalyticsEventListener) obj).onDownstreamFormatChanged(playbackSession, mediaLoadInfo);
                return;
            default:
                FormatInfo formatInfo = (FormatInfo) obj3;
                DecoderReuseEvaluation evaluation = (DecoderReuseEvaluation) obj2;
                ((AnalyticsEventListener) obj).onInputFormatChanged(formatInfo, evaluation);
                return;
        }
    }

    @Override
    public final void onPreferenceAction(Preference preference) {
        byte b = this.kind;
        Object obj = this.secondary;
        SettingsActivity.SettingsFragment fragment = (SettingsActivity.SettingsFragment) this.primary;
        switch (b) {
            case 21:
                Context context = (Context) obj;
                if (LayoutUtils.usesLocalStorage(context)) {
                    if (LayoutUtils.hasStoragePermission(context)) {
                        fragment.openMediaBrowser(context);
                    } else {
                        String[] permissions = {"android.permission.READ_EXTERNAL_STORAGE"};
                        if (fragment.host != null) {
                            FragmentHostManager manager = fragment.getParentManager();
                            if (manager.permissionLauncher != null) {
                                // A PendingLaunch carrying the fragment's who and request code 1
                                // is queued before the launch starts.
                                PendingLaunch pendingLaunch = new PendingLaunch();
                                pendingLaunch.who = fragment.who;
                                pendingLaunch.requestCode = 1;
                                manager.launchedFragments.addLast(pendingLaunch);
                                LauncherRecord launcher = manager.permissionLauncher;
                                ResultContract contract = (ResultContract) launcher.contract;
                                ResultRegistry registry = (ResultRegistry) launcher.registry;
                                String key = (String) launcher.key;
                                Integer requestCode = (Integer) registry.keyToRequestCode.get(key);
                                // The launcher's key must already be registered; an unregistered
                                // key throws IllegalStateException.
                                if (requestCode == null) {
                                    throw new IllegalStateException("Attempting to launch an unregistered ActivityResultLauncher with contract "
                                            + contract + " and input " + permissions
                                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().");
                                }
                                // The key is marked as launched before onLaunch and unmarked if
                                // onLaunch throws, so a failed launch leaves no launched key
                                // behind; the exception is then rethrown.
                                registry.launchedKeys.add(key);
                                try {
                                    registry.onLaunch(requestCode, contract, permissions);
                                } catch (Exception e) {
                                    registry.launchedKeys.remove(key);
                                    throw e;
                                }
                            } else {
                                manager.host.getClass();
                            }
                        } else {
                            // A fragment that is not attached to a host raises an error instead of
                            // launching.
                            ErrorUtil.raise(fragment, " not attached to Activity", "Fragment ");
                        }
                    }
                } else if (!LayoutUtils.hasOtherSource(context)) {
                    ByteUtil.showNotice(fragment.getHostActivity(), R.string.browse_no_source, true, R.drawable.ic_folder_open_24dp);
                }
                return;
            default:
                LinkedHashMap map = (LinkedHashMap) obj;
                AppActivity activity = fragment.requireHostActivity();
                String title = fragment.getString(R.string.pref_subtitle_translate_backends);
                fragment.requireHostContext();
                boolean enabled = PlayerSettings.optionEnabled;
                PlaybackState.showListDialog(activity, title, R.string.pref_subtitle_translate_backends_none,
                        R.string.pref_subtitle_translate_backends_add, LayoutUtils.toOrderedSet(TextLists.splitCommas("mozhi,google")), map,
                        Collections.EMPTY_LIST, new SwitchableCallback(fragment, preference, map, (byte) 11));
                return;
        }
    }

    @Override 
    public final ExtractorFactory asSelf() {
        return this;
    }

    @Override 
    public final ExtractorFactory withOptions(SubtitleParserFactory parserFactory) {
        return this;
    }

    @Override 
    public final void g(io.sentry.v0 scope) {
        byte b = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (b) {
            case 19:
                PlayerActivity playerActivity = (PlayerActivity) obj2;
                String str = (String) obj;
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                scope.i(Arrays.asList("video-freeze", str));
                scope.g("player.freeze_recovery", str);
                scope.l(io.sentry.s4.INFO);
                playerActivity.reportIssue(null, scope);
                return;
            default:
                PlayerEventListener playerEventListener = (PlayerEventListener) obj2;
                PlaybackException playbackException = (PlaybackException) obj;
                PlayerActivity playerActivity2 = playerEventListener.activity;
                LoudnessEnhancer loudnessEnhancer2 = PlayerActivity.loudnessEnhancer;
                playerActivity2.reportIssue(playbackException, scope);
                return;
        }
    }

    @Override 
    public final ExtractorFactory asFactory() {
        return this;
    }

    @Override 
    public final void onItemPicked(UpdateInfo item) {
        BrowserActivity browserActivity = (BrowserActivity) this.primary;
        PlayerSettings settings = (PlayerSettings) this.secondary;
        Set set = BrowserActivity.sharedSet;
        browserActivity.runOnUiThread(new UiAction(browserActivity, item, settings, (byte) 6));
    }

    @Override 
    public final int matchesItem(Object obj) {
        Context context = (Context) this.primary;
        FormatInfo formatInfo = (FormatInfo) this.secondary;
        CodecInfo codecInfo = (CodecInfo) obj;
        String mimeType = codecInfo.mimeType;
        if (!mimeType.equals(formatInfo.sampleMimeType) && !mimeType.equals(CodecSelector.alternativeMimeType(formatInfo, false))
                || !codecInfo.isFormatSupported(context, formatInfo, false) || !codecInfo.supportsProfile(formatInfo)) {
            return 0;
        }
        return 1;
    }

    @Override 
    public final void attachTo(Object obj, SparseBooleanKey openAction) {
        PlaybackComponents playbackComponents = (PlaybackComponents) this.primary;
        PlaybackInfo playbackInfo = (PlaybackInfo) this.secondary;
        ((AnalyticsEventListener) obj).onEvents(playbackInfo, new DialogHolder(openAction, playbackComponents.eventTimes));
    }

    @Override
    public final Object chainWithDelay(CallbackHost callbackHost, ControllerKey controllerKey, int i) {
        byte b = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (b) {
            case 13:
                return callbackHost.sessionCallback.rateItem(callbackHost.session, callbackHost.resolveController(controllerKey), (String) obj2, (RatingValue) obj);
            case 15:
                return callbackHost.isReleased() ? BitmapLoader.immediateFuture(new ErrorResult(-100)) : FutureChains.chain((ResultFuture) ((SessionTask) obj2).chainWithDelay(callbackHost, controllerKey, i), new SwitchableCallback(callbackHost, controllerKey, (ResultHandler) obj, (byte) 4));
            default:
                return callbackHost.isReleased() ? BitmapLoader.immediateFuture(new ErrorResult(-100)) : FutureChains.chain((ResultFuture) ((SessionTask) obj2).chainWithDelay(callbackHost, controllerKey, i), new SwitchableCallback(callbackHost, controllerKey, (ItemsHandler) obj, (byte) 5));
        }
    }

    @Override 
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        BrowserActivity browserActivity = (BrowserActivity) this.primary;
        LayoutScale scale = (LayoutScale) this.secondary;
        Set set = BrowserActivity.sharedSet;
        WindowInsetsCompat.Impl impl = insets.impl;
        InsetsValue systemInsets = impl.getInsets(647);
        int bottom = systemInsets.bottom;
        view.setPadding(systemInsets.left, scale.extraTop() + systemInsets.top, systemInsets.right, 0);
        browserActivity.pathBar.setPadding(scale.sidePadding(), 0, scale.sidePadding(), 0);
        View view2 = browserActivity.bottomView;
        View bar;
        if (view2 != null && view2.getId() == R.id.browse_bar) {
            bar = browserActivity.bottomView;
        } else {
            bar = null;
        }
        int navigationBottom = impl.getInsets(8).bottom;
        if (bar != null) {
            bar.setPadding(0, 0, 0, bottom);
            View listContainer = browserActivity.listContainer;
            listContainer.setPadding(listContainer.getPaddingLeft(), browserActivity.listContainer.getPaddingTop(), browserActivity.listContainer.getPaddingRight(), Math.max(0, navigationBottom - bar.getHeight()));
        } else {
            View listContainer2 = browserActivity.listContainer;
            listContainer2.setPadding(listContainer2.getPaddingLeft(), browserActivity.listContainer.getPaddingTop(), browserActivity.listContainer.getPaddingRight(), Math.max(scale.extraTop() + bottom, navigationBottom));
        }
        return insets;
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        Extractor extractor;
        SubtitleFactoryHolder holder = (SubtitleFactoryHolder) this.primary;
        FormatInfo formatInfo = (FormatInfo) this.secondary;
        if (((SubtitleParserFactory) holder.parserFactory).supportsFormat(formatInfo)) {
            extractor = new SubtitleExtractor(((SubtitleParserFactory) holder.parserFactory).createParser(formatInfo), null);
        } else {
            extractor = new FormatOnlyExtractor(formatInfo);
        }
        return new Extractor[]{extractor};
    }

    @Override 
    public final void run() {
        SourceReader sourceReader = (SourceReader) this.primary;
        sourceReader.result.set(sourceReader.readSource((SourceSpec) this.secondary, sourceReader.options, 0));
    }

    @Override 
    public final void d(io.sentry.g1 current) {
        byte b = this.kind;
        Object obj = this.secondary;
        Object obj2 = this.primary;
        switch (b) {
            case 28:
                io.sentry.t5 target = (io.sentry.t5) obj2;
                final io.sentry.v0 scope = (io.sentry.v0) obj;
                if (current == target) {
                    scope.r();
                    return;
                }
                return;
            default:
                final io.sentry.g1 target2 = (io.sentry.g1) obj2;
                final io.sentry.v0 scope2 = (io.sentry.v0) obj;
                if (current == target2) {
                    scope2.r();
                    return;
                }
                return;
        }
    }
}
