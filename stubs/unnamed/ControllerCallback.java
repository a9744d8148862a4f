// Stand-in for media3 session's per-controller request callback, used under this renamed name: the
// session host, the controller whose request it answers, and whether the request's player
// interaction was already reported. Run when the request's future completes (FutureListener kind 0).
package unnamed;

/** Answers one controller's request once its future is done. */
public final class ControllerCallback implements ThrowingConsumer {
    public final CallbackHost host;
    public final ControllerKey controller;
    public final boolean interactionReported;

    public ControllerCallback(CallbackHost host, ControllerKey controller, boolean interactionReported) {
        this.host = host;
        this.controller = controller;
        this.interactionReported = interactionReported;
    }

    /**
     * Records the request's outcome for the controller: success (0) when the future gave TRUE,
     * otherwise the disconnected error (-100, also used when the future failed and gave null).
     * Nothing is recorded once the host is released or when the interaction was already reported.
     */
    @Override
    public void accept(Object value) {
        if (host.isReleased() || interactionReported) {
            return;
        }
        host.onCommandResult(controller, new CommandResult(Boolean.TRUE.equals(value) ? 0 : -100));
    }
}
