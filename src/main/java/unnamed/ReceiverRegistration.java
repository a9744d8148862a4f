/*
 * Runnable that registers or unregisters the owner's noisy-audio receiver on the owner's context,
 * chosen by the action byte. Action 0 registers for AUDIO_BECOMING_NOISY broadcasts and any other
 * value unregisters. Each instance performs one of the two steps when run.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;

public final class ReceiverRegistration implements Runnable {
    public final byte action;
    public final NoisyAudioMonitor owner;

    public ReceiverRegistration(NoisyAudioMonitor context, byte b) {
        this.action = b;
        this.owner = context;
    }

    @Override
    public final void run() {
        byte b = this.action;
        NoisyAudioMonitor context = this.owner;
        switch (b) {
            case 0:
                Context context2 = (Context) context.context;
                NoisyReceiver receiver = (NoisyReceiver) context.receiver;
                context2.registerReceiver(receiver, new IntentFilter("android.media.AUDIO_BECOMING_NOISY"));
                break;
            default:
                ((Context) context.context).unregisterReceiver((NoisyReceiver) context.receiver);
                break;
        }
    }
}
