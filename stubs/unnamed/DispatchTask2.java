// Stand-in for a shrinker-merged lambda class of the media library, called under this renamed
// name: a task that hands a value to its owner. Kind 1 passes an audio focus change from an
// AudioFocusForwarder to the listener it wraps.
package unnamed;

public final class DispatchTask2 implements Runnable {
    public final Object owner;
    public final int value;
    public final byte kind;

    public DispatchTask2(Object owner, int value, byte kind) {
        this.owner = owner;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((AudioFocusForwarder) owner).listener.onAudioFocusChange(value);
        }
    }
}
