package unnamed;

/** A deferred action and the object it acts on (DispatchRunnable kinds 1 and 3). */
public abstract class ActionHolder {
    /** What the action works on: for a room announcement, the session's announcer (SocketHolder). */
    public final Object payload;

    public ActionHolder(Object payload) {
        this.payload = payload;
    }

    /** Runs the action. */
    public abstract void perform();
}
