/*
 * Drives the settings screens through Robolectric: opening them from the browser and player menus,
 * choosing values in preference dialogs, and checking what is stored in default SharedPreferences
 * and what the next or resumed player does with it. The helpers inDialog and field locate views
 * inside the dialog that was shown last, so each step that opens a dialog must come before the
 * lookup. Several tests change settings that PlayerActivity then reads, and the player is built or
 * resumed only after those writes.
 */
package com.obnerex.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.justplus.player.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.PlayerSettings;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Settings are read from the default SharedPreferences of the application, the store the
     * settings screens write to.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    private Uri wav() throws Exception {
        return Uri.fromFile(TestMedia.wav(folder.getRoot(), "clip.wav", 2));
    }

    /** The view showing text in the dialog shown last (a list entry, a button). */
    private static View inDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** The first text field under view. */
    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        // A view that is not a ViewGroup skips the loop, because the instanceof check is part of
        // the loop condition.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            EditText found = field(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static SettingsActivity openSettings(Intent intent) {
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
    }

    @Test
    public void opensFromBrowserMenu() throws Exception {
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                new Intent(Intent.ACTION_MAIN).setData(Uri.fromFile(folder.getRoot()))).setup().get();
        assertTrue(shadowOf(browser).clickMenuItem(R.id.menu_settings));
        Intent started = shadowOf(browser).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = openSettings(started);
        // The title view shows the word "Settings", and the resume list's summary shows its
        // default, "Always".
        assertEquals("Settings", settings.titleView.getText().toString());
        // The list shows the stored value of each setting, here the defaults.
        assertEquals("Always", settings.fragment.findPreference("resume_mode").getSummary().toString());
        // More than 20 rows only checks that the full settings list was built, not its exact
        // length.
        assertTrue(settings.fragment.getListView().getAdapter().getItemCount() > 20);
    }

    @Test
    public void opensOverPlayerCoveringItAndClosesWithoutTransitionToAPlayerWithTheNewSettings() throws Exception {
        ActivityController<PlayerActivity> screen = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, wav())).setup();
        PlayerActivity player = screen.get();
        Dialog shown = new Dialog(player);
        shown.show();
        // Setting player.dialog lets the test check that the settings screen dismisses this dialog
        // and clears the field.
        player.dialog = shown;
        assertTrue(shadowOf(player).clickMenuItem(R.id.menu_settings));
        Intent started = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerSettingsActivity.class.getName(), started.getComponent().getClassName());

        PlayerSettingsActivity settings = Robolectric.buildActivity(PlayerSettingsActivity.class, started).setup().get();
        // Once the enter animation is done, the player's dialog is closed, the field is null, and
        // the player's decor view is covered by a black foreground.
        settings.onEnterAnimationComplete();
        assertFalse(shown.isShowing());
        assertNull(player.dialog);
        assertEquals(Color.BLACK, ((ColorDrawable) player.getWindow().getDecorView().getForeground()).getColor());
        // Pausing and stopping the player stands for it being covered by the settings screen; it
        // is restarted below after the changes.
        screen.pause().stop();
        settings.fragment.findPreference("show_bitrate").performClick();
        // Subtitles in English load automatically: the one beside the playing file is for it.
        java.nio.file.Files.write(new File(folder.getRoot(), "clip.eng.srt").toPath(), "1\n00:00:00,500 --> 00:00:01,000\nHello\n".getBytes());
        settings.fragment.findPreference("auto_subtitle_languages").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.ListView rows = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        View english = inDialog("English");
        // Clicking the item by its list position checks "English" in the multi-choice dialog; the
        // OK button then stores the choice.
        rows.performItemClick(english, rows.getPositionForView(english), 0);
        inDialog(settings.getString(android.R.string.ok)).performClick();
        settings.finish();
        // Both pending transition IDs are 0, so finishing runs no animation.
        assertEquals(0, shadowOf(settings).getPendingTransitionEnterAnimationResourceId());
        assertEquals(0, shadowOf(settings).getPendingTransitionExitAnimationResourceId());
        // Back in the player: the setting holds, playback goes on, nothing covers it.
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.settings.showBitrate);
        assertTrue(PlayerActivity.player.getPlayWhenReady());
        // Both apply to the open player: the bitrate line shows and the subtitle is loaded.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        assertTrue(player.bitrateText.getText().toString().endsWith("Mbit/s"));
        assertEquals("clip.eng.srt", player.externalSubtitleUri.getLastPathSegment());
        // The black foreground set on entry is gone once the player is back in front.
        assertNull(player.getWindow().getDecorView().getForeground());
        screen.pause().stop().destroy();
    }

    @Test
    public void listAndSwitchChangeTheNextPlayerStart() throws Exception {
        Uri uri = wav();
        // A saved position of 1500 ms exists for this URI before the resume setting is changed.
        new PlayerSettings(RuntimeEnvironment.getApplication()).savePosition(uri, 1500L);
        SettingsActivity settings = openSettings(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));

        // The resume list: "Never" picked in its dialog.
        settings.fragment.findPreference("resume_mode").performClick();
        // The dialog shows "Never", but the value stored in preferences is "never".
        inDialog("Never").performClick();
        assertEquals("Never", settings.fragment.findPreference("resume_mode").getSummary().toString());
        // The switch: a click turns it on.
        settings.fragment.findPreference("auto_next_file").performClick();
        assertEquals("never", prefs().getString("resume_mode", null));
        assertTrue(prefs().getBoolean("auto_next_file", false));

        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        assertTrue(player.settings.autoNextFile);
        // Without the setting the saved 1.5 s would be resumed; now the file starts over.
        assertTrue(PlayerActivity.player.O0() < 1500L);
    }

    @Test
    public void themeListSetsBlackBackgroundSwitchAndRebuildsScreen() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity settings = controller.get();
        ListPreference theme = settings.fragment.findPreference("theme");
        Preference amoled = settings.fragment.findPreference("amoled");
        // Picking "Light" stores "light" and turns off the black-background switch.
        theme.performClick();
        inDialog("Light").performClick();
        assertFalse(amoled.isEnabled());
        assertEquals("light", prefs().getString("theme", null));
        // Idling lets the activity be recreated; the controller then returns a new instance whose
        // switch is still off.
        shadowOf(Looper.getMainLooper()).idle();
        // Rebuilt: a new fragment, with the switch still off for the light theme.
        SettingsActivity rebuilt = controller.get();
        assertTrue(rebuilt != settings);
        assertFalse(rebuilt.fragment.findPreference("amoled").isEnabled());
    }

    @Test
    public void serverAddressThatIsNotHttpIsRefused() {
        SettingsActivity settings = openSettings(new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class));
        EditTextPreference server = settings.fragment.findPreference("subtitle_provider_base");
        server.performClick();
        // The text is typed into the first EditText found in the dialog, then the dialog's OK is
        // pressed.
        field(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("ftp://127.0.0.1");
        inDialog("OK").performClick();
        // The address is refused: a toast shows the invalid-address text, the stored value stays
        // empty, and the summary shows the unset text.
        assertEquals(settings.getString(R.string.pref_address_invalid), ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("subtitle_provider_base", null));
        assertEquals(settings.getString(R.string.pref_address_unset), server.getSummary().toString());
    }
}
