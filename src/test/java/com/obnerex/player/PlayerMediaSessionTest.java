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

/** The player's media session: its notification and the media button the notification sends. */
@RunWith(RobolectricTestRunner.class)
public class PlayerMediaSessionTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void notificationShowsTheItemAndItsButtonPausesAndResumes() throws Exception {
        Uri uri = Uri.fromFile(TestMedia.wav(folder.getRoot(), "Holiday.wav", 2));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = controller.get().getSystemService(NotificationManager.class);
        Notification n = shadowOf(nm).getNotification(PlayerMediaSession.NOTIFICATION_ID);
        assertEquals("Holiday.wav", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // The notification's action comes back to the screen as a media button.
        Intent button = shadowOf(n.actions[0].actionIntent).getSavedIntent();
        assertTrue(PlayerActivity.player.getPlayWhenReady());
        controller.newIntent(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(PlayerActivity.player.getPlayWhenReady());
        controller.newIntent(button);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(PlayerActivity.player.getPlayWhenReady());
    }
}
