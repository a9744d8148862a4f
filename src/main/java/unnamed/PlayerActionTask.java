/*
 * Runs one of many player actions on a PlayerActivity, chosen by a byte kind fixed at
 * construction; kinds 0 to 28 have their own branch and any other value runs the default fade-in.
 * The task holds no state beyond those two fields: everything it reads or changes lives on the
 * activity or on PlayerActivity's static fields such as player and the overlay and fullscreen
 * flags. Most branches touch views, which Android allows only on the main thread. Kind 17 instead
 * queries the content resolver and lists folders, then hands its playlist to the activity through
 * runOnUiThread. Several kinds share one body: 0 to 2 refresh, 7 and 11 apply the pending mode,
 * and 8, 10 and 13 dismiss the current dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.media.audiofx.LoudnessEnhancer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.View;

import androidx.media3.common.C;

import com.obnerex.player.LinkedFileUtils;
import com.obnerex.player.PlayerActivity;
import com.justplus.player.R;

import java.util.ArrayList;
import java.util.Arrays;

public final class PlayerActionTask implements Runnable {
    /**
     * Activity every branch acts on; kind 25 only needs it as a plain Activity to reach its
     * window.
     */
    public final PlayerActivity activity;
    /**
     * Selects the branch in run(); it is read once per run, so one instance always repeats the
     * same action.
     */
    public final byte kind;

    /**
     * No range check is made, so an unknown kind is not rejected and simply reaches the default
     * branch.
     */
    public PlayerActionTask(PlayerActivity activity, byte kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Kind 0 is tested before the switch but does exactly what kinds 1 and 2 do:
        // refreshState(true), then refreshControls().
        byte kind = this.kind;
        if (kind == 0) {
            PlayerActivity activity = this.activity;
            final LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
            activity.refreshState(true);
            activity.refreshControls();
            return;
        }
        switch (kind) {
            case 1:
                PlayerActivity activity2 = this.activity;
                final LoudnessEnhancer loudnessEnhancer2 = PlayerActivity.loudnessEnhancer;
                activity2.refreshState(true);
                activity2.refreshControls();
                return;
            case 2:
                PlayerActivity activity3 = this.activity;
                final LoudnessEnhancer loudnessEnhancer3 = PlayerActivity.loudnessEnhancer;
                activity3.refreshState(true);
                activity3.refreshControls();
                return;
            case 3:
                PlayerActivity activity4 = this.activity;
                // Reloads only when a player exists, reloads are not blocked, play-when-ready is
                // on and the playback state equals 2; every condition is read when the task runs,
                // not when it was posted.
                if (PlayerActivity.player != null && !activity4.reloadBlocked && PlayerActivity.player.getPlayWhenReady() && PlayerActivity.player.getPlaybackState() == 2) {
                    PlayerViewModel player = PlayerActivity.player;
                    // checkThread is called on the view model before its mediaSource is read, and
                    // a null mediaSource means nothing is reloaded.
                    player.checkThread();
                    if (player.mediaSource != null) {
                        // Both limits must hold: at least 3000 of buffered duration and the
                        // current time past reloadNotBefore; for example, 2999 buffered skips the
                        // reload even when reloadNotBefore has passed.
                        if (PlayerActivity.player.getBufferedDuration() >= 3000 && PlayerActivity.currentTimeMs() > activity4.reloadNotBefore) {
                            // Reloading at the current position lets playback continue from the
                            // same point.
                            activity4.reloadAt(PlayerActivity.player.getCurrentPosition());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 4:
                PlayerActivity activity5 = this.activity;
                final LoudnessEnhancer loudnessEnhancer5 = PlayerActivity.loudnessEnhancer;
                // Passes 0 as the first inset value and the activity's stored controllerInset as
                // the second.
                activity5.playerView.setControllerInset(0, activity5.controllerInset);
                return;
            case 5:
                PlayerActivity activity6 = this.activity;
                // The state is checked again when this runs, so a delayed post does nothing once
                // the state is no longer 2.
                if (PlayerActivity.player != null && PlayerActivity.player.getPlaybackState() == 2) {
                    activity6.showBuffering();
                    return;
                }
                return;
            case 6:
                PlayerActivity activity7 = this.activity;
                // Hides the controller only while paused (play-when-ready false) and only if
                // hideControllerWhenPaused is set; resuming before this runs keeps the controller
                // on screen.
                if (PlayerActivity.player != null && !PlayerActivity.player.getPlayWhenReady() && PlayerActivity.hideControllerWhenPaused) {
                    activity7.playerView.hideController();
                    return;
                }
                return;
            case 7:
                PlayerActivity activity8 = this.activity;
                final LoudnessEnhancer loudnessEnhancer7 = PlayerActivity.loudnessEnhancer;
                // Applies whatever pendingMode holds at run time; kind 11 does the same.
                activity8.applyMode(activity8.pendingMode);
                return;
            case 8:
                PlayerActivity activity9 = this.activity;
                final LoudnessEnhancer loudnessEnhancer8 = PlayerActivity.loudnessEnhancer;
                // DialogUtils.currentDialog is read when the task runs, so it dismisses the dialog
                // current at that moment; kinds 10 and 13 do the same.
                activity9.dismissDialog(DialogUtils.currentDialog);
                return;
            case 9:
                PlayerActivity activity10 = this.activity;
                final LoudnessEnhancer loudnessEnhancer9 = PlayerActivity.loudnessEnhancer;
                PlayerSettings settings = activity10.settings;
                // Every condition must hold: settings present, overlayMode above 0, the static
                // overlayEnabled flag set, isOverlayBlocked false and overlayHidden false.
                if (settings != null && settings.overlayMode > 0 && PlayerActivity.overlayEnabled && !activity10.isOverlayBlocked() && !activity10.overlayHidden) {
                    PlayerViewModel viewModel = PlayerActivity.player;
                    // A missing player counts like a paused one; while playing, the overlay is
                    // left as it is.
                    if (viewModel == null || !viewModel.isPlaying()) {
                        // Fade the overlay in to its configured opacity
                        activity10.overlayView.animate().cancel();
                        // The running animation is cancelled first and the fade restarts from
                        // alpha 0, so a repeated run does not stack fades.
                        activity10.overlayView.setAlpha(0.0f);
                        // 0 is View.VISIBLE; the view must be visible for the alpha animation to
                        // show.
                        activity10.overlayView.setVisibility(0);
                        // overlayOpacity is divided by 100, so a setting of 60 fades to alpha 0.6
                        // over 800 ms.
                        activity10.overlayView.animate().alpha(activity10.settings.overlayOpacity / 100.0f).setDuration(800L).withEndAction(null);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 10:
                PlayerActivity activity11 = this.activity;
                final LoudnessEnhancer loudnessEnhancer10 = PlayerActivity.loudnessEnhancer;
                activity11.dismissDialog(DialogUtils.currentDialog);
                return;
            case 11:
                PlayerActivity activity12 = this.activity;
                final LoudnessEnhancer loudnessEnhancer11 = PlayerActivity.loudnessEnhancer;
                activity12.applyMode(activity12.pendingMode);
                return;
            case 12:
                // Recreating the activity rebuilds it from scratch.
                this.activity.recreate();
                return;
            case 13:
                PlayerActivity activity13 = this.activity;
                final LoudnessEnhancer loudnessEnhancer13 = PlayerActivity.loudnessEnhancer;
                activity13.dismissDialog(DialogUtils.currentDialog);
                return;
            case 14:
                PlayerActivity activity14 = this.activity;
                final LoudnessEnhancer loudnessEnhancer14 = PlayerActivity.loudnessEnhancer;
                // Shows the translating status text from the subtitle search strings.
                activity14.showStatus(R.string.subtitle_search_translating);
                return;
            case 15:
                PlayerActivity activity15 = this.activity;
                final LoudnessEnhancer loudnessEnhancer15 = PlayerActivity.loudnessEnhancer;
                // 8 is View.GONE, so the overlay is removed from layout, not just made
                // transparent.
                activity15.overlayView.setVisibility(8);
                return;
            case 16:
                PlayerActivity activity16 = this.activity;
                // Builds the join sheet: two fixed entries, then any extras the activity appends
                // through addExtraOptions, shown anchored at menuAnchor.
                ArrayList<MenuItem2> arrayList = new ArrayList<>();
                // The two fixed entries carry PlayerActionRunnable kinds 3 and 4; the sheet itself
                // gets a kind 5 runnable.
                arrayList.add(new MenuItem2(R.drawable.ic_search_24dp, null, activity16.getString(R.string.together_find), null, false, new PlayerActionRunnable(activity16, (byte) 3)));
                arrayList.add(new MenuItem2(R.drawable.ic_link_24dp, null, activity16.getString(R.string.together_enter_code), null, false, new PlayerActionRunnable(activity16, (byte) 4)));
                activity16.addExtraOptions(arrayList);
                DialogUtils.showDefaultOptionsSheet(activity16, activity16.menuAnchor, new PlayerActionRunnable(activity16, (byte) 5), activity16.getString(R.string.together_join), arrayList);
                return;
            case 17:
                PlayerActivity activity17 = this.activity;
                final LoudnessEnhancer loudnessEnhancer17 = PlayerActivity.loudnessEnhancer;
                // Builds the neighbour playlist: items that sort before the current one go to
                // before, and items after it go to after. The current item itself is never added.
                // The playlist reaches the activity through runOnUiThread, but nextFile is
                // assigned on the calling thread.
                PlaylistBuilder playlistBuilder = new PlaylistBuilder((byte) 1);
                // Only content URIs with the media authority take the MediaStore path; a file URI,
                // for example, skips it and leaves the playlist empty for the fallback.
                Uri uri = activity17.settings.mediaUri;
                // First try the other videos of the same MediaStore folder
                if (uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority())) {
                    // -1 means no id; a parse failure leaves it there, and any negative id skips
                    // the folder lookup.
                    long targetId = -1;
                    Uri uri2 = activity17.settings.mediaUri;
                    if (uri2 != null && "content".equals(uri2.getScheme()) && "media".equals(uri2.getAuthority())) {
                        try {
                            targetId = ContentUris.parseId(uri2);
                        } catch (Exception e) {
                            // not a numeric id
                        }
                    }
                    if (targetId >= 0) {
                        Uri contentUri = activity17.settings.mediaUri;
                        String currentFolder = null;
                        try {
                            // Reads the current item's bucket_id (its MediaStore folder); a null
                            // cursor, no row or no column leaves currentFolder null and ends the
                            // MediaStore path.
                            Cursor cursor = activity17.getContentResolver().query(contentUri, new String[]{"bucket_id"}, null, null, null);
                            try {
                                if (cursor != null && cursor.moveToFirst() && cursor.getColumnCount() > 0) {
                                    currentFolder = cursor.getString(0);
                                }
                            } catch (Throwable th) {
                                if (cursor != null) {
                                    try {
                                        cursor.close();
                                    } catch (Throwable th2) {
                                        th.addSuppressed(th2);
                                    }
                                }
                                throw th;
                            }
                            if (cursor != null) {
                                cursor.close();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                            currentFolder = null;
                        }
                        if (currentFolder != null) {
                            ArrayList<Long> folderIds = new ArrayList<>();
                            ArrayList<String> folderNames = new ArrayList<>();
                            boolean listed = false;
                            try {
                                // Lists every video in the same bucket by id and display name;
                                // rows with a null name are skipped for both lists, so index i in
                                // folderIds and folderNames always describes one video.
                                Cursor cursor2 = activity17.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name"}, "bucket_id=?", new String[]{currentFolder}, null);
                                if (cursor2 != null) {
                                    boolean columnsFound;
                                    try {
                                        int idCol = cursor2.getColumnIndex("_id");
                                        int nameCol = cursor2.getColumnIndex("_display_name");
                                        // If either column is missing, no rows are read and listed
                                        // stays false, so the MediaStore path adds nothing.
                                        columnsFound = idCol >= 0 && nameCol >= 0;
                                        if (columnsFound) {
                                            while (cursor2.moveToNext()) {
                                                String displayName = cursor2.getString(nameCol);
                                                if (displayName != null) {
                                                    folderIds.add(Long.valueOf(cursor2.getLong(idCol)));
                                                    folderNames.add(displayName);
                                                }
                                            }
                                        }
                                    } catch (Throwable th3) {
                                        try {
                                            cursor2.close();
                                        } catch (Throwable th4) {
                                            th3.addSuppressed(th4);
                                        }
                                        throw th3;
                                    }
                                    cursor2.close();
                                    // listed is set only after the cursor closes normally; a null
                                    // cursor or a caught exception leaves it false, and the file
                                    // fallback runs instead.
                                    listed = columnsFound;
                                }
                            } catch (Exception e3) {
                                e3.printStackTrace();
                            }
                            if (listed) {
                                // Indices are sorted instead of the lists so each id stays paired
                                // with its name; NameComparator orders them by folderNames.
                                Integer[] sortedIdx = new Integer[folderNames.size()];
                                for (int idx = 0; idx < sortedIdx.length; idx++) {
                                    sortedIdx[idx] = idx;
                                }
                                Arrays.sort(sortedIdx, new NameComparator(folderNames, (byte) 0));
                                boolean foundCur = false;
                                // Example: sorted names a, b, c with the current id at b; a goes
                                // to before, b only sets foundCur, c goes to after.
                                for (int idx = 0; idx < sortedIdx.length; idx++) {
                                    int si = sortedIdx[idx];
                                    long vidId = folderIds.get(si);
                                    if (vidId == targetId) {
                                        foundCur = true;
                                    } else {
                                        // Each neighbour's URI is rebuilt from the external video
                                        // collection and its id, whatever the form of the current
                                        // URI.
                                        Uri vidUri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, vidId);
                                        (foundCur ? playlistBuilder.after : playlistBuilder.before).add(activity17.createPlaylistEntry(vidUri, folderNames.get(si), null));
                                    }
                                }
                                // If the current id was not among the listed videos, every item
                                // would sit in before, so both lists are cleared and the file
                                // fallback runs.
                                if (!foundCur) {
                                    playlistBuilder.before.clear();
                                    playlistBuilder.after.clear();
                                }
                            }
                        }
                    }
                }
                // Otherwise fall back to the files next to the current one
                if (playlistBuilder.isEmpty()) {
                    // Element 0 supplies the current file's name and element 1 the folder whose
                    // tracks are listed; a null array or null name skips the fallback.
                    MediaSource2[] currentSources = activity17.currentFileAndFolder();
                    if (currentSources != null) {
                        String name = currentSources[0].getName();
                        if (name != null) {
                            ArrayList<MediaSource2> items = (ArrayList<MediaSource2>) MediaUtils2.getSortedTracks(currentSources[1]);
                            boolean foundCurrent = false;
                            for (MediaSource2 track : items) {
                                // Tracks are matched to the current file by name only; the match
                                // stores its linked path as currentLinkedUri (null when there is
                                // none) and is not added, and only video tracks join the playlist.
                                if (track.getName().equals(name)) {
                                    String playingPath = LinkedFileUtils.getLinkedPath(track);
                                    activity17.currentLinkedUri = playingPath == null ? null : Uri.parse(playingPath);
                                    foundCurrent = true;
                                } else if (MediaUtils2.isVideoTrack(track)) {
                                    (foundCurrent ? playlistBuilder.after : playlistBuilder.before).add(activity17.createPlaylistEntry(track.getUri(), track.getName(), LinkedFileUtils.getLinkedPath(track)));
                                }
                            }
                            // Without a name match the before and after split has no anchor, so
                            // both lists are discarded.
                            if (!foundCurrent) {
                                playlistBuilder.before.clear();
                                playlistBuilder.after.clear();
                            }
                        }
                    }
                }
                // An interrupted thread publishes nothing. The flag is checked again after
                // findNextMedia returns, so an interrupt during that call also discards its
                // result.
                if (!Thread.currentThread().isInterrupted()) {
                    if (playlistBuilder.isEmpty()) {
                        // Only an empty playlist asks findNextMedia for a URI, and its result is
                        // stored even when null.
                        Uri nextUri = activity17.findNextMedia();
                        if (!Thread.currentThread().isInterrupted()) {
                            activity17.nextFile = nextUri;
                            return;
                        }
                        return;
                    }
                    // A non-empty playlist leaves nextFile untouched.
                    activity17.runOnUiThread(new ActionRunnable(activity17, playlistBuilder, (byte) 10));
                    return;
                }
                return;
            case 18:
                PlayerActivity activity18 = this.activity;
                final LoudnessEnhancer loudnessEnhancer18 = PlayerActivity.loudnessEnhancer;
                // The overlay update runs entirely inside the activity.
                activity18.updateOverlay();
                return;
            case 19:
                PlayerActivity activity19 = this.activity;
                final LoudnessEnhancer loudnessEnhancer19 = PlayerActivity.loudnessEnhancer;
                // Hides the center control with View.GONE.
                activity19.centerControl.setVisibility(8);
                return;
            case 20:
                // Load watchdog: re-arms while data keeps arriving, otherwise stops or holds playback
                PlayerActivity activity20 = this.activity;
                int messageId;
                if (PlayerActivity.player != null) {
                    // Bytes loaded since this check was armed: the global counter minus the mark
                    // saved when the check was last scheduled.
                    long bytes = MediaSourceHolder.bytesLoaded.get() - activity20.loadedBytesMark;
                    // 256 KiB (262144 bytes) or more counts as progress; for example, 300000 new
                    // bytes re-arms at once, while 200000 goes on to the later checks.
                    if (bytes >= 256 * 1024) {
                        LayoutUtils.log("watchdog: +" + bytes + " B, still loading");
                        // Progress resets silentWindows, so only consecutive windows without
                        // progress count toward the limit below.
                        activity20.silentWindows = 0;
                        if (activity20.playerView != null) {
                            // Cancelling first keeps a single watchdog pending, and resetting the
                            // mark makes the next check measure only new bytes; without a
                            // playerView the watchdog is not re-armed at all.
                            activity20.cancelWatchdog();
                            activity20.loadedBytesMark = MediaSourceHolder.bytesLoaded.get();
                            activity20.playerView.postDelayed(activity20.watchdogTask, 30000);
                            return;
                        }
                        return;
                    }
                    // Within 30000 ms of rateLimitedAt, measured on elapsedRealtime, the watchdog
                    // just re-arms; the log names HTTP status 429, too many requests.
                    if (SystemClock.elapsedRealtime() < activity20.rateLimitedAt + 30000) {
                        LayoutUtils.log("watchdog: waiting out a 429");
                        activity20.silentWindows = 0;
                        if (activity20.playerView != null) {
                            activity20.cancelWatchdog();
                            activity20.loadedBytesMark = MediaSourceHolder.bytesLoaded.get();
                            activity20.playerView.postDelayed(activity20.watchdogTask, 30000);
                            return;
                        }
                        return;
                    }
                    Uri uri3 = activity20.currentSourceUri();
                    // A loading network source other than smb gets up to three silent windows: the
                    // pre-increment lets counts 1, 2 and 3 pass and the fourth fail, and the
                    // increment runs only when the earlier checks hold, so a source that is not
                    // loading or not on the network goes straight to hold or stop.
                    if (PlayerActivity.player.isLoading() && LayoutUtils.isNetworkUri(uri3) && !"smb".equals(uri3.getScheme()) && ++activity20.silentWindows < 4) {
                        MediaItemRecord currentItem = PlayerActivity.player.getCurrentItem();
                        // withSubtitles is true only with no player error and resolveType of the
                        // current item's primary and secondary tracks returning 4; it decides
                        // which static connection set is copied.
                        boolean withSubtitles = PlayerActivity.player.getPlayerError() == null && currentItem != null && currentItem.tracks != null && Arrays2.resolveType(currentItem.tracks.primary, currentItem.tracks.secondary) == 4;
                        // The set is copied into a new list, so dropConnections gets a snapshot
                        // instead of the live collection.
                        ArrayList shed = new ArrayList<>(withSubtitles ? PlayerActivity.primaryConnections : PlayerActivity.secondaryConnections);
                        String str2 = "";
                        LayoutUtils.log("watchdog: +" + bytes + " B, loader connected, silent window " + activity20.silentWindows + "/4" + (shed.isEmpty() ? str2 : ", dropping " + shed.size() + " media connections"));
                        if (!shed.isEmpty()) {
                            PlayerActivity.dropConnections(shed);
                        }
                        if (activity20.playerView != null) {
                            activity20.cancelWatchdog();
                            activity20.loadedBytesMark = MediaSourceHolder.bytesLoaded.get();
                            activity20.playerView.postDelayed(activity20.watchdogTask, 30000);
                            return;
                        }
                        return;
                    }
                    // On a television, once itemStartPosition is set, playback is not stopped: the
                    // stall is reported, loading is hidden, the notice is kept in stallNotice and
                    // the watchdog is not re-armed.
                    if (PlayerActivity.isTelevision && activity20.itemStartPosition != C.TIME_UNSET) {
                        LayoutUtils.log("watchdog: +" + bytes + " B, loading=" + PlayerActivity.player.isLoading() + ", TV box, holding the decoder");
                        activity20.reportEvent("load-stalled-held", null);
                        activity20.showLoading(false);
                        activity20.stallNotice = activity20.showItemError(activity20.getString(R.string.error_playback_stalled), null, null, null, false);
                        return;
                    }
                    LayoutUtils.log("watchdog: +" + bytes + " B, loading=" + PlayerActivity.player.isLoading() + ", stopping");
                    // Otherwise the player is stopped, the timeout is reported and playback is
                    // marked inactive before the error is shown.
                    PlayerActivity.player.stop();
                    activity20.reportEvent("load-timeout", null);
                    activity20.setPlaybackActive(false);
                    activity20.showLoading(false);
                    // An unset itemStartPosition shows the timeout message; once it is set, the
                    // stalled message is shown instead.
                    if (activity20.itemStartPosition == C.TIME_UNSET) {
                        messageId = R.string.error_playback_timeout;
                    } else {
                        messageId = R.string.error_playback_stalled;
                    }
                    activity20.showItemError(activity20.getString(messageId), null, null, null, true);
                    return;
                }
                return;
            case 21:
                PlayerActivity activity21 = this.activity;
                final LoudnessEnhancer loudnessEnhancer21 = PlayerActivity.loudnessEnhancer;
                // The layout is refreshed before focus is restored, and the rest runs only when
                // centerControl exists.
                activity21.refreshLayout();
                if (activity21.centerControl != null) {
                    boolean controllerVisible = activity21.playerView.controllerVisible;
                    boolean controllersVisibleFromBack = activity21.restoreFocus;
                    // With the controller visible, focus goes to controllerFocusView only if
                    // restoreFocus is set, and restoreFocus stays set; otherwise the center
                    // control may take focus and restoreFocus is cleared.
                    if (controllerVisible) {
                        if (controllersVisibleFromBack) {
                            activity21.controllerFocusView.requestFocus();
                            return;
                        }
                        return;
                    }
                    // The center control takes focus only when restoreFocus is set, the controller
                    // is not locked and canFocusCenterControl allows it.
                    if (controllersVisibleFromBack && !activity21.controllerLocked && activity21.canFocusCenterControl()) {
                        activity21.centerControl.requestFocus();
                    }
                    activity21.restoreFocus = false;
                    return;
                }
                return;
            case 22:
                PlayerActivity activity22 = this.activity;
                final LoudnessEnhancer loudnessEnhancer22 = PlayerActivity.loudnessEnhancer;
                // Shows the player controller directly, with no state checks.
                activity22.playerView.showController();
                return;
            case 23:
                PlayerActivity activity23 = this.activity;
                final LoudnessEnhancer loudnessEnhancer23 = PlayerActivity.loudnessEnhancer;
                View view = activity23.playerView;
                if (view != null) {
                    // Cancels a pending hideTask without posting a new one; with no playerView
                    // there is nothing to cancel.
                    view.removeCallbacks(activity23.hideTask);
                    return;
                }
                return;
            case 24:
                PlayerActivity activity24 = this.activity;
                final LoudnessEnhancer loudnessEnhancer24 = PlayerActivity.loudnessEnhancer;
                final PlayerActionTask2 hideTask = activity24.hideTask;
                View view2 = activity24.playerView;
                if (view2 != null) {
                    // Removing before posting keeps only one hide pending and restarts the 1400 ms
                    // delay from now.
                    view2.removeCallbacks(hideTask);
                    activity24.playerView.postDelayed(hideTask, 1400);
                    return;
                }
                return;
            case 25:
                Activity activity25 = this.activity;
                final LoudnessEnhancer loudnessEnhancer25 = PlayerActivity.loudnessEnhancer;
                // 128 is WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON; clearing it lets the
                // screen turn off again.
                activity25.getWindow().clearFlags(128);
                return;
            case 26:
                PlayerActivity activity26 = this.activity;
                final LoudnessEnhancer loudnessEnhancer26 = PlayerActivity.loudnessEnhancer;
                // Applies whatever settings the activity has pending at run time.
                activity26.applyPendingSettings();
                return;
            case 27:
                PlayerActivity activity27 = this.activity;
                final LoudnessEnhancer loudnessEnhancer27 = PlayerActivity.loudnessEnhancer;
                // Resumes the session through the activity.
                activity27.resumeSession();
                return;
            case 28:
                PlayerActivity activity28 = this.activity;
                final LoudnessEnhancer loudnessEnhancer28 = PlayerActivity.loudnessEnhancer;
                PlayerView2 playerView = activity28.playerView;
                // Outside fullscreen mode the bars are applied with false; in fullscreen they are
                // applied with true unless layoutLocked is set, and then nothing changes; a null
                // playerView also skips both.
                if (playerView != null && !PlayerActivity.fullscreenMode) {
                    LayoutUtils.applySystemBars(activity28, playerView, false);
                    return;
                } else if (playerView != null && !activity28.layoutLocked) {
                    LayoutUtils.applySystemBars(activity28, playerView, true);
                    return;
                } else {
                    return;
                }
            default:
                PlayerActivity playerActivity = this.activity;
                LoudnessEnhancer loudnessEnhancer = PlayerActivity.loudnessEnhancer;
                // Fades the center control to full opacity over 100 ms; every kind not matched
                // above lands here.
                playerActivity.centerControl.animate().alpha(1.0f).setDuration(100L).start();
                return;
        }
    }
}
