/*
 * Checks the player's media session from two sides: the notification it posts and the requests a
 * media controller sends it. Each test opens PlayerActivity on a two-unit WAV made in a temporary
 * folder, then idles the main looper so posted work has run before anything is read. The first
 * test reads the posted notification through the shadow NotificationManager and feeds its first
 * action's saved intent back to the activity. The second uses request to call the session's
 * callback stub directly. Both then read the static PlayerActivity.player, so tearDown must end
 * each activity before the next test.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** The player's media session: its notification and the media button the notification sends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMediaSessionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;

    /**
     * Takes the activity through pause, stop and destroy so the session and player opened by one
     * test do not carry into the next; a test that failed before building the activity leaves
     * controller null.
     */
    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void notificationShowsTheItemAndItsButtonPausesAndResumes() throws Exception {
        // The notification title is expected to be this file name, "Holiday.wav".
        Uri uri = Uri.fromFile(TestMedia.wav(folder.getRoot(), "Holiday.wav", 2));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        // Setup alone does not run the work the activity posts to the main looper, and the
        // notification is only there once that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = controller.get().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(PlayerMediaSession.NOTIFICATION_ID);
        assertEquals("Holiday.wav", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The notification's action comes back to the screen as a media button.
        Intent button = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        // Playback is on after setup, so the first press of the button has something to pause.
        assertTrue(PlayerActivity.player.getPlayWhenReady());
        // newIntent hands the saved intent to the running activity, as the system would when the
        // notification's action fires; the same intent pauses on the first delivery and resumes on
        // the second.
        controller.newIntent(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerActivity.player.getPlayWhenReady());
        controller.newIntent(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerActivity.player.getPlayWhenReady());
    }

    /** Sends a controller's request to the session the way the system's session service does: through its callback stub. */
    private void request(String method, ClassParameter<?>... args) {
        // The stub is read from the session's private field mCbStub, so the requests reach the
        // session the same way calls from outside the process do.
        Object stub = ReflectionHelpers.getField(controller.get().mediaSession.session, "mCbStub");
        // The stub's methods take the caller's package, pid and uid before the request's own
        // arguments. For request("onSetPlaybackSpeed", 1.5f) the array has four entries: "remote",
        // this process's pid, its uid, then 1.5f copied in at index 3.
        ClassParameter<?>[] all = new ClassParameter<?>[args.length + 3];
        all[0] = ClassParameter.from(String.class, "remote");
        all[1] = ClassParameter.from(int.class, android.os.Process.myPid());
        all[2] = ClassParameter.from(int.class, android.os.Process.myUid());
        System.arraycopy(args, 0, all, 3, args.length);
        ReflectionHelpers.callInstanceMethod(stub, method, all);
        // Idling lets the callback that the stub posted to the main looper run before the caller
        // checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void controllerSetsTheSpeedRatesAndRemovesTheQueueItem() throws Exception {
        Uri uri = Uri.fromFile(TestMedia.wav(folder.getRoot(), "Holiday.wav", 2));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // The speed request should reach the activity unchanged, here 1.5 within 0.001.
        request("onSetPlaybackSpeed", ClassParameter.from(float.class, 1.5f));
        assertEquals(1.5f, controller.get().playbackSpeed(), 0.001f);
        // This player rates nothing: the rating is handed to the session callback and changes nothing.
        request("onRate", ClassParameter.from(android.media.Rating.class, android.media.Rating.newHeartRating(true)));
        // One item is still queued after the rating, so the remove command below has an item to
        // remove.
        assertEquals(1, PlayerActivity.player.items.size());

        // A MediaControllerCompat's remove-queue-item command names the item by its description.
        android.os.Bundle args = new android.os.Bundle();
        // The description carries the item's URI as a string and its title, so the session can
        // find the queued item built from the same URI.
        args.putParcelable(unnamed.SessionCallbacks.ARGUMENT_MEDIA_DESCRIPTION, new unnamed.MediaDescription2(uri.toString(), "Holiday.wav"));
        // The ResultReceiver is null because the command sends no result back; the queue then
        // drops from one item to none.
        request("onCommand", ClassParameter.from(String.class, unnamed.SessionCallbacks.COMMAND_REMOVE_QUEUE_ITEM),
                ClassParameter.from(android.os.Bundle.class, args), ClassParameter.from(android.os.ResultReceiver.class, null));
        assertEquals(0, PlayerActivity.player.items.size());
    }
}
