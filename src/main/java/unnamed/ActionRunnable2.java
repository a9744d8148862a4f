/*
 * A single Runnable that carries three untyped arguments and a byte code, and runs one of many
 * small tasks chosen by that code. Callers build it with the arguments the chosen case expects and
 * post or run it; each call to run() casts the three slots to that case's types and performs the
 * action once. The cases update player and browser activity UI, release audio tracks, forward load
 * events to listeners, start emoji font loading, register a metrics session, dispatch key events
 * and open a share chooser. Codes 0 to 16 are handled by the outer switch and 17 to 28 by an inner
 * one; any other value runs the share-chooser case.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.media.audiofx.LoudnessEnhancer;
import android.media.metrics.LogSessionId;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.media3.common.VideoFrameProcessingException;
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;

import com.obnerex.player.BrowserActivity;
import com.obnerex.player.PlayerActivity;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The types held in arg1 to arg3 depend entirely on kind; a mismatch only shows up as a
 * ClassCastException when run() reaches that case's casts.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the case in run(): 0 to 28 have their own branches, and every other byte value,
     * negatives included, reaches the share-chooser default.
     */
    public final byte kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    /**
     * No checking happens here, so a wrong argument order or kind is only detected when run()
     * casts the slots.
     */
    public ActionRunnable2(Object arg1, Object arg2, Object arg3, byte kind) {
        this.kind = kind;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Handles kind 12 and expects the config, the init callback and the pool in arg1 to arg3. A
     * missing provider is thrown inside the try so it takes the same path as any other failure:
     * the callback gets onFailed and the pool is shut down. On success the pool is not shut down
     * here; it is handed to the EmojiLoadCallback together with the init callback.
     */
    private final void initEmojiCompat() {
        EmojiCompatConfig emojiCompatConfig = (EmojiCompatConfig) this.arg1;
        EmojiInitCallback emojiInitCallback = (EmojiInitCallback) this.arg2;
        ThreadPoolExecutor threadPoolExecutor = (ThreadPoolExecutor) this.arg3;
        try {
            FontRequestResult resolveFont = FontProviderHelper.findFontProvider(emojiCompatConfig.context);
            if (resolveFont != null) {
                EmojiFontLoader emojiFontLoader = (EmojiFontLoader) resolveFont.fontLoader;
                // The loader's executor is set under the loader's own lock and before load() is
                // called, so loading runs on the given pool.
                synchronized (emojiFontLoader.lock) {
                    emojiFontLoader.executor = threadPoolExecutor;
                }
                resolveFont.fontLoader.load(new EmojiLoadCallback(emojiInitCallback, threadPoolExecutor));
            } else {
                // Throwing here routes the missing provider into the catch below rather than into
                // a separate failure path.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
        } catch (Throwable th) {
            emojiInitCallback.onFailed(th);
            threadPoolExecutor.shutdown();
        }
    }

    /**
     * Handles kind 13. If no metrics service can be created, it only logs a warning and leaves the
     * collector untouched. Otherwise it registers the service with the player's metrics registry
     * and passes the service's session id to the collector.
     */
    private final void reportMetricsSession() {
        Context context = (Context) this.arg1;
        Player player = (Player) this.arg2;
        SessionLock sessionLock = (SessionLock) this.arg3;
        MediaMetricsService mediaMetricsService = MediaMetricsService.create(context);
        if (mediaMetricsService == null) {
            LogUtil.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
            return;
        }
        PlaybackComponents playbackComponents = player.components;
        // The getClass() call does nothing except throw a NullPointerException here if components
        // is null.
        playbackComponents.getClass();
        playbackComponents.metricsRegistry.register(mediaMetricsService);
        LogSessionId sessionId = mediaMetricsService.getSessionId();
        // Reading the collector and setting its session id both happen under sessionLock, so other
        // code that locks the same object sees them as one step.
        synchronized (sessionLock) {
            MetricsCollector metricsCollector = sessionLock.collector;
            metricsCollector.getClass();
            metricsCollector.setLogSessionId(sessionId);
        }
    }

    @Override
    public final void run() {
        byte b = this.kind;
        switch (b) {
            // The AmbientState task runs first. The four ints of arg3 then go, in order, both to
            // ambientView.setConfig and to the settings fields ambientMode, ambientIntensity,
            // ambientReach and ambientMotion, so the array must hold at least four values.
            case 0:
                AmbientState videoSizeTask = (AmbientState) this.arg1;
                DrmSessionProvider playerCallbackHolder = (DrmSessionProvider) this.arg2;
                int[] videoSize = (int[]) this.arg3;
                videoSizeTask.run();
                int width = videoSize[0];
                int height = videoSize[1];
                int rotation = videoSize[2];
                int aspectX = videoSize[3];
                PlayerActivity playerActivity = playerCallbackHolder.activity;
                LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
                playerActivity.ambientView.setConfig(width, height, rotation, aspectX);
                PlayerSettings playerSettings = playerActivity.settings;
                playerSettings.ambientMode = width;
                playerSettings.ambientIntensity = height;
                playerSettings.ambientReach = rotation;
                playerSettings.ambientMotion = aspectX;
                View view = playerActivity.playerView;
                PlayerActionRunnable playerActionRunnable = playerActivity.delayedAction;
                // Removing the action before posting it debounces it: if this case runs at 0 ms
                // and again at 300 ms, the action runs once, at 800 ms.
                view.removeCallbacks(playerActionRunnable);
                playerActivity.playerView.postDelayed(playerActionRunnable, 500L);
                return;
            // Stores the new format on the player as videoFormat, then sends event 1009 for the
            // current session with a SwitchCallback that carries the format and the decoder reuse
            // info. The handle must be an EventListener for the cast to succeed.
            case 1:
                PlayerWrapper playerWrapper = (PlayerWrapper) this.arg1;
                FormatInfo format = (FormatInfo) this.arg2;
                DecoderReuseEvaluation decoderReuseInfo = (DecoderReuseEvaluation) this.arg3;
                PlayerHandle playerHandle = playerWrapper.handle;
                String constant = ConstantsHolder.INIT_TOKEN;
                Player player = ((EventListener) playerHandle).player;
                player.videoFormat = format;
                PlaybackComponents playbackComponents = player.components;
                PlaybackSession playbackSession = playbackComponents.currentSession();
                playbackComponents.sendEvent(playbackSession, 1009, new SwitchCallback(playbackSession, format, decoderReuseInfo));
                return;
            // Flushes and releases the track. The finally block makes sure the listener notice and
            // the counter decrement still happen if flush or release throws.
            case 2:
                AudioTrack audioTrack = (AudioTrack) this.arg1;
                Handler handler = (Handler) this.arg2;
                AudioReleaseListener releaseListener = (AudioReleaseListener) this.arg3;
                try {
                    audioTrack.flush();
                    audioTrack.release();
                } finally {
                    // The notice is posted only while the handler's looper thread is alive,
                    // because a message posted to a finished looper would never be delivered.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new DismissRunnable(releaseListener, (byte) 7));
                    }
                    // Pending releases share one executor, counted under releaseLock. With a count
                    // of 2, the first finished release leaves 1, and the second reaches 0, which
                    // shuts the executor down and clears the field to null.
                    synchronized (AudioSessionPool.releaseLock) {
                        if (--AudioSessionPool.pendingReleaseCount == 0) {
                            ExecutorService executorService = AudioSessionPool.releaseExecutor;
                            executorService.getClass();
                            executorService.shutdown();
                            AudioSessionPool.releaseExecutor = null;
                        }
                    }
                }
                return;
            // Does nothing if the trimmed text is empty. Otherwise it wraps the TorrentCommand in
            // CallbackTask kind 7 and runs it on a new thread named "torr-command", off the
            // calling thread.
            case 3:
                BrowserActivity browserActivity = (BrowserActivity) this.arg1;
                EditText editText = (EditText) this.arg2;
                Uri data = (Uri) this.arg3;
                Set set = BrowserActivity.sharedSet;
                String trim = editText.getText().toString().trim();
                if (!trim.isEmpty()) {
                    TorrentCommand torrentCommand = new TorrentCommand(browserActivity, data, trim, (byte) 0);
                    new Thread(new CallbackTask(browserActivity, torrentCommand, (byte) 7), "torr-command").start();
                    return;
                }
                return;
            // The code is trimmed and upper-cased with Locale.US so that the device locale cannot
            // change the letters; for example " ab12 " becomes "AB12". An invalid code shows a
            // message. A valid one joins with the second field's text, which is passed untrimmed.
            case 4:
                BrowserActivity browserActivity2 = (BrowserActivity) this.arg1;
                EditText editText2 = (EditText) this.arg2;
                EditText editText3 = (EditText) this.arg3;
                Set set2 = BrowserActivity.sharedSet;
                String upperCase = editText2.getText().toString().trim().toUpperCase(Locale.US);
                if (CodeValidator.isValid(upperCase)) {
                    browserActivity2.joinTogether(upperCase, editText3.getText().toString());
                    return;
                } else {
                    MessageUtils.showMessage(browserActivity2, R.string.together_code_invalid, true, R.drawable.ic_together_24dp);
                    return;
                }
            // collectEntries runs on the calling thread. The result goes, together with two new
            // empty lists and the string, to a DeferredTask, and runOnUiThread runs that task at
            // once if the caller is already on the UI thread, or posts it otherwise.
            case 5:
                BrowserActivity browserActivity3 = (BrowserActivity) this.arg1;
                MediaSource2 mediaSource2 = (MediaSource2) this.arg2;
                String str = (String) this.arg3;
                Set set3 = BrowserActivity.sharedSet;
                ArrayList items = browserActivity3.collectEntries(mediaSource2, true);
                ArrayList arrayList = new ArrayList();
                ArrayList arrayList2 = new ArrayList();
                browserActivity3.runOnUiThread(new DeferredTask(browserActivity3, arrayList2, items, arrayList, str, (byte) 0));
                return;
            // Skips all work once the activity is finishing or destroyed.
            case 6:
                Activity activity = (BrowserActivity) this.arg1;
                Track track = (Track) this.arg2;
                PlayerSettings playbackPreferences = (PlayerSettings) this.arg3;
                Set set4 = BrowserActivity.sharedSet;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    // changed is true only for a non-null track whose id differs from lastTrackId.
                    // If lastTrackId is 5, a track with id 5 stores null and shows no prompt,
                    // while id 6 stores the track and prompts with CallbackTask kind 8.
                    boolean changed = track != null && track.id != playbackPreferences.lastTrackId;
                    playbackPreferences.setTrack(changed ? track : null);
                    if (changed) {
                        MessageUtils.showPrompt(activity, DialogHelper.getAnchor(activity), track, new CallbackTask(playbackPreferences, track, (byte) 8), false, null);
                        return;
                    }
                    return;
                }
                return;
            // Renames an entry: a non-empty trimmed name replaces the name of every stored entry
            // whose id matches, keeping its other fields. The list is saved, the item cache is
            // cleared so stale items are not reused, and the folder is reloaded. An empty name
            // changes nothing.
            case 7:
                BrowserActivity browserActivity4 = (BrowserActivity) this.arg1;
                EditText editText4 = (EditText) this.arg2;
                PlaylistEntry playlistEntry = (PlaylistEntry) this.arg3;
                Set set5 = BrowserActivity.sharedSet;
                String trim2 = editText4.getText().toString().trim();
                if (!trim2.isEmpty()) {
                    ArrayList entries = PlaylistStore.load(browserActivity4);
                    // The loop does not stop at the first match, so duplicates with the same id
                    // are all renamed.
                    for (int i = 0; i < entries.size(); i++) {
                        PlaylistEntry playlistEntry2 = (PlaylistEntry) entries.get(i);
                        if (playlistEntry2.getId().equals(playlistEntry.getId())) {
                            entries.set(i, new PlaylistEntry(playlistEntry2.uri, trim2, playlistEntry2.type, playlistEntry2.icon, playlistEntry2.size, playlistEntry2.date, playlistEntry2.flags));
                        }
                    }
                    PlaylistStore.save(browserActivity4, entries);
                    browserActivity4.itemCache.clear();
                    browserActivity4.loadFolder(null);
                    return;
                }
                return;
            // Unlike kind 4, the code in arg2 is neither trimmed nor validated before joining.
            case 8:
                BrowserActivity browserActivity5 = (BrowserActivity) this.arg1;
                String str2 = (String) this.arg2;
                EditText editText5 = (EditText) this.arg3;
                Set set6 = BrowserActivity.sharedSet;
                browserActivity5.joinTogether(str2, editText5.getText().toString());
                return;
            // Does no work itself: it hands a CallbackTask of kind 10 to runAsync on the
            // controller's application handler. The controller is used only for that handler.
            case 9:
                MediaRequester mediaRequester = (MediaRequester) this.arg1;
                PlaybackController playbackController = (PlaybackController) this.arg2;
                ResultCallback resultCallback = (ResultCallback) this.arg3;
                ConstantsHolder.runAsync(playbackController.applicationHandler, new CallbackTask(mediaRequester, resultCallback, (byte) 10));
                return;
            // Kinds 10 and 11 forward an error or a load event to the listener, using the window
            // index and period id taken from the tuple. Kinds 19 and 20 do the same with a Pair.
            case 10:
                ResultTuple resultTuple = (ResultTuple) this.arg1;
                LoadEventListener loadEventListener = (LoadEventListener) this.arg2;
                Exception exception = (Exception) this.arg3;
                loadEventListener.onError(resultTuple.windowIndex, resultTuple.periodId, exception);
                return;
            case 11:
                ResultTuple resultTuple2 = (ResultTuple) this.arg1;
                LoadEventListener loadEventListener2 = (LoadEventListener) this.arg2;
                LoadException loadException = (LoadException) this.arg3;
                loadEventListener2.onLoadEvent(resultTuple2.windowIndex, resultTuple2.periodId, loadException);
                return;
            case 12:
                initEmojiCompat();
                return;
            case 13:
                reportMetricsSession();
                return;
            // Delegates the whole work to TrackGroupUtils.collect, with the three slots as its
            // arguments.
            case 14:
                TrackGroupUtils.collect((MediaSourceHolder[]) this.arg1, (LinkedHashMap) this.arg2, (TrackGroupCallback) this.arg3);
                return;
            // Copies the periods into periodQueue before findCurrentPeriod reads it. Only when the
            // list is non-empty does its first entry become the playing period and arg3 the
            // reading period; in that case arg3 must be non-null or requireNonNull throws.
            // currentPeriod is computed only if it is still unset, and the timelines are refreshed
            // last.
            case 15:
                TrackSelectionTask trackSelectionTask = (TrackSelectionTask) this.arg1;
                TrackInfoProvider trackInfoProvider = (TrackInfoProvider) this.arg2;
                MediaPeriodId mediaPeriodId = (MediaPeriodId) this.arg3;
                PlaybackComponents playbackComponents2 = trackSelectionTask.components;
                ColorStandards preferredKeys = trackInfoProvider.getPeriods();
                HttpRequestCall playerProperties = playbackComponents2.periodTracker;
                RendererHolder rendererHolder = playbackComponents2.rendererHolder;
                rendererHolder.getClass();
                playerProperties.periodQueue = ColorSpaces.copyOf(preferredKeys);
                if (!preferredKeys.isEmpty()) {
                    playerProperties.playingPeriod = (MediaPeriodId) preferredKeys.get(0);
                    Objects.requireNonNull(mediaPeriodId);
                    playerProperties.readingPeriod = mediaPeriodId;
                }
                if (((MediaPeriodId) playerProperties.currentPeriod) == null) {
                    playerProperties.currentPeriod = HttpRequestCall.findCurrentPeriod(rendererHolder, (ColorSpaces) playerProperties.periodQueue, (MediaPeriodId) playerProperties.playingPeriod, (TrackSelectionState) playerProperties.period);
                }
                playerProperties.updateTimelines(rendererHolder.getTimeline());
                return;
            // The pending release is cancelled first. compareAndSet lets only the first run that
            // shares this AtomicBoolean shut down the handler and release the state. The latch is
            // always counted down, so a waiting thread is freed even when the flag was already
            // set. For example, with two runs sharing one flag, the first releases and counts
            // down, and the second only counts down.
            case 16:
                PlaybackController playbackController2 = (PlaybackController) this.arg1;
                AtomicBoolean atomicBoolean = (AtomicBoolean) this.arg2;
                CountDownLatch countDownLatch = (CountDownLatch) this.arg3;
                PendingRelease pendingRelease = playbackController2.pendingRelease;
                if (pendingRelease != null) {
                    playbackController2.mainHandler.cancel(pendingRelease);
                }
                if (atomicBoolean.compareAndSet(false, true)) {
                    playbackController2.eventHandler.shutdown();
                    playbackController2.presentationState.release();
                }
                countDownLatch.countDown();
                return;
            default:
                // Codes from 17 up are handled here, and this switch's default also catches every
                // code that neither switch lists.
                switch (b) {
                    // A key the controller can handle is dispatched to it directly; otherwise the
                    // key code goes to the event handler with type 1 and a KeyDispatchTask.
                    // pendingEvent is cleared in both branches.
                    case 17:
                        KeyEventTask keyEventTask = (KeyEventTask) this.arg1;
                        KeyEventState keyEventState = (KeyEventState) this.arg2;
                        KeyEvent keyEvent = (KeyEvent) this.arg3;
                        PlaybackController playbackController3 = keyEventTask.controller;
                        if (playbackController3.canHandle(keyEventState)) {
                            playbackController3.dispatchKeyEvent(keyEvent, false, false);
                        } else {
                            EventHandler eventHandler = playbackController3.eventHandler;
                            KeyCode keyCode = keyEventState.keyCode;
                            keyCode.getClass();
                            eventHandler.getClass();
                            eventHandler.dispatch(1, new KeyDispatchTask(eventHandler, (byte) 7), keyCode, true);
                        }
                        keyEventTask.pendingEvent = null;
                        return;
                    // arg2 is not read. A released controller is left alone; otherwise it is
                    // prepared and the release task is then cancelled on the main handler.
                    case 18:
                        PlaybackController playbackController4 = (PlaybackController) this.arg1;
                        ReleaseTask releaseTask = (ReleaseTask) this.arg3;
                        if (playbackController4.isReleased()) {
                            return;
                        }
                        playbackController4.prepare();
                        ViewUtils.cancel(playbackController4.mainHandler, releaseTask);
                        return;
                    case 19:
                        TrackErrorTask trackErrorTask = (TrackErrorTask) this.arg1;
                        Pair pair = (Pair) this.arg2;
                        trackErrorTask.owner.eventListener.onLoadEvent((Integer) pair.first, (MediaPeriodId) pair.second, (LoadException) this.arg3);
                        return;
                    case 20:
                        TrackErrorTask trackErrorTask2 = (TrackErrorTask) this.arg1;
                        Pair pair2 = (Pair) this.arg2;
                        trackErrorTask2.owner.eventListener.onError((Integer) pair2.first, (MediaPeriodId) pair2.second, (Exception) this.arg3);
                        return;
                    // The label shows checkedText or uncheckedText depending on the switch's
                    // current checked state.
                    case 21:
                        TextView textView = (TextView) this.arg1;
                        CompoundButton compoundButton = (MaterialSwitch) this.arg2;
                        SwitchState switchState = (SwitchState) this.arg3;
                        CharSequence charSequence = compoundButton.isChecked() ? (CharSequence) switchState.checkedText : (CharSequence) switchState.uncheckedText;
                        textView.setText(charSequence);
                        return;
                    // The nested runnable runs after setChecked, so anything it reads from the
                    // switch sees the new state. The callback holder is notified with null last.
                    case 22:
                        SwitchView switchView = (MaterialSwitch) this.arg1;
                        SwitchState switchState2 = (SwitchState) this.arg2;
                        ActionRunnable2 actionRunnable2 = (ActionRunnable2) this.arg3;
                        switchView.setChecked(switchState2.checked);
                        actionRunnable2.run();
                        ((PlayerCallbackHolder) switchState2.callbackHolder).notifyChanged(null);
                        return;
                    // The task runs first. Only levels[0] is reported, so the array needs at least
                    // one element.
                    case 23:
                        AudioLevelTask audioLevelTask = (AudioLevelTask) this.arg1;
                        AudioLevelState audioLevelState = (AudioLevelState) this.arg2;
                        double[] levels = (double[]) this.arg3;
                        audioLevelTask.run();
                        audioLevelState.listener.onLevel(levels[0]);
                        return;
                    // The trimmed text is parsed as a Uri. A valid link opens in the player, and
                    // an invalid one shows an error message.
                    case 24:
                        EditText editText6 = (EditText) this.arg1;
                        Activity linkActivity = (Activity) this.arg2;
                        LinkCallback linkCallback03 = (LinkCallback) this.arg3;
                        Uri parse = Uri.parse(editText6.getText().toString().trim());
                        if (DensityUtils.isValidLink(parse)) {
                            linkCallback03.openInPlayer(parse);
                            return;
                        } else {
                            MessageUtils.showMessage(linkActivity, R.string.error_link_invalid, true, R.drawable.ic_link_off_24dp);
                            return;
                        }
                    // Wraps the processing error in a VideoSinkException together with the entry's
                    // input format. If that format is null, requireNonNull throws and the error is
                    // not reported.
                    case 25:
                        ListenerEntry videoErrorTask = (ListenerEntry) this.arg1;
                        VideoSinkHolder videoSinkHolder = (VideoSinkHolder) this.arg2;
                        VideoFrameProcessingException videoFrameProcessingException = (VideoFrameProcessingException) this.arg3;
                        videoSinkHolder.onVideoSinkError(new VideoSinkException(videoFrameProcessingException, Objects.requireNonNull(videoErrorTask.inputFormat)));
                        return;
                    // activeOptionValue holds the option's value only while runnable3 runs, so
                    // code called by it can read the value; it is cleared afterwards.
                    case 26:
                        PlayerActivity hostActivity = (PlayerActivity) this.arg1;
                        OptionItem optionItem = (OptionItem) this.arg2;
                        Runnable runnable3 = (Runnable) this.arg3;
                        LoudnessEnhancer enhancer2 = PlayerActivity.loudnessEnhancer;
                        hostActivity.activeOptionValue = optionItem.value;
                        runnable3.run();
                        hostActivity.activeOptionValue = null;
                        return;
                    // Applies the chosen audio track, rebuilds the current selection and the
                    // controls, and clears the pending selection. It then collects the labels of
                    // all supported tracks in the same language, and passes the first selection id
                    // (or null if there are none) to updateAudioInfo.
                    case 27:
                        PlayerActivity playerActivity2 = (PlayerActivity) this.arg1;
                        AudioTrackInfo audioTrackInfo = (AudioTrackInfo) this.arg2;
                        ArrayList arrayList3 = (ArrayList) this.arg3;
                        LoudnessEnhancer enhancer3 = PlayerActivity.loudnessEnhancer;
                        playerActivity2.getClass();
                        boolean z2 = audioTrackInfo.isDefault;
                        String str3 = audioTrackInfo.language;
                        PlayerActivity.selectAudioTrack(audioTrackInfo);
                        playerActivity2.currentAudioSelection = playerActivity2.createAudioSelection(audioTrackInfo.group.d[audioTrackInfo.index], PlayerActivity.trackTypeFlags(1), true);
                        playerActivity2.updateAudioControls(true);
                        playerActivity2.pendingAudioSelection = null;
                        ArrayList arrayList4 = new ArrayList();
                        for (AudioTrackInfo audioTrackInfo2 : (ArrayList<AudioTrackInfo>) playerActivity2.audioTracks()) {
                            if (audioTrackInfo2.isSupported && Objects.equals(audioTrackInfo2.language, str3)) {
                                bs2 trackGroupInfo = audioTrackInfo2.group;
                                arrayList4.add(playerActivity2.trackLabel(trackGroupInfo.d[audioTrackInfo2.index]));
                            }
                        }
                        ConfigHolder configHolder = playerActivity2.currentAudioSelection;
                        String[] strArr = configHolder.ids;
                        playerActivity2.updateAudioInfo((strArr == null || strArr.length == 0) ? null : strArr[0], configHolder.label, arrayList4, false);
                        // A prompt is considered only for a non-default track with a non-null
                        // language, when askAudioLanguage is on and the language is not in the
                        // declined list stored in the default shared preferences.
                        if (!z2 && playerActivity2.settings.askAudioLanguage && str3 != null && !DensityUtils.parseList(PreferenceManager.getDefaultSharedPreferences(playerActivity2).getString("declinedAudioLanguages", "")).contains(str3)) {
                            // A language's rank is its index in the preference list, and languages
                            // not in the list rank after every listed one. With the list [en, de]
                            // and the chosen language fr, fr ranks 2; a supported de track then
                            // lowers the rank to 1 and an en track to 0. On a tie the earlier
                            // track wins.
                            ArrayList parseList = DensityUtils.parseList(playerActivity2.settings.audioLanguages);
                            int indexOf = parseList.indexOf(str3);
                            if (indexOf < 0) {
                                indexOf = parseList.size();
                            }
                            // Best-ranked supported language among the other tracks
                            String preferredLanguage = null;
                            Iterator it = arrayList3.iterator();
                            while (true) {
                                if (!it.hasNext()) {
                                    break;
                                }
                                AudioTrackInfo audioTrackInfo3 = (AudioTrackInfo) it.next();
                                boolean z3 = audioTrackInfo3.isSupported;
                                String str4 = audioTrackInfo3.language;
                                int indexOf2 = (z3 && str4 != null) ? parseList.indexOf(str4) : -1;
                                if (indexOf2 >= 0 && indexOf2 < indexOf) {
                                    indexOf = indexOf2;
                                    preferredLanguage = str4;
                                }
                            }
                            // Only when the preference list is empty, z4 becomes true if any track
                            // in arg3 is a default track whose language differs from the chosen
                            // one.
                            boolean z4 = false;
                            if (parseList.isEmpty()) {
                                Iterator it2 = arrayList3.iterator();
                                while (it2.hasNext()) {
                                    AudioTrackInfo audioTrackInfo4 = (AudioTrackInfo) it2.next();
                                    String str5;
                                    if (audioTrackInfo4.isDefault && (str5 = audioTrackInfo4.language) != null && !str5.equals(str3)) {
                                        z4 = true;
                                    }
                                }
                            }
                            // With no better-ranked language found, the dialog can only come from
                            // z4, and it then shows the "unset" message. The first button prefers
                            // the chosen language through CallbackTask kind 0, and the second, the
                            // "never" choice, uses kind 1.
                            if (preferredLanguage != null || z4) {
                                DialogUtils.showMessageDialog(playerActivity2, null, preferredLanguage == null ? playerActivity2.getString(R.string.audio_prefer_language_unset) : playerActivity2.getString(R.string.audio_prefer_language_ask, PlayerActivity.languageDisplayName(preferredLanguage)), playerActivity2.getString(R.string.audio_prefer_language, PlayerActivity.languageDisplayName(str3)), new CallbackTask(playerActivity2, str3, (byte) 0), playerActivity2.getString(R.string.audio_prefer_language_never), new CallbackTask(playerActivity2, str3, (byte) 1), false);
                                return;
                            }
                            return;
                        }
                        return;
                    // A group with more than one format is refused with a notice. Otherwise the
                    // config, group and index are recorded as the secondary subtitle before its
                    // format is loaded, and a 3000 ms hint is shown when hints are enabled and the
                    // view exists.
                    case 28:
                        PlayerActivity playerActivity3 = (PlayerActivity) this.arg1;
                        SubtitleEntry subtitleState = (SubtitleEntry) this.arg2;
                        FormatInfo format2 = (FormatInfo) this.arg3;
                        LoudnessEnhancer enhancer4 = PlayerActivity.loudnessEnhancer;
                        bs2 trackGroupInfo2 = subtitleState.group;
                        int i2 = subtitleState.index;
                        if (trackGroupInfo2.d.length > 1) {
                            playerActivity3.showNotice(playerActivity3.getString(R.string.subtitle_secondary_unavailable), true, R.drawable.ic_subtitle_secondary_24dp);
                            return;
                        }
                        playerActivity3.secondarySubtitleConfig = playerActivity3.settings.subtitleConfig;
                        playerActivity3.secondarySubtitleGroup = trackGroupInfo2;
                        playerActivity3.secondarySubtitleIndex = i2;
                        playerActivity3.loadSecondarySubtitle(format2);
                        if (playerActivity3.isHintEnabled() && playerActivity3.playerView != null) {
                            DialogHelper.showHint(playerActivity3.playerView, playerActivity3.getString(R.string.subtitle_secondary_peek_hint), R.drawable.ic_subtitle_secondary_24dp, 3000L);
                            return;
                        }
                        return;
                    // Opens a share chooser for the intent. If startActivity throws any Exception,
                    // the given callback runs instead.
                    default:
                        PlayerActivity playerActivity4 = (PlayerActivity) this.arg1;
                        Intent intent = (Intent) this.arg2;
                        CallbackTask messageCallback3 = (CallbackTask) this.arg3;
                        LoudnessEnhancer enhancer5 = PlayerActivity.loudnessEnhancer;
                        try {
                            playerActivity4.startActivity(Intent.createChooser(intent, playerActivity4.getString(R.string.error_share)));
                            return;
                        } catch (Exception unused) {
                            messageCallback3.run();
                            return;
                        }
                }
        }
    }
}
