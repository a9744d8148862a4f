// Stand-in for media3 session's MediaSessionImpl, used under this renamed name: its handlers, the
// pending release, and media key handling. CallbackHost (the same session in the code's other
// casts) extends it.
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;

/** A media session's controller side. */
public class PlaybackController {
    /** The main handler; tasks are removed by their token. */
    public static class MainHandler extends Handler {
        public MainHandler(Looper looper) {
            super(looper);
        }

        public void cancel(Object token) {
            if (token instanceof Runnable) {
                removeCallbacks((Runnable) token);
            }
            removeCallbacksAndMessages(token);
        }
    }

    /** The player state the session shows; released with the session. */
    public static class PresentationState {
        public boolean released;

        public void release() {
            released = true;
        }
    }

    public final Handler applicationHandler;
    public final MainHandler mainHandler;
    public final EventHandler eventHandler;
    public final PresentationState presentationState = new PresentationState();
    public PendingRelease pendingRelease;
    /** The session's player. */
    public PlayerHandle player;
    /** Set once the session was released; commands then no longer reach the player. */
    public boolean released;
    private boolean prepared;

    /** A session run on the application's (main) looper. */
    public PlaybackController() {
        this.applicationHandler = new Handler(Looper.getMainLooper());
        this.mainHandler = new MainHandler(Looper.getMainLooper());
        this.eventHandler = new EventHandler(Looper.getMainLooper());
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public void prepare() {
        prepared = true;
    }

    /** Whether the key can be handled right away (the session is live and it has a key). */
    public boolean canHandle(KeyEventState state) {
        return !released && state != null && state.keyCode != null;
    }

    /** Plays or pauses for the play/pause keys; other keys are not handled. */
    public boolean dispatchKeyEvent(KeyEvent event, boolean doubleTap, boolean fromController) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                player.play();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                player.pause();
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_HEADSETHOOK:
                if (player.isPlaying()) {
                    player.pause();
                } else {
                    player.play();
                }
                return true;
            default:
                return false;
        }
    }
}
