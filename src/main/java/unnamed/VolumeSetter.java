/*
 * Controller task that, when dispatched, checks the callback host's state and then sets the stored
 * volume on the host's player.
 */
package unnamed;

public final class VolumeSetter implements ControllerTask {
    public final SessionCallbacks target;
    public final float volume;

    public VolumeSetter(SessionCallbacks sessionCallbacks, float f) {
        this.target = sessionCallbacks;
        this.volume = f;
    }

    @Override
    public final void dispatch(ControllerKey controllerKey) {
        CallbackHost host = this.target.host;
        host.checkState();
        host.player.setVolume(this.volume);
    }
}
