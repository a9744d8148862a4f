/*
 * Mirrors the player's state into a platform MediaSession and a low-importance notification. The
 * constructor puts a wrapper around the player into a CallbackHost, registers SessionCallbacks
 * built on that host with the session, and gives the callbacks update as their change hook. update
 * reads play state, the current item and the timeline through host.player and publishes them to
 * the session as playback state, title metadata and queue. It then posts a notification whose one
 * action sends a play/pause key back to PlayerActivity, where onMediaButton passes it to the
 * callbacks. release sets the host's released flag, so later update calls do nothing.
 */
package com.obnerex.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.view.KeyEvent;

import com.justplus.player.R;

import java.util.ArrayList;

import unnamed.CallbackHost;
import unnamed.EventListener;
import unnamed.MediaDescription2;
import unnamed.MediaItemRecord;
import unnamed.MediaQueueItem;
import unnamed.Metadata;
import unnamed.MetadataWindow;
import unnamed.NotificationHelper;
import unnamed.Player;
import unnamed.SessionCallbacks;

/**
 * The player's media session and notification: publishes play state, the playing item and the
 * queue; media buttons and the notification's play/pause action come back through the session's
 * callback to the player.
 */
public final class PlayerMediaSession {
    /**
     * One fixed id, so each update replaces the same notification and release cancels exactly that
     * one.
     */
    public static final int NOTIFICATION_ID = 7001;
    /**
     * Channel id used both when the channel is created and when each notification is posted.
     */
    public static final String CHANNEL = "playback";

    public final PlayerActivity activity;
    public final CallbackHost host = new CallbackHost();
    public final SessionCallbacks callbacks;
    public final MediaSession session;
    public final NotificationHelper notifications;

    public PlayerMediaSession(PlayerActivity activity, Player player) {
        this.activity = activity;
        this.host.player = new EventListener(player);
        // media3's default session callback: this player rates nothing.
        this.host.sessionCallback = new unnamed.TagDispatcher((byte) 0);
        this.callbacks = new SessionCallbacks(this.host);
        // Whenever the callbacks invoke onChange, the session and notification are published
        // again.
        this.callbacks.onChange = this::update;
        this.session = new MediaSession(activity, "player");
        this.session.setCallback(this.callbacks);
        // An inactive session does not receive media buttons, so it is activated right away.
        this.session.setActive(true);
        this.notifications = new NotificationHelper(activity);
        // The channel has to exist before notify on Android 8 and later, and IMPORTANCE_LOW keeps
        // the notification silent.
        this.notifications.notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL,
                activity.getString(R.string.media_notification_channel), NotificationManager.IMPORTANCE_LOW));
    }

    /** Publishes the player's state, item and queue, and shows them in the notification. */
    public void update() {
        // After release the session is gone and the notification is cancelled, so nothing is
        // published or posted again.
        if (this.host.released) {
            return;
        }
        boolean playing = this.host.player.isPlaying();
        // Position comes from the static PlayerActivity.player, not from host.player, and is 0
        // when there is none.
        long position = PlayerActivity.player != null ? PlayerActivity.player.getPosition() : 0L;
        // Only playing or paused is reported, never buffering or stopped, and always at normal
        // speed.
        this.session.setPlaybackState(new PlaybackState.Builder()
                .setActions(PlaybackState.ACTION_PLAY | PlaybackState.ACTION_PAUSE | PlaybackState.ACTION_PLAY_PAUSE
                        | PlaybackState.ACTION_STOP | PlaybackState.ACTION_SEEK_TO)
                .setState(playing ? PlaybackState.STATE_PLAYING : PlaybackState.STATE_PAUSED, position, 1.0f)
                .build());
        MediaItemRecord item = this.host.player.getCurrentItem();
        // An empty title stands in when there is no item or no title, so neither the metadata nor
        // the notification gets null.
        String title = item != null && item.title != null ? item.title : "";
        this.session.setMetadata(new MediaMetadata.Builder().putString(MediaMetadata.METADATA_KEY_TITLE, title).build());

        ArrayList<MediaSession.QueueItem> queue = new ArrayList<>();
        Metadata timeline = this.host.player.getMetadata();
        MetadataWindow window = new MetadataWindow();
        // The queue is rebuilt from scratch on every update and each entry's queue id is its
        // timeline index, so a three-item timeline gives ids 0, 1 and 2.
        for (int i = 0; i < timeline.count(); i++) {
            MediaItemRecord entry = timeline.getEntry(i, window, 0L).item;
            MediaQueueItem queueItem = new MediaQueueItem(new MediaDescription2(entry.mediaId, entry.title), i);
            queueItem.queueItem = new MediaSession.QueueItem(queueItem.description.toPlatform(), queueItem.id);
            queue.add(queueItem.queueItem);
        }
        this.session.setQueue(queue);

        // Targets PlayerActivity with a key-down play/pause event, which arrives back through
        // onMediaButton.
        Intent button = new Intent(this.activity, PlayerActivity.class).setAction(Intent.ACTION_MEDIA_BUTTON)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE));
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across updates, and
        // FLAG_IMMUTABLE is required from Android 12.
        PendingIntent toggle = PendingIntent.getActivity(this.activity, 0, button,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // The notification is ongoing only while playing, so a paused one can be swiped away; the
        // compact view shows action 0, the only action.
        Notification notification = new Notification.Builder(this.activity, CHANNEL)
                .setSmallIcon(playing ? android.R.drawable.ic_media_play : android.R.drawable.ic_media_pause)
                .setContentTitle(title)
                .setOngoing(playing)
                .addAction(new Notification.Action.Builder(null,
                        this.activity.getString(playing ? R.string.player_pause : R.string.player_play), toggle).build())
                .setStyle(new Notification.MediaStyle().setMediaSession(this.session.getSessionToken())
                        .setShowActionsInCompactView(0))
                .build();
        this.notifications.notificationManager.notify(NOTIFICATION_ID, notification);
    }

    /** A media button sent to the player screen (the notification's action). */
    public boolean onMediaButton(Intent intent) {
        // Returns whether the callbacks handled the event.
        return this.callbacks.onMediaButtonEvent(intent);
    }

    public void release() {
        // The flag is set before the session is released, so an update that follows returns early
        // instead of using the released session.
        this.host.released = true;
        this.session.release();
        this.notifications.notificationManager.cancel(NOTIFICATION_ID);
    }
}
