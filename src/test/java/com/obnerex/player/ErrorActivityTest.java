package com.obnerex.player;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.media3.common.PlaybackException;

import java.io.FileNotFoundException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {
    @Test
    public void playbackErrorReportIsShown() {
        PlaybackException error = new PlaybackException("Source error",
                new FileNotFoundException("/sdcard/Movies/gone.mkv (No such file or directory)"),
                PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND);
        // The summary line PlayerEventListener builds for a playback error.
        String summary = error.getErrorCodeName() + ": " + ErrorActivity.describe(error);
        String report = "error " + summary + "\nformat=video/x-matroska";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("title", "Playback error").putExtra("summary", summary).putExtra("report", report);

        ErrorActivity activity = Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();

        assertEquals("ERROR_CODE_IO_FILE_NOT_FOUND: FileNotFoundException: /sdcard/Movies/gone.mkv (No such file or directory)",
                activity.summaryView.getText().toString());
        assertEquals(report, activity.reportView.getText().toString());
        assertEquals("Playback error", activity.titleView.getText().toString());
    }
}
