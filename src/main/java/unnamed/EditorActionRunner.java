/*
 * When the TextView reports an editor action, cancels any pending post of callbacks[0] on the
 * handler and runs it at once.
 */
package unnamed;

import android.media.audiofx.LoudnessEnhancer;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.TextView;

import com.obnerex.player.PlayerActivity;

public final class EditorActionRunner implements TextView.OnEditorActionListener {
    public final Runnable[] callbacks;
    public final Handler handler;

    public EditorActionRunner(Runnable[] callbacks, Handler handler) {
        this.callbacks = callbacks;
        this.handler = handler;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int action, KeyEvent event) {
        LoudnessEnhancer enhancer = PlayerActivity.loudnessEnhancer;
        // An empty slot means nothing is pending, so the action is simply consumed.
        if (this.callbacks[0] != null) {
            this.handler.removeCallbacks(this.callbacks[0]);
            this.callbacks[0].run();
        }

        // Returning true for every action tells the TextView the event was handled.
        return true;
    }
}
