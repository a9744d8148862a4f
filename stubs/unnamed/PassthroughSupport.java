// Stand-in for the renamed audio-capabilities check that the code calls under this name: whether
// the route plays IEC 61937 passthrough at the given rate and channel mask.
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;
import android.os.Build;

public final class PassthroughSupport {
    private PassthroughSupport() {
    }

    /**
     * From API 29 the platform is asked about an IEC 61937 track. Before that, the last HDMI plug
     * broadcast tells whether a plugged sink takes AC3.
     */
    public static boolean isDirectPlaybackSupported(Context context, AudioAttributes attributes, int sampleRate, int channelMask) {
        if (Build.VERSION.SDK_INT >= 29) {
            return AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder()
                    .setEncoding(AudioFormat.ENCODING_IEC61937).setSampleRate(sampleRate).setChannelMask(channelMask).build(), attributes);
        }
        Intent plug = context.registerReceiver(null, new IntentFilter("android.media.action.HDMI_AUDIO_PLUG"));
        if (plug == null || plug.getIntExtra("android.media.extra.AUDIO_PLUG_STATE", 0) != 1) {
            return false;
        }
        int[] encodings = plug.getIntArrayExtra("android.media.extra.ENCODINGS");
        if (encodings != null) {
            for (int encoding : encodings) {
                if (encoding == AudioFormat.ENCODING_AC3) {
                    return true;
                }
            }
        }
        return false;
    }
}
