/*
 * Runs one of many small deferred jobs chosen by the kind byte, carrying up to three untyped
 * payload slots that run() casts to whatever its case expects. Callers hand instances to threads,
 * handlers or views. The cases cover player dialogs and playlists, watch-together message handling
 * that holds, seeks and resyncs playback, update installation, future chaining and error-reporting
 * helpers. Some cases chain: kind 3 starts a daemon thread running kind 5, which posts a UiTask
 * back to the UI thread, and kind 12 reposts repeat[0] while a button stays pressed.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obnerex.player.PlayerActivity;
import com.obnerex.player.SettingsActivity;
import com.google.android.material.button.MaterialButton;
import com.justplus.player.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class DispatchTask implements Runnable {
    /**
     * Selects which task {@link #run()} performs.
     */
    public final byte kind;
    /**
     * Payload slots whose types depend on kind; a payload that does not match its kind fails with
     * ClassCastException when run() casts it.
     */
    public final Object f1;
    public final Object f2;
    public final Object f3;

    /**
     * General form: the caller must pick a kind whose case in run() matches the three payload
     * types.
     */
    public DispatchTask(Object f1, Object f2, Object f3, byte kind) {
        this.kind = kind;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
    }

    /**
     * Shortcut for kind 10; first goes into f3 and second into f2, and case 10 passes f3 before
     * f2, so updateText receives (view, first, second) in the order given here.
     */
    public DispatchTask(TextView view, CharSequence first, CharSequence second) {
        this.kind = 10;
        this.f1 = view;
        this.f3 = first;
        this.f2 = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PlayerActivity activity = (PlayerActivity) f1;
                Dialog dialog = (Dialog) f2;
                CharSequence text = (CharSequence) f3;
                // The dialog is cancelled before the input is applied, so applyDialogInput runs
                // with the dialog already closed.
                dialog.cancel();
                activity.applyDialogInput(text);
                break;
            }
            case 1: {
                PlayerActivity activity = (PlayerActivity) f1;
                EditText codeInput = (EditText) f2;
                EditText nameInput = (EditText) f3;
                // Trimmed and upper-cased with Locale.US so that " ab12 " becomes "AB12" on any
                // device locale before validation.
                String code = codeInput.getText().toString().trim().toUpperCase(Locale.US);
                if (CodeValidator.isValid(code)) {
                    activity.joinTogether(code, nameInput.getText().toString());
                } else {
                    activity.showError(activity.getString(R.string.together_code_invalid), null);
                }
                break;
            }
            case 2: {
                PlayerActivity activity = (PlayerActivity) f1;
                Intent intent = (Intent) f2;
                List entries = (List) f3;
                // Drops the result if the activity is closing, there is no player, or the
                // activity's intent has been replaced since this task was created; the intent is
                // compared by identity.
                if (!activity.isFinishing() && !activity.isDestroyed() && PlayerActivity.player != null
                        && activity.getIntent() == intent) {
                    // A null list stops playback, but only when nothing else is queued.
                    if (entries == null) {
                        if (!activity.hasQueuedMedia()) {
                            PlayerActivity.player.stop();
                        }
                    } else {
                        // Needs at least one entry, since the first entry's URI becomes the new
                        // VIEW intent that is set and handled before the playlist is filled.
                        int size = entries.size();
                        ArrayList items = new ArrayList<>(size);
                        // Each entry holds the media URI and its title.
                        for (String[] entry : (List<String[]>) entries) {
                            items.add(activity.createMediaItem(Uri.parse(entry[0]), entry[1], null));
                        }
                        Uri uri = Uri.parse(((String[]) entries.get(0))[0]);
                        Intent viewIntent = new Intent("android.intent.action.VIEW", uri);
                        activity.setIntent(viewIntent);
                        activity.handleIntent(viewIntent);
                        // The playlist is filled after handleIntent, then playback starts from
                        // index 0 with resumeMode 1.
                        activity.playlist.addAll(items);
                        activity.itemIndex = 0;
                        activity.resumeMode = 1;
                        activity.initializePlayer();
                    }
                }
                break;
            }
            case 3: {
                PlayerActivity activity = (PlayerActivity) f1;
                Dialog dialog = (Dialog) f2;
                TitleInfo title = (TitleInfo) f3;
                // The stored dialog reference is cleared before dismissing so the activity no
                // longer points at a closed dialog.
                activity.titleDialog = null;
                dialog.dismiss();
                // Movies play at once with -1 for both numeric arguments; other titles first need
                // their episode list, which is fetched off the UI thread.
                if (title.isMovie) {
                    activity.playTitle(title, -1, -1, null);
                } else {
                    // Kind 5 runs on the new thread and hands this kind-11 PlayerTask on to the
                    // UiTask it posts.
                    PlayerTask callback = new PlayerTask(activity, (byte) 11);
                    DispatchTask task = new DispatchTask(activity, title, callback, (byte) 5);
                    Thread thread = new Thread(task, "TitleEpisodes");
                    // A daemon thread does not keep the process alive if the lookup is still
                    // running.
                    thread.setDaemon(true);
                    thread.start();
                }
                break;
            }
            case 4: {
                PlayerActivity activity = (PlayerActivity) f1;
                String code = (String) f2;
                EditText nameInput = (EditText) f3;
                // Unlike case 1, the code here is passed on without normalising or validation.
                activity.joinTogether(code, nameInput.getText().toString());
                break;
            }
            case 5: {
                PlayerActivity activity = (PlayerActivity) f1;
                TitleInfo title = (TitleInfo) f2;
                String titleId = title.id;
                PlayerTask callback = (PlayerTask) f3;
                String imdbId;
                // A non-numeric id throws NumberFormatException, which is caught here like any
                // lookup failure, logged, and turned into a null IMDb id.
                try {
                    imdbId = ImdbLookup.findId(Long.parseLong(titleId), false);
                } catch (Exception e) {
                    LayoutUtils.log("titles: imdb lookup " + e);
                    imdbId = null;
                }
                // Both ids are written from this worker thread before the UI task is posted.
                activity.titleId = titleId;
                activity.imdbId = imdbId;
                // Episodes found by IMDb id and by title id are merged, then handed with the
                // callback to a kind-12 UiTask on the UI thread.
                List episodes = EpisodeList.merge(EpisodeList.forImdbId(imdbId), EpisodeList.forTitleId(titleId));
                activity.runOnUiThread(new UiTask(activity, title, episodes, callback, (byte) 12));
                break;
            }
            case 6: {
                View view = (View) f1;
                HorizontalScrollView horizontal = (HorizontalScrollView) f2;
                ScrollView vertical = (ScrollView) f3;
                // Focus first, then scroll so the view sits 8 dp from the left edge; for example
                // with a left of 120 px and dp(8) giving 24, scrollTo(96, 0).
                view.requestFocus();
                if (horizontal != null) {
                    horizontal.scrollTo(view.getLeft() - LayoutUtils.dp(8), 0);
                } else if (view.getBottom() > vertical.getHeight()) {
                    vertical.scrollTo(0, view.getTop() - LayoutUtils.dp(8));
                }
                break;
            }
            case 7: {
                DrmSessionProvider listener = (DrmSessionProvider) f1;
                String key = (String) f2;
                List items = (List) f3;
                PlayerActivity activity = listener.activity;
                // The remote list is replaced wholesale and tagged with its key before the UI is
                // updated from it.
                activity.remoteItems.clear();
                activity.remoteItems.addAll(items);
                activity.remoteItemsKey = key;
                activity.updateRemoteItems();
                activity.updateControls(false);
                activity.refreshLayout();
                // When playback is ready the position is saved and the media reloaded at the
                // current position so the new items take effect.
                if (activity.isPlayerReady()) {
                    activity.savePosition();
                    activity.reload(PlayerActivity.player.getPosition(), false, null, false);
                }
                break;
            }
            case 8:
                ((SurfaceBinder) f1).bind((SurfaceView) f2, (SurfaceListener) f3);
                break;
            case 9: {
                OptionHolder holder = (OptionHolder) f1;
                String key = (String) f2;
                OptionItem item = (OptionItem) f3;
                OptionController controller = (OptionController) holder.adapter.controller;
                OptionScreen screen = controller.screen;
                // The selected key is stored even when the item has no value; refresh() runs in
                // both cases.
                controller.selectedKey = key;
                OptionValue value = item.getValue();
                // A non-null value is cached under the item's id and the screen marked changed.
                if (value != null) {
                    ScreenState state = screen.state;
                    int id = item.getId();
                    state.cache.values.put(id, value);
                    screen.changed = true;
                }
                screen.refresh();
                break;
            }
            case 10:
                SettingsActivity.SettingsFragment.updateText((TextView) f1, (CharSequence) f3, (CharSequence) f2);
                break;
            case 11: {
                Runnable[] next = (Runnable[]) f1;
                DrmSessionProvider control = (DrmSessionProvider) f2;
                float[] value = (float[]) f3;
                // next[0] runs before the speed is applied; the arrays act as mutable holders
                // filled in after this task is built.
                next[0].run();
                float amount = value[0];
                PlayerActivity activity = control.activity;
                // The requested speed is kept and applied only while a player exists.
                if (PlayerActivity.player != null) {
                    activity.requestedSpeed = amount;
                    activity.setSpeed(amount);
                }
                break;
            }
            case 12: {
                View button = (MaterialButton) f1;
                Runnable action = (Runnable) f2;
                Runnable[] repeat = (Runnable[]) f3;
                // Repeats the action while the button is held down.
                if (button.isPressed() && button.isEnabled()) {
                    action.run();
                    // repeat[0] is posted again every 80 ms, so the loop stops once the button is
                    // released or disabled.
                    button.postDelayed(repeat[0], 80L);
                }
                break;
            }
            case 13: {
                TogetherSession session = (TogetherSession) f1;
                HashSet pendingReady = session.waitingMembers;
                JSONObject message = (JSONObject) f2;
                String peerId = (String) f3;
                Handler handler = session.handler;
                SessionRunnable holdTimeout = session.timeoutTask;
                TogetherHost listener = session.host;
                // Messages are handled only while the session has a socket; otherwise the message
                // is dropped.
                if (session.socket != null) {
                    String type = message.optString("t");
                    String userId = message.optString("u");
                    String name = message.optString("n");
                    // Each non-empty name is recorded against its user id, so names stay current
                    // for later notices.
                    if (!name.isEmpty()) {
                        session.memberStates.put(userId, name);
                    }
                    // Maps the transport peer id to the sender's user id when both are present.
                    if (!peerId.isEmpty() && !userId.isEmpty()) {
                        session.pendingMap.put(peerId, userId);
                    }
                    // A hello is answered with this client's tag and display name plus the full
                    // session state, whoever owns the session.
                    if ("hello".equals(type)) {
                        MediaSourceHolder connection = session.socket;
                        String selfId = TogetherSession.sessionTag;
                        connection.send(ByteUtil.messageWithName("me", selfId, session.displayName));
                        session.sendSessionState();
                        // The time of each user's hello is stored; the previous value returned by
                        // put decides whether this is a fresh arrival.
                        Long lastHello = (Long) session.pendingMessages.put(userId, SystemClock.elapsedRealtime());
                        // Only the owner reacts, and only when the user has not said hello in the
                        // last 60 s, so a peer reconnecting within a minute does not trigger
                        // another hold.
                        if ((lastHello == null || SystemClock.elapsedRealtime() - lastHello >= 60000L)
                                && session.socket != null && selfId.equals(session.owner)) {
                            if (PlayerActivity.player != null && !PlayerActivity.inBackground) {
                                // The host pauses everyone until the new peer reports ready.
                                if (!session.active) {
                                    session.active = true;
                                    // started2 true marks a hold started by this host, which is
                                    // what lets ready messages below release it.
                                    session.started2 = true;
                                    session.playing = TogetherHost.isPlaying();
                                    session.lastTime = TogetherHost.getPosition();
                                    pendingReady.clear();
                                    session.ready = false;
                                    session.lastPositionMs = -1L;
                                    session.lastPositionTime = SystemClock.elapsedRealtime();
                                    kh0 core = PlayerActivity.player;
                                    if (core != null) {
                                        core.k(false);
                                    }
                                    listener.refresh();
                                }
                                // The sender is waited on unless it is this client itself.
                                if (userId != null && !userId.isEmpty() && !userId.equals(selfId)) {
                                    pendingReady.add(userId);
                                }
                                long holdPosition = session.lastTime;
                                JSONObject hold = ByteUtil.message("hold", selfId);
                                JSONObject holdWithPosition;
                                if (hold != null) {
                                    try {
                                        // The position goes out in seconds: a held position of
                                        // 12345 ms is sent as 12.345.
                                        holdWithPosition = hold.put("p", holdPosition / 1000.0);
                                    } catch (Exception e) {
                                        holdWithPosition = null;
                                    }
                                } else {
                                    holdWithPosition = null;
                                }
                                session.sendMessage(holdWithPosition);
                                // Restarting the 15 s timeout on each new hold extends the wait
                                // from the latest arrival.
                                handler.removeCallbacks(holdTimeout);
                                handler.postDelayed(holdTimeout, 15000L);
                            }
                        }
                    } else if ("hold".equals(type)) {
                        String hostId = session.owner;
                        // Holds are obeyed only from the known owner, or from anyone while no
                        // owner is known.
                        if (hostId == null || userId.equals(hostId)) {
                            long position = ByteUtil.readPosition(message);
                            // A guest hold sets started2 false, so ready messages do not release
                            // it on this side.
                            if (!session.active) {
                                session.active = true;
                                session.started2 = false;
                                session.playing = TogetherHost.isPlaying();
                            }
                            session.lastTime = position;
                            session.ready = false;
                            session.lastPositionMs = -1L;
                            session.lastPositionTime = SystemClock.elapsedRealtime();
                            kh0 core = PlayerActivity.player;
                            if (core != null) {
                                core.k(false);
                            }
                            // Seeks only when more than 1 s off: at local 10000 ms a hold at 10800
                            // is ignored, one at 11500 seeks.
                            if (Math.abs(TogetherHost.getPosition() - position) > 1000L) {
                                TogetherHost.seekTo(position);
                            }
                            listener.refresh();
                            handler.removeCallbacks(holdTimeout);
                            // Guests wait 17 s, two seconds longer than the host's 15 s timeout.
                            handler.postDelayed(holdTimeout, 17000L);
                        }
                    } else if ("ready".equals(type)) {
                        // Only a hold this client started as host is released; each ready removes
                        // the sender and calls sendPlay.
                        if (session.active && session.started2) {
                            pendingReady.remove(userId);
                            session.sendPlay();
                        }
                    } else if ("go".equals(type)) {
                        String hostId = session.owner;
                        if (hostId == null || userId.equals(hostId)) {
                            // A go without a state field counts as playing; any value other than
                            // "playing" counts as paused.
                            boolean playing = !message.has("s") || "playing".equals(message.optString("s"));
                            session.sendSeek(ByteUtil.readPosition(message), playing);
                        }
                    } else if ("jsess".equals(type)) {
                        session.openMedia(message.optJSONObject("ses"));
                    } else if ("state".equals(type)) {
                        // The owner and room name from a state message are adopted only when not
                        // already known; an empty owner string means no owner.
                        if (session.owner == null) {
                            String owner = message.optString("own", "");
                            session.setOwner(owner.isEmpty() ? null : owner);
                        }
                        if (session.roomName.isEmpty()) {
                            session.roomName = message.optString("rn", "");
                        }
                        // When a sync is scheduled, the reported position and play state are
                        // anchored at the current time with the current speed.
                        if (session.syncScheduled) {
                            SyncState sync = session.state;
                            long position = ByteUtil.readPosition(message);
                            boolean playing = "playing".equals(message.optString("s"));
                            long now = sync.anchorTime = SystemClock.elapsedRealtime();
                            sync.setAnchor(position, playing, sync.speed, now);
                        }
                        // Until media has started, the state message's url, title and poster open
                        // it; an empty url is passed as null.
                        if (!session.started) {
                            String url = message.optString("url", null);
                            session.openMedia(TogetherSession.buildMediaJson(url != null && !url.isEmpty() ? url : null,
                                    message.optString("ti", ""), message.optString("po", "")));
                        }
                    } else if ("url".equals(type)) {
                        // URL changes are accepted only from the owner.
                        if (userId != null && userId.equals(session.owner)) {
                            String url = message.optString("url", null);
                            JSONObject info = TogetherSession.buildMediaJson(url != null && !url.isEmpty() ? url : null,
                                    message.optString("ti", ""), null);
                            if (info != null) {
                                String uriString = info.optString("uri", "");
                                PlayerActivity activity = listener.activity;
                                Uri current = activity.currentUri();
                                // Same URI as the one playing: only the ignore deadline is
                                // cleared, keeping sync state; a different URI resets state and
                                // marks media as not started before opening it.
                                if (uriString.equals(current == null ? null : current.toString())) {
                                    session.state.deadline = 0L;
                                } else {
                                    session.resetState(true);
                                    session.started = false;
                                }
                                session.openMedia(info);
                            }
                        }
                    } else if ("host".equals(type)) {
                        session.setOwner(userId);
                        listener.refresh();
                    } else if (!"bye".equals(type) && !"me".equals(type)) {
                        SyncState sync = session.state;
                        long now = SystemClock.elapsedRealtime();
                        Map buffering = sync.bufferingUsers;
                        String eventType = message.optString("t");
                        String senderId = message.optString("u");
                        // 0: nothing to report, 1: paused, 2: resumed, 3: seeked.
                        int action = 0;
                        handle: {
                            // A buf message sets or clears the sender's buffering entry from its v
                            // flag, timestamped now.
                            if ("buf".equals(eventType)) {
                                if (message.optBoolean("v")) {
                                    String senderName = message.optString("n");
                                    buffering.put(senderId, new BufferingInfo(now, senderName));
                                } else {
                                    buffering.remove(senderId);
                                }
                                break handle;
                            }
                            boolean isAction = "act".equals(eventType);
                            if (!isAction && !"sync".equals(eventType)) {
                                break handle;
                            }
                            // The highest sequence number seen is tracked even when the event is
                            // then discarded.
                            long sequence = message.optLong("sq", -1L);
                            if (sequence >= 0L) {
                                sync.maxSequence = Math.max(sync.maxSequence, sequence);
                            }
                            // Remote updates are ignored shortly after a local action.
                            if (now - sync.lastLocalActionTime < 2000L) {
                                break handle;
                            }
                            // Actions are ordered by sequence, ties broken by sender id: after (5,
                            // "b"), (5, "a") is dropped while (5, "c") and (6, "a") are accepted;
                            // actions without sq skip this check.
                            if (isAction) {
                                if (sequence >= 0L) {
                                    long lastSequence = sync.lastActionSequence;
                                    if (sequence < lastSequence
                                            || sequence == lastSequence && senderId.compareTo(sync.lastActor) <= 0) {
                                        break handle;
                                    }
                                    sync.lastActionSequence = sequence;
                                }
                                sync.lastActor = senderId;
                            } else {
                                // Sync reports are ignored by the owner and, otherwise, accepted
                                // only from the last actor, or from the first sender when none is
                                // known yet.
                                if (sync.selfId.equals(sync.ownerId)) {
                                    break handle;
                                }
                                if (sync.lastActor.isEmpty()) {
                                    sync.lastActor = senderId;
                                } else if (!sync.lastActor.equals(senderId)) {
                                    break handle;
                                }
                            }
                            long position = ByteUtil.readPosition(message);
                            // A change of sender resets the stall timer.
                            if (!senderId.equals(sync.lastSender)) {
                                sync.stallStart = 0L;
                            } else if (!isAction && ("playing".equals(message.optString("s"))
                                    && now - sync.lastSenderTime >= 1500L)) {
                                // A sender that advances much less than expected is treated as buffering.
                                float senderSpeed;
                                if (message.has("sp")) {
                                    double reported = message.optDouble("sp", 1.0);
                                    senderSpeed = reported <= 0.0 ? 1.0F : (float) reported;
                                } else {
                                    senderSpeed = sync.speed;
                                }
                                // For example 2000 ms elapsed at speed 1 gives expected 2000; an
                                // advance of 800 (1600 < 2000) counts as a stall, 1200 (2400 ≥
                                // 2000) clears it, and a negative advance also clears it.
                                long advanced = position - sync.lastSenderPosition;
                                float elapsed = now - sync.lastSenderTime;
                                long expected = Math.round(Math.max(0.05F, senderSpeed) * elapsed);
                                if (advanced >= 0L && 2L * advanced < expected) {
                                    if (sync.stallStart == 0L) {
                                        sync.stallStart = now;
                                    }
                                    String senderName = message.optString("n");
                                    long stallStart = sync.stallStart;
                                    // The entry keeps the time the stall was first seen, not the
                                    // time of this message.
                                    buffering.put(senderId, new BufferingInfo(stallStart, senderName));
                                } else {
                                    sync.stallStart = 0L;
                                    buffering.remove(senderId);
                                }
                            }
                            // The sender's last position and time are stored before the near-end
                            // and deadline checks, so the next stall test uses this message even
                            // if it is discarded below.
                            sync.lastSender = senderId;
                            sync.lastSenderPosition = position;
                            sync.lastSenderTime = now;
                            long duration = sync.duration;
                            // Reports within 1 s of a known duration are dropped: with duration
                            // 600000 ms, a position of 599500 is ignored.
                            if (duration > 0L && position >= duration - 1000L) {
                                break handle;
                            }
                            long ignoreUntil = sync.deadline;
                            // Events are dropped until the deadline passes; it is then cleared
                            // once.
                            if (ignoreUntil != 0L) {
                                if (now < ignoreUntil) {
                                    break handle;
                                }
                                sync.deadline = 0L;
                            }
                            // Drift is measured against the old anchor, so it must be computed
                            // before setAnchor replaces it; more than 5 s apart counts as drifted.
                            boolean drifted = sync.anchored && Math.abs(position - sync.positionAt(now)) > 5000L;
                            sync.anchorTime = now;
                            boolean playing = "playing".equals(message.optString("s"));
                            float newSpeed;
                            if (message.has("sp")) {
                                double reported = message.optDouble("sp", 1.0);
                                newSpeed = reported <= 0.0 ? 1.0F : (float) reported;
                            } else {
                                newSpeed = sync.speed;
                            }
                            sync.setAnchor(position, playing, newSpeed, now);
                            // After anchoring with the reported speed, the speed field is set back
                            // to baseSpeed.
                            sync.speed = sync.baseSpeed;
                            if (isAction) {
                                switch (message.optString("v")) {
                                    case "paused":
                                        action = 1;
                                        break;
                                    case "seeked":
                                        action = 3;
                                        break;
                                    case "resumed":
                                        action = 2;
                                        break;
                                    default:
                                        action = 0;
                                        break;
                                }
                            }
                            // A drifted sync report, or an action with an unknown verb, is
                            // reported as a seek.
                            if (action == 0 && drifted) {
                                action = 3;
                            }
                        }
                        // The listener is told only about pauses, resumes and seeks, with the
                        // sender's name.
                        if (action != 0) {
                            listener.onRemoteAction(action, message.optString("n"));
                        }
                    }
                }
                break;
            }
            case 14: {
                Activity activity = (Activity) f1;
                DialogHolder dialog = (DialogHolder) f2;
                File file = (File) f3;
                // The dialog is dismissed only while the activity is still alive.
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (file != null) {
                    // With UpdateManager.activeCount at zero the file is kept in pendingFile
                    // rather than installed; otherwise it is installed and a PlayerActivity
                    // flagged with finishAfterUpdate is closed.
                    if (UpdateManager.activeCount > 0) {
                        UpdateManager.install(activity, file);
                        if (activity instanceof PlayerActivity && ((PlayerActivity) activity).finishAfterUpdate) {
                            activity.finish();
                        }
                    } else {
                        UpdateManager.pendingFile = file;
                    }
                } else {
                    // A null file means the download failed, so a notice is shown instead.
                    ByteUtil.showNotice(activity, R.string.update_download_failed, true, R.drawable.ic_update_24dp);
                }
                break;
            }
            case 15: {
                SourceFuture source = (SourceFuture) f1;
                BaseFuture future = (TransformFuture) f2;
                ResultFunction function = (ResultFunction) f3;
                Object result;
                try {
                    // Cancellation of the source cancels the target without interrupting; an
                    // ExecutionException fails it with the underlying cause, or with the exception
                    // itself when there is none.
                    result = FutureUtils.getDone(source);
                } catch (CancellationException e) {
                    future.cancel(false);
                    return;
                } catch (ExecutionException e) {
                    Throwable cause = e.getCause();
                    future.fail(cause != null ? cause : e);
                    return;
                } catch (RuntimeException | Error e) {
                    future.fail(e);
                    return;
                }
                // Any throwable from the function, including an Error, fails the target rather
                // than escaping the executing thread.
                try {
                    future.complete(function.apply(result));
                } catch (Throwable e) {
                    future.fail(e);
                }
                break;
            }
            case 16: {
                BaseFuture future = (TransformFuture) f1;
                StartTask task = (StartTask) f2;
                DependentFuture dependency = (DependentFuture) f3;
                try {
                    // The start task is skipped when the target is already cancelled; if it
                    // throws, the target fails and the dependency is not attached.
                    if (!(future.state instanceof CancelledState)) {
                        task.run();
                        future.completeWith(dependency);
                    }
                } catch (Throwable e) {
                    future.fail(e);
                }
                break;
            }
            case 17: {
                PlayerWrapper bridge = (PlayerWrapper) f1;
                VideoFrameListener frameListener = (VideoFrameListener) f2;
                FormatInfo format = (FormatInfo) f3;
                PlayerHandle api = bridge.handle;
                // The frame listener is set on the player first, then an event with id 1017
                // carrying it and the format goes out for the current session.
                Player core = ((EventListener) api).player;
                core.videoFrameListener = frameListener;
                PlaybackComponents analytics = core.components;
                PlaybackSession eventTime = analytics.currentSession();
                analytics.sendEvent(eventTime, 1017, new FrameListenerEvent(eventTime, frameListener, format));
                break;
            }
            case 18:
                // Forwards the window and view to the static method b of the recorder class.
                io.sentry.android.replay.v.b((io.sentry.android.replay.v) f1, (Window) f2, (View) f3);
                break;
            case 19: {
                io.sentry.android.replay.v recorder = (io.sentry.android.replay.v) f1;
                io.sentry.android.replay.viewhierarchy.f root = (io.sentry.android.replay.viewhierarchy.f) f2;
                ArrayList masks = new ArrayList<>();
                Bitmap bitmap = recorder.t;
                // Drawing goes onto a canvas wrapping the recorder's bitmap, transformed by the
                // matrix from its lazily held value; the mask list starts empty for each run.
                Canvas canvas = new Canvas(bitmap);
                canvas.setMatrix((Matrix) recorder.v.getValue());
                root.a(new io.sentry.android.replay.t(recorder, masks, canvas));
                recorder.m.getReplayController();
                recorder.p.A(bitmap);
                recorder.y.set(true);
                recorder.w.set(false);
                break;
            }
            case 20: {
                Runnable task = (Runnable) f1;
                io.sentry.SentryOptions options = (io.sentry.SentryOptions) f2;
                String taskName = (String) f3;
                // Any throwable from the task is logged at ERROR with the task name and not
                // rethrown.
                try {
                    task.run();
                } catch (Throwable e) {
                    options.getLogger().log(io.sentry.SentryLevel.ERROR, "Failed to execute task ".concat(taskName), e);
                }
                break;
            }
            // Handles every kind not listed above; when no trace object is given, one is built
            // from the scope's ids with "default" and t set to "auto", and either one goes to d
            // under the name trace.json.
            default: {
                io.sentry.cache.g observer = (io.sentry.cache.g) f1;
                io.sentry.x5 trace = (io.sentry.x5) f2;
                io.sentry.n3 scope = (io.sentry.n3) f3;
                if (trace == null) {
                    io.sentry.l propagation = scope.s;
                    io.sentry.protocol.t traceId = (io.sentry.protocol.t) propagation.b;
                    io.sentry.z5 spanId = (io.sentry.z5) propagation.c;
                    io.sentry.x5 created = new io.sentry.x5(traceId, spanId, "default", null);
                    created.t = "auto";
                    observer.d(created, "trace.json");
                } else {
                    observer.d(trace, "trace.json");
                }
                break;
            }
        }
    }
}
