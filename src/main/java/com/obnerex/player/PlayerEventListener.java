/*
 * Turns player callbacks into updates of a PlayerActivity: item changes, playback state, track
 * lists, video size, audio session, play/pause, position jumps and errors. The listener keeps only
 * the activity reference; all other state lives on PlayerActivity (instance and static fields),
 * LayoutUtils and MediaUtils2, and the callbacks coordinate through those flags. For example, B
 * sets pendingLayoutRefresh and H or N later acts on it, awaitingFirstReady limits one-time setup
 * in H to the first state 3, and B clears the per-item chosen sets so N picks tracks again. Errors
 * in f pass through an ordered chain of recovery attempts, each of which returns once it takes
 * over, before any error is shown.
 */
package com.obnerex.player;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.SystemClock;
import android.view.View;

import androidx.media3.common.C;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.ParserException;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.StuckPlayerException;
import androidx.media3.common.util.Util;
import androidx.media3.datasource.HttpDataSource;
import androidx.media3.decoder.ffmpeg.FfmpegLibrary;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.ExoTimeoutException;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.ui.PlayerView;

import com.justplus.player.R;

import io.sentry.w3;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import unnamed.AudioOutputState;
import unnamed.AudioTrackInfo;
import unnamed.BitmapLoader;
import unnamed.Chapter;
import unnamed.ChapterTitles;
import unnamed.ChapterType;
import unnamed.ResumePlayback;
import unnamed.DialogHolder;
import unnamed.DialogUtils;
import unnamed.DrmSessionManager;
import unnamed.ErrorClassifier;
import unnamed.LayoutUtils;
import unnamed.MediaCache;
import unnamed.AudioMemory;
import unnamed.MediaSourceHolder;
import unnamed.MediaUtils2;
import unnamed.PendingSeek;
import unnamed.PlayState;
import unnamed.PlaybackReport;
import unnamed.PlaybackTickTask;
import unnamed.PlayerActionRunnable;
import unnamed.PlayerActionTask;
import unnamed.PlayerSettings;
import unnamed.PlayerStateTask;
import unnamed.Playlist;
import unnamed.PlaylistEntry;
import unnamed.PlaylistSubtitle;
import unnamed.PlaylistVariant;
import unnamed.SampleSupport;
import unnamed.SeekIndex;
import unnamed.SortComparator;
import unnamed.SubtitleAutoLoader;
import unnamed.SubtitleEntry;
import unnamed.SubtitleTimelineLoader;
import unnamed.SubtitleTrack;
import unnamed.SwitchCallback;
import unnamed.TimingArray;
import unnamed.TogetherSession;
import unnamed.TrackCandidate;
import unnamed.TrackInfo2;
import unnamed.TrackMatcher;
import unnamed.az;
import unnamed.bc;
import unnamed.bs2;
import unnamed.da1;
import unnamed.e60;
import androidx.media3.common.PlaybackParameters;
import unnamed.gq2;
import unnamed.hq2;
import unnamed.kh0;
import unnamed.ky2;
import unnamed.os2;
import unnamed.q51;
import unnamed.q91;
import unnamed.sm0;
import unnamed.ss2;
import unnamed.ta2;
import unnamed.u91;
import unnamed.up1;
import unnamed.v91;
import unnamed.vp1;
import unnamed.vs2;
import unnamed.wf1;
import unnamed.wp1;
import unnamed.ws2;
import unnamed.x0;
import unnamed.x50;
import unnamed.xp1;
import unnamed.y50;
import unnamed.yp1;

/**
 * Implements wp1 on behalf of PlayerActivity; the callbacks with empty bodies ignore their event.
 */
public final class PlayerEventListener implements wp1 {
    /**
     * The activity that the non-empty callbacks read and update; it is set once by the constructor
     * and is final, so it is never replaced.
     */
    public final PlayerActivity activity;

    public PlayerEventListener(PlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on a move to another media item, given a reason code and the new item. It drops cached
     * item info, stops the connection watch and freeze checks, and moves options, queue position
     * and mediaUri to the player's current index. Unless the reason marks the same item, it also
     * clears the subtitle, timeline and track choices. Reason 1, or a pending autoAdvanced flag,
     * counts as an automatic advance and feeds the still-watching counter.
     */
    @Override
    public final void B(int reason, v91 mediaItem) {
        PlayerActivity activity = this.activity;
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        activity.itemInfo = null;
        activity.itemDetails = null;
        activity.itemExtras = null;
        activity.itemCache = null;
        // For any reason other than 1, playedThisItem is reset and the item state cleared; with
        // reason 1 both survive.
        if (reason != 1) {
            activity.playedThisItem = false;
            activity.clearItemState(true);
        }
        // Stops the connection watch that y or u start after a long pause, so a pending check does
        // not run against the new item.
        activity.watchingConnections = false;
        View playerView = activity.playerView;
        if (playerView != null) {
            playerView.removeCallbacks(activity.connectionWatch);
        }
        // Re-enables the one speed notice per item that D shows, and clears its queued flag.
        activity.speedNoticeShown = false;
        activity.speedNoticeQueued = false;
        LayoutUtils.log(new StringBuilder("item transition reason=").append(reason)
                .append(PlayerActivity.player != null ? " index=" + PlayerActivity.player.V() : "")
                .append(mediaItem != null && mediaItem.b != null
                        ? " media=" + LayoutUtils.describeUri(mediaItem.b.a, activity.settings.logUriDetail) : "")
                .toString());
        // Repeats (0) and playlist changes (3) stay on the same item
        boolean sameItem = reason == 3 || reason == 0;
        // Before the first state 3 (awaitingFirstReady), H refreshes the layout itself. After
        // that, a real item change only marks the refresh, and H or N carries it out once
        // videoAspectRatio is positive.
        if (!activity.awaitingFirstReady && !sameItem) {
            activity.pendingLayoutRefresh = true;
        }
        activity.updateItemControls();
        // With bufferingNoticeMode "every", a switch that lands in player state 2 re-posts
        // bufferingNotice 250 ms ahead; removing it first leaves only one copy pending.
        if (!activity.awaitingFirstReady && "every".equals(activity.settings.bufferingNoticeMode)) {
            kh0 player = PlayerActivity.player;
            if (player != null && player.C() == 2 && !sameItem) {
                activity.playerView.removeCallbacks(activity.bufferingNotice);
                activity.playerView.postDelayed(activity.bufferingNotice, 250L);
            }
        }
        // Per-item options are looked up by the URI string of the playlist entry at the player's
        // index. An index outside the entries list leaves itemOptions unchanged, while a URI with
        // no map entry sets it to null.
        if (activity.itemOptionsByUri != null) {
            kh0 player = PlayerActivity.player;
            if (player != null) {
                int index = player.V();
                if (index >= 0 && index < activity.playlist.entries.size()) {
                    activity.itemOptions = (Map) activity.itemOptionsByUri
                            .get(((PlaylistEntry) activity.playlist.entries.get(index)).uri.toString());
                }
            }
        }
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // item timing is not thrown off by clock adjustments.
        activity.itemStartTime = SystemClock.elapsedRealtime();
        // When a queue is in use, queueIndex follows the player index and settings.mediaUri takes
        // that queue item's URI. This happens before updateTitle and currentItemKey run, so they
        // see the new item. An out-of-range index or a missing configuration leaves both values
        // unchanged.
        if (!activity.queueItems.isEmpty()) {
            kh0 player = PlayerActivity.player;
            if (player != null) {
                int index = player.V();
                if (index >= 0 && index < activity.queueItems.size()) {
                    activity.queueIndex = index;
                    q91 configuration = ((v91) activity.queueItems.get(index)).b;
                    if (configuration != null) {
                        activity.settings.mediaUri = configuration.a;
                    }
                }
            }
        }
        activity.updateTitle();
        // On a real item change, the subtitle setting, timeline and track choices are cleared. The
        // item key is removed from audioChosenFor and subtitlesChosenFor, so N runs its one-time
        // automatic audio and subtitle choice again for that key.
        if (!sameItem) {
            activity.settings.setSubtitleUri(null);
            activity.clearSubtitleTimeline();
            activity.resetTrackChoices();
            String itemKey = activity.currentItemKey();
            activity.audioChosenFor.remove(itemKey);
            activity.subtitlesChosenFor.remove(itemKey);
        }
        // Freeze detection starts again from zero on every transition, including repeats.
        // freezeFrame -1 marks that no frame is recorded yet, and any pending freezeCheck is
        // dropped.
        activity.freezeRetries = 0;
        activity.freezeCount = 0;
        activity.freezeChecks = 0;
        activity.freezeFrame = -1;
        activity.playerView.removeCallbacks(activity.freezeCheck);
        activity.refreshPlaylistControls();
        // The watch timer restarts on a real item change and continues across a repeat or a
        // playlist change.
        if (!sameItem) {
            activity.resetWatchTimer();
        } else {
            activity.continueWatchTimer();
        }
        activity.updateItemViews();
        activity.updatePlaylistPosition();
        // autoAdvanced is read and then cleared, so it affects only this one transition.
        boolean autoAdvanced = activity.autoAdvanced;
        activity.autoAdvanced = false;
        boolean automatic = autoAdvanced || reason == 1;
        activity.applyItemStart(true, automatic);
        if (automatic) {
            // After three automatic advances in a row, pause and ask whether anyone is still watching
            if (activity.settings.askStillWatching && PlayerActivity.player != null && ++activity.autoAdvanceCount >= 3) {
                // After the dialog is raised, the counter goes back to 0, so the next prompt needs
                // three more automatic advances. Short-circuit evaluation means the counter only
                // grows while askStillWatching is on and a player exists. Example: a count of 2
                // becomes 3 on the third automatic advance and triggers the dialog. Q clears
                // stillWatchingAsked once playback starts.
                activity.autoAdvanceCount = 0;
                activity.stillWatchingAsked = true;
                activity.resetWatchTimer();
                // Playback is paused before the dialog. If the activity is destroyed or finishing,
                // no dialog is shown and playback stays paused.
                PlayerActivity.player.k(false);
                if (!activity.destroyed && !activity.isFinishing()) {
                    DialogUtils.showMessageDialog(activity, activity.getString(R.string.still_watching_title),
                            activity.getString(R.string.still_watching_message),
                            activity.getString(R.string.still_watching_continue), new ResumePlayback(),
                            activity.getString(R.string.still_watching_exit), new PlayerActionRunnable(activity, (byte) 13),
                            true);
                }
            }
        }
    }

    /**
     * Runs when playback parameters change. It refreshes the speed overlay and button, then
     * compares the speed actually applied with requestedSpeed. A gap of 0.01 or more means the
     * request was not honoured, and at most one notice per item explains why. Example: requested
     * 2.0 but applied 1.0 gives a gap of 1.0, so a notice appears; requested 1.25 against 1.255
     * stays silent.
     */
    @Override
    public final void D(PlaybackParameters parameters) {
        kh0 player = PlayerActivity.player;
        PlayerActivity activity = this.activity;
        if (player != null && activity.playerView != null) {
            if (!activity.inPictureInPicture && player != null) {
                activity.showSpeed(player.p());
            }
            activity.updateSpeedButton();
        }
        if (!(Math.abs(parameters.speed - activity.requestedSpeed) < 0.01F) && !activity.speedNoticeShown
                && activity.playerView != null) {
            activity.speedNoticeShown = true;
            // speedRefusalReason gives either 0 or a string resource id; 0 selects the passthrough
            // message, and any other value is shown directly as the text.
            int refusal = activity.speedRefusalReason();
            activity.showNotice(activity.getString(refusal == 0 ? R.string.speed_refused_passthrough : refusal), true,
                    R.drawable.ic_speed_24dp);
        }
    }

    @Override
    public final void E(up1 commands) {
    }

    @Override
    public final void F(PlaybackException error) {
    }

    @Override
    public final void G(wf1 deviceInfo) {
    }

    /**
     * Runs on each playback state change. It first sets the visibility of the delete and next
     * buttons, then branches on the state. State 3 finishes recovery bookkeeping and, for the
     * first state 3 of an item, one-time setup. State 2 starts the buffering watches. State 4 runs
     * end-of-item handling when end actions are enabled. The opening log line reads
     * PlayerActivity.player without a null check, so the method expects a player to exist.
     */
    @Override
    public final void H(int state) {
        LayoutUtils.log("state " + PlayerActivity.stateName(state) + " pos=" + PlayerActivity.player.O0() + " buf="
                + PlayerActivity.player.v() + " loading=" + PlayerActivity.player.a() + " playWhenReady="
                + PlayerActivity.player.w());
        this.activity.updateKeepScreenOn();
        long duration = PlayerActivity.player.getDuration();
        // nearEnd holds when the position is within 4 s of a known duration. Example: duration
        // 600000 and position 596500 give 600500 >= 600000, so true; position 595000 gives 599000,
        // so false.
        boolean nearEnd = duration != C.TIME_UNSET && PlayerActivity.player.O0() + 4000L >= duration;
        PlayerActivity activity = this.activity;
        boolean atEnd = PlayerActivity.endActionsEnabled && (state == 4 || nearEnd);
        kh0 player = PlayerActivity.player;
        boolean multipleItems = player != null && player.b1() > 1;
        // Hidden buttons use GONE (8) when hideGone is set, otherwise INVISIBLE (4), which keeps
        // their layout space.
        int hidden = activity.hideGone ? 8 : 4;
        int deleteVisibility;
        if (atEnd && PlayerActivity.endActionsEnabled) {
            Uri uri = activity.settings.mediaUri;
            boolean deletable;
            // Delete is offered only for a content URI whose provider reports the delete-support
            // bit, or for a file URI when write-external-storage is granted (0) and the file is
            // writable. Any exception, including a null mediaUri, leads to the button being
            // hidden.
            try {
                if ("content".equals(uri.getScheme())) {
                    deletable = false;
                    try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{"flags"}, null, null,
                            null)) {
                        if (cursor != null && cursor.moveToFirst()) {
                            int columnIndex = cursor.getColumnIndex("flags");
                            if (columnIndex > -1) {
                                // Document.FLAG_SUPPORTS_DELETE
                                deletable = (cursor.getInt(columnIndex) & 4) == 4;
                            }
                        }
                    }
                } else if ("file".equals(uri.getScheme())
                        && activity.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == 0) {
                    deletable = new File(uri.getSchemeSpecificPart()).canWrite();
                } else {
                    deletable = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                deletable = false;
            }
            deleteVisibility = deletable ? 0 : hidden;
        } else {
            deleteVisibility = hidden;
        }
        // Next is shown at the end only when player.b1() is at most 1 (or there is no player), and
        // either a next file is known or auto-next is on and the device is not a television.
        int nextVisibility = atEnd && PlayerActivity.endActionsEnabled && !multipleItems
                && (activity.nextFile != null || activity.settings.autoNextFile && !PlayerActivity.isTelevision)
                ? 0 : hidden;
        activity.findViewById(R.id.delete).setVisibility(deleteVisibility);
        activity.findViewById(R.id.next).setVisibility(nextVisibility);
        if (state == 3) {
            // State 3: the item has played, so the loading watch stops and the error markers
            // (pendingStreamUri, loadFailed, failedUri, lastErrorSummary) are cleared.
            activity.hasRendered = true;
            activity.stopLoadingWatch();
            // A track rebuild finishes on the first state 3 after it: both track buttons refresh
            // and the earlier selection is restored. f does the same on failure, so
            // rebuildingTracks never stays set.
            if (activity.rebuildingTracks) {
                activity.rebuildingTracks = false;
                activity.updateAudioButton();
                activity.updateSubtitleButton();
                activity.restoreTrackSelection();
            }
            activity.pendingStreamUri = null;
            PlayerActivity.loadFailed = false;
            activity.failedUri = null;
            activity.lastErrorSummary = null;
            activity.refreshStatusViews();
            // "recovered" is logged and reported only when some retry counter is positive, meaning
            // this state 3 followed a retry. Decoder and source counters reset here, while
            // freezeRetries is left for B to reset.
            if (activity.decoderRetries > 0 || activity.sourceRetries > 0 || activity.freezeRetries > 0) {
                LayoutUtils.log("recovered: retries source=" + activity.sourceRetries + " decoder="
                        + activity.decoderRetries + " freeze=" + activity.freezeRetries);
                activity.reportEvent("recovered", null);
            }
            activity.decoderRetries = 0;
            activity.sourceRetries = 0;
            // itemStartPosition stays C.TIME_UNSET until the item's first state 3. f checks it
            // before restarting without passthrough, so that recovery needs playback to have
            // reached this point.
            if (activity.itemStartPosition == C.TIME_UNSET) {
                activity.itemStartPosition = activity.playbackPositionMs();
            }
            activity.showLoading(false);
            activity.updateErrorOverlay(false);
            // The duration may still be unknown at state 3. onDurationKnown runs once, either here
            // or in O, whichever first sees a positive duration.
            if (!activity.durationKnown) {
                activity.updateSeekBar();
                if (PlayerActivity.knownDurationSeconds() > 0.0) {
                    activity.durationKnown = true;
                    activity.onDurationKnown();
                }
            }
            activity.updatePlaybackState();
            // A positive duration is stored under the current item's URI in the "lengths" store;
            // an unknown or zero duration stores nothing.
            v91 current = PlayerActivity.player.z();
            if (current != null) {
                q91 configuration = current.b;
                if (configuration != null) {
                    Uri uri = configuration.a;
                    long itemDuration = PlayerActivity.player.getDuration();
                    if (itemDuration > 0L) {
                        PlayerSettings.storeUriValue(activity, "lengths", uri, itemDuration);
                    } else {
                        boolean lengthsLoaded = PlayerSettings.lengthsLoaded;
                    }
                }
            }
            // The layout refresh deferred by B waits until videoAspectRatio is positive; N applies
            // the same test, and whichever runs first clears the flag.
            if (activity.pendingLayoutRefresh && PlayerActivity.player != null
                    && !(activity.videoAspectRatio() <= 0.0F)) {
                activity.pendingLayoutRefresh = false;
                activity.refreshLayout();
            }
            // Runs once per item after the first state 3: orientation lock, time-bar step,
            // back-buffer log, layout and zoom, initial language overrides and any pending track
            // selection.
            if (activity.awaitingFirstReady) {
                activity.awaitingFirstReady = false;
                kh0 readyPlayer = PlayerActivity.player;
                readyPlayer.C1();
                sm0 videoFormat = readyPlayer.V;
                if (videoFormat != null) {
                    // In orientationMode 1, and not on a television, the activity locks to sensor
                    // portrait (7) or sensor landscape (6). It compares videoFormat.x with
                    // videoFormat.w and swaps them when isRotated is true. Example: x 1920 and w
                    // 1080 unrotated give portrait; the same values rotated give landscape.
                    if (!PlayerActivity.isTelevision && activity.settings.orientationMode == 1) {
                        boolean rotated = LayoutUtils.isRotated(videoFormat);
                        int height = videoFormat.x;
                        int width = videoFormat.w;
                        boolean portrait = rotated ? width > height : height > width;
                        if (portrait) {
                            activity.setRequestedOrientation(7);
                        } else {
                            activity.setRequestedOrientation(6);
                        }
                    }
                    activity.updateOrientationLock();
                }
                // Items over 20 minutes (1200000 ms) step the time bar by 60 s per key press.
                // Shorter or unknown-length items use 20 steps across the bar, so a 10-minute item
                // moves 30 s per press.
                if (duration != C.TIME_UNSET && duration > 1200000L) {
                    activity.timeBar.setKeyTimeIncrement(60000L);
                } else {
                    activity.timeBar.setKeyCountIncrement(20);
                }
                if (activity.backBufferMs > 0) {
                    // The estimate is ms × Mbps / 8000 megabytes. Example: 60000 ms at 8 Mbps
                    // gives 60000 × 8 / 8000 = 60 MB.
                    float bitrate = activity.videoBitrateMbps();
                    LayoutUtils.log(new StringBuilder("back buffer: ").append(activity.backBufferMs / 1000).append("s ")
                            .append(bitrate > 0.0F
                                    ? "about " + Math.round(activity.backBufferMs * bitrate / 8000.0F) + " MB at "
                                    + Math.round(bitrate) + " Mbps"
                                    : "of unknown weight, no bitrate yet")
                            .toString());
                }
                activity.refreshLayout();
                // When playerView.s0 is set, the current zoom is kept; otherwise the stored zoom
                // setting applies.
                activity.applyZoom(activity.playerView.s0 ? activity.currentZoom : activity.settings.zoom);
                PlayerSettings settings = activity.settings;
                String subtitleLanguage = settings.subtitleLanguage;
                String audioLanguage = settings.audioLanguage;
                applyLanguages: {
                    // A stored subtitle language of "#none" rebuilds the selector parameters with
                    // builder.C set to 3. A null trackSelector skips the rest of this labelled
                    // block, so no audio or text overrides are applied either.
                    if ("#none".equals(subtitleLanguage)) {
                        e60 selector = activity.trackSelector;
                        if (selector == null) {
                            break applyLanguages;
                        }
                        x50 builder = selector.d();
                        builder.C = 3;
                        selector.p(new y50(builder));
                    }
                    // Each override pins track 0 of the matching text group, and for audio either
                    // preferredTrackIndex (when 0 or more) or track 0. A group that findTrackGroup
                    // does not find gets no override, and the parameters are applied even when
                    // neither group was found.
                    bs2 textGroup = PlayerActivity.findTrackGroup(3, subtitleLanguage);
                    bs2 audioGroup = PlayerActivity.findTrackGroup(1, audioLanguage);
                    if (PlayerActivity.player != null) {
                        List firstTrack = Collections.singletonList(0);
                        y50 parameters = (y50) PlayerActivity.player.A0();
                        x50 builder = new x50(parameters);
                        if (textGroup != null) {
                            builder.i(new os2(textGroup, firstTrack));
                        }
                        if (audioGroup != null) {
                            int preferred = activity.preferredTrackIndex(audioGroup);
                            builder.i(new os2(audioGroup,
                                    preferred >= 0 ? Collections.singletonList(Integer.valueOf(preferred)) : firstTrack));
                        }
                        PlayerActivity.player.q0(new y50(builder));
                    }
                }
                // pendingTrackMode 1 selects a type-1 track with no group. Mode 2 reselects
                // pendingTrackGroup at pendingTrackIndex, but only if the group is still set. Any
                // other value does nothing.
                byte mode = activity.pendingTrackMode;
                if (mode == 1) {
                    activity.selectTrack(new TrackInfo2("", "", "", 1, null, -1, -1, null));
                } else if (mode == 2) {
                    bs2 group = activity.pendingTrackGroup;
                    if (group != null) {
                        int index = activity.pendingTrackIndex;
                        activity.selectTrack(new TrackInfo2("", "", "", 2, group, index, -1, null));
                    }
                }
            }
        } else if (state == 2) {
            // When the player starts to stall, quality is lowered if the setting is on, a quality
            // menu exists, the app is in the foreground and canLowerQuality agrees.
            if (activity.settings.lowerQualityOnStall && activity.qualityMenu != null && !PlayerActivity.inBackground
                    && activity.canLowerQuality()) {
                activity.lowerQuality();
            }
            try {
                // The signature table is loaded into LayoutUtils.signatures only while it is null;
                // a null result leaves it null, so the next state 2 tries again. The colours and
                // the settings check run only on the first pass, guarded by integrityChecked.
                // Every failure here is swallowed, so buffering handling always continues.
                if (LayoutUtils.signatures == null) {
                    byte[][] signatures = LayoutUtils.readSignatures(this.activity);
                    if (signatures != null) {
                        LayoutUtils.signatures = signatures;
                    }
                }
                if (!LayoutUtils.integrityChecked) {
                    LayoutUtils.integrityChecked = true;
                    try {
                        LayoutUtils.decoFill1 = this.activity.getColor(R.color.deco_fill_1);
                        LayoutUtils.decoFill2 = this.activity.getColor(R.color.deco_fill_2);
                        LayoutUtils.colorsLoaded = true;
                    } catch (Throwable ignored) {
                    }
                    try {
                        int found;
                        try {
                            // settingsMissing becomes 1 only when the package manager reports no
                            // such activity (null info or NameNotFoundException). Any other
                            // throwable counts as found and gives 0, and a failure outside the
                            // lookup also sets 0.
                            ComponentName name = new ComponentName(this.activity, SettingsActivity.class);
                            if (this.activity.getPackageManager().getActivityInfo(name, 0) == null) {
                                found = 0;
                            } else {
                                found = 1;
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            found = 0;
                        } catch (Throwable e) {
                            found = 1;
                        }
                        LayoutUtils.settingsMissing = found ^ 1;
                    } catch (Throwable e) {
                        LayoutUtils.settingsMissing = 0;
                    }
                }
            } catch (Throwable ignored) {
            }
            // Integrity check of the stored signatures; a mismatch adds delay while buffering
            int signatureMismatch = 0;
            byte[][] signatures = LayoutUtils.signatures;
            // Entries are scanned from last to first. A null entry, or one not 32 bytes long, ends
            // the scan without marking a mismatch. For each entry, the 4-byte words at byte
            // offsets 28 and 12 are compared with the expected values after masking, and the first
            // difference sets signatureMismatch and leaves both loops.
            if (signatures != null && signatures.length != 0) {
                check:
                for (int index = signatures.length - 1; index >= 0; index--) {
                    byte[] signature = signatures[index];
                    if (signature == null || signature.length != 32) {
                        break;
                    }
                    int[] words = {7, 3};
                    int[] expected = {-647284948, 732665266};
                    for (int word = 0; word < 2; word++) {
                        int value = 0;
                        for (int offset = 0; offset < 4; offset++) {
                            // The word is built big-endian: each step multiplies by 256 and adds
                            // the next byte as unsigned (& 0xff), so bytes 01 02 03 04 give
                            // 0x01020304.
                            value = value * 256 + (signature[words[word] * 4 + offset] & 0xff);
                        }
                        if (value != (expected[word] ^ Integer.rotateLeft(1469788727, words[word] * 7 & 0x1f))) {
                            signatureMismatch = 1;
                            break check;
                        }
                    }
                }
            }
            long mismatch = signatureMismatch;
            int flags = 0;
            try {
                // flags ORs tamperBits with 1 for each positive check. checkDebuggable and
                // checkHooks run again on every state 2, and a throw leaves flags at 0.
                int bits = LayoutUtils.tamperBits;
                int combined = (LayoutUtils.checkDebuggable() ? bits | 1 : bits) | (LayoutUtils.hookDetected ? 1 : 0);
                flags = (LayoutUtils.checkHooks() ? combined | 1 : combined) | (LayoutUtils.patchDetected ? 1 : 0)
                        | LayoutUtils.settingsMissing | (LayoutUtils.cloneDetected ? 1 : 0);
            } catch (Throwable ignored) {
            }
            // factor is nonzero only when both a mismatch and a flag are present. Each state 2
            // then adds 2000 × factor ms to the static extraDelayMs while it is below 6000 ×
            // factor. Example: factor 1 goes 0 → 2000 → 4000 → 6000 and then stops growing.
            long factor = mismatch * flags;
            long delay = 2000L * factor;
            if (delay > 0L && PlayerActivity.extraDelayMs < factor * 6000L) {
                PlayerActivity.extraDelayMs += delay;
            }
            // bufferingCheck runs 250 ms later with bufferingTicks back at 0. bytesAtBufferStart
            // takes a snapshot of the shared MediaSourceHolder.bytesRead counter, and
            // bufferingTimeout is posted 30 s ahead.
            activity.playerView.postDelayed(activity.bufferingCheck, 250L);
            activity.bufferingTicks = 0;
            if (activity.playerView != null) {
                activity.stopLoadingWatch();
                activity.bytesAtBufferStart = MediaSourceHolder.bytesRead.get();
                activity.playerView.postDelayed(activity.bufferingTimeout, 30000L);
            }
        } else if (state == 4 && PlayerActivity.endActionsEnabled) {
            // At state 4 with end actions enabled, the item is marked ended. endHandlerActive
            // sends the work to handleEndOfItem; otherwise closeOnEnd finishes the activity, and
            // with neither set nothing more happens.
            activity.stopLoadingWatch();
            activity.ended = true;
            if (activity.endHandlerActive) {
                activity.handleEndOfItem();
            } else if (activity.closeOnEnd) {
                activity.finish();
            }
        }
    }

    @Override
    public final void J(boolean z) {
    }

    /**
     * Runs when the available tracks change. In order it handles the deferred layout, a notice for
     * a dropped video codec, the DRM check (which can end the method), track buttons and report
     * counts, the subtitle timeline, chapter segments, stale overrides, a one-time audio and then
     * subtitle choice per item key, the secondary subtitle check, auto-loading of sibling
     * subtitles, and the subtitle search.
     */
    @Override
    public final void N(ws2 tracks) {
        PlayerActivity activity = this.activity;
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        if (activity.pendingLayoutRefresh && PlayerActivity.player != null && !(activity.videoAspectRatio() <= 0.0F)) {
            activity.pendingLayoutRefresh = false;
            activity.refreshLayout();
        }
        // noticeKey joins the current URI and the dropped codec, so although N runs often, the
        // notice appears once per URI and codec pair; a null codec shows nothing.
        if (!tracks.a.isEmpty() && !tracks.a()) {
            String codec = activity.droppedVideoCodec();
            String noticeKey;
            if (codec == null) {
                noticeKey = null;
            } else {
                noticeKey = activity.currentUri() + " " + codec;
            }
            if (noticeKey != null && !noticeKey.equals(activity.lastCodecNotice)) {
                activity.lastCodecNotice = noticeKey;
                LayoutUtils.log("video track dropped by the extractor: " + codec);
                activity.showNotice(activity.getString(R.string.notice_video_codec_unsupported, codec), true,
                        R.drawable.ic_memory_24dp);
            }
        }
        StringBuilder builder = new StringBuilder("tracks: video=").append(PlayerActivity.describeTracks(tracks, 2))
                .append(" audio=").append(PlayerActivity.describeTracks(tracks, 1)).append(" passthrough=");
        AudioOutputState output = activity.audioOutput;
        LayoutUtils.log(builder.append(output != null && output.passthrough).toString());
        // MediaUtils2.hasTracks records whether any track group exists at all.
        MediaUtils2.hasTracks = !tracks.a.isEmpty();
        x0 groups = tracks.a.listIterator(0);
        while (groups.hasNext()) {
            vs2 group = (vs2) groups.next();
            // Groups for which tracks.b reports true on the group's type are skipped, so only the
            // remaining groups can stop playback for DRM.
            if (tracks.b(group.b.c)) {
                continue;
            }
            for (int i = 0; i < group.a; i++) {
                // Support level 2: the track can't be played because of DRM
                if (group.d[i] == 2) {
                    LayoutUtils.log("drm: no " + Util.getTrackTypeString(group.b.c) + " track this device can decrypt");
                    activity.showLoading(false);
                    activity.stopLoadingWatch();
                    kh0 player = PlayerActivity.player;
                    // When player.b1() is above 1, the player stops and an item-level error is
                    // shown; otherwise a fatal error is shown. Either way N returns before any
                    // track selection.
                    if (player != null && player.b1() > 1) {
                        PlayerActivity.player.stop();
                        activity.showItemError(activity.getString(R.string.error_drm_scheme), null, null, null, false);
                        activity.updateErrorOverlay(false);
                        return;
                    }
                    activity.showFatalError(activity.getString(R.string.error_drm_scheme), null, null);
                    return;
                }
            }
        }
        activity.updateTrackButtons();
        PlaybackReport report = activity.report;
        if (report != null) {
            // The report records the current number of audio (type 1) and text (type 3) tracks
            // each time the tracks change.
            report.audioTrackCount = activity.trackCount(1);
            activity.report.textTrackCount = activity.trackCount(3);
        }
        activity.updatePlaybackState();
        activity.updateAudioButton();
        activity.updateSubtitleButton();
        View playerView = activity.playerView;
        if (playerView != null) {
            // Mode 5 of PlayerStateTask is queued on the view, so it runs after this callback
            // returns; mode 6 is queued at the end of N.
            playerView.post(new PlayerStateTask(activity, (byte) 5));
        }
        kh0 player = PlayerActivity.player;
        // The item's subtitle configuration behind the selected text track, if any
        u91 timelineSubtitle;
        find: {
            if (player != null) {
                v91 current = player.z();
                if (current != null) {
                    q91 configuration = current.b;
                    if (configuration != null && !configuration.g.isEmpty()) {
                        x0 textGroups = tracks.a.listIterator(0);
                        groupsLoop:
                        while (textGroups.hasNext()) {
                            vs2 group = (vs2) textGroups.next();
                            if (group.b.c != 3) {
                                continue;
                            }
                            for (int i = 0; i < group.a; i++) {
                                if (group.e[i]) {
                                    sm0 format = group.a(i);
                                    if (!format.equals(activity.secondarySubtitle.value)) {
                                        String id = format.a;
                                        x0 configurations = current.b.g.listIterator(0);
                                        while (configurations.hasNext()) {
                                            timelineSubtitle = (u91) configurations.next();
                                            if (timelineSubtitle.b != null) {
                                                Uri uri = timelineSubtitle.a;
                                                if (id == null) {
                                                    continue;
                                                }
                                                String text = uri.toString();
                                                if (!id.equals(text) && !id.endsWith(":" + text)) {
                                                    continue;
                                                }
                                                break find;
                                            }
                                        }
                                        break groupsLoop;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            timelineSubtitle = null;
        }
        Uri externalUri = activity.externalSubtitleUri;
        // With no matching configuration, the timeline is cleared unless an external subtitle is
        // set, in which case the external timeline is kept.
        if (timelineSubtitle == null) {
            if (externalUri == null) {
                activity.clearSubtitleTimeline();
            }
        } else if (externalUri == null || externalUri.equals(timelineSubtitle.a)) {
            // The same URI as the loaded timeline re-attaches the existing timeline. A new URI
            // clears the view and loads the file on a daemon thread, so loading never blocks the
            // player callbacks or process exit.
            if (timelineSubtitle.a.equals(activity.timelineUri)) {
                SubtitleTrack view = activity.timelineView;
                if (view != null) {
                    TimingArray timeline = activity.subtitleTimeline;
                    if (timeline != null) {
                        view.setTimeline(timeline);
                    }
                }
            } else {
                activity.timelineUri = timelineSubtitle.a;
                activity.subtitleTimeline = null;
                SubtitleTrack view = activity.timelineView;
                if (view != null) {
                    view.setTimeline(null);
                }
                Uri subtitleUri = timelineSubtitle.a;
                String mimeType = timelineSubtitle.b;
                Thread thread = new Thread(new SubtitleTimelineLoader(activity, subtitleUri, mimeType, (byte) 1),
                        "SubtitleTimeline");
                thread.setDaemon(true);
                thread.start();
            }
        }
        // Segments are built only when a segmentIndex exists. Chapters are sorted with
        // SortComparator mode 4, and each chapter whose title classifyTitle recognises starts a
        // segment. Its start is in seconds and its end is the value getChapterDuration returns for
        // that position.
        if (activity.segmentIndex != null) {
            List chapters = ChapterTitles.getTimedChapters(tracks);
            ArrayList sorted = new ArrayList<>(chapters);
            Collections.sort(sorted, new SortComparator((byte) 4));
            ArrayList segments = new ArrayList<>();
            for (int i = 0; i < sorted.size(); i++) {
                Chapter chapter = (Chapter) sorted.get(i);
                ChapterType type = ChapterTitles.classifyTitle(chapter.getTitle() != null ? chapter.getTitle().text : null);
                if (type != null) {
                    double start = ((Chapter) sorted.get(i)).getStartTime() / 1000.0;
                    double end = ChapterTitles.getChapterDuration(i, sorted);
                    // Following chapters of the same type that start before this one ends join the segment
                    while (true) {
                        int next = i + 1;
                        if (next < sorted.size()) {
                            Chapter following = (Chapter) sorted.get(next);
                            if (ChapterTitles.classifyTitle(following.getTitle() != null ? following.getTitle().text : null) == type
                                    && ((Chapter) sorted.get(next)).getStartTime() / 1000.0 <= end) {
                                end = Math.max(end, ChapterTitles.getChapterDuration(next, sorted));
                                i = next;
                                continue;
                            }
                        }
                        // Example: two same-type chapters start at 0 s and 28 s, with ends of 30 s
                        // and 45 s. The second starts before 30, so the segment becomes 0–45 s and
                        // i moves past the merged chapter. A segment whose end is not after its
                        // start is dropped.
                        if (end > start) {
                            segments.add(new PendingSeek(start, end, 1, type, 3, 300));
                        }
                        break;
                    }
                }
            }
            // Boundaries use the unsorted chapter list: each start and, when set and later than
            // the start, each end, in seconds. They are stored as index.keyframeTimesUs.
            List allChapters = ChapterTitles.getTimedChapters(tracks);
            ArrayList boundaries = new ArrayList<>();
            for (Chapter chapter : (List<Chapter>) allChapters) {
                boundaries.add(Double.valueOf(chapter.getStartTime() / 1000.0));
                if (chapter.getEndTime() != C.TIME_UNSET && chapter.getEndTime() > chapter.getStartTime()) {
                    boundaries.add(Double.valueOf(chapter.getEndTime() / 1000.0));
                }
            }
            int size = boundaries.size();
            double[] seconds = new double[size];
            for (int i = 0; i < size; i++) {
                seconds[i] = (Double) boundaries.get(i);
            }
            // key fingerprints the segments and boundaries. The seek index and seek bar change
            // only when it differs from lastSegmentsKey, so repeated N calls with the same
            // chapters do no work. Example: one segment of type T from 0.0 to 45.0 with boundaries
            // 0.0 and 30.0 gives "T0.0-45.0;[0.0, 30.0]".
            StringBuilder key = new StringBuilder();
            for (PendingSeek segment : (ArrayList<PendingSeek>) segments) {
                key.append(segment.type);
                key.append(segment.start);
                key.append('-');
                key.append(segment.end);
                key.append(';');
            }
            if (size > 0) {
                key.append(Arrays.toString(seconds));
            }
            if (!key.toString().equals(activity.lastSegmentsKey)) {
                activity.lastSegmentsKey = key.toString();
                LayoutUtils.log("segments: " + segments.size() + " from the file's chapters, " + size
                        + " chapter boundaries");
                SeekIndex index = activity.segmentIndex;
                index.keyframeSegments = segments;
                index.keyframeTimesUs = seconds;
                activity.updateSeekBar();
            }
        }
        String itemKey = activity.currentItemKey();
        kh0 trackPlayer = PlayerActivity.player;
        if (trackPlayer != null && itemKey != null) {
            // Drops overrides for audio or text groups that this item doesn't have
            ss2 parameters = trackPlayer.A0();
            Iterator overrides = parameters.H.f_3().i_3();
            x50 builderOverrides = null;
            overridesLoop:
            while (overrides.hasNext()) {
                bs2 overridden = ((os2) overrides.next()).a;
                int type = overridden.c;
                if (type != 1 && type != 3) {
                    continue;
                }
                // An audio or text override is removed only when the item has a group of that type
                // but none equal to the overridden group. If the item has no group of that type at
                // all, the override is kept. The builder is created lazily, so parameters are
                // replaced only when something was removed.
                x0 sameType = tracks.a.listIterator(0);
                while (sameType.hasNext()) {
                    if (((vs2) sameType.next()).b.c == type) {
                        x0 present = tracks.a.listIterator(0);
                        while (present.hasNext()) {
                            if (((vs2) present.next()).b.equals(overridden)) {
                                continue overridesLoop;
                            }
                        }
                        if (builderOverrides == null) {
                            y50 current = (y50) parameters;
                            builderOverrides = new x50(current);
                        }
                        builderOverrides.H.remove(overridden);
                        break;
                    }
                }
            }
            if (builderOverrides != null) {
                PlayerActivity.player.q0(new y50(builderOverrides));
            }
            PlaylistEntry entry = activity.currentPlaylistEntry();
            // Audio choice runs once per item key. The key is added before choosing, so later N
            // calls for the same item leave the viewer's own changes alone; B removes the key on a
            // real item change.
            boolean audioDone = activity.audioChosenFor.contains(itemKey);
            String subtitleReason = "player";
            if (!audioDone && PlayerActivity.hasTrackType(tracks, 1)) {
                activity.audioChosenFor.add(itemKey);
                PlayState itemPreference;
                if (entry == null) {
                    itemPreference = null;
                } else {
                    itemPreference = entry.audioPreference;
                }
                Playlist playlist = activity.playlist;
                PlayState playlistPreference;
                if (playlist == null) {
                    playlistPreference = null;
                } else {
                    playlistPreference = playlist.audioPreference;
                }
                ArrayList languages = PlayerActivity.languagePriority(itemPreference, playlistPreference,
                        activity.settings.audioLanguages);
                ArrayList audioList = activity.audioTracks();
                ArrayList candidates = new ArrayList<>();
                String selectedLanguage = null;
                // candidates is filled in the same order as audioList, so an index chosen among
                // candidates addresses the matching track. selectedLanguage becomes the language
                // of the track currently selected, or null if none is.
                for (AudioTrackInfo track : (ArrayList<AudioTrackInfo>) audioList) {
                    bs2 group = track.group;
                    int index = track.index;
                    sm0 format = group.d[index];
                    String language = activity.trackLanguage(format, languages);
                    candidates.add(new TrackCandidate(language, activity.trackLabel(format), track.isSupported,
                            (format.f & 8) != 0, false, false));
                    if (track.selected) {
                        selectedLanguage = language;
                    }
                }
                // Order of attempts: the viewer's own choice, then the item's preference, then the
                // playlist's, then remembered audio, then preference languages, and finally a
                // ranking by language order. reason comes from the matcher after each attempt, and
                // each failed preference match is logged with its candidates.
                TrackMatcher matcher = activity.trackMatcher();
                int chosen = matcher.match(candidates, activity.viewerAudioChoice, false);
                String reason;
                if (chosen == -1) {
                    chosen = matcher.match(candidates, itemPreference, false);
                    reason = matcher.reason;
                    if (chosen == -1) {
                        activity.logUnmatched("audio", "item", itemPreference, candidates);
                    }
                } else {
                    reason = "viewer";
                }
                if (chosen == -1) {
                    chosen = matcher.match(candidates, playlistPreference, false);
                    reason = matcher.reason;
                    if (chosen == -1) {
                        activity.logUnmatched("audio", "playlist", playlistPreference, candidates);
                    }
                }
                // audioMemoryFormat is cleared on every choice. It and audioMemoryNote are set
                // again at the end only when the memory path picked a track with a note.
                activity.audioMemoryFormat = null;
                if (chosen == -1) {
                    String memoryKey;
                    if (activity.isMemoryDisabled()) {
                        memoryKey = null;
                    } else {
                        memoryKey = activity.memoryKey(PlayerActivity.player.V());
                    }
                    // The memory is loaded even when memoryKey is null, because the recent entries
                    // are still used below. Entries map a key to a language and label pair.
                    AudioMemory memory = PlayerSettings.loadAudioMemory(activity, matcher);
                    String[] remembered;
                    if (memoryKey == null) {
                        remembered = null;
                    } else {
                        remembered = (String[]) ((LinkedHashMap) memory.entries).get(memoryKey);
                    }
                    String rememberedLanguage;
                    if (remembered != null) {
                        // A remembered entry is saved back at once and matched by its label and,
                        // unless the language is "und", by that language. When the exact match
                        // fails but the language is among the candidates, rememberedLanguage keeps
                        // it for the fallback. reason becomes "remembered" either way.
                        PlayerSettings.saveAudioMemory(activity, memory);
                        boolean undetermined = "und".equals(remembered[0]);
                        chosen = matcher.match(candidates, new PlayState(null, remembered[1], null,
                                undetermined ? null : new String[]{remembered[0]}, null), false);
                        if (chosen == -1 && !undetermined && TrackMatcher.indexOfLanguage(remembered[0], candidates) >= 0) {
                            rememberedLanguage = remembered[0];
                        } else {
                            rememberedLanguage = null;
                        }
                        reason = "remembered";
                    } else {
                        rememberedLanguage = null;
                    }
                    // languageOnly is true when the remembered entry kept only a language (empty
                    // label) that is present; in that case a language-based pick later keeps the
                    // "as before" note.
                    boolean languageOnly = rememberedLanguage != null && remembered[1].isEmpty();
                    int note = R.string.audio_memory_as_before;
                    if (chosen == -1) {
                        // language is the remembered language, else the first available from the
                        // item's languages, else from the playlist's. fromLanguages records
                        // whether one of these succeeded; otherwise the selected track's language
                        // stands in.
                        String language = rememberedLanguage;
                        if (language == null) {
                            language = PlayerActivity.firstAvailableLanguage(
                                    itemPreference == null ? null : itemPreference.languages, candidates);
                        }
                        if (language == null) {
                            language = PlayerActivity.firstAvailableLanguage(
                                    playlistPreference == null ? null : playlistPreference.languages, candidates);
                        }
                        boolean fromLanguages = language != null;
                        if (language == null) {
                            language = selectedLanguage;
                        }
                        // reason moves to "languages" or "player" unless the chosen language
                        // equals the remembered one, in which case "remembered" stays.
                        if (remembered == null || language == null || !language.equals(remembered[0])) {
                            if (fromLanguages) {
                                reason = "languages";
                            } else {
                                reason = "player";
                            }
                        }
                        PlayerSettings settings;
                        // With no preference language and no fixed audioLanguage setting, tracks
                        // are ranked by the playlist's audio languages, or else
                        // settings.audioLanguages. best starts at the selected track's rank, or
                        // order.size() if unlisted. Only a supported track with format.f bit 8
                        // clear that ranks strictly better is chosen. Example: with order [en, fr]
                        // and an fr track selected (rank 1), an en track (rank 0) wins; with en
                        // selected, nothing changes.
                        if (!fromLanguages && (settings = activity.settings).audioLanguage == null) {
                            Playlist currentPlaylist = activity.playlist;
                            String[] playlistLanguages;
                            if (currentPlaylist == null) {
                                playlistLanguages = null;
                            } else {
                                playlistLanguages = currentPlaylist.audioPreference.languages;
                            }
                            List order;
                            if (playlistLanguages != null && playlistLanguages.length > 0) {
                                order = Arrays.asList(playlistLanguages);
                            } else {
                                order = LayoutUtils.splitList(settings.audioLanguages);
                            }
                            int best = order.size();
                            for (AudioTrackInfo track : (ArrayList<AudioTrackInfo>) audioList) {
                                if (track.selected) {
                                    best = order.indexOf(activity.matchLanguage(track, order));
                                    if (best < 0) {
                                        best = order.size();
                                    }
                                }
                            }
                            chosen = -1;
                            for (int i = 0; i < audioList.size(); i++) {
                                AudioTrackInfo track = (AudioTrackInfo) audioList.get(i);
                                bs2 group = track.group;
                                int index = track.index;
                                sm0 format = group.d[index];
                                if (track.isSupported && (format.f & 8) == 0) {
                                    int position = order.indexOf(activity.matchLanguage(track, order));
                                    if (position >= 0 && position < best) {
                                        best = position;
                                        chosen = i;
                                    }
                                }
                            }
                        } else {
                            chosen = -1;
                        }
                        if (chosen >= 0) {
                            // A track picked by language order gets note 0, so no memory message
                            // is attached.
                            note = 0;
                        } else {
                            // Otherwise the recent entries are searched for the language. For each
                            // recent pair in that language, the first supported candidate with
                            // candidate.commentary false, the same language and a matching label
                            // is taken when the "18+" markers agree. If only marker-mismatched
                            // candidates exist, the first of those is taken. If none exist, the
                            // next pair is tried, and running out leaves -1.
                            ArrayList recent = memory.recentEntries();
                            if (language != null) {
                                Iterator recentEntries = recent.iterator();
                                search:
                                while (true) {
                                    if (!recentEntries.hasNext()) {
                                        chosen = -1;
                                        break;
                                    }
                                    String[] pair = (String[]) recentEntries.next();
                                    if (!language.equals(pair[0])) {
                                        continue;
                                    }
                                    chosen = 0;
                                    int fallback = -1;
                                    for (; chosen < candidates.size(); chosen++) {
                                        TrackCandidate candidate = (TrackCandidate) candidates.get(chosen);
                                        boolean supported = candidate.supported;
                                        String label = candidate.label;
                                        if (supported && (!candidate.commentary && language.equals(candidate.language)
                                                && matcher.labelsMatch(pair[1], label))) {
                                            String rememberedLabel = pair[1];
                                            // An "18+" marker has to match on both sides for an exact match
                                            if ((rememberedLabel != null
                                                    && rememberedLabel.matches("(?s).*(?<!\\d)18\\s*\\+.*"))
                                                    == (label != null && label.matches("(?s).*(?<!\\d)18\\s*\\+.*"))) {
                                                break search;
                                            }
                                            if (fallback == -1) {
                                                fallback = chosen;
                                            }
                                        }
                                    }
                                    if (fallback != -1) {
                                        chosen = fallback;
                                        break;
                                    }
                                }
                            } else {
                                chosen = -1;
                            }
                            if (chosen != -1) {
                                // A recent match is remembered under memoryKey, or under the item
                                // URI when memory is disabled, then saved with the "usual" note.
                                // Failing that, a preference language different from the selected
                                // one picks its first candidate (possibly -1), with note 0 unless
                                // languageOnly. Otherwise the note is set but chosen stays -1, so
                                // nothing is applied.
                                memory.remember(memoryKey, memoryKey != null ? memoryKey : String.valueOf(activity.currentUri()),
                                        language, ((TrackCandidate) candidates.get(chosen)).label);
                                PlayerSettings.saveAudioMemory(activity, memory);
                                note = R.string.audio_memory_usual;
                            } else if (fromLanguages && !language.equals(selectedLanguage)) {
                                chosen = TrackMatcher.indexOfLanguage(language, candidates);
                                if (!languageOnly) {
                                    note = 0;
                                }
                            } else {
                                note = R.string.audio_memory_usual;
                            }
                        }
                    }
                    // Only a chosen track that carries a nonzero note records audioMemoryFormat
                    // and audioMemoryNote.
                    if (chosen >= 0 && note != 0) {
                        bs2 group = ((AudioTrackInfo) audioList.get(chosen)).group;
                        int index = ((AudioTrackInfo) audioList.get(chosen)).index;
                        activity.audioMemoryFormat = group.d[index];
                        activity.audioMemoryNote = note;
                    }
                }
                PlaybackReport choiceReport = activity.report;
                if (choiceReport != null) {
                    // The reason is stored per player index, but only where hasItem confirms that
                    // slot exists; a null reason is recorded as "player".
                    int itemIndex = PlayerActivity.player.V();
                    String reasonText = reason != null ? reason : "player";
                    if (choiceReport.hasItem(itemIndex)) {
                        ((String[]) choiceReport.audioReasons)[itemIndex] = reasonText;
                    }
                }
                // The switch happens only when the chosen track isn't already selected, so
                // arriving at the current track changes nothing.
                if (chosen >= 0 && !((AudioTrackInfo) audioList.get(chosen)).selected) {
                    LayoutUtils.log("audio chosen: #" + chosen + " by " + reason);
                    PlayerActivity.selectAudioTrack((AudioTrackInfo) audioList.get(chosen));
                }
            }
            // Subtitle choice also runs once per item key. A candidate counts as supported only if
            // its format is not the secondary subtitle's, so one track is never chosen as both.
            // The last two flags come from format.e bit 2 and format.f bit 0x400.
            if (!activity.subtitlesChosenFor.contains(itemKey) && PlayerActivity.hasTrackType(tracks, 3)) {
                activity.subtitlesChosenFor.add(itemKey);
                PlayState itemPreference;
                if (entry == null) {
                    itemPreference = null;
                } else {
                    itemPreference = entry.subtitlePreference;
                }
                Playlist playlist = activity.playlist;
                PlayState playlistPreference;
                if (playlist == null) {
                    playlistPreference = null;
                } else {
                    playlistPreference = playlist.subtitlePreference;
                }
                ArrayList languages = PlayerActivity.languagePriority(itemPreference, playlistPreference,
                        activity.settings.subtitleLanguages);
                ArrayList subtitleList = PlayerActivity.subtitleTracks();
                ArrayList candidates = new ArrayList<>();
                for (SubtitleEntry track : (ArrayList<SubtitleEntry>) subtitleList) {
                    sm0 format = track.format;
                    int roleFlags = format.f;
                    candidates.add(new TrackCandidate(activity.trackLanguage(format, languages),
                            activity.trackLabel(format),
                            track.supported && !format.equals(activity.secondarySubtitle.value),
                            (roleFlags & 8) != 0, (format.e & 2) != 0, (roleFlags & 0x400) != 0));
                }
                TrackMatcher matcher = activity.trackMatcher();
                int chosen = matcher.match(candidates, activity.viewerSubtitleChoice, true);
                String reason;
                // Here the item preference can only win by index: without details it is reduced to
                // position and label, and a match for any reason other than "index" is discarded
                // so the later steps decide.
                if (chosen == -1 && itemPreference != null) {
                    chosen = matcher.match(candidates, itemPreference.hasDetails() ? itemPreference
                            : new PlayState(itemPreference.position, itemPreference.label, null, null, null), true);
                    reason = matcher.reason;
                    if (chosen >= 0 && !"index".equals(reason)) {
                        chosen = -1;
                    }
                } else {
                    reason = "viewer";
                }
                if (chosen == -1) {
                    // The subtitle selected by the playlist or by the launching app
                    String selectedId;
                    found: {
                        none: {
                            // With a playlist, the first subtitle marked selected in the entry's
                            // list supplies the id. The list is the variant's own when the variant
                            // has one, else the shared list; without a variant it is the entry's
                            // list. Without a playlist, the first launch configuration with bit 1
                            // of d set supplies g. A playlist with nothing selected gives null and
                            // never looks at launch subtitles.
                            if (activity.playlist != null) {
                                int variant = activity.variantIndex();
                                List subtitles;
                                if (entry == null) {
                                    subtitles = Collections.EMPTY_LIST;
                                } else if (variant >= 0) {
                                    List variantSubtitles = ((PlaylistVariant) entry.variants.get(variant)).subtitles;
                                    subtitles = variantSubtitles != null ? variantSubtitles : entry.sharedSubtitles;
                                } else {
                                    subtitles = entry.subtitles;
                                }
                                Iterator iterator = subtitles.iterator();
                                PlaylistSubtitle subtitle;
                                do {
                                    if (!iterator.hasNext()) {
                                        break none;
                                    }
                                    subtitle = (PlaylistSubtitle) iterator.next();
                                } while (!subtitle.selected);
                                selectedId = subtitle.uri.toString();
                                break found;
                            }
                            for (u91 configuration : (ArrayList<u91>) activity.launchSubtitles) {
                                if ((configuration.d & 1) != 0) {
                                    selectedId = configuration.g;
                                    break found;
                                }
                            }
                        }
                        selectedId = null;
                    }
                    // The first supported track whose id equals the selected id, or ends with ":"
                    // plus it, wins with reason "selected"; a null id skips this loop.
                    for (int i = 0; selectedId != null && i < subtitleList.size() && chosen == -1; i++) {
                        String id = ((SubtitleEntry) subtitleList.get(i)).format.a;
                        if (((TrackCandidate) candidates.get(i)).supported && id != null
                                && (id.equals(selectedId) || id.endsWith(":".concat(selectedId)))) {
                            reason = "selected";
                            chosen = i;
                        }
                    }
                }
                // Then full matches on the item and the playlist preferences follow, and each
                // failure is logged.
                if (chosen == -1) {
                    chosen = matcher.match(candidates, itemPreference, true);
                    reason = matcher.reason;
                    if (chosen == -1) {
                        activity.logUnmatched("subtitle", "item", itemPreference, candidates);
                    }
                }
                if (chosen == -1) {
                    chosen = matcher.match(candidates, playlistPreference, true);
                    reason = matcher.reason;
                    if (chosen == -1) {
                        activity.logUnmatched("subtitle", "playlist", playlistPreference, candidates);
                    }
                }
                if (chosen == -1) {
                    // As a last resort, the first candidate in the first available item language,
                    // then playlist language, is chosen with reason "languages".
                    String language = PlayerActivity.firstAvailableLanguage(
                            itemPreference == null ? null : itemPreference.languages, candidates);
                    if (language == null) {
                        language = PlayerActivity.firstAvailableLanguage(
                                playlistPreference == null ? null : playlistPreference.languages, candidates);
                    }
                    if (language != null) {
                        chosen = TrackMatcher.indexOfLanguage(language, candidates);
                        reason = "languages";
                    }
                }
                PlaybackReport choiceReport = activity.report;
                if (choiceReport != null) {
                    int itemIndex = PlayerActivity.player.V();
                    // subtitleReason stays "player" unless a track was chosen or subtitles were
                    // turned off (-2); the value then goes into this item's report slot.
                    if (chosen >= 0 || chosen == -2) {
                        subtitleReason = reason;
                    }
                    if (choiceReport.hasItem(itemIndex)) {
                        ((String[]) choiceReport.subtitleReasons)[itemIndex] = subtitleReason;
                    }
                }
                // -2 means subtitles off
                if (chosen == -2) {
                    // Turning subtitles off acts only when something is showing: enabled subtitles
                    // or an external subtitle URI.
                    if (activity.subtitlesOn() || activity.externalSubtitleUri != null) {
                        LayoutUtils.log("subtitles chosen: off by " + reason);
                        activity.disableSubtitles();
                    }
                } else if (chosen >= 0
                        && (!((SubtitleEntry) subtitleList.get(chosen)).external || !activity.subtitlesOn())) {
                    LayoutUtils.log("subtitles chosen: #" + chosen + " by " + reason);
                    activity.selectSubtitle(((SubtitleEntry) subtitleList.get(chosen)).group,
                            ((SubtitleEntry) subtitleList.get(chosen)).index);
                }
            }
        }
        activity.updateSubtitleView();
        activity.updateSubtitleStyle();
        activity.updateAudioLabel();
        activity.updateSubtitleLabel();
        Uri bestSubtitle = null;
        // After a secondary subtitle is set, this check runs once the mapped info from
        // trackSelector.c covers rendererIndex(2); until then the flag stays set and a later N
        // tries again. If that renderer's entry has a of 0 or less, the secondary subtitle is
        // dropped with a notice.
        if (activity.checkSecondarySubtitle && activity.trackSelector != null
                && activity.secondarySubtitle.value != null) {
            q51 mapped = activity.trackSelector.c;
            int renderer = PlayerActivity.rendererIndex(2);
            if (mapped != null && renderer >= 0 && renderer < mapped.a) {
                activity.checkSecondarySubtitle = false;
                if (mapped.c[renderer].a <= 0) {
                    activity.setSecondarySubtitle(null);
                    activity.showNotice(activity.getString(R.string.subtitle_secondary_unavailable), true,
                            R.drawable.ic_subtitle_secondary_24dp);
                }
            }
        }
        if (activity.subtitleAutoLoader != null && PlayerActivity.player != null && activity.autoSubtitlesAllowed()) {
            Uri mediaUri = activity.settings.mediaUri;
            // Auto-loading runs only when no subtitle is already loaded and the media URI differs
            // from autoSubtitleCheckedUri. That URI is recorded only when a file is found, so
            // without a match the scan repeats on every N.
            if (mediaUri != null && !mediaUri.equals(activity.autoSubtitleCheckedUri)
                    && !activity.subtitleAlreadyLoaded()) {
                ArrayList languages = LayoutUtils.splitList(activity.settings.autoSubtitleLanguages);
                if (!languages.isEmpty()) {
                    // Picks the sibling subtitle file whose language ranks highest
                    int best = languages.size();
                    // Files already in use as the subtitle setting or the external subtitle are
                    // skipped, as are files whose language, taken from the file name, is the one
                    // already in use. Example: with the list [en, de], files yielding de and en
                    // give ranks 1 and 0, so the en file is loaded.
                    for (Uri file : (ArrayList<Uri>) activity.siblingSubtitleFiles()) {
                        if (!file.equals(activity.settings.subtitleUri) && !file.equals(activity.externalSubtitleUri)) {
                            String name = MediaUtils2.fileName(file);
                            String[] languageCodes = LayoutUtils.languageCodes;
                            PlayState defaults = PlayState.DEFAULT;
                            String language = BitmapLoader.languageOf(name);
                            if (language != null && !language.equals(activity.subtitleLanguageInUse())) {
                                int position = languages.indexOf(language);
                                if (position >= 0 && position < best) {
                                    bestSubtitle = file;
                                    best = position;
                                }
                            }
                        }
                    }
                    if (bestSubtitle != null) {
                        activity.autoSubtitleCheckedUri = activity.settings.mediaUri;
                        activity.loadExternalSubtitle(bestSubtitle);
                    }
                }
            }
        }
        // A one-shot check: on the first N with a player, if the current entry and playlist have
        // no launcher subtitles, MediaUtils2.resetLauncherChoice runs.
        if (activity.checkLauncherSubtitles && PlayerActivity.player != null) {
            activity.checkLauncherSubtitles = false;
            if (!PlayerActivity.hasLauncherSubtitles(activity.currentPlaylistEntry(), activity.playlist)) {
                MediaUtils2.resetLauncherChoice(activity);
            }
        }
        // With launcher subtitles, the search runs only when launcherSubtitleChoice exists and
        // shares a key with this item's keys; otherwise it is skipped and logged. Without launcher
        // subtitles the search always runs.
        if (PlayerActivity.hasLauncherSubtitles(activity.currentPlaylistEntry(), activity.playlist)) {
            kh0 current;
            ArrayList launcherChoice;
            if (activity.launcherSubtitleChoice != null && (current = PlayerActivity.player) != null
                    && !Collections.disjoint(activity.launcherItemKeys, activity.itemKeys(current.V()))) {
                launcherChoice = activity.launcherSubtitleChoice;
            } else {
                launcherChoice = null;
            }
            if (launcherChoice == null) {
                LayoutUtils.log("subtitles: the launcher chose this item's subtitle, not searching");
            } else {
                activity.searchSubtitles(tracks, false, null, false);
            }
        } else {
            activity.searchSubtitles(tracks, false, null, false);
        }
        View finalView = activity.playerView;
        if (finalView != null) {
            finalView.post(new PlayerStateTask(activity, (byte) 6));
        }
    }

    /**
     * Runs with a batch of events. If any of events 2, 0, 1, 13 or 4 is in it, PlayerStateTask
     * mode 7 is queued on the view. It also catches a positive duration in state 3 that H missed,
     * calling onDurationKnown once.
     */
    @Override
    public final void O(yp1 player, vp1 events) {
        PlayerActivity activity = this.activity;
        if (activity.playerView != null) {
            int[] changes = {2, 0, 1, 13, 4};
            if (events.a.a(changes)) {
                activity.playerView.post(new PlayerStateTask(activity, (byte) 7));
            }
        }
        if (!activity.durationKnown && player.C() == 3) {
            long duration = player.getDuration();
            if (duration != C.TIME_UNSET && duration > 0L) {
                activity.updateSeekBar();
                activity.durationKnown = true;
                activity.onDurationKnown();
            }
        }
    }

    /**
     * Runs when actual playback starts or stops. Starting marks the item played, dismisses the
     * stall dialog, updates the report and sets the controller's hide timeout. Stopping keeps the
     * controls visible and can finish a run that ended in state 4. progressUpdate is scheduled
     * only while playing.
     */
    @Override
    public final void Q(boolean playing) {
        PlayerActivity activity = this.activity;
        PlaybackTickTask progress = activity.progressUpdate;
        LayoutUtils.log(new StringBuilder("playing=").append(playing)
                .append(PlayerActivity.player != null
                        ? " playWhenReady=" + PlayerActivity.player.w() + " state="
                        + PlayerActivity.stateName(PlayerActivity.player.C())
                        : "")
                .toString());
        if (playing) {
            activity.playedThisItem = true;
            // playGuardUntil is one second past now on uptimeMillis, which stops counting during
            // deep sleep.
            activity.playGuardUntil = SystemClock.uptimeMillis() + 1000L;
            activity.stillWatchingAsked = false;
            // A nonzero modeSwitchTime with modeSwitchPlaying false means a display mode switch
            // took place and playback had not restarted. The time moves to now once, and y
            // compares later pause times with it.
            if (activity.modeSwitchTime != 0L && !activity.modeSwitchPlaying) {
                activity.modeSwitchPlaying = true;
                activity.modeSwitchTime = SystemClock.elapsedRealtime();
            }
        }
        AmbientView ambientView = activity.ambientView;
        if (ambientView != null) {
            ambientView.setPlaying(playing);
        }
        SubtitleTrack timelineView = activity.timelineView;
        if (timelineView != null) {
            timelineView.refresh();
        }
        SubtitleTrack secondaryView = activity.secondaryTimelineView;
        if (secondaryView != null) {
            secondaryView.refresh();
        }
        if (playing) {
            PlaybackReport report = activity.report;
            if (report != null) {
                report.started = true;
                report.stallSince = null;
            }
        }
        if (playing) {
            DialogHolder dialog = activity.stallDialog;
            if (dialog != null) {
                dialog.dismiss();
                activity.stallDialog = null;
                activity.reportEvent("load-stalled-recovered", null);
            }
            // stallCount goes back to -1 on every start of playback, and the stall dialog, if
            // shown, is dismissed and reported as recovered.
            activity.stallCount = -1;
        }
        activity.updatePlayPause();
        if (!activity.inPictureInPicture) {
            if (playing) {
                boolean quickHide = PlayerActivity.quickHideNext;
                PlayerView playerView = activity.playerView;
                // quickHideNext makes only the next start hide the controls after 1166 ms, then
                // sets quickHidden. Later starts use controllerTimeout(), and while not playing,
                // -1 keeps the controls on screen.
                if (quickHide) {
                    playerView.setControllerShowTimeoutMs(1166);
                    PlayerActivity.quickHideNext = false;
                    PlayerActivity.quickHidden = true;
                } else {
                    playerView.setControllerShowTimeoutMs(activity.controllerTimeout());
                }
            } else {
                activity.playerView.setControllerShowTimeoutMs(-1);
            }
        }
        // finishOnEnd is one-shot: it is cleared before onPlaybackEnded runs, and only when
        // playback stops with the player in state 4.
        if (!playing && PlayerActivity.finishOnEnd) {
            kh0 player = PlayerActivity.player;
            if (player != null && player.C() == 4) {
                PlayerActivity.finishOnEnd = false;
                activity.onPlaybackEnded();
            }
        }
        if (playing) {
            View playerView = activity.playerView;
            if (playerView != null) {
                // Removing before posting keeps a single progressUpdate chain, and stopping only
                // removes it.
                playerView.removeCallbacks(progress);
                activity.playerView.post(progress);
            }
        } else {
            View playerView = activity.playerView;
            if (playerView != null) {
                playerView.removeCallbacks(progress);
            }
        }
        activity.refreshStatusViews();
    }

    /**
     * Runs when the video size changes. The aspect is videoSize.a × videoSize.c / videoSize.b when
     * all three are positive, and 0 otherwise. Example: 1440, 1080 and 1.3333 give 1.7777; a b of
     * 0 gives 0.
     */
    @Override
    public final void a(ky2 videoSize) {
        PlayerActivity activity = this.activity;
        activity.updatePlaybackState();
        activity.updateVideoSize();
        int width = videoSize.a;
        float aspect = 0.0F;
        if (width > 0) {
            int height = videoSize.b;
            if (height > 0) {
                float pixelRatio = videoSize.c;
                if (!(pixelRatio <= 0.0F)) {
                    aspect = width * pixelRatio / height;
                }
            }
        }
        activity.applyVideoAspect(aspect);
    }

    @Override
    public final void b(int i) {
    }

    @Override
    public final void c(boolean z) {
    }

    @Override
    public final void d(az cues) {
    }

    /**
     * Runs when the audio session changes. It releases the old LoudnessEnhancer, attaches a new
     * one to the new session id and reapplies the stored loudness. Exceptions are printed, and
     * updateVolumeBoost(true) runs either way.
     */
    @Override
    public final void e(int audioSessionId) {
        try {
            AudioEffect effect = PlayerActivity.loudnessEnhancer;
            if (effect != null) {
                effect.release();
            }
            PlayerActivity.loudnessEnhancer = new LoudnessEnhancer(audioSessionId);
            LayoutUtils.applyLoudness();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.updateVolumeBoost(true);
    }

    /**
     * Handles a playback error by trying recoveries in a fixed order, each returning once it takes
     * over: stream not ready, picture-effect rebuild, DRM messages, manifest recovery, timeout and
     * stall handling, audio output retries, decoder moves to and from Ffmpeg, quality lowering,
     * decoder fallback and retries, video fallback, missing media, stream retries with backoff,
     * broken-stream messages, and finally showing or deferring the error.
     */
    @Override
    public final void f(PlaybackException error) {
        Throwable cause = error;
        // lastErrorSummary is set before any recovery attempt; H clears it once playback reaches
        // state 3 again.
        this.activity.lastErrorSummary = new StringBuilder(error.getErrorCodeName()).append(": ")
                .append(ErrorActivity.describe(error)).toString();
        StringBuilder builder = new StringBuilder("error ").append(error.getErrorCodeName()).append(": ")
                .append(ErrorActivity.describe(error));
        boolean exoError = error instanceof ExoPlaybackException;
        String formatNote;
        ExoPlaybackException formatException;
        if (exoError && (formatException = (ExoPlaybackException) error).rendererFormat != null) {
            formatNote = " format=" + sm0.of(formatException.rendererFormat).l;
        } else {
            formatNote = "";
        }
        LayoutUtils.log(builder.append(formatNote).append(" ").append(PlayerActivity.causeChain(error)).toString());
        PlayerActivity activity = this.activity;
        activity.showLoading(false);
        activity.stopLoadingWatch();
        // A failed rebuild ends the same way a successful one does in H, so rebuildingTracks never
        // stays set.
        if (activity.rebuildingTracks) {
            activity.rebuildingTracks = false;
            activity.updateAudioButton();
            activity.updateSubtitleButton();
            activity.restoreTrackSelection();
        }
        // If the failing item is the stream still being prepared (pendingStreamUri equals the
        // current URI string), the error is final.
        if (activity.pendingStreamUri != null) {
            kh0 player = PlayerActivity.player;
            if (player != null) {
                v91 current = player.z();
                if (current != null && current.b != null && activity.pendingStreamUri.equals(current.b.a.toString())) {
                    activity.pendingStreamUri = null;
                    activity.showFatalError(activity.getString(R.string.error_stream_not_ready), null, null);
                    return;
                }
            }
        }
        if (activity.pictureEffectOn) {
            int effectCode = error.errorCode;
            // Codes 7000 and 7001 are the video frame processor init and processing failures in
            // PlaybackException. The format comes from the error's renderer format, or otherwise
            // from player.V read after C1(). A fallback of 0 shows a "failed" notice and passes
            // that string on; any other value is used as the note.
            if (effectCode == 7001 || effectCode == 7000) {
                LayoutUtils.log("rebuild: picture effect off");
                sm0 format;
                if (!exoError || (format = sm0.of(((ExoPlaybackException) error).rendererFormat)) == null) {
                    kh0 player = PlayerActivity.player;
                    player.C1();
                    format = player.V;
                }
                int fallback = PlayerActivity.pictureEffectFallback(format);
                if (fallback == 0) {
                    activity.showNotice(activity.getString(R.string.picture_note_failed), true,
                            R.drawable.ic_exposure_24dp);
                }
                activity.rebuildWithoutEffect(fallback == 0 ? R.string.picture_note_failed : fallback);
                return;
            }
        }
        int code = error.errorCode;
        int drmMessage;
        drm: {
            // 6000–6999 is the DRM code range, and 6001 gives the scheme message. Otherwise, an
            // IllegalStateException reading "No license URL" anywhere in the cause chain gives the
            // missing-URL message, an HTTP 4xx in the chain gives the licence message, and
            // anything else is reported as unreachable. Example: 403 gives the licence message and
            // 503 gives unreachable.
            if (code >= 6000 && code < 7000) {
                if (code != 6001) {
                    UUID[] schemes = DrmSessionManager.SUPPORTED_UUIDS;
                    for (Throwable t = cause; t != null && t != t.getCause(); t = t.getCause()) {
                        if (t instanceof IllegalStateException && "No license URL".equals(t.getMessage())) {
                            drmMessage = R.string.error_drm_no_licence_url;
                            break drm;
                        }
                    }
                    HttpDataSource.InvalidResponseCodeException httpError = null;
                    for (Throwable t = cause; t != null; t = t.getCause()) {
                        if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                            httpError = (HttpDataSource.InvalidResponseCodeException) t;
                            break;
                        }
                    }
                    int status;
                    if (httpError != null && (status = httpError.responseCode) >= 400 && status < 500) {
                        drmMessage = R.string.error_drm_licence;
                    } else {
                        drmMessage = R.string.error_drm_unreachable;
                    }
                } else {
                    drmMessage = R.string.error_drm_scheme;
                }
            } else {
                drmMessage = 0;
            }
        }
        if (drmMessage != 0) {
            activity.reportEvent("drm", error);
            kh0 player = PlayerActivity.player;
            // Same split as in N: when player.b1() is above 1, an item error is shown and the
            // overlay updated; otherwise the error is fatal.
            if (player != null && player.b1() > 1) {
                activity.showItemError(activity.getString(drmMessage), activity.errorDetails(error), null, null, false);
                activity.updateErrorOverlay(false);
                return;
            }
            activity.showFatalError(activity.getString(drmMessage), activity.errorDetails(error), null);
            return;
        }
        // For 3003 (manifest malformed), recoverManifestError gets the first chance. The rest of
        // the method sits inside this condition, so a successful recovery ends handling.
        if (error.errorCode != 3003 || !activity.recoverManifestError()) {
            int errorCode = error.errorCode;
            // 1003 is the timeout code. A cause of ExoTimeoutException skips the whole block, and
            // the method ends after logging and the summary only.
            if (errorCode == 1003) {
                Throwable stallCause = error.getCause();
                if (!(stallCause instanceof ExoTimeoutException)) {
                    StuckPlayerException stuck;
                    if (stallCause instanceof StuckPlayerException) {
                        stuck = (StuckPlayerException) stallCause;
                    } else {
                        stuck = null;
                    }
                    // The recovery steps below run only for a StuckPlayerException of stuckType 2,
                    // or when the cause is not a StuckPlayerException at all. Other stuck types go
                    // straight to reporting below.
                    if (stuck == null || stuck.stuckType == 2) {
                        String hint;
                        if (stuck != null) {
                            kh0 player = PlayerActivity.player;
                            sm0 videoFormat;
                            if (player != null) {
                                player.C1();
                                videoFormat = player.V;
                            } else {
                                videoFormat = null;
                            }
                            hint = activity.lowerQualityHint(videoFormat);
                        } else {
                            hint = null;
                        }
                        // Only a StuckPlayerException can produce a hint. With a hint, lowering
                        // quality is tried first, and if that fails an error report with the hint
                        // is shown, skipping the later fallbacks.
                        if (hint != null) {
                            if (activity.tryLowerQuality()) {
                                activity.reportStall(error, stuck, "quality-lowered");
                                return;
                            }
                            activity.reportStall(error, stuck, null);
                            activity.showErrorReport(activity.errorTitle(error), "Stall class: "
                                    + PlayerActivity.stallClass(stuck) + "\n\n" + activity.errorDetails(error), hint);
                            activity.afterErrorShown(false);
                            return;
                        }
                        kh0 videoPlayer = PlayerActivity.player;
                        sm0 videoFormat;
                        if (videoPlayer != null) {
                            videoPlayer.C1();
                            videoFormat = videoPlayer.V;
                        } else {
                            videoFormat = null;
                        }
                        if (activity.tryVideoFallback(error, videoFormat)) {
                            return;
                        }
                        // A restart without passthrough needs direct output, an itemStartPosition
                        // set by H's first state 3, and canDropPassthrough.
                        if (PlayerActivity.player != null && activity.settings.passthroughFallback) {
                            AudioOutputState output = activity.audioOutput;
                            if (output != null && output.directOutput
                                    && activity.itemStartPosition != C.TIME_UNSET
                                    && activity.canDropPassthrough()) {
                                activity.restartWithoutPassthrough(false);
                                return;
                            }
                        }
                        kh0 livePlayer = PlayerActivity.player;
                        if (livePlayer != null && livePlayer.Q0() && !activity.canDropPassthrough()) {
                            long now = SystemClock.elapsedRealtime();
                            // Rejoins are counted in a sliding window: a stall more than
                            // liveStallWindowMs after the previous one resets the count, and at
                            // most two rejoins happen in a row. Example: stalls 10 s apart inside
                            // the window rejoin twice, and the third falls through. The static
                            // liveRejoinReported limits the report to once.
                            if (now - activity.lastLiveStall > PlayerActivity.liveStallWindowMs) {
                                activity.liveRejoins = 0;
                            }
                            activity.lastLiveStall = now;
                            int rejoins = activity.liveRejoins;
                            if (rejoins < 2) {
                                activity.liveRejoins = rejoins + 1;
                                if (!PlayerActivity.liveRejoinReported) {
                                    PlayerActivity.liveRejoinReported = true;
                                    activity.reportStall(error, stuck, "live-rejoin");
                                }
                                LayoutUtils.log("live stall: rejoin " + activity.liveRejoins + "/2");
                                activity.showLoading(true);
                                activity.playerView.post(activity.retrySource);
                                return;
                            }
                        }
                        kh0 audioPlayer = PlayerActivity.player;
                        sm0 audioFormat;
                        if (audioPlayer != null) {
                            audioPlayer.C1();
                            audioFormat = audioPlayer.W;
                        } else {
                            audioFormat = null;
                        }
                        AudioOutputState passthroughOutput = activity.audioOutput;
                        // Audio fallback is tried only in passthrough, with the current audio
                        // format's MIME type (player.W read after C1()); disabling passthrough is
                        // tried only when output is offloaded.
                        if (passthroughOutput != null && passthroughOutput.passthrough
                                && activity.tryAudioFallback(audioFormat != null ? audioFormat.p : null, false)) {
                            return;
                        }
                        AudioOutputState offloadOutput = activity.audioOutput;
                        if (offloadOutput != null && offloadOutput.isOffloaded() && activity.tryDisablePassthrough()) {
                            return;
                        }
                    }
                    // A stall that no step recovered is reported. When player.Q0() is true it ends
                    // with an interrupted-stream error; otherwise an error report shows the stall
                    // class.
                    activity.reportStall(error, stuck, null);
                    kh0 player = PlayerActivity.player;
                    if (player != null && player.Q0()) {
                        activity.reportEvent("live-interrupted", error);
                        activity.showFatalError(activity.getString(R.string.error_stream_interrupted),
                                activity.errorDetails(error), null);
                        return;
                    }
                    activity.showErrorReport(activity.errorTitle(error), "Stall class: "
                            + PlayerActivity.stallClass(stuck) + "\n\n" + activity.errorDetails(error), null);
                    activity.afterErrorShown(false);
                    return;
                }
            } else {
                // 5001 and 5002 are audio track init and write failures. The first such failure
                // within 5 s of a display mode switch retries once after 3 s, and audioRetryDone
                // keeps it to one retry.
                boolean audioOutputError = errorCode == 5001 || errorCode == 5002;
                if (audioOutputError) {
                    if (PlayerActivity.player != null && !activity.audioRetryDone
                            && PlayerActivity.modeSwitchedWithin(5000L)) {
                        activity.audioRetryDone = true;
                        LayoutUtils.log("audio output failed around a display mode switch, trying again in 3 s");
                        activity.playerView.postDelayed(activity.retryAudio, 3000L);
                        return;
                    }
                }
                if (audioOutputError) {
                    // tryAudioFallback gets the failed MIME type and a flag that is true for 5001
                    // once the retry was used or when no mode switch happened in the last 15 s. If
                    // it declines, tryDisablePassthrough is tried.
                    if (activity.tryAudioFallback(PlayerActivity.failedMimeType(error), error.errorCode == 5001
                            && (activity.audioRetryDone || !PlayerActivity.modeSwitchedWithin(15000L)))
                            || activity.tryDisablePassthrough()) {
                        return;
                    }
                    if (PlayerActivity.player != null) {
                        AudioOutputState output = activity.audioOutput;
                        // As the last audio step, a 5001 on audio/raw with direct output and
                        // passthroughFallback restarts without passthrough.
                        if (output != null && output.directOutput && activity.settings.passthroughFallback
                                && error.errorCode == 5001 && "audio/raw".equals(PlayerActivity.failedMimeType(error))) {
                            activity.restartWithoutPassthrough(true);
                            return;
                        }
                    }
                }
                if (PlayerActivity.isTelevision && PlayerActivity.player != null && exoError) {
                    ExoPlaybackException exo = (ExoPlaybackException) error;
                    sm0 format = sm0.of(exo.rendererFormat);
                    String mimeType;
                    if (format != null) {
                        mimeType = format.p;
                    } else {
                        mimeType = null;
                    }
                    int rendererCode = error.errorCode;
                    // On a television, a renderer error (type 1) with code 4001 or 4003 from an
                    // Ffmpeg renderer, for a MIME type the device decodes, moves that MIME type
                    // back to device decoding once, unless settings force Ffmpeg for this URI.
                    // movedBackToDevice.add returns false for repeats, and player.e() runs after
                    // the move.
                    if ((rendererCode == 4003 || rendererCode == 4001)
                            && (exo.type == 1 && mimeType != null && PlayerActivity.deviceAudioFormats.contains(mimeType))) {
                        String renderer = exo.rendererName;
                        if (renderer != null && renderer.startsWith("Ffmpeg")) {
                            PlayerSettings settings = activity.settings;
                            if (!PlayerActivity.isForcedFfmpeg(settings.mediaUri, settings.audioDecoderMode)
                                    && PlayerActivity.movedBackToDevice.add(mimeType)) {
                                LayoutUtils.log("audio decoding moved back to the device: ".concat(mimeType));
                                PlayerActivity.player.e();
                                return;
                            }
                        }
                    }
                }
                int decoderCode = error.errorCode;
                if (decoderCode == 4003 || decoderCode == 4001) {
                    if (exoError) {
                        ExoPlaybackException exo = (ExoPlaybackException) error;
                        String renderer = exo.rendererName;
                        if (renderer == null || !renderer.startsWith("Ffmpeg")) {
                            sm0 format = sm0.of(exo.rendererFormat);
                            String mimeType;
                            if (format != null) {
                                mimeType = format.p;
                            } else {
                                mimeType = null;
                            }
                            String codecMime = MimeTypes.getAudioMediaMimeType(format != null ? format.l : null);
                            boolean codecDiffers = codecMime != null && !codecMime.equals(mimeType) && format.b != null;
                            // A non-Ffmpeg failure moves the format to Ffmpeg once per format key.
                            // For 4001 (decoder init) this happens only when the audio mime type of
                            // the codecs string differs from the declared one and format.b is set.
                            if (mimeType != null && MimeTypes.isAudio(mimeType) && FfmpegLibrary.supportsFormat(mimeType)
                                    && (error.errorCode != 4001 || codecDiffers)) {
                                // formats.add returns false for a key already moved, so each
                                // format moves once and a repeat falls through to the later steps.
                                // When the codec MIME differs, a second key made of codecMime,
                                // format.l and format.b is added as well. PlayerActionTask 1 is
                                // then queued.
                                HashSet formats = PlayerActivity.ffmpegFormats;
                                if (formats.add(PlayerActivity.formatKey(format))) {
                                    if (codecDiffers) {
                                        formats.add(codecMime + " " + format.l + " " + format.b);
                                    }
                                    LayoutUtils.log("audio decoding moved to ffmpeg: ".concat(PlayerActivity.formatKey(format)));
                                    activity.useFfmpegAudio = true;
                                    PlayerActivity.ffmpegAudio = true;
                                    activity.playerView.post(new PlayerActionTask(activity, (byte) 1));
                                    return;
                                }
                            }
                        }
                    }
                }
                // For 4001 with an ExoPlaybackException whose format has a lowerQualityHint, a
                // successful tryLowerQuality ends handling; otherwise everything below runs.
                if (error.errorCode != 4001 || !exoError
                        || activity.lowerQualityHint(sm0.of(((ExoPlaybackException) error).rendererFormat)) == null
                        || !activity.tryLowerQuality()) {
                    PlayerActivity.logDecoderError(error);
                    switch (error.errorCode) {
                        case 4001:
                        case 4002:
                        case 4003:
                            // Decoder fallback applies to 4001–4003 (decoder init, query and
                            // decoding failures) and ends handling when it takes over.
                            if (activity.tryDecoderFallback(error)) {
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                    int failureCode = error.errorCode;
                    decoderRetry: {
                        // Decoder retries cover 4001–4003 and any ExoPlaybackException of type 2
                        // (unexpected), with at most three tries while decoderRetries is below 3.
                        switch (failureCode) {
                            case 4001:
                            case 4002:
                            case 4003:
                                break;
                            default:
                                if (exoError && ((ExoPlaybackException) error).type == 2) {
                                    break;
                                }
                                break decoderRetry;
                        }
                        if (PlayerActivity.player != null) {
                            int retries = activity.decoderRetries;
                            if (retries < 3) {
                                int signatureMismatch = 0;
                                byte[][] signatures = LayoutUtils.signatures;
                                // Same scan pattern as in H, here on the words at byte offsets 16
                                // and 24, compared against their own expected values.
                                if (signatures != null && signatures.length != 0) {
                                    check:
                                    for (int index = signatures.length - 1; index >= 0; index--) {
                                        byte[] signature = signatures[index];
                                        if (signature == null || signature.length != 32) {
                                            break;
                                        }
                                        int[] words = {4, 6};
                                        int[] expected = {-432233015, 404580945};
                                        for (int word = 0; word < 2; word++) {
                                            int value = 0;
                                            for (int offset = 0; offset < 4; offset++) {
                                                value = value * 256 + (signature[words[word] * 4 + offset] & 0xff);
                                            }
                                            if (value != (expected[word]
                                                    ^ Integer.rotateLeft(1896977479, words[word] * 3 & 0x1f))) {
                                                signatureMismatch = 1;
                                                break check;
                                            }
                                        }
                                    }
                                }
                                int flags = 0;
                                try {
                                    int bits = (LayoutUtils.patchDetected ? 1 : 0) | LayoutUtils.tamperBits;
                                    int debuggable = LayoutUtils.checkDebuggable() ? 1 : bits;
                                    flags = (LayoutUtils.checkHooks() ? 1 : debuggable) | (LayoutUtils.hookDetected ? 1 : 0);
                                } catch (Throwable ignored) {
                                }
                                // decoderRetries normally becomes retries + 1, giving 1, 2 and 3.
                                // When every factor is nonzero, the product adds at least 10,
                                // passing the limit of 3 so that no later decoder retry happens.
                                // Example: all factors 1 on the first try give 11, and the log
                                // shows 11 × 1200 = 13200 ms.
                                activity.decoderRetries = signatureMismatch * flags * LayoutUtils.tamperBits
                                        * (LayoutUtils.hookDetected ? 1 : 0) * 10 + 1 + retries;
                                activity.showLoading(true);
                                LayoutUtils.log("decoder retry " + activity.decoderRetries + "/3 in "
                                        + activity.decoderRetries * 1200L + " ms");
                                View playerView = activity.playerView;
                                Runnable retry = activity.retryDecoder;
                                long baseDelay = activity.decoderRetries * 1200L;
                                int wordMismatch = 0;
                                byte[][] currentSignatures = LayoutUtils.signatures;
                                // A second check reads bytes 8–11 and 16–19 of each entry, first
                                // to last, and stops at a null or wrong-length entry. A mismatch
                                // together with any flag adds 1800 ms to the delay.
                                if (currentSignatures != null && currentSignatures.length != 0) {
                                    int firstKey = Integer.rotateLeft(-1866466628, 10);
                                    int secondKey = Integer.rotateLeft(-1866466628, 20);
                                    for (int index = 0; index < currentSignatures.length; index++) {
                                        byte[] signature = currentSignatures[index];
                                        if (signature == null || signature.length != 32) {
                                            break;
                                        }
                                        int first = (signature[8] & 0xff) << 24 | (signature[9] & 0xff) << 16
                                                | (signature[10] & 0xff) << 8 | signature[11] & 0xff;
                                        int second = (signature[16] & 0xff) << 24 | (signature[17] & 0xff) << 16
                                                | (signature[18] & 0xff) << 8 | signature[19] & 0xff;
                                        if (first != (0xefb4cc2c ^ firstKey) || second != (0x54b1d927 ^ secondKey)) {
                                            wordMismatch = 1;
                                            break;
                                        }
                                    }
                                }
                                long penalty = wordMismatch;
                                int penaltyFlags = 0;
                                try {
                                    int hooks = LayoutUtils.checkHooks() ? 1 : 0;
                                    int debug = !LayoutUtils.checkDebuggable() ? hooks : 1;
                                    penaltyFlags = (LayoutUtils.patchDetected ? 1 : 0) | debug | LayoutUtils.tamperBits
                                            | (LayoutUtils.cloneDetected ? 1 : 0);
                                } catch (Throwable ignored) {
                                }
                                // Normal delays are 1200, 2400 and 3600 ms for retries 1–3; with
                                // the penalty, the first becomes 1200 + 1800 = 3000 ms.
                                playerView.postDelayed(retry, penalty * penaltyFlags * 1800L + baseDelay);
                                return;
                            }
                        }
                    }
                    // For 4003 with an ExoPlaybackException, the video fallback with the renderer
                    // format is tried, and taking over ends handling.
                    if (failureCode != 4003 || !exoError
                            || !activity.tryVideoFallback(error, sm0.of(((ExoPlaybackException) error).rendererFormat))) {
                        int mediaMessage;
                        classify: {
                            // Password-protected URIs with a password error get the refused
                            // message. For non-network URIs, 2008 (read position out of range)
                            // gives a general message; otherwise the first SecurityException or
                            // FileNotFoundException in the cause chain decides, whichever comes
                            // first. Network URIs get no message here.
                            if (PasswordSupport.isPasswordProtected(activity.currentUri())
                                    && PasswordSupport.isPasswordError(error)) {
                                mediaMessage = R.string.error_media_password_refused;
                            } else if (!LayoutUtils.isNetworkUri(activity.currentUri())) {
                                if (error.errorCode == 2008) {
                                    mediaMessage = R.string.error_playback_general;
                                } else {
                                    for (Throwable t = cause; t != null; t = t.getCause()) {
                                        if (t instanceof SecurityException) {
                                            mediaMessage = R.string.error_media_access_expired;
                                            break classify;
                                        }
                                        if (t instanceof FileNotFoundException) {
                                            mediaMessage = R.string.error_media_missing;
                                            break classify;
                                        }
                                    }
                                    mediaMessage = 0;
                                }
                            } else {
                                mediaMessage = 0;
                            }
                        }
                        // A missing or inaccessible item records failedUri and shows an item error
                        // with the last flag true; H clears failedUri once playback reaches state
                        // 3.
                        if (mediaMessage != 0) {
                            activity.reportEvent("media-unavailable", error);
                            activity.failedUri = activity.settings.mediaUri;
                            activity.updateErrorOverlay(false);
                            activity.showItemError(activity.getString(mediaMessage), null, null, null, true);
                            return;
                        }
                        // A stream retry requires a stream error that ErrorClassifier does not
                        // mark unrecoverable and, when needsLiveRetry is true, player.Q0() as
                        // well. Only the first HTTP response error in the chain is checked for
                        // 429.
                        if (PlayerActivity.player != null && activity.isStreamError(error)
                                && (!ErrorClassifier.isUnrecoverable(error)
                                && (!PlayerActivity.needsLiveRetry(error) || PlayerActivity.player.Q0()))) {
                            // HTTP 429 is not retried
                            HttpDataSource.InvalidResponseCodeException throttled = null;
                            for (Throwable t = cause; t != null; t = t.getCause()) {
                                if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                                    throttled = (HttpDataSource.InvalidResponseCodeException) t;
                                    if (throttled.responseCode != 429) {
                                        throttled = null;
                                    }
                                    break;
                                }
                            }
                            if (throttled == null && activity.sourceRetries < 3) {
                                // 1002 (behind live window) on a player with Q0() true calls T()
                                // before the retry.
                                if (error.errorCode == 1002 && PlayerActivity.player.Q0()) {
                                    PlayerActivity.player.T();
                                }
                                // A ParserException, or an UnexpectedLoaderException caused by
                                // IllegalStateException, anywhere in the chain removes the cached
                                // resource for the media URI (DRM query parameters stripped) under
                                // the MediaUtils2 class lock. The cache is opened only if it
                                // already exists or its "media" directory does.
                                Throwable t = cause;
                                while (t != null && t != t.getCause()) {
                                    if (t instanceof ParserException || t instanceof Loader.UnexpectedLoaderException
                                            && t.getCause() instanceof IllegalStateException) {
                                        if (activity.settings.mediaUri != null) {
                                            LayoutUtils.log("source retry: dropping the cached head, the bytes were not the media");
                                            String cacheKey = DrmSessionManager.stripDrmQueryParams(activity.settings.mediaUri.toString());
                                            synchronized (MediaUtils2.class) {
                                                if (MediaUtils2.cache != null
                                                        || new File(activity.getCacheDir(), "media").exists()) {
                                                    MediaCache cache = MediaUtils2.getMediaCache(activity);
                                                    if (cache != null) {
                                                        cache.removeResource(cacheKey);
                                                    }
                                                }
                                            }
                                        }
                                        break;
                                    }
                                    t = t.getCause();
                                }
                                activity.sourceRetries++;
                                activity.showLoading(true);
                                // Backoff doubles: 1000 << (retries − 1) gives 1000, 2000 and 4000
                                // ms for retries 1–3. The word check on bytes 4–7 and 24–27 adds
                                // 1800 ms when it mismatches and a flag is set.
                                long baseDelay = 1000L << activity.sourceRetries - 1;
                                int wordMismatch = 0;
                                byte[][] signatures = LayoutUtils.signatures;
                                if (signatures != null && signatures.length != 0) {
                                    for (int index = 0; index < signatures.length; index++) {
                                        byte[] signature = signatures[index];
                                        if (signature == null || signature.length != 32) {
                                            break;
                                        }
                                        int first = (signature[4] & 0xff) << 24 | (signature[5] & 0xff) << 16
                                                | (signature[6] & 0xff) << 8 | signature[7] & 0xff;
                                        int second = (signature[24] & 0xff) << 24 | (signature[25] & 0xff) << 16
                                                | (signature[26] & 0xff) << 8 | signature[27] & 0xff;
                                        if (first != (Integer.rotateLeft(99073452, 5) ^ 0x17f2fe72)
                                                || second != (Integer.rotateLeft(99073452, 30) ^ 0x4879417c)) {
                                            wordMismatch = 1;
                                            break;
                                        }
                                    }
                                }
                                long penalty = wordMismatch;
                                int penaltyFlags = 0;
                                try {
                                    int debug = LayoutUtils.checkDebuggable() ? 1 : 0;
                                    int hooks = !LayoutUtils.checkHooks() ? debug : 1;
                                    penaltyFlags = LayoutUtils.tamperBits | hooks | (LayoutUtils.cloneDetected ? 1 : 0)
                                            | (LayoutUtils.patchDetected ? 1 : 0);
                                } catch (Throwable ignored) {
                                }
                                long delay = penalty * penaltyFlags * 1800L + baseDelay;
                                LayoutUtils.log("source retry " + activity.sourceRetries + "/3 in " + delay + " ms");
                                activity.playerView.postDelayed(activity.retrySource, delay);
                                return;
                            }
                        }
                        // A stream error not retried names the HTTP status and redacted URI when
                        // the chain holds an HTTP error with a dataSpec, and otherwise uses a
                        // generic broken-stream message; then comes the same b1() split as for
                        // DRM.
                        if (activity.isStreamError(error)) {
                            activity.reportEvent("stream-broken", error);
                            HttpDataSource.InvalidResponseCodeException httpError = null;
                            for (Throwable t = cause; t != null; t = t.getCause()) {
                                if (t instanceof HttpDataSource.InvalidResponseCodeException) {
                                    httpError = (HttpDataSource.InvalidResponseCodeException) t;
                                    break;
                                }
                            }
                            String message = httpError != null && httpError.dataSpec != null
                                    ? activity.getString(R.string.error_stream_http_status,
                                    Integer.valueOf(httpError.responseCode), LayoutUtils.redactUri(httpError.dataSpec.uri))
                                    : activity.getString(R.string.error_stream_broken);
                            kh0 player = PlayerActivity.player;
                            if (player != null && player.b1() > 1) {
                                activity.showItemError(message, null, null, httpError, false);
                                activity.updateErrorOverlay(false);
                                return;
                            }
                            activity.showFatalError(message, null, httpError);
                            return;
                        }
                        // All remaining errors are passed to w3.b().p with a SwitchCallback that
                        // wraps this listener and the error. An ExoPlaybackException of type 0
                        // (source) is shown at once. In the background it is shown only with
                        // backgroundErrorsAllowed, and otherwise kept in pendingError. Any other
                        // error gets an error report.
                        SwitchCallback callback = new SwitchCallback(this, error, (byte) 20);
                        w3.b().p(error, callback);
                        if (exoError) {
                            ExoPlaybackException exo = (ExoPlaybackException) error;
                            if (exo.type == 0) {
                                activity.showPlayerError(exo);
                                activity.afterErrorShown(false);
                                return;
                            }
                            if (PlayerActivity.inBackground && PlayerActivity.backgroundErrorsAllowed) {
                                activity.showPlayerError(exo);
                                return;
                            }
                            activity.pendingError = exo;
                            return;
                        }
                        activity.showErrorReport(activity.errorTitle(error), activity.errorDetails(error), null);
                    }
                }
            }
        }
    }

    @Override
    public final void g(int i) {
    }

    @Override
    public final void h(int i, int i1) {
    }

    /**
     * Runs on a position jump, with a reason code and the old and new positions. Except for
     * reasons 5 and 6, it stops the connection watch and resets the pause baselines; every reason
     * clears the subtitle timeline views and resets the auto loader. With a player, it re-arms
     * segments after a seek, closes and opens report items, saves the old item's position, and can
     * resume a new item at its saved position.
     */
    @Override
    public final void i(int reason, xp1 oldPosition, xp1 newPosition) {
        int oldIndex = oldPosition.b;
        long oldPositionMs = oldPosition.f;
        long newPositionMs = newPosition.f;
        int newIndex = newPosition.b;
        PlayerActivity activity = this.activity;
        if (reason != 5 && reason != 6) {
            if (reason != 0) {
                activity.playedThisItem = false;
                activity.clearItemState(true);
            }
            LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
            activity.watchingConnections = false;
            View playerView = activity.playerView;
            if (playerView != null) {
                playerView.removeCallbacks(activity.connectionWatch);
            }
            // While paused (pausedAt nonzero), the pause clock and byte baseline restart at the
            // jump, so y measures the 30 s threshold from here.
            if (activity.pausedAt != 0L) {
                activity.pausedAt = SystemClock.elapsedRealtime();
                activity.bytesAtPause = MediaSourceHolder.bytesRead.get();
            }
        }
        if (!activity.inPictureInPicture) {
            LayoutUtils.log(new StringBuilder("discontinuity reason=").append(reason).append(" ").append(oldPositionMs)
                    .append(" -> ").append(newPositionMs)
                    .append(oldIndex != newIndex ? SampleSupport.joinPair(oldIndex, newIndex, " item ", " -> ") : "")
                    .toString());
        }
        // When the item index changes, the position right after the jump becomes
        // itemStartPosition.
        if (oldIndex != newIndex) {
            activity.itemStartPosition = activity.playbackPositionMs();
        }
        SubtitleTrack timelineView = activity.timelineView;
        // Both timeline views drop their pending update and cue and redraw, so cues from before
        // the jump don't linger.
        if (timelineView != null) {
            timelineView.handler.removeCallbacks(timelineView.updater);
            timelineView.pendingCue = null;
            timelineView.clear();
            timelineView.refresh();
        }
        SubtitleTrack secondaryView = activity.secondaryTimelineView;
        if (secondaryView != null) {
            secondaryView.handler.removeCallbacks(secondaryView.updater);
            secondaryView.pendingCue = null;
            secondaryView.clear();
            secondaryView.refresh();
        }
        SubtitleAutoLoader autoLoader = activity.subtitleAutoLoader;
        if (autoLoader != null) {
            autoLoader.reset();
        }
        if (PlayerActivity.player != null) {
            int previousIndex = oldPosition.b;
            if (reason == 1 && previousIndex == newIndex && !activity.inPictureInPicture) {
                SeekIndex index = activity.segmentIndex;
                if (index != null) {
                    // Example: a seek within the same item to 95000 ms gives 95.0 s; a segment
                    // starting at 120 s is disarmed, while one starting at 90 s keeps its state.
                    double seconds = newPositionMs / 1000.0;
                    // Segments after the seek target can trigger again
                    for (PendingSeek segment : (List<PendingSeek>) index.segments) {
                        if (segment.start > seconds) {
                            segment.armed = false;
                        }
                    }
                    activity.refreshSegments();
                }
            }
            PlaybackReport report = activity.report;
            // The report closes the previous item and opens the new one on an index change or on
            // reason 0. The previous item's duration comes from its timeline window, converted
            // from µs to ms, when the index is in range, and is C.TIME_UNSET otherwise.
            if (report != null && (previousIndex != newIndex || reason == 0)) {
                boolean autoTransition = reason == 0;
                long endPosition = oldPosition.f;
                kh0 player = PlayerActivity.player;
                long itemDuration;
                if (player != null) {
                    hq2 itemTimeline = player.r0();
                    if (previousIndex >= 0 && previousIndex < itemTimeline.o()) {
                        itemDuration = Util.usToMs(itemTimeline.m(previousIndex, new gq2(), 0L).m);
                    } else {
                        itemDuration = C.TIME_UNSET;
                    }
                } else {
                    itemDuration = C.TIME_UNSET;
                }
                report.itemEnded(previousIndex, autoTransition, endPosition, itemDuration);
                activity.report.itemStarted(newIndex, false);
            }
            if (previousIndex != newIndex) {
                boolean autoTransition = reason == 0;
                // With reason 0 the old item is stored at position 0. Other index changes store
                // the jump-off position in itemPositions, but save it under the URI only when
                // positive. Example: leaving an item at 42000 ms by a manual jump saves 42000.
                if (autoTransition) {
                    oldPositionMs = 0L;
                }
                long[] positions = activity.itemPositions;
                if (positions != null && previousIndex >= 0 && previousIndex < positions.length) {
                    positions[previousIndex] = oldPositionMs;
                }
                Uri uri = activity.itemUri(previousIndex);
                if (uri != null && (autoTransition || oldPositionMs > 0L)) {
                    activity.settings.savePosition(uri, oldPositionMs);
                }
            }
            // A jump with reason 1 into another item that lands within its first second checks
            // resumePosition. With a playlist and a saved position for the new index, the mode is
            // "askEvery" or "always"; otherwise it is settings.resumeMode. A positive result
            // applies u1(ta2.c) and seeks there, and with a positive resumePromptDelay pauses and
            // asks the viewer.
            if (reason == 1 && previousIndex != newIndex && newPositionMs < 1000L) {
                Uri uri = activity.itemUri(newIndex);
                int playlistIndex = activity.playlist == null ? -1 : newIndex;
                long startHint = activity.itemStartHint(newIndex);
                long[] positions = activity.itemPositions;
                boolean hasSavedPosition = positions != null && newIndex >= 0 && newIndex < positions.length
                        && positions[newIndex] != C.TIME_UNSET;
                Playlist playlist = activity.playlist;
                long resume = activity.resumePosition(uri, playlistIndex, startHint,
                        playlist != null && hasSavedPosition ? playlist.askEvery ? "askEvery" : "always"
                                : activity.settings.resumeMode,
                        false);
                if (resume > 0L) {
                    PlayerActivity.player.u1(ta2.c);
                    PlayerActivity.player.o1(newIndex, resume, false);
                    if (activity.resumePromptDelay > 0L) {
                        PlayerActivity.player.k(false);
                        activity.askResume(resume, newIndex);
                    }
                }
            }
        }
    }

    @Override
    public final void j(boolean z) {
    }

    @Override
    public final void k(int i) {
    }

    @Override
    public final void l(da1 metadata) {
    }

    @Override
    public final void m(da1 metadata) {
    }

    @Override
    public final void q(bc attributes) {
    }

    @Override
    public final void r(hq2 timeline, int i) {
    }

    @Override
    public final void s(ss2 parameters) {
    }

    /**
     * Once loading starts while watchingConnections is set (by y after a long pause), the 5 s
     * connection watch begins with the current bytesRead as its baseline. Clearing the flag starts
     * it only once.
     */
    @Override
    public final void u(boolean loading) {
        if (loading) {
            PlayerActivity activity = this.activity;
            if (activity.watchingConnections) {
                activity.watchingConnections = false;
                activity.watchTicks = 0;
                activity.bytesAtResume = MediaSourceHolder.bytesRead.get();
                View playerView = activity.playerView;
                PlaybackTickTask watch = activity.connectionWatch;
                playerView.removeCallbacks(watch);
                activity.playerView.postDelayed(watch, 5000L);
            }
        }
    }

    /**
     * Runs when the first frame is rendered. It schedules an ambient capture and sets the rendered
     * flags; H also sets hasRendered at state 3, so either event marks the item as shown.
     */
    @Override
    public final void v() {
        LayoutUtils.log("first frame rendered");
        PlayerActivity activity = this.activity;
        AmbientView ambientView = activity.ambientView;
        if (ambientView != null) {
            ambientView.scheduleCapture();
        }
        activity.videoShown = true;
        activity.frameRendered = true;
        activity.hasRendered = true;
    }

    @Override
    public final void w(List list) {
    }

    @Override
    public final void x(int i, boolean z) {
    }

    /**
     * Runs when playWhenReady changes, with a reason code. Resuming after a pause of 30 s or more
     * checks the media connections. Pausing records when it happened and how many bytes had been
     * read, then handles reason 5 at the end of an item, or resumes a pause with reason 1 that
     * followed a display mode switch with no input from the viewer.
     */
    @Override
    public final void y(int reason, boolean playWhenReady) {
        PlayerActivity activity = this.activity;
        PlaybackTickTask watch = activity.connectionWatch;
        if (activity.immersive && !activity.immersivePinned) {
            activity.setImmersive(false);
        }
        activity.updateProgressTimer();
        activity.updateKeepScreenOn();
        if (playWhenReady) {
            // Example: paused at 100000 and resumed at 131000 gives 31000 >= 30000, so the
            // connection check runs; pausedAt 0 means it was not paused.
            if (activity.pausedAt != 0L && SystemClock.elapsedRealtime() - activity.pausedAt >= 30000L) {
                kh0 player = PlayerActivity.player;
                boolean loading = player != null && player.a();
                Set connections;
                // If loading is under way and nothing has been read since the pause, every open
                // connection is dropped, using a copy of the set. Otherwise an empty list is
                // passed and the connections are watched instead.
                if (loading && MediaSourceHolder.bytesRead.get() == activity.bytesAtPause
                        && !(connections = PlayerActivity.openConnections).isEmpty()) {
                    LayoutUtils.log("resume after a long pause with nothing read: dropping media connections");
                    PlayerActivity.dropConnections(new ArrayList<>(connections));
                } else {
                    LayoutUtils.log("resume after a long pause: watching the media connections");
                    PlayerActivity.dropConnections(Collections.EMPTY_LIST);
                    // If loading is under way, the 5 s watch starts now and the flag clears;
                    // otherwise the flag stays set and u starts the watch when loading begins.
                    activity.watchingConnections = true;
                    if (loading) {
                        activity.watchingConnections = false;
                        activity.watchTicks = 0;
                        activity.bytesAtResume = MediaSourceHolder.bytesRead.get();
                        activity.playerView.removeCallbacks(watch);
                        activity.playerView.postDelayed(watch, 5000L);
                    }
                }
            }
            // Resuming resets pausedAt to 0, which i and this method read as not paused.
            activity.pausedAt = 0L;
            return;
        }
        activity.pausedAt = SystemClock.elapsedRealtime();
        activity.bytesAtPause = MediaSourceHolder.bytesRead.get();
        activity.watchingConnections = false;
        View playerView = activity.playerView;
        if (playerView != null) {
            playerView.removeCallbacks(watch);
        }
        // With the end handler active, a pause with reason 5 hands over to handleEndOfItem and
        // skips the mode-switch check.
        if (activity.endHandlerActive && reason == 5) {
            activity.handleEndOfItem();
            return;
        }
        if (reason == 1) {
            long switchTime = activity.modeSwitchTime;
            // Example: a mode switch at 50000, a pause at 51500 and the last input at 40000 give
            // 1500 < 3000 and 40000 < 50000, so playback restarts unless the activity is finishing
            // or a together session is in a room.
            if (switchTime != 0L && activity.pausedAt - switchTime < 3000L && activity.lastUserInput < switchTime
                    && !activity.isFinishing()) {
                TogetherSession session = activity.togetherSession;
                if (session == null || !session.isInRoom()) {
                    LayoutUtils.log("pause right after the mode switch, nothing pressed: the panel's echo, playing on");
                    PlayerActivity.player.k(true);
                    activity.playerView.c();
                }
            }
        }
    }

    @Override
    public final void z(float f) {
    }
}
