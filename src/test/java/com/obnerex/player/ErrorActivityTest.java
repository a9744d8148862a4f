/*
 * Opens PlayerActivity on a file named like an MKV that holds plain text, then waits until the
 * activity starts another activity and checks that the started activity is ErrorActivity. It then
 * starts ErrorActivity from that same intent and checks three parts of the report: the title taken
 * from the general playback error string, the summary showing the error code name, and the opening
 * of the report text.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A playback error of the player screen opens the error report screen with the player's report. */
@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        // Runs only when setup got as far as building the activity.
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void playbackErrorOpensTheReport() throws Exception {
        File broken = folder.newFile("broken.mkv");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // Plain text gives the container parser nothing valid to read, which leads to the
            // malformed-container error code checked below.
            out.write("this is not a video".getBytes());
        }
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, Uri.fromFile(broken))).setup();
        PlayerActivity player = controller.get();
        Intent started = null;
        // The failure comes from playback work on other threads, so this polls with real sleeps
        // and looper idles until a start is recorded, for up to about two seconds.
        for (int i = 0; i < 400 && started == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(player).getNextStartedActivity();
        }
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());

        // Building the report screen from the captured intent hands it whatever the player put
        // into that intent.
        ErrorActivity report = Robolectric.buildActivity(ErrorActivity.class, started).setup().get();
        // Headed by the viewer's message, the error code under it.
        assertEquals(player.getString(com.justplus.player.R.string.error_playback_general), report.titleView.getText().toString());
        assertEquals("ERROR_CODE_PARSING_CONTAINER_MALFORMED", report.summaryView.getText().toString());
        String text = report.reportView.getText().toString();
        // The report starts with a "URI: " line for the played file, and the exception name
        // follows on the next line.
        assertTrue(text, text.startsWith("URI: " + Uri.fromFile(broken) + "\nExoPlaybackException"));
    }
}
