package unnamed;

import android.graphics.drawable.Animatable;

/**
 * What PlayerStateRunnable's DialogHolder holds: the animated controls it starts (action 0) and
 * stops (any other action).
 */
public final class PlayerHost {
    public final Animatable controls;

    public PlayerHost(Animatable controls) {
        this.controls = controls;
    }
}
