/*
 * A flag object with a mode byte; in mode 0, toString reports the fragmentation as expected when
 * enabled is false.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.obnerex.player.PlayerActivity;

public final class FragmentationFlag {
    public static final FragmentationFlag ENABLED = new FragmentationFlag((byte) 0, true);
    public static final FragmentationFlag DISABLED = new FragmentationFlag((byte) 0, false);
    public final byte mode;
    public boolean enabled;

    public FragmentationFlag(byte mode, boolean enabled) {
        this.mode = mode;
        this.enabled = enabled;
    }

    /**
     * Mode 2: creates an AppContextHolder and holders for handlers on the given looper and on the
     * main looper. enabled stays false, and toString uses the default form.
     */
    public FragmentationFlag(PlayerActivity activity, Looper looper) {
        this.mode = 2;
        new AppContextHolder(activity.getApplicationContext());
        Handler handler = new Handler(looper, null);
        new HandlerHolder(handler);
        Looper mainLooper = Looper.getMainLooper();
        new HandlerHolder(new Handler(mainLooper, null));
    }

    public void setEnabled(boolean value) {
        if (this.enabled == value) {
            return;
        }
        this.enabled = value;
    }

    @Override
    public String toString() {
        switch (this.mode) {
            case 0:
                // ENABLED prints expected=false and DISABLED prints expected=true.
                return "IncorrectFragmentation{expected=" + !this.enabled + "}";
            default:
                return super.toString();
        }
    }
}
