/*
 * Exercises player-screen dialogs and views by opening PlayerActivity on a generated ten-second
 * WAV, clicking views found by their visible text or content description, and checking the
 * resulting speed, audio delay and poster size. find walks the view tree depth first. click climbs
 * to the nearest clickable view before clicking, then idles the main looper so posted work runs
 * before any assertion. tearDown takes the activity through pause, stop and destroy after each
 * test.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.justplus.player.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import unnamed.ProgressSlider;

/** Cases of the dispatch classes, run by the player screen parts that create them. */
@RunWith(RobolectricTestRunner.class)
public class DispatchCasesTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private ActivityController<PlayerActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            // controller stays null if open() was never reached, so a test that failed early has
            // nothing to tear down.
            controller.pause().stop().destroy();
        }
    }

    private PlayerActivity open() throws Exception {
        Uri uri = Uri.fromFile(TestMedia.wav(folder.getRoot(), "clip.wav", 10));
        controller = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup();
        // Waits at most 400 rounds of a 5 ms real sleep plus a main-looper idle (about two
        // seconds) for a condition on the shared player, so work on other threads can post back.
        // It returns anyway once the rounds run out.
        for (int i = 0; i < 400 && PlayerActivity.player.C() != 3; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return controller.get();
    }

    /** Opens the row of the more menu titled titleRes. */
    private static void openFromMoreMenu(PlayerActivity activity, int titleRes) {
        activity.findViewById(R.id.player_more).performClick();
        // DialogUtils.currentDialog holds the menu dialog the click just opened, and the row is
        // looked for in its decor view.
        click(unnamed.DialogUtils.currentDialog.getWindow().getDecorView(), activity.getString(titleRes));
    }

    /** Clicks the view under root showing or described by text, or its nearest clickable parent. */
    private static void click(View root, String text) {
        // Text must match exactly. String.valueOf turns a missing description into "null", which
        // only matches a requested text of "null".
        View view = find(root, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText())
                || text.equals(String.valueOf(v.getContentDescription())));
        // The matched view, or one of its ancestors, has to be clickable for the climb to end on a
        // view.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        if (match.test(view)) {
            return view;
        }
        // Children are tried in index order, so the first match in a pre-order walk is the one
        // returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The speed dialog's reset button: TaggedClickListener kind 6 sets 1.0 and applies it (DispatchTask kind 11). */
    @Test
    public void speedResetGoesBackToNormalSpeed() throws Exception {
        PlayerActivity activity = open();
        openFromMoreMenu(activity, R.string.speed_title);
        // A single faster step must lift the speed above 1 before the reset brings it back to
        // exactly 1.
        click(activity.speedDialog.getWindow().getDecorView(), activity.getString(R.string.speed_faster));
        assertTrue(activity.playbackSpeed() > 1F);
        click(activity.speedDialog.getWindow().getDecorView(), activity.getString(R.string.skip_offset_reset));
        assertEquals(1F, activity.playbackSpeed(), 0.001F);
    }

    /**
     * The sound dialog's audio sync slider starts at the stored delay (ProgressUpdateTask) and each
     * step is shown and stored (ActionRunnable2 kind 23).
     */
    @Test
    public void audioSyncSliderStartsAtStoredDelayAndStoresSteps() throws Exception {
        // The delay is stored before the activity opens, so the sound dialog reads 250 when it is
        // built.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("audio_delay", 250).commit();
        PlayerActivity activity = open();
        openFromMoreMenu(activity, R.string.sound_session_title);
        View sheet = activity.soundDialog.getWindow().getDecorView();
        ProgressSlider slider = (ProgressSlider) find(sheet, v -> v instanceof ProgressSlider);
        // A 250 ms delay shows as slider value 10, and one faster step gives 11 and 275 ms, so
        // each step is 25 ms.
        assertEquals(10F, slider.value, 0F);
        click(sheet, activity.getString(R.string.speed_faster));
        assertEquals(11F, slider.value, 0F);
        assertEquals(275, activity.settings.audioDelay);
        assertEquals(275, PreferenceManager.getDefaultSharedPreferences(activity).getInt("audio_delay", 0));
    }

    /** A title search row loads its poster off the main thread (ImageLoader, TaskCallable kind 1), scaled down. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void titleRowShowsItsPosterScaledDown() throws Exception {
        PlayerActivity activity = open();
        // The 240×120 source image has a 2:1 shape, which the 60×30 result below keeps.
        Bitmap image = Bitmap.createBitmap(240, 120, Bitmap.Config.ARGB_8888);
        File poster = folder.newFile("poster.png");
        try (FileOutputStream out = new FileOutputStream(poster)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The row is built with a dialog theme wrapper; the poster URI is a file URI of the PNG
        // just written.
        View row = activity.createItemView(new ContextThemeWrapper(activity, android.R.style.Theme_DeviceDefault_Dialog),
                Uri.fromFile(poster).toString(), 40, 60, "Film", "2020", null, () -> { });
        ImageView picture = (ImageView) find(row, v -> v instanceof ImageView);
        // The poster loads off the main thread, so this polls (up to about two seconds) until a
        // drawable is set.
        for (int i = 0; i < 400 && picture.getDrawable() == null; i++) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Bitmap shown = ((BitmapDrawable) picture.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(30, shown.getHeight());
    }
}
