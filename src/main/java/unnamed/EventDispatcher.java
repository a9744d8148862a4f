/*
 * Casts the Object passed to dispatch() to a PlayerEvent and acts on it according to the byte
 * fixed at construction, reading shared state from the event's PlayerHolder: the active event, the
 * listener, the ready flag, the playback state, the time source and the start time. Listener calls
 * happen only while the event is still its holder's active one, so events that have since been
 * replaced do nothing. The static members are stateless one-line wrappers that read or write a
 * Configuration field, cast to a platform type, test a type, or return a platform accessibility
 * action constant.
 */
package unnamed;

import android.app.LocaleManager;
import android.content.res.Configuration;
import android.media.AudioDescriptor;
import android.media.AudioFocusRequest;
import android.net.ssl.EchConfigMismatchException;
import android.os.SystemClock;
import android.util.CloseGuard;
import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.media3.common.C;

// Shared event callback selected by kind: 27 reports progress to the
// listener, 28 runs the event itself, any other kind notifies a ready listener.
// Also holds typed wrappers for newer platform APIs.
public final class EventDispatcher implements EventSink {
    /**
     * Both shared instances use kinds 0 and 1, which match neither 27 nor 28, so both take the
     * default branch and only ever send the ready notification.
     */
    public static final EventDispatcher PRIMARY = new EventDispatcher((byte) 0);
    public static final EventDispatcher SECONDARY = new EventDispatcher((byte) 1);

    /**
     * Set once in the constructor; every byte other than 27 or 28 behaves like the default branch.
     */
    public final byte kind;

    public EventDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public void dispatch(Object data) {
        // An argument that is not a PlayerEvent throws ClassCastException here, before any branch
        // runs.
        PlayerEvent event = (PlayerEvent) data;
        switch (kind) {
            case 27: {
                PlayerHolder host = event.holder;
                // Skips an event that is no longer the holder's active event, and does nothing
                // when no listener is attached.
                if (event == host.activeEvent && host.listener != null) {
                    long progressMs;
                    int speed = host.playbackState.rate;
                    // A rate of -1 makes the progress value C.TIME_UNSET instead of a computed
                    // time.
                    if (speed != -1) {
                        // Integer division of the config position by the rate; for example,
                        // position 9000 at rate 3 gives 3000 before the time source is applied.
                        progressMs = ((PlaybackConfig) host.playbackState.config).position / speed;
                        TimeSource timeSource = host.timeSource;
                        // getClass() only forces a NullPointerException when the holder has no
                        // time source, before now() is called on it.
                        timeSource.getClass();
                        progressMs = Arrays2.toDurationUs(progressMs, timeSource.now());
                    } else {
                        progressMs = C.TIME_UNSET;
                    }
                    // Milliseconds since host.startedAt on the elapsedRealtime clock, so startedAt
                    // must come from that same clock.
                    long elapsedMs = SystemClock.elapsedRealtime() - host.startedAt;
                    // Sends the raw config position, the derived progress passed through
                    // Arrays2.usToMs, and the elapsed time.
                    host.listener.onProgress(
                            ((PlaybackConfig) host.playbackState.config).position,
                            Arrays2.usToMs(progressMs),
                            elapsedMs
                    );
                }
                break;
            }
            case 28:
                // Kind 28 hands the event to its own dispatch(), with no active-event or listener
                // checks.
                event.dispatch();
                break;
            default: {
                PlayerHolder host = event.holder;
                // Uses the same staleness and listener checks as kind 27, and also requires the
                // holder's ready flag.
                if (event == host.activeEvent && host.listener != null && host.ready) {
                    host.listener.notifyReady();
                }
                break;
            }
        }
    }

    /**
     * Reads the Configuration colorMode field directly; setColorMode below writes it with no check
     * on the mode bits.
     */
    public static int getColorMode(Configuration c) {
        return c.colorMode;
    }

    /**
     * Like the other as-methods, a plain cast: a null argument returns null, and a wrong type
     * throws ClassCastException.
     */
    public static AudioDescriptor asAudioDescriptor(Object o) {
        return (AudioDescriptor) o;
    }

    public static AudioFocusRequest asAudioFocusRequest(Object o) {
        return (AudioFocusRequest) o;
    }

    public static CloseGuard asCloseGuard(Object o) {
        return (CloseGuard) o;
    }

    /**
     * Each action method returns the platform's shared AccessibilityAction constant and does not
     * build a new action.
     */
    public static AccessibilityNodeInfo.AccessibilityAction actionPageUp() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_UP;
    }

    public static OnBackInvokedCallback asOnBackInvokedCallback(Object o) {
        return (OnBackInvokedCallback) o;
    }

    public static OnBackInvokedDispatcher asOnBackInvokedDispatcher(Object o) {
        return (OnBackInvokedDispatcher) o;
    }

    /**
     * Returns the class literal, not an instance, so no LocaleManager service is looked up.
     */
    public static Class<?> localeManagerClass() {
        return LocaleManager.class;
    }

    public static void setColorMode(Configuration c, int mode) {
        c.colorMode = mode;
    }

    /**
     * Returns false for null, as instanceof always does.
     */
    public static boolean isEchConfigMismatchException(Object o) {
        return o instanceof EchConfigMismatchException;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionShowTooltip() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPageLeft() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_LEFT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPageRight() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_RIGHT;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionSetProgress() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SET_PROGRESS;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionMoveWindow() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_MOVE_WINDOW;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionHideTooltip() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_HIDE_TOOLTIP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPressAndHold() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PRESS_AND_HOLD;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionImeEnter() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_IME_ENTER;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionDragStart() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_START;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionDragDrop() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_DROP;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionDragCancel() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_DRAG_CANCEL;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionShowTextSuggestions() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SHOW_TEXT_SUGGESTIONS;
    }

    public static AccessibilityNodeInfo.AccessibilityAction actionPageDown() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_PAGE_DOWN;
    }
}
