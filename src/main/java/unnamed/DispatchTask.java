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
    public final Object f1;
    public final Object f2;
    public final Object f3;

    public DispatchTask(Object f1, Object f2, Object f3, byte kind) {
        this.kind = kind;
        this.f1 = f1;
        this.f2 = f2;
        this.f3 = f3;
    }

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
                dialog.cancel();
                activity.applyDialogInput(text);
                break;
            }
            case 1: {
                PlayerActivity activity = (PlayerActivity) f1;
                EditText codeInput = (EditText) f2;
                EditText nameInput = (EditText) f3;
                String code = codeInput.getText().toString().trim().toUpperCase(Locale.US);
                if (TogetherCode.isValid(code)) {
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
                if (!activity.isFinishing() && !activity.isDestroyed() && PlayerActivity.player != null
                        && activity.getIntent() == intent) {
                    if (entries == null) {
                        if (!activity.hasQueuedMedia()) {
                            PlayerActivity.player.stop();
                        }
                    } else {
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
                        activity.playlist.addAll(items);
                        activity.playlistIndex = 0;
                        activity.playlistMode = 1;
                        activity.initializePlayer();
                    }
                }
                break;
            }
            case 3: {
                PlayerActivity activity = (PlayerActivity) f1;
                Dialog dialog = (Dialog) f2;
                TitleInfo title = (TitleInfo) f3;
                activity.titleDialog = null;
                dialog.dismiss();
                if (title.isMovie) {
                    activity.playTitle(title, -1, -1, null);
                } else {
                    PlayerTask callback = new PlayerTask(activity, (byte) 11);
                    DispatchTask task = new DispatchTask(activity, title, callback, (byte) 5);
                    Thread thread = new Thread(task, "TitleEpisodes");
                    thread.setDaemon(true);
                    thread.start();
                }
                break;
            }
            case 4: {
                PlayerActivity activity = (PlayerActivity) f1;
                String code = (String) f2;
                EditText nameInput = (EditText) f3;
                activity.joinTogether(code, nameInput.getText().toString());
                break;
            }
            case 5: {
                PlayerActivity activity = (PlayerActivity) f1;
                TitleInfo title = (TitleInfo) f2;
                String titleId = title.id;
                PlayerTask callback = (PlayerTask) f3;
                String imdbId;
                try {
                    imdbId = ImdbLookup.findId(Long.parseLong(titleId), false);
                } catch (Exception e) {
                    Utils.log("titles: imdb lookup " + e);
                    imdbId = null;
                }
                activity.titleId = titleId;
                activity.imdbId = imdbId;
                List episodes = EpisodeList.merge(EpisodeList.forImdbId(imdbId), EpisodeList.forTitleId(titleId));
                activity.runOnUiThread(new UiTask(activity, title, episodes, callback, (byte) 12));
                break;
            }
            case 6: {
                View view = (View) f1;
                HorizontalScrollView horizontal = (HorizontalScrollView) f2;
                ScrollView vertical = (ScrollView) f3;
                view.requestFocus();
                if (horizontal != null) {
                    horizontal.scrollTo(view.getLeft() - Utils.dpToPx(8), 0);
                } else if (view.getBottom() > vertical.getHeight()) {
                    vertical.scrollTo(0, view.getTop() - Utils.dpToPx(8));
                }
                break;
            }
            case 7: {
                SessionListener listener = (SessionListener) f1;
                String key = (String) f2;
                List items = (List) f3;
                PlayerActivity activity = listener.activity;
                activity.remoteItems.clear();
                activity.remoteItems.addAll(items);
                activity.remoteItemsKey = key;
                activity.updateRemoteItems();
                activity.updateControls();
                activity.refreshLayout();
                if (activity.isPlayerReady()) {
                    activity.savePlaybackState();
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
                controller.selectedKey = key;
                OptionValue value = item.getValue();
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
                AdjustmentControl control = (AdjustmentControl) f2;
                float[] value = (float[]) f3;
                next[0].run();
                float amount = value[0];
                PlayerActivity activity = control.activity;
                if (PlayerActivity.player != null) {
                    activity.adjustment.value = amount;
                    activity.applyAdjustment(amount);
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
                    button.postDelayed(repeat[0], 80L);
                }
                break;
            }
            case 13: {
                TogetherSession session = (TogetherSession) f1;
                HashSet pendingReady = session.pendingReady;
                JSONObject message = (JSONObject) f2;
                String peerId = (String) f3;
                Handler handler = session.handler;
                HoldTimeout holdTimeout = session.holdTimeout;
                SessionListener listener = session.listener;
                if (session.connection != null) {
                    String type = message.optString("t");
                    String userId = message.optString("u");
                    String name = message.optString("n");
                    if (!name.isEmpty()) {
                        session.userNames.put(userId, name);
                    }
                    if (!peerId.isEmpty() && !userId.isEmpty()) {
                        session.peerIds.put(peerId, userId);
                    }
                    if ("hello".equals(type)) {
                        SocketConnection connection = session.connection;
                        String selfId = TogetherSession.selfId;
                        connection.send(AppUtils.messageWithName("me", selfId, session.displayName));
                        session.onPeerJoined();
                        Long lastHello = (Long) session.lastHello.put(userId, SystemClock.elapsedRealtime());
                        if ((lastHello == null || SystemClock.elapsedRealtime() - lastHello >= 60000L)
                                && session.connection != null && selfId.equals(session.hostId)) {
                            if (PlayerActivity.player != null && PlayerActivity.isVisible) {
                                // The host pauses everyone until the new peer reports ready.
                                if (!session.holding) {
                                    session.holding = true;
                                    session.holdOwner = true;
                                    session.resumeAfterHold = SessionListener.isPlaying();
                                    session.holdPosition = SessionListener.getPosition();
                                    pendingReady.clear();
                                    session.released = false;
                                    session.goPosition = -1L;
                                    session.holdStartTime = SystemClock.elapsedRealtime();
                                    PlayerCore core = PlayerActivity.player;
                                    if (core != null) {
                                        core.setPlayWhenReady(false);
                                    }
                                    listener.onStateChanged();
                                }
                                if (userId != null && !userId.isEmpty() && !userId.equals(selfId)) {
                                    pendingReady.add(userId);
                                }
                                long holdPosition = session.holdPosition;
                                JSONObject hold = AppUtils.message("hold", selfId);
                                JSONObject holdWithPosition;
                                if (hold != null) {
                                    try {
                                        holdWithPosition = hold.put("p", holdPosition / 1000.0);
                                    } catch (Exception e) {
                                        holdWithPosition = null;
                                    }
                                } else {
                                    holdWithPosition = null;
                                }
                                session.send(holdWithPosition);
                                handler.removeCallbacks(holdTimeout);
                                handler.postDelayed(holdTimeout, 15000L);
                            }
                        }
                    } else if ("hold".equals(type)) {
                        String hostId = session.hostId;
                        if (hostId == null || userId.equals(hostId)) {
                            long position = AppUtils.readPosition(message);
                            if (!session.holding) {
                                session.holding = true;
                                session.holdOwner = false;
                                session.resumeAfterHold = SessionListener.isPlaying();
                            }
                            session.holdPosition = position;
                            session.released = false;
                            session.goPosition = -1L;
                            session.holdStartTime = SystemClock.elapsedRealtime();
                            PlayerCore core = PlayerActivity.player;
                            if (core != null) {
                                core.setPlayWhenReady(false);
                            }
                            if (Math.abs(SessionListener.getPosition() - position) > 1000L) {
                                SessionListener.seekTo(position);
                            }
                            listener.onStateChanged();
                            handler.removeCallbacks(holdTimeout);
                            handler.postDelayed(holdTimeout, 17000L);
                        }
                    } else if ("ready".equals(type)) {
                        if (session.holding && session.holdOwner) {
                            pendingReady.remove(userId);
                            session.checkReady();
                        }
                    } else if ("go".equals(type)) {
                        String hostId = session.hostId;
                        if (hostId == null || userId.equals(hostId)) {
                            boolean playing = !message.has("s") || "playing".equals(message.optString("s"));
                            session.startAt(AppUtils.readPosition(message), playing);
                        }
                    } else if ("jsess".equals(type)) {
                        session.applySession(message.optJSONObject("ses"));
                    } else if ("state".equals(type)) {
                        if (session.hostId == null) {
                            String owner = message.optString("own", "");
                            session.setHost(owner.isEmpty() ? null : owner);
                        }
                        if (session.roomName.isEmpty()) {
                            session.roomName = message.optString("rn", "");
                        }
                        if (session.syncEnabled) {
                            SyncState sync = session.syncState;
                            long position = AppUtils.readPosition(message);
                            boolean playing = "playing".equals(message.optString("s"));
                            long now = sync.lastUpdateTime = SystemClock.elapsedRealtime();
                            sync.update(position, playing, sync.speed, now);
                        }
                        if (!session.mediaLoaded) {
                            String url = message.optString("url", null);
                            session.applySession(TogetherSession.sessionInfo(url != null && !url.isEmpty() ? url : null,
                                    message.optString("ti", ""), message.optString("po", "")));
                        }
                    } else if ("url".equals(type)) {
                        if (userId != null && userId.equals(session.hostId)) {
                            String url = message.optString("url", null);
                            JSONObject info = TogetherSession.sessionInfo(url != null && !url.isEmpty() ? url : null,
                                    message.optString("ti", ""), null);
                            if (info != null) {
                                String uriString = info.optString("uri", "");
                                PlayerActivity activity = listener.activity;
                                Uri current = activity.getCurrentUri();
                                if (uriString.equals(current == null ? null : current.toString())) {
                                    session.syncState.ignoreUntil = 0L;
                                } else {
                                    session.resetPlayback(true);
                                    session.mediaLoaded = false;
                                }
                                session.applySession(info);
                            }
                        }
                    } else if ("host".equals(type)) {
                        session.setHost(userId);
                        listener.onStateChanged();
                    } else if (!"bye".equals(type) && !"me".equals(type)) {
                        SyncState sync = session.syncState;
                        long now = SystemClock.elapsedRealtime();
                        Map buffering = sync.bufferingUsers;
                        String eventType = message.optString("t");
                        String senderId = message.optString("u");
                        // 0: nothing to report, 1: paused, 2: resumed, 3: seeked.
                        int action = 0;
                        handle: {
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
                            long sequence = message.optLong("sq", -1L);
                            if (sequence >= 0L) {
                                sync.maxSequence = Math.max(sync.maxSequence, sequence);
                            }
                            // Remote updates are ignored shortly after a local action.
                            if (now - sync.lastLocalActionTime < 2000L) {
                                break handle;
                            }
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
                                if (sync.selfId.equals(sync.hostId)) {
                                    break handle;
                                }
                                if (sync.lastActor.isEmpty()) {
                                    sync.lastActor = senderId;
                                } else if (!sync.lastActor.equals(senderId)) {
                                    break handle;
                                }
                            }
                            long position = AppUtils.readPosition(message);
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
                                long advanced = position - sync.lastSenderPosition;
                                float elapsed = now - sync.lastSenderTime;
                                long expected = Math.round(Math.max(0.05F, senderSpeed) * elapsed);
                                if (advanced >= 0L && 2L * advanced < expected) {
                                    if (sync.stallStart == 0L) {
                                        sync.stallStart = now;
                                    }
                                    String senderName = message.optString("n");
                                    long stallStart = sync.stallStart;
                                    buffering.put(senderId, new BufferingInfo(stallStart, senderName));
                                } else {
                                    sync.stallStart = 0L;
                                    buffering.remove(senderId);
                                }
                            }
                            sync.lastSender = senderId;
                            sync.lastSenderPosition = position;
                            sync.lastSenderTime = now;
                            long duration = sync.duration;
                            if (duration > 0L && position >= duration - 1000L) {
                                break handle;
                            }
                            long ignoreUntil = sync.ignoreUntil;
                            if (ignoreUntil != 0L) {
                                if (now < ignoreUntil) {
                                    break handle;
                                }
                                sync.ignoreUntil = 0L;
                            }
                            boolean drifted = sync.tracking && Math.abs(position - sync.positionAt(now)) > 5000L;
                            sync.lastUpdateTime = now;
                            boolean playing = "playing".equals(message.optString("s"));
                            float newSpeed;
                            if (message.has("sp")) {
                                double reported = message.optDouble("sp", 1.0);
                                newSpeed = reported <= 0.0 ? 1.0F : (float) reported;
                            } else {
                                newSpeed = sync.speed;
                            }
                            sync.update(position, playing, newSpeed, now);
                            sync.speed = sync.pendingSpeed;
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
                            if (action == 0 && drifted) {
                                action = 3;
                            }
                        }
                        if (action != 0) {
                            listener.onRemoteAction(action, message.optString("n"));
                        }
                    }
                }
                break;
            }
            case 14: {
                Activity activity = (Activity) f1;
                DownloadDialog dialog = (DownloadDialog) f2;
                File file = (File) f3;
                if (!activity.isFinishing()) {
                    dialog.dismiss();
                }
                if (file != null) {
                    if (UpdateManager.activeCount > 0) {
                        UpdateManager.install(activity, file);
                        if (activity instanceof PlayerActivity && ((PlayerActivity) activity).finishAfterUpdate) {
                            activity.finish();
                        }
                    } else {
                        UpdateManager.pendingFile = file;
                    }
                } else {
                    AppUtils.showNotification(activity, R.string.update_download_failed, true, R.drawable.ic_update_24dp);
                }
                break;
            }
            case 15: {
                SourceFuture source = (SourceFuture) f1;
                BaseFuture future = (TransformFuture) f2;
                ResultFunction function = (ResultFunction) f3;
                Object result;
                try {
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
                ListenerBridge bridge = (ListenerBridge) f1;
                VideoFrameListener frameListener = (VideoFrameListener) f2;
                FrameFormat format = (FrameFormat) f3;
                PlayerApi api = (PlayerApi) bridge.player;
                PlayerCore core = ((PlayerHandle) api).core;
                core.videoFrameListener = frameListener;
                AnalyticsDispatcher analytics = core.analytics;
                EventStamp eventTime = analytics.currentEventTime();
                analytics.send(eventTime, 1017, new FrameListenerEvent(eventTime, frameListener, format));
                break;
            }
            case 18:
                io.sentry.android.replay.v.b((io.sentry.android.replay.v) f1, (Window) f2, (View) f3);
                break;
            case 19: {
                io.sentry.android.replay.v recorder = (io.sentry.android.replay.v) f1;
                io.sentry.android.replay.viewhierarchy.f root = (io.sentry.android.replay.viewhierarchy.f) f2;
                ArrayList masks = new ArrayList<>();
                Bitmap bitmap = recorder.t;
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
                try {
                    task.run();
                } catch (Throwable e) {
                    options.getLogger().log(io.sentry.SentryLevel.ERROR, "Failed to execute task ".concat(taskName), e);
                }
                break;
            }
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
