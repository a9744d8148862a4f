// Stand-in for media3's AudioBecomingNoisyManager.AudioBecomingNoisyReceiver under this renamed
// name: tells its listener when audio output is about to become noisy (headphones unplugged).
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Runs the listener on each AUDIO_BECOMING_NOISY broadcast. */
public final class NoisyReceiver extends BroadcastReceiver {
    public final Runnable listener;

    public NoisyReceiver(Runnable listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("android.media.AUDIO_BECOMING_NOISY".equals(intent.getAction())) {
            listener.run();
        }
    }
}
