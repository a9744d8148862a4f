/*
 * Receives audio focus changes and forwards each one, wrapped in a DispatchTask2, through
 * Arrays2.postOrRun on a handler bound to the caller's looper.
 */
package unnamed;

import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;

public final class AudioFocusForwarder implements AudioManager.OnAudioFocusChangeListener {
    public final Handler handler;
    public final AudioManager.OnAudioFocusChangeListener listener;

    public AudioFocusForwarder(AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener, Handler handler) {
        this.listener = onAudioFocusChangeListener;
        Looper looper = handler.getLooper();
        String str = Arrays2.description;
        // Only the given handler's looper is reused; the new Handler is built with no callback of
        // its own.
        this.handler = new Handler(looper, null);
    }

    @Override // android.media.AudioManager.OnAudioFocusChangeListener
    public final void onAudioFocusChange(int i) {
        // Each change gets its own task carrying the focus code i.
        DispatchTask2 runnable = new DispatchTask2(this, i, (byte) 1);
        Handler handler = this.handler;
        Arrays2.postOrRun(handler, runnable);
    }
}
