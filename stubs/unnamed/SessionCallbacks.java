// Stand-in for media3 session's MediaSessionLegacyStub (the platform session callback it registers),
// under this renamed name: media buttons and transport controls from the platform session and the
// notification become tasks (player actions, VolumeSetter, a rating, a queue item's removal) run against
// the session's player; the queue goes to the platform session through sessionCompat.
package unnamed;

import android.content.Intent;
import android.media.Rating;
import android.media.session.MediaSession;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.KeyEvent;

import java.util.ArrayList;
import java.util.List;

/** The platform session's callback for a CallbackHost's player. */
public final class SessionCallbacks extends MediaSession.Callback {
    /** The controller commands come from: the platform's media-button and notification controller. */
    public static final ControllerKey LEGACY_CONTROLLER = new ControllerKey(0);
    /** The command a MediaControllerCompat sends to remove a queue item, and its description argument. */
    public static final String COMMAND_REMOVE_QUEUE_ITEM = "android.support.v4.media.session.command.REMOVE_QUEUE_ITEM";
    public static final String ARGUMENT_MEDIA_DESCRIPTION = "android.support.v4.media.session.command.ARGUMENT_MEDIA_DESCRIPTION";

    public final CallbackHost host;
    /** Called after each command, so the owner can publish the new state. */
    public Runnable onChange;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /** The platform session these callbacks serve, as the queue is published to it. */
    public final SessionCompat sessionCompat = new SessionCompat();

    /**
     * Stand-in for androidx.media's MediaSessionCompat as the queue publisher: keeps the queue and
     * hands it to the platform session once one is attached.
     */
    public static final class SessionCompat {
        public MediaSession session;
        public final ArrayList<MediaQueueItem> queue = new ArrayList<>();

        public void setQueue(List<MediaQueueItem> items) {
            queue.clear();
            queue.addAll(items);
            if (session != null) {
                ArrayList<MediaSession.QueueItem> platform = new ArrayList<>();
                for (MediaQueueItem item : items) {
                    item.queueItem = new MediaSession.QueueItem(item.description.toPlatform(), item.id);
                    platform.add(item.queueItem);
                }
                session.setQueue(platform);
            }
        }
    }

    public SessionCallbacks(CallbackHost host) {
        this.host = host;
    }

    /** Runs task for the legacy controller on the main thread, then reports the change. */
    public void run(ControllerTask task) {
        Runnable r = () -> {
            if (host.released) return;
            task.dispatch(LEGACY_CONTROLLER);
            if (onChange != null) onChange.run();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else handler.post(r);
    }

    /** Applies action to the session's player through MediaSessionLegacyTask's kind 1. */
    private void command(PlayerAction action) {
        run(new MediaSessionLegacyTask(this, action, (byte) 1));
    }

    @Override
    public boolean onMediaButtonEvent(Intent intent) {
        KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
        if (event == null || event.getAction() != KeyEvent.ACTION_DOWN) return false;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                command(p -> {
                    if (p.isPlaying()) p.pause();
                    else p.play();
                });
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                onPlay();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                onPause();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void onPlay() {
        command(PlayerHandle::play);
    }

    @Override
    public void onPause() {
        command(PlayerHandle::pause);
    }

    @Override
    public void onStop() {
        command(PlayerHandle::pause);
    }

    /** A controller set the volume (0..1). */
    public void onSetVolume(float volume) {
        run(new VolumeSetter(this, volume));
    }

    @Override
    public void onSetPlaybackSpeed(float speed) {
        command(p -> p.setPlaybackSpeed(speed));
    }

    /** A controller rated the current item: the session's callback gets it (MediaSessionLegacyTask kind 0). */
    @Override
    public void onSetRating(Rating rating) {
        run(new MediaSessionLegacyTask(this, new MediaItemRequest(rating.isRated(), rating.hasHeart()), (byte) 0));
    }

    @Override
    public void onCommand(String command, Bundle args, ResultReceiver cb) {
        if (COMMAND_REMOVE_QUEUE_ITEM.equals(command) && args != null) {
            args.setClassLoader(MediaDescription2.class.getClassLoader());
            onRemoveQueueItem(args.getParcelable(ARGUMENT_MEDIA_DESCRIPTION));
        }
    }

    /** A controller asked to remove the queue item description names (MediaSessionLegacyTask kind 2). */
    public void onRemoveQueueItem(MediaDescription2 description) {
        run(new MediaSessionLegacyTask(this, description, (byte) 2));
    }
}
