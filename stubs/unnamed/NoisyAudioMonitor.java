// Stand-in for media3's AudioBecomingNoisyManager under this renamed name: registers its
// NoisyReceiver through ReceiverRegistration (action 0 registers, any other unregisters).
package unnamed;

import android.content.Context;

/** The context and receiver that watch for audio becoming noisy. */
public final class NoisyAudioMonitor {
    public final Object context;
    public final Object receiver;

    public NoisyAudioMonitor(Context context, Runnable listener) {
        this.context = context.getApplicationContext();
        this.receiver = new NoisyReceiver(listener);
    }
}
