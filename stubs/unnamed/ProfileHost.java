// Stand-in for media3's AudioCapabilitiesReceiver
// (androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver), used under this renamed name: it
// keeps the set of encodings the current route plays directly and tells its listener when it
// changes, on device changes (AudioDeviceWatcher) and surround setting changes (ResolverObserver).
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioDeviceInfo;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioProfile;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;

public final class ProfileHost {
    private static final String SURROUND_SETTING = "external_surround_sound_enabled";

    public final Context context;
    public final Runnable listener;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** The device playback is routed to by choice; cleared when it goes away. */
    public AudioDeviceInfo preferredDevice;
    /** AudioFormat encodings the route plays directly. */
    public Set<Integer> encodings = new HashSet<>();
    private AudioDeviceWatcher deviceWatcher;
    private ResolverObserver settingObserver;

    public ProfileHost(Context context, Runnable listener) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.listener = listener;
    }

    /** Starts watching devices and the surround setting, and reads the encodings once. */
    public void register() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        deviceWatcher = new AudioDeviceWatcher(this);
        audioManager.registerAudioDeviceCallback(deviceWatcher, handler);
        settingObserver = new ResolverObserver(this, handler, context.getContentResolver(), Settings.Global.getUriFor(SURROUND_SETTING));
        context.getContentResolver().registerContentObserver(settingObserver.uri, false, settingObserver);
        refresh();
    }

    public void unregister() {
        if (deviceWatcher != null) {
            ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).unregisterAudioDeviceCallback(deviceWatcher);
            context.getContentResolver().unregisterContentObserver(settingObserver);
            deviceWatcher = null;
            settingObserver = null;
        }
    }

    public void onContentChanged() {
        refresh();
    }

    /** Reads the encodings again and calls the listener when they changed. */
    public void refresh() {
        Set<Integer> found = new HashSet<>();
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (Build.VERSION.SDK_INT >= 33) {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build();
            for (AudioProfile profile : audioManager.getDirectProfilesForAttributes(attributes)) {
                found.add(profile.getFormat());
            }
        } else {
            Intent plug = context.registerReceiver(null, new IntentFilter(AudioManager.ACTION_HDMI_AUDIO_PLUG));
            if (plug != null && plug.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1) {
                int[] plugEncodings = plug.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS);
                if (plugEncodings != null) {
                    for (int encoding : plugEncodings) {
                        found.add(encoding);
                    }
                }
            }
        }
        if (Settings.Global.getInt(context.getContentResolver(), SURROUND_SETTING, 0) == 1) {
            found.add(AudioFormat.ENCODING_AC3);
            found.add(AudioFormat.ENCODING_E_AC3);
        }
        if (!found.equals(encodings)) {
            encodings = found;
            if (listener != null) {
                listener.run();
            }
        }
    }
}
