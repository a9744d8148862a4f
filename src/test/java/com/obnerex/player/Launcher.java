package com.obnerex.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The host's part of a start: builds the intent given by -Dlaunch.action and -Dlaunch.uri, starts
 * the activity the manifest names for it, runs the main looper, prints the window's visible text
 * and saves the window as target/launch.png. Run it with {@code mvn -B test -Dtest=Launcher}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    /** The preferences the program reads with getInt. */
    private static final java.util.List<String> INT_KEYS = java.util.Arrays.asList("ambientMode", "ambientIntensity",
            "ambientReach", "ambientMotion", "overlay_opacity", "audio_delay", "passthrough_audio_delay", "mediaCacheBuild");

    @Test
    public void launch() throws Exception {
        String action = System.getProperty("launch.action", Intent.ACTION_MAIN);
        String uri = System.getProperty("launch.uri");
        Intent intent = new Intent(action);
        if (Intent.ACTION_MAIN.equals(action)) {
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
        } else if (uri != null) {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri);
            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            intent.setDataAndType(Uri.parse(uri), type);
        }
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        if (info == null) {
            throw new IllegalStateException("The manifest names no activity for " + intent);
        }
        if (uri != null) {
            intent.setData(Uri.parse(uri));
        }
        intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        // -Dlaunch.prefs=key=value;key=value sets those default preferences before the start (for
        // example auto_subtitle_languages=eng): true and false as booleans, the numbers of the keys
        // the program reads with getInt, getLong or getFloat as those, anything else as text.
        String prefs = System.getProperty("launch.prefs");
        if (prefs != null) {
            android.content.SharedPreferences.Editor editor = android.preference.PreferenceManager
                    .getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit();
            for (String pair : prefs.split(";")) {
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                if (value.equals("true") || value.equals("false")) {
                    editor.putBoolean(key, Boolean.parseBoolean(value));
                } else if (INT_KEYS.contains(key)) {
                    editor.putInt(key, Integer.parseInt(value));
                } else if (key.equals("last_track_id") || key.startsWith("positions:") || key.startsWith("lengths:")) {
                    editor.putLong(key, Long.parseLong(value));
                } else if (key.equals("zoom")) {
                    editor.putFloat(key, Float.parseFloat(value));
                } else {
                    editor.putString(key, value);
                }
            }
            editor.commit();
        }
        // -Dlaunch.route=ac3 makes the audio route an AC-3 5.1 receiver (as over HDMI) that opens AC-3 tracks.
        long[] routeBytes = new long[1];
        if ("ac3".equals(System.getProperty("launch.route"))) {
            org.robolectric.shadows.ShadowAudioTrack.addDirectPlaybackSupport(new android.media.AudioFormat.Builder()
                    .setEncoding(android.media.AudioFormat.ENCODING_AC3).setSampleRate(48000)
                    .setChannelMask(android.media.AudioFormat.CHANNEL_OUT_5POINT1).build(),
                    unnamed.BaseOutputFactory.Attributes.DEFAULT.getAudioAttributes());
            org.robolectric.shadows.ShadowAudioTrack.addAllowedNonPcmEncoding(android.media.AudioFormat.ENCODING_AC3);
            org.robolectric.shadows.ShadowAudioTrack.addAudioDataListener((track, data, format) -> {
                if (format.getEncoding() == android.media.AudioFormat.ENCODING_AC3) {
                    routeBytes[0] += data.length;
                }
            });
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // In steps of 100 ms with a short real wait each, so work done on other threads (file
        // reading, network) reaches the main looper in time.
        for (long i = 0; i < Long.getLong("launch.seconds", 2) * 10; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // -Dlaunch.menu=<id name> picks that options-menu item, as the menu key would, and starts
        // the activity it opens (for example menu_settings opens the settings).
        String menu = System.getProperty("launch.menu");
        if (menu != null) {
            Activity first = controller.get();
            shadowOf(first).clickMenuItem(first.getResources().getIdentifier(menu, "id", first.getPackageName()));
            Intent next = shadowOf(first).getNextStartedActivity();
            type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            controller = Robolectric.buildActivity(type, next).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        if (routeBytes[0] > 0) {
            System.out.println("== the route received " + routeBytes[0] + " bytes of AC-3 ==");
        }
        View root = controller.get().getWindow().getDecorView();
        System.out.println("== " + type.getName() + " ==");
        printText(root);
        save(root, new File("target/launch.png"));
    }

    private static void printText(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printText(group.getChildAt(i));
            }
        }
    }

    private static void save(View root, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + file.getAbsolutePath() + " ==");
    }
}
